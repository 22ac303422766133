/*
 * Binds the NumberSeekBar of EditorAddEmojiZoomFragment from the inflated view and clears that
 * reference on unbind.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.NumberSeekBar;

public class EditorAddEmojiZoomFragment_ViewBinding implements Unbinder {
  private EditorAddEmojiZoomFragment target;

  @UiThread
  public EditorAddEmojiZoomFragment_ViewBinding(EditorAddEmojiZoomFragment target, View source) {
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", NumberSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw rather than
    // pass unnoticed.
    EditorAddEmojiZoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
  }
}
