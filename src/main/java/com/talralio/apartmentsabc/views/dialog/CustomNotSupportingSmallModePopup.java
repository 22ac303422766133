/*
 * Shows a centered popup telling the user the current printer model is not supported here, with a
 * single confirm button. Both the message and the confirm action depend on the same test: a
 * label-printer check matches and a LabelActivity is open in the activity stack. The test is
 * repeated when the button is pressed, so the branch taken reflects the state at that moment.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ActivityStack;
import unnamed.ClickUtils;

public class CustomNotSupportingSmallModePopup extends CenterPopupView {

    public CustomNotSupportingSmallModePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_notsupport_smallmode_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView mTvTipsContent = findViewById(R.id.tvTipsContent);
        // In the label-printer case the text says label printing is unsupported. Otherwise the
        // user is told to return to the home screen and switch from small to large paper width
        // before connecting.
        if ((PrintManager2.getInstance().isLabelPrinterModel() || PrintManager2.getInstance().isLabelPrinterVariant() || PrintManager2.getInstance().isLabelPrinterSeries()) && ActivityStack.getInstance().findActivity(LabelActivity.class) != null) {
            mTvTipsContent.setText("该机型不支持标签打印功能");
        } else {
            mTvTipsContent.setText("该机型不支持在【小纸宽模式】下连接，请返回App首页，切换至【大纸宽模式】，再连接设备");
        }

        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClickForId(R.id.tvConfirm)) {
                    return;
                }
                if ((PrintManager2.getInstance().isLabelPrinterModel() || PrintManager2.getInstance().isLabelPrinterVariant() || PrintManager2.getInstance().isLabelPrinterSeries()) && ActivityStack.getInstance().findActivity(LabelActivity.class) != null) {
                    dismiss();
                } else {
                    // Outside the device list screen, Flutter pages are told to finish and the
                    // native stack returns to Main6Activity before the popup closes.
                    if (!(getContext() instanceof DeviceAll6Activity)){
                        FlutterBoost.instance().sendEventToFlutter("finishAll",null);
                        ActivityStack.getInstance().returnTo(Main6Activity.class);
                    }

                    dismiss();
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

    }
}
