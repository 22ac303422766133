/*
 * Binds the fragment's view fields to views looked up by id in the given root, and clears them
 * again on unbind. The constructor fills five fields, and each lookup throws when its view is
 * missing or has the wrong type. unbind nulls those fields and may be called only once.
 */
package com.talralio.apartmentsabc.views.main.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.linwg.org.lib.LCardView;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second call is detected.
   */
  private ToolsFragment target;

  @UiThread
  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.lvWxSearch = Utils.findRequiredViewAsType(source, R.id.lv_wx_search, "field 'lvWxSearch'", LinearLayout.class);
    target.lvWebViewPrint = Utils.findRequiredViewAsType(source, R.id.lv_webview_print, "field 'lvWebViewPrint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind throws, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.banner = null;
    target.mRefreshLayout = null;
    target.lvWxSearch = null;
    target.lvWebViewPrint = null;
  }
}
