/*
 * Extends the library's image viewer popup with download, insert and print actions. Each action
 * reports a fixed code to the caller's listener: 0 for download, 1 for insert and 2 for print.
 * onCreate binds the three action views through ButterKnife. dismiss first runs the library's
 * dismiss, then unbinds and drops the listener so no further action is reported.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.ImageViewerPopupView;

import unnamed.ClickUtils;

public class CustomImageViewerPopup extends ImageViewerPopupView {
    private Unbinder unbinder;
    /**
     * Raw listener type; each action passes an Integer code. Nulled in dismiss.
     */
    private OnCustomItemClickListener mListener;

    public CustomImageViewerPopup(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_image_viewer;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding needs the layout inflated by super.onCreate, which holds the three action views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // A second dismiss calls unbind again, which throws IllegalStateException because the
        // binding already cleared its target; the catch prints it and carries on.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }

            // After this the action handlers find no listener and report nothing.
            mListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_download)
    public void onDownloadClick() {
        // Checks by id because these handlers receive no view; a fast repeat returns without
        // reporting.
        if (ClickUtils.isFastClickById(R.id.ll_download)) {
            return;
        }

        if (mListener != null) {
            mListener.onCustomItemClick(0);
        }
    }

    @OnClick(R.id.ll_print)
    public void onPrintClick() {
        if (ClickUtils.isFastClickById(R.id.ll_print)) {
            return;
        }

        if (mListener != null) {
            // Print reports 2, though it is declared after download (0) and before insert (1).
            mListener.onCustomItemClick(2);
        }
    }

    @OnClick(R.id.ll_insert)
    public void onInsertClick() {
        if (ClickUtils.isFastClickById(R.id.ll_insert)) {
            return;
        }

        if (mListener != null) {
            mListener.onCustomItemClick(1);
        }
    }
}
