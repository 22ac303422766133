/*
 * Centered popup that shows an optional tip and plays a one-shot success animation, then closes
 * itself and calls the listener. onCreate binds the tip view, sets the text, and starts a
 * TimedAnimationDrawable built from a frame-animation resource. Once the drawable's total frame
 * time has passed, dismiss() runs and releases the bindings, and then onSuccess follows.
 */
package com.talralio.apartmentsabc.phone.popup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.phone.widget.TimedAnimationDrawable;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.DensityUtils;

public class ConfirmBindPhoneSuccessPopup extends CenterPopupView {
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    String mTip;
    private OnSuccessListener listener;
    private Unbinder unbinder;

    public ConfirmBindPhoneSuccessPopup(@NonNull Context context, String pTip, OnSuccessListener pListener) {
        super(context);
        mTip = pTip;
        listener = pListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirm_bindphone_success;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds after super.onCreate() so that mTvTip gets filled; dismiss() undoes this.
        unbinder = ButterKnife.bind(this);
        // A null or empty tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTip)) {
            mTvTip.setText(mTip);
        }

        ImageView loadingImg = findViewById(R.id.img_animaition);
        // The resource must be an AnimationDrawable or the cast throws; its frames and durations
        // are copied into the timed drawable.
        TimedAnimationDrawable animationDrawable = new TimedAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.home_login_success_loading_anim)) {
            @Override
            public void onStarted() {

            }

            @Override
            public void onFinished() {
                dismiss();
                listener.onSuccess();
            }
        };
        loadingImg.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public int getMaxWidth() {
        // The width limit is the first entry of the screen size less DensityUtils.dpToPx(76).
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils.dpToPx(76.0F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Nulling the Unbinder makes repeat dismiss calls skip unbind(), which would throw a
            // second time; any exception from unbinding is ignored.
            if (unbinder != null && unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
                unbinder = null;
            }
        } catch (Exception e) {
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

}
