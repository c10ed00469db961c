/*
 * Lists the device's music tracks from MediaStore's external audio table in a ListView. When one
 * is tapped, it returns that track's file path to the caller in the "song_uri" extra with
 * RESULT_OK and closes. loadSongs runs once in onCreate, and its list backs the SongListAdapter
 * for as long as the screen lives.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.adapter.SongListAdapter;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongPickerActivity extends AppCompatActivity {

    SongListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_picker);
        List<Song> songs = loadSongs();
        adapter = new SongListAdapter(SongPickerActivity.this);
        adapter.setSongs(songs);

        ListView listView = findViewById(R.id.song_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    /**
     * The cast requires each row view's tag to hold its Song; the position argument is not used.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Song song = (Song) view.getTag();
            Intent result = new Intent();
            // The extra carries song.data, taken from the DATA column, which is a file path
            // string.
            result.putExtra("song_uri", song.data);
            setResult(RESULT_OK,result);
            Toast.makeText(SongPickerActivity.this, "Song is Loaded,Please Press a Play Button", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    private List<Song> loadSongs(){
        // The projection order fixes the column indices read below: 0 _ID, 1 ARTIST, 2 TITLE, 3
        // DATA, 4 DISPLAY_NAME, 5 DURATION. The IS_MUSIC filter drops non-music audio, and a null
        // sort order leaves the ordering to the provider.
        Cursor cur = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DURATION
                },
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                null
        );

        List<Song> songs = new ArrayList<>();

        // Only indices 1 to 3 are copied into each Song; with no matching rows the loop never runs
        // and an empty list is returned.
        while (cur.moveToNext()){
            Song song = new Song();
            song.artist = cur.getString(1);
            song.title = cur.getString(2);
            song.data = cur.getString(3);
            songs.add(song);
        }
        cur.close();
        return songs;
    }

}
