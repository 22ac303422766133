/*
 * Links a CustomRewardListPopup to four views held in fields and to one view used only for clicks.
 * Typed lookups fill the fields, and the acknowledge view, held only by this class, forwards its
 * clicks to OnClickView. unbind nulls the fields and removes that listener, once per instance.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;

public class CustomRewardListPopup_ViewBinding implements Unbinder {
  private CustomRewardListPopup target;

  private View knowView;

  @UiThread
  public CustomRewardListPopup_ViewBinding(CustomRewardListPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomRewardListPopup_ViewBinding(final CustomRewardListPopup target, View source) {
    this.target = target;

    View view;
    // A typed lookup throws if the id is absent or the view is not of the stated class; for
    // example, the list view must be a MaxHeightRecyclerView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'tvTitleTime'", TextView.class);
    target.lvAdditionalTime = Utils.findRequiredViewAsType(source, R.id.lvAdditionalTime, "field 'lvAdditionalTime'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
    // The popup has no field for this view, so only this class keeps it, which lets unbind clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'OnClickView'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRewardListPopup target = this.target;
    // A repeated call throws; dismiss nulls its unbinder afterwards, so this runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup's result callback checks tvTitle for null to tell that it has been dismissed.
    target.tvTitle = null;
    target.tvTitleTime = null;
    target.lvAdditionalTime = null;
    target.mRecyclerView = null;

    knowView.setOnClickListener(null);
    knowView = null;
  }
}
