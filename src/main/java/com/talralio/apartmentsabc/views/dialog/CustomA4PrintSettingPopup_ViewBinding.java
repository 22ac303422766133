/*
 * Connects the views of the A4 print settings popup to the popup's fields and its click handler
 * through ButterKnife. The two-argument constructor looks up each required view by resource id
 * inside a source view, casts it to the field's declared type and assigns it on the target. For
 * fifteen of these views it also attaches a debouncing listener that forwards the click to the
 * target's single onClick method. Those fifteen views are kept in this object so that unbind can
 * detach their listeners later. Binding runs on the UI thread after the layout exists, and unbind
 * may be called only once, after which the popup's bound fields are null.
 */
package com.talralio.apartmentsabc.views.dialog;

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

public class CustomA4PrintSettingPopup_ViewBinding implements Unbinder {
  /**
   * Popup whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CustomA4PrintSettingPopup target;

  /**
   * Each view field from here down holds a view that received a click listener and is kept only so
   * unbind can remove that listener; views bound without a listener are not stored.
   */
  private View view2131367470;

  private View view2131366872;

  private View view2131366346;

  private View view2131366740;

  private View view2131366737;

  private View view2131366739;

  private View view2131363818;

  private View view2131363606;

  private View view2131364399;

  private View view2131367315;

  private View view2131366342;

  private View view2131367317;

  private View view2131367698;

  private View view2131366531;

  private View view2131366630;

  @UiThread
  public CustomA4PrintSettingPopup_ViewBinding(CustomA4PrintSettingPopup target) {
    // Uses the popup itself as the view to search, which the language only allows if the popup is
    // a View, so every id looked up below must be inside the popup's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomA4PrintSettingPopup_ViewBinding(final CustomA4PrintSettingPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // not found, so a layout missing any of these views fails here at bind time instead of later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.tv_roll_paper, "field 'mTvRollPaper' and method 'onClick'");
    // castView throws an IllegalStateException naming the field when the found view is not a
    // TextView.
    target.mTvRollPaper = Utils.castView(view, R.id.tv_roll_paper, "field 'mTvRollPaper'", TextView.class);
    view2131367470 = view;
    // Every listener in this constructor passes the clicked view to the same target.onClick, so
    // the popup must tell the controls apart by view id; the debouncing base class drops a click
    // that arrives before clicks are re-enabled after a previous debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold_paper, "field 'mTvFoldPaper' and method 'onClick'");
    target.mTvFoldPaper = Utils.castView(view, R.id.tv_fold_paper, "field 'mTvFoldPaper'", TextView.class);
    view2131366872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4_paper, "field 'mTvA4Paper' and method 'onClick'");
    target.mTvA4Paper = Utils.castView(view, R.id.tv_a4_paper, "field 'mTvA4Paper'", TextView.class);
    view2131366346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chroma_thin, "field 'mTvDensityThin' and method 'onClick'");
    target.mTvDensityThin = Utils.castView(view, R.id.tv_chroma_thin, "field 'mTvDensityThin'", TextView.class);
    view2131366740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chroma_medium, "field 'mTvDensityMedium' and method 'onClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.tv_chroma_medium, "field 'mTvDensityMedium'", TextView.class);
    view2131366737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chroma_low, "field 'mTvDensityRich' and method 'onClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.tv_chroma_low, "field 'mTvDensityRich'", TextView.class);
    view2131366739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onClick'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    view2131363818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The copies label gets no listener, so it is found and cast in one call and is not kept for
    // unbinding; the reduce and add buttons on either side of it route their clicks to onClick.
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131363606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_range, "field 'mLlPrintRange' and method 'onClick'");
    target.mLlPrintRange = Utils.castView(view, R.id.ll_print_range, "field 'mLlPrintRange'", LinearLayout.class);
    view2131364399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound for the popup's own use only, and no click from them reaches
    // onClick through this binding.
    target.mLlRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    target.mTvStartPage = Utils.findRequiredViewAsType(source, R.id.tv_start_page, "field 'mTvStartPage'", TextView.class);
    target.mTvEndPage = Utils.findRequiredViewAsType(source, R.id.tv_end_page, "field 'mTvEndPage'", TextView.class);
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.ll_continuous_paper, "field 'mLlContinuousPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_physical_length, "field 'tvPhysicalLength' and method 'onClick'");
    target.tvPhysicalLength = Utils.castView(view, R.id.tv_physical_length, "field 'tvPhysicalLength'", TextView.class);
    view2131367315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4_length, "field 'tvA4Length' and method 'onClick'");
    target.tvA4Length = Utils.castView(view, R.id.tv_a4_length, "field 'tvA4Length'", TextView.class);
    view2131366342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSizeAdjustment = Utils.findRequiredViewAsType(source, R.id.ll_size_adjustment, "field 'mLlSizeAdjustment'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", TickSeekBar.class);
    // The field is bound to the ll_vertical id; only the declared LinearLayout type is checked,
    // never whether the field name matches the id.
    target.mLvPrintMode = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'mLvPrintMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pic_test_print, "field 'mTvPicTestPrint' and method 'onClick'");
    target.mTvPicTestPrint = Utils.castView(view, R.id.tv_pic_test_print, "field 'mTvPicTestPrint'", TextView.class);
    view2131367317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_print, "field 'mTvTestPrint' and method 'onClick'");
    target.mTvTestPrint = Utils.castView(view, R.id.tv_test_print, "field 'mTvTestPrint'", TextView.class);
    view2131367698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrintTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_print_type_tip, "field 'mTvPrintTypeTip'", TextView.class);
    // Close and confirm have no field on the popup, so the description names only the method, but
    // each view is still stored here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131366630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: it first clears the popup's view fields, then removes
   * the listener from each stored view and drops this object's reference to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomA4PrintSettingPopup target = this.target;
    // Reading and clearing target before anything else makes a repeated call throw here rather
    // than dereferencing the stored views again, since they are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the popup's fields lets the inflated views be released even while the popup object
    // itself stays reachable.
    target.mTvRollPaper = null;
    target.mTvFoldPaper = null;
    target.mTvA4Paper = null;
    target.mTvDensityThin = null;
    target.mTvDensityMedium = null;
    target.mTvDensityRich = null;
    target.mIvReduce = null;
    target.mTvCopies = null;
    target.mIvAdd = null;
    target.mLlPrintRange = null;
    target.mLlRange = null;
    target.mTvStartPage = null;
    target.mTvEndPage = null;
    target.mLlContinuousPaper = null;
    target.tvPhysicalLength = null;
    target.tvA4Length = null;
    target.mLlSizeAdjustment = null;
    target.mSeekBar = null;
    target.mLvPrintMode = null;
    target.mTvPicTestPrint = null;
    target.mTvTestPrint = null;
    target.mTvPrintTypeTip = null;

    // Each listener captures the final target, so a view that outlives the binding would otherwise
    // keep the popup reachable and could still call onClick on it after unbinding.
    view2131367470.setOnClickListener(null);
    view2131367470 = null;
    view2131366872.setOnClickListener(null);
    view2131366872 = null;
    view2131366346.setOnClickListener(null);
    view2131366346 = null;
    view2131366740.setOnClickListener(null);
    view2131366740 = null;
    view2131366737.setOnClickListener(null);
    view2131366737 = null;
    view2131366739.setOnClickListener(null);
    view2131366739 = null;
    view2131363818.setOnClickListener(null);
    view2131363818 = null;
    view2131363606.setOnClickListener(null);
    view2131363606 = null;
    view2131364399.setOnClickListener(null);
    view2131364399 = null;
    view2131367315.setOnClickListener(null);
    view2131367315 = null;
    view2131366342.setOnClickListener(null);
    view2131366342 = null;
    view2131367317.setOnClickListener(null);
    view2131367317 = null;
    view2131367698.setOnClickListener(null);
    view2131367698 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
