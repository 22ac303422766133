/*
 * Bottom sheet explaining how to print the device info code for scanning, styled by AppHelper's
 * machine type. onCreate picks the background, image and image gravity for types 1 and 3 versus
 * all other types. It then builds the tip text from HTML font segments and wires the dismiss
 * button.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ScanTipDialog extends BottomPopupView {

    public ScanTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_scan_tip;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_tip_content);
        ImageView img = (ImageView) findViewById(R.id.img_tip);
        int machineType = AppHelper.getMachineType(getContext());

        // Types 1 and 3 share the p10 background, while the image differs for type 1, type 3 and
        // every other type. For example, type 0 gets ic_device_info on ic_conversion_bg.
        layout.setBackgroundResource(machineType == 1 || machineType == 3 ? R.drawable.ic_conversion_bg_p10 : R.drawable.ic_conversion_bg);
        img.setImageResource(machineType==1?R.mipmap.ic_p10_device_info: machineType == 3 ? R.mipmap.ic_scan_paper : R.mipmap.ic_device_info);
        // 这两种机型的图片居中显示
        if (machineType == 1 || machineType == 3) {
            // Requires the image's layout params to be LinearLayout.LayoutParams. setLayoutParams
            // is called so the changed gravity is applied.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            params.gravity=Gravity.CENTER;
            img.setLayoutParams(params);
        }

        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        // Only the last segment's color varies, with one value for type 1, one for type 3 and one
        // for all others.
        tvTip.setText(Html.fromHtml("<font color=\"#4C4C4C\";size:14px;>打印机开机后，</font>" +
                "<font color=\"#FF7539\";size:14px;>双击</font>" +
                "<font color=\"#4C4C4C\";size:14px;>开机键打印设备信息</font>" +
                "<font color="+(machineType==1?"\"#2ED7AE\"":machineType==3?"\"#3DDD99\"":"\"#27D86D\"")+";size:14px;>二维码/条形码</font>"

        ));

        // Tapping tv_known just closes the sheet.
        findViewById(R.id.tv_known).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
