/*
 * Bottom XPopup sheet with two insert options, each a row holding a RoundCheckBox, plus a confirm
 * button and a cancel button. Tapping a row or its checkbox checks that box, unchecks the other
 * one and records the choice in selectId. Confirm passes selectId to the OnPopupConfirmListener
 * and then closes the sheet. Cancel closes the sheet without any callback.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.scanidentify.R;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnPopupConfirmListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class InsertEditorPopup extends BottomPopupView {

    private RoundCheckBox cb_insert_bitmap_txt, cb_insert_txt;
    private TextView tv_cancel_pop, tv_share_sure;
    private Context context;
    private RelativeLayout rl_insert_bitmap_txt, rl_insert_txt;

    private OnPopupConfirmListener shareConfirmListener;

    /**
     * Holds the chosen option: 0 for the rl_insert_bitmap_txt row and 1 for the rl_insert_txt row.
     * It starts at 0 to match the box that onCreate checks.
     */
    private int selectId = 0;

    public InsertEditorPopup(Context context, OnPopupConfirmListener confirmListener) {
        super(context);
        this.shareConfirmListener = confirmListener;
        this.context = context;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_insert_editor_view;
    }

    @Override
    public int getMaxHeight() {
        // 85% of XPopupUtils.getScreenHeight, truncated toward zero; for example, 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85F);
    }

    @Override
    public int getMaxWidth() {
        // Lets the sheet span the full app width as reported by XPopupUtils.
        return (int) (XPopupUtils.getAppWidth(getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_cancel_pop = findViewById(R.id.tv_cancel_pop);
        tv_share_sure = findViewById(R.id.tv_share_sure);
        rl_insert_bitmap_txt = findViewById(R.id.rl_insert_bitmap_txt);
        rl_insert_txt = findViewById(R.id.rl_insert_txt);
        cb_insert_bitmap_txt = findViewById(R.id.cb_insert_bitmap_txt);
        cb_insert_txt = findViewById(R.id.cb_insert_txt);
        // This starting state matches selectId's default of 0, so confirming without any tap
        // reports option 0.
        cb_insert_bitmap_txt.setChecked(true);
        cb_insert_txt.setChecked(false);
        initView();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    private void initView() {
        tv_cancel_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_share_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes even when no listener was given; in that case the choice is
                // dropped.
                if (shareConfirmListener != null) {
                    shareConfirmListener.shareConfirmListener(selectId);
                }
                dismiss();
            }
        });
        // The row handlers and the checkbox handlers set the same state, so tapping either part of
        // an option gives the same result. Each handler leaves exactly one box checked.
        rl_insert_bitmap_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectId = 0;
                cb_insert_bitmap_txt.setChecked(true);
                cb_insert_txt.setChecked(false);
            }
        });
        rl_insert_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectId = 1;
                cb_insert_txt.setChecked(true);
                cb_insert_bitmap_txt.setChecked(false);
            }
        });
        // Clicking a box that is already checked keeps it checked, so the pair never ends up with
        // both boxes cleared.
        cb_insert_bitmap_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_insert_bitmap_txt.setChecked(true);
                cb_insert_txt.setChecked(false);
                selectId = 0;
            }
        });
        cb_insert_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_insert_txt.setChecked(true);
                cb_insert_bitmap_txt.setChecked(false);
                selectId = 1;
            }
        });
    }
}
