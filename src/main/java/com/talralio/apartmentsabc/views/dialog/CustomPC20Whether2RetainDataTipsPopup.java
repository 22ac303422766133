/*
 * Centered popup asking whether to keep data. It highlights a phrase in its tips text and offers
 * cancel, retain and confirm buttons. Confirm reports position 1 to the OnSelectListener and
 * closes. Retain opens a CustomPC20NotRetainDataTipsPopup. This popup reports position 0 and
 * closes only when that nested popup selects position 1. Bindings made in onCreate are released in
 * onDismiss.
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
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.PopupBuilder;

/**
 * 是否保留数据提示弹窗
 */
public class CustomPC20Whether2RetainDataTipsPopup extends CenterPopupView {

  private OnSelectListener mListener;

  @BindView(R.id.tv_tips) TextView mTvTips;

  private Unbinder unbinder;

  public CustomPC20Whether2RetainDataTipsPopup(@NonNull Context context, OnSelectListener listener) {
    super(context);

    this.mListener = listener;
  }

  @Override
  public int getImplLayoutId() {
    return 2131560515;
  }

  @Override
  public int getMaxWidth() {
    return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    unbinder = ButterKnife.bind(this);

    // This uses mTvTips, which ButterKnife.bind has just filled, so it must stay after the bind
    // call.
    AppHelper.highlightMatch(mTvTips, "一键恢复", getResources().getColor(2131099871));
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

  @OnClick({R.id.btn_cancel, R.id.btn_retain, R.id.btn_confirm})
  public void onClick(View v) {
    switch (v.getId()){
      // Cancel dismisses without calling the listener.
      case R.id.btn_cancel:
        dismiss();
        break;
      // This popup stays open while the nested one is shown. Any nested selection other than 1
      // leaves it open.
      case R.id.btn_retain:
        CustomPC20NotRetainDataTipsPopup notRetainDataTipsPopup = new CustomPC20NotRetainDataTipsPopup(getContext(), new OnSelectListener() {
          @Override
          public void onSelect(int position, String text) {
            if (position == 1){
              if (mListener != null) {
                mListener.onSelect(0, "transferAdmin");
              }
              CustomPC20Whether2RetainDataTipsPopup.this.dismiss();
            }
          }
        });

        // The nested popup cannot be closed by touching outside or pressing back, and it shows no
        // shadow background.
        new PopupBuilder.Builder(getContext())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .asCustom(notRetainDataTipsPopup)
                .show();
        break;
      case R.id.btn_confirm:
        if (mListener != null) {
          mListener.onSelect(1, "Confirm");
        }
        dismiss();
        break;
    }
  }
}
