/*
 * Finds the five views of ToolsBoxAiNewFragment in the given root by id and assigns them to its
 * fields, and each one must exist with the stated type. unbind nulls those fields and clears
 * target, so a second call throws IllegalStateException.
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

public class ToolsBoxAiNewFragment_ViewBinding implements Unbinder {
  private ToolsBoxAiNewFragment target;

  @UiThread
  public ToolsBoxAiNewFragment_ViewBinding(ToolsBoxAiNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has a different type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_cardview, "field 'mYcCardView'", FrameLayout.class);
    target.mImgEdgeLineOverlay = Utils.findRequiredViewAsType(source, R.id.img_edge_line_overlay, "field 'mImgEdgeLineOverlay'", ImageView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsBoxAiNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any repeated
    // call.
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;
    target.mYcCardView = null;
    target.mImgEdgeLineOverlay = null;
    target.mImgEdgeLine = null;
  }
}
