/*
 * Connects the views in ImageA4RomanticActivity's layout to the activity's fields and sends their
 * clicks to the activity. The constructor looks up each required id under a root view. Where the
 * activity keeps a typed field, it casts the view; for every clickable view it attaches a
 * debouncing listener that calls target.onViewClick. The activity therefore tells its buttons
 * apart by the clicked view's id. Clickable views are also kept in private fields here so that
 * unbind can detach their listeners. unbind must be called exactly once after binding, and it
 * clears both the activity's fields and those listeners.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageA4RomanticActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ImageA4RomanticActivity target;

  /**
   * Each private View below is kept only so unbind can remove its click listener. A field's name
   * does not always match the layout id it holds: for example, llDoubleView holds R.id.act_right
   * and titleDoneView holds R.id.ll_print.
   */
  private View tvDocumentView;

  private View tvPictureView;

  private View llFilterIconView;

  private View llFreePieceView;

  private View llAdjustView;

  private View llTypographyView;

  private View llCutNumView;

  private View llDeleteView;

  private View imgHideView;

  private View tvFreePieceView;

  private View titleBackView;

  private View titleDoneView;

  private View llSingleView;

  private View llDoubleView;

  private View llAddView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The activity's content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public ImageA4RomanticActivity_ViewBinding(ImageA4RomanticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener in this constructor captures it and calls
   * back into it.
   */
  @UiThread
  public ImageA4RomanticActivity_ViewBinding(final ImageA4RomanticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source. A layout missing any of these ids therefore fails here instead of
    // leaving a null field in the activity.
    target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
    // The id is looked up once as a plain View. castView then checks that it is a TextView before
    // assigning it. That same View object is stored for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_document, "field 'mTvDocument' and method 'onViewClick'");
    target.mTvDocument = Utils.castView(view, R.id.tv_document, "field 'mTvDocument'", TextView.class);
    tvDocumentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post. Its enabled flag is shared by all such listeners, so a fast double tap, or a tap on a
    // second bound view in the same moment, reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture, "field 'mTvPicture' and method 'onViewClick'");
    target.mTvPicture = Utils.castView(view, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
    tvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the cast in one step. No private copy is kept because there is no listener to remove later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_icon, "field 'mLlFilterIcon' and method 'onViewClick'");
    target.mLlFilterIcon = Utils.castView(view, R.id.ll_filter_icon, "field 'mLlFilterIcon'", LinearLayout.class);
    llFilterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_piece, "field 'mLlFreePiece' and method 'onViewClick'");
    target.mLlFreePiece = Utils.castView(view, R.id.ll_free_piece, "field 'mLlFreePiece'", LinearLayout.class);
    llFreePieceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adjust, "field 'mLlAdjust' and method 'onViewClick'");
    target.mLlAdjust = Utils.castView(view, R.id.ll_adjust, "field 'mLlAdjust'", LinearLayout.class);
    llAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typography, "field 'mLlTypography' and method 'onViewClick'");
    target.mLlTypography = Utils.castView(view, R.id.ll_typography, "field 'mLlTypography'", LinearLayout.class);
    llTypographyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cut_num, "field 'mLlCutNum' and method 'onViewClick'");
    target.mLlCutNum = Utils.castView(view, R.id.ll_cut_num, "field 'mLlCutNum'", LinearLayout.class);
    llCutNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClick'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide' and method 'onViewClick'");
    target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
    imgHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mLlFreePieceAdd is only bound as a field, while the tv_free_piece view bound next is the one
    // that reacts to clicks.
    target.mLlFreePieceAdd = Utils.findRequiredViewAsType(source, R.id.ll_free_piece_add, "field 'mLlFreePieceAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_free_piece, "field 'mTvFreePiece' and method 'onViewClick'");
    target.mTvFreePiece = Utils.castView(view, R.id.tv_free_piece, "field 'mTvFreePiece'", TextView.class);
    tvFreePieceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlFilterView = Utils.findRequiredViewAsType(source, R.id.ll_filter_view, "field 'mLlFilterView'", LinearLayout.class);
    target.mFilterDocRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter_doc, "field 'mFilterDocRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mLlCutNumView = Utils.findRequiredViewAsType(source, R.id.ll_cut_num_view, "field 'mLlCutNumView'", LinearLayout.class);
    target.mCutNumRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cut_num, "field 'mCutNumRecyclerView'", RecyclerView.class);
    // From here on, views are bound only for their clicks. The activity has no field for them, so
    // the private View field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.act_left, "method 'onViewClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onViewClick'");
    titleDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replace_image, "method 'onViewClick'");
    llSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_right, "method 'onViewClick'");
    llDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_image, "method 'onViewClick'");
    llAddView = view;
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
    // The target is copied to a local and this.target is nulled before any clearing. A repeated
    // call therefore hits the exception below instead of running the clearing again.
    ImageA4RomanticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding. Any later use of
    // those fields in the activity then fails fast instead of acting on stale views.
    target.mRootActionbar = null;
    target.mTvDocument = null;
    target.mTvPicture = null;
    target.mRecyclerView = null;
    target.mLlTools = null;
    target.mLlFilterIcon = null;
    target.mLlFreePiece = null;
    target.mLlAdjust = null;
    target.mLlTypography = null;
    target.mLlCutNum = null;
    target.mLlDelete = null;
    target.mImgHide = null;
    target.mLlFreePieceAdd = null;
    target.mTvFreePiece = null;
    target.mLlFilterView = null;
    target.mFilterDocRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mLlCutNumView = null;
    target.mCutNumRecyclerView = null;

    // Each listener captures target, so detaching it removes the views' reference back to the
    // activity. These fields are dereferenced without a null check, which relies on the
    // constructor having completed.
    tvDocumentView.setOnClickListener(null);
    tvDocumentView = null;
    tvPictureView.setOnClickListener(null);
    tvPictureView = null;
    llFilterIconView.setOnClickListener(null);
    llFilterIconView = null;
    llFreePieceView.setOnClickListener(null);
    llFreePieceView = null;
    llAdjustView.setOnClickListener(null);
    llAdjustView = null;
    llTypographyView.setOnClickListener(null);
    llTypographyView = null;
    llCutNumView.setOnClickListener(null);
    llCutNumView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    imgHideView.setOnClickListener(null);
    imgHideView = null;
    tvFreePieceView.setOnClickListener(null);
    tvFreePieceView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleDoneView.setOnClickListener(null);
    titleDoneView = null;
    llSingleView.setOnClickListener(null);
    llSingleView = null;
    llDoubleView.setOnClickListener(null);
    llDoubleView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
