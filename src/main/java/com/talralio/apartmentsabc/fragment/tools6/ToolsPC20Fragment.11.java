package com.talralio.apartmentsabc.fragment.tools6;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CustomPC20BleTipsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ConnectingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20GoTakePhotoPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20OfflinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20PrintSettingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiPrintSettingPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import java.util.HashMap;
import java.util.Map;
import unnamed.ClickUtils;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Tools fragment for the PC20 printer. The click handling checks login and device binding
 * before opening the matching feature, page or popup.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {
    @BindView(R.id.ll_wifi_status)
    LinearLayout mLlWifiStatus;
    @BindView(R.id.lv_wrong_add)
    LinearLayout lvWrongAdd;
    @BindView(R.id.lv_wrong_deal)
    LinearLayout lvWrongDeal;
    @BindView(R.id.lv_wrong_review)
    LinearLayout lvWrongReview;
    private Main6Activity mActivity;

    private boolean isConnected;
    private Pc20Api mPc20Api;

    @BindView(R.id.tv_pow_tip)
    TextView mTvPowTip;

    @BindView(R.id.tv_parent_message)
    TextView mTvParentMessage;

    @BindView(R.id.tv_daily_assignments)
    TextView mTvDailyAssignments;

    @BindView(R.id.tv_print_setting)
    TextView mTvPrintSetting;
    @BindView(R.id.tv_more_print)
    TextView mTvMorePrint;

    @BindView(R.id.tv_member_max_number)
    TextView mTvDeviceMaxNum;

    @BindView(2131366757)
    TextView mTvDeviceName;

    @BindView(R.id.tv_members_num)
    TextView mTvMembersNum;

    /**
     * A single handler serves all bound ids. Common resets run first, then the tapped id picks the
     * branch.
     */
    @OnClick({R.id.tv_print_setting, R.id.tv_member_max_number, R.id.tv_sticker_edit, R.id.rl_buy_item, R.id.tv_top_bind,
            R.id.lv_wrong_add, R.id.lv_wrong_deal, R.id.lv_wrong_review,
            R.id.tv_pow_tip,
            R.id.tv_bluetooth_status, 2131363186, R.id.tv_bind_device, R.id.tv_members_num, R.id.iv_cover, R.id.ll_wifi_status, R.id.tv_go_print,
            R.id.tv_parent_message, R.id.tv_daily_assignments, R.id.rl_correcting_scan, 2131366606, R.id.tv_device_name, R.id.lv_picture_print,
            2131367316, 2131367043, 2131366908})
    public void onViewAntiShakeClick(View view) {
        // Repeated taps caught by ClickUtils return here, before any selection, tag or preference
        // is reset.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The Bluetooth tips status is refreshed on every accepted tap, before the tapped entry is
        // handled.
        PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "首页-点击");
        // 点击其它地方，取消打印设置的点击状态
        mTvPrintSetting.setSelected(false);

        // Every entry that needs login selects its own view before the login popup. Clearing all
        // of them first means only the views from the latest tap stay selected.
        mTvParentMessage.setSelected(false);
        mTvDailyAssignments.setSelected(false);
        lvWrongAdd.setSelected(false);
        lvWrongDeal.setSelected(false);
        lvWrongReview.setSelected(false);
        mTvDeviceMaxNum.setSelected(false);
        mTvMembersNum.setSelected(false);


        // The tag is set to 1 only in the non-WiFi print-setting branch when the device is
        // unbound. Clearing it on every tap means a tag of 1 always comes from the most recent
        // tap.
        mTvPrintSetting.setTag(null);

        // User state is reset on every accepted tap, before any branch runs.
        UserManager.getInstance().resetState();

        // The stored A4 photo list is cleared on every accepted tap, whichever entry was tapped.
        PreferenceStore.putString2(mActivity, "KEY_A4_PHOTO_LIST", "");

        // A missing child id reads as -1, so the device key becomes
        // "KEY_PC20_CURRENT_DEVICE_INFO-1". That key can read back null.
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        // The key is the prefix plus the child id: child 42 gives
        // "KEY_PC20_CURRENT_DEVICE_INFO42". currentDevInfo may be null, and most branches below
        // test for that before using it.
        DevInfo currentDevInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);

        switch (view.getId()) {
            case R.id.lv_picture_print:
            case R.id.iv_cover:

                showLoading(false);
                // The banner is fetched on every tap. Loading is dismissed in the callback
                // whatever the result, and a null result does nothing further.
                mPc20Api.getBanner(new OnPc20CommonListener() {
                    @Override
                    public void onGetAdvDataCallback(PC20AdvBean obj, String errMsg) {
                        disLoading();
                        if (obj != null) {
                            // The buy URL is stored from each non-null result. The shop opens only
                            // when the banner URI is non-empty.
                            ToolsPC20Fragment.setBuyUrl(ToolsPC20Fragment.this, obj.getBuy_uri());
                            if (!TextUtils.isEmpty(ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this))) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("laiyuan", "首页广告");
                                EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                                YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.getBuyUrl(ToolsPC20Fragment.this), "");
                            }
                        }
                    }
                });

                break;

            case R.id.tv_go_print:
                // The offline popup opens only when user_bind is exactly 2. Any other bind value
                // makes this tap do nothing beyond the common resets above.
                if (currentDevInfo.getUser_bind() == 2) {
                    // 如果未连接打印机, 蓝牙模式-先开蓝牙, 再连接
                    CustomPC20OfflinePopup customPC20OfflinePopup = new CustomPC20OfflinePopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isConfirm) {
                            if (isConfirm) {
                                // The Bluetooth path continues only when the permission request
                                // grants access. Denial ends the flow silently.
                                PermissionRequester.getInstance().request(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean apply) {
                                        if (apply) {
                                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                                // Network devices go to WiFi configuration, which
                                                // needs login. Other devices are connected directly
                                                // over Bluetooth.
                                                if (PrintManager2.getInstance().isNetworkDevice(currentDevInfo)) {
                                                    // 判断是否已经登录了
                                                    if (TextUtils.isEmpty(getUsrId())) {
                                                        // The flag is set before the login popup, the same
                                                        // as the isConnected assignments in the other login
                                                        // branches.
                                                        ToolsPC20Fragment.setConnected(ToolsPC20Fragment.this, true);
                                                        loginPopup();
                                                        return;
                                                    }
                                                    PC20NewWifiConfigActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), currentDevInfo, false);
                                                } else {
                                                    showLoading(false);
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("laiyuan", "首页蓝牙连接");
                                                    // Order matters: 4G is tested before WiFi, and WiFi
                                                    // before Bluetooth. A device matching none is
                                                    // reported as "未连接".
                                                    String xinghao = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                                                            PrintManager2.getInstance().isBluetoothDevice(currentDevInfo) ? "蓝牙版" : "未连接";
                                                    map.put("shebei", xinghao);
                                                    EventTracker.getInstance().onEvent("拍印机_蓝牙连接_连接", map);

                                                    PrintManager2.getInstance().connect(currentDevInfo);
                                                }
                                            } else {
                                                // The same request code, 10101, is used by all three
                                                // branches that ask the user to turn Bluetooth on.
                                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                startActivityForResult(intent, 10101);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });

                    // Back press and outside touches cannot dismiss the offline popup. The user
                    // must answer it.
                    new PopupBuilder.Builder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20OfflinePopup).show();
                }
                break;

            case R.id.tv_bluetooth_status:
                EventTracker.getInstance().onEvent("拍印机_蓝牙状态");
                PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "首页(已绑定)-蓝牙状态");
                // This entry needs both getUsrPhone() and a non-empty user id. Failing either one
                // shows login.
                if (getUsrPhone() && !getUsrId().isEmpty()) {
                    // 判断蓝牙权限
                    String sn = currentDevInfo != null ? currentDevInfo.getSn() : "";
                    if (PrintManager2.getInstance().isConnected() && !TextUtils.isEmpty(sn)) {
                    } else {
                        // This is reached when the printer is not connected or no sn is known.
                        // After permission is granted, the connecting popup shows only if
                        // Bluetooth is already on. Otherwise the system enable request is sent.
                        PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean agree) {
                                if (agree) {
                                    if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                        PrinterHelper.getInstance().updateBluetoothTipsStatus(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "首页");
                                        CustomPC20ConnectingPopup popup = new CustomPC20ConnectingPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                                        PopupHelper.showPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), popup);
                                    } else {
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(intent, 10101);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    loginPopup();
                }
                break;

            case R.id.tv_bind_device:
            case R.id.tv_device_name:
                // The device name text is used as the sn. Binding starts only when that view is
                // visible and its text is non-empty.
                String sn = mTvDeviceName.getText().toString();
                if (mTvDeviceName.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(sn)) {
                    bindDev();
                }
                break;

            case R.id.ll_wifi_status:
                EventTracker.getInstance().onEvent("拍印机_WiFi状态");
                // The device is re-read under the same key. A null result ends the tap without any
                // prompt.
                DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity,
                        "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                if (pc20CurrentDeviceInfo != null) {
                    PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean agree) {
                            if (agree) {
                                // WiFi configuration is launched only once Bluetooth is on.
                                // Otherwise Bluetooth is requested first and the view is tagged.
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    PC20NewWifiConfigActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), pc20CurrentDeviceInfo, false);
                                } else {
                                    // This is the only one of the three Bluetooth-enable requests
                                    // that marks a view. It tags mLlWifiStatus with 1 before
                                    // sending the same request code, 10101.
                                    mLlWifiStatus.setTag(1);
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(intent, 10101);
                                }
                            }
                        }
                    });
                }
                break;

            // Shared pattern for the feature pages. With no token, the tapped view is selected,
            // isConnected is set and login is shown. With no device, a toast is shown. With
            // user_bind 0, the bind flow runs and the page is skipped. Otherwise the named Flutter
            // page opens.
            case R.id.tv_parent_message:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvParentMessage.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("messageBoardPage");
                }
                break;

            case R.id.tv_daily_assignments:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDailyAssignments.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("dailyWorkHomePage");

                }
                break;

            case R.id.lv_wrong_add:
                EventTracker.getInstance().onEvent("拍印机_拍题");
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongAdd.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    // With no device, the popup offers taking a photo, binding or buying.
                    // Purchases from it are tracked with source "弹窗广告", while the banner path uses
                    // "首页广告".
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            ToolsPC20Fragment.invokeDidAddWrong(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.invokeBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {

                    didAddWrong();

                }
                break;

            case R.id.lv_wrong_deal:
                EventTracker.getInstance().onEvent("拍印机_错题整理");
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongDeal.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // Taking a photo here goes to the wrong-question learning page, the
                            // same page opened when a bound device exists.
                            ToolsPC20Fragment.startTakePhoto(ToolsPC20Fragment.this, "wrongQuestionLearningPage");
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.invokeBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {


                    // The same key as currentDevInfo is read again. Only a bind state of 0 diverts
                    // to the bind flow.
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null && devInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("wrongQuestionLearningPage");

                }
                break;

            case R.id.lv_wrong_review:

                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongReview.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            ToolsPC20Fragment.startTakePhoto(ToolsPC20Fragment.this, "wrongReviewPage");
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.invokeBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {

                    // The same key as currentDevInfo is read again. Only a bind state of 0 diverts
                    // to the bind flow.
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null && devInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("wrongReviewPage");

                }
                break;

            case R.id.tv_pow_tip:
                // WiFi devices get the right-aligned tips layout. Every other device, including
                // none, gets the left one.
                boolean isA4 = PrintManager2.getInstance().isWifiDevice(currentDevInfo);
                // The popup is anchored to mTvPowTip and shifted 30dp left and 5dp up, with no
                // shadow.
                BasePopupView popupView = new PopupBuilder.Builder(mActivity)//
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .atView(mTvPowTip)
                        .offsetX(-DensityUtils.dp2px(mActivity, 30f))
                        .offsetY(-DensityUtils.dp2px(mActivity, 5f))
                        .asAttachList(new String[]{""}, new int[0], new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                            }
                        }, isA4 ? R.layout.layout_printer_tips_right : R.layout.layout_printer_tips_left, 0);
                if (!popupView.isShow()) {
                    popupView.show();
                }
                break;

            case R.id.tv_top_bind:
                bindDevice();
                break;

            case 2131366606:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDailyAssignments.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("cloudWrongClassifyPage");
                }
                break;
            case R.id.rl_correcting_scan:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDailyAssignments.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("autoRemoveHandWritingPage");
                }
                break;

            case R.id.tv_sticker_edit:
                // 图文编辑
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                // The print source is recorded only after permission is granted,
                                // just before the editor opens.
                                UserManager.getInstance().setPrintSource("拍印机_图文编辑_打印", "拍印机_图文编辑_打印");
                                StickerDraftActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), false);
                                Map<String, Object> map = new HashMap<>();
                                map.put("shebei", PrintManager2.getInstance().is4G() ? "4G版" :
                                        PrintManager2.getInstance().isWifi() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().onEvent("拍印机_图文编辑", map);
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            case 2131367043:
                // 编辑标签
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                UserManager.getInstance().setPrintSource("拍印机_编辑标签_打印", "拍印机_编辑标签_打印");
                                jump(LabelActivity.class, false);
                                Map<String, Object> map = new HashMap<>();
                                map.put("shebei", PrintManager2.getInstance().is4G() ? "4G版" :
                                        PrintManager2.getInstance().isWifi() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().onEvent("拍印机_编辑标签", map);
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            case 2131367316:
                // 图片打印
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    // Here the print source is recorded before the permission result, so it is set
                    // even if permission is denied.
                    UserManager.getInstance().setPrintSource("拍印机_图片打印", "拍印机_图片打印");
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                ImageRomanticActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            case R.id.tv_member_max_number:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Both member views open the same page, so both are selected together while
                    // login is pending.
                    mTvDeviceMaxNum.setSelected(true);
                    mTvMembersNum.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("familyMembersPage");
                }
                break;
            case R.id.tv_members_num:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Mirrors the tv_member_max_number branch: both member views are selected and
                    // the same page opens.
                    mTvDeviceMaxNum.setSelected(true);
                    mTvMembersNum.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("familyMembersPage");
                }
                break;
            case R.id.rl_buy_item:
                Map<String, Object> map = new HashMap<>();
                // Unlike the connect event, there is no "未连接" fallback here. Anything that is
                // neither 4G nor WiFi, including a null device, is reported as "蓝牙版".
                String xinghao = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                        "蓝牙版";
                map.put("xinghao", xinghao);
                EventTracker.getInstance().onEvent("拍印机_展开更多功能", map);
                // The expanded state toggles on each tap and is saved under KEY_PC20_MORE_CLICK.
                // The view is then updated to match the saved value.
                mTvMorePrint.setSelected(!mTvMorePrint.isSelected());
                PreferenceStore.putBoolean(mActivity, "KEY_PC20_MORE_CLICK", mTvMorePrint.isSelected());
                setMoreView(mTvMorePrint.isSelected());

                break;
            case R.id.tv_print_setting:
                Map<String, Object> map2 = new HashMap<>();
                String xinghao2 = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                        "蓝牙版";
                map2.put("xinghao", xinghao2);
                EventTracker.getInstance().onEvent("拍印机_打印设置", map2);
                // 未登录，直接弹窗
                if (getUsrId().isEmpty()) {
                    mTvPrintSetting.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else {
                    // 已经登录
                    DevInfo currentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    // WiFi devices get the WiFi settings popup and all others get the general one.
                    // With no stored device, no popup is shown.
                    if (PrintManager2.getInstance().isWifiDevice(currentDeviceInfo)) {
                        // 判断是否已绑定
                        if (currentDeviceInfo != null) {
                            if (currentDeviceInfo.getUser_bind() != 0) {
                                // 属于WiFi版的pc20
                                CustomPC20WifiPrintSettingPopup customPC20WifiPrintSettingPopup = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean agree) {
                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + currentDeviceInfo.getSn(), 2);
                                    }
                                });
                                // Back press, outside touches and dragging cannot dismiss the
                                // settings popup.
                                new PopupBuilder.Builder(mActivity).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20WifiPrintSettingPopup).show();
                            } else {
                                // An unbound WiFi device goes to the bind flow without tagging
                                // mTvPrintSetting.
                                onDealPC20Bind(view.getId());
                                return;
                            }
                        }
                    }
                    else {
                        // 判断是否已绑定
                        if (currentDeviceInfo != null) {
                            if (currentDeviceInfo.getUser_bind() != 0) {
                                CustomPC20PrintSettingPopup customPC20PrintSettingPopup = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean agree) {
                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + currentDeviceInfo.getSn(), 2);


                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.TEXTMODE.getKey() + currentDeviceInfo.getSn(), 1);

                                    }
                                });
                                // Back press, outside touches and dragging cannot dismiss the
                                // settings popup.
                                new PopupBuilder.Builder(mActivity).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20PrintSettingPopup).show();
                            } else {
                                // An unbound non-WiFi device is tagged with 1 before the bind
                                // flow. This is the only place the tag is set.
                                mTvPrintSetting.setTag(1);
                                onDealPC20Bind(view.getId());
                            }
                        }
                    }
                }
                break;
        }
    }
}
