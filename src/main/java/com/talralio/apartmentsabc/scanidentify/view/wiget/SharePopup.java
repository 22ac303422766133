/*
 * Shows a bottom-sheet share menu inflated from dialog_share_layout, with a cancel view and three
 * share options. Each option reports a fixed index (0, 1 or 2) to the optional listener and then
 * dismisses the sheet, while cancel only dismisses. The third option is shown or hidden once, in
 * onCreate, from the flag passed to the constructor.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnPopupConfirmListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * description ：分享弹框
 */
public class SharePopup extends BottomPopupView {

    /**
     * May be null; option taps then only dismiss the sheet.
     */
    private OnPopupConfirmListener shareConfirmListener;
    private LinearLayout mLlShareText;
    /**
     * Set only by the constructor and applied once in onCreate.
     */
    private boolean showTXT;

    public SharePopup(Context context, boolean showTXT, OnPopupConfirmListener shareConfirmListener) {
        super(context);
        this.shareConfirmListener = shareConfirmListener;
        this.showTXT=showTXT;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_share_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        // Must run after initView, which assigns mLlShareText; called before it, the null check
        // would skip the update and the text option would keep its layout visibility.
        setShowTxtView(showTXT);
    }

    @Override
    public int getMaxWidth() {
        // Lets the sheet reach the full app width.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // 85% of XPopupUtils.getScreenHeight's value, truncated toward zero, e.g. 1920 gives 1632.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        this.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Index 0; the listener runs before dismiss, while the popup is still showing.
        this.findViewById(R.id.ll_share_wx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareConfirmListener != null) {
                    shareConfirmListener.shareConfirmListener(0);
                }
                dismiss();
            }
        });
        this.findViewById(R.id.ll_share_acode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareConfirmListener != null) {
                    shareConfirmListener.shareConfirmListener(1);
                }
                dismiss();
            }
        });
        // The cast throws ClassCastException if ll_share_text is not a LinearLayout in the layout.
        mLlShareText = (LinearLayout) this.findViewById(R.id.ll_share_text);
        this.mLlShareText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareConfirmListener != null) {
                    shareConfirmListener.shareConfirmListener(2);
                }
                dismiss();
            }
        });
    }

    private void setShowTxtView(boolean showTxt) {
        if (mLlShareText != null) {
            // GONE also frees the option's space, so the remaining options close up.
            mLlShareText.setVisibility(showTxt ? View.VISIBLE : View.GONE);
        }
    }
}
