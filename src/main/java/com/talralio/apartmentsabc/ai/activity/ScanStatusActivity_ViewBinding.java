/*
 * Fills the four view fields of a ScanStatusActivity from a view tree and clears them again.
 * findRequiredViewAsType looks up each id under source and casts the view to the field's type, and
 * the quoted field name goes into its error text. unbind works once; a second call throws because
 * target is already null.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanStatusActivity_ViewBinding implements Unbinder {
  private ScanStatusActivity target;

  @UiThread
  public ScanStatusActivity_ViewBinding(ScanStatusActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanStatusActivity_ViewBinding(ScanStatusActivity target, View source) {
    this.target = target;

    target.mImgClose = Utils.findRequiredViewAsType(source, 2131362958, "field 'mImgClose'", ImageView.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, 2131363019, "field 'mImgFlash'", ImageView.class);
    target.mImgAlbum = Utils.findRequiredViewAsType(source, 2131362890, "field 'mImgAlbum'", ImageView.class);
    target.mZXingView = Utils.findRequiredViewAsType(source, 2131368820, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mImgFlash = null;
    target.mImgAlbum = null;
    target.mZXingView = null;
  }
}
