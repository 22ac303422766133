/*
 * Bottom sheet that lets the user pick a paper kind or width for one printer, passed in as a
 * DevInfo, and records the choice as an integer code through setA9576. onCreate reads a preference
 * flag, several PrintManager2 checks and AppHelper's machine type to set the labels and row
 * visibility. It then highlights the row whose code matches the device's current one. Each row's
 * click handler recolors the rows and writes the code to the passed DevInfo, to PrintManager2's
 * held device when the addresses match, to DeviceStore and to a CHROMA preference. It then reports
 * the code to the listener and dismisses.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogWidthClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * des:纸张类型/宽度选择
 */

public class MaterialWidthDialog extends BottomPopupView {

    /**
     * Optional callback. Every selection handler checks it for null, so without it the choice is
     * still saved but nobody is told.
     */
    private OnDialogWidthClickListener mListener;

    /**
     * Device whose code is shown and edited. The constructor calls isA9576() on it, so it must not
     * be null, and the click handlers change it in place.
     */
    private DevInfo devInfo;

    public MaterialWidthDialog(@NonNull Context context, DevInfo devInfo) {
        super(context);
        // Logs the code the device holds before any selection changes it.
        Logger2.d("MaterialWidthDialog devInfo isA9576 =  " + devInfo.isA9576());
        this.devInfo=devInfo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_material_width_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_width_5_7 = (TextView) findViewById(R.id.tv_width_5_7);
        TextView tv_width_7_7 = (TextView) findViewById(R.id.tv_width_7_7);
        LinearLayout llOne = (LinearLayout) findViewById(R.id.ll_width_one);
        TextView tvWidth77Black = (TextView) findViewById(R.id.tv_width_7_7_black);
        final LinearLayout llTwo = (LinearLayout) findViewById(R.id.ll_width_two);
        TextView tvWidth77TwoFace = (TextView) findViewById(R.id.tv_774);
        final TextView tv_width_10_7 = (TextView) findViewById(R.id.tv_width_10_7);
        final View line1=findViewById(R.id.line1);
        final View line2=findViewById(R.id.line2);
        final View line3=findViewById(R.id.line3);

        // Preference flag read with a default of false. When true on machine type 3, the rows keep
        // the 57/77/107mm width labels instead of paper-kind labels.
        boolean supportedName = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // A true result from isUnsupportedName shows the 107mm row and its divider. The
        // machine-type-3 paper-kind branch below hides them again either way.
        boolean supported = PrintManager2.getInstance().isUnsupportedName(devInfo.getName());
        // Only gates the machine type 3 branch. When false, type 3 matches none of the branches
        // and keeps the layout's own labels.
        boolean support = PrintManager2.getInstance().isCurrentModelSupported();

        tv_width_10_7.setVisibility(supported?View.VISIBLE:View.GONE);
        line3.setVisibility(supported?View.VISIBLE:View.GONE);

        final int machineType = AppHelper.getMachineType(getContext());

        // Labels are chosen per machine type. Any type other than 0, 1 or 3 keeps the layout text,
        // and only the 107mm visibility set above applies.
        if (support && machineType == 3){
            if (supportedName) {
                tv_width_5_7.setText("2寸纸：57mm");
                tv_width_7_7.setText("3寸纸：77mm");
                tv_width_10_7.setText("4寸纸：107mm");
            } else {
                // Paper-kind mode relabels the first rows and shows each one per device checks.
                // The ll_width_two group appears only for A40 series or Cmb590417 devices, and the
                // 107mm row is always hidden here.
                tv_width_5_7.setText("卷纸");
                tv_width_7_7.setText("黑标折叠纸");
                tvWidth77TwoFace.setText("分页纸");

                tv_width_5_7.setVisibility(PrintManager2.getInstance().isNotChromaDevice(devInfo)? View.VISIBLE : View.GONE);
                line1.setVisibility(PrintManager2.getInstance().isNotChromaDevice(devInfo)? View.VISIBLE : View.GONE);
                tv_width_7_7.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(devInfo)? View.VISIBLE : View.GONE);
                line2.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(devInfo)? View.VISIBLE : View.GONE);

                if (PrintManager2.getInstance().isA40Series() || PrintManager2.getInstance().isCmb590417Device()) {
                    llTwo.setVisibility(View.VISIBLE);
                } else {
                    llTwo.setVisibility(View.GONE);
                }

                tv_width_10_7.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
        }else if (machineType == 0){
            tv_width_5_7.setText("2寸纸：57mm");
            tv_width_7_7.setText("3寸纸：77mm");
            tv_width_10_7.setText("4寸纸：107mm");
        }else if (machineType == 1){
            //P10,P11特殊处理
            if (PrintManager2.getInstance().isP10OrP11Device() && PrintManager2.getInstance().isPrinterReady()){
                // Relabels only when the device is a P10 or P11 and the printer is ready;
                // otherwise type 1 keeps the layout text. The third row gets a label but stays
                // hidden.
                tv_width_5_7.setText("连续纸");
                tv_width_7_7.setText("间隙纸");
                tv_width_10_7.setText("黑标纸");
                tv_width_5_7.setVisibility(View.VISIBLE);
                tv_width_7_7.setVisibility(View.VISIBLE);
                tv_width_10_7.setVisibility(View.GONE);
            }
        }
        // A row starts highlighted when the stored code equals its own code: 0 here, 1, 3 and 4
        // for the next rows, and 2 or 3 for the 107mm row. For example, code 0 on machine type 0
        // gives this row c_black_e0 and the others c_black_4c. On any other type the pair is
        // c_orange_ff7539 and c_gray_99.
        tv_width_5_7.setTextColor(getContext().getResources().getColor(devInfo.isA9576()==0?machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539:machineType==0?R.color.c_black_4c:R.color.c_gray_99));
        tv_width_7_7.setTextColor(getContext().getResources().getColor(devInfo.isA9576()==1?machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539:machineType==0?R.color.c_black_4c:R.color.c_gray_99));
        tvWidth77Black.setTextColor(getContext().getResources().getColor(devInfo.isA9576()==3?machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539:machineType==0?R.color.c_black_4c:R.color.c_gray_99));
        tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(devInfo.isA9576()==4?machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539:machineType==0?R.color.c_black_4c:R.color.c_gray_99));
        // This row's code is 3 on old Cmb590417 devices and 2 otherwise, matching what its click
        // handler stores.
        tv_width_10_7.setTextColor(getContext().getResources().getColor(devInfo.isA9576()==(PrintManager2.getInstance().isOldCmb590417Device()? 3 : 2)?machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539:machineType==0?R.color.c_black_4c:R.color.c_gray_99));
        // Each row handler runs the same steps in order: recolor, sync the held current device,
        // update and persist this DevInfo, write the preference, notify, dismiss. This row stores
        // code 0.
        tv_width_5_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights this row and greys the other four, using the same color pair as the
                // initial highlight.
                tv_width_5_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539));
                tv_width_7_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77Black.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_10_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));

                //由于此操作会影响到之前的device,故做此处理
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                // PrintManager2 may hold a separate DevInfo for the same printer. Matching by
                // address keeps that object and its current code in step with this one. The held
                // device's address must not be null here, since equals is called on it.
                if (devInfo1 != null && devInfo1.getAddress().equals(devInfo.getAddress())) {
                    devInfo1.setA9576(0);
                    PrintManager2.getInstance().setCurrentA9576(0);
                }

                // The code is set before updateDeviceA9576 so the stored record carries the new
                // value.
                devInfo.setA9576(0);
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                // The preference key is CHROMA's key plus a suffix: "52" for P10/P11 devices, "47"
                // otherwise.
                if (PrintManager2.getInstance().isP10OrP11Device()){
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "52", 0);
                } else {
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 0);
                }
                // The listener receives the same code that was stored.
                if (mListener != null) {
                    mListener.onSureClick(0);
                }
                dismiss();
            }
        });
        // Same steps as the 57mm row, storing code 1.
        tv_width_7_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_width_5_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_7_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539));
                tvWidth77Black.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_10_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));

                //由于此操作会影响到之前的device,故做此处理
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                if (devInfo1 != null && devInfo1.getAddress().equals(devInfo.getAddress())) {
                    devInfo1.setA9576(1);
                    PrintManager2.getInstance().setCurrentA9576(1);
                }

                devInfo.setA9576(1);
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                if (PrintManager2.getInstance().isP10OrP11Device()){
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "52", 1);
                } else {
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 1);
                }
                if (mListener != null) {
                    mListener.onSureClick(1);
                }
                dismiss();
            }
        });
        // Same steps, but the code is 3 on old Cmb590417 devices and 2 otherwise.
        tv_width_10_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_width_5_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_7_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77Black.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_10_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539));

                //由于此操作会影响到之前的device,故做此处理
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                if (devInfo1 != null && devInfo1.getAddress().equals(devInfo.getAddress())) {
                    if (PrintManager2.getInstance().isOldCmb590417Device()) {
                        devInfo1.setA9576(3);
                        PrintManager2.getInstance().setCurrentA9576(3);
                    } else {
                        devInfo1.setA9576(2);
                        PrintManager2.getInstance().setCurrentA9576(2);
                    }

                }

                devInfo.setA9576(PrintManager2.getInstance().isOldCmb590417Device() ? 3 : 2);
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                // The old Cmb590417 case is checked first, so such a device writes 3 under "47"
                // even if it is also a P10/P11. A P10/P11 writes 2 under "52", and anything else
                // writes 2 under "47".
                if (PrintManager2.getInstance().isOldCmb590417Device()) {
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 3);
                } else if (PrintManager2.getInstance().isP10OrP11Device()) {
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "52", 2);
                } else {
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 2);
                }

                if (mListener != null) {
                    mListener.onSureClick(PrintManager2.getInstance().isOldCmb590417Device() ? 3 : 2);
                }
                dismiss();
            }
        });
        // The black-mark row stores code 3 and always writes the "47" preference, with no P10/P11
        // check.
        tvWidth77Black.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_width_5_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77Black.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539));
                tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_7_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_10_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));

                //由于此操作会影响到之前的device,故做此处理
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                if (devInfo1 != null && devInfo1.getAddress().equals(devInfo.getAddress())) {
                    devInfo1.setA9576(3);
                    PrintManager2.getInstance().setCurrentA9576(3);
                }

                devInfo.setA9576(3);
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 3);
                if (mListener != null) {
                    mListener.onSureClick(3);
                }
                dismiss();
            }
        });

        // Stores code 4, also always under the "47" suffix.
        tvWidth77TwoFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_width_5_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77Black.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tvWidth77TwoFace.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_e0:R.color.c_orange_ff7539));
                tv_width_7_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));
                tv_width_10_7.setTextColor(getContext().getResources().getColor(machineType==0?R.color.c_black_4c:R.color.c_gray_99));

                //由于此操作会影响到之前的device,故做此处理
                DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                if (devInfo1 != null && devInfo1.getAddress().equals(devInfo.getAddress())) {
                    devInfo1.setA9576(4);
                    PrintManager2.getInstance().setCurrentA9576(4);
                }

                devInfo.setA9576(4);
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", 4);
                if (mListener != null) {
                    mListener.onSureClick(4);
                }
                dismiss();
            }
        });

        // Cancel only dismisses; nothing is stored and the listener is not called.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnDialogSureClickListener(OnDialogWidthClickListener mListener) {
        this.mListener = mListener;
    }

}
