/*
 * A plain View with the two standard constructors that keeps an int progress value; setProgress
 * only stores it and asks for no redraw.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomRoundProgressBar2 extends View {
    public CustomRoundProgressBar2(Context context) {
        super(context);
    }

    public CustomRoundProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
