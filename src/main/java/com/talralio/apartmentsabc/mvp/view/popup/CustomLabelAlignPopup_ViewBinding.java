/*
 * Wires the ten clickable views of CustomLabelAlignPopup to its onViewClick method and undoes that
 * wiring on unbind. The constructor looks up each id in the source view, keeps the found view in a
 * field and gives it a debouncing listener that forwards the click. unbind clears every listener
 * and field, so one instance can be unbound only once. ButterKnife.bind(this) in the popup's
 * onCreate creates it, and the popup keeps it as the Unbinder it calls in onDismiss.
 */
package com.talralio.apartmentsabc.mvp.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLabelAlignPopup_ViewBinding implements Unbinder {
  /**
   * Popup that receives the forwarded clicks; it becomes null after unbind, which doubles as the
   * already-unbound flag.
   */
  private CustomLabelAlignPopup target;

  /**
   * Each view field is kept only so unbind can remove the listener set on that view.
   */
  private View viewPopupClose;

  private View viewPopupAlign1;

  private View viewPopupAlign2;

  private View viewPopupAlign3;

  private View viewPopupAlign4;

  private View viewPopupAlign5;

  private View viewPopupAlign6;

  private View viewPopupTextAlign1;

  private View viewPopupTextAlign2;

  private View viewPopupTextAlign3;

  @UiThread
  public CustomLabelAlignPopup_ViewBinding(CustomLabelAlignPopup target) {
    // The popup is itself a View, so it serves as both the click target and the tree searched for
    // the ids.
    this(target, target);
  }

  @UiThread
  public CustomLabelAlignPopup_ViewBinding(final CustomLabelAlignPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the source tree; the text names onViewClick so the error says
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onViewClick'");
    viewPopupClose = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
    // one, then calls doClick, which passes the clicked view on so onViewClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_1, "method 'onViewClick'");
    viewPopupAlign1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_2, "method 'onViewClick'");
    viewPopupAlign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_3, "method 'onViewClick'");
    viewPopupAlign3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_4, "method 'onViewClick'");
    viewPopupAlign4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_5, "method 'onViewClick'");
    viewPopupAlign5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_align_6, "method 'onViewClick'");
    viewPopupAlign6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_text_align_1, "method 'onViewClick'");
    viewPopupTextAlign1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_text_align_2, "method 'onViewClick'");
    viewPopupTextAlign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_text_align_3, "method 'onViewClick'");
    viewPopupTextAlign3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a later unbind is rejected even if a step below throws.
    target = null;

    // Removing each listener drops the popup reference the listener captured; nulling the field
    // then releases the view itself.
    viewPopupClose.setOnClickListener(null);
    viewPopupClose = null;
    viewPopupAlign1.setOnClickListener(null);
    viewPopupAlign1 = null;
    viewPopupAlign2.setOnClickListener(null);
    viewPopupAlign2 = null;
    viewPopupAlign3.setOnClickListener(null);
    viewPopupAlign3 = null;
    viewPopupAlign4.setOnClickListener(null);
    viewPopupAlign4 = null;
    viewPopupAlign5.setOnClickListener(null);
    viewPopupAlign5 = null;
    viewPopupAlign6.setOnClickListener(null);
    viewPopupAlign6 = null;
    viewPopupTextAlign1.setOnClickListener(null);
    viewPopupTextAlign1 = null;
    viewPopupTextAlign2.setOnClickListener(null);
    viewPopupTextAlign2 = null;
    viewPopupTextAlign3.setOnClickListener(null);
    viewPopupTextAlign3 = null;
  }
}
