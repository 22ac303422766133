/*
 * Lets the user pick a print mode (graphic-text or text) and a density (low, normal or high) for
 * the current device and save them remotely. onCreate binds views, creates the API client and
 * preselects buttons from values stored per device serial. Clicks only toggle selected states, and
 * those states are the sole record of the choice. Save reads them back, sends them through
 * Pc20Api, and on success stores them under the same per-serial keys and notifies the listener
 * with true.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class CustomPC20PrintSettingPopup extends CenterPopupView {
    @BindView(R.id.tv_graphic_text_mode)
    TextView tvGraphicTextMode;
    @BindView(R.id.tv_text_mode)
    TextView tvTextMode;
    @BindView(R.id.tv_density_low)
    TextView tvDensityLow;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private OnCustomItemClickListener<Boolean> mListener;

    public CustomPC20PrintSettingPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Created in onCreate, so the save branch of onClick depends on onCreate having run first.
     */
    private Pc20Api mPc20Api;
    private Unbinder mUnbinder;
    // 0:低  1:正常  2:高
    private int chroma;
    // 打印模式 1：图文  2：文字
    private int mPrintModel;

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_pc20_print_setting;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.close, R.id.tv_graphic_text_mode, R.id.tv_text_mode, R.id.tv_density_low, R.id.tv_normal, R.id.tv_high, R.id.tv_save})
    public void onClick(View view) {
        // ClickUtils.isFastClick drops rapid repeat taps, on top of the debouncing done by the
        // generated binding.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_graphic_text_mode:
                // Mode and density each act as a radio group: every case selects one button of its
                // group and clears the others, which save relies on when reading the state back.
                tvGraphicTextMode.setSelected(true);
                tvTextMode.setSelected(false);
                break;
            case R.id.tv_text_mode:
                tvGraphicTextMode.setSelected(false);
                tvTextMode.setSelected(true);
                break;
            case R.id.tv_density_low:
                tvDensityLow.setSelected(true);
                tvNormal.setSelected(false);
                tvHigh.setSelected(false);
                break;
            case R.id.tv_normal:
                tvDensityLow.setSelected(false);
                tvNormal.setSelected(true);
                tvHigh.setSelected(false);
                break;
            case R.id.tv_high:
                tvDensityLow.setSelected(false);
                tvNormal.setSelected(false);
                tvHigh.setSelected(true);
                break;
            case R.id.tv_save:
                // The device is read fresh from preferences on each save, using the stored child
                // id (default -1).
                long mChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                DevInfo currentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
                // When there is no stored device or its user_bind is 0, save does nothing: the
                // popup stays open and no loading indicator appears.
                if (currentDeviceInfo != null && currentDeviceInfo.getUser_bind() != 0) {
                    int print_density;//dpi浓度档次 0:低档 1:中档 2:高档
                    // Low wins, then high, and anything else counts as normal. For example, a
                    // stored density of 5 selects no button in onCreate, and save then sends 1.
                    if (tvDensityLow.isSelected()) {
                        print_density = 0;
                    } else if (tvHigh.isSelected()) {
                        print_density = 2;
                    } else {
                        print_density = 1;
                    }
                    int print_mode;// 打印模式 1：图文  2：文字
                    // Text mode maps to 2 and everything else to 1, so with neither button
                    // selected, graphic-text is saved.
                    if (tvTextMode.isSelected()) {
                        print_mode = 2;
                    } else {
                        print_mode = 1;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("moshi", tvTextMode.isSelected() ? "文字" : "图文");
                    map.put("nongdu", tvDensityLow.isSelected() ? "低" : (tvHigh.isSelected() ? "高" : "中"));
                    map.put("xinghao","蓝牙版");
                    EventTracker.getInstance().trackEvent("拍印机_打印设置_保存", map);
                    ((Main6Activity) getContext()).showLoading(false);
                    // print_density and print_mode are assigned in branches, so they are not
                    // effectively final; these copies let the anonymous callback capture them.
                    int finalPrint_density = print_density;
                    int finalPrint_mode = print_mode;
                    // The two trailing zeros are passed as they are. getContext must be a
                    // Main6Activity here and in the callback, where casts sit in a try that only
                    // prints exceptions. The callback shows the message and hides the loading
                    // indicator for either outcome, but stores the settings and closes only on
                    // success, so a failure leaves the popup open for another try.
                    mPc20Api.setPrintSettings(currentDeviceInfo.getSn(), print_density, print_mode, 0, 0, new OnPc20CommonListener() {
                        @Override
                        public void onPC20DeviceSettingsCallback(boolean success, String message) {
                            try {
                                ((Main6Activity) getContext()).showToast(message);
                                ((Main6Activity) getContext()).disLoading();
                                if (success) {
                                    // Keys are the SPKey prefix plus the serial, the same keys
                                    // onCreate reads, so the next opening preselects what was just
                                    // saved.
                                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + currentDeviceInfo.getSn(), finalPrint_density);
                                    PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + currentDeviceInfo.getSn(), finalPrint_mode);
                                    if (mListener != null) mListener.onCustomItemClick(true);
                                    dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        mPc20Api = new Pc20Api(getContext());
        // With no stored device, deviceSn falls back to an empty string. Both reads then default
        // to 1, selecting normal density and graphic-text mode unless a value is stored under
        // those keys.
        long mChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo currentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
        String deviceSn = currentDeviceInfo != null ? currentDeviceInfo.getSn() : "";
        chroma = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + deviceSn, 1);
        mPrintModel = PreferenceStore.getInt(getContext(), SPKey.TEXTMODE.getKey() + deviceSn, 1);
        tvDensityLow.setSelected(chroma == 0);
        tvNormal.setSelected(chroma == 1);
        tvHigh.setSelected(chroma == 2);
        tvGraphicTextMode.setSelected(mPrintModel == 1);
        tvTextMode.setSelected(mPrintModel == 2);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbind nulls the bound TextViews, so no code touching them may run after dismissal.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
