/*
 * Connects a PlpToolsFragment to its layout. The constructor fills mRootActionbar and mImgToolBar
 * from source and gives eleven views debounced click listeners: the banner and five upper tiles
 * call onViewClick, and five lower tiles call onBottomViewClick. unbind clears those fields and
 * listeners, and it may run only once. PlpToolsFragment keeps the Unbinder returned by
 * ButterKnife.bind and calls it from onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import www.linwg.org.lib.LCardView;

public class PlpToolsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private PlpToolsFragment target;

  /**
   * These fields hold clickable views only so that unbind can remove their listeners.
   */
  private View viewImgToolBar;

  private View viewTakeQuestion;

  private View viewWrongBook;

  private View viewQuestion;

  private View viewAr;

  private View viewOcr;

  private View viewForeignDictionary;

  private View viewTranslation;

  private View viewChineseClassics;

  private View viewOralPractice;

  private View viewFormula;

  @UiThread
  public PlpToolsFragment_ViewBinding(final PlpToolsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if root_actionbar is missing or isn't an LCardView, and the error names
    // mRootActionbar.
    target.mRootActionbar = Utils.findRequiredViewAsType(source, R.id.root_actionbar, "field 'mRootActionbar'", LCardView.class);
    // The banner view is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_tool_bar, "field 'mImgToolBar' and method 'onViewClick'");
    target.mImgToolBar = Utils.castView(view, R.id.img_tool_bar, "field 'mImgToolBar'", ImageView.class);
    viewImgToolBar = view;
    // The debounced listener drops taps that arrive before clicks are re-enabled on the next
    // main-thread pass, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_take_question, "method 'onViewClick'");
    viewTakeQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wrong_book, "method 'onViewClick'");
    viewWrongBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'onViewClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ar, "method 'onViewClick'");
    viewAr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ocr, "method 'onViewClick'");
    viewOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the tiles route to onBottomViewClick, whose switch needs a case for each id or
    // the tap does nothing.
    view = Utils.findRequiredView(source, R.id.fl_foreign_dictionary, "method 'onBottomViewClick'");
    viewForeignDictionary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_translation, "method 'onBottomViewClick'");
    viewTranslation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chinese_classics, "method 'onBottomViewClick'");
    viewChineseClassics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_oral_practice, "method 'onBottomViewClick'");
    viewOralPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_formula_s, "method 'onBottomViewClick'");
    viewFormula = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied and nulled first, so a second call throws instead of touching views that
    // were already cleared.
    PlpToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mImgToolBar = null;

    // Removing the listeners drops the fragment reference that each one captured.
    viewImgToolBar.setOnClickListener(null);
    viewImgToolBar = null;
    viewTakeQuestion.setOnClickListener(null);
    viewTakeQuestion = null;
    viewWrongBook.setOnClickListener(null);
    viewWrongBook = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewAr.setOnClickListener(null);
    viewAr = null;
    viewOcr.setOnClickListener(null);
    viewOcr = null;
    viewForeignDictionary.setOnClickListener(null);
    viewForeignDictionary = null;
    viewTranslation.setOnClickListener(null);
    viewTranslation = null;
    viewChineseClassics.setOnClickListener(null);
    viewChineseClassics = null;
    viewOralPractice.setOnClickListener(null);
    viewOralPractice = null;
    viewFormula.setOnClickListener(null);
    viewFormula = null;
  }
}
