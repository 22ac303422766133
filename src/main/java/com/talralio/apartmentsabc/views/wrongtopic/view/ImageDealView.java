/*
 * A View with no drawing of its own that holds one OnImgDealListener, whose three callbacks stand
 * for edit, save and search clicks; each setter call replaces the listener.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ImageDealView extends View {
    public ImageDealView(Context context) {
        super(context);
    }

    public ImageDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnImgDealListener {
        void onImgEditClick();

        void onImgSaveClick();

        void onImgSearchClick();
    }

    private OnImgDealListener onImgDealListener;

    public void setOnImgDealListener(OnImgDealListener listener) {
        this.onImgDealListener = listener;
    }
}
