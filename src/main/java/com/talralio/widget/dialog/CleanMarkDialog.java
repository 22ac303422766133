/*
 * Centered popup holding an indeterminate ProgressBar, capped at a fixed margin narrower than the
 * screen. The bar is bound in onCreate and set visible and indeterminate again on each show. A
 * cancel listener is kept until dismiss.
 */
package com.talralio.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.talralio.widget.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

/**
 * 转圈圈的dialog
 */
public class CleanMarkDialog extends CenterPopupView {
    private OnLoadingCancelListener mListener;
    ProgressBar progressBar;

    public CleanMarkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_clean_loading;
    }

    @Override
    public int getMaxWidth() {
        // Subtracts 60dp from the first value getScreenSize returns; if that value is 1080 and the
        // density is 3.0, the cap is 1080 - 180 = 900 px.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - dp2px(60);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        mListener = null;
    }



    @Override
    public void onShow() {
        super.onShow();
        // Posted to the bar's message queue, so it runs after the current onShow call has
        // returned.
        progressBar.post(() -> {
            progressBar.setVisibility(VISIBLE);
            progressBar.setIndeterminate(true);
        });
    }

    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to nearest: 60dp at density 3.0 gives 180.5, which
        // truncates to 180.
        return (int) (dp * scale + 0.5f);
    }

    public void setOnLoadingCancelListener(OnLoadingCancelListener listener) {
        mListener = listener;
    }

    public interface OnLoadingCancelListener {
        boolean onLoadingCancel();
    }
}
