/*
 * Wires ImageHomeActivity to its layout. The constructor looks up required views under a root,
 * fills the activity's annotated fields and routes clicks on all three entries to onViewClick
 * through debounced listeners. The clicked views are kept so that unbind can detach their
 * listeners and clear the fields.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ImageHomeActivity_ViewBinding implements Unbinder {
  private ImageHomeActivity target;

  /**
   * These three view fields exist only so that unbind can remove the listeners it installed.
   */
  private View viewRomantic;

  private View viewFreePiece;

  private View viewPieceImagePrint;

  @UiThread
  public ImageHomeActivity_ViewBinding(ImageHomeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageHomeActivity_ViewBinding(final ImageHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
    // One lookup serves both the field and the click handler. The description string is what
    // findRequiredView reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_piece_image_print, "field 'mLlPieceImagePrint' and method 'onViewClick'");
    // Fails if the found view is not a LinearLayout.
    target.mLlPieceImagePrint = Utils.castView(view, R.id.ll_piece_image_print, "field 'mLlPieceImagePrint'", LinearLayout.class);
    viewPieceImagePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_romantic, "method 'onViewClick'");
    viewRomantic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_piece, "method 'onViewClick'");
    viewFreePiece = view;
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
    ImageHomeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mLlPieceImagePrint = null;

    // Detaching listeners keeps the views from holding references back to the activity after
    // unbinding.
    viewPieceImagePrint.setOnClickListener(null);
    viewPieceImagePrint = null;
    viewRomantic.setOnClickListener(null);
    viewRomantic = null;
    viewFreePiece.setOnClickListener(null);
    viewFreePiece = null;
  }
}
