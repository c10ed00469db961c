/*
 * Lists .mp3 recordings found in one folder on external storage and lets the user play, share or
 * delete them. onCreate scans the folder into the static AUDIO_LIST and hands that same list to
 * AudioMycreationAdapter, with this activity as the adapter's callback. A delete removes the file
 * and its list entry, then refreshes the adapter. When the scan finds nothing, a placeholder text
 * replaces the ListView.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements AudioMycreationAdapter.OnrvgalleyItemClick {

    private ImageView main_back;
    /**
     * Static, so it outlives the activity. It is cleared at each onCreate before the rescan, and
     * the adapter reads this same instance.
     */
    public static ArrayList<String> AUDIO_LIST = new ArrayList<>();
    ListView audio_mycreation;
    AudioMycreationAdapter mycreationAdapter;
    private TextView audio_text;
    public InterstitialAd interstitialAd;
    public RelativeLayout ll_Ad_Progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Empty VM policy so file:// URIs can be passed to other apps.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ll_Ad_Progress = findViewById(R.id.ll_Ad_Progress);
        ll_Ad_Progress.setVisibility(View.VISIBLE);
        // Shows the progress overlay, then hides it 100 ms later through a Handler bound to the
        // main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

               ll_Ad_Progress.setVisibility(View.GONE);
            }
        }, 100);

        audio_text=findViewById(R.id.audio_text);
        main_back = findViewById(R.id.main_back);
        // Cleared first because the static list would otherwise keep entries from an earlier visit
        // and show duplicates.
        AUDIO_LIST.clear();

        audio_mycreation=findViewById(R.id.audio_mycreation);

        String p = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The directory name includes a leading space after the slash, and the scan looks only at
        // this exact path.
        listAllAudio(new File(p+"/ Electrical Drum Pad"));
        // The application context is passed in, which is why the adapter adds
        // FLAG_ACTIVITY_NEW_TASK when it starts the player.
        mycreationAdapter=new AudioMycreationAdapter(getApplicationContext(),this, AUDIO_LIST);
        audio_mycreation.setAdapter(mycreationAdapter);
        Log.e("tk","------------"+AUDIO_LIST.size());
        main_back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                MyCreationActivity.this.finish();
            }
        });

    }

    /**
     * Scans only the direct children of path, not subfolders. If listFiles returns null, for
     * example because path is not a readable directory, the list and placeholder visibility are
     * left unchanged.
     */
    private void listAllAudio(File path) {

        File[] listFile = path.listFiles();
        if(listFile != null){
            // Iterates backwards, but the sort below decides the final order anyway.
            for (int i = listFile.length-1; i >=0 ; i--) {
                String s = listFile[i].toString();


                File file = listFile[i];
                Log.d(""+file.length(),""+file.length());
                // A 1024-byte file is skipped and only logged; a 1025-byte file is kept if its
                // path contains .mp3.
                if(file.length() <= 1024){
                    Log.e("Invalid Video","Delete Video");
                }else {

                    // Matches .mp3 anywhere in the path, not only at the end. The match is
                    // case-sensitive, so .MP3 files are left out.
                    if (file.toString().contains(".mp3")) {
                        AUDIO_LIST.add(s);
                        // Sorting and then reversing after every add keeps descending string
                        // order, for example a.mp3, c.mp3, b.mp3 ends as c, b, a.
                        Collections.sort(AUDIO_LIST);
                        Collections.reverse(AUDIO_LIST);
                    }
                }
                System.out.println(s);
            }

            // Toggles between the placeholder text and the list depending on whether any file
            // passed the filters.
            if (AUDIO_LIST.size() <= 0)
            {
                audio_text.setVisibility(View.VISIBLE);
                audio_mycreation.setVisibility(View.GONE);
            }else {

                audio_text.setVisibility(View.GONE);
                audio_mycreation.setVisibility(View.VISIBLE);
            }
            Log.e("tk","------------"+AUDIO_LIST.size());

        }else{
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void OnGalleyShareItemClick(int position) {

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("audio/*");
        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AUDIO_LIST.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void OnGalleySetAsItemClick(int position) {

    }

    @Override
    public void OnGalleyDeleteItemClick(int itemPosition) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {


                File audioToBeDeleted = new File(AUDIO_LIST.get(itemPosition));
                if(audioToBeDeleted.exists()){
                    audioToBeDeleted.delete();

                }

                // Removing an entry shifts later entries down by one; notifyDataSetChanged rebinds
                // the rows so their captured positions line up again.
                AUDIO_LIST.remove(itemPosition);
                mycreationAdapter.notifyDataSetChanged();
                // The toast appears only when the list reaches zero, for example after deleting
                // the single remaining item.
                if(AUDIO_LIST.size()==0 ){

                    Toast.makeText(MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();

                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Closes the dialog without touching the file or the list.
                dialog.cancel();
            }
        });
        builder.show();

    }

    @Override
    public void OnGalleyImageItemClick(int position) {

    }

}
