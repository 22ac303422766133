/*
 * Binds ScanResultActivity's view fields to views under a root view, which defaults to the
 * window's decor view. It also routes clicks on the controller layout to hideControlView. unbind
 * sets every field back to null and removes that listener, and it may run only once after
 * construction.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View viewShowController;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ll_scan_result_filter = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_filter, "field 'll_scan_result_filter'", LinearLayout.class);
    target.ll_scan_result_adjust_item = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_adjust_item, "field 'll_scan_result_adjust_item'", LinearLayout.class);
    target.ll_scan_result_cut_item = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_cut_item, "field 'll_scan_result_cut_item'", LinearLayout.class);
    target.ll_scan_result_orc_item = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_orc_item, "field 'll_scan_result_orc_item'", LinearLayout.class);
    target.ll_scan_result_erase_item = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_erase_item, "field 'll_scan_result_erase_item'", LinearLayout.class);
    target.ll_scan_result_filter_item = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_filter_item, "field 'll_scan_result_filter_item'", LinearLayout.class);
    target.ll_scan_result_adjust = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_adjust, "field 'll_scan_result_adjust'", LinearLayout.class);
    target.ll_scan_result_cut = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_cut, "field 'll_scan_result_cut'", LinearLayout.class);
    target.ll_scan_result_get = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_get, "field 'll_scan_result_get'", LinearLayout.class);
    target.ll_scan_result_erase = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_erase, "field 'll_scan_result_erase'", LinearLayout.class);
    target.iv_scan_result_shared = Utils.findRequiredViewAsType(source, R.id.iv_scan_result_shared, "field 'iv_scan_result_shared'", ImageView.class);
    target.mImgFreePieceDone = Utils.findRequiredViewAsType(source, R.id.img_free_piece_done, "field 'mImgFreePieceDone'", ImageView.class);
    target.iv_save_scan = Utils.findRequiredViewAsType(source, R.id.iv_save_scan, "field 'iv_save_scan'", ImageView.class);
    target.iv_scan_insert_edit = Utils.findRequiredViewAsType(source, R.id.iv_scan_insert_edit, "field 'iv_scan_insert_edit'", ImageView.class);
    target.iv_scan_result_print = Utils.findRequiredViewAsType(source, R.id.iv_scan_result_print, "field 'iv_scan_result_print'", ImageView.class);
    // The controller layout is fetched once as a plain View so that it can take a click listener
    // and also be cast to LinearLayout for the field. It is kept in viewShowController so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_show_controller, "field 'll_show_controller' and method 'hideControlView'");
    target.ll_show_controller = Utils.castView(view, R.id.ll_show_controller, "field 'll_show_controller'", LinearLayout.class);
    viewShowController = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive together, so
    // hideControlView runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideControlView();
      }
    });
    target.iv_scan_result_bitmap = Utils.findRequiredViewAsType(source, R.id.iv_scan_result_bitmap, "field 'iv_scan_result_bitmap'", GPUImageCutView.class);
    // This field is bound as a LinearLayout, and the lookup throws if the view has a different
    // type.
    target.tv_scan_result_original_image = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_original_image, "field 'tv_scan_result_original_image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_scan_result_filter = null;
    target.ll_scan_result_adjust_item = null;
    target.ll_scan_result_cut_item = null;
    target.ll_scan_result_orc_item = null;
    target.ll_scan_result_erase_item = null;
    target.ll_scan_result_filter_item = null;
    target.ll_scan_result_adjust = null;
    target.ll_scan_result_cut = null;
    target.ll_scan_result_get = null;
    target.ll_scan_result_erase = null;
    target.iv_scan_result_shared = null;
    target.mImgFreePieceDone = null;
    target.iv_save_scan = null;
    target.iv_scan_insert_edit = null;
    target.iv_scan_result_print = null;
    target.ll_show_controller = null;
    target.iv_scan_result_bitmap = null;
    target.tv_scan_result_original_image = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    viewShowController.setOnClickListener(null);
    viewShowController = null;
  }
}
