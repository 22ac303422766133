package com.talralio.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The widget module's centred seek bar: the same view as the app's question editor seek bar
 * (its OnSeekBarFinishedListener and setOnSeekBarFinishedListener), plus setSeekProgress.
 */
public class CenterSeekBarView extends com.talralio.apartmentsabc.activity.question.view.CenterSeekBarView {

    public CenterSeekBarView(Context context) {
        super(context);
    }

    public CenterSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSeekProgress(int progress) {
        setProgress(progress);
    }
}
