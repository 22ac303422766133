package com.talralio.apartmentsabc.activity.mine;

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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/**
 * Binds the mode-switch screen's views to its fields and click handler. The constructor finds each
 * required view by id in the given root, or in the activity's decor view, and casts it into the
 * matching field; three views get a debouncing click listener that forwards to onViewClick, and
 * those views are kept so unbind can detach the listeners. unbind clears the fields and listeners
 * and may run only once.
 */
public class ChgA4BusinessModelActivity_ViewBinding implements Unbinder {
  private ChgA4BusinessModelActivity target;

  private View chgModelView;

  private View commonModelView;

  private View businessModelView;

  @UiThread
  public ChgA4BusinessModelActivity_ViewBinding(ChgA4BusinessModelActivity target) {
    // Without an explicit root the whole window's decor view is searched, so the activity's
    // content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChgA4BusinessModelActivity_ViewBinding(final ChgA4BusinessModelActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHomeHeaderView'", HomeHeaderView.class);
    // The confirm text view is fetched once as a plain View and used both for the field cast and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_chg_model, "field 'tvChgModel' and method 'onViewClick'");
    target.tvChgModel = Utils.castView(view, R.id.tv_chg_model, "field 'tvChgModel'", TextView.class);
    chgModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvCommonModel = Utils.findRequiredViewAsType(source, R.id.iv_common_model, "field 'mIvCommonModel'", ImageView.class);
    target.mIvBusinessModel = Utils.findRequiredViewAsType(source, R.id.iv_business_model, "field 'mIvBusinessModel'", ImageView.class);
    target.mllCommonModel = Utils.findRequiredViewAsType(source, R.id.ll_common_model, "field 'mllCommonModel'", LinearLayout.class);
    target.mllBusinessModel = Utils.findRequiredViewAsType(source, R.id.ll_business_model, "field 'mllBusinessModel'", LinearLayout.class);
    // These two views are looked up only for their click listeners; no field of the activity holds
    // them.
    view = Utils.findRequiredView(source, 2131362242, "method 'onViewClick'");
    commonModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362240, "method 'onViewClick'");
    businessModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChgA4BusinessModelActivity target = this.target;
    // A second call throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeHeaderView = null;
    target.tvChgModel = null;
    target.mIvCommonModel = null;
    target.mIvBusinessModel = null;
    target.mllCommonModel = null;
    target.mllBusinessModel = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    chgModelView.setOnClickListener(null);
    chgModelView = null;
    commonModelView.setOnClickListener(null);
    commonModelView = null;
    businessModelView.setOnClickListener(null);
    businessModelView = null;
  }
}
