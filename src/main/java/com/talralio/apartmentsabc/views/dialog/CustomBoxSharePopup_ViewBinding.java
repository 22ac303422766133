/*
 * Wires CustomBoxSharePopup to its layout. The two-argument constructor looks up the image and
 * label views, stores them in the popup's fields, and gives each of the five buttons a
 * DebouncingOnClickListener that forwards the tap to the popup's onClick. Each clickable view is
 * kept in a field so that unbind can remove its listener later. unbind works only once: it clears
 * the popup's fields, the listeners and its own references.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxSharePopup_ViewBinding implements Unbinder {
  private CustomBoxSharePopup target;

  private View cancelView;

  private View shareQqView;

  private View shareWechatView;

  private View shareDingdingView;

  private View saveLocalView;

  @UiThread
  public CustomBoxSharePopup_ViewBinding(CustomBoxSharePopup target) {
    // The popup itself is used as the root in which the view IDs are searched.
    this(target, target);
  }

  @UiThread
  public CustomBoxSharePopup_ViewBinding(final CustomBoxSharePopup target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the ID is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mImgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'mImgHint'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // All five buttons forward to the same onClick, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wx, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_dingding, "method 'onClick'");
    shareDingdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_local, "method 'onClick'");
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBoxSharePopup target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHint = null;
    target.mTvDeviceName = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // released popup.
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareDingdingView.setOnClickListener(null);
    shareDingdingView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
  }
}
