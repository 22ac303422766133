/*
 * Centered exit-confirmation popup whose two buttons are wired through ButterKnife in onCreate.
 * The close button only dismisses. The other button first passes true to the listener and then
 * dismisses. Both go through one click handler that drops fast repeat taps.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

/**
 * 配网退出弹窗
 */
public class CustomPC20WIfConfigExitPopup extends CenterPopupView {

  private OnCustomItemClickListener<Boolean> mListener;

  private Unbinder unbinder;

  public CustomPC20WIfConfigExitPopup(@NonNull Context context,
      com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener<Boolean> mListener) {
    super(context);
    this.mListener = mListener;
  }

  @Override
  public int getImplLayoutId() {
    return 2131560517;
  }

  @Override
  public int getMaxWidth() {
    return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Binding attaches onViewClick to both buttons, and the returned Unbinder is kept in unbinder.
    unbinder = ButterKnife.bind(this);
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
  }

  @OnClick({R.id.close_btn, 2131366838})
  public void onViewClick(View view) {
    // Taps that ClickUtils.isFastClick reports as too quick are dropped before any listener call
    // or dismissal.
    if (ClickUtils.isFastClick(view)) {
      return;
    }
    switch (view.getId()){
      case R.id.close_btn:
        break;
      case 2131366838:
        if (mListener != null){
          mListener.onCustomItemClick(true);
        }
        break;
      // An id other than the two bound ones returns without dismissing.
      default:
        return;
    }
    dismiss();
  }
}
