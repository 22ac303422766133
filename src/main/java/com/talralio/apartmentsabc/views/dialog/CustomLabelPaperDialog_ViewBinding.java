/*
 * Wires the paper dialog's views and click handlers. The constructor looks up each bound view in
 * source, stores it in the dialog's fields, and gives the buy and close views listeners that call
 * the dialog's onClick. unbind reverses this once, clearing the fields and detaching both
 * listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLabelPaperDialog_ViewBinding implements Unbinder {
    private CustomLabelPaperDialog target;

    private View view2131366514;
    private View view2131362958;

    @UiThread
    public CustomLabelPaperDialog_ViewBinding(CustomLabelPaperDialog target) {
        // The dialog itself serves as the view tree to search.
        this(target, target);
    }

    @UiThread
    public CustomLabelPaperDialog_ViewBinding(final CustomLabelPaperDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has another
        // type, so the layout must contain all of them.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.mLlWebContent = Utils.findRequiredViewAsType(source, R.id.mLlWebContent, "field 'mLlWebContent'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.mTvBuyPaper, "field 'mTvBuyPaper' and method 'onClick'");
        target.mTvBuyPaper = Utils.castView(view, R.id.mTvBuyPaper, "field 'mTvBuyPaper'", TextView.class);
        // Kept so that unbind can remove this listener; view2131362958 does the same for the close
        // view, which has no field in the dialog.
        view2131366514 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding, on top
        // of the dialog's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        view = Utils.findRequiredView(source, R.id.cv_close, "method 'onClick'");
        view2131362958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomLabelPaperDialog target = this.target;
        // A second unbind throws here, which is why the dialog clears its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.flTitle = null;
        target.mLlWebContent = null;
        target.progressBar = null;
        target.mWebView = null;
        target.mTvBuyPaper = null;
        target.space = null;

        view2131366514.setOnClickListener(null);
        view2131366514 = null;
        view2131362958.setOnClickListener(null);
        view2131362958 = null;
    }
}
