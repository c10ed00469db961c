/*
 * Runs a sixteen-pad drum screen that plays one raw sound per pad, records through a MediaRecorder
 * and plays a backing song the user picks. Pad taps reach onClick, which swaps that pad's
 * MediaPlayer for a new one, so each tap restarts its sample from the beginning. The song goes
 * from load_song to SongPickerActivity, then onActivityResult, then prepare. The shared isPrepared
 * flag, set and cleared by three player listeners and the control methods, decides whether
 * play_song may start it. The record and recordpause buttons pass the recorder field back and
 * forth, and onBackPressed and onDestroy free the players and the recorder.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;

import java.io.File;
import java.io.IOException;

/**
 * The activity is the click listener for all sixteen pads. The two MediaRecorder callbacks below
 * are empty, so info and error events that reach them are ignored.
 */
public class PartyDrumActivity7 extends AppCompatActivity implements View.OnClickListener, MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    /**
     * Each lblN pad is paired with soundN and with raw resource pmN by the same number, in
     * onCreate and in onClick.
     */
    ImageView lbl1, lbl2, lbl3, lbl4, lbl5, lbl6, lbl7, lbl8, lbl9, lbl10, lbl11, lbl12, lbl13, lbl14, lbl15, lbl16;
    /**
     * Each soundN holds the most recent player made for pad N. onClick replaces it on every tap,
     * and the release loops act on whichever instance is current.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16;
    /**
     * This is the gain passed to setVolume for both channels on every pad player. MediaPlayer
     * gains run from 0.0 to 1.0, so 1.0f plays each sample at full level.
     */
    float volume = 1.0f;
    /**
     * Wires the pads, preloads one player per pad, and connects the recording and backing-song
     * buttons. The listener fields used at the end are instance initializers, so they already
     * exist when onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_drum);
        setupToolbar();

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
        // Players are made eagerly so the release loops in onBackPressed and onDestroy find a
        // player for each pad even if it was never tapped.
        sound1 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm1);
        sound2 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm2);
        sound3 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm3);
        sound4 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm4);
        sound5 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm5);
        sound6 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm6);
        sound7 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm7);
        sound8 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm8);
        sound9 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm9);
        sound10 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm10);
        sound11 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm11);
        sound12 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm12);
        sound13 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm13);
        sound14 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm14);
        sound15 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm15);
        sound16 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm16);
        record = findViewById(R.id.record);
        recordpause = findViewById(R.id.recordpause);
        recordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                // Stop throws a RuntimeException (IllegalStateException) when the recorder was
                // never started or captured nothing, for example when this button is tapped before
                // record. The empty catch keeps release running in that case.
                if (recorder != null) {
                    try {
                        recorder.stop();
                        Toast.makeText(PartyDrumActivity7.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException e) {
                    }
                    recorder.release();
                }
                // Clearing the field marks that no recording is active, and the next record tap
                // passes null to DrumRecorder.start.
                recorder = null;
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recorder returned by DrumRecorder.start replaces the field, so recordpause
                // and the exit paths stop the same instance. makeOutputFile may return null when
                // the directory is not usable.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), PartyDrumActivity7.this, record, recordpause);
            }
        });

        // mediaPlayer and the three listeners are field initializers, which is why they can be
        // attached here without being created first.
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        load_song = findViewById(R.id.load_song);
        load_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a song plays, this button stops it. Only when nothing plays does it open
                // the picker, so a tap never starts a second song over a running one.
                if (mediaPlayer.isPlaying())
                    stop();
                else {
                    // Request code 0 is the value onActivityResult checks to recognise the
                    // picker's reply.
                    startActivityForResult(new Intent(PartyDrumActivity7.this, SongPickerActivity.class), 0);
                }
            }
        });
        play_song = findViewById(R.id.play_song);
        play_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause keeps isPrepared true, so the following tap can resume from the same
                // position. After a stop, completion or error, resume shows the select-song toast
                // instead.
                if (mediaPlayer.isPlaying())
                    pause();
                else resume();
            }
        });
    }

    /**
     * Wires the back arrow to onBackPressed, so it follows the same release path as the system
     * back key.
     */
    private void setupToolbar() {
        back4 = findViewById(R.id.back4);

        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) { }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) { }

    @Override
    public void onClick(View v) {
        // Every case runs the same steps for its own pad. It stops and releases the current
        // player, makes a new one from the matching pmN, sets the gain and starts it. Releasing
        // first frees the old player's resources, which would otherwise pile up with each tap. For
        // example, two quick taps on lbl3 cut the first pm3 playback short and start pm3 again
        // from zero.
        switch (v.getId()) {
            case R.id.lbl1:
                // The null check covers MediaPlayer.create, which returns null when it cannot
                // build a player.
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }
                sound1 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm1);
                sound1.setVolume(volume, volume);
                sound1.start();
                break;

            case R.id.lbl2:
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm2);
                sound2.setVolume(volume, volume);
                sound2.start();
                break;

            case R.id.lbl3:
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm3);
                sound3.setVolume(volume, volume);
                sound3.start();
                break;

            case R.id.lbl4:
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();
                }
                sound4 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm4);
                sound4.setVolume(volume, volume);
                sound4.start();
                break;

            case R.id.lbl5:
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm5);
                sound5.setVolume(volume, volume);
                sound5.start();
                break;

            case R.id.lbl6:
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm6);
                sound6.setVolume(volume, volume);
                sound6.start();
                break;

            case R.id.lbl7:
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm7);
                sound7.setVolume(volume, volume);
                sound7.start();
                break;

            case R.id.lbl8:
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm8);
                sound8.setVolume(volume, volume);
                sound8.start();
                break;

            case R.id.lbl9:
                if (sound9 != null) {
                    sound9.stop();
                    sound9.release();
                }
                sound9 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm9);
                sound9.setVolume(volume, volume);
                sound9.start();
                break;

            case R.id.lbl10:
                if (sound10 != null) {
                    sound10.stop();
                    sound10.release();
                }
                sound10 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm10);
                sound10.setVolume(volume, volume);
                sound10.start();
                break;

            case R.id.lbl11:
                if (sound11 != null) {
                    sound11.stop();
                    sound11.release();
                }
                sound11 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm11);
                sound11.setVolume(volume, volume);
                sound11.start();
                break;

            case R.id.lbl12:
                if (sound12 != null) {
                    sound12.stop();
                    sound12.release();
                }
                sound12 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm12);
                sound12.setVolume(volume, volume);
                sound12.start();
                break;

            case R.id.lbl13:
                if (sound13 != null) {
                    sound13.stop();
                    sound13.release();
                }
                sound13 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm13);
                sound13.setVolume(volume, volume);
                sound13.start();
                break;
            case R.id.lbl14:
                if (sound14 != null) {
                    sound14.stop();
                    sound14.release();
                }
                sound14 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm14);
                sound14.setVolume(volume, volume);
                sound14.start();
                break;
            case R.id.lbl15:
                if (sound15 != null) {
                    sound15.stop();
                    sound15.release();
                }
                sound15 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm15);
                sound15.setVolume(volume, volume);
                sound15.start();
                break;

            case R.id.lbl16:
                if (sound16 != null) {
                    sound16.stop();
                    sound16.release();
                }
                sound16 = MediaPlayer.create(PartyDrumActivity7.this, R.raw.pm16);
                sound16.setVolume(volume, volume);
                sound16.start();
                break;
        }
    }

    /**
     * Handles only the picker's request code 0 with RESULT_OK, and passes its song_uri extra on as
     * the path to prepare. Cancelled or unknown results leave the current song untouched.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        if (reqCode == 0) {
            if (resCode == RESULT_OK) {
                prepare(data.getStringExtra("song_uri"));
            }
        }
    }

    /**
     * On a playback error it restores the play icon and clears isPrepared, so resume refuses to
     * start. Returning false makes MediaPlayer also call the completion listener.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;
            return false;
        }
    };
    /**
     * These fields hold the backing-song controls and player. They are declared among the
     * listeners, and Java runs the initializers in text order before onCreate.
     */
    LinearLayout load_song;
    ImageView play_song;
    File file = null;
    public boolean isPrepared = false;
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * When the song ends, the play icon comes back and isPrepared is cleared. A new song must be
     * picked before play works again.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;
        }
    };

    /**
     * Playback is allowed only once the player reports it is ready, through this callback.
     */
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            isPrepared = true;
        }
    };

    /**
     * Calls reset first because setDataSource works only on an idle player. Calling it on a player
     * that has played or is prepared would throw IllegalStateException.
     */
    public void prepare(String path) {
        reset();
        try {
            mediaPlayer.setDataSource(path);
            // This prepare is synchronous and blocks the calling thread while the source loads.
            // Any failure is only printed, so isPrepared stays false and resume shows the
            // select-song toast.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // isPrepared is set only by onPreparedListener and cleared by reset, stop, completion and
        // error.
        // It is the only guard before start().
        if (isPrepared) {
            mediaPlayer.start();
            play_song.setImageResource(R.drawable.ic_pause);
        } else {
            Toast.makeText(PartyDrumActivity7.this, "Please Select Song!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the flag, stops playback only when it is running, and then resets, which returns the
     * player to the idle state that setDataSource needs.
     */
    public void reset() {
        isPrepared = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
    }

    /**
     * Leaves isPrepared unchanged, because a paused player can be started again without preparing.
     */
    public void pause() {
        mediaPlayer.pause();
        play_song.setImageResource(R.drawable.ic_play);

    }

    /**
     * Play then asks for a song again, as after the song ends.
     */
    public void stop() {
        // A stopped MediaPlayer must be prepared again before start, so the flag is cleared here
        // rather than left true.
        isPrepared = false;
        mediaPlayer.stop();
        play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * Frees the song player, the recorder and the current player of every pad before the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        destroy();
        if (recorder != null) {
            recorder.release();
        }
        // The array is built from the fields at this moment, so each pad's latest player from
        // onClick is the one released.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Stops playback if it is running, then resets and releases the song player. After release the
     * player cannot be used again.
     */
    public void destroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }
    private ImageView back4;

    /**
     * Starts as a new, unstarted recorder, so recordpause or back before any record tap reaches
     * stop in an invalid state, and the catch blocks absorb that.
     */
    public MediaRecorder recorder = new MediaRecorder();
    public ImageView recordpause;
    ImageView record;

    /**
     * Runs the superclass back handling first, then stops and releases the recorder the same way
     * recordpause does, so an ongoing recording is closed before leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (recorder != null) {
            try {
                recorder.stop();
                Toast.makeText(PartyDrumActivity7.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException e) {
            }
            recorder.release();
        }
        // Stops every pad's current player before the release calls below.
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
     * Holds the name built on the last makeOutputFile call. It is passed as the suffix of the temp
     * file, not used as the full file name.
     */
    private String Final_file_name;

    /**
     * Picks the recording directory and creates a uniquely named file in it. It returns null after
     * a toast when the directory cannot be made, is not writable, or the file cannot be created.
     */
    public File makeOutputFile() {
        File dir = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);

        // A missing directory is created together with any missing parents. Only an existing
        // directory is checked for write permission.
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + dir + " to store recordings: " + ex, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            if (!dir.canWrite()) {
                Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + dir + " to store recordings", Toast.LENGTH_LONG).show();
                return null;
            }
        }
        final String prefix = "Record";
        // The millisecond clock makes the suffix differ between recordings. For example, a clock
        // of 1700 gives Record_1700.mp3.
        Final_file_name = prefix + "_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile places random characters between the prefix and the suffix. The
            // resulting name starts with Record and ends with the Record_<millis>.mp3 suffix, and
            // the file is created empty on disk. The prefix must be at least three characters, and
            // Record has six.
            return File.createTempFile(prefix, Final_file_name, dir);
        } catch (IOException ex) {
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + dir + ": " + ex);
            Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + dir + ": " + ex, Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
