/*
 * Shows a full-width centered popup whose height is capped at three quarters of the screen.
 * tv_close dismisses it, and tv_try_print asks the shared PrintManager2 to check print readiness
 * and then dismisses. Both listeners are set in onCreate through direct findViewById lookups, with
 * no ButterKnife binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPC20WifiTipsPopup extends CenterPopupView {

    public CustomPC20WifiTipsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560520;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * The height limit is 0.75 times the result of XPopupUtils.getScreenHeight, truncated to int. For
     * example, 2001 gives 1500.
     */
    @Override
    public int getMaxHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .75f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both ids must be in the layout: findViewById returns null for a missing id, and this
        // call would then throw.
        findViewById(R.id.tv_close).setOnClickListener(view -> dismiss());

        findViewById(R.id.tv_try_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires a Main6Activity as the popup's context. With any other context
                // this tap throws ClassCastException before the dismiss.
                PrintManager2.getInstance().checkPrintReady((Main6Activity) getContext());

                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();

    }

}
