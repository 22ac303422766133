/*
 * Centred popup whose onCreate wires its cancel and delete views by id. The listener is optional,
 * so a popup built with the context-only constructor only closes when delete is pressed.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.lxj.xpopup.interfaces.OnSelectListener;
import android.content.Context;
import android.view.View;
import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Delete confirmation for drafts: delete reports onSelect(0, "删除") to the listener, if any, and
 * dismisses; cancel only dismisses.
 */
public class CustomDeletePopup extends CenterPopupView {
    /**
     * Null unless the two-argument constructor was used; it is checked before each call.
     */
    private OnSelectListener mListener;

    public CustomDeletePopup(Context context) {
        super(context);
    }

    public CustomDeletePopup(Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_delete;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.mTvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvDelete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is fixed at 0 and the text is the fixed label, so the listener
                    // learns only that delete was pressed.
                    mListener.onSelect(0, "删除");
                }
                dismiss();
            }
        });
    }
}
