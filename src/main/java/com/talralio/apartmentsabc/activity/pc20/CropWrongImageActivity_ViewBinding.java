/*
 * ButterKnife binding for CropWrongImageActivity: it assigns ten view fields from the given root
 * and sends clicks on six views to the activity's single onClickView handler. Four of the
 * clickable views also fill fields. tvPreviousPaper and llAddCrop get only a listener. Each
 * clickable view is kept in its own field so that unbind can remove its listener, after which the
 * activity's fields are nulled and a second unbind throws.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.CustomNoScrollViewPager;

public class CropWrongImageActivity_ViewBinding implements Unbinder {
  private CropWrongImageActivity target;

  /**
   * Each of these six fields keeps one clickable view, from tvSaveCrop through llAddCrop in
   * binding order, only so unbind can clear its listener.
   */
  private View view2131367476;

  private View view2131366681;

  private View view2131363334;

  private View view2131363333;

  private View view2131366731;

  private View view2131365022;

  @UiThread
  public CropWrongImageActivity_ViewBinding(CropWrongImageActivity target) {
    // Binds against the activity's decor view, so every id must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropWrongImageActivity_ViewBinding(final CropWrongImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both requires the id and casts to the given class, throwing with the
    // quoted field name if either fails.
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", TextView.class);
    target.tvTakePaper = Utils.findRequiredViewAsType(source, R.id.tvTakePaper, "field 'tvTakePaper'", TextView.class);
    // The view_pager id must hold a CustomNoScrollViewPager, not only any pager, or the cast fails
    // at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomNoScrollViewPager.class);
    target.tvAddCrop = Utils.findRequiredViewAsType(source, R.id.tvAddCrop, "field 'tvAddCrop'", TextView.class);
    // Clickable views with a field are found first, then cast, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tvSaveCrop, "field 'tvSaveCrop' and method 'onClickView'");
    target.tvSaveCrop = Utils.castView(view, R.id.tvSaveCrop, "field 'tvSaveCrop'", TextView.class);
    view2131367476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCrop, "field 'tvCrop' and method 'onClickView'");
    target.tvCrop = Utils.castView(view, R.id.tvCrop, "field 'tvCrop'", TextView.class);
    view2131366681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mTvPagerIndicator, "field 'mTvPagerIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivArrowRight, "field 'ivArrowRight' and method 'onClickView'");
    target.ivArrowRight = Utils.castView(view, R.id.ivArrowRight, "field 'ivArrowRight'", ImageView.class);
    view2131363334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowLeft, "field 'ivArrowLeft' and method 'onClickView'");
    target.ivArrowLeft = Utils.castView(view, R.id.ivArrowLeft, "field 'ivArrowLeft'", ImageView.class);
    view2131363333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tvPreviousPaper and llAddCrop are required to exist even though the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tvPreviousPaper, "method 'onClickView'");
    view2131366731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddCrop, "method 'onClickView'");
    view2131365022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropWrongImageActivity target = this.target;
    // Reading and nulling target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadView = null;
    target.headView = null;
    target.tvTakePaper = null;
    target.mViewPager = null;
    target.tvAddCrop = null;
    target.tvSaveCrop = null;
    target.tvCrop = null;
    target.mTvPagerIndicator = null;
    target.ivArrowRight = null;
    target.ivArrowLeft = null;

    // Listeners are removed in the same order they were attached, one per kept view.
    view2131367476.setOnClickListener(null);
    view2131367476 = null;
    view2131366681.setOnClickListener(null);
    view2131366681 = null;
    view2131363334.setOnClickListener(null);
    view2131363334 = null;
    view2131363333.setOnClickListener(null);
    view2131363333 = null;
    view2131366731.setOnClickListener(null);
    view2131366731 = null;
    view2131365022.setOnClickListener(null);
    view2131365022 = null;
  }
}
