/*
 * Holds one list item's StandardGSYVideoPlayer, found by R.id.player once when the holder is
 * created, so an adapter can bind and control it.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
    }
}
