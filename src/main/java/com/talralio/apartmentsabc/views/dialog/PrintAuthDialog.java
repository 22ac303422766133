/*
 * A centered, non-cancelable prompt asking the user to grant print authorization. Confirm reports
 * true to the listener and closes, while the close icon only dismisses, without calling it. Each
 * show() also logs a tracking event tagged with a label derived from the machine type.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.EventTracker;

public class PrintAuthDialog extends BaseDialog {

    /**
     * Only ever called with true. A close through close_iv reaches the caller as no callback at
     * all.
     */
    public OnCustomItemClickListener<Boolean> confirmListener;

    public PrintAuthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_print_auth;
    }


    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                if(null!=confirmListener){
                    confirmListener.onCustomItemClick(true);
                }
                dismiss();
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                dismiss();
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Boolean> onCustomItemClickListener) {
        this.confirmListener = onCustomItemClickListener;
    }

    /**
     * The window is sized to full screen width and centered before super.show() so the params
     * apply on first display.
     */
    public void show(){
        if(null!=getWindow()){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        // Tracking runs after super.show(), so each call to show() logs one event.
        super.show();
        int machineType = AppHelper.getMachineType(getContext());
        Map<String,Object> mapData = new HashMap<>();
        // Machine types 2 and 8 get their own labels. Every other value, including unknown ones,
        // gets the "A4-大纸宽" label.
        mapData.put("moshi", (machineType == 2 ? "智能云盒" : (machineType==8?"惠普打印机":"A4-大纸宽")));
        EventTracker.getInstance().onEvent("文档打印_编辑文档_提示授权",mapData);
    }

}
