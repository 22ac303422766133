/*
 * A full-width bottom sheet offering four task rows, with two content groups that are shown or
 * hidden by type. ButterKnife binds the views in onCreate and unbinds them in onDismiss, so the
 * bound fields are usable only between those two calls. A tap on a task row reports its index, 0
 * to 3, to the listener and closes the sheet; the close icon only closes it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomSchedulePopup extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_task1)
    LinearLayout lvTask1;
    @BindView(R.id.lv_task2)
    LinearLayout lvTask2;
    @BindView(R.id.lv_task3)
    LinearLayout lvTask3;
    @BindView(R.id.lv_task4)
    LinearLayout lvTask4;
    @BindView(R.id.lv_content1)
    LinearLayout lvContent1;
    @BindView(R.id.lv_content2)
    LinearLayout lvContent2;

    /**
     * Only 0, 1 and 2 change visibility in onCreate; any other value leaves both content groups as
     * the layout defines them.
     */
    int mType;
    private OnItemClickListener mListener;
    private Unbinder unbinder;

    public CustomSchedulePopup(@NonNull Context context, int type, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_schedeu;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public void onCreate() {
        // Binding has to come first, because every line below reads fields that are null until
        // bind fills them.
        unbinder = ButterKnife.bind(this);
        // Type 1 gets the first title string, and every other type, including 0 and 2, gets the
        // second.
        tvTitle.setText(mType == 1 ? "选择作业类型" : "选择发布内容");
        // Type 0 shows both groups, type 1 shows only the second and type 2 only the first.
        if (mType == 0) {
            lvContent1.setVisibility(VISIBLE);
            lvContent2.setVisibility(VISIBLE);
        }
        if (mType == 1) {
            lvContent1.setVisibility(GONE);
            lvContent2.setVisibility(VISIBLE);
        }
        if (mType == 2) {
            lvContent1.setVisibility(VISIBLE);
            lvContent2.setVisibility(GONE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has run bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.iv_close, R.id.lv_task1, R.id.lv_task2, R.id.lv_task3, R.id.lv_task4})
    public void onClick(View view) {
        // Row order maps to the reported index: lv_task1 sends 0 and lv_task4 sends 3.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lv_task1:
                // Dismiss sits inside the listener check, so with a null listener a tap on a task
                // row leaves the sheet open.
                if (mListener != null) {
                    mListener.onItemClick(0);
                    dismiss();
                }
                break;
            case R.id.lv_task2:
                if (mListener != null) {
                    mListener.onItemClick(1);
                    dismiss();
                }
                break;

            case R.id.lv_task3:
                if (mListener != null) {
                    mListener.onItemClick(2);
                    dismiss();
                }
                break;
            case R.id.lv_task4:
                if (mListener != null) {
                    mListener.onItemClick(3);
                    dismiss();
                }
                break;
        }
    }
}
