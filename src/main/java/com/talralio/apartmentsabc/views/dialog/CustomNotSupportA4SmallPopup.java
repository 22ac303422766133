/*
 * Shows the A4-small notice layout in a full-width centered popup and closes it when its one
 * button is pressed. ButterKnife binds the button in onCreate, and the generated binding then
 * routes its clicks to onKnowClick.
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

import unnamed.ClickUtils;

public class CustomNotSupportA4SmallPopup extends CenterPopupView {

 private Unbinder unbinder;

 public CustomNotSupportA4SmallPopup(@NonNull Context context ) {
  super(context);
 }

 @Override
 public int getImplLayoutId() {
  return R.layout.dialog_not_support_a4_small;
 }

 @Override
 public int getMaxWidth() {
  return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
 }

 @Override
 public void onCreate() {
  super.onCreate();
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

 @OnClick({2131366630})
 public void onKnowClick(View view) {
  // A tap that ClickUtils.isFastClick flags returns before the id check, so that tap does not
  // dismiss the popup.
  if (ClickUtils.isFastClick(view)) return;
  if (view.getId() == 2131366630) {
   dismiss();
  }
 }

}
