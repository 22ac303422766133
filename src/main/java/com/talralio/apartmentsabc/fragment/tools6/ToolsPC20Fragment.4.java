package com.talralio.apartmentsabc.fragment.tools6;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ActivateDevicePopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

/**
 * Tools page fragment for PC20 devices. It handles the search, group check and binding flow, and
 * it also acts as the listener for PC20 and grade callbacks.
 */
public class ToolsPC20Fragment extends LazyLoadFragment
        implements OnCustomItemClickListener<ToolsHomeItemEntity>,
        OnPc20CommonListener, OnGetGradeListener {

    private Main6Activity             mActivity;
    private Pc20Api                   mPc20Api;
    private CustomPC20ActivateDevicePopup mActivateDevicePopup;
    private boolean                     isConnectPc20Device = false;
    private boolean                     isConnected     = false;

    /**
     * 绑定设备
     *
     * @param childId
     * @param devInfo
     */
    private void onDefaultBindDevice(final long childId, final DevInfo devInfo, final PC20GroupHasEntity groupHasEntity) {
        // Ultra devices are activated through the popup rather than bound here. The field is
        // cleared only on dismiss, so a repeat call while the popup is open reuses it with the
        // devInfo and childId it was built with.
        if(PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
            if(mActivateDevicePopup == null) {
                mActivateDevicePopup = new CustomPC20ActivateDevicePopup(mActivity, devInfo, childId);
            }

            PopupHelper.showPopupWithCallback(mActivity, mActivateDevicePopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    mActivateDevicePopup = null;
                }
            });
        }
        else if(PrintManager2.getInstance().isPc20ProInfo(devInfo)) {
            // Only Pro devices read groupHasEntity, and it must be non-null here. A wifi_status
            // other than 1 sends the user to Wi-Fi setup instead of binding.
            if(groupHasEntity.getWifi_status() == 1) {
                showLoading(false);
                mPc20Api.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                    @Override
                    public void onBindPc20DeviceCallback(int code, int flag, int memberLevel, String msg) {
                        // disLoading runs before anything that can throw, and any exception is
                        // swallowed, so a failure in the callback cannot crash the fragment.
                        try{
                            disLoading();
                            showToast(msg);
                            if(code == 1) {//新绑定或设备绑定成功
                                Logger2.log("ToolsPC20Fragment-isPermanentMember5"+memberLevel);
                                int deviceType = 15;
                                // Both machine keys get the same value, 15, on every successful
                                // bind, in both bind branches.
                                PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), deviceType);
                                PreferenceStore.putInt(mActivity,
                                        SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), deviceType);

                                // The success event carries memberLevel. The child info and device
                                // model events follow in this order.
                                IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", memberLevel, 0));
                                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));

                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            }
                            else {
                                invokeOnBindPC20DeviceFailed(code, devInfo);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else {
                PC20NewWifiConfigActivity.launch(mActivity, devInfo, childId);
            }
        }
        else {
            showLoading(false);
            mPc20Api.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                @Override
                public void onBindPc20DeviceCallback(int code, int flag, int memberLevel, String msg) {
                    try{
                        disLoading();
                        showToast(msg);
                        if(code == 1) {//新绑定或设备绑定成功
                            Logger2.log("ToolsPC20Fragment-isPermanentMember4"+memberLevel);
                            int deviceType = 15;
                            PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), deviceType);
                            PreferenceStore.putInt(mActivity,
                                    SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), deviceType);

                            IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED",memberLevel, 0));
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        }
                        else {
                            invokeOnBindPC20DeviceFailed(code, devInfo);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs the group check for the current PC20 device and routes to conflict dialogs, child
     * creation, child selection or a direct bind, depending on the server reply.
     */
    private void onPC20DeviceConnected() {

        try{

            boolean isPc20Device = PrintManager2.getInstance().isPc20Device();
            Logger2.debug("========================= ToolsPC20Fragment：isPc20Device = " + isPc20Device);

            DevInfo devInfo = PrintManager2.getInstance().getDevInfo2();
            Logger2.debug("========================= ToolsPC20Fragment：devInfo = " + devInfo);

            // Each guard returns silently before any loading is shown: a device that is not PC20,
            // a user who is not logged in, or no device info.
            if(!isPc20Device) {
                return;
            }

            if(TextUtils.isEmpty(getUsrId()))
                return;

            if(devInfo == null)
                return;

            // Without a network connection nothing happens, and no message is shown.
            if (NetworkUtils.isNetworkAvailable(mActivity)) {

                // The reported type is 1 for Ultra devices and 2 for all others.
                int deviceType = 2;
                if(PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                    deviceType = 1;
                }

                // The event report uses its own Pc20Api instance. The group check and binding go
                // through mPc20Api.
                Pc20Api pc20Api = new Pc20Api(mActivity);
                pc20Api.reportDeviceEventStep(devInfo.getSn(), deviceType,
                        "在设备列表页绑定", "设备列表搜索-绑定按钮", 1);

                // This is set before the check returns, so it stays true even if the check later
                // fails.
                isConnected = true;
                showLoading(false);



                mPc20Api.checkGroupMembers(devInfo, new OnPc20CommonListener() {
                    @Override
                    public void onGetPC20GroupHasCallback(final DevInfo devInfo, final PC20GroupHasEntity groupHasEntity, String msg) {
                        try{
                            // A null entity is treated as a failed check and produces only the
                            // network toast.
                            if(groupHasEntity != null) {
                                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                PC20GroupHasEntity.BindUserInfoEntity bindUserInfoEntity = groupHasEntity.getBind_user_info();
                                PC20GroupHasEntity.ManageInfoEntity manageInfoEntity = groupHasEntity.getManage_info();
                                // A role 1 user whose group has both bind info and manage info
                                // always gets the associate popup. This takes precedence over
                                // bind_type, which is not read on this path.
                                if(userInfo != null && userInfo.getRole_id() == 1 && bindUserInfoEntity != null && manageInfoEntity != null) {
                                    disLoading();
                                    invokeShowChildAssociatePopup(groupHasEntity);
                                }
                                else {
                                    int bindType = groupHasEntity.getBind_type();
                                    // Bind types 1 and 2 show the conflict dialog, and 3 to 6 show
                                    // the other-bound dialog. Any other value fetches the
                                    // account's children and continues toward binding.
                                    if(bindType == 1 || bindType == 2) {
                                        disLoading();
                                        if(mBoundTipsDialog == null) {
                                            mBoundTipsDialog = new BindConflictDialog(mActivity);
                                        }
                                        // If the dialog is already open, loading has just been
                                        // dismissed and the dialog keeps its current bind info.
                                        if(mBoundTipsDialog.isShowing()) {
                                            return;
                                        }
                                        mBoundTipsDialog.setBindInfo(bindType, bindUserInfoEntity);
                                        mBoundTipsDialog.show();
                                    }
                                    else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                                        disLoading();
                                        // This dialog and its OnSelectListener are built only on
                                        // the first bind_type 3 to 6 result. The listener keeps
                                        // the devInfo and groupHasEntity of that first check, so
                                        // later checks change only what the dialog shows, through
                                        // setBindState, and not what invite or decline act on.
                                        if(mOtherBoundTipsDialog == null) {
                                            mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity,
                                                    new OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int position, String text) {
                                                            //邀请绑定
                                                            if(position == 1) {
                                                                final long childId = groupHasEntity.getBind_user_info().getChild_id();
                                                                showLoading(false);
                                                                mPc20Api.inviteToGroup(childId, devInfo, new OnPc20CommonListener() {
                                                                    @Override
                                                                    public void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean isSuccess, String msg) {
                                                                        try{
                                                                            disLoading();

                                                                            mOtherBoundTipsDialog.updateApplyButton(isSuccess);
                                                                            if(isSuccess) {
                                                                                showToast("已向管理员发送申请");
                                                                            }
                                                                            else {
                                                                                showToast(msg);
                                                                            }

                                                                            // Invite clears the pending bind state, the
                                                                            // per-child stored device and the connection whether
                                                                            // or not the request succeeded. Only the button
                                                                            // state and the toast depend on isSuccess.
                                                                            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                                            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+childId);
                                                                            // This passes true after an invite and false after a
                                                                            // decline. Apart from that flag and the child id
                                                                            // source, both branches run the same cleanup.
                                                                            PrintManager2.getInstance().disconnectUserInitiated(true);
                                                                            DeviceStore.removeDevice(mActivity, devInfo);
                                                                        }
                                                                        catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            else {
                                                                PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                                // On decline, the child id comes from storage with a
                                                                // default of -1, so without a stored id the key
                                                                // removed is "KEY_PC20_CURRENT_DEVICE_INFO-1". On
                                                                // invite, it comes from the bound user's info
                                                                // instead.
                                                                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+childId);
                                                                PrintManager2.getInstance().disconnectUserInitiated(false);
                                                                DeviceStore.removeDevice(mActivity, devInfo);
                                                            }
                                                        }
                                                    });
                                        }
                                        // An open dialog is not refreshed with the new bind state.
                                        if(mOtherBoundTipsDialog.isShowing()) {
                                            return;
                                        }
                                        mOtherBoundTipsDialog.setBindState(bindType, manageInfoEntity);
                                        mOtherBoundTipsDialog.show();
                                    }
                                    else {
                                        mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
                                            @Override
                                            public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean bean, String message) {
                                                try{
                                                    if(bean != null) {
                                                        DeviceC6ChildrensBean.User user = bean.getUser();
                                                        if(user != null) {
                                                            if(user.getRole_id() == 2) { //用户是管理员
                                                                List<DeviceC6ChildrensBean.Children> children = bean.getChildren();
                                                                // This is false only when the list has exactly one
                                                                // entry and its note_num equals the admin's own. For
                                                                // example, admin note_num "A" with children
                                                                // [note_num "A"] gives false, so the child edit page
                                                                // opens. An empty list gives true, so the isEmpty
                                                                // test on the next line is what catches it. A null
                                                                // list throws here and is swallowed by the catch
                                                                // below.
                                                                boolean isAdminHasChild = (children.size() == 1 && user.getNote_num().equals(children.get(0).getNote_num())) ? false : true;
                                                                //一没有孩子或只有管理员的孩子
                                                                if((!isAdminHasChild) || children.isEmpty()) {
                                                                    // This records that the child edit page was opened
                                                                    // to create a child. It is set before the page
                                                                    // opens, on both routes that open it.
                                                                    isCreatedChild = true;
                                                                    disLoading();
                                                                    HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                                            PrinterHelper.getInstance().getUserParams(mActivity));
                                                                    // The page receives the device serial so the new
                                                                    // child can be tied to this device.
                                                                    map.put("pageType", 6);
                                                                    map.put("deviceSn", devInfo.getSn());
                                                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                            .pageName("userChildEditPage")
                                                                            .arguments(map)
                                                                            .opaque(false)
                                                                            .build();
                                                                    FlutterBoost.instance().open(options);
                                                                }
                                                                else {
                                                                    DeviceC6ChildrensBean.Children targetChild = children.get(0);
                                                                    List<DeviceC6ChildrensBean.Children> targetChildrens = new ArrayList<>();
                                                                    for (DeviceC6ChildrensBean.Children child : children) {
                                                                        //孩子角色
                                                                        if(child.getRole_id() == 1) {
                                                                            targetChildrens.add(child);
                                                                        }
                                                                    }

                                                                    //只有一个孩子且没有绑定过设备
                                                                    if(targetChildrens.size() == 1 && targetChild.getPdevice_count() == 0) {
                                                                        // loginName is always an empty string on every path
                                                                        // into invokePc20UserModify.
                                                                        long childId = targetChild.getId();
                                                                        String userIconUrl = targetChild.getUser_avatar();
                                                                        String userName = targetChild.getScreen_name();
                                                                        String loginName = "";
                                                                        int sex = targetChild.getGender();
                                                                        int grade = targetChild.getGrade_id();
                                                                        int classes = targetChild.getClass_id();
                                                                        String schoolName = targetChild.getSchool();
                                                                        invokePc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                                sex, loginName, grade, classes, schoolName);
                                                                    }
                                                                    else {
                                                                        disLoading();
                                                                        // Like the other dialogs, this one and its click
                                                                        // listener are created once. The listener keeps the
                                                                        // devInfo and groupHasEntity of the first time it
                                                                        // was built, and only setChildren is refreshed on
                                                                        // later calls.
                                                                        if(mSelectChild2BindDeviceDialog == null) {
                                                                            mSelectChild2BindDeviceDialog = new Pc20BindDialog(mActivity);
                                                                            mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                                @Override
                                                                                public void onCustomItemClick(DeviceC6ChildrensBean.Children entity) {
                                                                                    try{
                                                                                        // An entry with id -1 opens the child edit page to
                                                                                        // create a child instead of binding. This matches
                                                                                        // the flow for an admin with no children of their
                                                                                        // own.
                                                                                        if(entity.getId() == -1L) {
                                                                                            isCreatedChild = true;
                                                                                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                                                                    PrinterHelper.getInstance().getUserParams(mActivity));
                                                                                            map.put("pageType", 6);
                                                                                            map.put("deviceSn", devInfo.getSn());
                                                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                                    .pageName("userChildEditPage")
                                                                                                    .arguments(map)
                                                                                                    .opaque(false)
                                                                                                    .build();
                                                                                            FlutterBoost.instance().open(options);

                                                                                            return;
                                                                                        }

                                                                                        long childId = entity.getId();
                                                                                        String userIconUrl = entity.getUser_avatar();
                                                                                        String userName = entity.getScreen_name();
                                                                                        String loginName = "";
                                                                                        int sex = entity.getGender();
                                                                                        int grade = entity.getGrade_id();
                                                                                        int classes = entity.getClass_id();
                                                                                        String schoolName = entity.getSchool();
                                                                                        invokePc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                                                sex, loginName, grade, classes, schoolName);
                                                                                    }
                                                                                    catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                        // If the selection dialog is already open, its child
                                                                        // list is left as it is.
                                                                        if(mSelectChild2BindDeviceDialog.isShowing()) {
                                                                            return;
                                                                        }
                                                                        mSelectChild2BindDeviceDialog.setChildren(targetChildrens);
                                                                        mSelectChild2BindDeviceDialog.show();
                                                                    }
                                                                }
                                                            }
                                                            else {
                                                                // For a user who is not an admin, the user's own
                                                                // account is bound as the child.
                                                                long childId = user.getId();
                                                                String userIconUrl = user.getUser_avatar();
                                                                String userName = user.getScreen_name();
                                                                String loginName = "";
                                                                int sex = user.getGender();
                                                                int grade = user.getGrade_id();
                                                                int classes = user.getClass_id();
                                                                String schoolName = user.getSchool();
                                                                invokePc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                        sex, loginName, grade, classes, schoolName);
                                                            }
                                                        }
                                                        else {
                                                            // Loading is dismissed and a toast is shown only
                                                            // when the server returned a message.
                                                            if(!TextUtils.isEmpty(message)) {
                                                                disLoading();
                                                                showToast(message);
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        if(!TextUtils.isEmpty(message)) {
                                                            disLoading();
                                                            showToast(message);
                                                        }
                                                    }
                                                }
                                                catch (Exception e) {
                                                    e.printStackTrace();
                                                    // disLoading is wrapped on its own, so a failure
                                                    // while dismissing is also swallowed.
                                                    try{
                                                        disLoading();
                                                    }
                                                    catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            else {
                                showToast("无法验证设备状态，请检查网络状态后重试");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for binding. The user must be logged in with a phone number. If a saved device
     * list exists, the Bluetooth scan is skipped.
     */
    private void onSearchDeviceDialogShow() {
        // Both a phone number and a non-empty user id are required. Otherwise only the login popup
        // is shown.
        if (!getUsrPhone() || getUsrId().isEmpty()) {
            loginPopup();
            return;
        }

        String devicesListJson = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_PC20_DEVICE_LIST", "");
        try {
            // With a saved non-empty list, the group check runs on the device PrintManager2
            // already holds. An empty string, a parse failure or an empty list falls through to
            // the permission request and scan.
            List<PC20UserDevicesEntity> devices = JsonUtils.parseList(devicesListJson, PC20UserDevicesEntity.class);
            if(devices != null && devices.size() > 0) {
                isConnectPc20Device = false;
                onPC20DeviceConnected();
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // If the permission is denied, nothing further happens.
        PermissionRequester.getInstance().request(
                mActivity,
                9,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isGranted) {
                        if (isGranted) {
                            //蓝牙是否开启
                            if(PrintManager2.getInstance().isBluetoothEnabled()) {
                                PrinterHelper.getInstance().trackPageEvent(mActivity, "首页");
                                // The dismiss listener clears the field, so each new search builds
                                // a fresh dialog. isConnectPc20Device is reset only when the
                                // dialog is created.
                                if (mSearchDevicePopup == null) {
                                    isConnectPc20Device = false;
                                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, "");
                                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            mSearchDevicePopup = null;
                                        }
                                    });
                                }

                                // This prevents a second show while a search is already on screen.
                                if (!mSearchDevicePopup.isShowing()) {
                                    mSearchDevicePopup.show();
                                }
                            }
                            else {
                                Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                                startActivityForResult(enableIntent, 10101);
                            }
                        }
                    }
                });
    }
}
