/*
 * Binds the views of a student-details form to the fields of a ChgStudentStatusActivity and routes
 * clicks on nine of them to the activity's onViewClick. The constructor finds each view under a
 * root view and stores it in the activity's fields. Each clickable view is also kept in a field
 * here, so that unbind can detach its listener later. The class is built once per screen, and
 * unbind must be called at most once afterwards: it clears the activity's fields and removes every
 * listener attached by the constructor.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ChgStudentStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private ChgStudentStatusActivity target;

  /**
   * Each of the nine view fields holds a clickable view, so unbind can remove its listener even
   * after the activity's own field for it has been cleared.
   */
  private View view2131367098;

  private View view2131366862;

  private View view2131366478;

  private View view2131366391;

  private View view2131367495;

  private View view2131366975;

  private View view2131366926;

  private View view2131366595;

  private View view2131366634;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public ChgStudentStatusActivity_ViewBinding(ChgStudentStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at once, and the
   * message names the field the view was meant for.
   */
  @UiThread
  public ChgStudentStatusActivity_ViewBinding(final ChgStudentStatusActivity target, View source) {
    this.target = target;

    View view;
    // The header and the two edit texts are only stored; they get no listener and have no matching
    // view field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeaderView'", HomeHeaderView.class);
    target.mEtStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'mEtStudentName'", ClearEditText.class);
    // Clickable views are found as plain Views first and cast afterwards, so the same object can
    // be kept for listener removal and assigned to the typed activity field.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'onViewClick'");
    target.mTvMan = Utils.castView(view, R.id.tv_man, "field 'mTvMan'", TextView.class);
    view2131367098 = view;
    // All nine listeners call the same onViewClick with the clicked view, so the activity must
    // tell them apart by the view's id; DebouncingOnClickListener drops a click that arrives while
    // a previous debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClick'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    view2131366862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view2131366478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The phone number view is only displayed here, with no click listener.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131366391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEtParentsName = Utils.findRequiredViewAsType(source, R.id.et_parents_name, "field 'mEtParentsName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_school_name, "field 'mTvSchoolName' and method 'onViewClick'");
    target.mTvSchoolName = Utils.castView(view, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    view2131367495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity' and method 'onViewClick'");
    target.mTvIdentity = Utils.castView(view, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    view2131366975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClick'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view2131366926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName' and method 'onViewClick'");
    target.mTvClassName = Utils.castView(view, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    view2131366595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The confirm button is handled by onViewClick like the other eight clickable views.
    view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "field 'mTvConfirmModify' and method 'onViewClick'");
    target.mTvConfirmModify = Utils.castView(view, R.id.tv_confirm_modify, "field 'mTvConfirmModify'", TextView.class);
    view2131366634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the target before anything else, so a second call throws IllegalStateException instead
   * of dereferencing null views; overrides must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChgStudentStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirteen activity fields set in the constructor is nulled here; a field bound
    // there must also be cleared here.
    target.mHeaderView = null;
    target.mEtStudentName = null;
    target.mTvMan = null;
    target.mTvFemale = null;
    target.mTvBirthday = null;
    target.mTvPhoneNum = null;
    target.mTvAddress = null;
    target.mEtParentsName = null;
    target.mTvSchoolName = null;
    target.mTvIdentity = null;
    target.mTvGrade = null;
    target.mTvClassName = null;
    target.mTvConfirmModify = null;

    // Each anonymous listener captures the activity, so a view that outlives the screen would
    // otherwise keep it reachable.
    view2131367098.setOnClickListener(null);
    view2131367098 = null;
    view2131366862.setOnClickListener(null);
    view2131366862 = null;
    view2131366478.setOnClickListener(null);
    view2131366478 = null;
    view2131366391.setOnClickListener(null);
    view2131366391 = null;
    view2131367495.setOnClickListener(null);
    view2131367495 = null;
    view2131366975.setOnClickListener(null);
    view2131366975 = null;
    view2131366926.setOnClickListener(null);
    view2131366926 = null;
    view2131366595.setOnClickListener(null);
    view2131366595 = null;
    view2131366634.setOnClickListener(null);
    view2131366634 = null;
  }
}
