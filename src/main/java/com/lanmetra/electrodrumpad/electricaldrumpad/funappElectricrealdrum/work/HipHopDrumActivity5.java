/*
 * Runs a sixteen-pad drum screen that plays bundled raw sounds, plays a user-picked song in the
 * background and records through a MediaRecorder. onCreate binds every view: pads route to
 * onClick, load_song opens SongPickerActivity and its result reaches prepare through
 * onActivityResult, and play_song toggles pause and resume on the shared song player. The
 * isPrepared flag ties these together: the prepared listener sets it, while reset, stop,
 * completion and error clear it, and resume only starts playback while it is true. Recording hands
 * makeOutputFile's file to DrumRecorder.start, and the record and recordpause buttons swap
 * visibility as it starts and stops. Back press and onDestroy stop and release the song player,
 * recorder and pad players.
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
 * The activity is its own click listener for the pads and also implements the MediaRecorder info
 * and error callbacks.
 */
public class HipHopDrumActivity5 extends AppCompatActivity implements View.OnClickListener, MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    /**
     * The sixteen lbl views are the pads; each is matched in onClick to the soundN player and hhN
     * raw resource with the same number.
     */
    ImageView back4,lbl1,lbl2,lbl3,lbl4,lbl5,lbl6,lbl7,lbl8,lbl9,lbl10,lbl11,lbl12,lbl13,lbl14,lbl15,lbl16;
    public ImageView recordpause;
    LinearLayout load_song;
    ImageView play_song, record;
    /**
     * One player per pad, so pads can sound over each other while a single pad restarts its own
     * sound.
     */
    MediaPlayer sound1,sound2,sound3,sound4,sound5,sound6,sound7,sound8,sound9,sound10,sound11,sound12,sound13,sound14,sound15,sound16;
    /**
     * Shared by every pad; nothing in this class changes it, so pads always play at full volume.
     */
    float volume =1.0f;

    /**
     * Returning false lets MediaPlayer go on to call the completion listener, which also resets
     * the button icon and the flag.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            HipHopDrumActivity5.this.play_song.setImageResource(R.drawable.ic_play);
            HipHopDrumActivity5.this.isPrepared = false;
            return false;
        }
    };
    File file = null;
    /**
     * True only between the prepared callback and the next reset, stop, completion or error;
     * resume checks it before calling start.
     */
    public boolean isPrepared = false;
    /**
     * Created with the activity and reused for every picked song. reset clears it before each new
     * source, and destroy releases it, after which it can no longer be used.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * When the song ends, the play button shows the play icon again and the flag is cleared, so
     * the song must be picked again before it can play.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            HipHopDrumActivity5.this.play_song.setImageResource(R.drawable.ic_play);
            HipHopDrumActivity5.this.isPrepared = false;
        }
    };
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mediaPlayer) {
            HipHopDrumActivity5.this.isPrepared = true;
        }
    };
    /**
     * Written only by makeOutputFile, where it becomes the suffix of the temp file name.
     */
    private String Final_file_name;
    /**
     * Starts as a fresh recorder. It is then replaced by whatever DrumRecorder.start returns, and
     * set to null once recordpause stops it.
     */
    public MediaRecorder recorder = new MediaRecorder();

    /**
     * The listeners must be attached to mediaPlayer here, before any song can be picked, so that
     * prepare's outcome reaches isPrepared.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiphop_drum);
        back4 = findViewById(R.id.back4);
        back4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HipHopDrumActivity5.this.onBackPressed();
            }
        });
        lbl1 =findViewById(R.id.lbl1);
        lbl2 =findViewById(R.id.lbl2);
        lbl3 =findViewById(R.id.lbl3);
        lbl4 =findViewById(R.id.lbl4);
        lbl5 =findViewById(R.id.lbl5);
        lbl6 =findViewById(R.id.lbl6);
        lbl7 =findViewById(R.id.lbl7);
        lbl8 =findViewById(R.id.lbl8);
        lbl9 =findViewById(R.id.lbl9);
        lbl10 =findViewById(R.id.lbl10);
        lbl11 =findViewById(R.id.lbl11);
        lbl12 =findViewById(R.id.lbl12);
        lbl13 =findViewById(R.id.lbl13);
        lbl14 =findViewById(R.id.lbl14);
        lbl15 =findViewById(R.id.lbl15);
        lbl16 =findViewById(R.id.lbl16);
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
        // Every pad player is created up front, so the teardown code that stops and releases all
        // sixteen has an object for each.
        sound1 = MediaPlayer.create(this, R.raw.hh1);
        sound2 = MediaPlayer.create(this, R.raw.hh2);
        sound3 = MediaPlayer.create(this, R.raw.hh3);
        sound4 = MediaPlayer.create(this, R.raw.hh4);
        sound5 = MediaPlayer.create(this, R.raw.hh5);
        sound6 = MediaPlayer.create(this, R.raw.hh6);
        sound7 = MediaPlayer.create(this, R.raw.hh7);
        sound8 = MediaPlayer.create(this, R.raw.hh8);
        sound9 = MediaPlayer.create(this, R.raw.hh9);
        sound10 = MediaPlayer.create(this, R.raw.hh10);
        sound11 = MediaPlayer.create(this, R.raw.hh11);
        sound12 = MediaPlayer.create(this, R.raw.hh12);
        sound13 = MediaPlayer.create(this, R.raw.hh13);
        sound14 = MediaPlayer.create(this, R.raw.hh14);
        sound15 = MediaPlayer.create(this, R.raw.hh15);
        sound16 = MediaPlayer.create(this, R.raw.hh16);
        this.mediaPlayer.setOnPreparedListener(this.onPreparedListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnCompletionListener(this.onCompletionListener);
        this.record = findViewById(R.id.record);
        this.recordpause = findViewById(R.id.recordpause);
        // Stopping a recording swaps the buttons back and then stops, releases and drops the
        // recorder; the next record tap supplies a replacement through DrumRecorder.start.
        this.recordpause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HipHopDrumActivity5.this.recordpause.setVisibility(View.GONE);
                HipHopDrumActivity5.this.record.setVisibility(View.VISIBLE);
                if (HipHopDrumActivity5.this.recorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid data was
                        // captured. Catching it lets release still run and keeps the tap from
                        // crashing the activity.
                        HipHopDrumActivity5.this.recorder.stop();
                        Toast.makeText(HipHopDrumActivity5.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException unused) {
                    }
                    HipHopDrumActivity5.this.recorder.release();
                }
                HipHopDrumActivity5.this.recorder = null;
            }
        });
        this.record.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(HipHopDrumActivity5.this, "Start Recoding...", Toast.LENGTH_SHORT).show();
                // A new output file is made on each tap. The record and recordpause views are
                // passed along so the recording code can switch their visibility.
                HipHopDrumActivity5.this.recorder = DrumRecorder.start(HipHopDrumActivity5.this.recorder,
                        makeOutputFile(), HipHopDrumActivity5.this, HipHopDrumActivity5.this.record,
                        HipHopDrumActivity5.this.recordpause);
            }
        });
        this.load_song = findViewById(R.id.load_song);
        this.load_song.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While a song is playing, this button stops it instead of opening the picker.
                // stop clears isPrepared, so play will not restart that song without a new pick.
                if (HipHopDrumActivity5.this.mediaPlayer.isPlaying()) {
                    HipHopDrumActivity5.this.stop();
                    return;
                }
                // The result comes back through onActivityResult under request code 0.
                HipHopDrumActivity5.this.startActivityForResult(new Intent(HipHopDrumActivity5.this, SongPickerActivity.class), 0);
            }
        });
        this.play_song = findViewById(R.id.play_song);
        this.play_song.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Play toggles on the player's live state. When nothing is prepared, resume shows
                // a toast instead of starting.
                if (HipHopDrumActivity5.this.mediaPlayer.isPlaying()) {
                    HipHopDrumActivity5.this.pause();
                } else {
                    HipHopDrumActivity5.this.resume();
                }
            }
        });
    }

    // Each pad releases its previous player and plays its sound again from the start.
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lbl1:
                // MediaPlayer.create can return null, so only an existing player is stopped and
                // released. Releasing it before the next create keeps each pad at one player.
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }
                // A fresh player starts from the beginning of the sound, so a repeated tap cuts
                // off the earlier hit.
                sound1 = MediaPlayer.create(this, R.raw.hh1);
                // The pad volume is applied to both channels, on a 0.0 to 1.0 scale.
                sound1.setVolume(volume, volume);
                sound1.start();
                break;
            case R.id.lbl2:
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(this, R.raw.hh2);
                sound2.setVolume(volume, volume);
                sound2.start();
                break;
            case R.id.lbl3:
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(this, R.raw.hh3);
                sound3.setVolume(volume, volume);
                sound3.start();
                break;
            case R.id.lbl4:
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();
                }
                sound4 = MediaPlayer.create(this, R.raw.hh4);
                sound4.setVolume(volume, volume);
                sound4.start();
                break;
            case R.id.lbl5:
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(this, R.raw.hh5);
                sound5.setVolume(volume, volume);
                sound5.start();
                break;
            case R.id.lbl6:
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(this, R.raw.hh6);
                sound6.setVolume(volume, volume);
                sound6.start();
                break;
            case R.id.lbl7:
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(this, R.raw.hh7);
                sound7.setVolume(volume, volume);
                sound7.start();
                break;
            case R.id.lbl8:
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(this, R.raw.hh8);
                sound8.setVolume(volume, volume);
                sound8.start();
                break;
            case R.id.lbl9:
                if (sound9 != null) {
                    sound9.stop();
                    sound9.release();
                }
                sound9 = MediaPlayer.create(this, R.raw.hh9);
                sound9.setVolume(volume, volume);
                sound9.start();
                break;
            case R.id.lbl10:
                if (sound10 != null) {
                    sound10.stop();
                    sound10.release();
                }
                sound10 = MediaPlayer.create(this, R.raw.hh10);
                sound10.setVolume(volume, volume);
                sound10.start();
                break;
            case R.id.lbl11:
                if (sound11 != null) {
                    sound11.stop();
                    sound11.release();
                }
                sound11 = MediaPlayer.create(this, R.raw.hh11);
                sound11.setVolume(volume, volume);
                sound11.start();
                break;
            case R.id.lbl12:
                if (sound12 != null) {
                    sound12.stop();
                    sound12.release();
                }
                sound12 = MediaPlayer.create(this, R.raw.hh12);
                sound12.setVolume(volume, volume);
                sound12.start();
                break;
            case R.id.lbl13:
                if (sound13 != null) {
                    sound13.stop();
                    sound13.release();
                }
                sound13 = MediaPlayer.create(this, R.raw.hh13);
                sound13.setVolume(volume, volume);
                sound13.start();
                break;
            case R.id.lbl14:
                if (sound14 != null) {
                    sound14.stop();
                    sound14.release();
                }
                sound14 = MediaPlayer.create(this, R.raw.hh14);
                sound14.setVolume(volume, volume);
                sound14.start();
                break;
            case R.id.lbl15:
                if (sound15 != null) {
                    sound15.stop();
                    sound15.release();
                }
                sound15 = MediaPlayer.create(this, R.raw.hh15);
                sound15.setVolume(volume, volume);
                sound15.start();
                break;
            case R.id.lbl16:
                if (sound16 != null) {
                    sound16.stop();
                    sound16.release();
                }
                sound16 = MediaPlayer.create(this, R.raw.hh16);
                sound16.setVolume(volume, volume);
                sound16.start();
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the picker launched from load_song. The "song_uri" extra is
        // passed on as a plain data source path.
        if (resultCode == RESULT_OK && requestCode == 0) {
            prepare(data.getStringExtra("song_uri"));
        }
    }

    /**
     * reset must run first: setDataSource is only valid on an idle player. A failure in either
     * call is printed and swallowed, which leaves isPrepared false, so play then shows the
     * select-song toast.
     */
    public void prepare(String path) {
        reset();
        try {
            // The picker's string is used as-is as the data source; nothing here checks it for
            // null or an unreadable path.
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the icon to pause only when playback actually starts. For example, tapping play before
     * any pick leaves the icon unchanged and shows the toast.
     */
    public void resume() {
        if (this.isPrepared) {
            this.mediaPlayer.start();
            this.play_song.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(this, "Please Select Song!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag is cleared before the player is touched, so a play tap after this point cannot call
     * start on an unprepared player.
     */
    public void reset() {
        this.isPrepared = false;
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        // reset returns the player to its idle state whatever state it was in, ready for the next
        // setDataSource.
        this.mediaPlayer.reset();
    }

    /**
     * Keeps isPrepared true, so resume can continue from the same position.
     */
    public void pause() {
        this.mediaPlayer.pause();
        this.play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * A stopped MediaPlayer needs prepare again before start, so the flag is cleared to match that
     * state.
     */
    public void stop() {
        this.isPrepared = false;
        this.mediaPlayer.stop();
        this.play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * The song player, the recorder and the pad players are released before the activity finishes
     * being destroyed, also when it goes without a back press.
     */
    public void onDestroy() {
        // destroy runs first and releases the shared song player, so nothing on mediaPlayer may be
        // called after this point.
        destroy();
        if (this.recorder != null) {
            this.recorder.release();
        }
        // Each pad player is released through one array, covering all sixteen fields.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Stops only if playing, then resets and releases. This is the last use of mediaPlayer, called
     * from onDestroy.
     */
    public void destroy() {
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
    }

    /**
     * Cleanup runs after the superclass call, so it happens while the activity is already
     * finishing.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (this.recorder != null) {
            try {
                // Same guarded stop as the recordpause button, in case a recording is still
                // running when the user leaves.
                this.recorder.stop();
                Toast.makeText(this, "Stop Recoading", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException unused) {
            }
            this.recorder.release();
        }
        // Each pad player is stopped and then released, all sixteen in turn.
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
     * Empty body: recorder info events that reach this listener are ignored.
     */
    public void onInfo(MediaRecorder mr, int what, int extra) {
    }

    /**
     * Empty body: recorder errors that reach this listener are not reported and leave the buttons
     * as they are.
     */
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    /**
     * Returns a new empty file in the storage folder that SecondActivity names, or null when the
     * folder is missing and cannot be made, cannot be written, or the file cannot be created; each
     * failure shows a toast first.
     */
    public File makeOutputFile() {
        File base = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);
        // A missing folder is created with its parents. An existing one only has its write
        // permission checked.
        if (!base.exists()) {
            try {
                base.mkdirs();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + base + " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else if (!base.canWrite()) {
            Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + base + " to store recordings", Toast.LENGTH_LONG).show();
            return null;
        }
        // The current time in milliseconds keeps names apart between recordings, for example
        // Record_1700000000000.mp3.
        this.Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile builds the name as prefix, then random digits, then suffix, for
            // example Record123Record_1700000000000.mp3, and creates the file empty in base.
            return File.createTempFile("Record", this.Final_file_name, base);
        } catch (IOException e) {
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + base + ": " + e);
            Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + base + ": " + e, Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
