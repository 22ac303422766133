/*
 * Centered popup that asks whether to print the reverse side and reports the answer through
 * OnPrintListener.onPrint. The close id reports false and dismisses the popup; the finish id
 * reports true. Views are bound in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 设置是否需要打印反面
 */
public class CustomA4PrintReverseSidePopup extends CenterPopupView {
  @BindView(R.id.ll_vertical_tip)
   LinearLayout mLvVerticalTip;

  private OnPrintListener mListener;

  private Unbinder unbinder;

  /**
   * Set only by the three-argument constructor; with the two-argument one it stays false.
   */
  boolean isRotation;

  public CustomA4PrintReverseSidePopup(@NonNull Context context,
                                       OnPrintListener listener) {
    super(context);
    mListener = listener;
  }
  public CustomA4PrintReverseSidePopup(@NonNull Context context,
                                       boolean isRotation,
                                       OnPrintListener listener) {
    super(context);
    mListener = listener;
    this.isRotation=isRotation;
  }

  @Override
  public int getImplLayoutId() {
    return 2131558966;
  }

  @Override
  public int getMaxWidth() {
    // Allows the popup to be as wide as the app width XPopupUtils reports.
    return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
  }

  @OnClick({R.id.tv_close, R.id.tv_finish})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        if (mListener != null) {
          mListener.onPrint(false);
        }
        dismiss();
        break;
      case R.id.tv_finish:
        if (mListener != null) {
          mListener.onPrint(true);
          dismiss();
        }
        break;
    }
  }

  @Override
  public void onCreate() {
    // Binds the views marked with @BindView and @OnClick, which wires both click ids to onClick.
    unbinder = ButterKnife.bind(this);
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  /**
   * reverseSide is true for the finish id and false for the close id.
   */
  public interface OnPrintListener {
    void onPrint(boolean reverseSide);
  }
}
