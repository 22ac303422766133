/*
 * Connects MemberSettingsActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that connection in unbind. The constructor looks up each required view by id,
 * casts it where a field needs a typed widget, and routes every one of the seven clickable views
 * through a DebouncingOnClickListener to onViewClick. The clickable views are kept in the numbered
 * fields so unbind can detach their listeners later.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class MemberSettingsActivity_ViewBinding implements Unbinder {
  private MemberSettingsActivity target;

  /**
   * The seven fields named by number each keep one clickable view, so unbind can remove its
   * listener.
   */
  private View view2131362448;

  private View view2131367819;

  private View view2131363402;

  private View view2131363534;

  private View view2131367449;

  private View view2131367761;

  private View view2131363467;

  @UiThread
  public MemberSettingsActivity_ViewBinding(MemberSettingsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSettingsActivity_ViewBinding(final MemberSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field in
    // that error.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    // The name box is both a field and a click source, so it is cast and also given a listener.
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName' and method 'onViewClick'");
    target.mEtUserName = Utils.castView(view, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    view2131362448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_identity, "field 'mTvUserIdentity' and method 'onViewClick'");
    target.mTvUserIdentity = Utils.castView(view, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    view2131367819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserPhoneTag = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_tag, "field 'mTvUserPhoneTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131363402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view2131363534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", LinearLayout.class);
    // The remove, transfer and portrait views have no field in the activity; they are bound only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.img_remove_user, "method 'onViewClick'");
    view2131367449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_transfer, "method 'onViewClick'");
    view2131367761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "method 'onViewClick'");
    view2131363467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSettingsActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it keeps no views after unbinding.
    target.mRootView = null;
    target.mImgHeadPortrait = null;
    target.mEtUserName = null;
    target.mTvUserIdentity = null;
    target.mTvUserPhone = null;
    target.mTvUserPhoneTag = null;
    target.ivEdit = null;
    target.ivSave = null;
    target.mLlBottomView = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    view2131362448.setOnClickListener(null);
    view2131362448 = null;
    view2131367819.setOnClickListener(null);
    view2131367819 = null;
    view2131363402.setOnClickListener(null);
    view2131363402 = null;
    view2131363534.setOnClickListener(null);
    view2131363534 = null;
    view2131367449.setOnClickListener(null);
    view2131367449 = null;
    view2131367761.setOnClickListener(null);
    view2131367761 = null;
    view2131363467.setOnClickListener(null);
    view2131363467 = null;
  }
}
