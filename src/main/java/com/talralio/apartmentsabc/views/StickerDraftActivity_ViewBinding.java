/*
 * Looks up the views a StickerDraftActivity needs under a root view and stores three of them in
 * the activity's fields: a filter image, a SmartRefreshLayout and a RecyclerView. It also attaches
 * debounced click listeners to four views, which call the activity's filter, search, create-note
 * and close handlers. Those four views are kept in fields so that unbind can later detach the
 * listeners and null the activity's fields. unbind works once and throws if it is called again.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StickerDraftActivity_ViewBinding implements Unbinder {
  private StickerDraftActivity target;

  /**
   * The four clicked views are held only so that unbind can remove their listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public StickerDraftActivity_ViewBinding(StickerDraftActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerDraftActivity_ViewBinding(final StickerDraftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the field and
    // method in that error. The same view serves as both the mImgRightFilter field and the filter
    // click target.
    view = Utils.findRequiredView(source, 2131363015, "field 'mImgRightFilter' and method 'onFilterClick'");
    target.mImgRightFilter = Utils.castView(view, 2131363015, "field 'mImgRightFilter'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if the view is not a
    // SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365654, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131363132, "method 'onSearchClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362977, "method 'onCreateNewNoteClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateNewNoteClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363457, "method 'onCloseClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerDraftActivity target = this.target;
    // Because target was set to null by the first call, a second unbind fails fast here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRightFilter = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching each listener means the anonymous classes, which hold the activity, can no longer
    // be reached through these views.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
