/*
 * Runs a twelve-pad drum screen. Each pad image plays its own raw sound clip through a dedicated
 * MediaPlayer, and two toggle buttons start and stop a MediaRecorder that writes to a new file
 * under SecondActivity.DEFAULT_STORAGE_LOCATION. onCreate makes the view full-screen, wires every
 * listener through bind(), then creates the twelve players. The recorder field is shared by the
 * record button, the stop button, the back press and onDestroy. Each pad field holds the latest
 * player for its pad and is replaced on every tap.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.VerticalSeekBar;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class SmartDrumActivity2 extends AppCompatActivity  implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    private ImageView img1;
    private ImageView img10;
    private ImageView img11;
    private ImageView img12;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private ImageView img6;
    private ImageView img7;
    private ImageView img8;
    private ImageView img9;
    public InterstitialAd interstitialAd;

    public ImageView recordpause;
    public RelativeLayout ll_Ad_Progress;
    private AudioManager audioManager;



    private VerticalSeekBar seek_Volumn;
    private TextView txtonoff;
    File file = null;
    /**
     * One player per pad, in pad order: sound1 belongs to img1 through sound12 for img12, and each
     * is replaced whenever its pad is tapped.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6,
            sound7, sound8, sound9, sound10, sound11, sound12;
    ImageView record;

    /**
     * Left and right gain given to each newly created pad player; MediaPlayer takes values from
     * 0.0 to 1.0.
     */
    float volume = 1.0f;
    /**
     * Created along with the activity, then replaced by whatever DrumRecorder.start returns, and
     * set to null by the stop button.
     */
    public MediaRecorder recorder = new MediaRecorder();

    private String Final_file_name;
    AssetManager assetManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_drum);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// Screen is always fullscreen


        ll_Ad_Progress = findViewById(R.id.ll_Ad_Progress);
        ll_Ad_Progress.setVisibility(View.VISIBLE);

        // Shows the progress overlay and hides it again 100 ms later on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ll_Ad_Progress.setVisibility(View.GONE);

            }
        }, 100);

        bind();

        // Loads each pad's clip up front, in the same pad-to-clip order the tap handlers use, so
        // onBackPressed and onDestroy find a player in each field to stop and release even if that
        // pad was never tapped.
        sound1 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.tom01);
        sound2 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.tom02);
        sound3 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.crash01);
        sound4 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.ride02);

        sound5 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.snare);

        sound6 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.floor_tom);
        sound7 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.clap);
        sound8 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.hi_hato);
        sound9 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.kick);

        sound10 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.rim);
        sound11 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.crash02);
        sound12 = MediaPlayer.create(SmartDrumActivity2.this, R.raw.hi_hatc);

    }
    private void bind() {
        //bind XMl Wth Java
        record = findViewById(R.id.record);

        recordpause = findViewById(R.id.recordpause);
        // Stop button: swaps back to the record button, then ends and releases the current
        // recorder.
        recordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                if (recorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when it was not recording
                        // or captured no data; catching it lets release still run, so the native
                        // recorder is freed either way.
                        recorder.stop();
                        Toast.makeText(SmartDrumActivity2.this, "Stop Recoading", Toast.LENGTH_SHORT).show();

                    } catch (RuntimeException ignored) {
                    }
                    recorder.release();
                }
                // Clearing the field tells later presses and the exit paths, which all check for
                // null, that no recorder is live.
                recorder = null;
            }


        });

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current recorder, a fresh output file and both buttons to
                // DrumRecorder.start and keeps the recorder it returns; makeOutputFile yields null
                // when the folder or file cannot be made.
                recorder = DrumRecorder.start(recorder, makeOutputFile(), SmartDrumActivity2.this, record, recordpause);
            }
        });


        //Images
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);
        img9 = findViewById(R.id.img9);
        img10 = findViewById(R.id.img10);
        img11 = findViewById(R.id.img11);
        img12 = findViewById(R.id.img12);


        // Every pad gets the same drawable resource id as its view tag.
        img10.setTag(R.drawable.rimpal1);
        img11.setTag(R.drawable.rimpal1);
        img12.setTag(R.drawable.rimpal1);
        img1.setTag(R.drawable.rimpal1);
        img2.setTag(R.drawable.rimpal1);
        img3.setTag(R.drawable.rimpal1);
        img4.setTag(R.drawable.rimpal1);
        img5.setTag(R.drawable.rimpal1);
        img6.setTag(R.drawable.rimpal1);
        img7.setTag(R.drawable.rimpal1);
        img8.setTag(R.drawable.rimpal1);
        img9.setTag(R.drawable.rimpal1);


        //================================Sound Play===================================//
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Stopping and releasing the previous player before creating a new one frees its
                // native resources and makes a quick second tap restart the clip from the
                // beginning. The same pattern repeats for all twelve pads, each with its own clip.
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }
                sound1 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.tom01);
                // Both channels take the current volume field, so a change to volume applies from
                // the next tap on.
                sound1.setVolume(volume, volume);
                sound1.start();
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.tom02);
                sound2.setVolume(volume, volume);
                sound2.start();
            }
        });

        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.crash01);
                sound3.setVolume(volume, volume);
                sound3.start();

            }

        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();
                }
                sound4 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.ride02);
                sound4.setVolume(volume, volume);
                sound4.start();

            }

        });
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.snare);
                sound5.setVolume(volume, volume);
                sound5.start();

            }

        });
        img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.floor_tom);
                sound6.setVolume(volume, volume);
                sound6.start();

            }

        });
        img7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.clap);
                sound7.setVolume(volume, volume);
                sound7.start();

            }

        });
        img8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.hi_hato);
                sound8.setVolume(volume, volume);
                sound8.start();

            }

        });
        img9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound9 != null) {
                    sound9.stop();
                    sound9.release();
                }
                sound9 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.kick);
                sound9.setVolume(volume, volume);
                sound9.start();

            }

        });
        img10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound10 != null) {
                    sound10.stop();
                    sound10.release();
                }
                sound10 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.rim);
                sound10.setVolume(volume, volume);
                sound10.start();

            }

        });
        img11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound11 != null) {
                    sound11.stop();
                    sound11.release();
                }
                sound11 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.crash02);
                sound11.setVolume(volume, volume);
                sound11.start();

            }

        });
        img12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sound12 != null) {
                    sound12.stop();
                    sound12.release();
                }
                sound12 = MediaPlayer.create(SmartDrumActivity2.this,
                        R.raw.hi_hatc);
                sound12.setVolume(volume, volume);
                sound12.start();

            }

        });

        //========================Volume========================//


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * Ends any recording, stops then releases all twelve players, and replaces this screen with
     * SecondActivity. Each player is stopped before it is released because a released MediaPlayer
     * must not be called again.
     */
    public void onBackPressed() {
        // Same guarded stop as the stop button: a failed stop is ignored so that release still
        // runs.
        if (recorder != null) {
            try {
                recorder.stop();
                Toast.makeText(SmartDrumActivity2.this, "Stop Recoading", Toast.LENGTH_SHORT).show();

            } catch (RuntimeException ignored) {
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
        // finish() removes this activity from the back stack, so going back from SecondActivity
        // does not return here.
        startActivity(new Intent(this, SecondActivity.class));
        finish();
    }

    /**
     * Releases the recorder and the twelve players also when the screen goes without a back press.
     */
    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
        }
        // The array is built from the fields as they are now, so it releases whichever player each
        // pad currently holds, including players created by taps since onCreate.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
                sound9, sound10, sound11, sound12}) {
            sound.release();
        }
        super.onDestroy();
    }

    /**
     * Chooses the file a new recording is written to. It returns null, after showing a toast, if
     * the folder cannot be created, is not writable, or the file cannot be made.
     */
    public File makeOutputFile() {
        // Get storage location
        File recordings_dir = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);

        //It must exist
        if (!recordings_dir.exists()) {
            try {
                recordings_dir.mkdirs();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Tabla" +
                        " was unable to create the directory " + recordings_dir + " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            // An existing folder must also be writable; otherwise no file is created and null is
            // returned.
            if (!recordings_dir.canWrite()) {
                Toast.makeText(getApplicationContext(), "Tabla" +
                        " does not have write permission for the directory directory " + recordings_dir + " to store recordings", Toast.LENGTH_LONG).show();
                return null;
            }
        }
        // The timestamp keeps names apart: when currentTimeMillis returns 12345 the suffix is
        // Record_12345.mp3, and it is also kept in Final_file_name.
        Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile puts random digits between the prefix and the suffix and creates the
            // empty file, giving a name such as Record<digits>Record_12345.mp3 inside the
            // recordings folder.
            return File.createTempFile("Record", Final_file_name, recordings_dir);
        } catch (IOException e) {
            Log.e("Tabla", "RecordService::makeOutputFile unable to create temp file in " + recordings_dir + ": " + e);
            Toast.makeText(getApplicationContext(), "Tabla" +
                    " was unable to create temp file in " + recordings_dir + ": " + e, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {

    }


}
