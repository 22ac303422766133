/*
 * Shows a centered, full-app-width popup that plays a Lottie animation and then closes itself.
 * onCreate binds the view field, records the current time in preferences and schedules a dismissal
 * after 4000 ms. onShow starts the animation, and onDismiss stops it and releases the ButterKnife
 * bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class CustomQuestionHintPopup extends CenterPopupView {

    @BindView(R.id.img_printing)
    LottieAnimationView mImgPrinting;
    private Unbinder unbinder;

    public CustomQuestionHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_question_printing;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Stores the wall-clock time in milliseconds each time the popup is created, overwriting
        // any earlier value under this key.
        PreferenceStore.putLong(getContext(), "KEY_NAME_IS_FIRST_STICKER_", System.currentTimeMillis());
        // The timer is posted on the animation view, so it runs on the UI thread; the popup closes
        // four seconds after creation even without user input.
        mImgPrinting.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 4000);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Animation calls are wrapped in try/catch so a failure in the Lottie view does not stop
        // the unbind below.
        try {
            mImgPrinting.cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            mImgPrinting.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
