/*
 * Connects an IdCardScanActivity to its layout in the style of ButterKnife's generated bindings.
 * The constructor looks up the title bar, flash icon, album icon and scan view by id and stores
 * them in the activity's fields. It then sends clicks on the back layout to the activity's
 * OnClickListener through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

import me.devilsen.czxing.view.ScanView;

public class IdCardScanActivity_ViewBinding implements Unbinder {
  private IdCardScanActivity target;

  private View selectPhotosView;

  @UiThread
  public IdCardScanActivity_ViewBinding(IdCardScanActivity target) {
    // Using the window's decor view lets this form search the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardScanActivity_ViewBinding(final IdCardScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", RelativeLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", ImageView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
    view = Utils.findRequiredView(source, R.id.title_back_layout, "method 'OnClickListener'");
    // The view is kept so that unbind can remove its listener later.
    selectPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardScanActivity target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImgFlash = null;
    target.mImgAlbum = null;
    target.mScanView = null;

    selectPhotosView.setOnClickListener(null);
    selectPhotosView = null;
  }
}
