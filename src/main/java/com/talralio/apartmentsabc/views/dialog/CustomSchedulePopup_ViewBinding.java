/*
 * Links CustomSchedulePopup's annotated fields and click method to the views in its layout. The
 * constructor finds each view by id and casts it into the matching target field. For the close
 * icon and the four task rows, it also keeps the view here and installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this and may run only once.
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

public class CustomSchedulePopup_ViewBinding implements Unbinder {
  private CustomSchedulePopup target;

  /**
   * The clickable views are kept here as well as in the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View ivCloseView;

  private View lvTask1View;

  private View lvTask2View;

  private View lvTask3View;

  private View lvTask4View;

  @UiThread
  public CustomSchedulePopup_ViewBinding(CustomSchedulePopup target) {
    // Uses the popup itself as the root searched for every id.
    this(target, target);
  }

  @UiThread
  public CustomSchedulePopup_ViewBinding(final CustomSchedulePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method, which makes that error readable.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout type change fails here
    // rather than later.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that come in before its pending re-enable
    // has run, which keeps rapid repeats from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title only needs a field, so it is looked up and cast in one call with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_task1, "field 'lvTask1' and method 'onClick'");
    target.lvTask1 = Utils.castView(view, R.id.lv_task1, "field 'lvTask1'", LinearLayout.class);
    lvTask1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_task2, "field 'lvTask2' and method 'onClick'");
    target.lvTask2 = Utils.castView(view, R.id.lv_task2, "field 'lvTask2'", LinearLayout.class);
    lvTask2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_task3, "field 'lvTask3' and method 'onClick'");
    target.lvTask3 = Utils.castView(view, R.id.lv_task3, "field 'lvTask3'", LinearLayout.class);
    lvTask3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_task4, "field 'lvTask4' and method 'onClick'");
    target.lvTask4 = Utils.castView(view, R.id.lv_task4, "field 'lvTask4'", LinearLayout.class);
    lvTask4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content groups are found last; onCreate toggles their visibility.
    target.lvContent1 = Utils.findRequiredViewAsType(source, R.id.lv_content1, "field 'lvContent1'", LinearLayout.class);
    target.lvContent2 = Utils.findRequiredViewAsType(source, R.id.lv_content2, "field 'lvContent2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSchedulePopup target = this.target;
    // A second unbind fails fast here instead of hitting the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so if a later step throws, the next call still sees
    // the bindings as cleared.
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.lvTask1 = null;
    target.lvTask2 = null;
    target.lvTask3 = null;
    target.lvTask4 = null;
    target.lvContent1 = null;
    target.lvContent2 = null;

    // Listeners are detached so the views stop holding references that call back into the popup.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    lvTask1View.setOnClickListener(null);
    lvTask1View = null;
    lvTask2View.setOnClickListener(null);
    lvTask2View = null;
    lvTask3View.setOnClickListener(null);
    lvTask3View = null;
    lvTask4View.setOnClickListener(null);
    lvTask4View = null;
  }
}
