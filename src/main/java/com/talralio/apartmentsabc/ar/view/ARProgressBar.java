/*
 * Compound view pairing a ProgressBar with a tip TextView, both inflated from view_ar_progressbar
 * into this layout. Callers drive it through setSaveProgress and setTipMsg.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;

/**
 * 带提示文字的进度条
 */
public class ARProgressBar extends RelativeLayout {

    public ProgressBar progressBar;
    public TextView tipText;

    public ARProgressBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTipMsg(int resId) {
        tipText.setText(resId);
    }

    public void setTipMsg(String msg) {
        tipText.setText(msg);
    }

    public ARProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ARProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Every constructor calls this, so progressBar and tipText are bound before any setter
        // runs. The layout must contain pb_progressbar and tv_saveProgressTip, or the fields stay
        // null.
        LayoutInflater.from(context).inflate(R.layout.view_ar_progressbar, this);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        tipText = (TextView) findViewById(R.id.tv_saveProgressTip);
    }

    public void setSaveProgress(int progress) {
        progressBar.setProgress(progress);
    }

}
