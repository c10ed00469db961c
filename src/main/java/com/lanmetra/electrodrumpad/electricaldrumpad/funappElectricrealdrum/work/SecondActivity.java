package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation.MyCreationActivity;

/**
 * Start screen: one button for each of the seven drum screens and one for My Creation.
 */
public class SecondActivity extends AppCompatActivity {

    /**
     * Folder the drum screens record into and My Creation lists. The space after the slash is part
     * of the name MyCreationActivity reads.
     */
    public static final String DEFAULT_STORAGE_LOCATION =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ Electrical Drum Pad";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        open(R.id.simple_drum, SimpleDrumActivity.class);
        open(R.id.smart_drum, SmartDrumActivity2.class);
        open(R.id.acoustic_drum, AcousticDrumActivity3.class);
        open(R.id.electro_drum, ElectroDrumActivity4.class);
        open(R.id.hiphop_drum, HipHopDrumActivity5.class);
        open(R.id.kick_drum, KickDrumActivity6.class);
        open(R.id.party_drum, PartyDrumActivity7.class);
        open(R.id.my_creation, MyCreationActivity.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecondActivity.this, screen));
            }
        });
    }
}
