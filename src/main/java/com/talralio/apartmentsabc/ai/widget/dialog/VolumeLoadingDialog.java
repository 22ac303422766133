/*
 * Shows a loading dialog whose percentage rises by one each second once startTicker is called.
 * addProgress can also be called directly, and its update always runs on the UI thread. The dialog
 * closes itself when the progress lands exactly on 100. Every dismissal first removes the pending
 * tick. When a cancel listener is set, the back key is consumed and only closes the dialog if the
 * listener agrees.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.MyProgressView;

import unnamed.BaseDialog;
import unnamed.ThreadUtils;

public class VolumeLoadingDialog extends BaseDialog {
    /**
     * Bound in initView, so both stay null until the layout is inflated.
     */
    public MyProgressView progressView;
    public TextView percentText;

    public int counter = 0;
    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates the
     * dialog, so ticks run on that thread.
     */
    public Handler handler = new Handler();

    public OnLoadingCancelListener cancelListener;
    // Adds one percent every second until stopped
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            addProgress(1);
            // Re-posting itself keeps the ticks going until stopTicker removes the callback.
            handler.postDelayed(this, 1000);
        }
    };

    public VolumeLoadingDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        percentText = findViewById(R.id.tv_loading_percent);
        progressView = findViewById(R.id.progress_view);
        progressView.setProgress(0);
    }

    @Override
    public int setLayoutId() {
        return R.layout.volume_adudio_file_loading_dia;
    }

    public void stopTicker() {
        handler.removeCallbacks(progressTicker);
    }

    @Override
    public void dismiss() {
        // Removing the tick first stops a queued tick from updating or dismissing a dialog that is
        // already closed.
        stopTicker();
        super.dismiss();
    }

    public int getProgress() {
        return progressView.getProgress();
    }

    /**
     * Adds mProgress to the view's current value, then shows it as text. For example, 99 plus 1
     * gives 100, which shows "100%" and dismisses the dialog.
     */
    public void addProgress(final int mProgress) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressView.getProgress() <= 100) {
                    progressView.setProgress(progressView.getProgress() + mProgress);
                    percentText.setText(progressView.getProgress() + "%");
                    if (progressView.getProgress() == 100) {
                        dismiss();
                    }
                }
            }
        });
    }

    public void startTicker() {
        // The first step comes one second after the call, not immediately.
        handler.postDelayed(progressTicker, 1000);
    }

    public interface OnLoadingCancelListener {
        /**
         * Return true to let the back key close the dialog, or false to keep it open.
         */
        boolean onLoadingCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a listener, the back key is always consumed; without one, the base dialog
            // handles it as usual.
            if (cancelListener != null) {
                if (cancelListener.onLoadingCancel()) {
                    dismiss();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnLoadingCancelListener(OnLoadingCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
