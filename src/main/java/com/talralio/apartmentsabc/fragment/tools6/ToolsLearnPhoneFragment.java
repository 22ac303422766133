/*
 * Drives the learning phone page. initView binds the views once and creates the map. initData
 * shows either the login row or the bound-phone row and, when the user is signed in with a stored
 * "C50IMEI", asks PhoneApi for the phone's state, which showPhone writes into the text views. The
 * map view follows the fragment's resume, pause and destroy, and onDestroy also unbinds.
 * onViewClick sends a signed-out user to the login popup and otherwise opens the screen matching
 * the clicked id, passing along the name and avatar that showPhone stored.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.TextureMapView;
import com.zyp.cardview.YcCardView;
import www.linwg.org.lib.LCardView;
import com.talralio.apartmentsabc.activity.c50.AMapLocationActivity;
import com.talralio.apartmentsabc.activity.c50.ActionTrajectoryActivity;
import com.talralio.apartmentsabc.activity.c50.C50ControlInterestsActivity;
import com.talralio.apartmentsabc.activity.c50.ControlLockActivity;
import com.talralio.apartmentsabc.activity.c50.FamilyMembersActivity;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50SettingInfoBean;
import com.talralio.common.listener.OnC50CommonListener;

import unnamed.PreferenceStore;


/**
 * The self-discipline phone page of the tools tab (machine type given as "type"): the bound
 * phone's state, guardianship and leave settings and its location on a map. Without a signed-in
 * user the login row is shown; with one, the bound phone ("C50IMEI") is asked for its state.
 */
public class ToolsLearnPhoneFragment extends LazyLoadFragment {
    /**
     * Kept from the first bind so that onDestroy can release the views.
     */
    private Unbinder mUnbinder;
    private Marker mMarker;
    /**
     * Both stay empty until showPhone gets user info. onViewClick passes them to the trajectory
     * and map screens, so before the phone answers those screens get empty strings.
     */
    private String mUserName = "";
    private String mUserAvatar = "";

    /**
     * The type goes into the arguments Bundle, which survives recreation of the fragment, unlike a
     * constructor argument.
     */
    public static ToolsLearnPhoneFragment newInstance(int type) {
        ToolsLearnPhoneFragment fragment = new ToolsLearnPhoneFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_learn_phone;
    }

    @Override
    public void initView(View view) {
        // Binding only while mUnbinder is null keeps a repeated initView from binding a second
        // time.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        // The map view needs onCreate with the saved state before the resume, pause and destroy
        // calls below are forwarded to it.
        mMapView.onCreate(getSavedInstanceState());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        boolean loggedIn = hasLogin();
        // The two rows take opposite visibility, so exactly one of them shows, chosen by a single
        // hasLogin call.
        mLlUnLoginAndUnBindPhone.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mLlLoginAndBindPhone.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // With the empty default, a user with no stored phone makes no request, and the bound row
        // keeps its unfilled texts.
        String imei = PreferenceStore.getStringWithDefault(mActivity, "C50IMEI", "");
        if (loggedIn && !TextUtils.isEmpty(imei)) {
            new PhoneApi(mActivity).getPhoneIndex(imei, new OnC50CommonListener() {
                @Override
                public void onGetC50SettingInfo(String msg, C50SettingInfoBean info) {
                    // Nothing is shown when info is null or mTvUserName is null. The other text
                    // views that showPhone writes are not checked separately.
                    if (info != null && mTvUserName != null) {
                        showPhone(info);
                    }
                }
            });
        }
    }

    /** The phone's user, power, online state and unlocks as the phone last reported them. */
    private void showPhone(C50SettingInfoBean info) {
        // Missing user_info leaves the name and avatar as they were, which is empty until a first
        // answer arrives.
        if (info.getUser_info() != null) {
            mUserName = info.getUser_info().getUser_name();
            mUserAvatar = info.getUser_info().getUser_avater();
            mTvUserName.setText(mUserName);
        }
        C50SettingInfoBean.Phone phone = info.getPhone();
        if (phone != null) {
            // Power 85 shows "85%" and 0 shows "0%"; any negative value shows "--".
            mTvPhonePower.setText(phone.getPower() >= 0 ? phone.getPower() + "%" : "--");
            // Only online_status 1 shows the online text; 0 or any other value shows the offline
            // text.
            mTvPhoneStatus.setText(phone.getOnline_status() == 1 ? "在线" : "离线");
            mTvUnlockNum.setText(String.valueOf(phone.getUnlock_num()));
        }
    }

    /**
     * Each lifecycle step is forwarded to mMapView after super, so the map pauses and resumes with
     * the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed first, before unbind and before super.onDestroy run.
        mMapView.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * fragment must be non-null; the marker replaces any marker that was stored before.
     */
    public static void setMarker(ToolsLearnPhoneFragment fragment, Marker marker) {
        fragment.mMarker = marker;
    }

    public ImageView mImgHeadPortrait;

    /**
     * Reads mMapView directly, so it may only be called after the view has been bound in initView.
     */
    public static AMap getAMap(ToolsLearnPhoneFragment fragment) {
        return fragment.mMapView.getMap();
    }

    public RecyclerView mRecyclerView;

    public LinearLayout mLlUserInfo;

    /**
     * Every action needs a signed-in user; a signed-out click only opens the login popup. Ids that
     * are not listed do nothing.
     */
    public void onViewClick(View view) {
        if (!hasLogin()) {
            loginPopup();
            return;
        }
        int id = view.getId();
        if (id == R.id.img_location_protection) {
            LocationProtectionActivity.launch(mActivity);
        } else if (id == R.id.img_action_trajectory) {
            ActionTrajectoryActivity.launch(mActivity, mUserAvatar);
        } else if (id == R.id.img_map) {
            AMapLocationActivity.launch(mActivity, mUserName, mUserAvatar);
        } else if (id == R.id.ll_parental_lock_view || id == R.id.img_parental_lock || id == R.id.tv_lock_hint_content) {
            ControlLockActivity.launch(mActivity);
        } else if (id == R.id.tv_members_num) {
            FamilyMembersActivity.launch(mActivity);
        } else if (id == R.id.tv_go_2_renew) {
            C50ControlInterestsActivity.launch(mActivity);
        }
    }

    public TextView mTvLockHintContent;

    public LinearLayout mLlParentalLockView;

    public ImageView mImgParentalLock;

    public TextView mTvMembersNum;

    public ImageView mIvUserAvater;

    public TextView mTvPhoneStatusHelp;

    public TextView mTvUseHelp;

    /**
     * initData uses this field being non-null as the sign that the views are bound before it calls
     * showPhone.
     */
    public TextView mTvUserName;

    public LCardView mLCardView;

    public ImageView mImgBanner;

    public FrameLayout mFlOpen;

    public TextView mTvOpenStatus;

    public FrameLayout mFlLearningGuardianship;

    public FrameLayout mFlGuardianshipSettings;

    public LinearLayout mLlGuardianship;

    public TextView mTvGuardianshipStatus;

    public TextView mTvGuardianshipTotalTime;

    public TextView mTvGuardianshipFunTime;

    public FrameLayout mFlLongLeave;

    public FrameLayout mFlLeaveSettings;

    public LinearLayout mLlLeave;

    public TextView mTvLeaveStatus;

    public TextView mTvLeaveTotalTime;

    public TextView mTvLeaveFunTime;

    public TextView mTvLockCountdownNum;

    public TextView mTvTempOpening;

    public TextView mTvOpenCountdownNum;

    public TextView mTvChecklistNum;

    public TextView mTvExamineNum;

    /**
     * initData makes this row and mLlLoginAndBindPhone visible opposite to each other, depending
     * on login.
     */
    public LinearLayout mLlUnLoginAndUnBindPhone;

    public TextView mTvGo2Login;

    public LinearLayout mLlLoginAndBindPhone;

    public TextView mTvGo2Renew;

    public LinearLayout mLlInterestsExpired;

    public ImageView mImgPhonePower;

    /**
     * Filled by showPhone with the online or offline text.
     */
    public TextView mTvPhoneStatus;

    public TextView mTvStepNum;

    public LinearLayout mLlPhonePower;

    /**
     * Filled by showPhone with the power as a percentage, or "--".
     */
    public TextView mTvPhonePower;

    public LinearLayout mLlUpdateTime;

    public TextView mTvUpdateTime;

    /**
     * Used without a null check in initView and the lifecycle methods, so it must be set by the
     * time initView runs.
     */
    public TextureMapView mMapView;

    public ImageView mImgLocationProtection;

    public ImageView mImgActionTrajectory;

    public TextView mTvErrorMap;

    public ImageView mImgMap;

    public TextView mTvUserTime;

    public TextView mTvRemainingDuration;

    public TextView mTvAdditionalDurationAdded;

    public TextView mTvTotalFunTime;

    public TextView mTvRemainingFunDuration;

    public TextView mTvAdditionalFunDuration;

    public ImageView mImgFavourApp;

    public TextView mTvFavourApp;

    /**
     * Filled by showPhone with the phone's unlock count as a plain number.
     */
    public TextView mTvUnlockNum;

    public LinearLayout lvNewYear;

    public LinearLayout lvNewYear2;

    public LinearLayout mLlTopFunction7;

    public TextView mTvDeviceName7;

    public YcCardView mYcCardViewFunction;

    public ImageView mImgEdgeLineFunction;

    public View mViewFirst;

    public YcCardView mYcCardViewStatus;

    public ImageView mImgEdgeLineStatus;

    public YcCardView mYcCardViewUsageRecords;

    public ImageView mImgEdgeLineUsageRecords;

    public LinearLayout mLlLearnPhoneFunction;

    public LinearLayout mLlContent;

    public LinearLayout mLlFunction;

    public LinearLayout mLlStatus;

    public TextView mTvStatus;

    public ImageView mImgStatus;

    public ImageView mImgDangerousHint;

    public LinearLayout lvOpenTip;

    public LinearLayout lvWarn;

    public FrameLayout flOpenGuide;

    public TextView tvSyncTime;

    public TextView tvMessageNum;

    public TextView tvAdditionalCanUseTime;

    public TextView tvAdditionalHappyTime;

    public LinearLayout lvControlContent;

    public LinearLayout llUserPhone;

    public TextView tvFreeModeTip;

    public TextView tvApproveNum;

    public LinearLayout lvApprove;

    public TextView tvApprove;

    public TextView tvRefuse;

    public ImageView ivCloseTip;
}
