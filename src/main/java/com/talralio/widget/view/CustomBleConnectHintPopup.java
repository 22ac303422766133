/*
 * Shows a bottom popup that reports the printer connection status, with text and an icon picked
 * from the status code given to the constructor. The popup is as wide as the app window.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.widget.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomBleConnectHintPopup extends BottomPopupView {
    private int status;
    TextView tvToastTip;

    public CustomBleConnectHintPopup(@NonNull Context context, int status) {
        super(context);
        this.status = status;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.toast_dev_tip;
    }

    @Override
    public int getMaxWidth(){
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvToastTip = findViewById(R.id.tv_toast_tip);
        Drawable unconnectedDrawable = getContext().getResources().getDrawable(R.mipmap.alx_ic_ble_nor);
        Drawable connectedDrawable = getContext().getResources().getDrawable(R.mipmap.alx_ic_blelianjie_nor);
        // Only codes 5 (disconnected) and 6 (connected) set text; any other code keeps the
        // layout's default text.
        switch (status){
            case 5:
                tvToastTip.setText("打印机连接已断开");
                break;
            case 6:
                tvToastTip.setText("打印机连接成功");
                break;
        }
        // Every code except 6 gets the disconnected icon, placed to the left of the text.
        tvToastTip.setCompoundDrawablesWithIntrinsicBounds(status==6?connectedDrawable:unconnectedDrawable, null, null, null);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 展示成功之后执行
     */
    @Override
    public void onShow() {
        super.onShow();
    }

}
