/*
 * Runs a sixteen-pad drum screen that plays short samples, plays a song the user picks, and
 * records. onCreate wires the views, preloads one MediaPlayer per pad and attaches listeners to
 * the shared song player, while the pad click handler rebuilds a pad's player on every tap. A
 * picked song travels from the load button to the picker activity, back through onActivityResult
 * and into prepare. The isPrepared flag is set by the prepared listener and cleared by reset,
 * stop, completion and error, and it gates resume. Recording replaces the recorder field with
 * whatever DrumRecorder.start returns, and the stop button, back press and onDestroy each release
 * a non-null recorder.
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

public class ElectroDrumActivity4 extends AppCompatActivity implements View.OnClickListener,
        MediaRecorder.OnInfoListener,
        MediaRecorder.OnErrorListener {

    /**
     * Holds the suffix built by the latest makeOutputFile call, such as "Record_123456.mp3"; it is
     * overwritten on each recording.
     */
    private String Final_file_name;
    ImageView back4;

    public RelativeLayout ll_Ad_Progress;
    public InterstitialAd interstitialAd;

    /**
     * Sixteen pad views, and every one routes its taps to this activity's onClick switch.
     */
    ImageView lbl1, lbl2, lbl3, lbl4, lbl5, lbl6, lbl7, lbl8, lbl9, lbl10, lbl11, lbl12, lbl13, lbl14, lbl15, lbl16;
    ImageView record;
    public ImageView recordpause;
    /**
     * Applied to both channels of each pad player before it starts; 1f is the full-scale end of
     * MediaPlayer's 0 to 1 volume range.
     */
    float volume = 1f;
    /**
     * One player per pad, each bound to the matching ato raw resource; a tap replaces the player,
     * so these fields always point at the newest one.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11, sound12,
            sound13, sound14, sound15, sound16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electro_drum);

        back4 = findViewById(R.id.back4);

        ll_Ad_Progress = findViewById(R.id.ll_Ad_Progress);

        // The progress overlay is shown at once and hidden by the delayed runnable 100 ms later,
        // on the main thread's handler.
        ll_Ad_Progress.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ll_Ad_Progress.setVisibility(View.GONE);
            }

        }, 100);

        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes through onBackPressed, so the recorder and pad cleanup there
                // also runs for icon taps.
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







        /*record or pause*/

        record = findViewById(R.id.record);
        recordpause = findViewById(R.id.recordpause);
        recordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two recording buttons take turns being visible, and hiding the pause icon
                // here returns the UI to its ready-to-record state.
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                //stop recording
                if (recorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid data was
                        // captured, for example on a very quick stop; the catch lets release still
                        // run.
                        recorder.stop();
                        Toast.makeText(ElectroDrumActivity4.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException e) {
                        //It's not error
                    }
                    recorder.release();
                }
                // Nulling the field means the next record tap passes null to DrumRecorder.start
                // instead of a released recorder.
                recorder = null;
            }
        });

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current recorder, a fresh output file from makeOutputFile (possibly null),
                // this activity and both buttons go to DrumRecorder.start, and its return value
                // becomes the new recorder.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), ElectroDrumActivity4.this, record, recordpause);

            }
        });




        /*load drum pad sounds*/

        sound1 = MediaPlayer.create(this, R.raw.ato1);
        sound2 = MediaPlayer.create(this, R.raw.ato2);
        sound3 = MediaPlayer.create(this, R.raw.ato3);
        sound4 = MediaPlayer.create(this, R.raw.ato4);
        sound5 = MediaPlayer.create(this, R.raw.ato5);
        sound6 = MediaPlayer.create(this, R.raw.ato6);
        sound7 = MediaPlayer.create(this, R.raw.ato7);
        sound8 = MediaPlayer.create(this, R.raw.ato8);
        sound9 = MediaPlayer.create(this, R.raw.ato9);
        sound10 = MediaPlayer.create(this, R.raw.ato10);
        sound11 = MediaPlayer.create(this, R.raw.ato11);
        sound12 = MediaPlayer.create(this, R.raw.ato12);
        sound13 = MediaPlayer.create(this, R.raw.ato13);
        sound14 = MediaPlayer.create(this, R.raw.ato14);
        sound15 = MediaPlayer.create(this, R.raw.ato15);
        sound16 = MediaPlayer.create(this, R.raw.ato16);




        /*play dynamic audio*/

        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);

        load_song = findViewById(R.id.load_song);
        load_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button acts as stop while a song plays and as song picker otherwise;
                // request code 0 is what onActivityResult checks for.
                if (mediaPlayer.isPlaying()) {
                    stop();
                } else {
                    startActivityForResult(new Intent(ElectroDrumActivity4.this, SongPickerActivity.class), 0);
                }
            }
        });

        play_song = findViewById(R.id.play_song);
        play_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing leaves isPrepared true, so the next tap resumes from the paused position
                // rather than asking for a song.
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each case follows the same steps: stop and release the old player, create a new one from
        // the same resource, set volume and start. Recreating the player restarts the sample from
        // its beginning even if the previous hit is still sounding.
        switch (view.getId()) {
            case R.id.lbl1:
                // The null check covers a field left null when an earlier MediaPlayer.create call
                // failed.
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }
                sound1 = MediaPlayer.create(this, R.raw.ato1);
                sound1.setVolume(volume, volume);
                sound1.start();
                break;

            case R.id.lbl2:
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(this, R.raw.ato2);
                sound2.setVolume(volume, volume);
                sound2.start();
                break;

            case R.id.lbl3:
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(this, R.raw.ato3);
                sound3.setVolume(volume, volume);
                sound3.start();
                break;

            case R.id.lbl4:
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();
                }
                sound4 = MediaPlayer.create(this, R.raw.ato4);
                sound4.setVolume(volume, volume);
                sound4.start();
                break;


            case R.id.lbl5:
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(this, R.raw.ato5);
                sound5.setVolume(volume, volume);
                sound5.start();
                break;

            case R.id.lbl6:
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(this, R.raw.ato6);
                sound6.setVolume(volume, volume);
                sound6.start();
                break;

            case R.id.lbl7:
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(this, R.raw.ato7);
                sound7.setVolume(volume, volume);
                sound7.start();
                break;

            case R.id.lbl8:
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(this, R.raw.ato8);
                sound8.setVolume(volume, volume);
                sound8.start();
                break;

            case R.id.lbl9:
                if (sound9 != null) {
                    sound9.stop();
                    sound9.release();
                }
                sound9 = MediaPlayer.create(this, R.raw.ato9);
                sound9.setVolume(volume, volume);
                sound9.start();
                break;

            case R.id.lbl10:
                if (sound10 != null) {
                    sound10.stop();
                    sound10.release();
                }
                sound10 = MediaPlayer.create(this, R.raw.ato10);
                sound10.setVolume(volume, volume);
                sound10.start();
                break;

            case R.id.lbl11:
                if (sound11 != null) {
                    sound11.stop();
                    sound11.release();
                }
                sound11 = MediaPlayer.create(this, R.raw.ato11);
                sound11.setVolume(volume, volume);
                sound11.start();
                break;

            case R.id.lbl12:
                if (sound12 != null) {
                    sound12.stop();
                    sound12.release();
                }
                sound12 = MediaPlayer.create(this, R.raw.ato12);
                sound12.setVolume(volume, volume);
                sound12.start();
                break;

            case R.id.lbl13:
                if (sound13 != null) {
                    sound13.stop();
                    sound13.release();
                }
                sound13 = MediaPlayer.create(this, R.raw.ato13);
                sound13.setVolume(volume, volume);
                sound13.start();
                break;

            case R.id.lbl14:
                if (sound14 != null) {
                    sound14.stop();
                    sound14.release();
                }
                sound14 = MediaPlayer.create(this, R.raw.ato14);
                sound14.setVolume(volume, volume);
                sound14.start();
                break;


            case R.id.lbl15:
                if (sound15 != null) {
                    sound15.stop();
                    sound15.release();
                }
                sound15 = MediaPlayer.create(this, R.raw.ato15);
                sound15.setVolume(volume, volume);
                sound15.start();
                break;

            case R.id.lbl16:
                if (sound16 != null) {
                    sound16.stop();
                    sound16.release();
                }
                sound16 = MediaPlayer.create(this, R.raw.ato16);
                sound16.setVolume(volume, volume);
                sound16.start();
                break;

        }
    }


    /*play dynamic audio*/

    LinearLayout load_song;
    ImageView play_song;

    /**
     * Returning false tells MediaPlayer the error was not handled, so onCompletionListener is
     * called afterwards as well.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int arg1, int arg2) {
            // Resets the icon to play and clears the flag, so resume refuses to start until
            // another song is prepared.
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;
            return false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests or cancelled picks are ignored; on success the picker's
        // "song_uri" string extra is used as the data source.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            prepare(data.getStringExtra("song_uri"));
        }
    }

    /**
     * Loads a new song into the shared player after reset returns it to the idle state, the only
     * state in which setDataSource is accepted.
     */
    public void prepare(String uri) {
        reset();
        try {
            mediaPlayer.setDataSource(uri);
            // The prepare call blocks until the source is ready; any failure is printed and
            // swallowed, which leaves isPrepared false so resume shows the select-song toast.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // isPrepared is set only by onPreparedListener. It is cleared by reset, stop, completion
        // and error, so start() is reached only after the prepared callback fires.
        if (isPrepared) {
            mediaPlayer.start();

            play_song.setImageResource(R.drawable.ic_pause);
        } else
            Toast.makeText(this, "Please Select Song!!", Toast.LENGTH_SHORT).show();
    }



    /*Select Song from your mobile*/

    File file = null;
    /**
     * Guards mediaPlayer.start in resume; it is public, so other code can read or change it.
     */
    public boolean isPrepared = false;

    /**
     * One player is shared by the load, play, pause and stop controls and reused for every picked
     * song through reset.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // After a song ends the flag is cleared, so pressing play asks for a new pick instead
            // of replaying.
            play_song.setImageResource(R.drawable.ic_play);
            isPrepared = false;
        }
    };

    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            isPrepared = true;
        }
    };

    /**
     * Clears the flag first, then stops only a playing player and resets it to idle so a new data
     * source can be set.
     */
    public void reset() {
        isPrepared = false;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * Only the icon changes and isPrepared is kept, which is what lets resume continue this song.
     */
    public void pause() {
        mediaPlayer.pause();

        play_song.setImageResource(R.drawable.ic_play);
    }

    /**
     * A stopped MediaPlayer has to be prepared again before it can start, so the flag is cleared
     * and the user must pick a song again.
     */
    public void stop() {
        isPrepared = false;
        mediaPlayer.stop();

        play_song.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        // The song player, the recorder and the pad players are torn down before the activity's
        // own destruction, also when it goes without a back press.
        destroy();
        // Recorder release happens here only when the field is non-null, because the stop button
        // sets it to null.
        if (recorder != null) {
            recorder.release();
        }
        // Every pad player is released in a single loop over a temporary array of the sixteen
        // fields.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Stops, resets and releases the song player; after release the same instance cannot be used
     * again, so this belongs only in teardown.
     */
    public void destroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();

    }




    /*record*/


    public MediaRecorder recorder = new MediaRecorder();


    /**
     * Both MediaRecorder callbacks are implemented with empty bodies, so any info or error events
     * they receive are ignored.
     */
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {

    }

    @Override
    public void onBackPressed() {
        // The superclass call comes first and finishes the activity, and the recorder and pad
        // cleanup then runs during that finish.
        super.onBackPressed();

        if (recorder != null) {
            try {
                recorder.stop();
                Toast.makeText(ElectroDrumActivity4.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException e) {
                //It's not error
            }
            recorder.release();
        }


        // All sixteen pad players are stopped first and then released in a second pass.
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



    /*file storage for record*/

    public File makeOutputFile() {
        // The recordings directory comes from SecondActivity.DEFAULT_STORAGE_LOCATION; it is
        // created when missing, and an existing one must be writable or null is returned.
        File file = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + file + " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            if (!file.canWrite()) {
                Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + file + " to store recordings", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // The timestamp suffix keeps names distinct from one recording to the next, for example
        // "Record_123456.mp3".
        Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile builds the name as prefix, random digits, suffix, so the result looks
            // like Record, then digits, then Record_123456.mp3, and it creates the empty file in
            // the directory.
            return File.createTempFile("Record", Final_file_name, file);
        } catch (IOException e) {
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + file + ": " + e);
            Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + file + ": " + e, Toast.LENGTH_LONG).show();
            // Every failure path returns null after telling the user, so the caller passes null to
            // DrumRecorder.start.
            return null;
        }
    }
}
