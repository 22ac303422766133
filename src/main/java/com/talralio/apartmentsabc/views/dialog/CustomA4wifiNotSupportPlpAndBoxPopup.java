/*
 * A full-width popup whose confirm button closes it. Views are bound in onCreate, which wires the
 * button, and the binding is released in onDismiss.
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

public class CustomA4wifiNotSupportPlpAndBoxPopup extends CenterPopupView {

  private Unbinder unbinder;
  private OnClickListener mListener;

  public interface OnClickListener {

    void onConnect();
  }

  public CustomA4wifiNotSupportPlpAndBoxPopup(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_custom_a4wifi_not_support_plp;
  }

  @Override
  public int getMaxWidth() {
    return XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    // Binding here is what connects btn_confirm to onClick.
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

  @OnClick({R.id.btn_confirm})
  public void onClick(View view) {
    // btn_confirm is the only wired view, and it just dismisses.
    switch (view.getId()) {
      case R.id.btn_confirm:
        dismiss();
        break;
      default:
        break;
    }
  }

}
