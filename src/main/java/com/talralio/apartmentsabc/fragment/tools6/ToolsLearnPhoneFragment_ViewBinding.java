/*
 * Connects a ToolsLearnPhoneFragment to the child views of a given root view, and later
 * disconnects them. The constructor looks up each required view by its R.id, casts it to the type
 * of the matching fragment field and stores it there. For every clickable view it also installs a
 * DebouncingOnClickListener that passes the click to target.onViewClick and keeps the view in a
 * private field. unbind() may run only after the constructor has returned, and only once. It nulls
 * each fragment field the constructor set, removes each stored listener and drops its own
 * references; a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.amap.api.maps.TextureMapView;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

/**
 * Implementing Unbinder lets whoever holds this object release every binding through the single
 * unbind() call without knowing the fragment's fields. Both methods work on the same target and
 * the same private view fields. A view bound with a click listener in the constructor therefore
 * needs a matching listener removal in unbind, or that listener, which captures target, stays on
 * the view.
 */
public class ToolsLearnPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind; unbind sets it back to null, and that
   * null is how a second unbind call is detected.
   */
  private ToolsLearnPhoneFragment target;

  /**
   * Each of these 46 private fields keeps one view that received a click listener, so unbind can
   * later remove that listener from the same object. Views that only fill a fragment field, such
   * as the recycler view, get no private field here because they have no listener to detach.
   */
  private View view2131364560;

  private View view2131367089;

  private View view2131364369;

  private View view2131363097;

  private View view2131367108;

  private View view2131367309;

  private View view2131367810;

  private View view2131362906;

  private View view2131362643;

  private View view2131367205;

  private View view2131362634;

  private View view2131364236;

  private View view2131366943;

  private View view2131362637;

  private View view2131364291;

  private View view2131367063;

  private View view2131366913;

  private View view2131366915;

  private View view2131363066;

  private View view2131362882;

  private View view2131363068;

  private View view2131366758;

  private View view2131365188;

  private View view2131362644;

  private View view2131364970;

  private View view2131366430;

  private View view2131367438;

  /**
   * This and the fields above it pair with views that also fill a fragment field; the fields that
   * follow hold views bound for clicks only.
   */
  private View view2131363361;

  /**
   * From this field on, each one holds a view that has no fragment field at all, so this object
   * keeps the binding's only reference to it.
   */
  private View view2131362671;

  private View view2131362672;

  private View view2131362626;

  private View view2131362662;

  private View view2131367823;

  private View view2131362649;

  private View view2131362683;

  private View view2131362590;

  private View view2131362623;

  private View view2131362596;

  private View view2131362583;

  private View view2131366468;

  private View view2131362941;

  private View view2131363072;

  private View view2131362642;

  private View view2131362665;

  private View view2131364957;

  /**
   * Last of the 46 listener holders; the constructor sets each one exactly once and unbind clears
   * it, in the same order as declared here.
   */
  private View view2131364958;

  /**
   * Must run on the UI thread. Lookups go strictly in the order written, and the first required
   * view that is missing, or that has the wrong class, makes ButterKnife throw an
   * IllegalStateException whose message includes the description string. Fragment fields assigned
   * before that point stay set, and the constructor never returns an object that could unbind
   * them.
   */
  @UiThread
  public ToolsLearnPhoneFragment_ViewBinding(final ToolsLearnPhoneFragment target, View source) {
    // Stored before any lookup so unbind reads the same fragment the listeners call into; the
    // anonymous listeners capture the final parameter, not this field.
    this.target = target;

    // Scratch holder reused by every click binding: each step overwrites it, so the value is
    // copied to its own private field before the next lookup.
    View view;
    // Views that need only a field use findRequiredViewAsType, which finds and casts in one call
    // and keeps no View reference in this object.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and onViewClick, because this one lookup serves both
    // bindings and a failure message should point at both.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onViewClick'");
    // Lookup and cast are split so the same object can go into the typed fragment field and also
    // stay as a plain View for listener removal in unbind.
    target.mLlUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    view2131364560 = view;
    // The debouncing listener runs doClick only while a flag shared by all instances is enabled.
    // It disables that flag and posts a re-enable to the view, so a second tap before the post
    // runs is dropped, even on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same method with the clicked view,
        // so onViewClick has to tell the 46 sources apart through p0.
        target.onViewClick(p0);
      }
    });
    // A TextView here takes both roles; being cast to TextView means the layout must declare a
    // TextView or a subclass, otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.tv_lock_hint_content, "field 'mTvLockHintContent' and method 'onViewClick'");
    target.mTvLockHintContent = Utils.castView(view, R.id.tv_lock_hint_content, "field 'mTvLockHintContent'", TextView.class);
    view2131367089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parental_lock_view, "field 'mLlParentalLockView' and method 'onViewClick'");
    target.mLlParentalLockView = Utils.castView(view, R.id.ll_parental_lock_view, "field 'mLlParentalLockView'", LinearLayout.class);
    view2131364369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_parental_lock, "field 'mImgParentalLock' and method 'onViewClick'");
    target.mImgParentalLock = Utils.castView(view, R.id.img_parental_lock, "field 'mImgParentalLock'", ImageView.class);
    view2131363097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members_num, "field 'mTvMembersNum' and method 'onViewClick'");
    target.mTvMembersNum = Utils.castView(view, R.id.tv_members_num, "field 'mTvMembersNum'", TextView.class);
    view2131367108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The avatar image gets only a field; no listener is set on it here, so clicks on it reach
    // onViewClick only through an ancestor that has one.
    target.mIvUserAvater = Utils.findRequiredViewAsType(source, R.id.iv_user_avater, "field 'mIvUserAvater'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_status_help, "field 'mTvPhoneStatusHelp' and method 'onViewClick'");
    target.mTvPhoneStatusHelp = Utils.castView(view, R.id.tv_phone_status_help, "field 'mTvPhoneStatusHelp'", TextView.class);
    view2131367309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_help, "field 'mTvUseHelp' and method 'onViewClick'");
    target.mTvUseHelp = Utils.castView(view, R.id.tv_use_help, "field 'mTvUseHelp'", TextView.class);
    view2131367810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain text and card fields sit between click bindings; their position matters only for which
    // missing view is reported first on failure.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // Cast to the third-party LCardView class, so the layout must use that exact class or a
    // subclass under this id.
    target.mLCardView = Utils.findRequiredViewAsType(source, R.id.l_cardview, "field 'mLCardView'", LCardView.class);
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'mImgBanner' and method 'onViewClick'");
    target.mImgBanner = Utils.castView(view, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
    view2131362906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open, "field 'mFlOpen' and method 'onViewClick'");
    target.mFlOpen = Utils.castView(view, R.id.fl_open, "field 'mFlOpen'", FrameLayout.class);
    view2131362643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_status, "field 'mTvOpenStatus' and method 'onViewClick'");
    target.mTvOpenStatus = Utils.castView(view, R.id.tv_open_status, "field 'mTvOpenStatus'", TextView.class);
    view2131367205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_learning_guardianship, "field 'mFlLearningGuardianship' and method 'onViewClick'");
    target.mFlLearningGuardianship = Utils.castView(view, R.id.fl_learning_guardianship, "field 'mFlLearningGuardianship'", FrameLayout.class);
    view2131362634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Settings container gets a field but no listener, unlike the guardianship container found
    // just before it.
    target.mFlGuardianshipSettings = Utils.findRequiredViewAsType(source, R.id.fl_guardianship_settings, "field 'mFlGuardianshipSettings'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_guardianship, "field 'mLlGuardianship' and method 'onViewClick'");
    target.mLlGuardianship = Utils.castView(view, R.id.ll_guardianship, "field 'mLlGuardianship'", LinearLayout.class);
    view2131364236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guardianship_status, "field 'mTvGuardianshipStatus' and method 'onViewClick'");
    target.mTvGuardianshipStatus = Utils.castView(view, R.id.tv_guardianship_status, "field 'mTvGuardianshipStatus'", TextView.class);
    view2131366943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two guardianship time labels and the two leave time labels below them are display-only
    // fields with no listeners.
    target.mTvGuardianshipTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_guardianship_total_time, "field 'mTvGuardianshipTotalTime'", TextView.class);
    target.mTvGuardianshipFunTime = Utils.findRequiredViewAsType(source, R.id.tv_guardianship_fun_time, "field 'mTvGuardianshipFunTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_long_leave, "field 'mFlLongLeave' and method 'onViewClick'");
    target.mFlLongLeave = Utils.castView(view, R.id.fl_long_leave, "field 'mFlLongLeave'", FrameLayout.class);
    view2131362637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Mirrors the guardianship group: a settings container as field only, then a clickable row and
    // a clickable status label.
    target.mFlLeaveSettings = Utils.findRequiredViewAsType(source, R.id.fl_leave_settings, "field 'mFlLeaveSettings'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_leave, "field 'mLlLeave' and method 'onViewClick'");
    target.mLlLeave = Utils.castView(view, R.id.ll_leave, "field 'mLlLeave'", LinearLayout.class);
    view2131364291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_status, "field 'mTvLeaveStatus' and method 'onViewClick'");
    target.mTvLeaveStatus = Utils.castView(view, R.id.tv_leave_status, "field 'mTvLeaveStatus'", TextView.class);
    view2131367063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This run of eight lookups fills display-only fields; none of them adds a private field or a
    // listener.
    target.mTvLeaveTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_total_time, "field 'mTvLeaveTotalTime'", TextView.class);
    target.mTvLeaveFunTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_fun_time, "field 'mTvLeaveFunTime'", TextView.class);
    target.mTvLockCountdownNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_countdown_num, "field 'mTvLockCountdownNum'", TextView.class);
    target.mTvTempOpening = Utils.findRequiredViewAsType(source, R.id.tv_temp_opening, "field 'mTvTempOpening'", TextView.class);
    target.mTvOpenCountdownNum = Utils.findRequiredViewAsType(source, R.id.tv_open_countdown_num, "field 'mTvOpenCountdownNum'", TextView.class);
    target.mTvChecklistNum = Utils.findRequiredViewAsType(source, R.id.tv_checklist_num, "field 'mTvChecklistNum'", TextView.class);
    target.mTvExamineNum = Utils.findRequiredViewAsType(source, R.id.tv_examine_num, "field 'mTvExamineNum'", TextView.class);
    // The logged-out and logged-in containers are bound as plain fields, while their action labels
    // below get clicks.
    target.mLlUnLoginAndUnBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_un_login_and_un_bind_phone, "field 'mLlUnLoginAndUnBindPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_2_login, "field 'mTvGo2Login' and method 'onViewClick'");
    target.mTvGo2Login = Utils.castView(view, R.id.tv_go_2_login, "field 'mTvGo2Login'", TextView.class);
    view2131366913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlLoginAndBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_and_bind_phone, "field 'mLlLoginAndBindPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_2_renew, "field 'mTvGo2Renew' and method 'onViewClick'");
    target.mTvGo2Renew = Utils.castView(view, R.id.tv_go_2_renew, "field 'mTvGo2Renew'", TextView.class);
    view2131366915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlInterestsExpired = Utils.findRequiredViewAsType(source, R.id.ll_interests_expired, "field 'mLlInterestsExpired'", LinearLayout.class);
    target.mImgPhonePower = Utils.findRequiredViewAsType(source, R.id.img_phone_power, "field 'mImgPhonePower'", ImageView.class);
    target.mTvPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'mTvPhoneStatus'", TextView.class);
    target.mTvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'mTvStepNum'", TextView.class);
    target.mLlPhonePower = Utils.findRequiredViewAsType(source, R.id.ll_phone_power, "field 'mLlPhonePower'", LinearLayout.class);
    target.mTvPhonePower = Utils.findRequiredViewAsType(source, R.id.tv_phone_power, "field 'mTvPhonePower'", TextView.class);
    target.mLlUpdateTime = Utils.findRequiredViewAsType(source, R.id.ll_update_time, "field 'mLlUpdateTime'", LinearLayout.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    // The map view is only stored in a field; this binding makes no map lifecycle calls on it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    // The location protection and trajectory images are clickable, while the error label and head
    // portrait around them are not.
    view = Utils.findRequiredView(source, R.id.img_location_protection, "field 'mImgLocationProtection' and method 'onViewClick'");
    target.mImgLocationProtection = Utils.castView(view, R.id.img_location_protection, "field 'mImgLocationProtection'", ImageView.class);
    view2131363066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_action_trajectory, "field 'mImgActionTrajectory' and method 'onViewClick'");
    target.mImgActionTrajectory = Utils.castView(view, R.id.img_action_trajectory, "field 'mImgActionTrajectory'", ImageView.class);
    view2131362882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvErrorMap = Utils.findRequiredViewAsType(source, R.id.tv_error_map, "field 'mTvErrorMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_map, "field 'mImgMap' and method 'onViewClick'");
    target.mImgMap = Utils.castView(view, R.id.img_map, "field 'mImgMap'", ImageView.class);
    view2131363068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'mTvUserTime'", TextView.class);
    target.mTvRemainingDuration = Utils.findRequiredViewAsType(source, R.id.tv_remaining_duration, "field 'mTvRemainingDuration'", TextView.class);
    target.mTvAdditionalDurationAdded = Utils.findRequiredViewAsType(source, R.id.tv_additional_duration_added, "field 'mTvAdditionalDurationAdded'", TextView.class);
    target.mTvTotalFunTime = Utils.findRequiredViewAsType(source, R.id.tv_total_fun_time, "field 'mTvTotalFunTime'", TextView.class);
    target.mTvRemainingFunDuration = Utils.findRequiredViewAsType(source, R.id.tv_remaining_fun_duration, "field 'mTvRemainingFunDuration'", TextView.class);
    target.mTvAdditionalFunDuration = Utils.findRequiredViewAsType(source, R.id.tv_additional_fun_duration, "field 'mTvAdditionalFunDuration'", TextView.class);
    target.mImgFavourApp = Utils.findRequiredViewAsType(source, R.id.img_favour_app, "field 'mImgFavourApp'", ImageView.class);
    target.mTvFavourApp = Utils.findRequiredViewAsType(source, R.id.tv_favour_app, "field 'mTvFavourApp'", TextView.class);
    target.mTvUnlockNum = Utils.findRequiredViewAsType(source, R.id.tv_unlock_num, "field 'mTvUnlockNum'", TextView.class);
    // Both containers are plain fields typed LinearLayout, so the layout must declare a
    // LinearLayout or a subclass for each id.
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_new_year2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function7, "field 'mLlTopFunction7'", LinearLayout.class);
    // The device name label is the only clickable view in this stretch; the cards and edge lines
    // after it are display-only.
    view = Utils.findRequiredView(source, R.id.tv_device_name7, "field 'mTvDeviceName7' and method 'onViewClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name7, "field 'mTvDeviceName7'", TextView.class);
    view2131366758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Cast to the third-party YcCardView class; three such cards are bound, each followed by its
    // edge-line image.
    target.mYcCardViewFunction = Utils.findRequiredViewAsType(source, R.id.yccv_function, "field 'mYcCardViewFunction'", YcCardView.class);
    target.mImgEdgeLineFunction = Utils.findRequiredViewAsType(source, R.id.img_edge_line_function, "field 'mImgEdgeLineFunction'", ImageView.class);
    // Uses findRequiredView without a cast, so this field accepts any View class and only a
    // missing id can fail here.
    target.mViewFirst = Utils.findRequiredView(source, R.id.view_first, "field 'mViewFirst'");
    target.mYcCardViewStatus = Utils.findRequiredViewAsType(source, R.id.yccv_status, "field 'mYcCardViewStatus'", YcCardView.class);
    target.mImgEdgeLineStatus = Utils.findRequiredViewAsType(source, R.id.img_edge_line_status, "field 'mImgEdgeLineStatus'", ImageView.class);
    target.mYcCardViewUsageRecords = Utils.findRequiredViewAsType(source, R.id.yccv_usage_records, "field 'mYcCardViewUsageRecords'", YcCardView.class);
    target.mImgEdgeLineUsageRecords = Utils.findRequiredViewAsType(source, R.id.img_edge_line_usage_records, "field 'mImgEdgeLineUsageRecords'", ImageView.class);
    target.mLlLearnPhoneFunction = Utils.findRequiredViewAsType(source, R.id.ll_learn_phone_function, "field 'mLlLearnPhoneFunction'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.mImgDangerousHint = Utils.findRequiredViewAsType(source, R.id.img_dangerous_hint, "field 'mImgDangerousHint'", ImageView.class);
    target.lvOpenTip = Utils.findRequiredViewAsType(source, R.id.lv_open_tip, "field 'lvOpenTip'", LinearLayout.class);
    // Container and tip views get clicks here; the sync time and counter labels that follow are
    // display-only.
    view = Utils.findRequiredView(source, R.id.lv_warn, "field 'lvWarn' and method 'onViewClick'");
    target.lvWarn = Utils.castView(view, R.id.lv_warn, "field 'lvWarn'", LinearLayout.class);
    view2131365188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_guide, "field 'flOpenGuide' and method 'onViewClick'");
    target.flOpenGuide = Utils.castView(view, R.id.fl_open_guide, "field 'flOpenGuide'", FrameLayout.class);
    view2131362644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_time, "field 'tvSyncTime'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.tvAdditionalCanUseTime = Utils.findRequiredViewAsType(source, R.id.tv_additional_can_use_time, "field 'tvAdditionalCanUseTime'", TextView.class);
    target.tvAdditionalHappyTime = Utils.findRequiredViewAsType(source, R.id.tv_additional_happy_time, "field 'tvAdditionalHappyTime'", TextView.class);
    // The control content and user phone containers are plain fields; the user phone label is
    // bound for clicks further down without a field.
    target.lvControlContent = Utils.findRequiredViewAsType(source, R.id.lv_control_content, "field 'lvControlContent'", LinearLayout.class);
    target.llUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    target.tvFreeModeTip = Utils.findRequiredViewAsType(source, R.id.tv_free_mode_tip, "field 'tvFreeModeTip'", TextView.class);
    target.tvApproveNum = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tvApproveNum'", TextView.class);
    // The approve container and the approve and refuse labels each get their own listener, but all
    // three still go to onViewClick.
    view = Utils.findRequiredView(source, R.id.lv_approve, "field 'lvApprove' and method 'onViewClick'");
    target.lvApprove = Utils.castView(view, R.id.lv_approve, "field 'lvApprove'", LinearLayout.class);
    view2131364970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onViewClick'");
    target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    view2131366430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view2131367438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last view that both fills a fragment field and gets a listener; later lookups set listeners
    // only.
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "field 'ivCloseTip' and method 'onViewClick'");
    target.ivCloseTip = Utils.castView(view, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    view2131363361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The description names only the method, and nothing is assigned on the fragment, so the
    // private field is the binding's only reference to this view.
    view = Utils.findRequiredView(source, R.id.fl_uninstall, "method 'onViewClick'");
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Every lookup from here to the end follows the same three steps: find the view, keep it in
    // its own field, then set the forwarding listener.
    view = Utils.findRequiredView(source, R.id.fl_backup, "method 'onViewClick'");
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_folder_statistics, "method 'onViewClick'");
    view2131362626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_information_notification, "method 'onViewClick'");
    view2131362662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The user phone label has no fragment field; only its container, bound earlier, is exposed to
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "method 'onViewClick'");
    view2131367823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_family_albums, "method 'onViewClick'");
    view2131362649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_memo, "method 'onViewClick'");
    view2131362683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_child_protection, "method 'onViewClick'");
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_elderly_station, "method 'onViewClick'");
    view2131362623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_equipment_search, "method 'onViewClick'");
    view2131362596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_blue_key, "method 'onViewClick'");
    view2131362583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_use_more, "method 'onViewClick'");
    view2131366468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This image is clickable without a field, while the separate dangerous-hint image bound
    // earlier has a field and no listener.
    view = Utils.findRequiredView(source, R.id.img_dangerous, "method 'onViewClick'");
    view2131362941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This map location image is distinct from the clickable map image bound earlier; both forward
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.img_map_location, "method 'onViewClick'");
    view2131363072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onViewClick'");
    view2131362642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_free_guide, "method 'onViewClick'");
    view2131362665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two address book views are bound separately, each with its own listener and private
    // field.
    view = Utils.findRequiredView(source, R.id.tv_adress_book, "method 'onViewClick'");
    view2131364957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Final binding; a missing view here still throws after all earlier fields and listeners have
    // been set.
    view = Utils.findRequiredView(source, R.id.tv_adress_book2, "method 'onViewClick'");
    view2131364958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call super, since only this method clears the fragment
   * fields and detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared first while the local is used for the
    // nulling below.
    ToolsLearnPhoneFragment target = this.target;
    // A second call finds the field already null and fails here, before touching any view, because
    // the listener fields are already null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that re-enters unbind during the steps below fails
    // the check instead of running twice.
    this.target = null;

    // Nulls each fragment field the constructor assigned, so the fragment no longer holds these
    // views. Fragment code that reads one of them after unbind gets null. The 18 click-only views
    // have no fragment field, so none appears in this list.
    target.mRecyclerView = null;
    target.mLlUserInfo = null;
    target.mTvLockHintContent = null;
    target.mLlParentalLockView = null;
    target.mImgParentalLock = null;
    target.mTvMembersNum = null;
    target.mIvUserAvater = null;
    target.mTvPhoneStatusHelp = null;
    target.mTvUseHelp = null;
    target.mTvUserName = null;
    target.mLCardView = null;
    target.mImgBanner = null;
    target.mFlOpen = null;
    target.mTvOpenStatus = null;
    target.mFlLearningGuardianship = null;
    target.mFlGuardianshipSettings = null;
    target.mLlGuardianship = null;
    target.mTvGuardianshipStatus = null;
    target.mTvGuardianshipTotalTime = null;
    target.mTvGuardianshipFunTime = null;
    target.mFlLongLeave = null;
    target.mFlLeaveSettings = null;
    target.mLlLeave = null;
    target.mTvLeaveStatus = null;
    target.mTvLeaveTotalTime = null;
    target.mTvLeaveFunTime = null;
    target.mTvLockCountdownNum = null;
    target.mTvTempOpening = null;
    target.mTvOpenCountdownNum = null;
    target.mTvChecklistNum = null;
    target.mTvExamineNum = null;
    target.mLlUnLoginAndUnBindPhone = null;
    target.mTvGo2Login = null;
    target.mLlLoginAndBindPhone = null;
    target.mTvGo2Renew = null;
    target.mLlInterestsExpired = null;
    target.mImgPhonePower = null;
    target.mTvPhoneStatus = null;
    target.mTvStepNum = null;
    target.mLlPhonePower = null;
    target.mTvPhonePower = null;
    target.mLlUpdateTime = null;
    target.mTvUpdateTime = null;
    target.mMapView = null;
    target.mImgHeadPortrait = null;
    target.mImgLocationProtection = null;
    target.mImgActionTrajectory = null;
    target.mTvErrorMap = null;
    target.mImgMap = null;
    target.mTvUserTime = null;
    target.mTvRemainingDuration = null;
    target.mTvAdditionalDurationAdded = null;
    target.mTvTotalFunTime = null;
    target.mTvRemainingFunDuration = null;
    target.mTvAdditionalFunDuration = null;
    target.mImgFavourApp = null;
    target.mTvFavourApp = null;
    target.mTvUnlockNum = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardViewFunction = null;
    target.mImgEdgeLineFunction = null;
    // Cleared like the typed fields even though it was bound without a cast.
    target.mViewFirst = null;
    target.mYcCardViewStatus = null;
    target.mImgEdgeLineStatus = null;
    target.mYcCardViewUsageRecords = null;
    target.mImgEdgeLineUsageRecords = null;
    target.mLlLearnPhoneFunction = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mLlStatus = null;
    target.mTvStatus = null;
    target.mImgStatus = null;
    target.mImgDangerousHint = null;
    target.lvOpenTip = null;
    target.lvWarn = null;
    target.flOpenGuide = null;
    target.tvSyncTime = null;
    target.tvMessageNum = null;
    target.tvAdditionalCanUseTime = null;
    target.tvAdditionalHappyTime = null;
    target.lvControlContent = null;
    target.llUserPhone = null;
    target.tvFreeModeTip = null;
    target.tvApproveNum = null;
    target.lvApprove = null;
    target.tvApprove = null;
    target.tvRefuse = null;
    // Last fragment field; the listener removals below cover views that this list does not reach.
    target.ivCloseTip = null;

    // Removing the listener drops the anonymous object that captured target, and nulling the field
    // drops this object's hold on the view. Each field is non-null here, since the constructor
    // either set all 46 or threw before this object existed.
    view2131364560.setOnClickListener(null);
    view2131364560 = null;
    view2131367089.setOnClickListener(null);
    view2131367089 = null;
    view2131364369.setOnClickListener(null);
    view2131364369 = null;
    view2131363097.setOnClickListener(null);
    view2131363097 = null;
    view2131367108.setOnClickListener(null);
    view2131367108 = null;
    view2131367309.setOnClickListener(null);
    view2131367309 = null;
    view2131367810.setOnClickListener(null);
    view2131367810 = null;
    view2131362906.setOnClickListener(null);
    view2131362906 = null;
    view2131362643.setOnClickListener(null);
    view2131362643 = null;
    view2131367205.setOnClickListener(null);
    view2131367205 = null;
    view2131362634.setOnClickListener(null);
    view2131362634 = null;
    view2131364236.setOnClickListener(null);
    view2131364236 = null;
    view2131366943.setOnClickListener(null);
    view2131366943 = null;
    view2131362637.setOnClickListener(null);
    view2131362637 = null;
    view2131364291.setOnClickListener(null);
    view2131364291 = null;
    view2131367063.setOnClickListener(null);
    view2131367063 = null;
    view2131366913.setOnClickListener(null);
    view2131366913 = null;
    view2131366915.setOnClickListener(null);
    view2131366915 = null;
    view2131363066.setOnClickListener(null);
    view2131363066 = null;
    view2131362882.setOnClickListener(null);
    view2131362882 = null;
    view2131363068.setOnClickListener(null);
    view2131363068 = null;
    view2131366758.setOnClickListener(null);
    view2131366758 = null;
    view2131365188.setOnClickListener(null);
    view2131365188 = null;
    view2131362644.setOnClickListener(null);
    view2131362644 = null;
    view2131364970.setOnClickListener(null);
    view2131364970 = null;
    view2131366430.setOnClickListener(null);
    view2131366430 = null;
    view2131367438.setOnClickListener(null);
    view2131367438 = null;
    // Last of the 28 views that also had a fragment field; the 18 below were bound for clicks
    // only.
    view2131363361.setOnClickListener(null);
    view2131363361 = null;
    // For click-only views this removal is the only cleanup, since no fragment field was ever set
    // for them.
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131362626.setOnClickListener(null);
    view2131362626 = null;
    view2131362662.setOnClickListener(null);
    view2131362662 = null;
    view2131367823.setOnClickListener(null);
    view2131367823 = null;
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362683.setOnClickListener(null);
    view2131362683 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131362623.setOnClickListener(null);
    view2131362623 = null;
    view2131362596.setOnClickListener(null);
    view2131362596 = null;
    view2131362583.setOnClickListener(null);
    view2131362583 = null;
    view2131366468.setOnClickListener(null);
    view2131366468 = null;
    view2131362941.setOnClickListener(null);
    view2131362941 = null;
    view2131363072.setOnClickListener(null);
    view2131363072 = null;
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131362665.setOnClickListener(null);
    view2131362665 = null;
    view2131364957.setOnClickListener(null);
    view2131364957 = null;
    // Last pair; a click binding added to the constructor needs a matching removal here, or its
    // listener keeps the fragment reachable from that view.
    view2131364958.setOnClickListener(null);
    view2131364958 = null;
  }
}
