/*
 * Connects the print-settings popup to its layout. The constructor looks up each required view
 * under source by id and stores it in the popup's fields. It also attaches click listeners that
 * call the popup's handler methods. The seven clickable views are kept here as well, so that
 * unbind can detach their listeners later. The binding must be built before the popup reads any
 * bound field, and unbind can run only once, because a second call finds target cleared and
 * throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Holds the popup being bound plus its own references to every view that received a click
 * listener.
 */
public class CustomAiPaperPrintSetPopup_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled in; unbind sets it to null, which also marks this binding as
   * used up.
   */
  private CustomAiPaperPrintSetPopup target;

  /**
   * Clickable views are held apart from the popup's fields because cancel, sure and range have no
   * field on the popup, and unbind still needs all seven to remove their listeners.
   */
  private View tvIncludingCodeView;

  private View tvOnlyPaperView;

  private View tvPrintAllView;

  private View tvCustomPrintView;

  private View cancelView;

  private View sureView;

  private View printRangeView;

  /**
   * Uses the popup itself as the root, so every id is searched within the popup's own view
   * hierarchy.
   */
  @UiThread
  public CustomAiPaperPrintSetPopup_ViewBinding(CustomAiPaperPrintSetPopup target) {
    this(target, target);
  }

  /**
   * source is the root searched for every id; a missing id or a view of the wrong type throws at
   * once, with the quoted field or method name in the message, so the layout and these lookups
   * must stay in step.
   */
  @UiThread
  public CustomAiPaperPrintSetPopup_ViewBinding(final CustomAiPaperPrintSetPopup target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrintRange = Utils.findRequiredViewAsType(source, R.id.tvPrintRange, "field 'tvPrintRange'", TextView.class);
    // Looked up untyped first and then cast, because the plain view is needed both for the typed
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tvIncludingCode, "field 'tvIncludingCode' and method 'onOnlyPaperClick'");
    target.tvIncludingCode = Utils.castView(view, R.id.tvIncludingCode, "field 'tvIncludingCode'", TextView.class);
    tvIncludingCodeView = view;
    // DebouncingOnClickListener drops further clicks that arrive before its posted reset runs, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlyPaperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlyPaper, "field 'tvOnlyPaper' and method 'onIncludingCodeClick'");
    target.tvOnlyPaper = Utils.castView(view, R.id.tvOnlyPaper, "field 'tvOnlyPaper'", TextView.class);
    tvOnlyPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncludingCodeClick();
      }
    });
    target.ll_page_define = Utils.findRequiredViewAsType(source, R.id.ll_page_define, "field 'll_page_define'", LinearLayout.class);
    target.llPrintParameters = Utils.findRequiredViewAsType(source, R.id.ll_print_parameters, "field 'llPrintParameters'", LinearLayout.class);
    target.npLeft = Utils.findRequiredViewAsType(source, R.id.np_left, "field 'npLeft'", NumberPicker.class);
    target.npRight = Utils.findRequiredViewAsType(source, R.id.np_right, "field 'npRight'", NumberPicker.class);
    // lineRange is kept as a plain View, so no type check is made for it.
    target.lineRange = Utils.findRequiredView(source, R.id.view_range, "field 'lineRange'");
    target.flChromaOne = Utils.findRequiredViewAsType(source, R.id.fl_chroma_single, "field 'flChromaOne'", FrameLayout.class);
    target.flChromaTwo = Utils.findRequiredViewAsType(source, R.id.fl_chroma_color, "field 'flChromaTwo'", FrameLayout.class);
    target.flChromaThree = Utils.findRequiredViewAsType(source, R.id.fl_chroma_mixed, "field 'flChromaThree'", FrameLayout.class);
    target.rgPrintChroma = Utils.findRequiredViewAsType(source, R.id.rg_print_chroma, "field 'rgPrintChroma'", RadioGroup.class);
    target.rbChromaOne = Utils.findRequiredViewAsType(source, R.id.rb_chroma_single, "field 'rbChromaOne'", RadioButton.class);
    target.rbChromaTwo = Utils.findRequiredViewAsType(source, R.id.rb_chroma_color, "field 'rbChromaTwo'", RadioButton.class);
    target.rbChromaThree = Utils.findRequiredViewAsType(source, R.id.rb_chroma_mixed, "field 'rbChromaThree'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvPrintAll, "field 'tvPrintAll' and method 'onAllPrintClick'");
    target.tvPrintAll = Utils.castView(view, R.id.tvPrintAll, "field 'tvPrintAll'", TextView.class);
    tvPrintAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllPrintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomPrint, "field 'tvCustomPrint' and method 'onCustomPrintClick'");
    target.tvCustomPrint = Utils.castView(view, R.id.tvCustomPrint, "field 'tvCustomPrint'", TextView.class);
    tvCustomPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomPrintClick();
      }
    });
    // Cancel, sure and range are bound only for clicks; the popup has no field for these three
    // views.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    // Range clicks come from the llRange view, an id separate from tvPrintRange bound above.
    view = Utils.findRequiredView(source, R.id.llRange, "method 'onPrintRangeClick'");
    printRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintRangeClick();
      }
    });
  }

  /**
   * Allowed once, on the UI thread; clearing target before anything else makes a repeat call throw
   * instead of dereferencing listener fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomAiPaperPrintSetPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the popup's fields releases the views while the popup object lives on; any popup
    // code that reads them after this gets null.
    target.tvTitle = null;
    target.tvPrintRange = null;
    target.tvIncludingCode = null;
    target.tvOnlyPaper = null;
    target.ll_page_define = null;
    target.llPrintParameters = null;
    target.npLeft = null;
    target.npRight = null;
    target.lineRange = null;
    target.flChromaOne = null;
    target.flChromaTwo = null;
    target.flChromaThree = null;
    target.rgPrintChroma = null;
    target.rbChromaOne = null;
    target.rbChromaTwo = null;
    target.rbChromaThree = null;
    target.tvPrintAll = null;
    target.tvCustomPrint = null;

    // Each listener is removed before the reference is dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    tvIncludingCodeView.setOnClickListener(null);
    tvIncludingCodeView = null;
    tvOnlyPaperView.setOnClickListener(null);
    tvOnlyPaperView = null;
    tvPrintAllView.setOnClickListener(null);
    tvPrintAllView = null;
    tvCustomPrintView.setOnClickListener(null);
    tvCustomPrintView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    printRangeView.setOnClickListener(null);
    printRangeView = null;
  }
}
