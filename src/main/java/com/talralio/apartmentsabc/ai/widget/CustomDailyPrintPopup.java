/*
 * Shows a centered popup where the user picks which of four parts to print (English, Chinese,
 * date, background) and then reports that choice. onCreate binds the views and marks all four
 * options selected. Each tap toggles one option, but a tap that would leave none selected is
 * refused with a toast. Print passes the four selection flags to the listener and closes the
 * popup; cancel only closes it.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ToastUtils;

public class CustomDailyPrintPopup extends CenterPopupView {
    private Unbinder unbinder;
    private OnSelectListener onSelectListener;

    public CustomDailyPrintPopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @BindView(R.id.tv_show_bg)
    TextView mTvShowBg;
    @BindView(R.id.tv_show_chinese)
    TextView mTvShowChinese;
    @BindView(R.id.tv_show_english)
    TextView mTvShowEnglish;
    @BindView(R.id.tv_show_date)
    TextView mTvShowDate;

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_daily_print_popup;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Every option starts selected, which the at-least-one check in onViewClick relies on.
        mTvShowEnglish.setSelected(true);
        mTvShowChinese.setSelected(true);
        mTvShowDate.setSelected(true);
        mTvShowBg.setSelected(true);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unbinder is nulled before unbind runs so repeated dismiss calls unbind only once,
        // since a second unbind throws.
        Unbinder unbinder = this.unbinder;
        this.unbinder = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dropping the listener after dismiss means a late print tap reports nothing.
        onSelectListener = null;
    }

    public interface OnSelectListener {
        /**
         * The flags are the selected states of the four option views at the moment print is
         * tapped.
         */
        void onSelect(boolean isShowEnglish, boolean isShowChinese, boolean isShowDate, boolean isShowBg);
    }

    @OnClick({R.id.tv_show_english, R.id.tv_show_chinese, R.id.tv_show_date, R.id.tv_show_bg, R.id.tv_cancel, R.id.tv_print})
    public void onViewClick(View view) {
        // Each option's state is its view's own selected flag; no other field tracks it.
        switch (view.getId()) {
            case R.id.tv_show_english:
                // The tap is refused when the other three are all off. For example, with only
                // English on, tapping English shows the toast and English stays on; with English
                // and date on, the same tap turns English off.
                if (!mTvShowChinese.isSelected() && !mTvShowDate.isSelected() && !mTvShowBg.isSelected()) {
                    ToastUtils.show("至少选择一项打印内容");
                    return;
                }
                mTvShowEnglish.setSelected(!mTvShowEnglish.isSelected());
                break;
            case R.id.tv_show_chinese:
                if (!mTvShowEnglish.isSelected() && !mTvShowDate.isSelected() && !mTvShowBg.isSelected()) {
                    ToastUtils.show("至少选择一项打印内容");
                    return;
                }
                mTvShowChinese.setSelected(!mTvShowChinese.isSelected());
                break;
            case R.id.tv_show_date:
                if (!mTvShowChinese.isSelected() && !mTvShowEnglish.isSelected() && !mTvShowBg.isSelected()) {
                    ToastUtils.show("至少选择一项打印内容");
                    return;
                }
                mTvShowDate.setSelected(!mTvShowDate.isSelected());
                break;
            case R.id.tv_show_bg:
                if (!mTvShowChinese.isSelected() && !mTvShowEnglish.isSelected() && !mTvShowDate.isSelected()) {
                    ToastUtils.show("至少选择一项打印内容");
                    return;
                }
                mTvShowBg.setSelected(!mTvShowBg.isSelected());
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_print:
                // Guarded because dismiss nulls the listener.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(mTvShowEnglish.isSelected(), mTvShowChinese.isSelected(), mTvShowDate.isSelected(), mTvShowBg.isSelected());
                }
                dismiss();
                break;
        }
    }
}
