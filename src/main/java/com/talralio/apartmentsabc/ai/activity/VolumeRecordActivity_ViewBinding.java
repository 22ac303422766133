/*
 * Sets VolumeRecordActivity's header, radio group and two radio buttons from its layout, with no
 * click listeners; unbind nulls them and throws if called twice.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class VolumeRecordActivity_ViewBinding implements Unbinder {
  private VolumeRecordActivity target;

  @UiThread
  public VolumeRecordActivity_ViewBinding(VolumeRecordActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeRecordActivity_ViewBinding(VolumeRecordActivity target, View source) {
    this.target = target;
    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131362811, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbTabTeacher = Utils.findRequiredViewAsType(source, R.id.rb_tab_teacher, "field 'mRbTabTeacher'", RadioButton.class);
    target.mRbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'mRbPersonal'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeRecordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRadioGroup = null;
    target.mRbTabTeacher = null;
    target.mRbPersonal = null;
  }
}
