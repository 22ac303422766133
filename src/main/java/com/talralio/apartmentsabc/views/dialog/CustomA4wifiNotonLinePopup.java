/*
 * A full-width popup whose cancel and confirm buttons both just close it. Views are bound in
 * onCreate and the binding is released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 未在线弹窗
 */
public class CustomA4wifiNotonLinePopup extends CenterPopupView {

  private Unbinder unbinder;

  public CustomA4wifiNotonLinePopup(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_custom_a4wifi_not_on_line;
  }

  @Override
  public int getMaxWidth() {
    return XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    // Binding here connects both buttons to onClick.
    unbinder = ButterKnife.bind(this);
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
    // Guarded because the binder exists only after onCreate has run.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick({R.id.btn_cancel, R.id.btn_confirm})
  public void onClick(View view) {
    switch (view.getId()) {
      // Both ids fall through to the same dismiss, so the two buttons behave alike.
      case R.id.btn_cancel:
      case R.id.btn_confirm:
        dismiss();
        break;
      default:
        break;
    }
  }

}
