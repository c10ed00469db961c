/*
 * Feeds a ListView one two-line row per song, title above artist. setSongs swaps in the whole list
 * and asks the view to redraw. getView reuses a row view when the list passes one back, and tags
 * each row with its song so a tap handler can read the song from the row itself.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each song's title and artist. Every row view carries its Song as its tag, which
 * SongPickerActivity reads when a row is tapped.
 */
public class SongListAdapter extends BaseAdapter {

    private final Context context;
    private List<Song> songs = new ArrayList<>();

    public SongListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied, so later changes to it show only after another
     * setSongs or notifyDataSetChanged call; it must not be null, since getCount calls size on it.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a song only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Song song = songs.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(song.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(song.artist);
        view.setTag(song);
        return view;
    }
}
