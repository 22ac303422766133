/*
 * Asks the user to confirm unbinding the Wi-Fi A4 printer saved in preferences, with a longer
 * warning when isManage is set. One clickable view only closes the popup; the other sends the
 * unbind request through A4WifiClient with the saved serial number. On success it shows a toast,
 * passes position 1 and the text Confirm to the caller's listener, and closes. On error it only
 * shows a toast and stays open.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ToastUtils;
import unnamed.PreferenceStore;

public class CustomA4WifiUnbindPopup extends CenterPopupView {

  @BindView(R.id.tvHintContent)
  TextView tvHintContent;
  private Unbinder unbinder;
  private OnSelectListener mListener;
  private boolean isManage;

  public CustomA4WifiUnbindPopup(@NonNull Context context, boolean isManage, OnSelectListener listener) {
    super(context);
    mListener = listener;
    this.isManage = isManage;
  }

  /**
   * Static accessor through which the anonymous unbind callback reaches the listener.
   */
  public static OnSelectListener getListener(CustomA4WifiUnbindPopup popup) {
    return popup.mListener;
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_custom_a4wifi_unbind;
  }

  @Override
  public int getMaxWidth() {
    return XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    unbinder = ButterKnife.bind(this);

    String content = "解除绑定后将不能远程使用打印机\n是否解除绑定？";
    // isManage selects the warning that the remote print group will be dissolved.
    if (isManage) {
      content = "因为你是管理员，解绑后远程打印组成员\n将自动解散，不能远程使用打印机\n是否解除绑定？";
    }
    tvHintContent.setText(content);
  }

  @Override
  public void onShow() {
    super.onShow();

  }

  @Override
  public void onDismiss() {
    super.onDismiss();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick({2131366531, 2131366635})
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131366531: {
        dismiss();
        break;
      }
      case 2131366635: {
        // The serial number comes from the device info saved under KEY_A4_WIFI_DEVICE_INFO, read
        // at the moment of the tap.
        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(),
            "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        A4WifiClient a4WifiClient = new A4WifiClient(getContext());
        a4WifiClient.unbindWifiDevice(devInfo.getSerialNo(), "", new IA4WifiApi() {
          @Override
          public void onA4WifiErrorCallback(String msg) {
            // An empty error message falls back to a default failure text, and the popup stays
            // open.
            ToastUtils.showToast(TextUtils.isEmpty(msg) ? "解绑失败" : msg);
          }

          @Override
          public void onUnbindWifiDeviceCallback(String msg) {
            // An empty success message falls back to a default text; the listener may be null, so
            // it is checked before onSelect is called.
            ToastUtils.showToast(TextUtils.isEmpty(msg) ? "解绑成功" : msg);
            if (getListener(CustomA4WifiUnbindPopup.this) != null) {
              getListener(CustomA4WifiUnbindPopup.this).onSelect(1, "Confirm");
            }
            dismiss();
          }
        });

        break;
      }
      default:
        break;
    }
  }
}
