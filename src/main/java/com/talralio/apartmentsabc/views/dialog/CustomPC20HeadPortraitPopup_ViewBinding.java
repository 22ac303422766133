/*
 * Connects the head-portrait popup's layout to its fields and its click handler. The constructor
 * looks up three display views, two rows and a list by id, and routes taps on five views into the
 * single target.onViewClick, which has to tell them apart by view. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. Unbind nulls the target's
 * fields, then removes the listeners, and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20HeadPortraitPopup_ViewBinding implements Unbinder {
  private CustomPC20HeadPortraitPopup target;

  /**
   * Clickable views are held here, not only on the target, because imgClose, btnConfirm and
   * tvSelectAlbum have no target field and unbind still has to reach them.
   */
  private View llBoyView;

  private View llGirlView;

  private View closeView;

  private View otherView;

  private View keepView;

  @UiThread
  public CustomPC20HeadPortraitPopup_ViewBinding(CustomPC20HeadPortraitPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20HeadPortraitPopup_ViewBinding(final CustomPC20HeadPortraitPopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.imgHeadPortrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.imgSex, "field 'mImgSex'", ImageView.class);
    // Here findRequiredView is followed by castView rather than findRequiredViewAsType because the
    // raw view is also needed for the listener; a missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.llBoy, "field 'mLlBoy' and method 'onViewClick'");
    target.mLlBoy = Utils.castView(view, R.id.llBoy, "field 'mLlBoy'", LinearLayout.class);
    llBoyView = view;
    // All five listeners pass the clicked view on unchanged, so onViewClick must branch on its id.
    // The debouncing base class ignores a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGirl, "field 'mLlGirl' and method 'onViewClick'");
    target.mLlGirl = Utils.castView(view, R.id.llGirl, "field 'mLlGirl'", LinearLayout.class);
    llGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAlbum, "method 'onViewClick'");
    keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPC20HeadPortraitPopup target = this.target;
    // Copying to a local and nulling the field first means a second unbind throws instead of
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgHeadPortrait = null;
    target.mImgSex = null;
    target.mLlBoy = null;
    target.mLlGirl = null;
    target.mRecyclerView = null;

    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    keepView.setOnClickListener(null);
    keepView = null;
  }
}
