/*
 * Binds the views of a NewMoreQuestionPrintActivity screen into the activity's fields and sends
 * taps on two of them to its initClickListener method. The constructor looks up each id under a
 * root view and fails at once if one is absent or of the wrong class. It keeps the clickable views
 * so that unbind can remove their listeners later. unbind may run only once, and afterwards the
 * activity's view fields are null again.
 */
package com.talralio.apartmentsabc.ai.activity;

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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class NewMoreQuestionPrintActivity_ViewBinding implements Unbinder {
  private NewMoreQuestionPrintActivity target;

  /**
   * Held apart from target.tvAgainAdd so unbind can still reach this view to drop its listener
   * after the activity's field has been cleared.
   */
  private View tvAgainAddView;

  private View lvPrintView;

  @UiThread
  public NewMoreQuestionPrintActivity_ViewBinding(NewMoreQuestionPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMoreQuestionPrintActivity_ViewBinding(final NewMoreQuestionPrintActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeadview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'mHeadview'", HomeHeaderView.class);
    target.ivPrint = Utils.findRequiredViewAsType(source, R.id.ivPrint, "field 'ivPrint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAgainAdd, "field 'tvAgainAdd' and method 'initClickListener'");
    target.tvAgainAdd = Utils.castView(view, R.id.tvAgainAdd, "field 'tvAgainAdd'", TextView.class);
    tvAgainAddView = view;
    // tvAgainAdd and lvPrint both pass the tapped view to the same handler, which has to tell them
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPrint, "field 'lvPrint' and method 'initClickListener'");
    target.lvPrint = Utils.castView(view, R.id.lvPrint, "field 'lvPrint'", LinearLayout.class);
    lvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickListener(p0);
      }
    });
    target.lvPrintContent = Utils.findRequiredViewAsType(source, R.id.lvPrintContent, "field 'lvPrintContent'", LinearLayout.class);
    target.rvAllQuestion = Utils.findRequiredViewAsType(source, R.id.rvAllQuestion, "field 'rvAllQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMoreQuestionPrintActivity target = this.target;
    // A second unbind call ends here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadview = null;
    target.ivPrint = null;
    target.tvAgainAdd = null;
    target.lvPrint = null;
    target.lvPrintContent = null;
    target.rvAllQuestion = null;

    tvAgainAddView.setOnClickListener(null);
    tvAgainAddView = null;
    lvPrintView.setOnClickListener(null);
    lvPrintView = null;
  }
}
