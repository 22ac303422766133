/*
 * Wires a ToolsWrongFragment to its inflated layout. The constructor looks up each required view
 * under source and stores it in one of the fragment's fields. It also attaches debounced click
 * listeners to five views, and every listener forwards to the fragment's onViewAntiShakeClick.
 * Those five views are kept in this object so unbind can detach their listeners, and unbind works
 * only once.
 */
package com.talralio.apartmentsabc.fragment.tools6;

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
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

public class ToolsWrongFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to reject a second
   * call.
   */
  private ToolsWrongFragment target;

  private View tvDeviceName7View;

  /**
   * clickView1 to clickView4 hold views that have no fragment field and are kept only so unbind
   * can remove their listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  /**
   * Must run on the main thread with the root of the inflated layout. Any id missing from source,
   * or any view of the wrong class, throws IllegalStateException with the quoted field or method
   * name, so a layout that drops an id fails here.
   */
  @UiThread
  public ToolsWrongFragment_ViewBinding(final ToolsWrongFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceName, "field 'mTvDeviceName'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mHomeConner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_newyear, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_newyear2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.mLlTopFunction7, "field 'mLlTopFunction7'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View and cast
    // for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.mTvDeviceName7, "field 'mTvDeviceName7' and method 'onViewAntiShakeClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.mTvDeviceName7, "field 'mTvDeviceName7'", TextView.class);
    tvDeviceName7View = view;
    // Butter Knife's debouncing listener ignores clicks until the main thread re-enables them
    // after the previous click, so a quick double tap reaches onViewAntiShakeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.mYcCardView, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.mImgEdgeLine, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlWrongFunction7 = Utils.findRequiredViewAsType(source, R.id.mLlWrongFunction7, "field 'mLlWrongFunction7'", LinearLayout.class);
    target.mRvWrongFunctionBig = Utils.findRequiredViewAsType(source, R.id.mRvWrongFunctionBig, "field 'mRvWrongFunctionBig'", RecyclerView.class);
    target.mRvWrongFunctionSmall = Utils.findRequiredViewAsType(source, R.id.mRvWrongFunctionSmall, "field 'mRvWrongFunctionSmall'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.mLlFunction, "field 'mLlFunction'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.mLlBanner, "field 'mLlBanner'", LinearLayout.class);
    // Every handler calls the same onViewAntiShakeClick, so the fragment must tell the views apart
    // by the id of the View it receives.
    view = Utils.findRequiredView(source, 2131364179, "method 'onViewAntiShakeClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlTvImage, "method 'onViewAntiShakeClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlTvPaint, "method 'onViewAntiShakeClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlWrongPrint, "method 'onViewAntiShakeClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the rest means a repeated call throws at the null check instead
    // of repeating the work.
    ToolsWrongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceName = null;
    target.mCardView = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlWrongFunction7 = null;
    target.mRvWrongFunctionBig = null;
    target.mRvWrongFunctionSmall = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mRecyclerView = null;
    target.mLlBanner = null;

    // Removing listeners drops each anonymous listener's reference to the fragment. This assumes
    // the constructor finished, since a view field still null would throw here.
    tvDeviceName7View.setOnClickListener(null);
    tvDeviceName7View = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
