/*
 * A View with no drawing of its own that holds one OnCateStoreImgListener, whose single callback
 * receives a save page, an index, a per-picture total and a file path.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SaveCateView extends View {
    public SaveCateView(Context context) {
        super(context);
    }

    public SaveCateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCateStoreImgListener {
        void onCateStoreImage(int savePage, int index, int onePicAllSize, String path);
    }

    private OnCateStoreImgListener onCateStoreImgListener;

    public void setOnCateStoreImgListener(OnCateStoreImgListener listener) {
        this.onCateStoreImgListener = listener;
    }

    public void show() {
    }
}
