package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.TextureMapView;
import com.zyp.cardview.YcCardView;
import www.linwg.org.lib.LCardView;

import androidx.fragment.app.Fragment;

public class ToolsLearnPhoneFragment extends Fragment {

    public static Object newInstance(int p0) {
        return null;
    }

    public Object mImgHeadPortrait;

    public static Object getAMap(ToolsLearnPhoneFragment p0) {
        return null;
    }

    public RecyclerView mRecyclerView;

    public LinearLayout mLlUserInfo;

    public void onViewClick(View p0) {
    }

    public TextView mTvLockHintContent;

    public LinearLayout mLlParentalLockView;

    public ImageView mImgParentalLock;

    public TextView mTvMembersNum;

    public ImageView mIvUserAvater;

    public TextView mTvPhoneStatusHelp;

    public TextView mTvUseHelp;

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

    public LinearLayout mLlUnLoginAndUnBindPhone;

    public TextView mTvGo2Login;

    public LinearLayout mLlLoginAndBindPhone;

    public TextView mTvGo2Renew;

    public LinearLayout mLlInterestsExpired;

    public ImageView mImgPhonePower;

    public TextView mTvPhoneStatus;

    public TextView mTvStepNum;

    public LinearLayout mLlPhonePower;

    public TextView mTvPhonePower;

    public LinearLayout mLlUpdateTime;

    public TextView mTvUpdateTime;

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
