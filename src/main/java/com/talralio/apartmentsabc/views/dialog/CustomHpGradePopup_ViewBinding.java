/*
 * Connects CustomHpGradePopup to its layout. It fills the popup's six view fields and routes
 * clicks from six views to onViewClick through DebouncingOnClickListener. The two tabs, the
 * location image and the single item are both stored in fields and made clickable, so one lookup
 * serves both purposes. tvLocation and lv_grade are only stored. The close image and the confirm
 * text only get listeners. Each clickable view is also kept in its own field here so that unbind
 * can detach it. unbind nulls the popup's fields and removes every listener. It clears its target
 * first, so a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomHpGradePopup_ViewBinding implements Unbinder {
  private CustomHpGradePopup target;

  private View view2131366852;

  private View view2131367079;

  private View view2131363065;

  private View view2131367080;

  private View view2131363679;

  private View view2131367032;

  @UiThread
  public CustomHpGradePopup_ViewBinding(CustomHpGradePopup target) {
    // Uses the popup itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public CustomHpGradePopup_ViewBinding(final CustomHpGradePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // expected type. The quoted text names the field or method in either error.
    view = Utils.findRequiredView(source, R.id.tv_family_education, "field 'tvFamilyEducation' and method 'onViewClick'");
    target.tvFamilyEducation = Utils.castView(view, R.id.tv_family_education, "field 'tvFamilyEducation'", TextView.class);
    view2131366852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_living_office, "field 'tvLivingOffice' and method 'onViewClick'");
    target.tvLivingOffice = Utils.castView(view, R.id.tv_living_office, "field 'tvLivingOffice'", TextView.class);
    view2131367079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views that are only read or filled by the popup use the single lookup-and-cast call and get
    // no listener.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onViewClick'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    view2131363065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lv_grade = Utils.findRequiredViewAsType(source, R.id.lv_grade, "field 'lv_grade'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_living_office_item, "field 'tvLivingOfficeItem' and method 'onViewClick'");
    target.tvLivingOfficeItem = Utils.castView(view, R.id.tv_living_office_item, "field 'tvLivingOfficeItem'", TextView.class);
    view2131367080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The close and confirm views have no field in the popup, so only their listeners are attached
    // and remembered.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    view2131363679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_confirm, "method 'onViewClick'");
    view2131367032 = view;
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
    CustomHpGradePopup target = this.target;
    // Guards against a repeated unbind, since the target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null, which is why its location callback checks
    // tvLocation before using it.
    target.tvFamilyEducation = null;
    target.tvLivingOffice = null;
    target.tvLocation = null;
    target.imgLocation = null;
    target.lv_grade = null;
    target.tvLivingOfficeItem = null;

    // Removing the listeners releases the references each one holds to the popup.
    view2131366852.setOnClickListener(null);
    view2131366852 = null;
    view2131367079.setOnClickListener(null);
    view2131367079 = null;
    view2131363065.setOnClickListener(null);
    view2131363065 = null;
    view2131367080.setOnClickListener(null);
    view2131367080 = null;
    view2131363679.setOnClickListener(null);
    view2131363679 = null;
    view2131367032.setOnClickListener(null);
    view2131367032 = null;
  }
}
