/*
 * Looks up both RecyclerViews in the inflated view and stores them on EditorAddEmojiShowFragment.
 * unbind later sets those fields back to null, so the fragment no longer refers to the views.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddEmojiShowFragment_ViewBinding implements Unbinder {
  private EditorAddEmojiShowFragment target;

  @UiThread
  public EditorAddEmojiShowFragment_ViewBinding(EditorAddEmojiShowFragment target, View source) {
    this.target = target;

    target.mRecLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'mRecLeft'", RecyclerView.class);
    target.mRecRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'mRecRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second unbind call then finds
    // null and throws IllegalStateException instead of silently doing nothing.
    EditorAddEmojiShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecLeft = null;
    target.mRecRight = null;
  }
}
