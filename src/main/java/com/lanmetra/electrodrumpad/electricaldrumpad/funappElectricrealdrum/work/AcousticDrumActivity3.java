/*
 * Runs a sixteen-pad acoustic drum screen that also plays a backing song and records audio. Each
 * pad tap stops and releases that pad's previous MediaPlayer, then creates and starts a new one
 * for the same raw clip. A separate shared mediaPlayer plays a song picked in SongPickerActivity:
 * onActivityResult passes its URI to prepare, the prepared listener sets isPrepared, and resume
 * starts playback only while that flag is true; completion, errors, stop and reset clear it. The
 * record button gets a recorder from DrumRecorder.start that writes to a file from makeOutputFile,
 * and the recordpause button stops it, releases it and sets the field to null. onBackPressed and
 * onDestroy stop and free the pad players and the recorder, and destroy frees the backing player.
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
 * Implements MediaRecorder's info and error listener interfaces; their callbacks are the two
 * methods at the bottom of the class.
 */
public class AcousticDrumActivity3 extends AppCompatActivity implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    /**
     * One player per pad: the field soundN is created from a raw clip in bind and recreated from
     * the same clip on each tap of lblN, so it always holds that pad's newest player.
     */
    MediaPlayer sound1;
    MediaPlayer sound10;
    MediaPlayer sound11;
    MediaPlayer sound12;
    MediaPlayer sound13;
    MediaPlayer sound14;
    MediaPlayer sound15;
    MediaPlayer sound16;
    MediaPlayer sound2;
    MediaPlayer sound3;
    MediaPlayer sound4;
    MediaPlayer sound5;
    MediaPlayer sound6;
    MediaPlayer sound7;
    MediaPlayer sound8;
    MediaPlayer sound9;
    ImageView back3;
    LinearLayout load_song;
    ImageView play_song;
    /**
     * Shown while recording; its click handler hides it, shows record again and ends the
     * recording.
     */
    public ImageView recordpause;

    /**
     * Left and right gain applied to every newly created pad player. No code in this class changes
     * it, so pads play at 1.0, full scale.
     */
    float volume = 1.0f;
    /**
     * Pad images; tapping lblN plays the clip of soundN, with the same index on both.
     */
    ImageView lbl1;
    ImageView lbl2;
    ImageView lbl3;
    ImageView lbl4;
    ImageView lbl5;
    ImageView lbl6;
    ImageView lbl7;
    ImageView lbl8;
    ImageView lbl9;
    ImageView lbl10;
    ImageView lbl11;
    ImageView lbl12;
    ImageView lbl13;
    ImageView lbl14;
    ImageView lbl15;
    ImageView lbl16;

    /**
     * Start-recording button; the recordpause handler makes it visible again once a recording is
     * stopped.
     */
    ImageView record;



      /**
       * Name built as Record_ plus the millisecond clock plus .mp3; makeOutputFile passes it as
       * the suffix of the temp file it creates.
       */
      private String Final_file_name;
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_acoustic_drum);
        this.back3 = findViewById(R.id.back3);
        this.back3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AcousticDrumActivity3.this.onBackPressed();
            }
        });
        // bind looks up views, so it must run after setContentView. It creates the pad players and
        // wires the pads and both record buttons.
        bind();
        // The backing player already exists from its field initializer. Its listeners are attached
        // here, before any song can be prepared, because only the prepared listener sets
        // isPrepared to true.
        this.mediaPlayer.setOnPreparedListener(this.onPreparedListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnCompletionListener(this.onCompletionListener);
        this.load_song = findViewById(R.id.load_song);
        this.load_song.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While a song is playing, this button stops it and clears isPrepared. Otherwise
                // it opens the picker with request code 0, which is the code onActivityResult
                // checks.
                if (AcousticDrumActivity3.this.mediaPlayer.isPlaying()) {
                    AcousticDrumActivity3.this.stop();
                } else {
                    AcousticDrumActivity3.this.startActivityForResult(new Intent(AcousticDrumActivity3.this, SongPickerActivity.class), 0);
                }
            }
        });
        this.play_song = findViewById(R.id.play_song);
        this.play_song.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toggles on the player's own isPlaying state. A paused song keeps isPrepared
                // true, so resume continues it from where it paused.
                if (AcousticDrumActivity3.this.mediaPlayer.isPlaying()) {
                    AcousticDrumActivity3.this.pause();
                } else {
                    AcousticDrumActivity3.this.resume();
                }
            }
        });
    }

    /**
     * Creates an initial player for each pad without starting it, then sets every click handler.
     * Each of these players is replaced on its pad's first tap.
     */
    private void bind() {
        this.sound1 = MediaPlayer.create(this, R.raw.acymbal1);
        this.sound2 = MediaPlayer.create(this, R.raw.acymbal2);
        this.sound3 = MediaPlayer.create(this, R.raw.aride1);
        this.sound4 = MediaPlayer.create(this, R.raw.aride2);
        this.sound5 = MediaPlayer.create(this, R.raw.atom1);
        this.sound6 = MediaPlayer.create(this, R.raw.atom2);
        this.sound7 = MediaPlayer.create(this, R.raw.atom3);
        this.sound8 = MediaPlayer.create(this, R.raw.ahhatpedal);
        this.sound9 = MediaPlayer.create(this, R.raw.apercussion2);
        this.sound10 = MediaPlayer.create(this, R.raw.apercussion1);
        this.sound11 = MediaPlayer.create(this, R.raw.ahhatopen);
        this.sound12 = MediaPlayer.create(this, R.raw.ahhatclose);
        this.sound13 = MediaPlayer.create(this, R.raw.akick1);
        this.sound14 = MediaPlayer.create(this, R.raw.akick2);
        this.sound15 = MediaPlayer.create(this, R.raw.asnare1);
        this.sound16 = MediaPlayer.create(this, R.raw.asnare2);


        this.lbl1 = findViewById(R.id.lbl1);
        this.lbl2 = findViewById(R.id.lbl2);
        this.lbl3 = findViewById(R.id.lbl3);
        this.lbl4 = findViewById(R.id.lbl4);
        this.lbl5 = findViewById(R.id.lbl5);
        this.lbl6 = findViewById(R.id.lbl6);
        this.lbl7 = findViewById(R.id.lbl7);
        this.lbl8 = findViewById(R.id.lbl8);
        this.lbl9 = findViewById(R.id.lbl9);
        this.lbl10 = findViewById(R.id.lbl10);
        this.lbl11 = findViewById(R.id.lbl11);
        this.lbl12 = findViewById(R.id.lbl12);
        this.lbl13 = findViewById(R.id.lbl13);
        this.lbl14 = findViewById(R.id.lbl14);
        this.lbl15 = findViewById(R.id.lbl15);
        this.lbl16 = findViewById(R.id.lbl16);
        this.record = findViewById(R.id.record);
        this.recordpause = findViewById(R.id.recordpause);
        this.recordpause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The buttons are swapped before the recorder is touched, so the UI returns to the
                // idle state even if stopping fails.
                AcousticDrumActivity3.this.recordpause.setVisibility(View.GONE);
                AcousticDrumActivity3.this.record.setVisibility(View.VISIBLE);

                if (AcousticDrumActivity3.this.recorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException if the recorder was never
                        // started or captured no data. That exception is swallowed so that release
                        // below still runs, and the toast appears only after a successful stop.
                        AcousticDrumActivity3.this.recorder.stop();
                        Toast.makeText(AcousticDrumActivity3.this,"Stop Recoading",Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException unused) {
                    }
                    AcousticDrumActivity3.this.recorder.release();

                }
                // Set to null on every path, so a later tap here, onBackPressed or onDestroy skips
                // the stop and release.
                AcousticDrumActivity3.this.recorder = null;
            }
        });

         record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AcousticDrumActivity3.this,"Start Recoding..",Toast.LENGTH_SHORT).show();
                // Passes the current recorder (an unconfigured MediaRecorder on the first tap, or
                // null after a stop), a new output file and both buttons. Whatever
                // DrumRecorder.start returns becomes the recorder field. makeOutputFile returns
                // null when the directory or the file cannot be made.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), AcousticDrumActivity3.this, record, recordpause);

            }
        });


        this.lbl1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow directly. Releasing the old player first means a second quick tap cuts
                // the sounding clip off and plays it again from the beginning.
                if (AcousticDrumActivity3.this.sound1 != null) {
                    AcousticDrumActivity3.this.sound1.stop();
                    AcousticDrumActivity3.this.sound1.release();
                }
                AcousticDrumActivity3.this.sound1 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.acymbal1);
                AcousticDrumActivity3.this.sound1.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound1.start();

            }
        });

        this.lbl2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound2 != null) {
                    AcousticDrumActivity3.this.sound2.stop();
                    AcousticDrumActivity3.this.sound2.release();
                }
                AcousticDrumActivity3.this.sound2 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.acymbal2);
                AcousticDrumActivity3.this.sound2.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound2.start();

            }
        });
        // Same stop, release, create and start cycle as the first pad, with this pad's own clip.
        this.lbl3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound3 != null) {
                    AcousticDrumActivity3.this.sound3.stop();
                    AcousticDrumActivity3.this.sound3.release();
                }
                AcousticDrumActivity3.this.sound3 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.aride1);
                AcousticDrumActivity3.this.sound3.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound3.start();

            }
        });
        this.lbl4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound4 != null) {
                    AcousticDrumActivity3.this.sound4.stop();
                    AcousticDrumActivity3.this.sound4.release();
                }
                AcousticDrumActivity3.this.sound4 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.aride2);
                AcousticDrumActivity3.this.sound4.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound4.start();

            }
        });
        this.lbl5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound5 != null) {
                    AcousticDrumActivity3.this.sound5.stop();
                    AcousticDrumActivity3.this.sound5.release();
                }
                AcousticDrumActivity3.this.sound5 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.atom1);
                AcousticDrumActivity3.this.sound5.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound5.start();

            }
        });
        this.lbl6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound6 != null) {
                    AcousticDrumActivity3.this.sound6.stop();
                    AcousticDrumActivity3.this.sound6.release();
                }
                AcousticDrumActivity3.this.sound6 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.atom2);
                AcousticDrumActivity3.this.sound6.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound6.start();

            }
        });
        this.lbl7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound7 != null) {
                    AcousticDrumActivity3.this.sound7.stop();
                    AcousticDrumActivity3.this.sound7.release();
                }
                AcousticDrumActivity3.this.sound7 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.atom3);
                AcousticDrumActivity3.this.sound7.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound7.start();

            }
        });
        this.lbl8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound8 != null) {
                    AcousticDrumActivity3.this.sound8.stop();
                    AcousticDrumActivity3.this.sound8.release();
                }
                AcousticDrumActivity3.this.sound8 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.ahhatpedal);
                AcousticDrumActivity3.this.sound8.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound8.start();

            }
        });
        this.lbl9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound9 != null) {
                    AcousticDrumActivity3.this.sound9.stop();
                    AcousticDrumActivity3.this.sound9.release();
                }
                AcousticDrumActivity3.this.sound9 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.apercussion2);
                AcousticDrumActivity3.this.sound9.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound9.start();

            }
        });
        this.lbl10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound10 != null) {
                    AcousticDrumActivity3.this.sound10.stop();
                    AcousticDrumActivity3.this.sound10.release();
                }
                AcousticDrumActivity3.this.sound10 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.apercussion1);
                AcousticDrumActivity3.this.sound10.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound10.start();

            }
        });
        this.lbl11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound11 != null) {
                    AcousticDrumActivity3.this.sound11.stop();
                    AcousticDrumActivity3.this.sound11.release();
                }
                AcousticDrumActivity3.this.sound11 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.ahhatopen);
                AcousticDrumActivity3.this.sound11.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound11.start();

            }
        });
        this.lbl12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound12 != null) {
                    AcousticDrumActivity3.this.sound12.stop();
                    AcousticDrumActivity3.this.sound12.release();
                }
                AcousticDrumActivity3.this.sound12 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.ahhatclose);
                AcousticDrumActivity3.this.sound12.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound12.start();

            }
        });
        this.lbl13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound13 != null) {
                    AcousticDrumActivity3.this.sound13.stop();
                    AcousticDrumActivity3.this.sound13.release();
                }
                AcousticDrumActivity3.this.sound13 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.akick1);
                AcousticDrumActivity3.this.sound13.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound13.start();

            }
        });
        this.lbl14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound14 != null) {
                    AcousticDrumActivity3.this.sound14.stop();
                    AcousticDrumActivity3.this.sound14.release();
                }
                AcousticDrumActivity3.this.sound14 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.akick2);
                AcousticDrumActivity3.this.sound14.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound14.start();

            }
        });
        this.lbl15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound15 != null) {
                    AcousticDrumActivity3.this.sound15.stop();
                    AcousticDrumActivity3.this.sound15.release();
                }
                AcousticDrumActivity3.this.sound15 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.asnare1);
                AcousticDrumActivity3.this.sound15.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound15.start();

            }
        });
        // Each handler writes its new player back into its own field, so the release code in
        // onBackPressed and onDestroy reaches the newest player of every pad.
        this.lbl16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AcousticDrumActivity3.this.sound16 != null) {
                    AcousticDrumActivity3.this.sound16.stop();
                    AcousticDrumActivity3.this.sound16.release();
                }
                AcousticDrumActivity3.this.sound16 = MediaPlayer.create(AcousticDrumActivity3.this, R.raw.asnare2);
                AcousticDrumActivity3.this.sound16.setVolume(AcousticDrumActivity3.this.volume, AcousticDrumActivity3.this.volume);
                AcousticDrumActivity3.this.sound16.start();

            }
        });
    }

    /**
     * Only a result from the song picker (request 0) with RESULT_OK loads a track; a
     * cancelled pick leaves the current track in place.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The picker hands the track back as the song_uri extra, and prepare passes that
            // string unchanged to setDataSource.
            prepare(data.getStringExtra("song_uri"));
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls the completion
     * listener as well, which makes the same icon reset and clears the flag again.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            AcousticDrumActivity3.this.play_song.setImageResource(R.drawable.ic_play);
            AcousticDrumActivity3.this.isPrepared = false;
            return false;
        }
    };
    File file = null;

    /**
     * True from the prepared callback until reset, stop, completion or an error. While it is
     * false, resume shows a toast instead of starting playback.
     */
    public boolean isPrepared = false;
    /**
     * Backing-song player, kept apart from the pad players. It is reused for every song through
     * reset and is released only in destroy.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // A finished song clears isPrepared, so pressing play shows the select-song toast
            // until another song is picked.
            AcousticDrumActivity3.this.play_song.setImageResource(R.drawable.ic_play);
            AcousticDrumActivity3.this.isPrepared = false;
        }
    };
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mediaPlayer) {
            AcousticDrumActivity3.this.isPrepared = true;
        }
    };
    /**
     * Starts as an unconfigured MediaRecorder, so the first record tap passes DrumRecorder a
     * non-null object. A stop through recordpause leaves this field null.
     */
    public MediaRecorder recorder = new MediaRecorder();

    public void prepare(String str) {
        // setDataSource is allowed only in the idle state, so the shared player is reset first.
        // reset also clears isPrepared, and the prepared callback has to set it again.
        reset();
        try {
            this.mediaPlayer.setDataSource(str);
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            // A bad URI or an unreadable file is only logged. isPrepared then stays false, so the
            // play button shows the select-song toast instead of starting.
            e.printStackTrace();
        }
    }

    /**
     * Example: the user picks a song, prepare succeeds, onPrepared sets the flag, the play tap
     * reaches this branch, and the icon switches to pause. Without a song, the flag is false and
     * the toast appears.
     */
    public void resume() {
        if (this.isPrepared) {
            this.mediaPlayer.start();
            this.play_song.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(AcousticDrumActivity3.this, "Please Select Song!!", Toast.LENGTH_SHORT).show();
    }

    public void reset() {
        this.isPrepared = false;
        // The player is stopped only while it is playing, then reset returns it from any state to
        // idle so a new source can be set.
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
    }

    public void pause() {
        // Callers reach this only while isPlaying is true. isPrepared stays set, so resume can
        // start the same song again.
        this.mediaPlayer.pause();
        this.play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * Unlike pause, this leaves the player in the stopped state, unprepared until a song is picked
     * again.
     */
    public void stop() {
        this.isPrepared = false;
        // Afterwards the player needs a new prepare before it can start again, and only prepare,
        // reached through picking a song, sets that up.
        this.mediaPlayer.stop();
        this.play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * Frees the backing player, the recorder and the pad players before the activity is torn down,
     * also when it goes without a back press.
     */
    public void onDestroy() {
        // destroy stops, resets and releases the backing player, which must not be touched after
        // this point.
        destroy();
        // This still holds the recorder when the screen closes without the stop button being
        // pressed.
        if (this.recorder != null) {
            this.recorder.release();
        }
        // The array is built from the fields as they are now, so it holds each pad's newest player
        // from its last tap.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            sound.release();
        }
        super.onDestroy();
    }

    public void destroy() {
        // A player in the middle of a song is stopped before reset and release free it.
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
    }

    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity; the cleanup below still runs within
        // this same call, before onDestroy.
        super.onBackPressed();
        if (this.recorder != null) {

            // Same guarded stop as the recordpause handler: the exception from a recorder that was
            // never started or is empty is ignored, and release still runs.
            try {
                this.recorder.stop();
                Toast.makeText(this,"Stop Recoading",Toast.LENGTH_SHORT).show();
            } catch (RuntimeException unused) {
            }
            this.recorder.release();

        }
        // Each pad player is stopped first so a clip that is still sounding ends at once, then all
        // of them are released below.
        this.sound1.stop();
        this.sound2.stop();
        this.sound3.stop();
        this.sound4.stop();
        this.sound5.stop();
        this.sound6.stop();
        this.sound7.stop();
        this.sound8.stop();
        this.sound9.stop();
        this.sound10.stop();
        this.sound11.stop();
        this.sound12.stop();
        this.sound13.stop();
        this.sound14.stop();
        this.sound15.stop();
        this.sound16.stop();


        this.sound1.release();
        this.sound2.release();
        this.sound3.release();
        this.sound4.release();
        this.sound5.release();
        this.sound6.release();
        this.sound7.release();
        this.sound8.release();
        this.sound9.release();
        this.sound10.release();
        this.sound11.release();
        this.sound12.release();
        this.sound13.release();
        this.sound14.release();
        this.sound15.release();
        this.sound16.release();

    }

    /**
     * Shows a toast and returns null when the recordings directory cannot be created or is not
     * writable, or when the file cannot be made. Otherwise it returns a new empty file in that
     * directory.
     */
    public File makeOutputFile() {
        // Recordings go into the directory named by SecondActivity.DEFAULT_STORAGE_LOCATION.
        // mkdirs creates it together with any missing parents the first time it is used.
        File file = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + file + " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else if (!file.canWrite()) {
            Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + file + " to store recordings", Toast.LENGTH_LONG).show();
            return null;
        }
        // Example: with a clock value of 12345, the name is Record_12345.mp3.
        this.Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile joins prefix, random digits and suffix, giving Record, then random
            // digits, then Record_12345.mp3. The random part keeps two taps within the same
            // millisecond from sharing a file.
            return File.createTempFile("Record", this.Final_file_name, file);
        } catch (IOException e) {
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + file + ": " + e);
            Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + file + ": " + e, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
    }



    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }
}
