/*
 * Connects a print-settings popup to its child views and routes their taps to the popup's
 * handlers. The constructor looks up each view by id under a root view. It stores the views in the
 * popup's fields and attaches debouncing click listeners, which call either onClick or
 * onAntiShakeClick. Clickable views are also kept in this object's own fields, so that unbind can
 * later detach their listeners and null every field it filled. Binding has to happen once before
 * unbind, and unbind may run only once.
 */
package com.talralio.apartmentsabc.activity.pen.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Owns the link between one popup and its views until unbind is called; the target field doubles
 * as the marker of whether that link still exists.
 */
public class CustomEpenPrintSettingPopup_ViewBinding implements Unbinder {
  private CustomEpenPrintSettingPopup target;

  /**
   * Each view field like this one is kept only so unbind can remove its click listener. Views
   * bound without a listener, such as the seek bar, print count and print content, get no such
   * field.
   */
  private View view2131366740;

  private View view2131366737;

  private View view2131366739;

  private View view2131363024;

  private View view2131363025;

  private View view2131363073;

  private View view2131363106;

  private View view2131364353;

  private View view2131364354;

  private View view2131364542;

  private View view2131362958;

  private View view2131366630;

  @UiThread
  public CustomEpenPrintSettingPopup_ViewBinding(CustomEpenPrintSettingPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomEpenPrintSettingPopup_ViewBinding(final CustomEpenPrintSettingPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_density_thin, "field 'mTvDensityThin' and method 'onClick'");
    // castView throws if the found view is not a TextView, so the layout type must match the field
    // type.
    target.mTvDensityThin = Utils.castView(view, R.id.tv_density_thin, "field 'mTvDensityThin'", TextView.class);
    view2131366740 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished being handled. Its enabled flag is shared by all such listeners, so one tap briefly
    // blocks taps on the other views too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three density views and the minus and plus images all share onClick, which receives
        // the tapped view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_medium, "field 'mTvDensityMedium' and method 'onClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.tv_density_medium, "field 'mTvDensityMedium'", TextView.class);
    view2131366737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_rich, "field 'mTvDensityRich' and method 'onClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.tv_density_rich, "field 'mTvDensityRich'", TextView.class);
    view2131366739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The font size buttons, the content-choice layouts and cancel/confirm go to onAntiShakeClick
    // instead of onClick.
    view = Utils.findRequiredView(source, R.id.img_font_size_decrease, "field 'mImgFontSizeDecrease' and method 'onAntiShakeClick'");
    target.mImgFontSizeDecrease = Utils.castView(view, R.id.img_font_size_decrease, "field 'mImgFontSizeDecrease'", ImageView.class);
    view2131363024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_font_size_increase, "field 'mImgFontSizeIncrease' and method 'onAntiShakeClick'");
    target.mImgFontSizeIncrease = Utils.castView(view, R.id.img_font_size_increase, "field 'mImgFontSizeIncrease'", ImageView.class);
    view2131363025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    // The seek bar is only assigned to its field and gets no click listener here, so it needs no
    // entry in unbind's listener list.
    target.mTickSeekBar = Utils.findRequiredViewAsType(source, R.id.tickSeekBar, "field 'mTickSeekBar'", TickSeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_minus, "field 'mImgMinus' and method 'onClick'");
    target.mImgMinus = Utils.castView(view, R.id.img_minus, "field 'mImgMinus'", ImageView.class);
    view2131363073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrintNum = Utils.findRequiredViewAsType(source, R.id.tv_print_num, "field 'mTvPrintNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'mImgPlus' and method 'onClick'");
    target.mImgPlus = Utils.castView(view, R.id.img_plus, "field 'mImgPlus'", ImageView.class);
    view2131363106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_original_img, "field 'mLlOriginalImg' and method 'onAntiShakeClick'");
    target.mLlOriginalImg = Utils.castView(view, R.id.ll_original_img, "field 'mLlOriginalImg'", LinearLayout.class);
    view2131364353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_original_text, "field 'mLlOriginalText' and method 'onAntiShakeClick'");
    target.mLlOriginalText = Utils.castView(view, R.id.ll_original_text, "field 'mLlOriginalText'", LinearLayout.class);
    view2131364354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_translation, "field 'mLlTranslation' and method 'onAntiShakeClick'");
    target.mLlTranslation = Utils.castView(view, R.id.ll_translation, "field 'mLlTranslation'", LinearLayout.class);
    view2131364542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    // Cancel and confirm only get listeners and no field on the popup, so unbind clears just the
    // listener reference for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onAntiShakeClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onAntiShakeClick'");
    view2131366630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEpenPrintSettingPopup target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field resets, so even a call that fails partway through is
    // recorded as unbound.
    this.target = null;

    target.mTvDensityThin = null;
    target.mTvDensityMedium = null;
    target.mTvDensityRich = null;
    target.mImgFontSizeDecrease = null;
    target.mImgFontSizeIncrease = null;
    target.mTickSeekBar = null;
    target.mImgMinus = null;
    target.mTvPrintNum = null;
    target.mImgPlus = null;
    target.mLlOriginalImg = null;
    target.mLlOriginalText = null;
    target.mLlTranslation = null;
    target.mLlPrintContent = null;

    // Each anonymous listener captures target, so removing it from its view lets the popup be
    // released while the views are still alive.
    view2131366740.setOnClickListener(null);
    view2131366740 = null;
    view2131366737.setOnClickListener(null);
    view2131366737 = null;
    view2131366739.setOnClickListener(null);
    view2131366739 = null;
    view2131363024.setOnClickListener(null);
    view2131363024 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363073.setOnClickListener(null);
    view2131363073 = null;
    view2131363106.setOnClickListener(null);
    view2131363106 = null;
    view2131364353.setOnClickListener(null);
    view2131364353 = null;
    view2131364354.setOnClickListener(null);
    view2131364354 = null;
    view2131364542.setOnClickListener(null);
    view2131364542 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
