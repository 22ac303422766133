/*
 * Shows a centered confirmation of which device model is about to be connected. The model name
 * comes from the device type code passed to the constructor. onCreate binds the views and writes
 * the name into mTvChgName as HTML-styled text. Cancel and confirm each report a code and a label
 * to the XPopup OnSelectListener, and both close the popup. onDismiss then releases the binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomChgDevicePopup extends CenterPopupView {

    @BindView(R.id.tv_change_name)
    TextView mTvChgName;
    @BindView(R.id.ll_top)
    LinearLayout mTopView;
    @BindView(R.id.tv_hint_confirm)
    TextView mTvConfirm;

    private Unbinder unbinder;
    private OnSelectListener mListener;
    /**
     * The code that chooses the model name in onCreate. 1 through 5 map to named models, and any
     * other value falls back to the last name.
     */
    private int mDeviceType;
    private boolean isPreview;
    //是否展示提示
    private boolean isShowHint;


    /**
     * Defaults isShowHint to true. Only the constructor that takes it explicitly sets it to
     * something else.
     */
    public CustomChgDevicePopup(@NonNull Context context, int deviceType, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowHint = true;
        mDeviceType = deviceType;
    }

    /**
     * Like the first constructor, but it also records isPreview.
     */
    public CustomChgDevicePopup(@NonNull Context context, boolean isPreview, int deviceType, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowHint = true;
        mDeviceType = deviceType;
        this.isPreview = isPreview;
    }

    public CustomChgDevicePopup(@NonNull Context context, int deviceType, boolean isShowHint, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowHint = isShowHint;
        mDeviceType = deviceType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_change_device_layout;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is the value of XPopupUtils.getAppWidth, truncated to int.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()));
    }

    /**
     * Unlike the sibling popups, this handler has no fast-click check, so each tap that reaches it
     * notifies the listener.
     */
    @OnClick({R.id.tv_hint_cancel, R.id.tv_hint_confirm})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_hint_cancel:
                if(mListener != null){
                    // Cancel reports index 0 with the label "Cancel", and confirm reports 1 with
                    // "Confirm".
                    mListener.onSelect(0, "Cancel");
                }
                dismiss();
                break;
            case R.id.tv_hint_confirm:
                if(mListener != null){
                    mListener.onSelect(1, "Confirm");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Picks the model name through nested ternaries. For example, type 3 shows "A4打印机", and
        // type 0 or 6 falls through to "错题机". The text before the name is shown in a translucent
        // black color, the name in green, and a trailing comma follows.
        mTvChgName.setText(Html.fromHtml("<font color=\"#B2000000\";size:14px;>您即将连接的机型为</font><font color=\"#3FAC33\";size:14px;>"+
                (mDeviceType == 1 ? "标签打印机" : (mDeviceType == 2 ? "智能云盒" :
                        (mDeviceType == 3 ? "A4打印机" : (mDeviceType == 4 ? "迷你彩色打印机" : (mDeviceType == 5 ? "全科学习笔" : "错题机")))))+
                "</font><font color=\"#B2000000\";size:14px;>，</font>"));
    }

    @Override
    public void onDismiss() {
        // Unbinds only if onCreate ran, which is what sets unbinder.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
