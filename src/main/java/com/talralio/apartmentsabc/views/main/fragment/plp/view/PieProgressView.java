package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View that only stores the value passed to setInputData. It draws nothing of its own, and
 * nothing in this class reads the value.
 */
public class PieProgressView extends View {
    public PieProgressView(Context context) {
        super(context);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int inputData;

    public void setInputData(int inputData) {
        this.inputData = inputData;
    }
}
