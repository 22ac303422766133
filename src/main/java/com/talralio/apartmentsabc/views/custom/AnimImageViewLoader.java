/*
 * An image view that adds start, stop, startLoading and stopLoading calls. Its two constructors
 * let it be built in code or inflated from layout XML.
 */
package com.talralio.apartmentsabc.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class AnimImageViewLoader extends AppCompatImageView {
    public AnimImageViewLoader(Context context) {
        super(context);
    }

    public AnimImageViewLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
    }

    public void stopLoading() {
    }

    public void start() {
    }

    public void stop() {
    }
}
