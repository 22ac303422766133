/*
 * Builds the tip layout in code when the popup is created and puts it in the popup's center
 * container. Cancel only dismisses. Continue dismisses first and then calls the optional print
 * listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells how two-sided printing works (print the odd pages, put the sheets back turned over,
 * then the even pages follow); "继续打印" goes on through the listener, "取消" closes the tip.
 */
public class CustomA4TwoSidedPrintTipPopup extends CenterPopupView {
    private final OnPrintListener mListener;

    public interface OnPrintListener {
        void onPrint();
    }

    public CustomA4TwoSidedPrintTipPopup(Context context) {
        // Without a listener, continue only closes the tip.
        this(context, null);
    }

    public CustomA4TwoSidedPrintTipPopup(Context context, OnPrintListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float d = getResources().getDisplayMetrics().density;
        // 16dp converted to pixels, for example 48px at density 3. It is used for the box padding
        // and the button spacing.
        int pad = (int) (16 * d);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(getContext());
        tip.setText("双面打印：先打印单数页，打印完成后将纸张翻面放回纸盒，再打印双数页。");
        box.addView(tip);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, 0);
        cancel.setOnClickListener(v -> dismiss());
        TextView print = new TextView(getContext());
        print.setText("继续打印");
        print.setTextColor(Color.parseColor("#1A85FF"));
        // No end padding, so the last button lines up with the box's inner edge.
        print.setPadding(pad, pad, 0, 0);
        print.setOnClickListener(v -> {
            dismiss();
            // A null listener is allowed, so the callback is skipped when none is given.
            if (mListener != null) {
                mListener.onPrint();
            }
        });
        buttons.addView(cancel);
        buttons.addView(print);
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A fixed width of 300dp, for example 900px at density 3, with the height following the
        // content.
        centerPopupContainer.addView(box, new LayoutParams((int) (300 * d), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
