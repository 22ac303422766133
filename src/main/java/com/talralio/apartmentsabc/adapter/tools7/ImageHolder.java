/*
 * Holds a banner page whose root view is the image itself. The cast requires the inflated layout's
 * root to be an ImageView, or construction throws ClassCastException.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view;

    }
}
