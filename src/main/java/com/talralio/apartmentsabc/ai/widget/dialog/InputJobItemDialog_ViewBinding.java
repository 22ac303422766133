/*
 * Connects InputJobItemDialog's view fields to the views in its layout and routes taps on the OK
 * button to OnClickViewListener. The constructor looks up each required view by id from the source
 * view, which defaults to the dialog itself. unbind reverses this by clearing the dialog's view
 * fields and the OK click listener, and it can succeed only once.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class InputJobItemDialog_ViewBinding implements Unbinder {
  private InputJobItemDialog target;

  private View mTvOkView;

  @UiThread
  public InputJobItemDialog_ViewBinding(InputJobItemDialog target) {
    this(target, target);
  }

  @UiThread
  public InputJobItemDialog_ViewBinding(final InputJobItemDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'OnClickViewListener'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    // Kept so that unbind can still detach the click listener after the dialog's own field has
    // been cleared.
    mTvOkView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced tap is still
    // pending, so a quick double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewListener(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mReplayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'mReplayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputJobItemDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOk = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mReplayLayout = null;

    mTvOkView.setOnClickListener(null);
    mTvOkView = null;
  }
}
