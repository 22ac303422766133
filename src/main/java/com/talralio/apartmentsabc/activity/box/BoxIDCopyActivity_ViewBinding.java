/*
 * Finds BoxIDCopyActivity's header, both card images and the print button under the given root
 * view, and routes clicks on the three clickable views through debouncing listeners into
 * onViewClick. The clickable views are kept in fields so that unbind can remove their listeners
 * after nulling the activity's view fields. The activity's ButterKnife.bind call builds this
 * binder, and onDestroy releases it.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxIDCopyActivity_ViewBinding implements Unbinder {
  private BoxIDCopyActivity target;

  private View viewPositive;

  private View viewNegative;

  private View viewUpload;

  @UiThread
  public BoxIDCopyActivity_ViewBinding(BoxIDCopyActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxIDCopyActivity_ViewBinding(final BoxIDCopyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has the wrong type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.mIvPositive, "field 'mIvPositive' and method 'onViewClick'");
    target.mIvPositive = Utils.castView(view, R.id.mIvPositive, "field 'mIvPositive'", ImageView.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvNegative, "field 'mIvNegative' and method 'onViewClick'");
    target.mIvNegative = Utils.castView(view, R.id.mIvNegative, "field 'mIvNegative'", ImageView.class);
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUpload, "field 'mTvUpload' and method 'onViewClick'");
    target.mTvUpload = Utils.castView(view, R.id.mTvUpload, "field 'mTvUpload'", TextView.class);
    viewUpload = view;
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
    BoxIDCopyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mIvPositive = null;
    target.mIvNegative = null;
    target.mTvUpload = null;

    // Detaching the listeners stops further taps from reaching onViewClick once the activity's
    // fields are null.
    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
