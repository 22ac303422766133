/*
 * Connects A4P81PhotoEraserActivity's annotated fields and click methods to the views in its
 * layout. The constructor looks up each required view, assigns the activity's fields, and attaches
 * debouncing listeners that forward to onAntiShakeClick or onClick. Every listened-to view is kept
 * in a field so that unbind can detach its listener and clear the activity's fields; unbind may
 * run only once.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class A4P81PhotoEraserActivity_ViewBinding implements Unbinder {
    private A4P81PhotoEraserActivity target;

    private View viewUndo;
    private View viewRedo;
    private View viewEraserMiddle;
    private View viewClose;
    private View viewSave;
    private View viewEraserSmallest;
    private View viewEraserSmall;
    private View viewEraserBig;
    private View viewEraserBiggest;

    /**
     * Uses the activity's whole window decor view as the root for every view lookup.
     */
    @UiThread
    public A4P81PhotoEraserActivity_ViewBinding(A4P81PhotoEraserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A4P81PhotoEraserActivity_ViewBinding(final A4P81PhotoEraserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception whose message includes the description string
        // if the id is absent from the layout, so a renamed or removed id shows up when binding.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        // Undo, redo, close and save all forward to onAntiShakeClick, which switches on the view
        // id, so adding a button there also needs a case in that switch.
        view = Utils.findRequiredView(source, R.id.mImgUndo, "field 'mImgUndo' and method 'onAntiShakeClick'");
        target.mImgUndo = Utils.castView(view, R.id.mImgUndo, "field 'mImgUndo'", ImageView.class);
        viewUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgRedo, "field 'mImgRedo' and method 'onAntiShakeClick'");
        target.mImgRedo = Utils.castView(view, R.id.mImgRedo, "field 'mImgRedo'", ImageView.class);
        viewRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_Content, "field 'll_content'", LinearLayout.class);
        // The middle size button is both a field and a click source. Its field is what initDoolde
        // calls performClick on, so this listener is what applies the starting eraser size.
        view = Utils.findRequiredView(source, R.id.mIvPhotoPrintEraserMiddle, "field 'mImgErase8' and method 'onClick'");
        target.mImgErase8 = Utils.castView(view, R.id.mIvPhotoPrintEraserMiddle, "field 'mImgErase8'", ImageView.class);
        viewEraserMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgClose, "method 'onAntiShakeClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Save, "method 'onAntiShakeClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAntiShakeClick(v);
            }
        });
        // The remaining size buttons are bound only as click sources; the activity reaches them
        // through its own findViewById array.
        view = Utils.findRequiredView(source, R.id.mmIvPhotoPrintEraserSmallest, "method 'onClick'");
        viewEraserSmallest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mmIvPhotoPrintEraserSmall, "method 'onClick'");
        viewEraserSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvPhotoPrintEraserBig, "method 'onClick'");
        viewEraserBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvPhotoPrintEraserBiggest, "method 'onClick'");
        viewEraserBiggest = view;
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
        A4P81PhotoEraserActivity target = this.target;
        // The target is cleared first, so a second unbind call throws instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.mImgUndo = null;
        target.mImgRedo = null;
        target.ll_content = null;
        target.mImgErase8 = null;

        // Detaching each listener releases the captured target, so the views no longer hold a
        // reference to the activity.
        viewUndo.setOnClickListener(null);
        viewUndo = null;
        viewRedo.setOnClickListener(null);
        viewRedo = null;
        viewEraserMiddle.setOnClickListener(null);
        viewEraserMiddle = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewEraserSmallest.setOnClickListener(null);
        viewEraserSmallest = null;
        viewEraserSmall.setOnClickListener(null);
        viewEraserSmall = null;
        viewEraserBig.setOnClickListener(null);
        viewEraserBig = null;
        viewEraserBiggest.setOnClickListener(null);
        viewEraserBiggest = null;
    }
}
