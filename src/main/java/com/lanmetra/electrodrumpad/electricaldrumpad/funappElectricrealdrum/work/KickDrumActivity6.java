/*
 * Runs a drum pad screen with sixteen tappable images, each playing its own raw sound clip, plus a
 * recorder and a backing-song player. Pad taps go through onClick, which rebuilds the tapped pad's
 * MediaPlayer so every hit starts the clip from the beginning. The record image passes the shared
 * recorder field and a file from makeOutputFile to DrumRecorder.start and keeps the recorder it
 * returns; the pause image stops and releases it and sets the field to null. Load song opens
 * SongPickerActivity, and the returned string goes through prepare, which resets the shared
 * mediaPlayer before loading it. The listener fields keep isPrepared and the play icon in step, so
 * resume starts only a prepared song, and onBackPressed and onDestroy stop and release the
 * players.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

/**
 * The activity itself is the click listener for all sixteen pads, so onClick tells them apart by
 * view ID; the recorder callbacks it implements are at the end of the class.
 */
public class KickDrumActivity6 extends AppCompatActivity implements View.OnClickListener,
    MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    /**
     * Read by every pad case in onClick for both channels; no shown code assigns it another value,
     * so pads always play at this level.
     */
    float volume = 1.0f;
    /**
     * Set by makeOutputFile to "Record_" plus the current time in milliseconds plus ".mp3", then
     * used as the suffix of the temp file name.
     */
    private String Final_file_name=null;
    /**
     * lbl1 to lbl16 are the pads; record and recordpause swap visibility, so record shows while
     * idle and recordpause shows while recording.
     */
    ImageView lbl1, lbl2, lbl3, lbl4, lbl5, lbl6, lbl7, lbl8, lbl9, lbl10, lbl11, lbl12, lbl13, lbl14, lbl15, lbl16, record;
    public ImageView recordpause;
    /**
     * One player per pad, created in onCreate and replaced on every tap of that pad; onClick
     * releases the old one before it builds the new one.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16;
    private ImageView back4;
    public RelativeLayout ll_Ad_Progress;
    public InterstitialAd interstitialAd;

    /**
     * On a song error, the icon returns to play and isPrepared is cleared, so resume shows the
     * toast instead of starting. Returning false tells MediaPlayer the error was not handled, so
     * it then calls the completion listener as well.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;
            return false;
        }
    };
    File file = null;
    /**
     * Gate for resume. Only onPreparedListener sets it to true; reset, stop, completion and error
     * each set it back to false.
     */
    public boolean isPrepared = false;
    ImageView play_song;
    LinearLayout load_song;
    /**
     * Shared backing-song player, built with the activity; its listeners are attached in onCreate,
     * and destroy releases it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * After a song finishes, isPrepared is false, so play_song shows the toast until a song is
     * picked again.
     */
    public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;

        }
    };
    public MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            isPrepared = true;
        }
    };
    /**
     * Replaced by whatever DrumRecorder.start returns, and set to null after recordpause stops it.
     */
    public MediaRecorder recorder = new MediaRecorder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick_drum);
        ll_Ad_Progress = findViewById(R.id.ll_Ad_Progress);
        // The progress layout is shown at once and hidden 100 ms later by a Handler bound to the
        // main thread's looper.
        ll_Ad_Progress.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_Ad_Progress.setVisibility(View.GONE);
            }
        }, 100);
        back4 = findViewById(R.id.back4);
        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        lbl1 = findViewById(R.id.lbl1);
        lbl2 = findViewById(R.id.lbl2);
        lbl3 = findViewById(R.id.lbl3);
        lbl4 = findViewById(R.id.lbl4);
        lbl5 = findViewById(R.id.lbl5);
        lbl6 = findViewById(R.id.lbl6);
        lbl7 = findViewById(R.id.lbl7);
        lbl8 = findViewById(R.id.lbl8);
        lbl9 = findViewById(R.id.lbl9);
        lbl10 = findViewById(R.id.lbl10);
        lbl11 = findViewById(R.id.lbl11);
        lbl12 = findViewById(R.id.lbl12);
        lbl13 = findViewById(R.id.lbl13);
        lbl14 = findViewById(R.id.lbl14);
        lbl15 = findViewById(R.id.lbl15);
        lbl16 = findViewById(R.id.lbl16);
        lbl1.setOnClickListener(this);
        lbl2.setOnClickListener(this);
        lbl3.setOnClickListener(this);
        lbl4.setOnClickListener(this);
        lbl5.setOnClickListener(this);
        lbl6.setOnClickListener(this);
        lbl7.setOnClickListener(this);
        lbl8.setOnClickListener(this);
        lbl9.setOnClickListener(this);
        lbl10.setOnClickListener(this);
        lbl11.setOnClickListener(this);
        lbl12.setOnClickListener(this);
        lbl13.setOnClickListener(this);
        lbl14.setOnClickListener(this);
        lbl15.setOnClickListener(this);
        lbl16.setOnClickListener(this);

        // Each pad player is created here in advance; onBackPressed and onDestroy call stop and
        // release on these fields.
        this.sound1 = MediaPlayer.create(this, R.raw.ki1);
        this.sound2 = MediaPlayer.create(this, R.raw.ki2);
        this.sound3 = MediaPlayer.create(this, R.raw.ki3);
        this.sound4 = MediaPlayer.create(this, R.raw.ki4);
        this.sound5 = MediaPlayer.create(this, R.raw.ki5);
        this.sound6 = MediaPlayer.create(this, R.raw.ki6);
        this.sound7 = MediaPlayer.create(this, R.raw.ki7);
        this.sound8 = MediaPlayer.create(this, R.raw.ki8);
        this.sound9 = MediaPlayer.create(this, R.raw.ki9);
        this.sound10 = MediaPlayer.create(this, R.raw.ki10);
        this.sound11 = MediaPlayer.create(this, R.raw.ki11);
        this.sound12 = MediaPlayer.create(this, R.raw.ki12);
        this.sound13 = MediaPlayer.create(this, R.raw.ki13);
        this.sound14 = MediaPlayer.create(this, R.raw.ki14);
        this.sound15 = MediaPlayer.create(this, R.raw.ki15);
        this.sound16 = MediaPlayer.create(this, R.raw.ki16);
         record = findViewById(R.id.record);

        recordpause = findViewById(R.id.recordpause);
        recordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);

                // MediaRecorder.stop throws a RuntimeException when no valid data has been
                // recorded, for example just after start; catching it lets release still run.
                if (recorder != null) {
                    try {
                        recorder.stop();
                        Toast.makeText(KickDrumActivity6.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException stopException) {
                    }

                    recorder.release();

                }

                // With the field null, the next record tap passes null into DrumRecorder.start,
                // and the recorder it returns replaces this field.
                recorder = null;

            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(KickDrumActivity6.this, "Start Recoding..", Toast.LENGTH_SHORT).show();
                // makeOutputFile returns null when the folder cannot be used or the file cannot be
                // made, and that value is passed on as is.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), KickDrumActivity6.this, record, recordpause);

            }
        });

        this.mediaPlayer.setOnPreparedListener(this.onPreparedListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnCompletionListener(this.onCompletionListener);
        load_song = findViewById(R.id.load_song);
        load_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load image doubles as a stop button. While a song plays it stops the song
                // and clears isPrepared; otherwise it opens the picker with request code 0, which
                // onActivityResult checks.
                if (KickDrumActivity6.this.mediaPlayer.isPlaying()) {
                    KickDrumActivity6.this.stop();
                } else {
                    KickDrumActivity6.this.startActivityForResult(new Intent(KickDrumActivity6.this, SongPickerActivity.class), 0);
                }
            }
        });
        play_song = findViewById(R.id.play_song);
        play_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause, which keeps isPrepared, and resume, which starts only a
                // prepared song.
                if (KickDrumActivity6.this.mediaPlayer.isPlaying()) {
                    KickDrumActivity6.this.pause();
                } else {
                    KickDrumActivity6.this.resume();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Every pad case uses the same order: stop and release the old player, create a fresh one
        // from the same clip, set the volume, start. Rebuilding the player makes a tap restart the
        // clip even while the last hit is still sounding. The cases are in string order (lbl1,
        // lbl10 to lbl16, lbl2 to lbl9), which has no effect on behaviour.
        switch (v.getId()) {
            case R.id.lbl1:
                if (this.sound1 != null) {
                    this.sound1.stop();
                    this.sound1.release();
                }
                this.sound1 = MediaPlayer.create(this, R.raw.ki1);
                // volume is used for both left and right. MediaPlayer takes 0.0 to 1.0, so
                // 1.0 plays at full scale.
                this.sound1.setVolume(this.volume, this.volume);
                this.sound1.start();
                return;
            case R.id.lbl10:
                if (this.sound10 != null) {
                    this.sound10.stop();
                    this.sound10.release();
                }
                this.sound10 = MediaPlayer.create(this, R.raw.ki10);
                this.sound10.setVolume(this.volume, this.volume);
                this.sound10.start();
                return;
            case R.id.lbl11:
                if (this.sound11 != null) {
                    this.sound11.stop();
                    this.sound11.release();
                }
                this.sound11 = MediaPlayer.create(this, R.raw.ki11);
                this.sound11.setVolume(this.volume, this.volume);
                this.sound11.start();
                return;
            case R.id.lbl12:
                if (this.sound12 != null) {
                    this.sound12.stop();
                    this.sound12.release();
                }
                this.sound12 = MediaPlayer.create(this, R.raw.ki12);
                this.sound12.setVolume(this.volume, this.volume);
                this.sound12.start();
                return;
            case R.id.lbl13:
                if (this.sound13 != null) {
                    this.sound13.stop();
                    this.sound13.release();
                }
                this.sound13 = MediaPlayer.create(this, R.raw.ki13);
                this.sound13.setVolume(this.volume, this.volume);
                this.sound13.start();
                return;
            case R.id.lbl14:
                if (this.sound14 != null) {
                    this.sound14.stop();
                    this.sound14.release();
                }
                this.sound14 = MediaPlayer.create(this, R.raw.ki14);
                this.sound14.setVolume(this.volume, this.volume);
                this.sound14.start();
                return;
            case R.id.lbl15:
                if (this.sound15 != null) {
                    this.sound15.stop();
                    this.sound15.release();
                }
                this.sound15 = MediaPlayer.create(this, R.raw.ki15);
                this.sound15.setVolume(this.volume, this.volume);
                this.sound15.start();
                return;
            case R.id.lbl16:
                if (this.sound16 != null) {
                    this.sound16.stop();
                    this.sound16.release();
                }
                this.sound16 = MediaPlayer.create(this, R.raw.ki16);
                this.sound16.setVolume(this.volume, this.volume);
                this.sound16.start();
                return;
            case R.id.lbl2:
                if (this.sound2 != null) {
                    this.sound2.stop();
                    this.sound2.release();
                }
                this.sound2 = MediaPlayer.create(this, R.raw.ki2);
                this.sound2.setVolume(this.volume, this.volume);
                this.sound2.start();
                return;
            case R.id.lbl3:
                if (this.sound3 != null) {
                    this.sound3.stop();
                    this.sound3.release();
                }
                this.sound3 = MediaPlayer.create(this, R.raw.ki3);
                this.sound3.setVolume(this.volume, this.volume);
                this.sound3.start();
                return;
            case R.id.lbl4:
                if (this.sound4 != null) {
                    this.sound4.stop();
                    this.sound4.release();
                }
                this.sound4 = MediaPlayer.create(this, R.raw.ki4);
                this.sound4.setVolume(this.volume, this.volume);
                this.sound4.start();
                return;
            case R.id.lbl5:
                if (this.sound5 != null) {
                    this.sound5.stop();
                    this.sound5.release();
                }
                this.sound5 = MediaPlayer.create(this, R.raw.ki5);
                this.sound5.setVolume(this.volume, this.volume);
                this.sound5.start();
                return;
            case R.id.lbl6:
                if (this.sound6 != null) {
                    this.sound6.stop();
                    this.sound6.release();
                }
                this.sound6 = MediaPlayer.create(this, R.raw.ki6);
                this.sound6.setVolume(this.volume, this.volume);
                this.sound6.start();
                return;
            case R.id.lbl7:
                if (this.sound7 != null) {
                    this.sound7.stop();
                    this.sound7.release();
                }
                this.sound7 = MediaPlayer.create(this, R.raw.ki7);
                this.sound7.setVolume(this.volume, this.volume);
                this.sound7.start();
                return;
            case R.id.lbl8:
                if (this.sound8 != null) {
                    this.sound8.stop();
                    this.sound8.release();
                }
                this.sound8 = MediaPlayer.create(this, R.raw.ki8);
                this.sound8.setVolume(this.volume, this.volume);
                this.sound8.start();
                return;
            case R.id.lbl9:
                if (this.sound9 != null) {
                    this.sound9.stop();
                    this.sound9.release();
                }
                this.sound9 = MediaPlayer.create(this, R.raw.ki9);
                this.sound9.setVolume(this.volume, this.volume);
                this.sound9.start();
                return;
            // Only the sixteen pads are registered with this listener in onCreate, so any other
            // view ID does nothing.
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the song picker launch from load_song, and only RESULT_OK passes,
        // so a cancelled or different result never reaches prepare.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The "song_uri" extra is passed to setDataSource(String), which takes a file path or
            // URI string.
            prepare(data.getStringExtra("song_uri"));
        }
    }

    /**
     * reset comes first because MediaPlayer accepts setDataSource only in the idle state. The
     * synchronous prepare blocks the UI thread until the song is ready. A failure is only printed,
     * and isPrepared stays false from reset, so play then shows the toast.
     */
    public void prepare(String songUri) {
        reset();
        try {
            this.mediaPlayer.setDataSource(songUri);
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After pause, isPrepared is still true, so this continues from the paused position; after
     * stop or completion it only shows the toast.
     */
    public void resume() {
        if (this.isPrepared) {
            this.mediaPlayer.start();
            play_song.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(this, "Please Select Song!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the flag first, stops only if playing, then returns the player to idle, ready for a
     * new data source.
     */
    public void reset() {
        this.isPrepared = false;
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
    }

    /**
     * isPrepared is left as is, so resume can start playback again from the same spot.
     */
    public void pause() {
        this.mediaPlayer.pause();
        play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * A stopped MediaPlayer must be prepared again before start. Clearing isPrepared sends the
     * user back to the picker instead of calling start.
     */
    public void stop() {
        this.isPrepared = false;
        this.mediaPlayer.stop();
        play_song.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        // The song player, the recorder and the pad players are released before the superclass
        // teardown, also when the screen goes without a back press.
        destroy();
        if (this.recorder != null) {
            this.recorder.release();
        }
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Stops if playing, resets, then releases. After this the shared player cannot be used again;
     * only onDestroy calls it.
     */
    public void destroy() {
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first. Then the recorder is stopped, with the same RuntimeException
        // catch as recordpause, and released, and each pad player is stopped and released.
        super.onBackPressed();
        if (recorder != null) {
            try {
                recorder.stop();
                Toast.makeText(this, "Stop Recoading", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException stopException) {
            }
            recorder.release();
        }
        sound1.stop();
        sound2.stop();
        sound3.stop();
        sound4.stop();
        sound5.stop();
        sound6.stop();
        sound7.stop();
        sound8.stop();
        sound9.stop();
        sound10.stop();
        sound11.stop();
        sound12.stop();
        sound13.stop();
        sound14.stop();
        sound15.stop();
        sound16.stop();

        sound1.release();
        sound2.release();
        sound3.release();
        sound4.release();
        sound5.release();
        sound6.release();
        sound7.release();
        sound8.release();
        sound9.release();
        sound10.release();
        sound11.release();
        sound12.release();
        sound13.release();
        sound14.release();
        sound15.release();
        sound16.release();

    }

    /**
     * Recordings go in the folder named by SecondActivity.DEFAULT_STORAGE_LOCATION. A missing
     * folder is created, an existing one must be writable, and any failure shows a toast and
     * returns null.
     */
    public File makeOutputFile() {
            File f = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + f + " to store recordings: " + e, Toast.LENGTH_LONG).show();

                    return null;
                }
            } else {
                if (!f.canWrite()) {
                    Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + f + " to store recordings", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
            // At time 1000 this gives "Record_1000.mp3".
            Final_file_name="Record_"+System.currentTimeMillis()+".mp3";
            try {
                // createTempFile uses "Record" as the prefix and the whole generated name as the
                // suffix. At time 123456789 the file is named "Record", then random digits, then
                // "Record_123456789.mp3", created in f.
                return File.createTempFile("Record", Final_file_name, f);
            } catch (IOException e) {
                // When the file cannot be created, the error is logged and shown, and the caller
                // gets null.
                Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + f + ": " + e);
                Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + f + ": " + e, Toast.LENGTH_LONG).show();

                return null;

            }

    }

    /**
     * Empty body, so a recorder error that reaches this callback has no effect.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {

    }


    /**
     * Empty body, so recorder info events such as size or duration limits have no effect here.
     */
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

    }


}
