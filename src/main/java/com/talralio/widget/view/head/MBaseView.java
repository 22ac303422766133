package com.talralio.widget.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the custom views that fill themselves from a layout: the layout named by getLayoutId is
 * inflated into the view, then initView and initUI let the subclass find and set up its children.
 */
public abstract class MBaseView extends FrameLayout {

    public MBaseView(Context context) {
        this(context, null);
    }

    public MBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, getLayoutId(), this);
        initView(context, attrs);
        initUI(context, attrs);
    }

    public abstract int getLayoutId();

    public void initView(Context context, AttributeSet attrs) {
    }

    public void initUI(Context context, AttributeSet attrs) {
    }
}
