/*
 * Connects BoxFilePickActivity's @BindView fields to views under a given root and routes clicks on
 * the confirm, file, picture and cancel views to onViewClick. The constructor looks up each
 * required view and casts it to the field's type. For the four clickable views it also keeps a
 * reference, so unbind can remove their listeners. unbind clears all eleven fields and those
 * listeners, and it may run only once, because target is nulled on the first call.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoxFilePickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BoxFilePickActivity target;

  /**
   * Clickable view kept so unbind can detach its listener; the three fields below serve the same
   * role for the other clickable views.
   */
  private View view2131367464;

  private View view2131368110;

  private View view2131368307;

  private View view2131366531;

  @UiThread
  public BoxFilePickActivity_ViewBinding(BoxFilePickActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxFilePickActivity_ViewBinding(final BoxFilePickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the string names the field in that error.
    target.mFlTitleView = Utils.findRequiredView(source, R.id.fl_title_view, "field 'mFlTitleView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    // One lookup serves both the mRight field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'mRight' and method 'onViewClick'");
    target.mRight = Utils.castView(view, R.id.tv_titlebar_right, "field 'mRight'", TextView.class);
    view2131367464 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly before forwarding
    // to onViewClick, which applies ClickUtils' own check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'mLlSubtitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_file, "field 'mTvFile' and method 'onViewClick'");
    target.mTvFile = Utils.castView(view, R.id.tv_file, "field 'mTvFile'", TextView.class);
    view2131368110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture, "field 'mTvPicture' and method 'onViewClick'");
    target.mTvPicture = Utils.castView(view, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
    view2131368307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxFilePickActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitleView = null;
    target.mTitleView = null;
    target.mRight = null;
    target.mLlSubtitle = null;
    target.mTvFile = null;
    target.mTvPicture = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed through the kept view references, because the target's fields were
    // already set to null above.
    view2131367464.setOnClickListener(null);
    view2131367464 = null;
    view2131368110.setOnClickListener(null);
    view2131368110 = null;
    view2131368307.setOnClickListener(null);
    view2131368307 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
  }
}
