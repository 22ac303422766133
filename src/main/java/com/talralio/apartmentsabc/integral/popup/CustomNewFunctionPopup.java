/*
 * Bottom popup that runs a five-second countdown button and closes itself either when the user
 * taps the container or when a delayed task fires after the same five seconds. onCreate looks up
 * both views without ButterKnife, then configures and starts the TimeButton, and dismiss stops the
 * countdown.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ThreadUtils;

public class CustomNewFunctionPopup extends BottomPopupView {

    LinearLayout llKnowledge;
    TimeButton mTvKnowledge;

    public CustomNewFunctionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_function;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Plain findViewById is used here, so dismiss has no Unbinder to release.
        llKnowledge = findViewById(R.id.llKnowledge);
        llKnowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvKnowledge = findViewById(R.id.mTvKnowledge);
        mTvKnowledge.setStartText("知道了");
        mTvKnowledge.setEndText("知道了");
        // Keep this duration equal to the delay passed to ThreadUtils.postDelayed below; changing
        // only one of them makes the popup close before or after the countdown ends.
        mTvKnowledge.setDuration(5000L);
        mTvKnowledge.setmStartTextColor(getResources().getColor(R.color.white));
        mTvKnowledge.setmEndTextColor(getResources().getColor(R.color.white));
        mTvKnowledge.start();
        // close automatically once the countdown has run out
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000L);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mTvKnowledge is null if dismiss runs before onCreate, so this check avoids a
        // NullPointerException.
        if (mTvKnowledge != null) {
            mTvKnowledge.cancel();
        }
    }

}
