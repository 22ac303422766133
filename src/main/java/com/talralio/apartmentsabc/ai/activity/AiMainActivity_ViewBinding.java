/*
 * Binds the three buttons and the result text view of an AiMainActivity to its fields, and nulls
 * them on unbind. No click listeners are attached here, so handling the buttons is left to the
 * activity itself.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AiMainActivity_ViewBinding implements Unbinder {
  private AiMainActivity target;

  @UiThread
  public AiMainActivity_ViewBinding(AiMainActivity target) {
    // Searches the window's decor view, which holds the whole layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiMainActivity_ViewBinding(AiMainActivity target, View source) {
    this.target = target;

    target.btn_start_main = Utils.findRequiredViewAsType(source, R.id.btn_start_main, "field 'btn_start_main'", Button.class);
    target.btn_start_has_result = Utils.findRequiredViewAsType(source, R.id.btn_start_has_result, "field 'btn_start_has_result'", Button.class);
    target.btn_start_has_params = Utils.findRequiredViewAsType(source, R.id.btn_start_has_params, "field 'btn_start_has_params'", Button.class);
    target.tv_result_data = Utils.findRequiredViewAsType(source, R.id.tv_result_data, "field 'tv_result_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiMainActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_start_main = null;
    target.btn_start_has_result = null;
    target.btn_start_has_params = null;
    target.tv_result_data = null;
  }
}
