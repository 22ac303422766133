package com.talralio.apartmentsabc.views.chinese.gif;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private byte[] bytes;

    public void setBytes(byte[] p0) {
        this.bytes = p0;
    }

    public void startGif() {
    }
}
