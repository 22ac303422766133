/*
 * Binds the preview screen's counter TextView and ViewPager from the activity window or a given
 * root view, and nulls both on unbind. A missing or wrongly typed view throws during construction,
 * and a second call to unbind throws as well.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MyFeedbackImgPreviewActivity_ViewBinding implements Unbinder {
  private MyFeedbackImgPreviewActivity target;

  @UiThread
  public MyFeedbackImgPreviewActivity_ViewBinding(MyFeedbackImgPreviewActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedbackImgPreviewActivity_ViewBinding(MyFeedbackImgPreviewActivity target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.preview_item_index, "field 'tvIndex'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedbackImgPreviewActivity target = this.target;
    // Target is nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.viewPager = null;
  }
}
