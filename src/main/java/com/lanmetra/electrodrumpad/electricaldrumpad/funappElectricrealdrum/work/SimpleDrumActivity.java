/*
 * Plays an eight-pad drum kit and records to a file. Each pad tap replaces that pad's MediaPlayer
 * with a fresh one for its sample, starts it at the current volume, and lights the pad's view
 * while graying the other seven. The record button asks DrumRecorder for a recorder writing to a
 * file from makeOutputFile. The stop button stops and releases that recorder and clears the field.
 * A vertical seek bar sets the music stream volume through AudioManager, and back press and
 * onDestroy release the recorder and players, with back also opening SecondActivity.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.VerticalSeekBar;

import java.io.File;
import java.io.IOException;

/**
 * The players, the recorder and the views live in fields that the click listeners set up in bind
 * read and replace.
 */
public class SimpleDrumActivity extends AppCompatActivity implements
        MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    /**
     * Eight tappable pads: imgN plays soundN and highlights viewN, for N from 1 to 8.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8;

    /**
     * Passed to setVolume for both left and right on every tap; MediaPlayer takes 0.0 to 1.0, so 1
     * is the player's full level, while overall loudness comes from the stream volume the seek bar
     * sets.
     */
    float volume = 1;

    /**
     * One player per pad. Each field is replaced by a newly created player on every tap, so code
     * that releases them must read the fields at that moment rather than keep earlier references.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8;

    /**
     * Start button; the record listener hands it and recordpause to DrumRecorder, and the stop
     * listener swaps them back by visibility.
     */
    ImageView record;
    public ImageView recordpause;

    /**
     * Set by makeOutputFile to a millisecond-stamped name that becomes the temp file suffix.
     */
    private String Final_file_name;

    /**
     * Created with the activity. After the stop button releases it, the field is set to null, and
     * the next recording starts a new one.
     */
    public MediaRecorder recorder = new MediaRecorder();

    /**
     * Highlight areas for the pads; a tap gives one the padlight drawable and paints the other
     * seven gray, so at most one is lit after any tap.
     */
    public View view1, view2, view3, view4, view5, view6, view7, view8;

    /**
     * Its position drives the music stream volume through audioManager.
     */
    VerticalSeekBar seek_Volumn;
    public AudioManager audioManager;
    private TextView txtonoff;
    private ImageView volumn_up_down;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_drum);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // bind loads the players, looks up the views and attaches every listener; it must run
        // after setContentView because findViewById searches the inflated layout.
        bind();
    }

    private void bind() {

        // Players are created up front so the first tap has one to stop and release, and so back
        // press and onDestroy find eight players even if some pads were never tapped.
        sound1 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.crash1);
        sound2 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.crash2);
        sound3 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.splash);
        sound4 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.ride);
        sound5 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.closehh);
        sound6 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.openhh);
        sound7 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.floor);
        sound8 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.tom1);

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);

        // Pad listeners use view1 to view8, which bind looks up further down; this works because
        // no click can be delivered until bind has returned on the UI thread.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stopping and releasing the old player, then creating a fresh one, restarts the
                // sample from its beginning on each tap instead of letting a tap be lost while the
                // sound is still playing.
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }

                sound1 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.crash1);

                sound1.setVolume(volume, volume);
                sound1.start();
                // Only this pad gets the lit drawable; each of the other seven is set back to
                // gray, which is what turns off whichever pad was lit before.
                view1.setBackground(getResources().getDrawable(R.drawable.padlight));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        // Pads two to eight repeat the first pad's steps with their own sample and their own
        // highlight view.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.crash2);
                sound2.setVolume(volume, volume);
                sound2.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackground(getResources().getDrawable(R.drawable.padlight));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.splash);
                sound3.setVolume(volume, volume);
                sound3.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackground(getResources().getDrawable(R.drawable.padlight));

                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();

                }
                sound4 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.ride);
                sound4.setVolume(volume, volume);
                sound4.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackground(getResources().getDrawable(R.drawable.padlight));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.closehh);
                sound5.setVolume(volume, volume);
                sound5.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackground(getResources().getDrawable(R.drawable.padlight));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.openhh);
                sound6.setVolume(volume, volume);
                sound6.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackground(getResources().getDrawable(R.drawable.padlight));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.floor);
                sound7.setVolume(volume, volume);
                sound7.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackground(getResources().getDrawable(R.drawable.padlight));
                view8.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });

        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();

                }
                sound8 = MediaPlayer.create(SimpleDrumActivity.this, R.raw.tom1);
                sound8.setVolume(volume, volume);
                sound8.start();
                view1.setBackgroundColor(getResources().getColor(R.color.gray));
                view2.setBackgroundColor(getResources().getColor(R.color.gray));
                view3.setBackgroundColor(getResources().getColor(R.color.gray));
                view4.setBackgroundColor(getResources().getColor(R.color.gray));
                view5.setBackgroundColor(getResources().getColor(R.color.gray));
                view6.setBackgroundColor(getResources().getColor(R.color.gray));
                view7.setBackgroundColor(getResources().getColor(R.color.gray));
                view8.setBackground(getResources().getDrawable(R.drawable.padlight));
            }
        });

        record = findViewById(R.id.record);
        recordpause = findViewById(R.id.recordpause);
        recordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The buttons are swapped back first, so the start button reappears even if
                // stopping the recorder fails.
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);

                if (recorder != null) {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example on a stop right after start; it is swallowed so
                    // release still runs.
                    try {
                        recorder.stop();
                        Toast.makeText(SimpleDrumActivity.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
                    } catch (RuntimeException ignored) {
                    }
                    recorder.release();
                }

                // Clearing the field keeps onBackPressed and onDestroy from touching the released
                // recorder, and means the next start receives null instead of a released instance.
                recorder = null;

            }
        });

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(SimpleDrumActivity.this, "Start Recoding..", Toast.LENGTH_SHORT).show();
                // The current field, null after a stop, is passed in with a new output file, the
                // activity and both buttons; the returned recorder replaces the field so the stop
                // button and lifecycle methods act on it. makeOutputFile returns null after
                // showing its own toast when it cannot make a file.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), SimpleDrumActivity.this, record, recordpause);

            }
        });

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        txtonoff = findViewById(R.id.txtonoff);
        volumn_up_down = findViewById(R.id.volumn_up_down);
        seek_Volumn = findViewById(R.id.seek_Volumn);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        seek_Volumn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar position is scaled to the stream's own volume range, so the lowest
                // position mutes and the highest is full volume. Flag 0 changes the volume
                // without showing the system volume UI.
                progress = progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / seekBar.getMax();
                // Multiplying before dividing keeps integer precision: with a seek bar max of 100
                // and a stream max of 15, position 50 gives 50 * 15 / 100 = 7, while dividing
                // first would give 50 / 100 * 15 = 0.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            // Touch start and end need no handling, because the volume is applied on every
            // progress change.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Recorder info and error events are ignored by this activity.
     */
    @Override
    public void onInfo(MediaRecorder recorder, int what, int extra) {
    }

    @Override
    public void onError(MediaRecorder recorder, int what, int extra) {
    }

    @Override
    public void onBackPressed() {
        // Any active recording is stopped the way the stop button does it, tolerating a stop with
        // no captured audio before release.
        if (recorder != null) {
            try {
                recorder.stop();
                Toast.makeText(SimpleDrumActivity.this, "Stop Recoading", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
        }
        // All players are stopped and then released; this relies on each soundN field holding a
        // player, which bind and the pad taps set whenever create succeeds.
        sound1.stop();
        sound2.stop();
        sound3.stop();
        sound4.stop();
        sound5.stop();
        sound6.stop();
        sound7.stop();
        sound8.stop();
        sound1.release();
        sound2.release();
        sound3.release();
        sound4.release();
        sound5.release();
        sound6.release();
        sound7.release();
        sound8.release();
        // Back opens SecondActivity and finishes this screen instead of simply returning to
        // whatever was below it.
        startActivity(new Intent(SimpleDrumActivity.this, SecondActivity.class));
        finish();
    }

    /**
     * Releases the recorder and the eight players also when the screen goes without a back press.
     */
    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
        }
        // The array is built from the fields at destroy time, so it releases the players created
        // by the latest taps.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Resets every pad image to the same rimpal1 drawable.
     */
    private void buttoncolor() {
        img1.setImageResource(R.drawable.rimpal1);
        img2.setImageResource(R.drawable.rimpal1);
        img3.setImageResource(R.drawable.rimpal1);
        img4.setImageResource(R.drawable.rimpal1);
        img5.setImageResource(R.drawable.rimpal1);
        img6.setImageResource(R.drawable.rimpal1);
        img7.setImageResource(R.drawable.rimpal1);
        img8.setImageResource(R.drawable.rimpal1);
    }

    public File makeOutputFile() {
        // Recordings go in the location SecondActivity defines. Each failure path shows a toast
        // and returns null instead of throwing, so callers must accept a null file.
        File dir = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);

        if (!dir.exists()) {
            try {
                // mkdirs also creates any missing parent directories; the catch covers exceptions
                // it throws, such as SecurityException.
                dir.mkdirs();
            } catch(Exception e) {
                Toast.makeText(getApplicationContext(),
                        "Tabla was unable to create the directory " + dir +
                                " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            // An existing directory is checked for write access before any file is made in it.
            if (!dir.canWrite()) {
                Toast.makeText(getApplicationContext(),
                        "Tabla does not have write permission for the " +
                                "directory directory " +
                                dir + " to store recordings", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // The millisecond stamp keeps names distinct between recordings made at different moments.
        Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile inserts random characters between prefix and suffix and creates the
            // empty file on disk, so a stamp of 123456 gives a name like Record, then random
            // characters, then Record_123456.mp3, inside dir.
            return File.createTempFile("Record", Final_file_name, dir);
        } catch (IOException e) {
            // The failure is both logged and shown, then null is returned like the other failure
            // paths.
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp " +
                    "file in " + dir + ": " + e);
            Toast.makeText(getApplicationContext(),
                    "Tabla was unable to create temp file in " + dir + ": " + e, Toast.LENGTH_LONG).show();

            return null;
        }
    }
}
