/*
 * Connects the preview activity's views and click handlers in the ButterKnife pattern. The
 * constructor finds the image view and the two text buttons inside the given root view and stores
 * them in the activity's fields. It then attaches debounced click listeners that call
 * onCancelShare and onShareSure. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ImagePreviewShareActivity_ViewBinding implements Unbinder {

    private ImagePreviewShareActivity target;

    private View sureShareView;

    private View cancelShareView;

    @UiThread
    public ImagePreviewShareActivity_ViewBinding(ImagePreviewShareActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this( target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewShareActivity_ViewBinding(final ImagePreviewShareActivity target, View source) {
        this.target = target;
        // Throws an exception naming the field if the id is absent from the layout or the view has
        // another type.
        target.share_bitmap_preview = Utils.findRequiredViewAsType(source, R.id.share_bitmap_preview, "field 'share_bitmap_preview'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_preview_share_cancel, "field 'tv_preview_share_cancel' and method 'onCancelShare'");
        target.tv_preview_share_cancel = Utils.castView(view, R.id.tv_preview_share_cancel, "field 'tv_preview_share_cancel'", TextView.class);
        cancelShareView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap on a button does not
        // call its handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelShare();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_preview_share_sure, "field 'tv_preview_share_sure' and method 'onShareSure'");
        target.tv_preview_share_sure = Utils.castView(view1, R.id.tv_preview_share_sure, "field 'tv_preview_share_sure'", TextView.class);
        sureShareView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewShareActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.share_bitmap_preview = null;
        target.tv_preview_share_cancel = null;
        target.tv_preview_share_sure = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold through target.
        cancelShareView.setOnClickListener(null);
        cancelShareView = null;
        sureShareView.setOnClickListener(null);
        sureShareView = null;
    }
}
