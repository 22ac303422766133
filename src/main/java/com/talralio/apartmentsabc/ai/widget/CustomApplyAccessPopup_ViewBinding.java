/*
 * Connects the access popup to its layout. The ten display TextViews and the status link are
 * looked up under source and stored in the popup's fields. The status link, got-it and close views
 * get debounced listeners that each call the popup's onClick with the clicked view, which then
 * chooses the action by id. The clickable views are kept here so that unbind can detach their
 * listeners; unbind works once and throws on a second call.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomApplyAccessPopup_ViewBinding implements Unbinder {
  private CustomApplyAccessPopup target;

  private View mTvChgStatusView;

  private View mSureView;

  private View mCloseView;

  /**
   * The popup is its own root, so every id is searched within the popup's own hierarchy.
   */
  @UiThread
  public CustomApplyAccessPopup_ViewBinding(CustomApplyAccessPopup target) {
    this(target, target);
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is absent
   * or holds another view type, so the layout must contain all of these ids.
   */
  @UiThread
  public CustomApplyAccessPopup_ViewBinding(final CustomApplyAccessPopup target, View source) {
    this.target = target;

    View view;
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'mTvOrganizationName'", TextView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvStudentSex = Utils.findRequiredViewAsType(source, R.id.tv_student_sex, "field 'mTvStudentSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_Birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvParentsName = Utils.findRequiredViewAsType(source, R.id.tv_parents_name, "field 'mTvParentsName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    // The status link is both a field and a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_chg_status, "field 'mTvChgStatus' and method 'onClick'");
    target.mTvChgStatus = Utils.castView(view, R.id.tv_chg_status, "field 'mTvChgStatus'", TextView.class);
    mTvChgStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the popup's single onClick switch on the id of the view actually
        // clicked.
        target.onClick(p0);
      }
    });
    // Got-it and close have no popup field; they are held here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_got_it, "method 'onClick'");
    mSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a repeat call throws, then nulls the popup's fields and detaches the
   * three listeners so the views stop referring back to the popup.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomApplyAccessPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrganizationName = null;
    target.mTvStudentName = null;
    target.mTvStudentSex = null;
    target.mTvBirthday = null;
    target.mTvSchoolName = null;
    target.mTvClassName = null;
    target.mTvAddress = null;
    target.mTvParentsName = null;
    target.mTvIdentity = null;
    target.mTvPhoneNum = null;
    target.mTvChgStatus = null;

    mTvChgStatusView.setOnClickListener(null);
    mTvChgStatusView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
