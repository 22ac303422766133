/*
 * Wraps the framework picker so that its value listener receives this subclass and needs no cast.
 * setOnValueChangedListener puts the given listener inside a framework listener, which forwards
 * the old and new values unchanged.
 */
package com.talralio.widget.view.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number picker whose value listener receives this picker class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // Null clears the framework listener instead of being wrapped, which would fail on the
        // first value change.
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // Passes the outer picker rather than the framework's picker argument; both refer
                // to the same view.
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
