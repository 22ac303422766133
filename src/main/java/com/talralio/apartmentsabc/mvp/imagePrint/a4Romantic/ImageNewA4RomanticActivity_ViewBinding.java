/*
 * Binds the image A4 print screen's views into the activity and attaches a debounced click
 * listener to nine of them, all calling the activity's onClick. The constructor looks up each view
 * by id through Butter Knife's Utils, which throws when a view is missing or has the wrong type.
 * It also keeps a private reference to each clickable view. unbind nulls the target, then every
 * bound field, then detaches and drops each held listener view; it may run only once.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.a4Romantic;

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
import com.talralio.apartmentsabc.mvp.imagePrint.view.PrintSettingView;

public class ImageNewA4RomanticActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the binding as cleared.
   */
  private ImageNewA4RomanticActivity target;

  /**
   * Held only so unbind can detach this view's listener; the activity field for the same view is
   * nulled separately.
   */
  private View viewLlFilterIcon;

  private View viewLlAdjust;

  private View viewTvFreePiece;

  private View viewTvSettingsInfo;

  private View viewClose;

  private View viewTvAddPhoto;

  private View viewTvHideMoreSettings;

  private View viewLlAddPhoto;

  private View viewTvPrint;

  @UiThread
  public ImageNewA4RomanticActivity_ViewBinding(ImageNewA4RomanticActivity target) {
    // Uses the decor view as the search root, so this works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageNewA4RomanticActivity_ViewBinding(final ImageNewA4RomanticActivity target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any element type in the layout is accepted under this
    // id.
    target.mRootActionbar = Utils.findRequiredView(source, R.id.rootActionBar, "field 'mRootActionbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvA4, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, R.id.llTools, "field 'mLlTools'", LinearLayout.class);
    // The lookup goes by the layout id, not the field name; the two names here differ, and the
    // field gets whatever view carries that id.
    view = Utils.findRequiredView(source, R.id.llFormatPrice, "field 'mLlFilterIcon' and method 'onClick'");
    target.mLlFilterIcon = Utils.castView(view, R.id.llFormatPrice, "field 'mLlFilterIcon'", LinearLayout.class);
    viewLlFilterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share this handler, so onClick must branch on the clicked
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdjustPrice, "field 'mLlAdjust' and method 'onClick'");
    target.mLlAdjust = Utils.castView(view, R.id.llAdjustPrice, "field 'mLlAdjust'", LinearLayout.class);
    viewLlAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgHide = Utils.findRequiredViewAsType(source, R.id.img_hide, "field 'mImgHide'", ImageView.class);
    // castView throws if the element with this id is not a TextView, so a layout change to another
    // widget type breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.rlSplitCount, "field 'mTvFreePiece' and method 'onClick'");
    target.mTvFreePiece = Utils.castView(view, R.id.rlSplitCount, "field 'mTvFreePiece'", TextView.class);
    viewTvFreePiece = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParamsSettings, "field 'mTvSettingsInfo' and method 'onClick'");
    target.mTvSettingsInfo = Utils.castView(view, R.id.tvParamsSettings, "field 'mTvSettingsInfo'", TextView.class);
    viewTvSettingsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGongTuLeft2, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.imgGongTuLeft2, "field 'mClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPhoto, "field 'mTvAddPhoto' and method 'onClick'");
    target.mTvAddPhoto = Utils.castView(view, R.id.tvAddPhoto, "field 'mTvAddPhoto'", TextView.class);
    viewTvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreSettings, "field 'mTvHideMoreSettings' and method 'onClick'");
    target.mTvHideMoreSettings = Utils.castView(view, R.id.tvMoreSettings, "field 'mTvHideMoreSettings'", TextView.class);
    viewTvHideMoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddPhoto, "field 'mLlAddPhoto' and method 'onClick'");
    target.mLlAddPhoto = Utils.castView(view, R.id.llAddPhoto, "field 'mLlAddPhoto'", LinearLayout.class);
    viewLlAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'mTvPrint' and method 'onClick'");
    target.mTvPrint = Utils.castView(view, R.id.tvPrint, "field 'mTvPrint'", TextView.class);
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three trailing views have no listeners, so unbind only nulls their fields.
    target.mLlMoreSettings = Utils.findRequiredViewAsType(source, R.id.rlDocMoreSettings, "field 'mLlMoreSettings'", LinearLayout.class);
    target.mFilterDocRecyclerView = Utils.findRequiredViewAsType(source, R.id.string2HandwritingFilter, "field 'mFilterDocRecyclerView'", RecyclerView.class);
    target.mPrintSettingView = Utils.findRequiredViewAsType(source, R.id.printSettingView, "field 'mPrintSettingView'", PrintSettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageNewA4RomanticActivity target = this.target;
    // Guards against a second unbind, since the held views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure part-way through still marks the binding
    // as cleared.
    this.target = null;

    target.mRootActionbar = null;
    target.mRecyclerView = null;
    target.mLlTools = null;
    target.mLlFilterIcon = null;
    target.mLlAdjust = null;
    target.mImgHide = null;
    target.mTvFreePiece = null;
    target.mTvSettingsInfo = null;
    target.mClose = null;
    target.mTvAddPhoto = null;
    target.mTvHideMoreSettings = null;
    target.mLlAddPhoto = null;
    target.mTvPrint = null;
    target.mLlMoreSettings = null;
    target.mFilterDocRecyclerView = null;
    target.mPrintSettingView = null;

    // Detaching each listener releases the anonymous instance that captures the activity.
    viewLlFilterIcon.setOnClickListener(null);
    viewLlFilterIcon = null;
    viewLlAdjust.setOnClickListener(null);
    viewLlAdjust = null;
    viewTvFreePiece.setOnClickListener(null);
    viewTvFreePiece = null;
    viewTvSettingsInfo.setOnClickListener(null);
    viewTvSettingsInfo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTvAddPhoto.setOnClickListener(null);
    viewTvAddPhoto = null;
    viewTvHideMoreSettings.setOnClickListener(null);
    viewTvHideMoreSettings = null;
    viewLlAddPhoto.setOnClickListener(null);
    viewLlAddPhoto = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
  }
}
