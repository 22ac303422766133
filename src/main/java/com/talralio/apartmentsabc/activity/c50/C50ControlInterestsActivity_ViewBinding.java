/*
 * Binds a C50ControlInterestsActivity to three layout views: the root frame, the WebView and the
 * progress bar. It also wires the back view to onViewClick through a debounced listener. The back
 * view is kept in view2131362958 so that unbind can detach its listener. unbind nulls everything
 * and throws on a second call.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class C50ControlInterestsActivity_ViewBinding implements Unbinder {
  private C50ControlInterestsActivity target;

  private View view2131362958;

  @UiThread
  public C50ControlInterestsActivity_ViewBinding(C50ControlInterestsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C50ControlInterestsActivity_ViewBinding(final C50ControlInterestsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup fails at once if the id is missing or the view has the wrong type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // ai_img_back is bound only as a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ai_img_back, "method 'onViewClick'");
    view2131362958 = view;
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
    C50ControlInterestsActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mWebView = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the activity.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
  }
}
