/*
 * Shows a centered yes/no hint asking whether to switch between business mode and general mode.
 * The "a4_model" preference chooses the wording. A view binder fills mTvHint and routes both
 * buttons to onKnowClick during onCreate, and onDismiss releases that binding. Only confirm
 * reports back, with the value 1, and either button closes the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomChgA4BusunessHintPopup extends CenterPopupView {

    @BindView(R.id.tv_change_hint)
    TextView mTvHint;

    private Unbinder unbinder;
    /**
     * Can be null; the confirm branch checks for that before calling it.
     */
    private OnCustomItemClickListener<Integer> mListener;

    public CustomChgA4BusunessHintPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pc20_custom_chg_a4_business_hint;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup be as wide as the app area that XPopupUtils reports.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before mTvHint is used on the next line, because the binding is what assigns
        // it.
        unbinder = ButterKnife.bind(this);
        // A missing preference reads as 0, which produces the "switch to business mode?" prompt.
        // Any other value produces the "switch to general mode?" prompt.
        int model = PreferenceStore.getInt(getContext(), "a4_model", 0);
        mTvHint.setText(Html.fromHtml("<font color=\"#333333\";size:14px;>是否要切换到</font><strong><font color=\"#333333\";size:14px;>"+(model == 0 ? "商务模式？" : "通用模式？")+"</font></strong>"));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_hint_cancel ,R.id.tv_hint_confirm})
    public void onKnowClick(View v) {
        // A click that ClickUtils.isFastClick flags returns here without dismissing the popup or
        // notifying the listener.
        if(ClickUtils.isFastClick(v)){
            return;
        }
        // Cancel takes no action of its own and only falls through to the dismiss below.
        switch (v.getId()){
            case R.id.tv_hint_cancel:
                break;
            case R.id.tv_hint_confirm:
                if(mListener != null){
                    mListener.onCustomItemClick(1);
                }
                break;
        }
        // Reached by both buttons, so the popup closes whichever is tapped, and onDismiss then
        // unbinds the views.
        dismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
