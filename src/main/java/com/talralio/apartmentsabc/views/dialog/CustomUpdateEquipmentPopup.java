/*
 * Shows a centered popup with a firmware update's content text and two actions: one opens the
 * equipment upgrade screen for that FirmwareData, and the other only closes the popup. The data
 * comes in through the constructor or setUpdateInfo. onCreate looks up the three text views, fills
 * the remark and wires both clicks, and onShow fills the remark again, so a bean set after
 * creation appears on the next show. A null bean gives an empty remark.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.widget.dialog.BaseXPopupCenterView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CustomUpdateEquipmentPopup extends BaseXPopupCenterView {

    private TextView tvRemark, tvUpdate, tv_no_update;
    /**
     * May be null; every read checks it, and the update action hands it as it stands to
     * EquipmentUpgradeActivity.launch.
     */
    private FirmwareData updateBean;


    public CustomUpdateEquipmentPopup(@NonNull Context context, FirmwareData bean) {
        super(context);
        this.updateBean = bean;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560413;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 65% of XPopupUtils.getScreenHeight for this context, truncated to int. For example, 2000
        // gives 1300.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.65);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        tvRemark = findViewById(2131368360);
        tvUpdate = findViewById(2131368568);
        tv_no_update = findViewById(2131368252);
        tvRemark.setText(updateBean != null ? updateBean.getContent() : "");
        tvRemark.setText(updateBean != null ? updateBean.getContent() : "");
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtils.isFastDoubleClick reports the tap as a repeat, so
                // a repeat starts no second launch.
                if (ClickUtils.isFastDoubleClick(v)) return;
                EquipmentUpgradeActivity.launch(getContext(), updateBean);
                CustomUpdateEquipmentPopup.this.dismiss();
            }
        });

        tv_no_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                CustomUpdateEquipmentPopup.this.dismiss();
            }
        });

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        // tvRemark stays null until onCreate has looked it up, so a show before creation skips the
        // refresh instead of failing.
        if (tvRemark != null) {
            tvRemark.setText(updateBean != null ? updateBean.getContent() : "");
        }
    }

    /**
     * Only stores the bean; the remark text changes at the next onShow, not at once.
     */
    public void setUpdateInfo(FirmwareData bean) {
        this.updateBean = bean;
    }

}
