/*
 * Connects a CustomA4PrintCompletePopup to its layout by looking up each required view under
 * source and writing three of them into the popup's fields. Every click is sent to the popup's
 * single onClick, which has to tell the views apart by id. Each clicked view is also kept in a
 * private field of this binding, so unbind can detach its listener later. The one-argument
 * constructor searches the popup itself, so its views must already be inflated when the binding is
 * built.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the print-complete popup's views and sends clicks on nine views to target.onClick. unbind
 * undoes all of it and may run only once.
 */
public class CustomA4PrintCompletePopup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value here means unbind has
   * already run.
   */
  private CustomA4PrintCompletePopup target;

  /**
   * Each of these View fields exists only so unbind can remove the listener set in the
   * constructor. Four of the clicked views have no field on the popup, so these are the only
   * references to them.
   */
  private View imgAdvertisementView;

  private View firstActionView;

  private View secondActionView;

  private View thirdActionView;

  private View fourthActionView;

  private View ivCancelView;

  private View videoA4View;

  private View tvInputCodeView;

  private View ivPrintCompleteView;

  @UiThread
  public CustomA4PrintCompletePopup_ViewBinding(CustomA4PrintCompletePopup target) {
    // Uses the popup as both the target and the root to search, so lookups only find views inside
    // the popup's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomA4PrintCompletePopup_ViewBinding(final CustomA4PrintCompletePopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not a TextView. A layout change therefore fails here, at bind time, instead of
    // causing a later NullPointerException.
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    // This view is both a field and a click source: it is found once, cast for the field, and the
    // same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_advertisement, "field 'mImgAdvertisement' and method 'onClick'");
    target.mImgAdvertisement = Utils.castView(view, R.id.img_advertisement, "field 'mImgAdvertisement'", ImageView.class);
    imgAdvertisementView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // waiting for its re-enable post, then calls doClick. A fast double tap therefore reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvPrintComplete = Utils.findRequiredViewAsType(source, R.id.lv_print_complete, "field 'lvPrintComplete'", LinearLayout.class);
    // Views with raw numeric ids and no popup field are bound only for clicks, so onClick must
    // switch on these same ids to act on them.
    view = Utils.findRequiredView(source, 2131366919, "method 'onClick'");
    firstActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131367369, "method 'onClick'");
    secondActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131365116, "method 'onClick'");
    thirdActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131363348, "method 'onClick'");
    fourthActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_a4, "method 'onClick'");
    videoA4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_code, "method 'onClick'");
    tvInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print_complete, "method 'onClick'");
    ivPrintCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of unbind can still null
    // the popup's fields.
    CustomA4PrintCompletePopup target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblem = null;
    target.mImgAdvertisement = null;
    target.lvPrintComplete = null;

    // Removing the listeners drops the anonymous listener objects, which hold references to the
    // popup and to this binding.
    imgAdvertisementView.setOnClickListener(null);
    imgAdvertisementView = null;
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
    fourthActionView.setOnClickListener(null);
    fourthActionView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    videoA4View.setOnClickListener(null);
    videoA4View = null;
    tvInputCodeView.setOnClickListener(null);
    tvInputCodeView = null;
    ivPrintCompleteView.setOnClickListener(null);
    ivPrintCompleteView = null;
  }
}
