/*
 * displayImage loads the file at path through Glide, resized to width by height and center-cropped
 * to fill the ImageView.
 */
package com.talralio.apartmentsabc.tools;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads the image picker's thumbnails and previews with Glide. */
public class ImagePickerImageLoader {

    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        // A null path throws here, since new File(null) raises NullPointerException.
        Glide.with(context).load(Uri.fromFile(new File(path))).override(width, height).centerCrop().into(imageView);
    }
}
