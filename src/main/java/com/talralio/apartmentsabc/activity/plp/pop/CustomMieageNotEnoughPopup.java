/*
 * Shows a centered popup warning that printing mileage is low, with two buttons whose clicks are
 * passed to an optional OnCustomItemClickListener as index 0 or 1 before the popup closes.
 * ButterKnife binds the three TextViews in onCreate and unbinds them in onDismiss, so the views
 * are usable only between those two callbacks. A nonzero mileage given to the constructor replaces
 * the layout's default tip with a sentence that embeds that value.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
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
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.DensityUtils;

public class CustomMieageNotEnoughPopup extends CenterPopupView{

    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_activation)
    TextView tvActivation;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Mileage shown in the tip. It stays 0 with the two-argument constructor, and 0 leaves the
     * layout's own tip text in place.
     */
    int mMieage;

    OnCustomItemClickListener listener;

    private Unbinder unbinder;

    public CustomMieageNotEnoughPopup(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The posion argument is stored as the mileage.
     */
    public CustomMieageNotEnoughPopup(@NonNull Context context, int posion, OnCustomItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.mMieage = posion;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_mieage_not_enough_tip_layout;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is XPopupUtils.getAppWidth minus 64dp converted to pixels.
        return XPopupUtils.getAppWidth(getContext()) - DensityUtils.toPx(64.0F);
    }

    /**
     * A click on tv_know reports 0 and a click on tv_activation reports 1. The popup dismisses
     * after either click, whether or not a listener was given.
     */
    @OnClick({R.id.tv_know, R.id.tv_activation})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_know:
                if(null != listener){
                    listener.onCustomItemClick(0);
                }
                break;
            case R.id.tv_activation:
                if(null != listener){
                    listener.onCustomItemClick(1);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);

        // Example: mMieage 120 yields a tip containing "120(mm)", because %s formats the int
        // through its string value.
        if (0 != mMieage){
            tvTip.setText(String.format("当前剩余打印里程不足 %s(mm)，请及时激活里程",mMieage));
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (null != unbinder){
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }
}
