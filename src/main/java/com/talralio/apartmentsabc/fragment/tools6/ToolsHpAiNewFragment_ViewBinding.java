/*
 * Fills the fragment's five annotated view fields from the inflated layout and clears them again
 * on unbind. The constructor fails if any view is missing or has the wrong type.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class ToolsHpAiNewFragment_ViewBinding implements Unbinder {
  private ToolsHpAiNewFragment target;

  @UiThread
  public ToolsHpAiNewFragment_ViewBinding(ToolsHpAiNewFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.ycCardView, "field 'mYcCardView'", FrameLayout.class);
    target.mImgEdgeLineOverlay = Utils.findRequiredViewAsType(source, R.id.imgEdgeLineOverlay, "field 'mImgEdgeLineOverlay'", ImageView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.imgEdgeLine, "field 'mImgEdgeLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsHpAiNewFragment target = this.target;
    // A second unbind throws, because the first call clears target. The fields are then nulled so
    // the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;
    target.mYcCardView = null;
    target.mImgEdgeLineOverlay = null;
    target.mImgEdgeLine = null;
  }
}
