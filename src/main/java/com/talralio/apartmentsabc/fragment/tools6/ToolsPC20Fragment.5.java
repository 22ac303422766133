package com.talralio.apartmentsabc.fragment.tools6;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceAlreadyBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindSuccessDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Home page for PC20 devices. It shows bind, battery, WiFi and 4G state and handles the
 * bind-success and VIP popups.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>,
        OnPc20CommonListener, OnGetGradeListener {

    @BindView(R.id.img_user_avater)
    ImageView mImgUserAvater;
    @BindView(R.id.img_band_status)
    ImageView mImgBattery;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_name7)
    TextView mTvDeviceName7;
    @BindView(R.id.yc_cardView)
    YcCardView mYcCardView;
    @BindView(R.id.cardView_banner)
    CardView mCardViewBanner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_members_num)
    TextView mTvMembersNum;
    @BindView(R.id.img_wifi_status)
    ImageView mImgWifiStatus;
    @BindView(R.id.img_4g_status)
    ImageView mImg4GStatus;
    @BindView(R.id.ll_specific_functions)
    LinearLayout mLlSpecificFunctions;
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.ll_wifi_model)
    LinearLayout mLlWifiModel;
    @BindView(R.id.ll_wifi_status)
    LinearLayout mLlWifiStatus;
    @BindView(R.id.tv_wifi_device_status)
    TextView mTvWifiDeviceStatus;
    @BindView(R.id.ll_ble_status)
    LinearLayout mLlBleStatus;
    @BindView(R.id.tv_ble_status)
    TextView mTvBleStatus;
    @BindView(R.id.tv_members_print)
    TextView mTvGraphicPrint;
    @BindView(R.id.tv_pic_print)
    TextView mTvPicPrint;
    @BindView(R.id.tv_label_print)
    TextView mTvLabelPrint;
    @BindView(R.id.tv_more_print)
    TextView mTvMorePrint;
    @BindView(R.id.ll_more_print)
    LinearLayout mLlMorePrint;
    @BindView(R.id.iv_more_print)
    ImageView ivMorePrint;
    @BindView(R.id.img_ble_status)
    ImageView mImgBleStatus;
    @BindView(R.id.img_ble_more)
    ImageView mImgBleMore;
    @BindView(R.id.ll_common_print)
    LinearLayout mLlCommonPrint;
    @BindView(R.id.tv_auto_ink_removal)
    TextView mTvAutoInkRemoval;
    @BindView(R.id.tv_auto_ink_removal_tips)
    TextView mTvAutoInkRemovalTips;
    @BindView(R.id.tv_cloud_wrong)
    TextView mTvCloudWrong;
    @BindView(R.id.tv_cloud_wrong_tips)
    TextView mTvCloudWrongTips;
    private AttachPopupView attachPopupView;

    private View mRootView;
    private Main6Activity mActivity;
    private Fragment mParentFragment;
    private ServerApi mApi;
    private Pc20Api mPc20Api;

    private PC20HomeWrongAdapter mAdapter;
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();
    private String deviceSn;

    /**
     * The no-arg Handler binds to the looper of the thread that creates the fragment, so status
     * checks run on that thread.
     */
    private Handler mStatusHandler = new Handler();
    private long mCheckStartTime;
    private Runnable mCheckStatusRunnable;
    private PC20SearchDeviceDialog mSearchDevicePopup;
    private Pc20BindSuccessDialog mBindSuccessPopup;
    private PC20DeviceAlreadyBoundTipsDialog mAlreadyBoundTipsDialog;

    private void onShow4GConfigWifiTips() {
        try {
            long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            // Device info is stored per child, and the key is suffixed with the child id. A null
            // result means no device for that child, so no tips.
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId);
            if (devInfo == null) {
                return;
            }
            //记录4G设备第一次绑定没有配置WiFi的时间戳，秒
            long first4GDeviceBindWithoutWifiTimeMillis = PreferenceStore.getLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + devInfo.getAddress(), 0L);
            //第一次绑定七天后显示这个提示
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            // Both values are in seconds. 604800 is 7 * 24 * 3600, so a device first bound without
            // WiFi at t = 1000 shows the tips from t = 605800 on.
            long diff = currentTimeMillis - first4GDeviceBindWithoutWifiTimeMillis;
            boolean isOverTime = diff >= 604800L;
            Logger2.info("isOverTime = " + isOverTime);
            // A stored time of 0 means no first bind without WiFi was recorded, so the tips never
            // show for that device.
            if (first4GDeviceBindWithoutWifiTimeMillis != 0
                    && PrintManager2.getInstance().is4GDevice(devInfo)
                    //登录
                    && getUsrPhone()
                    && !getUsrId().isEmpty()
                    //时间
                    && isOverTime
                    //当前没配网
                    && devInfo.getWifi_name().isEmpty()) {

                // The popup is built once and reused. Later calls only show it again.
                if (attachPopupView == null) {
                    attachPopupView = new PopupBuilder.Builder(mActivity)
                            .hasShadowBg(false)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .maxWidth(ScreenUtils.getScreenSize(mActivity, true)[0])
                            .popupWidth(ScreenUtils.getScreenSize(mActivity, true)[0])
                            .isViewMode(true)
                            .atView(mImgWifiStatus)
                            //设置自定义的布局
                            .asAttachList(new String[]{""}, new int[]{}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131559000, 0);


                }
                // Guard against showing the same popup twice.
                if (!attachPopupView.isShow()) {
                    attachPopupView.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a DevInfo from the server details so the hardware VIP grant can be requested for that
     * device.
     */
    private void sendVip(PC20DeviceDetails info) {
        showLoading(false);
        //连接硬件远程开通会员
        DevInfo devInfo = new DevInfo();
        devInfo.setMacAddress(info.getMac_address());
        devInfo.setSn(info.getDevice_sn());
        devInfo.setName(info.getDevice_name());
        devInfo.setVersion(info.getFirmware_version());
        new ServerApi(mActivity).connectHardwareForVip(devInfo, new OnCommonListener() {
            @Override
            public void onHardwareConnect4GainVipCallback(int code, int vipType, int permanentReceived, long childId, String msurl) {
                try {
                    disLoading();
                    // Zero means nothing was granted, and the popup is skipped. Loading is
                    // dismissed first either way.
                    if (permanentReceived == 0) {
                        return;
                    }
                    mActivity.showGainVipPopup(mActivity, vipType, permanentReceived, childId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setDeviceInfo2View(DevInfo info) {

        // A user_bind of zero means no child is bound. The else branch resets the page to the
        // no-device state.
        if (info.getUser_bind() != 0) {
            mYcCardView.setVisibility(View.VISIBLE);

            // Inside ToolsFragment7 the banner is left as it is. Otherwise it is hidden once a
            // device is bound.
            if (mParentFragment == null || !(mParentFragment instanceof ToolsFragment7)) {
                mCardViewBanner.setVisibility(View.GONE);
            }


            mLlSpecificFunctions.setVisibility(View.VISIBLE);
            mTvMembersNum.setVisibility(View.VISIBLE);
            mLlWifiModel.setVisibility(View.VISIBLE);
            mLlCommonPrint.setVisibility(View.VISIBLE);
            mImgUserAvater.setVisibility(View.VISIBLE);
            // Voltage holds the child's grade id, written by pc20UserModify, not a battery
            // reading.
            int grade = info.getVoltage();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", grade, ""));
            // Always VISIBLE here, since this branch already requires user_bind != 0.
            mImgBattery.setVisibility(info.getUser_bind() == 0 ? View.GONE : View.VISIBLE);
            // Thresholds are exclusive. Battery 91 and up gets the first icon, 71 to 90 the
            // second, 21 to 70 the third, 6 to 20 the fourth, and 5 or below, including negatives,
            // the last.
            mImgBattery.setImageResource(info.getBattery() > 90 ? 2131691699
                    : info.getBattery() > 70 ? 2131691703
                    : info.getBattery() > 20 ? 2131691702
                    : info.getBattery() > 5 ? 2131691700
                    : 2131691701);
            mLlBleStatus.setSelected(true);
            mImgBleStatus.setImageResource(2131690013);
            mImgBleMore.setVisibility(View.GONE);
            mTvBleStatus.setText("已连接");
            float d = getResources().getDimension(R.dimen._6dp);
            ViewUtils.applyIconSize(mActivity, (int) d, 2131690947, mTvMorePrint);
            mTvPicPrint.setAlpha(1);
            mTvLabelPrint.setAlpha(1);
            mTvGraphicPrint.setAlpha(1);
            mRecyclerView.setAlpha(1);
            if (PrintManager2.getInstance().isSupportedDevice(info)) {
                mLlDeviceStatus.setVisibility(View.VISIBLE);
                //连接互联网
                boolean isConnected = !getUsrId().isEmpty() && !TextUtils.isEmpty(info.getWifi()) && info.getWifi_status() == 1;
                int signal = info.getSignal();
                //网络在线
                boolean isOnline = false;
                if (PrintManager2.getInstance().is4GDevice(info)) {
                    // A 4G device counts as online only with signal 1 or 2 and a live connection.
                    // Any other signal value leaves it offline even when isConnected is true.
                    if ((signal == 1 || signal == 2) && isConnected) {
                        isOnline = true;
                    }
                } else {
                    isOnline = isConnected;
                }
                mLlWifiStatus.setSelected(isOnline);
                mTvWifiDeviceStatus.setText(isOnline ? "在线" : "离线");
                mTvAutoInkRemovalTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                mTvCloudWrongTips.setVisibility(!isOnline ? View.VISIBLE : View.GONE);
                int wifiSignalLevel = CommonUtils.getInstance().getSignalLevel(info.getWifi_level());
                // An offline device always gets the offline icon whatever the level. Levels 1 to 3
                // pick their own icon, and any other level gets the last one.
                mImgWifiStatus.setImageResource(!isOnline ? 2131690037
                        : wifiSignalLevel == 1 ? 2131690033
                        : wifiSignalLevel == 2 ? 2131690034
                        : wifiSignalLevel == 3 ? 2131690035
                        : 2131690036);


                if (PrintManager2.getInstance().is4GDevice(info)) {
                    if (isConnected) {
                        if (signal == 1) {
                            //只连接WiFi
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        } else if (signal == 2) {
                            //WiFi未连接，已连接4G
                            mImgWifiStatus.setVisibility(View.GONE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        } else {
                            //WiFi，4G都连接的情况
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImgWifiStatus.setVisibility(View.VISIBLE);
                        mImg4GStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    mImgWifiStatus.setVisibility(View.VISIBLE);
                    mImg4GStatus.setVisibility(View.GONE);
                }

                int four_G_Level = CommonUtils.getInstance().getLevelByPercent(info.getCard_4g_level());
                // Same pattern as the WiFi icon. The percent is mapped to a level, and offline
                // overrides it.
                mImg4GStatus.setImageResource(!isOnline ? 2131690009
                        : four_G_Level == 1 ? 2131690005
                        : four_G_Level == 2 ? 2131690006
                        : four_G_Level == 3 ? 2131690007
                        : 2131690008);

                // Ink removal and cloud wrong-book rely on the device being online, so they are
                // dimmed to 0.3 when it is not.
                mTvAutoInkRemoval.setAlpha(isOnline ? 1F : 0.3f);
                mTvCloudWrong.setAlpha(isOnline ? 1F : 0.3f);
            } else {
                mLlDeviceStatus.setVisibility(View.GONE);
            }

            IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
            mAdapter.setList(getItemList());
            mTvDeviceName.setVisibility(info.getUser_bind() == 0 ? View.GONE : View.VISIBLE);

            // The serial is cached for later wrong-stats calls and broadcast to other pages.
            deviceSn = info.getSn();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

            // Wrong-question stats are requested only with both a serial and a logged-in user.
            if (!TextUtils.isEmpty(deviceSn)
                    && !TextUtils.isEmpty(getUsrId())) {
                mPc20Api.getDeviceWrongStats(deviceSn, this);
            }
            if (!TextUtils.isEmpty(getUsrId())) {
                mPc20Api.getChildrenPC20Device(this);
            }
        } else {
            // The key must match the one built in onShow4GConfigWifiTips and pc20UserModify, child
            // id appended, with -1 when no child is selected.
            long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId);
            deviceSn = "";
            Map<String, Object> map = new HashMap<>();
            map.put("xinghao", "无设备");
            EventTracker.getInstance().trackEvent("拍印机_首页", map);
            mImgUserAvater.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));

            mLlDeviceStatus.setVisibility(View.GONE);
            mImgBattery.setVisibility(View.GONE);
            mTvMembersNum.setVisibility(View.GONE);
            // Inside ToolsFragment7 the whole card is hidden with no device. Elsewhere the card
            // stays and shows the banner instead.
            if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                mYcCardView.setVisibility(View.GONE);
            } else {
                mYcCardView.setVisibility(View.VISIBLE);
                mCardViewBanner.setVisibility(View.VISIBLE);
            }
            mLlSpecificFunctions.setVisibility(View.GONE);
            mLlWifiModel.setVisibility(View.GONE);
            mLlCommonPrint.setVisibility(View.GONE);
            // The "more" section is collapsed when no device is bound.
            mTvMorePrint.setSelected(false);
            setMoreView(false);
            mAdapter.setList(getItemList());
            mTvDeviceName.setVisibility(View.GONE);
            refreshNotDeviceView();

            // An empty serial is broadcast so listeners drop the previous device.
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
        }
    }

    private void setDeviceName7Status(String name) {
        mTvDeviceName7.setText(name);
        // A null or empty name hides the label.
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the extra print functions and swaps the toggle's label and arrow icon.
     */
    private void setMoreView(boolean isMore) {
        mLlMorePrint.setVisibility(isMore ? View.VISIBLE : View.GONE);
        mTvMorePrint.setText(isMore ? "收起" : "更多功能");
        ivMorePrint.setImageResource(isMore ? 2131690950 : 2131690949);
    }


    /**
     * The previous dialog is passed in and the returned one is kept, so repeated calls reuse one
     * instance.
     */
    private void showChildAssociatePopup(PC20GroupHasEntity hasEntity) {
        mAlreadyBoundTipsDialog = BoundDeviceDialogs.createChildBoundTipsDialog(mActivity, mApi, hasEntity, mAlreadyBoundTipsDialog);
    }

    private void onStartChickDevStatus() {
        try {
            Logger2.info("initStatusCheck 配网成功-开始查询设备状态");
            mCheckStartTime = System.currentTimeMillis();
            // Any pending check is removed first, so repeated calls keep a single check. The first
            // one runs 5 s after the start time is recorded.
            mStatusHandler.removeCallbacks(mCheckStatusRunnable);
            mStatusHandler.postDelayed(mCheckStatusRunnable, 1000 * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pc20UserModify(DevInfo devInfo, PC20GroupHasEntity hasEntity, long selectChildId, String deviceIcon, String nickName, int sex, String birthday, int gradeId, int classId, String school) {
        try {
            // 1 marks a 4G bind and 2 any other bind in the reported event.
            int bindType = PrintManager2.getInstance().is4GDevice(devInfo) ? 1 : 2;
            mPc20Api.reportDeviceEvent(devInfo.getSn(), bindType, "选择孩子", "绑定孩子");

            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("设备", PrintManager2.getInstance().is4GVersion() ? "4G版" :
                    PrintManager2.getInstance().isWifiVersion() ? "WiFi版" : "蓝牙版");
            EventTracker.getInstance().trackEvent("拍印机_设置孩子信息_完成", objectMap);

            PC20UserDevicesEntity entity = new PC20UserDevicesEntity();
            //头像
            entity.setDevice_icon(deviceIcon);
            entity.setNick_name(nickName);
            entity.setSex(sex);
            entity.setBirthday(birthday);
            entity.setSchool(school);
            entity.setClass_id(classId);
            entity.setGrade_id(gradeId);
            //设备信息
            entity.setDevice_sn(devInfo.getSn());
            entity.setMac_address(devInfo.getAddress());
            entity.setDevice_name(devInfo.getName());
            entity.setName_two(devInfo.getNameTwo());

            //更新设备信息
            devInfo.setUser_bind(1);
            // The voltage and batteryPower fields carry the chosen grade and class ids here.
            // setDeviceInfo2View reads voltage back as the grade for the avatar refresh.
            devInfo.setVoltage(gradeId);
            devInfo.setBatteryPower(classId);
            PrintManager2.getInstance().saveDeviceInfo(devInfo);
            //多角色设备信息保存
            PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId, devInfo);

            DeviceStore.addDevice(mActivity, devInfo);

            //保存孩子的信息
            PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + selectChildId, entity);
            disLoading();
            // All stores are written before this call, so the default-bind step sees the new
            // device and child info.
            onDefaultBindDevice(selectChildId, devInfo, hasEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShowPc20BindSuccessDialog(boolean isPc20A, DevInfo devInfo, int voltage, int fromPage, int permanentReceived) {
        if (mBindSuccessPopup == null) {
            mBindSuccessPopup = new Pc20BindSuccessDialog(mActivity);
        }
        // The dialog is reused, and its listeners are replaced on every call. The captured
        // devInfo, fromPage and permanentReceived are always those of the latest call.
        mBindSuccessPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int item) {
                PrinterHelper.getInstance().handleBindSuccessClick(getMainActivity(ToolsPC20Fragment.this));
            }
        });
        // The show listener is set only for PC20A devices. Passing null clears one left over from
        // an earlier PC20A call.
        mBindSuccessPopup.setOnShowListener(!isPc20A ? null : new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (devInfo != null) {
                    long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId, devInfo);
                    PrinterHelper.getInstance().saveConnectedDevice(mActivity, 15);
                }
            }
        });
        mBindSuccessPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    showLoading(false);
                    mPc20Api.getChildrenPC20Device(ToolsPC20Fragment.this);

                    invokeShowMore(ToolsPC20Fragment.this);

                    // This devInfo shadows the parameter. It is the manager's current device, and
                    // it is only used to launch the WiFi config page.
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    try {
                        // Zero means nothing was granted, so no VIP popup and no follow-up page.
                        if (permanentReceived == 0) {
                            return;
                        }
                        Logger2.debug("The Android interface is at the top");
                        mActivity.showGainVipPopup(mActivity, 0, permanentReceived, 1L, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String item) {
                                // -1 means no follow-up page. Otherwise the view id that started
                                // the bind picks the page to open after the VIP popup.
                                if (fromPage != -1) {
                                    switch (fromPage) {
                                        case R.id.tv_auto_ink_removal:
                                            openPage(ToolsPC20Fragment.this, "autoRemoveHandWritingPage");
                                            break;
                                        case R.id.tv_cloud_wrong:
                                            openPage(ToolsPC20Fragment.this, "cloudWrongClassifyPage");
                                            break;
                                        case R.id.tv_wrong_review:
                                            openPage(ToolsPC20Fragment.this, "wrongReviewPage");
                                            break;
                                        case R.id.tv_wrong_learning:
                                            openPage(ToolsPC20Fragment.this, "wrongQuestionLearningPage");
                                            break;
                                        case R.id.tv_wifi_model:
                                            PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                                            break;
                                        case R.id.tv_message_board:
                                            openPage(ToolsPC20Fragment.this, "messageBoardPage");
                                            break;
                                        case R.id.tv_daily_workHomePage:
                                            openPage(ToolsPC20Fragment.this, "dailyWorkHomePage");
                                            break;
                                        case R.id.tv_people_num:
                                            openPage(ToolsPC20Fragment.this, "familyMembersPage");
                                            break;
                                        case R.id.tv_pi_mapping: {
                                            ToolsHomeCardEntity cardEntity = PreferenceStore.getObject(getContext(),
                                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                            int gradeId;
                                            int classId;
                                            // The child's class and grade are used only when a
                                            // class id above 0 is stored. Otherwise both are sent
                                            // as 0.
                                            if (cardEntity != null && cardEntity.getClass_id() > 0) {
                                                classId = cardEntity.getClass_id();
                                                gradeId = cardEntity.getGrade_id();
                                            } else {
                                                classId = 0;
                                                gradeId = 0;
                                            }
                                            PC20SubjectCameraActivity.newInstance(mActivity, 3, getDeviceSn(ToolsPC20Fragment.this), 0, classId, gradeId);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Guard against a second show while the dialog is already visible.
        if (!mBindSuccessPopup.isShowing()) {
            mBindSuccessPopup.show();
        }
    }

    /**
     * Returns the field itself, not a copy, so callers read and change the same list.
     */
    public static List getUserDevicesList(ToolsPC20Fragment fragment) {
        return fragment.mPC20UserDevicesList;
    }

    public static Pc20Api getPc20Api(ToolsPC20Fragment fragment) {
        return fragment.mPc20Api;
    }

    public static View getRootView(ToolsPC20Fragment fragment) {
        return fragment.mRootView;
    }

    public static PC20SearchDeviceDialog getSearchDevicePopup(ToolsPC20Fragment fragment) {
        return fragment.mSearchDevicePopup;
    }

}
