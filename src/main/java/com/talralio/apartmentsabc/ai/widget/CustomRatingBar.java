package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomRatingBar extends LinearLayout {
    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float p0, int p1);
        void OnStarChangedAfter();
    }

    private OnStarChangeListener onStarChangeListener;

    public void setOnStarChangeListener(OnStarChangeListener p0) {
        this.onStarChangeListener = p0;
    }

    private int startTotalNumber;

    public void setStartTotalNumber(int p0) {
        this.startTotalNumber = p0;
    }

    private int selectedNumber;

    public void setSelectedNumber(int p0) {
        this.selectedNumber = p0;
    }

    private boolean editAble;

    public void setEditAble(boolean p0) {
        this.editAble = p0;
    }

}
