package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View {
    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDrawViewtListener {
        void onDrawView();
    }

    public Object revoke() {
        return null;
    }

    public Object undo() {
        return null;
    }

    public Object clear() {
        return null;
    }

    public boolean canUndo() {
        return false;
    }

    public boolean canRevoke() {
        return false;
    }

    private OnDrawViewtListener onDrawViewtListener;

    public void setOnDrawViewtListener(OnDrawViewtListener p0) {
        this.onDrawViewtListener = p0;
    }
}
