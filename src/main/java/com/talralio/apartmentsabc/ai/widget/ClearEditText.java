/*
 * An AppCompatEditText whose two constructors pass their arguments straight to the superclass,
 * with a slot for one OnCleanClickListener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callback with no arguments; the instance is kept in onCleanClickListener.
     */
    public interface OnCleanClickListener {
        void onCleanClick();
    }

    private OnCleanClickListener onCleanClickListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnCleanClickListener(OnCleanClickListener onCleanClickListener) {
        this.onCleanClickListener = onCleanClickListener;
    }
}
