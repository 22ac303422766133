/*
 * Shows the HP-not-supported layout in a full-width centered popup, closed by the button whose id
 * is 2131367032. onCreate binds the views with ButterKnife and onDismiss releases that binding, so
 * the button's clicks reach onClick only between those two callbacks.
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

public class CustomNotSupportHpPopup extends CenterPopupView {

 private OnClickListener mListener;

 private Unbinder unbinder;

 public CustomNotSupportHpPopup(@NonNull Context context ) {
  super(context);
 }

 @Override
 public int getImplLayoutId() {
  return R.layout.dialog_not_support_hp;
 }

 @Override
 public int getMaxWidth() {
  return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
 }

 @Override
 public void onCreate() {
  unbinder = ButterKnife.bind(this);
 }

 @Override
 public void onShow() {
  super.onShow();
 }

 @Override
 public void onDismiss() {
  super.onDismiss();
  // The check skips unbinding when onCreate has not set unbinder.
  if(unbinder!=null){
   unbinder.unbind();
  }
 }

 @OnClick({2131367032})
 public void onClick(View view) {
  if (view.getId() == 2131367032) {
   dismiss();
  }
 }

 public interface OnClickListener {
  /** 按钮点击事件 */
  void onConnect();
 }
}
