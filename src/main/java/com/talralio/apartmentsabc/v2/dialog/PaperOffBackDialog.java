/*
 * Lets the user pick a paper offset for a printer and saves the choice. initViews picks which
 * option views make up the buttons array, based on the connected device. An option's index in that
 * array, plus 2 on PC20 devices or plus 3 otherwise, gives the stored offset. setDevInfo must be
 * given a non-null device after initViews has built the array, because onClick writes to devInfo.
 * A click updates that device and also the connected device when their addresses match. It then
 * resends density, saves the device with DeviceStore, notifies the listener and dismisses.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.widget.listener.OnDialogSureClickListener;

import unnamed.BaseDialog;
import unnamed.DeviceStore;

public class PaperOffBackDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The device being edited; it stays null if setDevInfo is never called or only gets null.
     */
    public DevInfo devInfo;
    public OnDialogSureClickListener sureClickListener;
    /**
     * Array order is the offset mapping, so reordering or adding entries changes the values that
     * are saved and highlighted.
     */
    public TextView[] buttons;

    public PaperOffBackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        TextView tvZero = findViewById(R.id.tv_zero);
        TextView tvZeroPointFive = findViewById(R.id.tv_zero_point_five);
        TextView tvTemp = findViewById(R.id.tv_1_5);
        TextView tv2 = findViewById(R.id.tv_2);
        // On PC20 devices the extra zero option is shown and placed first, so tv_zero maps to 2
        // and tv_0_1 maps to 3.
        if(PrintManager2.getInstance().isPc20Device()){
            tvZero.setVisibility(View.VISIBLE);
            buttons = new TextView[]{tvZero,findViewById(R.id.tv_0_1),findViewById(R.id.tv_1),findViewById(R.id.tv_5),findViewById(R.id.tv_3),tvZeroPointFive,tvTemp};
        } else if(PrintManager2.getInstance().isA2FamilyConnected()&&!PrintManager2.getInstance().getDevInfo().getName().equalsIgnoreCase("WelveVio_A2")&&!PrintManager2.getInstance().getDevInfo().getName().startsWith("PPG_A2")&&!PrintManager2.getInstance().getDevInfo().getName().startsWith("PPG_P21")&&!PrintManager2.getInstance().getDevInfo().getName().startsWith("PPG_P20")&&!PrintManager2.getInstance().getDevInfo().getName().equalsIgnoreCase("WelveVio_A2+")){
            buttons = new TextView[]{findViewById(R.id.tv_0_1),findViewById(R.id.tv_1),findViewById(R.id.tv_5),findViewById(R.id.tv_3),tvZeroPointFive};
            tvTemp.setVisibility(View.GONE);
        } else if(PrintManager2.getInstance().hasExtraOffBackOption()){
            // tv2 is shown only in this branch and hidden in the last one; the first two branches
            // leave its visibility as the layout sets it.
            tv2.setVisibility(View.VISIBLE);
            buttons = new TextView[]{findViewById(R.id.tv_0_1),findViewById(R.id.tv_1),findViewById(R.id.tv_5),findViewById(R.id.tv_3),tvZeroPointFive,tvTemp,tv2};
        }else{
            buttons = new TextView[]{findViewById(R.id.tv_0_1),findViewById(R.id.tv_1),findViewById(R.id.tv_5),findViewById(R.id.tv_3),tvZeroPointFive,tvTemp};
            tv2.setVisibility(View.GONE);
        }
        int machineType = AppHelper.getMachineType(getContext());
        for (TextView button : buttons) {
            button.setOnClickListener(this);
            button.setTextColor(getContext().getResources().getColor(R.color.textColorGray));
        }
        ImageView ivMask = findViewById(R.id.iv_mask);
        // Machine type 1 picks the cat_bg2 mask and yellow highlights; any other type picks
        // dashu_bg and the theme color.
        ivMask.setImageResource(machineType == 1 ? R.mipmap.cat_bg2 : R.mipmap.dashu_bg);
        //关闭
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_paper_off_back;
    }

    public void setDevInfo(DevInfo devInfo) {
        // A null device leaves the previous devInfo and the button colors unchanged.
        if (null == devInfo)
            return;
        this.devInfo = devInfo;
        int currentOffBack = devInfo.getOffBackMM();
        int machineType = AppHelper.getMachineType(getContext());
        for (int i = 0; i < buttons.length; i++) {
            // The button is highlighted when its index maps to the stored offset. For example, on
            // a non-PC20 device with offset 5, index 2 is highlighted because 2+3 is 5.
            boolean isDark = (PrintManager2.getInstance().isPc20Device()?(i+2)==currentOffBack:(i+3)==currentOffBack);
            if (isDark) {
                buttons[i].setTextColor(getContext().getResources().getColor(machineType == 1 ? R.color.text_color_yellow : R.color.theme_color));
            } else {
                buttons[i].setTextColor(getContext().getResources().getColor(R.color.textColorGray));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int machineType = AppHelper.getMachineType(getContext());
        for (TextView button : buttons) {
            // All buttons are reset first, so only the clicked one stays highlighted.
            button.setTextColor(getContext().getResources().getColor(R.color.textColorGray));
        }
        boolean found = false;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == v.getId()) {
                buttons[i].setTextColor(getContext().getResources().getColor(machineType == 1 ? R.color.text_color_yellow : R.color.theme_color));
                if(PrintManager2.getInstance().isPc20Device()){
                    devInfo.setPaperOffBackMM(i+2);
                } else {
                    devInfo.setPaperOffBackMM(i+3);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            // A click on a view that is not in buttons saves nothing and keeps the dialog open.
            return;
        }
        DevInfo info = PrintManager2.getInstance().getDevInfo();
        // The connected device object gets the same offset, found by the same index mapping, and
        // only that device triggers a density resend.
        if (null != info && info.getAddress().equals(devInfo.getAddress())) {
            if(PrintManager2.getInstance().isPc20Device()) {
                for(int i =0; i < buttons.length; i++) {
                    if (buttons[i].getId() == v.getId()) {
                        info.setPaperOffBackMM(i +2);
                        break;
                    }
                }
            } else {
                for(int i =0; i < buttons.length; i++) {
                    if (buttons[i].getId() == v.getId()) {
                        info.setPaperOffBackMM(i +3);
                        break;
                    }
                }
            }
            PrintManager2.getInstance().setDensity(info.getOffBack(getContext()));
        }

        // The edited device is saved whether or not it is the connected one.
        DeviceStore.addDevice(getContext(), devInfo);
        if (null != sureClickListener)
            sureClickListener.onSureClick();
        dismiss();
    }

    public void setOnDialogSureClickListener(OnDialogSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }
}
