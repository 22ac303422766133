/*
 * Keeps raw GIF bytes and shows them when asked: setBytes stores the array and startGif decodes it
 * into the view. From Android 9, ImageDecoder builds a drawable that animates when started; older
 * releases decode a still image with BitmapFactory. setBytes must come before startGif, because
 * startGif returns without changing the view when no bytes are set.
 */
package com.talralio.apartmentsabc.views.chinese.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** Shows the GIF handed over by setBytes (a character's stroke order) once startGif is called, animated from Android 9. */
public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private byte[] bytes;

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void startGif() {
        if (bytes == null) return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(java.nio.ByteBuffer.wrap(bytes)));
                setImageDrawable(gif);
                // Only an Animatable drawable can play; any other drawable is shown as it is.
                if (gif instanceof Animatable) ((Animatable) gif).start();
            } else {
                setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)); // its first frame
            }
        } catch (java.io.IOException e) {
            // A decoding error is only logged, and the view keeps the image it showed before.
            e.printStackTrace();
        }
    }
}
