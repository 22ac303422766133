/*
 * Subclass of DoodleView that adds no behaviour of its own: both constructors pass the context,
 * bitmap and listener, and in the second form a touch detector, straight to the parent.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import android.content.Context;
import android.graphics.Bitmap;

import com.talralio.widget.view.doodle.DoodleView;
import com.talralio.widget.view.doodle.IDoodleListener;
import com.talralio.widget.view.doodle.core.IDoodleTouchDetector;

/**
 * 自定义涂鸦类
 */
public class MDoolView extends DoodleView {
    public MDoolView(Context mContext, Bitmap mBitmap, IDoodleListener mDoodleListener) {
        super(mContext, mBitmap, mDoodleListener);
    }

    public MDoolView(Context mContext, Bitmap mBitmap, IDoodleListener mDoodleListener, IDoodleTouchDetector mTouchDetector) {
        super(mContext, mBitmap, mDoodleListener, mTouchDetector);
    }
}
