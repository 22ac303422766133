/*
 * Binds BoxScanActivity's title bar and scanner view to its fields, and sends clicks on the back
 * and album views to onViewClick; unbind clears the fields and the listeners. The two click views
 * have no field on the activity and are kept only here, so that unbind can remove their listeners.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talralio.apartmentsabc.R;

public class BoxScanActivity_ViewBinding implements Unbinder {
  private BoxScanActivity target;

  private View viewBackClick;

  private View viewAlbumClick;

  @UiThread
  public BoxScanActivity_ViewBinding(BoxScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxScanActivity_ViewBinding(final BoxScanActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", RelativeLayout.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.mQRCodeView, "field 'mQRCodeView'", ZXingView.class);
    // The message names only the method, because this view is looked up for its click handler and
    // has no field on the activity.
    view = Utils.findRequiredView(source, R.id.backClick, "method 'onViewClick'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumClick, "method 'onViewClick'");
    viewAlbumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxScanActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mQRCodeView = null;

    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewAlbumClick.setOnClickListener(null);
    viewAlbumClick = null;
  }
}
