/*
 * Wires the activity's annotated views and click handlers. The constructor looks up each required
 * view in the source view, stores the six field-bound views in the activity, and attaches a
 * listener that sends clicks either to onAntiShakeClick (back, complete, undo, redo) or to onClick
 * (the five eraser sizes). Each clickable view is also kept here so that unbind can detach its
 * listener. unbind works once only: it sets the fields and listeners to null, and a second call
 * throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class A4PhotoEraserActivity_ViewBinding implements Unbinder {
    private A4PhotoEraserActivity target;

    private View viewComplete, viewUndo, viewRedo, viewErase8, viewBack, viewErase1, viewErase3, viewErase15, viewErase20;

    @UiThread
    public A4PhotoEraserActivity_ViewBinding(A4PhotoEraserActivity target) {
        // Uses the window's decor view as the source, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A4PhotoEraserActivity_ViewBinding(final A4PhotoEraserActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has the wrong type; the quoted text names the field in
        // that error message.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // One lookup serves both the field and the click method, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onAntiShakeClick'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        viewComplete = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // processed the first one, and only then forwards to onAntiShakeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_undo, "field 'mImgUndo' and method 'onAntiShakeClick'");
        target.mImgUndo = Utils.castView(view, R.id.img_undo, "field 'mImgUndo'", ImageView.class);
        viewUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_redo, "field 'mImgRedo' and method 'onAntiShakeClick'");
        target.mImgRedo = Utils.castView(view, R.id.img_redo, "field 'mImgRedo'", ImageView.class);
        viewRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // The only eraser-size button that is also bound as a field, because the activity calls
        // performClick on it.
        view = Utils.findRequiredView(source, R.id.img_erase_8, "field 'mImgErase8' and method 'onClick'");
        target.mImgErase8 = Utils.castView(view, R.id.img_erase_8, "field 'mImgErase8'", ImageView.class);
        viewErase8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button has no field; it is kept in viewBack only so that unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onAntiShakeClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_erase_1, "method 'onClick'");
        viewErase1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_erase_3, "method 'onClick'");
        viewErase3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_erase_15, "method 'onClick'");
        viewErase15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_erase_20, "method 'onClick'");
        viewErase20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        A4PhotoEraserActivity target = this.target;
        // A second call ends up here, because target is cleared right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set by the constructor so that the activity no longer refers to its
        // views.
        target.llContainer = null;
        target.mTvComplete = null;
        target.mImgUndo = null;
        target.mImgRedo = null;
        target.ll_content = null;
        target.mImgErase8 = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // activity.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewUndo.setOnClickListener(null);
        viewUndo = null;
        viewRedo.setOnClickListener(null);
        viewRedo = null;
        viewErase8.setOnClickListener(null);
        viewErase8 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewErase1.setOnClickListener(null);
        viewErase1 = null;
        viewErase3.setOnClickListener(null);
        viewErase3 = null;
        viewErase15.setOnClickListener(null);
        viewErase15 = null;
        viewErase20.setOnClickListener(null);
        viewErase20 = null;
    }
}
