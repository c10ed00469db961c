/*
 * Backs a ListView of audio file paths. Each row shows the file name and reports share and delete
 * taps, by row position, to the OnrvgalleyItemClick callback. Tapping the name opens the file in
 * an external audio player. The list passed in is stored by reference, so the owner can change it
 * and call notifyDataSetChanged to refresh the rows.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;

import java.io.File;
import java.util.ArrayList;

public class AudioMycreationAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> audioList;
    OnrvgalleyItemClick objOnrvItemClick;
    SparseBooleanArray mSparseBooleanArray;
    ArrayList<String> imagegallary = new ArrayList<>();

    public AudioMycreationAdapter(Context mContext, OnrvgalleyItemClick objonrvitemclick, ArrayList<String> audioList) {
        this.context = mContext;
        objOnrvItemClick = objonrvitemclick;
        this.audioList = audioList;
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
    }
    @Override
    public int getCount() {
        return audioList.size();
    }

    @Override
    public Object getItem(int i) {
        return audioList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.audio_video_mycreation_item, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.imgShare = rowView.findViewById(R.id.imgShare);
        holder.imgDelete = rowView.findViewById(R.id.imgDelete);
        holder.txtName = rowView.findViewById(R.id.txtTitle);
        // Each listener captures the position from this bind; notifyDataSetChanged rebinds rows,
        // so after the list changes the captured indexes match it again.
        holder.imgShare.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                AudioMycreationAdapter.this.objOnrvItemClick.OnGalleyShareItemClick(position);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                AudioMycreationAdapter.this.objOnrvItemClick.OnGalleyDeleteItemClick(position);
            }
        });

        // Only the last path segment is shown, for example a path ending in /beat.mp3 displays as
        // beat.mp3.
        holder.txtName.setText(new File(audioList.get(position)).getName());

        holder.txtName.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The path is read from the list when the name is tapped, not when the row is
                // bound.
                File file = new File(audioList.get(position));
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(file), "audio/*");
                // The adapter may hold a non-activity context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        return rowView;

    }

    /**
     * Row actions reported to the host by list position; this adapter fires only the delete and
     * share callbacks.
     */
    public interface OnrvgalleyItemClick
    {
        void OnGalleyDeleteItemClick(int position);

        void OnGalleyImageItemClick(int position);

        void OnGalleySetAsItemClick(int position);

        void OnGalleyShareItemClick(int position);
    }

    public class ViewHolder
    {
        ImageView imgDelete;
        ImageView imgShare;
        TextView txtName;
    }
}
