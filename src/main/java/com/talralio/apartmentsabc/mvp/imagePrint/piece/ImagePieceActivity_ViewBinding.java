/*
 * Connects the views of the piece-editing screen to an ImagePieceActivity and sends clicks on nine
 * controls to its single onViewClick handler. The constructor finds every view under a given root
 * and stores the ones the activity declares as fields on the target. It also keeps its own
 * reference to each clickable view, so that unbind can later detach the listeners. Construction
 * runs on the UI thread once the activity's layout is in place, and unbind may be called only
 * once.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.piece;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.puzzle.SquarePuzzleView;

/**
 * The target is held only between construction and unbind, and a null target marks the bindings as
 * cleared.
 */
public class ImagePieceActivity_ViewBinding implements Unbinder {
  private ImagePieceActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity gets its own typed
   * field for this view.
   */
  private View viewImgRotation;

  private View viewImgFlipHorizontally;

  private View viewImgFlipVertically;

  /**
   * This field and the three below hold img_back, doPrint, img_edit and ll_replace, which the
   * activity has no field for and which are bound only for their clicks.
   */
  private View viewBtnPuzzle;

  private View viewImgFilter;

  private View viewImgAdjust;

  private View viewTvTopMore;

  private View viewTvFilterOk;

  private View viewTvAdjustOk;

  @UiThread
  public ImagePieceActivity_ViewBinding(ImagePieceActivity target) {
    // Uses the window's decor view as the lookup root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePieceActivity_ViewBinding(final ImagePieceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, while the private fields keep each one for unbind.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent. The typed lookups also throw when the view has another class, so a layout change
    // fails at bind time rather than leaving a null field.
    target.mRootActionbar = Utils.findRequiredView(source, R.id.rootActionbar, "field 'mRootActionbar'");
    target.mSquarePuzzleView = Utils.findRequiredViewAsType(source, R.id.squarePuzzleView, "field 'mSquarePuzzleView'", SquarePuzzleView.class);
    target.mPuzzleRecyclerView = Utils.findRequiredViewAsType(source, R.id.puzzleRecyclerView, "field 'mPuzzleRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mLlEditModel = Utils.findRequiredViewAsType(source, R.id.ll_editModel, "field 'mLlEditModel'", LinearLayout.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mLlAdjust = Utils.findRequiredViewAsType(source, R.id.ll_adjust, "field 'mLlAdjust'", LinearLayout.class);
    // Looked up untyped first, so one view can be cast into the activity field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_rotation, "field 'mImgRotation' and method 'onViewClick'");
    target.mImgRotation = Utils.castView(view, R.id.img_rotation, "field 'mImgRotation'", ImageView.class);
    viewImgRotation = view;
    // The debouncing listener drops clicks that arrive in quick succession. The clicked view is
    // passed on unchanged, and it is the only thing that tells the shared handler which control
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flip_horizontally, "field 'mImgFlipHorizontally' and method 'onViewClick'");
    target.mImgFlipHorizontally = Utils.castView(view, R.id.img_flip_horizontally, "field 'mImgFlipHorizontally'", ImageView.class);
    viewImgFlipHorizontally = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flip_vertically, "field 'mImgFlipVertically' and method 'onViewClick'");
    target.mImgFlipVertically = Utils.castView(view, R.id.img_flip_vertically, "field 'mImgFlipVertically'", ImageView.class);
    viewImgFlipVertically = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewBtnPuzzle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClick'");
    viewImgFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_adjust, "method 'onViewClick'");
    viewImgAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doPrint, "method 'onViewClick'");
    viewTvTopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'onViewClick'");
    viewTvFilterOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replace, "method 'onViewClick'");
    viewTvAdjustOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePieceActivity target = this.target;
    // A second call fails here, before any stored view is touched, because those fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer points at views that belong to the released
    // layout.
    target.mRootActionbar = null;
    target.mSquarePuzzleView = null;
    target.mPuzzleRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mLlEditModel = null;
    target.mLlTools = null;
    target.mLlFilter = null;
    target.mLlAdjust = null;
    target.mImgRotation = null;
    target.mImgFlipHorizontally = null;
    target.mImgFlipVertically = null;

    // Each listener holds the target through its anonymous class, so it is detached before the
    // stored view is dropped.
    viewImgRotation.setOnClickListener(null);
    viewImgRotation = null;
    viewImgFlipHorizontally.setOnClickListener(null);
    viewImgFlipHorizontally = null;
    viewImgFlipVertically.setOnClickListener(null);
    viewImgFlipVertically = null;
    viewBtnPuzzle.setOnClickListener(null);
    viewBtnPuzzle = null;
    viewImgFilter.setOnClickListener(null);
    viewImgFilter = null;
    viewImgAdjust.setOnClickListener(null);
    viewImgAdjust = null;
    viewTvTopMore.setOnClickListener(null);
    viewTvTopMore = null;
    viewTvFilterOk.setOnClickListener(null);
    viewTvFilterOk = null;
    viewTvAdjustOk.setOnClickListener(null);
    viewTvAdjustOk = null;
  }
}
