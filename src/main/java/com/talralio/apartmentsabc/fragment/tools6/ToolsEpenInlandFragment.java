/*
 * Shows usage reports for one Epen device inside ToolsEpenFragment, lets the user flip two device
 * switches, and opens related screens. The parent hands over the device through
 * setEpenDevicesBean, and details are fetched through EpenApi on first visibility, on later
 * visibility or resume, on a 7/30-day tab change and on a new device. Every fetch result lands in
 * onGetEpenDetailsResult, which fills the counters and switches and then ends the parent's
 * refresh. A switch tap flips the row first, and onSetEpenStatusResult either confirms the flip in
 * the icons and labels or restores it from the labels.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.epen.EpenDetailsBean;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.listener.epen.OnGetEpenDetailsListener;
import com.talralio.common.listener.epen.OnSetEpenStatusListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Implements both Epen listener interfaces so that fetch results and status results are delivered
 * straight to this fragment.
 */
public class ToolsEpenInlandFragment extends LazyLoadFragment implements FlutterBoostView.Callback,
        OnGetEpenDetailsListener, OnSetEpenStatusListener {
    private Main6Activity mActivity;
    /**
     * Cast from getParentFragment in onCreate. onViewClick and onGetEpenDetailsResult both call
     * it, so this fragment expects to be nested in ToolsEpenFragment.
     */
    private ToolsEpenFragment mParentFragment;

    /**
     * Exactly one of the two period tabs is selected at a time, and that selection is the only
     * record of which period is shown.
     */
    @BindView(R.id.tv_7_days) TextView mTv7Days;
    @BindView(R.id.tv_30_days) TextView mTv30Days;

    private String mSimpleName;
    /**
     * Stays true until onFragmentFirstVisible runs. While it is true, the visibility, resume and
     * setEpenDevicesBean paths skip fetching, so the first load happens only there.
     */
    private boolean isFirstVisible = true;
    private EpenApi mEpenApi;
    /**
     * Device supplied by the parent. It is null until setEpenDevicesBean is called, and the switch
     * and navigation taps do nothing while it is null.
     */
    private EpenDevicesBean mEpenDevicesBean;

    // 报告
    @BindView(R.id.tv_wrong_topic_num) TextView mTvWrongTopicNum;
    @BindView(R.id.tv_vocab_num) TextView mTvVocabNum;
    @BindView(R.id.tv_translation_num) TextView mTvTranslationNum;
    @BindView(R.id.tv_text_copied_num) TextView mTvTextCopiedNum;

    @BindView(R.id.tv_scanlation_num) TextView mTvScanlationNum;
    @BindView(R.id.tv_speech_translation_num) TextView mTvSpeechTranslationNum;
    @BindView(R.id.tv_photo_search_num) TextView mTvPhotoSearchNum;
    @BindView(R.id.tv_save_new_words_num) TextView mTvSaveNewWordsNum;
    @BindView(R.id.tv_save_wrong_num) TextView mTvSaveWrongNum;
    @BindView(R.id.tv_photo_translation_num) TextView mTvPhotoTranslationNum;
    @BindView(R.id.tv_text_copied_2_num) TextView mTvTextCopied2Num;

    // 答案锁定开关
    @BindView(R.id.ll_switch) LinearLayout mLlSwitch;
    @BindView(R.id.tv_switch) TextView mTvSwitch;

    // 喜马拉雅功能是否开启 off-关闭 on-开启
    @BindView(R.id.ll_manage_xmly) LinearLayout mLlManageXmly;
    @BindView(R.id.iv_xmly_manage) ImageView mIvXmlyManage;
    @BindView(R.id.tv_switch_xmly) TextView mTvSwitchXmly;

    @BindView(R.id.ll_synchronous_mode) LinearLayout mLlSynMode;
    @BindView(R.id.ll_manage_mode) LinearLayout mLlManageMode;
    @BindView(R.id.iv_search_manage) ImageView mIvSearchManage;

    // 设备详情
    private EpenDetailsBean.DeviceInfoBean mDeviceInfo;

    /**
     * Set only when a tap reaches the Xmly switch case. onSetEpenStatusResult reads it so that
     * only that switch shows the delay toast, and each tap clears it first.
     */
    private boolean isManageXmlyClick;

    /**
     * The class name goes into the arguments rather than a field so that it survives the fragment
     * being recreated. initView reads it back into mSimpleName.
     */
    public static ToolsEpenInlandFragment newInstance(String className) {
        ToolsEpenInlandFragment fragment = new ToolsEpenInlandFragment();
        Bundle args = new Bundle();
        args.putString("class_name", className);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_epen_inland;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // Both switches start with the on image until the first details result sets them from the
        // server status.
        mIvSearchManage.setImageResource(R.drawable.epen_report_ic_switch_on);
        mIvXmlyManage.setImageResource(R.drawable.epen_report_ic_switch_on);

        // The 7-day tab is the default period, and the refetch paths read this selection to choose
        // between 7 and 30.
        mTv7Days.setSelected(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mSimpleName = bundle.getString("class_name");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsEpenFragment) getParentFragment();
    }

    @Override
    public void initData() {
        // Every fetch path below also creates EpenApi when it is null, so none of them depends on
        // this method having run.
        mEpenApi = new EpenApi(mActivity);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before fetching so that later visibility and resume callbacks start refetching.
        isFirstVisible = false;
        mTv7Days.setSelected(true);

        if (mActivity == null) {
            mActivity = (Main6Activity) getActivity();
        }
        if (mEpenApi == null) {
            mEpenApi = new EpenApi(mActivity);
        }
        // The child id is read from preferences on every fetch, with -1 as the fallback when none
        // is stored, so a change of child is picked up.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        // The first load always asks for 7 days, which matches the tab selected just above.
        mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetches only after the first load and only when becoming visible, using whichever
        // period tab is currently selected.
        if (!isFirstVisible && isVisible) {
            if (mActivity == null) {
                mActivity = (Main6Activity) getActivity();
            }
            if (mEpenApi == null) {
                mEpenApi = new EpenApi(mActivity);
            }
            long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
            mEpenApi.getEpenDetails(childId, mEpenDevicesBean, mTv7Days.isSelected() ? 7 : 30, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wrapped so that a failure here cannot break onResume; any error is only printed.
        try {
            if (!isFirstVisible && this.isFragmentVisible()) {
                if (mActivity == null) {
                    mActivity = (Main6Activity) getActivity();
                }
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                mEpenApi.getEpenDetails(childId, mEpenDevicesBean, mTv7Days.isSelected() ? 7 : 30, this);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Epen设备详情返回结果回调
     * @param epenDetailsBean
     */
    @Override
    public void onGetEpenDetailsResult(EpenDetailsBean epenDetailsBean) {
        try {
            if (epenDetailsBean != null) {
                // 是否有同步模式和管理模式权限
                List<Integer> powerList = epenDetailsBean.getRole();
                // Both mode rows are hidden first and then shown only for roles in the list. For
                // example, roles [1, 2] show both rows, [2] shows only the manage row, and an
                // empty list hides both.
                mLlSynMode.setVisibility(View.GONE);
                mLlManageMode.setVisibility(View.GONE);
                for (int power: powerList){
                    if(power == 1){
                        mLlSynMode.setVisibility(View.VISIBLE);
                    }
                    if(power == 2){
                        mLlManageMode.setVisibility(View.VISIBLE);
                    }
                }

                // 报告
                EpenDetailsBean.ResBean resBean = epenDetailsBean.getRes();
                if (resBean != null) {
                    mTvWrongTopicNum.setText(String.format("%d", resBean.getIncutio()));
                    mTvVocabNum.setText(String.format("%d", resBean.getWord()));
                    mTvTranslationNum.setText(String.format("%d", resBean.getTranslate()));
                    mTvTextCopiedNum.setText(String.format("%d", resBean.getText()));
                }

                // 使用
                EpenDetailsBean.UseBean useBean = epenDetailsBean.getUse();
                if(useBean != null){
                    mTvScanlationNum.setText(String.format("%d", useBean.getScane_translate()));
                    mTvSpeechTranslationNum.setText(String.format("%d", useBean.getVoice_translate()));
                    // The photo-search total adds two counters. For example, Incutio 3 plus
                    // Scan_incutio 2 displays as 5.
                    mTvPhotoSearchNum.setText(String.format("%d", useBean.getIncutio()+useBean.getScan_incutio()));
                    mTvSaveNewWordsNum.setText(String.format("%d", useBean.getWord()));
                    mTvSaveWrongNum.setText(String.format("%d", useBean.getSave_incutio()));
                    mTvPhotoTranslationNum.setText(String.format("%d", useBean.getPhoto_translate()));
                    mTvTextCopied2Num.setText(String.format("%d", useBean.getText()));
                }

                mDeviceInfo = epenDetailsBean.getDevice_info(); // 设备详情

                // OCR状态
                int ocrStatus = epenDetailsBean.getOcr_status();
                int xmlyStatus = epenDetailsBean.getXimalaya_status();

                // A status of 0 gives the off image, the locked or disabled label and a selected
                // row. Any other value gives the opposite, so here the selected state mirrors
                // status 0.
                mIvSearchManage.setImageResource(ocrStatus == 0 ? R.drawable.epen_report_ic_switch_off : R.drawable.epen_report_ic_switch_on);
                mIvXmlyManage.setImageResource(xmlyStatus == 0 ? R.drawable.epen_report_ic_switch_off : R.drawable.epen_report_ic_switch_on);
                mTvSwitch.setText(ocrStatus == 0 ? "答案已锁定" : "答案未锁定");
                mTvSwitchXmly.setText(xmlyStatus == 0 ? "已禁用" : "已启用");
                mLlSwitch.setSelected(ocrStatus == 0);
                mLlManageXmly.setSelected(xmlyStatus == 0);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The refresh is ended and loading is dismissed in finally, so a null bean or a
                // failed view update still clears both.
                mParentFragment.finishRefresh();
                disLoading();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.click_view_a, R.id.new_word_view, R.id.click_view_c, R.id.text_translation_view,
            R.id.tv_7_days, R.id.tv_30_days,
            R.id.ll_switch, R.id.ll_manage_xmly})
    public void onViewClick(View v) {
        // Reset before the guards, so only a tap that reaches the Xmly case leaves the flag set
        // for the next status result.
        isManageXmlyClick = false;
        if (ClickUtils.isFastClick(v)) { return; }
        // Taps do not start requests while the parent's pull-to-refresh is in progress.
        if (mParentFragment.getRefreshState() == RefreshState.Refreshing) { return; }
        switch(v.getId()) {
            case R.id.ll_manage_xmly:
                if (mEpenDevicesBean == null) { break; }
                showLoading(false); // 喜马拉雅
                isManageXmlyClick = true;

                // The row is flipped before sending. From unselected, the tap selects it and sends
                // 0 as the third argument, with -1 as the second. onSetEpenStatusResult undoes the
                // flip if the call fails.
                mLlManageXmly.setSelected(!mLlManageXmly.isSelected());
                mEpenApi.setEpenStatus(mEpenDevicesBean.getDevice_id(), -1,
                        mLlManageXmly.isSelected() ? 0 : 1, this);
                break;

            case R.id.tv_7_days:
                // Tapping the tab that is already selected does nothing, which avoids a duplicate
                // fetch.
                if (!mTv7Days.isSelected()) {
                    mTv7Days.setSelected(true);
                    mTv30Days.setSelected(false);

                    showLoading(false);
                    // 近7天
                    long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
                }
                break;
            case R.id.tv_30_days:
                if(!mTv30Days.isSelected()) {
                    mTv7Days.setSelected(false);
                    mTv30Days.setSelected(true);

                    showLoading(false);
                    // 近30天
                    long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 30, this);
                }
                break;

            case R.id.ll_switch: // 答案锁定
                if (mEpenDevicesBean == null) { break; }
                showLoading(false);
                // Same flip-before-send as the Xmly row, but the status goes in the second
                // argument and -1 in the third. A selected row sends 0, matching the way ocrStatus
                // 0 maps to selected.
                mLlSwitch.setSelected(!mLlSwitch.isSelected());
                mEpenApi.setEpenStatus(mEpenDevicesBean.getDevice_id(),
                        mLlSwitch.isSelected() ? 0 : 1, -1, this);
                break;

            case R.id.click_view_a: // 错题集
                if (mEpenDevicesBean != null) {
                    // The device is bound in UserManager before the login check, so it is set even
                    // when the login popup is shown instead of the wrong-book screen.
                    UserManager.getInstance().bindDevice(mEpenDevicesBean.getDevice_id());
                    try {
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup();
                        } else {
                            // Stored child info, when present, supplies the wrong-book screen's
                            // child, grade, class, version, semester and image arguments. Without
                            // it, the screen opens with no arguments.
                            ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            if(cardEntity!=null){
                                Logger2.log("cardEntity: " + JsonUtils.toJson(cardEntity));
                                NewWrongBookHomeActivity.newInstance(mActivity, cardEntity.getChild_id(), cardEntity.getGrade_id(),
                                        cardEntity.getClass_id(), cardEntity.getClass_version(), cardEntity.getSemester(), 0, cardEntity.getImg_url());
                            } else {
                                NewWrongBookHomeActivity.newInstance(mActivity);
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.text_translation_view: // 文本翻译
                if (mEpenDevicesBean != null) {
                    // Each Flutter page receives the common web parameters plus the device id and
                    // language type.
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(
                            getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    params.put("deviceId", mEpenDevicesBean.getDevice_id());
                    params.put("langType", mEpenDevicesBean.getLang_type());
                    FlutterBoost.instance().open("textTranslationPage", params);
                }
                break;

            case R.id.click_view_c:
                if (mEpenDevicesBean != null) {
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(
                            getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    params.put("deviceId", mEpenDevicesBean.getDevice_id());
                    params.put("langType", mEpenDevicesBean.getLang_type());
                    // EPEN 拍照翻译
                    FlutterBoost.instance().open("photoTranslationPage", params);
                }
                break;

            case R.id.new_word_view: // 生词本
                if (mEpenDevicesBean != null) {
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(
                            getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    params.put("deviceId", mEpenDevicesBean.getDevice_id());
                    params.put("langType", mEpenDevicesBean.getLang_type());
                    // Category falls back to 0 when no details result has yet supplied device
                    // info.
                    params.put("category", mDeviceInfo != null ? mDeviceInfo.getCategory() : 0);
                    FlutterBoost.instance().open("newWordPage", params);
                }
                break;
        } // switch
    }

    /**
     * Stores the device and refetches at once only if the first load is done and the fragment is
     * visible. Otherwise the stored device is used by the next fetch.
     */
    public void setEpenDevicesBean(EpenDevicesBean epenDevicesBean) {
        try {
            mEpenDevicesBean = epenDevicesBean;

            if (!isFirstVisible && this.isFragmentVisible()) {
                if (mActivity == null) {
                    mActivity = (Main6Activity) getActivity();
                }
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                mEpenApi.getEpenDetails(childId, mEpenDevicesBean, mTv7Days.isSelected() ? 7 : 30, this);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置EPEN状态返回结果回调
     * @param success
     * @param msg
     */
    @Override
    public void onSetEpenStatusResult(boolean success, String msg) {
        try {
            if (success) {
                // On success, the row selections already flipped by the tap are copied into both
                // icons and labels, so a selected row shows the off image and the locked or
                // disabled label.
                mIvSearchManage.setImageResource(mLlSwitch.isSelected() ?
                        R.drawable.epen_report_ic_switch_off : R.drawable.epen_report_ic_switch_on);
                mIvXmlyManage.setImageResource(mLlManageXmly.isSelected() ?
                        R.drawable.epen_report_ic_switch_off : R.drawable.epen_report_ic_switch_on);
                mTvSwitch.setText(mLlSwitch.isSelected() ? "答案已锁定" : "答案未锁定");
                mTvSwitchXmly.setText(mLlManageXmly.isSelected() ? "已禁用" : "已启用");
                // Only an Xmly tap adds the toast saying the change is in progress and needs the
                // device to be online.
                if(isManageXmlyClick) {
                    ToastUtils.show((mLlManageXmly.isSelected() ?
                            "功能禁用中..." : "功能启用中...") + "\n\n请保证全科学习笔联网，预计5分钟内生效");
                }

            } else {
                // Selected states go back to match what is still shown.
                mLlSwitch.setSelected("答案已锁定".contentEquals(mTvSwitch.getText()));
                mLlManageXmly.setSelected("已禁用".contentEquals(mTvSwitchXmly.getText()));
                showToast(msg);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Loading is dismissed whatever the outcome, which pairs with the showLoading call
                // made by each switch tap.
                disLoading();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The FlutterBoostView callbacks are implemented with no behaviour.
     */
    @Override
    public void onFlutterUiDisplayed() { }

    @Override
    public void onFlutterUiNoLongerDisplayed() { }

    @Override
    public void finishContainer(Map<String, Object> map) { }
}
