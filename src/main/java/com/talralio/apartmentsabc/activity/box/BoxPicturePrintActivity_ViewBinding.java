/*
 * Connects BoxPicturePrintActivity to its layout with ButterKnife. The constructor looks up the
 * header view and six clickable views under a root view, assigns the header to the activity's
 * mTitleView, and sends every click to the activity's onViewClick. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed before they reach the activity.
 * Three of the clickable views are also kept in fields so that unbind can detach their listeners.
 * unbind may run only once; after it, the binding holds no reference to the activity.
 */
package com.talralio.apartmentsabc.activity.box;

import com.talralio.apartmentsabc.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxPicturePrintActivity_ViewBinding implements Unbinder {
    private BoxPicturePrintActivity target;

    private View mainTvView;
    private View mainAlbumView;
    private View mainPhotographView;

    @UiThread
    public BoxPicturePrintActivity_ViewBinding(BoxPicturePrintActivity target) {
        // The window's decor view is the search root, so the content view must already be set.
        // Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxPicturePrintActivity_ViewBinding(final BoxPicturePrintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or of another type, rather than
        // returning null.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_HeaderView, "field 'mTitleView'", HomeHeaderView.class);
        // Storing the view in a field lets unbind remove this listener later. The three views
        // found further down are not stored in fields.
        view = Utils.findRequiredView(source, 2131364912, "method 'onViewClick'");
        mainTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364727, "method 'onViewClick'");
        mainAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364885, "method 'onViewClick'");
        mainPhotographView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From here on, the views are looked up by R constants rather than literal ids. Their
        // clicks still go to the same onViewClick handler.
        view = Utils.findRequiredView(source, R.id.tv_wechat_album, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_takePhoto, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo_album, "method 'onViewClick'");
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
        BoxPicturePrintActivity target = this.target;
        // target is nulled first, so a second unbind call throws this exception instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;

        // Listeners are detached before the fields are cleared, because the stored fields are the
        // only way to reach these views again.
        mainTvView.setOnClickListener(null);
        mainTvView = null;
        mainAlbumView.setOnClickListener(null);
        mainAlbumView = null;
        mainPhotographView.setOnClickListener(null);
        mainPhotographView = null;
    }
}
