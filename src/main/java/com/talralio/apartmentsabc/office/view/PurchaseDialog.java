/*
 * Full-width, centred purchase prompt that cannot be cancelled by back or outside touches and
 * forwards button taps to an OnCommonListener. Every button first ignores taps that
 * ClickUtils.isFastClick rejects. The buy button only notifies the listener and leaves the dialog
 * open. The home and already-purchased buttons notify the listener and then dismiss, while submit
 * and close just dismiss.
 */
package com.talralio.apartmentsabc.office.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.listener.OnCommonListener;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;

public class PurchaseDialog extends BaseDialog2 {

    /**
     * May be null; every call on it is null-checked, and in that case buttons that dismiss still
     * dismiss.
     */
    public OnCommonListener listener;

    public PurchaseDialog(@NonNull Context context, OnCommonListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_print_purchase;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.buy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (listener != null) {
                    // The dialog stays open after onBuy, so the listener is responsible for
                    // closing it if needed.
                    listener.onBuy();

                }
            }
        });

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                dismiss();
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                dismiss();
            }
        });

        findViewById(R.id.home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (listener != null) {
                    listener.onHome();
                }
                dismiss();
            }
        });

        findViewById(R.id.has_purchase_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                if (listener != null) {
                    // The listener is told before dismiss, so it runs while the dialog is still
                    // showing.
                    listener.onTure();
                }

                dismiss();
            }
        });
    }

    @Override
    public void show() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Uses the full screen width in pixels, the same as the other dialogs in this package, but
        // centred instead of at the bottom.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        super.show();
    }
}
