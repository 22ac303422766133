/*
 * Wires a C50UserInfoActivity to its layout. The constructor looks up each required view under a
 * source view and stores it in the activity's fields. Clickable views also get a debounced
 * listener that forwards to the activity's onViewClick, and each of them is kept in this object so
 * unbind can later detach that listener. unbind nulls the activity's view fields and every
 * listener, and a second call throws. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class C50UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already released.
   */
  private C50UserInfoActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener without another
   * lookup. The head-portrait container and the copy button have no activity field, so these
   * fields are their only references.
   */
  private View view2131366757;

  private View view2131366582;

  private View view2131367276;

  private View view2131366656;

  private View view2131366580;

  private View view2131366585;

  private View view2131366578;

  private View view2131366579;

  private View view2131366584;

  private View view2131364125;

  private View view2131362953;

  private View view2131367786;

  private View view2131364246;

  private View view2131366659;

  @UiThread
  public C50UserInfoActivity_ViewBinding(C50UserInfoActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the decor view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C50UserInfoActivity_ViewBinding(final C50UserInfoActivity target, View source) {
    // Each required lookup throws when its id is absent, and the message includes the description
    // string, so the layout must contain every id listed here.
    this.target = target;

    View view;
    // The root is bound as a plain View with no listener, so it needs no cast and is not tracked
    // for unbind.
    target.mRootView = Utils.findRequiredView(source, R.id.view_root, "field 'mRootView'");
    // One found view serves both the field and the click listener; the cast checks that it really
    // is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'onViewClick'");
    target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    view2131366757 = view;
    // DebouncingOnClickListener drops a click that follows another too closely; onViewClick tells
    // the many views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_phone, "field 'mTvChildPhone' and method 'onViewClick'");
    target.mTvChildPhone = Utils.castView(view, R.id.tv_child_phone, "field 'mTvChildPhone'", TextView.class);
    view2131366582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_phone, "field 'mTvParentPhone' and method 'onViewClick'");
    target.mTvParentPhone = Utils.castView(view, R.id.tv_parent_phone, "field 'mTvParentPhone'", TextView.class);
    view2131367276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_interests, "field 'mTvControlInterests' and method 'onViewClick'");
    target.mTvControlInterests = Utils.castView(view, R.id.tv_control_interests, "field 'mTvControlInterests'", TextView.class);
    view2131366656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The portrait image is display-only; taps are taken by the ll_head_portrait container bound
    // further down.
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName' and method 'onViewClick'");
    target.mTvChildName = Utils.castView(view, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
    view2131366580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The sex icon has no listener; the tv_child_sex text is the clickable one.
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_sex, "field 'mTvChildSex' and method 'onViewClick'");
    target.mTvChildSex = Utils.castView(view, R.id.tv_child_sex, "field 'mTvChildSex'", TextView.class);
    view2131366585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_birthday, "field 'mTvChildBirthday' and method 'onViewClick'");
    target.mTvChildBirthday = Utils.castView(view, R.id.tv_child_birthday, "field 'mTvChildBirthday'", TextView.class);
    view2131366578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_grade, "field 'mTvChildGrade' and method 'onViewClick'");
    target.mTvChildGrade = Utils.castView(view, R.id.tv_child_grade, "field 'mTvChildGrade'", TextView.class);
    view2131366579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_school, "field 'mTvChildSchool' and method 'onViewClick'");
    target.mTvChildSchool = Utils.castView(view, R.id.tv_child_school, "field 'mTvChildSchool'", TextView.class);
    view2131366584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both the commitment row and its image are clickable, so a tap reaches onViewClick with
    // whichever of the two ids was hit.
    view = Utils.findRequiredView(source, R.id.ll_child_commitment, "field 'mLlChildCommitment' and method 'onViewClick'");
    target.mLlChildCommitment = Utils.castView(view, R.id.ll_child_commitment, "field 'mLlChildCommitment'", LinearLayout.class);
    view2131364125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_child_commitment, "field 'mImgChildCommitment' and method 'onViewClick'");
    target.mImgChildCommitment = Utils.castView(view, R.id.img_child_commitment, "field 'mImgChildCommitment'", ImageView.class);
    view2131362953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Serial number and phone type are bound for display only, so unbind clears their fields but
    // has no listener to remove.
    target.mTvPhoneSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_serial_number, "field 'mTvPhoneSerialNumber'", TextView.class);
    target.mTvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'mTvPhoneType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onViewClick'");
    target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    view2131367786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound only for its click: the activity has no field for it, so only this object can reach it
    // in unbind.
    view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'onViewClick'");
    view2131364246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
    view2131366659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so a second call hits the null check
    // while this call can still reach the activity.
    C50UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the display-only ones.
    target.mRootView = null;
    target.mTvDeviceName = null;
    target.mTvChildPhone = null;
    target.mTvParentPhone = null;
    target.mTvControlInterests = null;
    target.mImgHeadPortrait = null;
    target.mTvChildName = null;
    target.mImgSex = null;
    target.mTvChildSex = null;
    target.mTvChildBirthday = null;
    target.mTvChildGrade = null;
    target.mTvChildSchool = null;
    target.mLlChildCommitment = null;
    target.mImgChildCommitment = null;
    target.mTvPhoneSerialNumber = null;
    target.mTvPhoneType = null;
    target.mTvUnbind = null;

    // Each listener holds the activity through target, so it is detached from its view and the
    // view reference is dropped. This also covers the two click-only views that have no activity
    // field.
    view2131366757.setOnClickListener(null);
    view2131366757 = null;
    view2131366582.setOnClickListener(null);
    view2131366582 = null;
    view2131367276.setOnClickListener(null);
    view2131367276 = null;
    view2131366656.setOnClickListener(null);
    view2131366656 = null;
    view2131366580.setOnClickListener(null);
    view2131366580 = null;
    view2131366585.setOnClickListener(null);
    view2131366585 = null;
    view2131366578.setOnClickListener(null);
    view2131366578 = null;
    view2131366579.setOnClickListener(null);
    view2131366579 = null;
    view2131366584.setOnClickListener(null);
    view2131366584 = null;
    view2131364125.setOnClickListener(null);
    view2131364125 = null;
    view2131362953.setOnClickListener(null);
    view2131362953 = null;
    view2131367786.setOnClickListener(null);
    view2131367786 = null;
    view2131364246.setOnClickListener(null);
    view2131364246 = null;
    view2131366659.setOnClickListener(null);
    view2131366659 = null;
  }
}
