/*
 * Connects PlpScanAddMieageActivity's fields to the views of its layout and routes clicks on the
 * address text and the back arrow to the activity's OnClickListener. Construction needs the
 * content view to exist already. unbind clears the five fields and both click listeners, and it
 * may run only once.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class PlpScanAddMieageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws when it finds it null.
   */
  private PlpScanAddMieageActivity target;

  /**
   * Click-target views are held here so unbind can detach their listeners without relying on the
   * activity's fields.
   */
  private View tvMieageAddressView;

  /**
   * The back arrow is bound only for its clicks and has no field in the activity, so this
   * reference is the only handle unbind has on it.
   */
  private View finishView;

  @UiThread
  public PlpScanAddMieageActivity_ViewBinding(PlpScanAddMieageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlpScanAddMieageActivity_ViewBinding(final PlpScanAddMieageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", RelativeLayout.class);
    target.mImgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'mImgFlash'", ImageView.class);
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", ImageView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'mScanView'", ScanView.class);
    // The address text is both a field and a click target, so it is found once and then
    // type-checked for the field.
    view = Utils.findRequiredView(source, R.id.tv_mieage_address, "field 'tvMieageAddress' and method 'OnClickListener'");
    target.tvMieageAddress = Utils.castView(view, R.id.tv_mieage_address, "field 'tvMieageAddress'", TextView.class);
    tvMieageAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_arrow, "method 'OnClickListener'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlpScanAddMieageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImgFlash = null;
    target.mImgAlbum = null;
    target.mScanView = null;
    target.tvMieageAddress = null;

    // Detaching both listeners removes the references to the activity that the view tree held
    // through them.
    tvMieageAddressView.setOnClickListener(null);
    tvMieageAddressView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
