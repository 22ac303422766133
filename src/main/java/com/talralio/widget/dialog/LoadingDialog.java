/*
 * Loading dialog in the LoadingDialog style. Its image view shows a frame animation that starts as
 * soon as the views are bound in initViews. Callers can turn the image by 90 degrees and store a
 * cancel listener, while show adds nothing to the parent.
 */
package com.talralio.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talralio.widget.R;
import com.talralio.widget.view.AnimationDrawableCallback;

import unnamed.BaseDialog;

/**
 * 转圈圈的dialog
 */
public class LoadingDialog extends BaseDialog {

    public OnLoadingCancelListener cancelListener;
    public ImageView spinnerView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        create(); // the callers turn the spinner before show()
    }

    @Override
    public void initViews() {
        spinnerView = findViewById(R.id.ivLoading);

        // Wraps the loading_anim AnimationDrawable in an AnimationDrawableCallback whose start and
        // finish hooks do nothing.
        AnimationDrawableCallback animWrapper = new AnimationDrawableCallback((AnimationDrawable) getContext().getResources().getDrawable(R.drawable.loading_anim)) {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationFinish() {

            }
        };
        spinnerView.setBackgroundDrawable(animWrapper);
        animWrapper.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading2;
    }

    public void setSpinnerRotated(boolean flag) {
        // true sets 0 degrees and false sets 90; each call sets an absolute angle, so repeated
        // calls don't add up.
        spinnerView.setRotation(flag ? 0 : 90);//转下角度
    }

    public void setOnLoadingCancelListener(OnLoadingCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnLoadingCancelListener {
        boolean onLoadingCancel();

    }
}
