package com.talralio.apartmentsabc.fragment.tools7;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.AssociateChildAccountPopup;
import com.talralio.apartmentsabc.views.dialog.CupAddApplyDialog;
import com.talralio.apartmentsabc.views.dialog.CustomBindParentsTipsPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.CustomView.AppBarLayoutBehavior;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.NewAccountInviteRewardPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.baidu.ocr.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>,
        OnRefreshListener, IVocabularyCardApi {
    private NewAccountInviteRewardPopup inviteRewardPopup;
    private InviteRewardBean inviteRewardBean;
    public static boolean sApplyProcessRunning;
    /** 联系客服后是否等待显示杯子申请弹窗 */
    public static boolean sWaitCupDialogAfterContactService;

    private CupAddApplyDialog mDeviceApplyDialog;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;
    private List<ChildrenFamilyBean> mPendingCupApplyList;
    private AssociateChildAccountPopup applyPopup;

    private FamilyDetailBean mFamilyDetailBean;


    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vp2_function)
    ViewPager2 mViewPagerFunction;

    @BindView(R.id.fl_pc20_help)
    FrameLayout mFlPC20Help;
    private ToolsDeviceItem7Adapter mDeviceItemAdapter;
    @BindView(R.id.fl_c50_help)
    FrameLayout mFlC50Help;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.llClaimSvip)
    LinearLayout mLlClaimSvip;
    private DeviceChildInfoBean.BooksBean booksBean;

    private boolean mNeedShowChildGuide = false;

    private Main6Activity mActivity;
    private ToolsPagerAdapter mFunctionPagerAdapter;

    /**
     * Receives every bus event on the main thread. Each case catches its own exceptions, so a
     * payload of the wrong type only stops that case. The `return` statements inside cases leave
     * the whole method, not just the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity entity) {
        String id = entity.getId();

        switch (id) {
            case "EVENT_MAIN_GUIDE_7_CLICK":
                showGuide(500L);
                break;
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOP_REFRESH_MATERIAL":
            case "EVENT_MAIN_LOGIN":
            case "EVENT_ACTION_GUIDE_LEARN":
            case "EVENT_CREATED_NEW_CHILD":
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE":
            case "EVENT_ACTION_REFRESH_CHILD_INFO":
                try {
                    Object object = entity.getData();
                    if (object instanceof Map) {
                        Map<String, Object> data = (Map<String, Object>) entity.getData();
                        if (data.containsKey("action")) {
                            String action = (String) data.get("action");
                            // A missing or null `action` also counts as "not back", so `childId`
                            // is read in that case too.
                            if (!"back".equalsIgnoreCase(action)) {
                                // The cast unboxes an `Integer`. If `childId` is missing or boxed
                                // as another type, this throws and the stored child id is not
                                // written. The refresh after the try still runs.
                                int addChildId = (int) data.get("childId");
                                PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", addChildId);
                            }
                            if ("bindChild".equalsIgnoreCase(action)) {
                                markPendingSwitchToNewChild();
                            }
                        }
                    }
                    // When this event carries a `"bindChild"` action,
                    // `markPendingSwitchToNewChild` runs twice: once above and once here.
                    if ("EVENT_CREATED_NEW_CHILD".equals(id)) {
                        markPendingSwitchToNewChild();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the try, so the list reloads even when the payload could not be parsed.
                this.onRefresh(mRefreshLayout);
                break;
            case "EVENT_SHOW_CHILD_GUIDE":
                // The guide is shown only while tab index 0 is current. On any other tab the
                // request is kept in `mNeedShowChildGuide` instead.
                if (UserManager.getInstance().getCurrentTabIndex() == 0) {
                    showGuide(200L);
                } else {
                    mNeedShowChildGuide = true;
                }


                break;
            case "EVENT_CHANGE_CHILD_INFO":
                try {
                    setCurrentChild();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
                        showLoading(false);
                        onRefreshAllData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE":
                try {
                    // The payload must be a boxed `Integer`. Anything else throws, and the child
                    // is not changed.
                    int changeChildID = (int) entity.getData();
                    changeChild(changeChildID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_REFRESH_BANNER":
                this.getBannerData();
                break;
            case "EVENT_ACTION_CHG_DEVICE_MODEL":
                try {
                    int currentMachineType = AppHelper.getMachineType(mActivity);
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤4: 匹配PC20或FINGERPRINTCUP_MACHINE, 切换设备项");

                    // 匹配设备
                    List<ToolsDeviceItemEntity> deviceList = this.mDeviceItemAdapter.getData();
                    int deviceItemPosition = 0;
                    // There is no break, so the last matching index wins. For example, types [7,
                    // 15, 7] with current type 7 give position 2. With no match the position stays
                    // 0.
                    for (int i = 0; i < deviceList.size(); i++) {
                        ToolsDeviceItemEntity item = deviceList.get(i);
                        if (item.getMachineType() == currentMachineType) {
                            deviceItemPosition = i;
                        }
                    }
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤5: deviceItemPosition=" + deviceItemPosition);

                    // 设置当前选中的设备索引
                    this.mDeviceItemAdapter.setCurrentPosition(deviceItemPosition);
                    this.mDeviceItemAdapter.notifyDataSetChanged();

                    // 切换到对应设备
                    ToolsDeviceItemEntity entity1 = new ToolsDeviceItemEntity();
                    entity1.setMachineType(currentMachineType);
                    onCustomItemClick(false, entity1);
                    Logger2.info("ToolsFragment7-EVENT_ACTION_CHG_DEVICE_MODEL 步骤6: 已切换到machineType=" + currentMachineType);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_REFRESH_PC20":
                try {
                    int machineType = AppHelper.getMachineType(mActivity);
                    boolean mIsPC20Guide = PreferenceStore.getBoolean(getContext(), "KEY_NAME_PC20_HELP", true);

                    if (machineType == 15 && mIsPC20Guide) {
                        this.mFlPC20Help.setVisibility(View.VISIBLE);
                    } else {
                        this.mFlPC20Help.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case "EVENT_CONNECT_RESULT":
                try {
                    ConnectResult connectResult = (ConnectResult) entity.getData();
                    Logger2.info("连接结果:" + connectResult.isConnectSuccess());
                    DevInfo devInfo = null;

                    // Device info is passed on only for a successful connection; on failure it is
                    // null along with `false`.
                    if (connectResult.isConnectSuccess()) {
                        devInfo = connectResult.getDevInfo();
                    }

                    this.updateDeviceConnectionStatus(devInfo, connectResult.isConnectSuccess());

                    Logger2.debug("刷新icon");
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_MAIN_LOGINOUT":

            case "BIND_PHONE_CANCLE":
                try {
                    // The payload must be a `Boolean` for all three events. If the cast fails, the
                    // preference resets below are skipped, but the `finally` block still refreshes
                    // and clears the apply state.
                    boolean success2refreshBooks = (boolean) entity.getData();
                    if (success2refreshBooks) {
                        UserManager.getInstance().setUserInfo("");
                    }
                    // -1 is the same default that later reads of `KEY_NAME_CHILD_ID_NEW` use, so
                    // after this those reads behave as if no child was ever chosen.
                    PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                    PreferenceStore.remove(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
                    mLlClaimSvip.setVisibility(View.GONE);
                    this.mFlC50Help.setVisibility(View.GONE);
                    // The two checks are independent, so either condition on its own marks every
                    // device item as disconnected.
                    if (PrinterHelper.getInstance().isWifiDeviceConnected(this.mActivity, false)) {
                        for (ToolsDeviceItemEntity mEntity : this.mDeviceItemAdapter.getData()) {
                            mEntity.setConnected(false);
                        }
                        this.mDeviceItemAdapter.notifyDataSetChanged();
                    }
                    if (PrinterHelper.getInstance().isWifiStatusOk(this.mActivity)) {
                        for (ToolsDeviceItemEntity mEntity : this.mDeviceItemAdapter.getData()) {
                            mEntity.setConnected(false);
                        }
                        this.mDeviceItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The refresh has its own try so that a failure in it cannot skip the
                    // apply-state reset that follows.
                    try {
                        this.onRefresh(this.mRefreshLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After this, no apply flow survives the session: the static flags are false,
                    // the pending lists are null and both dialogs are closed. Of the two dialog
                    // fields, only `mDeviceApplyDialog` is set to null.
                    this.onApplyPollingCancel();
                    ToolsFragment7.sApplyProcessRunning = false;
                    ToolsFragment7.sWaitCupDialogAfterContactService = false;
                    this.mPendingCupApplyList = null;
                    this.mAssociateApplyChildBeans = null;
                    if (this.mDeviceApplyDialog != null && this.mDeviceApplyDialog.isShowing()) {
                        this.mDeviceApplyDialog.dismiss();
                    }
                    if (this.applyPopup != null && this.applyPopup.isShow()) {
                        this.applyPopup.dismiss();
                    }
                    this.mDeviceApplyDialog = null;
                }
                break;
            case "EVENT_DELETE_WIFI_DEVICE":
            case "EVENT_DELETE_DEVICE":
                // The `instanceof` test already excludes null.
                if (null != entity.getData() && entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo lastWifiDevInfo = PreferenceStore.getObjectAs(this.mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        DevInfo lastBtPrinter = PrintManager2.getInstance().getCurrentDevice();

                        // Items are left as they are when the stored Wi-Fi device is online and
                        // either was not disconnected by hand or a Bluetooth printer is current.
                        // Otherwise every item is marked disconnected.
                        if (lastWifiDevInfo != null && lastWifiDevInfo.isOnline()
                                && (!lastWifiDevInfo.isManualDisconnect() || lastBtPrinter != null)) {
                            // nothing to do
                        } else {
                            for (ToolsDeviceItemEntity entity2 : this.mDeviceItemAdapter.getData()) {
                                entity2.setConnected(false);
                            }
                            this.mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_REFRESH_FINISH_7":
                try {
                    this.finishRefreshLayout(this.mRefreshLayout);
                    this.disLoading();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }


                break;

            case "EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD":
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        boolean mIsC50Guide = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP", true);
                        boolean mIsC50GuideTempClose = PreferenceStore.getBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
                        String record = PreferenceStore.getString(this.mActivity, "KEY_NAME_C50_DEVICES_LIST");
                        int appClass22 = AppHelper.getMachineType(this.mActivity);
                        if (appClass22 == 7 && mIsC50GuideTempClose && mIsC50Guide) {
                            if (!TextUtils.isEmpty(record)) {
                                this.mFlC50Help.setVisibility(View.GONE);
                            } else {
                                this.mFlC50Help.setVisibility(View.GONE);
                            }
                        } else {
                            this.mFlC50Help.setVisibility(View.GONE);
                        }
                    } else {
                        this.mFlC50Help.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_SHOW_INVITE_REWARD":
                try {
                    inviteRewardBean = (InviteRewardBean) entity.getData();
                    // The popup appears only when `bag` is 1. Claiming the reward sets `bag` to 0
                    // on this shared bean.
                    if (inviteRewardBean != null && inviteRewardBean.getBag() == 1) {
                        // Returns rather than stacking a second reward popup over one that is
                        // still visible.
                        if (inviteRewardPopup != null && inviteRewardPopup.isShow()) {
                            return;
                        }
                        inviteRewardPopup = new NewAccountInviteRewardPopup(mActivity, inviteRewardBean, new NewAccountInviteRewardPopup.OnConfirmListener() {
                            @Override
                            public void onGetReward() {
                                inviteRewardBean.setBag(0);
                                if (!TextUtils.isEmpty(mActivity.getUsrId())) {
                                    // A logged-in user is sent to tab index 2; anyone else gets
                                    // the login popup.
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB_COURSE", Integer.valueOf(2)));
                                } else {
                                    loginPopup();
                                }
                            }
                        });
                        // Back press, outside touch, drag and auto-dismiss are all disabled, so
                        // the popup closes only through its own handling.
                        new PopupBuilder.Builder(mActivity)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .enableDrag(false)
                                .asCustom(inviteRewardPopup)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_DEVICE_CHILD_INFO":
                try {
                    booksBean = (DeviceChildInfoBean.BooksBean) entity.getData();
                    if (booksBean != null) {
                        tvCourseName.setText(booksBean.getCourse_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    // Assumes the app bar sits in a `CoordinatorLayout` with an
                    // `AppBarLayoutBehavior`. An offset of 0 moves the bar back to its top
                    // position.
                    CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) param.getBehavior();
                    if (behavior != null) {
                        behavior.setTopAndBottomOffset(0);
                    }
                    // The payload must be a `Boolean`. The 300 ms delay lets the app bar reset
                    // before the pull-to-refresh starts.
                    boolean reset = (boolean) entity.getData();
                    if (reset) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.autoRefresh();
                            }
                        }, 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_HOME_ADD_CHILD":
                try {
                    ToolsHomeCardEntity entity2 = (ToolsHomeCardEntity) entity.getData();
                    // Both a user id and the phone check are required. Otherwise the login popup
                    // is shown and nothing else happens.
                    if (getUsrId().isEmpty() || !getUsrPhone()) {
                        loginPopup();
                        return;
                    }
                    // Tracking failures are caught separately so they never block opening the
                    // page.
                    try {
                        HashMap<String, Object> data = new HashMap<>();
                        // A `role_id` of 2 is tracked as "家长"; any other value as "个人用户".
                        data.put("类型", entity2.getRole_id() == 2 ? "家长" : "个人用户");
                        EventTracker.getInstance().track("新首页_添加孩子", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When `parent_role_id` is not 2, the child edit page opens only after the
                    // user confirms the tips popup. When it is 2, the page opens directly.
                    if (entity2.getParent_role_id() != 2) {
                        CustomBindParentsTipsPopup bindParentsTipsPopup = new CustomBindParentsTipsPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean confirmed) {
                                if (confirmed) {
                                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                    params.put("pageType", 5);
                                    params.put("roleId", mFamilyDetailBean != null ? mFamilyDetailBean.getRole_id() : 2);
                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                            .pageName("userChildEditPage").arguments(params).opaque(false).build();
                                    FlutterBoost.instance().open(options);
                                }
                            }
                        });
                        PopupHelper.showPopup(mActivity, bindParentsTipsPopup);
                        return;
                    }
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    params.put("pageType", 5);
                    // `roleId` falls back to 2 while no family detail has been loaded.
                    params.put("roleId", mFamilyDetailBean != null ? mFamilyDetailBean.getRole_id() : 2);
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName("userChildEditPage").arguments(params).opaque(false).build();
                    FlutterBoost.instance().open(options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_BOX_GRADE_FILTER":
                try {
                    Object object = entity.getData();
                    if (object instanceof HpAiEntity) {
                        setHpCityAndGradeName((HpAiEntity) object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_ACTION_BLE_ACTION_RESULT":
                try {
                    // The payload must be a `Map` with an `"action"` entry. For `"connect"`,
                    // `isConnected` must also be present, since unboxing null throws.
                    Map<String, Object> params = (Map<String, Object>) entity.getData();
                    String action = (String) params.get("action");
                    long currentChildId;

                    // ========== 连接状态 ==========
                    if ("connect".equalsIgnoreCase(action)) {

                        String deviceName = (String) params.get("deviceName");
                        String macAddress = (String) params.get("macAddress");
                        boolean isConnected = (boolean) params.get("isConnected");
                        // A connected report is ignored outright while the print manager already
                        // holds a connection; the `break` leaves the switch.
                        if (isConnected) {
                            if (PrintManager2.getInstance().isConnected()) {
                                break;
                            }
                        }
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        // The cached cup device is stored per child. For example, child id 42
                        // gives `"KEY_CUP_CURRENT_DEVICE_INFO42"`, and with no child id the key
                        // ends in -1.
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // 更新缓存的设备状态
                        if (deviceInfo != null) {
                            // The name is updated only when the MAC address matches, but the
                            // connect status is written to the cached device either way.
                            if (deviceInfo.getAddress().equals(macAddress)) {
                                deviceInfo.setName(deviceName);
                            }
                            deviceInfo.setCurrentConnectStatus(isConnected);
                            Logger2.info("ToolsFingerprintCup- save12 device" + JsonUtils.toJson(deviceInfo));
                            PreferenceStore.saveObject(this.mActivity, key, deviceInfo);
                        }
                        // 更新指纹杯设备项的连接状态
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        // Only the first item with machine type 17 is updated.
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(isConnected);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();

                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        // ========== 断开连接 ==========
                        String macAddress = params.containsKey("macAddress") ?
                                (String) params.get("macAddress") : "";
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // The cached state changes only on an address match, while the list item
                        // below is cleared in every case.
                        if (deviceInfo != null && deviceInfo.getAddress().equals(macAddress)) {
                            deviceInfo.setCurrentConnectStatus(false);
                            Logger2.info("ToolsFingerprintCup- save13 device" + JsonUtils.toJson(deviceInfo));
                            PreferenceStore.saveObject(this.mActivity, key, deviceInfo);
                        }
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(false);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();

                    } else if ("unbind".equalsIgnoreCase(action)) {
                        // ========== 解绑删除缓存 ==========
                        String macAddress = params.containsKey("macAddress") ?
                                (String) params.get("macAddress") : "";
                        currentChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                        String key = "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId;
                        DevInfo deviceInfo = PreferenceStore.getObjectAs(this.mActivity, key, DevInfo.class);
                        // Before the cache entry is removed, a Bluetooth printer that is still
                        // connected is marked disconnected in the print manager.
                        if (deviceInfo != null && deviceInfo.getAddress().equals(macAddress)) {

                            DevInfo lastBtPrinter = PrintManager2.getInstance().getCurrentDevice();
                            if (lastBtPrinter != null && PrintManager2.getInstance().isDeviceConnected(lastBtPrinter)) {
                                lastBtPrinter.setCurrentConnectStatus(false);
                                PrintManager2.getInstance().updateDevice(lastBtPrinter);
                            }
                            PreferenceStore.remove(mActivity, key);
                        }
                        List<ToolsDeviceItemEntity> items = mDeviceItemAdapter.getData();
                        for (ToolsDeviceItemEntity item : items) {
                            if (item.getMachineType() == 17) {
                                item.setConnected(false);
                                break;
                            }
                        }
                        mDeviceItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CUP_REFRESH_BIND_SUCCESSED":
                // 指纹杯绑定成功，更新设备项连接状态
                Logger2.info("ToolsFragment7-EVENT_CUP_BIND_SUCCESSED: 更新指纹杯连接状态");
                // Skipped while the device adapter is null.
                if (this.mDeviceItemAdapter != null) {
                    updateCupDeviceConnectStatus(PrinterHelper.getInstance().getAllToolsDevices(this.mActivity));
                }
                break;

            case "EVENT_DEVICE_DISCONNECT_CUP":
                try {
                    for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 17) {
                            item.setConnected(false);
                            break;
                        }
                    }
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DEVICE_DISCONNECT_HP":
                try {
                    for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                        if (item.getMachineType() == 8) {
                            item.setConnected(false);
                            break;
                        }
                    }
                    this.mDeviceItemAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CONNECT_FINGERPRINTCUP_DEVICE":
                try {
                    // The target is resolved from the page shown when the event arrives. The
                    // delayed call reaches that same fragment even if the page changes during the
                    // delay.
                    int currentItem = this.mViewPagerFunction.getCurrentItem();
                    MyFragment fragment = this.mFunctionPagerAdapter.getCurrentFragment(currentItem);
                    if (fragment instanceof ToolsFingerprintCupFragment) {
                        final ToolsFingerprintCupFragment cupFragment = (ToolsFingerprintCupFragment) fragment;
                        Object object = entity.getData();

                        if (null != object) {
                            if (object instanceof DevInfo) {
                                // 这里可以获取到connect后的device
                                final DevInfo devInfo = (DevInfo) object;
                                // After 800 ms the device is handed directly to the cup fragment's
                                // `onEvent` rather than posted back on the bus.
                                this.mViewPagerFunction.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBusEntity entity = new EventBusEntity("EVENT_CONNECT_FINGERPRINTCUP_DEVICE", devInfo);
                                        cupFragment.onEvent(entity);
                                    }
                                }, 800L);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_CONNECT_FAILED":
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                try {
                    // Items are cleared only when neither the Wi-Fi device is online nor the print
                    // manager is connected. In that case the type-15 item takes the Wi-Fi status
                    // and every other item is set to disconnected.
                    if (!PrinterHelper.getInstance().isWifiDeviceOnline(this.mActivity)) {
                        if (!PrintManager2.getInstance().isConnected()) {
                            for (ToolsDeviceItemEntity item : this.mDeviceItemAdapter.getData()) {
                                if (item.getMachineType() == 15) {
                                    item.setConnected(PrinterHelper.getInstance().isWifiStatusOk(this.mActivity));
                                } else {
                                    item.setConnected(false);
                                }
                            }
                            this.mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    }
                    // Posted whether or not items were cleared. This fragment also handles that
                    // event below, re-reading the state from the print manager.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // This event is received but deliberately left without effect.
            case "EVENT_DEV_STATUS_DIS_CONNECT":
                break;

            case "EVENT_GET_BANNER_DATA":
                try {
                    this.getBannerData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_REFRESH_PC20_WIFI_DEVICE":
                try {
                    boolean isConnected = PrintManager2.getInstance().isConnected();
                    // Device info is passed on only while the print manager reports a connection;
                    // otherwise it is null with `false`.
                    DevInfo lastDevInfo = null;
                    if (isConnected) {
                        lastDevInfo = PrintManager2.getInstance().getCurrentDevice();
                    }
                    this.updateDeviceConnectionStatus(lastDevInfo, isConnected);

                    Logger2.debug("刷新icon");
                    this.mDeviceItemAdapter.notifyDataSetChanged();

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
