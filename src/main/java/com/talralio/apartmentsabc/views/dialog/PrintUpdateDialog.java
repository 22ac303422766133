/*
 * Offers a cancel choice on the left and an update choice on the right. Both buttons log the same
 * tracking event with a status value and a machine-type label, then close. Only the right button
 * notifies the listener, with true. dismiss() drops the listener, so a caller must set it again
 * before each showing that needs a callback.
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

public class PrintUpdateDialog extends BaseDialog {
    public OnCustomItemClickListener<Boolean> listener;

    public PrintUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The back key and outside touches cannot close it; the two buttons or code calling
        // dismiss() do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_dialog_double_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                int machineType = AppHelper.getMachineType(getContext());
                Map<String, Object> params = new HashMap<>();
                params.put("zhuangtai", "取消");
                // The label follows the machine type: 2 gives the first label, 8 the second, and
                // any other value the third. The status value is the only difference between the
                // two buttons' events.
                params.put("moshi", machineType==2 ? "智能云盒" : machineType == 8 ? "惠普打印机" : "A4-大纸宽");
                EventTracker.getInstance().track("文档打印_编辑文档_更新文档", params);
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_double_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                int machineType = AppHelper.getMachineType(getContext());
                Map<String, Object> params = new HashMap<>();
                params.put("zhuangtai", "更新");
                params.put("moshi", machineType==2 ? "智能云盒" : machineType == 8 ? "惠普打印机" : "A4-大纸宽");
                EventTracker.getInstance().track("文档打印_编辑文档_更新文档", params);
                // The listener is called before dismiss(), which matters because dismiss() clears
                // it.
                if (listener != null) {
                    listener.onCustomItemClick(true);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, presses can no longer reach the old listener until
        // setOnCustomItemClickListener is called again.
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hint_update;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is set to the first element of ScreenUtils.getScreenSize and the window is
            // centred before super.show().
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
