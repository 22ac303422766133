/*
 * Shows a drop-down filter with five source rows, indexed 0 to 4 from "all" to "other". Choosing a
 * row marks it as selected, reports its index to the listener and closes the popup. onCreate
 * selects row 0 without a callback, so the popup opens on "all" without notifying anyone. Row
 * clicks go through onViewClick, which maps each view id to its index.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import unnamed.ClickUtils;

public class CustomDocFilterPopup extends PartShadowPopupView {
    @BindView(R.id.ll_all_source)
    LinearLayout llAllSource;

    @BindView(R.id.ll_wechat_source)
    LinearLayout llWechatSource;

    @BindView(R.id.ll_qq_source)
    LinearLayout llQQSource;

    @BindView(R.id.ll_ding_talk_source)
    LinearLayout llDingTalkSource;

    @BindView(R.id.ll_other_source)
    LinearLayout llOtherSource;

    private Unbinder unbinder;

    /**
     * May be null; setSelectorView then skips the callback but still dismisses.
     */
    private OnCustomItemClickListener<Integer> mListener;

    /**
     * Same as the two-argument form with the callback on, so a selection made here also closes the
     * popup.
     */
    public void setSelectorView(int index) {
        setSelectorView(index,true);
    }

    /**
     * Exactly one row is selected for an index from 0 to 4; any other value, such as -1, leaves
     * every row unselected. When isCallBack is true, the listener gets the index and the popup is
     * dismissed even if no listener is set.
     */
    public void setSelectorView(int index,boolean isCallBack) {
        llAllSource.setSelected(0 == index);
        llWechatSource.setSelected(1 == index);
        llQQSource.setSelected(2 == index);
        llDingTalkSource.setSelected(3 == index);
        llOtherSource.setSelected(4 == index);
        if (isCallBack) {
            if (mListener!=null)mListener.onCustomItemClick(Integer.valueOf(index));
            dismiss();
        }
    }

    public CustomDocFilterPopup( @NonNull Context context, OnCustomItemClickListener<Integer> mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_dropdown_source;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Sets the initial state without a callback; with the callback on, the popup would report
        // index 0 and dismiss itself as soon as it was created.
        setSelectorView(0,false);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.ll_all_source, R.id.ll_wechat_source, R.id.ll_qq_source, R.id.ll_ding_talk_source, R.id.ll_other_source})
    public void onViewClick(View v) {
        // A fast repeat tap is dropped before it can select a row and dismiss a second time.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Each row id maps to its fixed index; for example, ll_qq_source becomes 2, which selects
        // only llQQSource and reports 2.
        switch (v.getId()) {
            case R.id.ll_all_source:
                setSelectorView(0);
                break;
            case R.id.ll_wechat_source:
                setSelectorView(1);
                break;
            case R.id.ll_qq_source:
                setSelectorView(2);
                break;
            case R.id.ll_ding_talk_source:
                setSelectorView(3);
                break;
            case R.id.ll_other_source:
                setSelectorView(4);
                break;
            default:
                break;
        }
    }

}
