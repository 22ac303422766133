/*
 * Finds BoxWifiConfigActivity's title view and container frame in its window and assigns them to
 * the activity's fields, with no click handling; unbind nulls both fields and throws if called
 * twice.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

import me.devilsen.czxing.R;

public class BoxWifiConfigActivity_ViewBinding implements Unbinder {
  private BoxWifiConfigActivity target;

  @UiThread
  public BoxWifiConfigActivity_ViewBinding(BoxWifiConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxWifiConfigActivity_ViewBinding(BoxWifiConfigActivity target, View source) {
    this.target = target;

    // The title id uses its full package name because the R imported in this file comes from
    // another package, and that R supplies the container id.
    target.mTitleView = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxWifiConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContainer = null;
  }
}
