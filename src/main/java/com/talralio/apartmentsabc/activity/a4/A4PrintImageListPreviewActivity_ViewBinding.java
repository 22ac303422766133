/*
 * Connects the preview screen's layout to its activity: it looks up each needed child view by
 * resource id, casts it to the expected widget type and stores it in a field on the activity.
 * Clickable views get a debouncing listener that forwards the click to one of the activity's two
 * handlers, onViewAntiShakeClick or onViewClick. The views that received listeners are also kept
 * in this object's own fields so that unbind can later detach those listeners and drop every
 * reference, both on the activity and here. The binding must be built after the layout is
 * inflated, and unbind may run only once.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4PrintImageListPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set in the constructor and cleared first in unbind,
   * which uses its null state to detect a second unbind call.
   */
  private A4PrintImageListPreviewActivity target;

  /**
   * This and the following View fields hold only views that received a click listener, so unbind
   * can reach them to remove the listener. Views without listeners are stored only on the target.
   */
  private View tvTextPrintView;

  private View tvPicTextPrintView;

  private View tvBlackPaperView;

  private View tvRollPaperView;

  private View tvFoldPaperView;

  private View tvA4LengthView;

  private View tvPhysicalLengthView;

  private View tvDensityThinView;

  private View tvDensityMediumView;

  private View tvDensityRichView;

  private View imgReduceView;

  private View imgAddView;

  private View tvMoreSettingsView;

  private View tvPrintView;

  private View tvTwoSidedFoldPagerView;

  private View imgHeadRightView;

  /**
   * Convenience form for an activity: it searches from the window's decor view, so the whole
   * window hierarchy is scanned. It has to run after the activity's content view is set, or the
   * required lookups below fail.
   */
  @UiThread
  public A4PrintImageListPreviewActivity_ViewBinding(
      A4PrintImageListPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong class makes Butter Knife
   * throw IllegalStateException, with the quoted description naming the field or method in the
   * message.
   */
  @UiThread
  public A4PrintImageListPreviewActivity_ViewBinding(final A4PrintImageListPreviewActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener; after each block its
    // value is copied into the matching field of this binding.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, used where the view needs
    // no listener.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mRlBox = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'mRlBox'", RelativeLayout.class);
    target.mRcyDataRollPaper = Utils.findRequiredViewAsType(source, R.id.rcy_data_roll_paper, "field 'mRcyDataRollPaper'", RecyclerView.class);
    target.mRcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'mRcyData'", RecyclerView.class);
    // Clickable views are found untyped first, because the raw View is what gets the listener and
    // is kept for unbind, and are cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_text_print, "field 'mTvTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvTextPrint = Utils.castView(view, R.id.tv_text_print, "field 'mTvTextPrint'", TextView.class);
    tvTextPrintView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; the
    // anonymous class captures the final target, so the view keeps the activity reachable until
    // the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_text_print, "field 'mTvPicTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvPicTextPrint = Utils.castView(view, R.id.tv_pic_text_print, "field 'mTvPicTextPrint'", TextView.class);
    tvPicTextPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // These three views are bound without a listener; only the activity's own code acts on them.
    target.mLlMoreSetting = Utils.findRequiredViewAsType(source, R.id.ll_more_setting, "field 'mLlMoreSetting'", LinearLayout.class);
    target.mTvFoldPaperP90 = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_p90, "field 'mTvFoldPaperP90'", TextView.class);
    target.mLlPaperA4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_a4, "field 'mLlPaperA4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_black_paper, "field 'mTvBlackPaper' and method 'onViewAntiShakeClick'");
    target.mTvBlackPaper = Utils.castView(view, R.id.tv_black_paper, "field 'mTvBlackPaper'", TextView.class);
    tvBlackPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_paper, "field 'mTvRollPaper' and method 'onViewAntiShakeClick'");
    target.mTvRollPaper = Utils.castView(view, R.id.tv_roll_paper, "field 'mTvRollPaper'", TextView.class);
    tvRollPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold_paper, "field 'mTvFoldPaper' and method 'onViewAntiShakeClick'");
    target.mTvFoldPaper = Utils.castView(view, R.id.tv_fold_paper, "field 'mTvFoldPaper'", TextView.class);
    tvFoldPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Lookups keep declaration order; each is independent, so reordering changes only which
    // missing view is reported first if several are absent.
    target.lvFoldPaper = Utils.findRequiredViewAsType(source, R.id.lv_fold_paper, "field 'lvFoldPaper'", LinearLayout.class);
    target.tvFoldPaperTip = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_tip, "field 'tvFoldPaperTip'", TextView.class);
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.ll_continuous_paper, "field 'mLlContinuousPaper'", LinearLayout.class);
    // From here the clicks go to onViewClick rather than onViewAntiShakeClick, yet they are
    // wrapped in the same debouncing listener, so both handlers receive equally filtered clicks.
    view = Utils.findRequiredView(source, R.id.tv_a4_length, "field 'mTvA4Length' and method 'onViewClick'");
    target.mTvA4Length = Utils.castView(view, R.id.tv_a4_length, "field 'mTvA4Length'", TextView.class);
    tvA4LengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physical_length, "field 'mTvPhysicalLength' and method 'onViewClick'");
    target.mTvPhysicalLength = Utils.castView(view, R.id.tv_physical_length, "field 'mTvPhysicalLength'", TextView.class);
    tvPhysicalLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_thin, "field 'mTvDensityThin' and method 'onViewClick'");
    target.mTvDensityThin = Utils.castView(view, R.id.tv_density_thin, "field 'mTvDensityThin'", TextView.class);
    tvDensityThinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_medium, "field 'mTvDensityMedium' and method 'onViewClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.tv_density_medium, "field 'mTvDensityMedium'", TextView.class);
    tvDensityMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_rich, "field 'mTvDensityRich' and method 'onViewClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.tv_density_rich, "field 'mTvDensityRich'", TextView.class);
    tvDensityRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound without a listener, so its text changes only through the target's code, for example
    // when the reduce and add views below report clicks to onViewClick.
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'mImgReduce' and method 'onViewClick'");
    target.mImgReduce = Utils.castView(view, R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
    imgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClick'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Back to onViewAntiShakeClick for the more-settings and print views; the handler tells the
    // sources apart by the View argument it receives.
    view = Utils.findRequiredView(source, R.id.tv_more_settings, "field 'mTvMoreSettings' and method 'onViewAntiShakeClick'");
    target.mTvMoreSettings = Utils.castView(view, R.id.tv_more_settings, "field 'mTvMoreSettings'", TextView.class);
    tvMoreSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Bound as a plain field, like the single-print view and the tip container further down.
    target.mLvTwoSidedPaper = Utils.findRequiredViewAsType(source, R.id.lv_two_sided_paper, "field 'mLvTwoSidedPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedFoldPager = Utils.castView(view, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager'", TextView.class);
    tvTwoSidedFoldPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvSinglePrint = Utils.findRequiredViewAsType(source, R.id.tv_single_print, "field 'mTvSinglePrint'", TextView.class);
    target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.lv_two_face_paper_tip, "field 'lvTwoFacePaperTip'", LinearLayout.class);
    // This view is looked up only to attach a click listener and gets no field on the target, so
    // unbind has nothing to null for it there and only detaches its listener.
    view = Utils.findRequiredView(source, R.id.img_head_right, "method 'onViewAntiShakeClick'");
    imgHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; after this returns, the activity's bound fields
   * are null, so its code must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    A4PrintImageListPreviewActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call fails fast at the check above.
    this.target = null;

    // Every field the constructor assigned on the target is reset here, including the
    // listener-bearing ones, so the activity no longer holds the layout's views.
    target.mTitleView = null;
    target.mRlBox = null;
    target.mRcyDataRollPaper = null;
    target.mRcyData = null;
    target.mTvTextPrint = null;
    target.mTvPicTextPrint = null;
    target.mLlMoreSetting = null;
    target.mTvFoldPaperP90 = null;
    target.mLlPaperA4 = null;
    target.mTvBlackPaper = null;
    target.mTvRollPaper = null;
    target.mTvFoldPaper = null;
    target.lvFoldPaper = null;
    target.tvFoldPaperTip = null;
    target.mLlContinuousPaper = null;
    target.mTvA4Length = null;
    target.mTvPhysicalLength = null;
    target.mTvDensityThin = null;
    target.mTvDensityMedium = null;
    target.mTvDensityRich = null;
    target.mTvCopies = null;
    target.mImgReduce = null;
    target.mImgAdd = null;
    target.mTvMoreSettings = null;
    target.mTvPrint = null;
    target.mLvTwoSidedPaper = null;
    target.mTvTwoSidedFoldPager = null;
    target.mTvSinglePrint = null;
    target.lvTwoFacePaperTip = null;

    // Each listener captures the activity, so removing it cuts the link from the view back to the
    // activity; the binding's own reference is then dropped. Each of these fields is set in the
    // constructor, so all are non-null on the single permitted call.
    tvTextPrintView.setOnClickListener(null);
    tvTextPrintView = null;
    tvPicTextPrintView.setOnClickListener(null);
    tvPicTextPrintView = null;
    tvBlackPaperView.setOnClickListener(null);
    tvBlackPaperView = null;
    tvRollPaperView.setOnClickListener(null);
    tvRollPaperView = null;
    tvFoldPaperView.setOnClickListener(null);
    tvFoldPaperView = null;
    tvA4LengthView.setOnClickListener(null);
    tvA4LengthView = null;
    tvPhysicalLengthView.setOnClickListener(null);
    tvPhysicalLengthView = null;
    tvDensityThinView.setOnClickListener(null);
    tvDensityThinView = null;
    tvDensityMediumView.setOnClickListener(null);
    tvDensityMediumView = null;
    tvDensityRichView.setOnClickListener(null);
    tvDensityRichView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvMoreSettingsView.setOnClickListener(null);
    tvMoreSettingsView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
    tvTwoSidedFoldPagerView.setOnClickListener(null);
    tvTwoSidedFoldPagerView = null;
    // The header image has no target field, so this pair is the only cleanup it needs.
    imgHeadRightView.setOnClickListener(null);
    imgHeadRightView = null;
  }
}
