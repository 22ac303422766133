/*
 * Connects the erase screen's layout to the activity's fields and click handlers. The constructor
 * looks up each required view by id under the source view and stores it in the matching field. It
 * also wraps each clickable view in a DebouncingOnClickListener that calls the matching handler.
 * References to the clickable views are kept here so unbind can detach the listeners and null
 * every field it set. unbind may run only once; a second call throws.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

/**
 * One instance serves one activity, and its target is null after unbind.
 */
public class ScanResultEraseActivity_ViewBinding implements Unbinder {
  private ScanResultEraseActivity target;

  /**
   * These view fields exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View viewImgLeft;

  private View viewImgRight;

  private View viewImgBtnUndo;

  private View viewImgBtnRedo;

  private View viewLlBrushSize4;

  private View viewBrushSize1;

  private View viewBrushSize2;

  private View viewBrushSize3;

  private View viewBrushSize5;

  private View viewBrushSize6;

  @UiThread
  public ScanResultEraseActivity_ViewBinding(ScanResultEraseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultEraseActivity_ViewBinding(final ScanResultEraseActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description when an id is missing or the view
    // has another type, so the layout and the field types must stay in step.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onCloseClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", LinearLayout.class);
    viewImgLeft = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // rapid double tap on close or save runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onRightClick'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", LinearLayout.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mLlContentt = Utils.findRequiredViewAsType(source, R.id.ll_contentt, "field 'mLlContentt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_undo, "field 'mImgBtnUndo' and method 'onUndoClick'");
    target.mImgBtnUndo = Utils.castView(view, R.id.img_btn_undo, "field 'mImgBtnUndo'", LinearLayout.class);
    viewImgBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_redo, "field 'mImgBtnRedo' and method 'onRedoClick'");
    target.mImgBtnRedo = Utils.castView(view, R.id.img_btn_redo, "field 'mImgBtnRedo'", LinearLayout.class);
    viewImgBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedoClick(p0);
      }
    });
    target.mBrushSize1 = Utils.findRequiredViewAsType(source, R.id.brush_size_1, "field 'mBrushSize1'", TextView.class);
    target.mBrushSize2 = Utils.findRequiredViewAsType(source, R.id.brush_size_2, "field 'mBrushSize2'", TextView.class);
    target.mBrushSize3 = Utils.findRequiredViewAsType(source, R.id.brush_size_3, "field 'mBrushSize3'", TextView.class);
    target.mBrushSize4 = Utils.findRequiredViewAsType(source, R.id.brush_size_4, "field 'mBrushSize4'", TextView.class);
    // ll_brush_size_4 is both a field and a click target, while the other five brush containers
    // get only a listener. All six go to onBrushSizeClick(View), which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_brush_size_4, "field 'mLlBrushSize4' and method 'onBrushSizeClick'");
    target.mLlBrushSize4 = view;
    viewLlBrushSize4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
    target.mBrushSize5 = Utils.findRequiredViewAsType(source, R.id.brush_size_5, "field 'mBrushSize5'", TextView.class);
    target.mBrushSize6 = Utils.findRequiredViewAsType(source, R.id.brush_size_6, "field 'mBrushSize6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brush_size_1, "method 'onBrushSizeClick'");
    viewBrushSize1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_size_2, "method 'onBrushSizeClick'");
    viewBrushSize2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_size_3, "method 'onBrushSizeClick'");
    viewBrushSize3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_size_5, "method 'onBrushSizeClick'");
    viewBrushSize5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_size_6, "method 'onBrushSizeClick'");
    viewBrushSize6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushSizeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultEraseActivity target = this.target;
    // target is cleared right below, so this check makes a second unbind throw instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mLlContentt = null;
    target.mImgBtnUndo = null;
    target.mImgBtnRedo = null;
    target.mBrushSize1 = null;
    target.mBrushSize2 = null;
    target.mBrushSize3 = null;
    target.mBrushSize4 = null;
    target.mLlBrushSize4 = null;
    target.mBrushSize5 = null;
    target.mBrushSize6 = null;

    // Each listener is detached so that the views no longer reach the activity through it, and
    // each reference is then dropped.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBtnUndo.setOnClickListener(null);
    viewImgBtnUndo = null;
    viewImgBtnRedo.setOnClickListener(null);
    viewImgBtnRedo = null;
    viewLlBrushSize4.setOnClickListener(null);
    viewLlBrushSize4 = null;
    viewBrushSize1.setOnClickListener(null);
    viewBrushSize1 = null;
    viewBrushSize2.setOnClickListener(null);
    viewBrushSize2 = null;
    viewBrushSize3.setOnClickListener(null);
    viewBrushSize3 = null;
    viewBrushSize5.setOnClickListener(null);
    viewBrushSize5 = null;
    viewBrushSize6.setOnClickListener(null);
    viewBrushSize6 = null;
  }
}
