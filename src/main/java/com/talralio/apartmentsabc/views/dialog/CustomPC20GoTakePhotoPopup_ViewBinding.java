/*
 * Connects CustomPC20GoTakePhotoPopup's annotated fields and its onViewClick handler to its
 * layout. The constructor looks up the banner image and the four action views, keeps each
 * clickable one and routes its clicks through a debouncing listener to onViewClick. unbind clears
 * every field and detaches all four listeners, and a second call throws.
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

public class CustomPC20GoTakePhotoPopup_ViewBinding implements Unbinder {
  private CustomPC20GoTakePhotoPopup target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners;
   * each is set once in the constructor.
   */
  private View view7f0a1409;

  private View view7f0a1405;

  private View view7f0a1242;

  private View view7f0a0614;

  @UiThread
  public CustomPC20GoTakePhotoPopup_ViewBinding(CustomPC20GoTakePhotoPopup target) {
    // Searches for views starting at the popup itself.
    this(target, target);
  }

  @UiThread
  public CustomPC20GoTakePhotoPopup_ViewBinding(CustomPC20GoTakePhotoPopup target, View source) {
    this.target = target;

    View view;
    // Only a view lookup, with no click wiring, because imgAdv is not in the onClick id list.
    target.imgAdv = Utils.findRequiredViewAsType(source, R.id.imgAdv, "field 'imgAdv'", ImageView.class);
    // Missing ids make the lookup throw, so each id must exist in layout_go_buy_dev_popup.
    view = Utils.findRequiredView(source, R.id.tvGoBuy, "field 'tvGoBuy' and method 'onViewClick'");
    target.tvGoBuy = Utils.castView(view, R.id.tvGoBuy, "field 'tvGoBuy'", TextView.class);
    view7f0a1405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBindDevice, "field 'tvBindDevice' and method 'onViewClick'");
    target.tvBindDevice = Utils.castView(view, R.id.tvBindDevice, "field 'tvBindDevice'", TextView.class);
    view7f0a1242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoTakePhoto, "field 'tvGoTakePhoto' and method 'onViewClick'");
    target.tvGoTakePhoto = Utils.castView(view, R.id.tvGoTakePhoto, "field 'tvGoTakePhoto'", TextView.class);
    view7f0a1409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view7f0a0614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPC20GoTakePhotoPopup target = this.target;
    // Clearing target first makes any later call fail at this check instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdv = null;
    target.tvGoBuy = null;
    target.tvBindDevice = null;
    target.tvGoTakePhoto = null;
    target.ivCancel = null;

    // Detaching the listeners stops clicks from reaching the popup after it has been unbound.
    view7f0a1405.setOnClickListener(null);
    view7f0a1405 = null;
    view7f0a1242.setOnClickListener(null);
    view7f0a1242 = null;
    view7f0a1409.setOnClickListener(null);
    view7f0a1409 = null;
    view7f0a0614.setOnClickListener(null);
    view7f0a0614 = null;
  }
}
