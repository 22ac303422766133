/*
 * Print-settings popup for the current device. onCreate binds the views, builds a Pc20Api, and
 * selects one of three density labels from the density stored under the device's serial number.
 * Density taps switch the selection, and row taps toggle their switches locally. Save reloads the
 * current device, logs an analytics event, shows loading, and sends the settings through
 * setPrintSettings. On success it stores the density, tells the listener true and closes. Cancel
 * closes without saving, and onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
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

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

/**
 * 打印设置
 */
public class CustomPC20WifiPrintSettingPopup extends CenterPopupView {

  private OnCustomItemClickListener<Boolean> mListener;
  private Unbinder mUnbinder;
  private Pc20Api mPc20Api;

  @BindView(R.id.switch_print_answer)
  Switch switchPrintAnswer;
  @BindView(R.id.switch_print_review_num)
  Switch switchPrintReviewNum;
  @BindView(R.id.switch_remove_pen)
  Switch switchRemovePen;
  @BindView(R.id.switch_save_wrong)
  Switch switchSaveWrong;

  //浓度
  @BindView(R.id.tv_density_low)
  TextView tvDensityLow;
  @BindView(R.id.tv_normal)
  TextView tvNormal;
  @BindView(R.id.tv_high)
  TextView tvHigh;

  /**
   * Density level: 1 is low, 2 normal, 3 high. It stays 2 when no device info is stored.
   */
  private int chroma = 2;

  public CustomPC20WifiPrintSettingPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
    super(context);
    this.mListener = listener;
  }

  @Override
  public int getImplLayoutId() {
    return 2131560518;
  }

  @Override
  public int getMaxHeight() {
    return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .75f);
  }

  @Override
  public int getMaxWidth() {
    return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
  }


  @Override
  public void onCreate() {
    super.onCreate();

    mUnbinder = ButterKnife.bind(this);

    mPc20Api = new Pc20Api(getContext());

    // The current device is stored under a key suffixed with the child id. With no saved child id
    // the default -1 is used, so the key ends in -1.
    long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
    if(devInfo != null){
      // Density is kept per device, under the CHROMA key plus the serial number, defaulting to 2.
      chroma = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + devInfo.getSn(), 2);
    }
    // A stored 1, 2 or 3 selects exactly one label. Any other value selects none, and save then
    // sends 2.
    tvDensityLow.setSelected(chroma == 1);
    tvNormal.setSelected(chroma == 2);
    tvHigh.setSelected(chroma == 3);
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  @Override
  public void onDismiss() {
    super.onDismiss();

    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @OnClick({R.id.btn_cancel, R.id.tv_density_low, R.id.tv_normal, R.id.tv_high, R.id.ll_print_answer, R.id.ll_print_review_num,
          R.id.ll_remove_pen, R.id.ll_save_wrong, R.id.btn_save})
  public void onClick(View view) {
    // ClickUtils.isFastClick filters fast repeat taps for every button, save included.
    if (ClickUtils.isFastClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_density_low: //浓度
        // The three labels act as a single choice: each case selects one and clears the other two.
        tvDensityLow.setSelected(true);
        tvNormal.setSelected(false);
        tvHigh.setSelected(false);
        break;
      case R.id.tv_normal: //浓度
        tvDensityLow.setSelected(false);
        tvNormal.setSelected(true);
        tvHigh.setSelected(false);
        break;
      case R.id.tv_high: //浓度
        tvDensityLow.setSelected(false);
        tvNormal.setSelected(false);
        tvHigh.setSelected(true);
        break;
      case R.id.ll_print_answer: //打印参考答案
        // Tapping a row flips its switch. Nothing is sent or stored until save.
        switchPrintAnswer.setChecked(!switchPrintAnswer.isChecked());
        break;
      case R.id.ll_print_review_num: //打印复习题编号
        switchPrintReviewNum.setChecked(!switchPrintReviewNum.isChecked());
        break;
      case R.id.ll_remove_pen:
        switchRemovePen.setChecked(!switchRemovePen.isChecked());
        break;
      case R.id.ll_save_wrong: //错题保存
        switchSaveWrong.setChecked(!switchSaveWrong.isChecked());
        break;
      case R.id.btn_save:
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
        // Saving requires a stored device whose user_bind is non-zero. Otherwise it returns
        // silently, before loading is shown.
        if (devInfo == null || devInfo.getUser_bind() == 0) { //未绑定
          return;
        }
        // Example: low selected gives 1, high gives 3, and normal, or no selection, gives 2.
        int density = tvDensityLow.isSelected() ? 1 : (tvHigh.isSelected() ? 3 : 2);

        Map<String, Object> params = new HashMap<>();
        // The analytics values mirror the same selection: low, high or medium density, and on or
        // off for the wrong-question and review-number switches.
        params.put("nongdu", tvDensityLow.isSelected() ? "低" : (tvHigh.isSelected() ? "高" : "中"));
        params.put("baocun", switchSaveWrong.isChecked() ? "开" : "关");
        params.put("bianhao", switchPrintReviewNum.isChecked() ? "开" : "关");
        params.put("xinghao", "WiFi版");
        EventTracker.getInstance().trackEvent("拍印机_打印设置_保存", params);

        ((Main6Activity) getContext()).showLoading(false);

        // The context must be a Main6Activity, since it is cast for loading and toasts. The call
        // sends the serial number, the density, -1, and 1 or 0 for the save-wrong and
        // review-number switches.
        mPc20Api.setPrintSettings(devInfo.getSn(), density, -1, switchSaveWrong.isChecked() ? 1 : 0,
            switchPrintReviewNum.isChecked() ? 1 : 0,
            new OnPc20CommonListener() {
              @Override
              public void onPC20DeviceSettingsCallback(boolean success, String message) {
                // The toast and hiding the loading happen for both outcomes. Only success stores
                // the density, notifies the listener and closes, so a failure leaves the popup
                // open to retry. Any exception here is printed and swallowed.
                try {
                  ((Main6Activity) getContext()).showToast(message);
                  ((Main6Activity) getContext()).disLoading();
                  if (success) {
                    // density and devInfo were captured at click time, so the stored value matches
                    // what was sent even if the labels change before the callback.
                    PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + devInfo.getSn(), density);

                    if (mListener != null) {
                      mListener.onCustomItemClick(true);
                    }
                    CustomPC20WifiPrintSettingPopup.this.dismiss();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
        break;
      case R.id.btn_cancel:
        // Cancel discards unsaved toggles and changes no stored value.
        dismiss();
        break;
    }
  }
}
