package com.talralio.apartmentsabc.activity.words.widget;

import android.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SideBar extends View {
    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String p0);
    }

    private Context onTouchingLetterChangedListener;

    public void setOnTouchingLetterChangedListener(Context p0) {
        this.onTouchingLetterChangedListener = p0;
    }

    public void setmTextDialog(TextView p0) {
    }
}
