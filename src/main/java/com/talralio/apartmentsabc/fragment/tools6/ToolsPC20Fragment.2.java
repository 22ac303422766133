package com.talralio.apartmentsabc.fragment.tools6;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceInfoPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ActivateDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20BleTipsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20DevicePopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Tools home for the PC20 printer family (PC20, PRO, ULTRA). Item taps act only while
 * PrintManager2 reports a ready PC20-series printer. Otherwise a Bluetooth tips popup is shown
 * instead.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {

    private Main6Activity mActivity;

    private Pc20Api mPc20Api;

    private PC20SearchDeviceDialog mSearchDevicePopup;//搜索设备弹窗
    private BindConflictDialog mBoundTipsDialog;//绑定提示窗
    private Pc20BindDialog mSelectChild2BindDeviceDialog;//选择宝贝绑定设备弹窗
    private CustomPC20ActivateDevicePopup mActivateDevicePopup;//激活设备弹窗
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;//提示设备已被绑定弹窗
    private CustomConnectSuccessPopup mConnectedSuccessDialog;//设备连接成功的弹窗

    private boolean isCreatedChild;//是否创建了宝贝
    private boolean isConnected;//是否连接了设备
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();//PC20/PC20PRO/PC20ULTRA 用户设备列表
    private int mLastHeight = 0;

    @Override
    public void onCustomItemClick(ToolsHomeItemEntity item) {
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo currentDevice = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
        // The logged connection flag is read from PrintManager2, not from the isConnected field.
        // currentDevice is only logged in this method.
        Logger2.d("isConnected：" + PrintManager2.getInstance().isPrinterReady()
                + "\nisPC20SeriesType：" + (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device())
                + "\ncurrentDevice：" + currentDevice);
        //判断是否连接上蓝牙，且为pc20设备
        if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
            // Item types without a case here, such as 5 and 7, fall to default and do nothing.
            switch (item.getItemType()) {
                case 0: {
                    Map<String, Object> sbmap = new HashMap<>();
                    // Ultra is tested before Pro, so a device that reports both is tagged as the
                    // 4G edition. Anything else is tagged as the Bluetooth edition. The same
                    // expression is repeated in every case and must be kept in step.
                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                    // This event is tracked on every tap, before the permission result arrives.
                    // The granted path below tracks it again, together with the print event.
                    EventTracker.getInstance().track("拍印机_图片打印", sbmap);
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            // Each action runs only when the permission callback reports true. A
                            // denial does nothing further.
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_图片打印_打印", "拍印机_图片打印_打印");
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_图片打印", sbmap);
                                EventTracker.getInstance().track("拍印机_图片打印_打印", sbmap);
                                ImageRomanticActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                }
                case 1:
                    //文件打印
                    PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                    PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                FilePrintActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                case 2:
                    PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                //文本打印
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_文本打印", sbmap);
                                UserManager.getInstance().reportEvent("拍印机_文本打印_打印", "拍印机_文本打印_打印");
                                Intent mIntent = new Intent(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), TextHomeActivity.class);
                                // TextHomeActivity is opened with fragment_tab set to 1.
                                mIntent.putExtra("fragment_tab", 1);
                                jump(mIntent, false);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                case 3:
                    //标签打印
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_编辑标签_打印", "拍印机_编辑标签_打印");

                                jump(LabelActivity.class, false);
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_编辑标签", sbmap);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);

                    break;
                case 4:
                    if (!TextUtils.isEmpty(getUsrId())) {
                        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean flag) {
                                if (flag) {
                                    //模板打印
                                    jump(TemplatesHomeActivity.class, false);
                                    UserManager.getInstance().reportEvent("拍印机_模板打印_打印", "拍印机_模板打印_打印");
                                    Map<String, Object> sbmap = new HashMap<>();
                                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                    EventTracker.getInstance().track("拍印机_模板打印", sbmap);
                                    EventTracker.getInstance().track("拍印机_模板打印_打印", sbmap);
                                }
                            }
                        }, PermissionConstants.DEFAULT_PERMISSIONS);
                    } else {
                        // Cases 4, 8 and 11 need a logged-in user. This branch runs only after the
                        // ready-PC20 check above, so the flag records a connected device before
                        // the login prompt is shown.
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // The WeChat page has no permission or login check.
                case 6:
                    jump(WeChatPublicActivity.class, false);
                    UserManager.getInstance().reportEvent("ctj_dayin", "微信热搜");
                    break;
                case 8:
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // AR asks for AR_PERMISSIONS rather than the default set, and only after
                        // the login check.
                        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean flag) {
                                if (flag) {
                                    jump(ARActivity.class, false);
                                    UserManager.getInstance().reportEvent("ctj_dayin", "AR识别");
                                }
                            }
                        }, PermissionConstants.AR_PERMISSIONS);
                    } else {
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // Drafts open without a permission request and with isShowReplaceDialog set to
                // false.
                case 9: {
                    //草稿箱
                    UserManager.getInstance().reportEvent("拍印机_草稿箱_打印", "拍印机_草稿箱_打印");

                    Intent mIntent = new Intent(mActivity, HomeDraftActivity.class);
                    mIntent.putExtra("isShowReplaceDialog", false);
                    startActivity(mIntent);

                    Map<String, Object> sbmap = new HashMap<>();
                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                    EventTracker.getInstance().track("拍印机_草稿箱", sbmap);
                    EventTracker.getInstance().track("拍印机_草稿箱_打印", sbmap);
                    break;
                }
                case 10: {
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                //图文编辑
                                UserManager.getInstance().reportEvent("拍印机_图文编辑_打印", "拍印机_图文编辑_打印");
                                StickerDraftActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), false);
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_图文编辑", sbmap);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                }
                case 11:
                    //文字识别
                    if (!TextUtils.isEmpty(getUsrId())) {
                        UserManager.getInstance().reportEvent("拍印机_文字识别_打印", "拍印机_文字识别_打印");
                        Map<String, Object> sbmap = new HashMap<>();
                        sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                        EventTracker.getInstance().track("拍印机_文字识别", sbmap);
                        EventTracker.getInstance().track("拍印机_文字识别_打印", sbmap);
                        OcrActionRouter.getInstance().openRecognitionHome(mActivity, 5);
                    } else {
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // Wrong-question printing asks for WRONG_QUESTION_PERMISSIONS, then opens through
                // didIntent with type 0.
                case 12:
                    //错题打印
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_错题打印_打印", "拍印机_错题打印_打印");

                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_错题打印", sbmap);

                                ToolsPC20Fragment.callDidIntent(ToolsPC20Fragment.this, 0);
                            }
                        }
                    }, PermissionConstants.WRONG_QUESTION_PERMISSIONS);
                    break;
                default:
                    break;
            }
        } else {
            //未连接PC20设备，提示连接蓝牙
            CustomPC20BleTipsPopup bleTipsPopup = new CustomPC20BleTipsPopup(mActivity);
            new PopupBuilder.Builder(mActivity)
                    .setCancelable(false)
                    .asCustom(bleTipsPopup)
                    .show();
        }
    }

    /**
     * These static helpers set fields or forward to private methods on the given fragment. The
     * anonymous listeners in this class reach fragment state through them.
     */
    public static void setCreatedChild(ToolsPC20Fragment fragment, boolean isCreatedChild) {
        fragment.isCreatedChild = isCreatedChild;
    }

    public static void setActivateDevicePopup(ToolsPC20Fragment fragment, CustomPC20ActivateDevicePopup mActivateDevicePopup) {
        fragment.mActivateDevicePopup = mActivateDevicePopup;
    }

    public static void setBoundTipsDialog(ToolsPC20Fragment fragment, BindConflictDialog mBoundTipsDialog) {
        fragment.mBoundTipsDialog = mBoundTipsDialog;
    }

    public static void setConnectedSuccessDialog(ToolsPC20Fragment fragment, CustomConnectSuccessPopup mConnectedSuccessDialog) {
        fragment.mConnectedSuccessDialog = mConnectedSuccessDialog;
    }

    public static void setLastHeight(ToolsPC20Fragment fragment, int mLastHeight) {
        fragment.mLastHeight = mLastHeight;
    }

    public static void setOtherBoundTipsDialog(ToolsPC20Fragment fragment, PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog) {
        fragment.mOtherBoundTipsDialog = mOtherBoundTipsDialog;
    }

    public static void setPC20UserDevicesList(ToolsPC20Fragment fragment, List mPC20UserDevicesList) {
        // The caller's list is stored itself, unchecked and not copied, so later changes to that
        // list show up here.
        fragment.mPC20UserDevicesList = mPC20UserDevicesList;
    }

    public static void setSearchDevicePopup(ToolsPC20Fragment fragment, PC20SearchDeviceDialog mSearchDevicePopup) {
        fragment.mSearchDevicePopup = mSearchDevicePopup;
    }

    public static void setSelectChild2BindDeviceDialog(ToolsPC20Fragment fragment, Pc20BindDialog mSelectChild2BindDeviceDialog) {
        fragment.mSelectChild2BindDeviceDialog = mSelectChild2BindDeviceDialog;
    }

    public static void callBindDevice(ToolsPC20Fragment fragment) {
        fragment.bindDevice();
    }

    public static void callBindDevice(ToolsPC20Fragment fragment, String deviceSearchType) {
        fragment.bindDevice(deviceSearchType);
    }

    public static void callDidAddWrong(ToolsPC20Fragment fragment) {
        fragment.didAddWrong();
    }

    public static void callDidIntent(ToolsPC20Fragment fragment, int type) {
        fragment.didIntent(type);
    }

    public static void callOnBindPC20DeviceFailed(ToolsPC20Fragment fragment, int errorCode, DevInfo info) {
        fragment.onBindPC20DeviceFailed(errorCode, info);
    }

    public static void callOnDealPC20Bind(ToolsPC20Fragment fragment, int viewId) {
        fragment.onDealPC20Bind(viewId);
    }

    public static void callOnSearchDeviceDialogShow(ToolsPC20Fragment fragment) {
        fragment.onSearchDeviceDialogShow();
    }

    public static void callOnShow4GConfigWifiTips(ToolsPC20Fragment fragment) {
        fragment.onShow4GConfigWifiTips();
    }

    public static void callOpenFlutterPage(ToolsPC20Fragment fragment, String page) {
        fragment.openFlutterPage(page);
    }

    public static void callOpenFlutterPage(ToolsPC20Fragment fragment, String page, int value) {
        fragment.openFlutterPage(page, value);
    }

    public static void callPc20UserModify(ToolsPC20Fragment fragment, DevInfo info, PC20GroupHasEntity entity, long l1, String s1,
            String s2, int i1, String s3, int i2, int i3, String s4) {
        // Arguments are forwarded unchanged and in the same order.
        fragment.pc20UserModify(info, entity, l1, s1, s2, i1, s3, i2, i3, s4);
    }

    public static void callShowChildAssociatePopup(ToolsPC20Fragment fragment, PC20GroupHasEntity entity) {
        fragment.showChildAssociatePopup(entity);
    }

    public static void callShowMore(ToolsPC20Fragment fragment) {
        fragment.showMore();
    }

    //绑定设备
    private void bindDev() {
        // Entry point for the pull-down device action. When logged out, it shows device info if a
        // PC20 is ready, or else starts binding. When logged in, it fetches the bound devices and
        // branches on their count. One device opens the stored current device's details, several
        // show a chooser, and none shows device info if connected, or else starts binding.
        AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_sy_down", "错题机_首页_下拉");
        if (getUsrId().isEmpty()) {
            //未登录
            if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
                CustomDeviceInfoPopup popup = new CustomDeviceInfoPopup(mActivity);
                new PopupBuilder.Builder(mActivity)
                        .setCancelable(false)
                        .asCustom(popup)
                        .show();
            } else {
                bindDevice();
            }
        } else {
            // Loading stays up until the devices callback returns.
            showLoading(false);
            mPc20Api.getChildrenPC20Device(new OnPc20CommonListener() {
                @Override
                public void onChildrenDevicesCallback(ChildrenDeviceEntity result, String errorMsg) {
                    try {
                        // The loading state is dismissed first, so it is cleared before any branch
                        // below can throw. Exceptions are only printed, and whatever popup state
                        // existed stays as it was.
                        disLoading();
                        // A null result becomes an empty list. getPlist() may itself return null,
                        // and the null checks below treat that like an empty list, so the flow
                        // falls through to the connection check.
                        ToolsPC20Fragment.setPC20UserDevicesList(ToolsPC20Fragment.this,
                                result != null ? result.getPlist() : new ArrayList<>());
                        //已登录 仅有一台PC20 则直接进入设备详情页
                        if (ToolsPC20Fragment.getPC20UserDevicesList(ToolsPC20Fragment.this) != null
                                && ToolsPC20Fragment.getPC20UserDevicesList(ToolsPC20Fragment.this).size() == 1) {
                            long childId = PreferenceStore.getLong(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            DevInfo currentDevice = (DevInfo) PreferenceStore.getGenericObject(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                            // If there is one bound device but no device is stored for the current
                            // child, the tap opens no page and no popup. The key ends in -1 when
                            // no child id has been stored.
                            if (currentDevice != null) {
                                DevPC20InfoActivity.start(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), currentDevice.getSn(), currentDevice.getAddress());
                            }
                        }
                        //如果有多台PC20设备，弹出选择设备列表
                        else if (ToolsPC20Fragment.getPC20UserDevicesList(ToolsPC20Fragment.this) != null
                                && ToolsPC20Fragment.getPC20UserDevicesList(ToolsPC20Fragment.this).size() > 1) {
                            CustomPC20DevicePopup popup = new CustomPC20DevicePopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            // The chooser is not cancelable in general, but it is set to close on
                            // back press and on an outside touch.
                            new PopupBuilder.Builder(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this))
                                    .setCancelable(false)
                                    .dismissOnBackPressed(Boolean.TRUE)
                                    .dismissOnTouchOutside(Boolean.TRUE)
                                    .asCustom(popup)
                                    .show();
                        }
                        //没有PC20设备且已连接PC20，展示设备说明弹窗
                        else if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
                            CustomDeviceInfoPopup popup = new CustomDeviceInfoPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            new PopupBuilder.Builder(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this))
                                    .setCancelable(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            // No bound device and no ready PC20 printer, so the binding flow
                            // starts.
                            ToolsPC20Fragment.callBindDevice(ToolsPC20Fragment.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 蓝牙搜索绑定pc20设备
     *
     * @param searchType
     */
    private void bindDeviceNew(String searchType) {
        // Binding needs both a bound phone and a user id. Otherwise only the login popup is shown.
        if (getUsrPhone() && !getUsrId().isEmpty()) {
            PermissionRequester.getInstance().requestByType(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean flag) {
                    if (flag) {
                        if (PrintManager2.getInstance().isBluetoothEnabled()) {
                            PrinterHelper.getInstance().updateBluetoothTipsStatus(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "首页");
                            if (ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this) == null) {
                                // The dialog is created once and reused while it exists. The
                                // dismiss listener clears it, so the next call builds a fresh
                                // dialog. A call made while one still exists keeps the earlier
                                // searchType.
                                ToolsPC20Fragment.setSearchDevicePopup(ToolsPC20Fragment.this,
                                        new PC20SearchDeviceDialog(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), searchType));
                                ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        ToolsPC20Fragment.setSearchDevicePopup(ToolsPC20Fragment.this, null);
                                    }
                                });
                            }
                            // This keeps the same dialog from being shown twice when the flow is
                            // triggered again while it is open.
                            if (!ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).isShowing()) {
                                ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).show();
                            }
                        } else {
                            //打开手机的蓝牙
                            Intent mIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                            // Bluetooth is off, so the system is asked to enable it under request
                            // code 10101. The search dialog is not opened in this call.
                            startActivityForResult(mIntent, 10101);
                        }
                    }
                }
            });
        } else {
            //未登录情况显示登录弹窗
            loginPopup();
        }
    }

}
