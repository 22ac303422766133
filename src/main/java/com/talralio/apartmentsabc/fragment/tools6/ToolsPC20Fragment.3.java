package com.talralio.apartmentsabc.fragment.tools6;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ParamsHelper;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {

    private Main6Activity mActivity;

    private String bannerUri;
    private String buyUrl;

    private int mLastHeight = 0;

    private Pc20Api mPc20Api;
    private String deviceSn;
    private BindConflictDialog mBoundTipsDialog;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;

    private boolean isCreatedChild;

    private boolean isConnected;
    private int mViewId;

    /**
     * Runs one tool action for the PC20 device bound to the current child. First the server is
     * asked how the device is bound, and viewId picks the action only when bindType is 2. With a
     * viewId of 0, a bindType of 2 shows the bind dialog instead.
     */
    private void onDealPC20Bind(int viewId) {

        mViewId = viewId;

        // Reset on every call. It is set again only where the child-edit page is opened from this
        // flow.
        isCreatedChild = false;

        // The saved device info is stored per child, under the key prefix plus the child id. If no
        // child was chosen, the id is -1 and that id is used in the key as is.
        long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo info = PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
        // This returns before showLoading, so nothing is shown if no device has been saved for
        // this child.
        if (info == null) return;

        showLoading(false);

        mPc20Api.checkGroupMembers(info, new OnPc20CommonListener() {
            @Override
            public void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity entity, String errorMsg) {
                try {
                    if (entity != null) {

                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        PC20GroupHasEntity.BindUserInfoEntity bindUserInfo = entity.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageInfoEntity = entity.getManage_info();
                        // For a role 1 user, when the response has both bind and manage info, the
                        // associate popup is shown and bindType is not looked at.
                        if (userInfo != null && userInfo.getRole_id() == 1 && bindUserInfo != null && manageInfoEntity != null) {
                            disLoading();
                            invokeShowChildAssociatePopup(entity);
                            return;
                        }

                        int bindType = entity.getBind_type();
                        if (bindType == 1) {
                            disLoading();
                            // The dialog is built once and reused. The isShowing check keeps a
                            // second callback from resetting and reshowing a dialog that is
                            // already open.
                            if (mBoundTipsDialog == null) {
                                mBoundTipsDialog = new BindConflictDialog(mActivity);
                            }
                            if (!mBoundTipsDialog.isShowing()) {
                                mBoundTipsDialog.setBindInfo(bindType, bindUserInfo);
                                mBoundTipsDialog.show();
                            }
                        }

                        else if (bindType == 2) {
                            disLoading();
                            // Only bindType 2 reaches the requested tool. viewId is the id of the
                            // tapped view, or 0 when the caller only wants the bind dialog.
                            switch (viewId) {
                                case 0: {
                                    if (mBoundTipsDialog == null) {
                                        mBoundTipsDialog = new BindConflictDialog(mActivity);
                                    }
                                    if (!mBoundTipsDialog.isShowing()) {
                                        mBoundTipsDialog.setBindInfo(bindType, bindUserInfo);
                                        mBoundTipsDialog.show();
                                    }
                                }
                                break;
                                //扫题提解
                                case R.id.f61: {
                                    // The grade is only used when a class id above 0 is saved.
                                    // Otherwise both are sent as 0.
                                    ToolsHomeCardEntity entity1 = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                    int gradeId = 0, classId = 0;
                                    if (entity1 != null && entity1.getClass_id() > 0) {
                                        classId = entity1.getClass_id();
                                        gradeId = entity1.getGrade_id();
                                    }
                                    PC20SubjectCameraActivity.newInstance(mActivity, 3, deviceSn, 0, classId, gradeId);
                                }
                                break;

                                //云错题本
                                case R.id.f6: {
                                    openFlutterPage("cloudWrongClassifyPage");
                                }
                                break;

                                //错题复习
                                case R.id.f5: {
                                    openFlutterPage("wrongReviewPage");
                                }
                                break;

                                //消息留言板
                                case R.id.f1: {
                                    openFlutterPage("messageBoardPage");
                                }
                                break;

                                //错题讲解学习
                                case R.id.f4: {
                                    openFlutterPage("wrongQuestionLearningPage");
                                }
                                break;

                                //今日作业
                                case R.id.f0: {
                                    openFlutterPage("dailyWorkHomePage");
                                }
                                break;

                                //家庭成员
                                case R.id.f2: {
                                    openFlutterPage("familyMembersPage");
                                }
                                break;

                                //网络配置
                                case R.id.f7: {
                                    PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                                }
                                break;

                                //自动消除手写
                                case R.id.f62: {
                                    openFlutterPage("autoRemoveHandWritingPage");
                                }
                                    break;
                            }
                        }

                        //设备已被他人绑定，弹出提示
                        else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                            disLoading();
                            if (mOtherBoundTipsDialog == null) {
                                // The listener is only passed when the dialog is first created.
                                mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        //申请加入
                                        if (position == 1) {
                                            showLoading(false);
                                            // The apply request uses the child id from the
                                            // server's bind info, not the locally selected child.
                                            long childId = entity.getBind_user_info().getChild_id();
                                            mPc20Api.inviteToGroup(childId, devInfo, new OnPc20CommonListener() {
                                                @Override
                                                public void onGetPC20GroupInviteCallback(DevInfo info1, boolean isSuccess, String errorMsg) {
                                                    try {
                                                        disLoading();
                                                        // The local binding below is cleared whether or not
                                                        // the apply request succeeded. Only the toast
                                                        // depends on isSuccess.
                                                        mOtherBoundTipsDialog.updateApplyButton(isSuccess);
                                                        if (isSuccess) {
                                                            showToast("已向管理员发送申请");
                                                        } else {
                                                            showToast(errorMsg);
                                                        }
                                                        // This clears the need-bind flag and the saved
                                                        // device for this child, disconnects, and removes
                                                        // the stored device. onBindPC20DeviceFailed runs the
                                                        // same steps.
                                                        PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                        PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                                        PrintManager2.getInstance().disconnectUserInitiated(true);
                                                        DeviceStore.removeDevice(mActivity, info1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                        //退出
                                        else {
                                            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                            // On leave, the saved device is cleared under the
                                            // currently selected child, not the child from the
                                            // server.
                                            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                            PrintManager2.getInstance().disconnectUserInitiated(false);

                                            DeviceStore.removeDevice(mActivity, devInfo);

                                        }
                                    }
                                });
                            }
                            if (!mOtherBoundTipsDialog.isShowing()) {
                                mOtherBoundTipsDialog.setBindState(bindType, manageInfoEntity);
                                mOtherBoundTipsDialog.show();
                            }
                        }
                        else {
                            // Any other bindType means the device is free to bind. The account's
                            // children are fetched to decide who it binds to.
                            mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
                                @Override
                                public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean bean, String errMsg) {
                                    try {
                                        if (bean != null) {
                                            DeviceC6ChildrensBean.User user = bean.getUser();
                                            if (user != null) {
                                                // Only role 2 users choose a child. Any other role
                                                // binds the device using its own profile, further
                                                // below.
                                                if (user.getRole_id() == 2) {
                                                    List<DeviceC6ChildrensBean.Children> mChildrenList = bean.getChildren();

                                                    // The list is treated as having no children when it
                                                    // is empty, or when its only entry has the user's
                                                    // own note_num. In both cases the child-edit page
                                                    // opens.
                                                    if ((mChildrenList.size() == 1 ? (!user.getNote_num().equals(mChildrenList.get(0).getNote_num())) : true) && !mChildrenList.isEmpty()) {
                                                        // This is the first entry of the full list, not of
                                                        // the role-filtered list below.
                                                        DeviceC6ChildrensBean.Children children = mChildrenList.get(0);
                                                        //查询是否只有一个孩子
                                                        List<DeviceC6ChildrensBean.Children> childrenList = new ArrayList<>();
                                                        // Only role 1 entries can be offered for binding.
                                                        for (DeviceC6ChildrensBean.Children c : mChildrenList) {
                                                            if (c.getRole_id() == 1) {
                                                                childrenList.add(c);
                                                            }
                                                        }
                                                        // With exactly one role 1 child, and pdevice_count 0
                                                        // on the first entry, the device is bound at once
                                                        // without showing the picker.
                                                        if (childrenList.size() == 1 && children.getPdevice_count() == 0) {

                                                            String avatar = children.getUser_avatar();
                                                            String nickname = children.getScreen_name();
                                                            int gender = children.getGender();
                                                            int gradeId = children.getGrade_id();
                                                            int classId = children.getClass_id();
                                                            String school = children.getSchool();
                                                            // The empty string is passed in the same argument
                                                            // slot on all three bind paths.
                                                            invokePc20UserModify(devInfo, entity, children.getId(), avatar, nickname, gender, "", gradeId, classId, school);

                                                        } else {
                                                            disLoading();

                                                            //选择要绑定的孩子
                                                            if (mSelectChild2BindDeviceDialog == null) {
                                                                mSelectChild2BindDeviceDialog = new Pc20BindDialog(mActivity);
                                                                mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                    @Override
                                                                    public void onCustomItemClick(DeviceC6ChildrensBean.Children children) {
                                                                        try {
                                                                            // An id of -1 marks the picker's "create child"
                                                                            // entry. It opens the same child-edit page as the
                                                                            // branch below.
                                                                            if (children.getId() == -1) {
                                                                                isCreatedChild = true;
                                                                                HashMap<String, Object> parameterMap = ParamsHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                                                // pageType 6 and the device serial are passed to the
                                                                                // Flutter child-edit page. The same values are sent
                                                                                // from both places that open it.
                                                                                parameterMap.put("pageType", 6);
                                                                                parameterMap.put("deviceSn", devInfo.getSn());

                                                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                        .pageName("userChildEditPage")
                                                                                        .arguments(parameterMap)
                                                                                        .opaque(false)
                                                                                        .build();
                                                                                FlutterBoost.instance().open(options);
                                                                                return;
                                                                            }
                                                                            String avatar = children.getUser_avatar();
                                                                            String nickname = children.getScreen_name();
                                                                            int gender = children.getGender();
                                                                            int gradeId = children.getGrade_id();
                                                                            int classId = children.getClass_id();
                                                                            String school = children.getSchool();

                                                                            invokePc20UserModify(devInfo, entity, children.getId(), avatar, nickname, gender, "", gradeId, classId, school);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            // The child list is reset each time the dialog is
                                                            // shown, because the dialog instance is reused.
                                                            if (!mSelectChild2BindDeviceDialog.isShowing()) {
                                                                mSelectChild2BindDeviceDialog.setChildren(childrenList);
                                                                mSelectChild2BindDeviceDialog.show();
                                                            }
                                                        }
                                                    } else {

                                                        isCreatedChild = true;

                                                        //进入创建子女页面
                                                        disLoading();

                                                        HashMap<String, Object> parameterMap = ParamsHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                        parameterMap.put("pageType", 6);
                                                        parameterMap.put("deviceSn", devInfo.getSn());

                                                        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                .pageName("userChildEditPage")
                                                                .arguments(parameterMap)
                                                                .opaque(false)
                                                                .build();
                                                        FlutterBoost.instance().open(options);
                                                    }
                                                } else {//使用自身信息进行绑定
                                                    String avatar = user.getUser_avatar();
                                                    String nickname = user.getScreen_name();
                                                    int gender = user.getGender();
                                                    int gradeId = user.getGrade_id();
                                                    int classId = user.getClass_id();
                                                    String school = user.getSchool();
                                                    invokePc20UserModify(devInfo, entity, user.getId(), avatar, nickname, gender, "", gradeId, classId, school);
                                                }

                                            } else {
                                                // The loading is hidden and a toast is shown only
                                                // when errMsg is non-empty.
                                                if (!TextUtils.isEmpty(errMsg)) {
                                                    disLoading();
                                                    showToast(errMsg);
                                                }
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(errMsg)) {
                                                disLoading();
                                                showToast(errMsg);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // A failure while handling the response still hides the
                                        // loading. The inner try means that a failing disLoading
                                        // is logged and does not throw further.
                                        ex.printStackTrace();
                                        try {
                                            disLoading();
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // A null entity means the bind state is unknown. The toast asks the user
                        // to check the network.
                        showToast("无法验证设备状态，请检查网络状态后重试");
                        disLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These static accessors read private fields of the given instance. A null fragment throws.
     */
    public static String getBannerUri(ToolsPC20Fragment fragment) {
        return fragment.bannerUri;
    }

    public static String getBuyUrl(ToolsPC20Fragment fragment) {
        return fragment.buyUrl;
    }

    /**
     * labelIndex is only stored in the arguments Bundle, so it survives when the fragment is
     * recreated.
     */
    public static ToolsPC20Fragment newInstance(int labelIndex) {
        ToolsPC20Fragment f = new ToolsPC20Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Opens scanning for wrong answers. Without a user id it asks for login. With one, it checks
     * permissions first.
     */
    private void didAddWrong() {
        String usrId = getUsrId();
        if (!TextUtils.isEmpty(usrId)) {
            PermissionRequester.getInstance().requestPermission(mActivity, 1,
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean mIsGoMain) {
                            // Continues only when the permission callback reports true. False does
                            // nothing.
                            if (mIsGoMain) {
                                if (TextUtils.isEmpty(deviceSn)) {
                                    ToastUtils.show("请先选择设备");
                                    return;
                                }
                                long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                DevInfo devInfo = PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
                                // If the device is saved but user_bind is 0, it is sent through
                                // the bind flow with R.id.f61. A later bindType of 2 then opens
                                // the same camera screen.
                                if (devInfo != null && devInfo.getUser_bind() == 0) {
                                    onDealPC20Bind(R.id.f61);
                                    return;
                                }

                                // The class and grade defaults follow the same rule as in
                                // onDealPC20Bind: both stay 0 unless a class id above 0 is saved.
                                int classId = 0, gradeId = 0;
                                ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                if (entity != null && entity.getClass_id() > 0) {
                                    classId = entity.getClass_id();
                                    gradeId = entity.getGrade_id();
                                }

                                //扫描提题
                                PC20SubjectCameraActivity.newInstance(mActivity, 3, deviceSn, 0, classId, gradeId);
                            }
                        }
                    }, PermissionConstants.PERMISSIONS);
        } else {
            // isConnected is set before the login popup opens. It is only set on this path.
            isConnected = true;
            loginPopup();
        }
    }

    /**
     * payType 0 opens the camera with editModel 69. Any other value opens the Flutter print page.
     * The wrong-print flag is saved first so the opened page can read which path was taken.
     */
    private void didIntent(int payType) {
        if (payType == 0) {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            Intent intent = new Intent(mActivity, QuestionCamActivity.class);
            intent.putExtra("editModel", 69);
            startActivity(intent);
        } else {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);
            HashMap<String, Object> parameterMap = ParamsHelper.buildRequestParams(mActivity, PrinterHelper.getInstance()
                    .getDeviceType(mActivity));
            // The printer fields are only added when the printer is ready. Otherwise the print
            // page gets the base params only.
            if (PrintManager2.getInstance().isPrinterReady()) {
                // The paper width is cast to int, so any fractional part is dropped.
                parameterMap.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
                // deviceType is 0 when the resolution is "SD" and 1 for anything else. This
                // overrides any deviceType already in the map.
                parameterMap.put("deviceType", PrintManager2.getInstance().getResolution(PrintManager2.getInstance().getSecondName(), PrintManager2.getInstance().getDevInfo().getVersion()).equals("SD") ? 0 : 1);
                parameterMap.put("status", 1);
            }
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName("wrongPrintPage")
                    .arguments(parameterMap)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        }
    }

    private Runnable mCheckStatusRunnable;

    private long mCheckStartTime;

    /**
     * Polls the device details every 5 seconds until 120 seconds after mCheckStartTime. With
     * mCheckStartTime set just before the first post, that is about 24 requests. mCheckStartTime
     * must be set before the runnable is posted, or the window is measured from an old time.
     */
    private void initStatusCheck() {
        Logger2.log("initStatusCheck");
        mCheckStatusRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.log("initStatusCheck Run");
                // Once the window has passed, the runnable stops posting itself, so polling ends
                // with no separate cancel.
                if (System.currentTimeMillis() - mCheckStartTime < 120000) { // 120 seconds timeout
                        Logger2.log("initStatusCheck 查询设备状态");
                        long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
                        // Results come back to this fragment through OnPc20CommonListener. A
                        // missing saved device sends an empty address.
                        mPc20Api.getDeviceDetails(deviceSn, devInfo != null ? devInfo.getAddress() : "", ToolsPC20Fragment.this);
                        // The next check is scheduled after the request is sent, so each run adds
                        // one more delayed post while inside the window.
                        handler.postDelayed(this, 5000); // Check every 5 seconds
                }
            }
        };
    }

    /**
     * Only failure codes 41000 and 41001 clear the local binding. All other codes leave the saved
     * device and the connection as they are.
     */
    private void onBindPC20DeviceFailed(int bindType, DevInfo deviceInfo) {
        if (bindType == 41000 || bindType == 41001) {
            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
            // The saved device is removed under the currently selected child. When none is chosen,
            // the key is built with -1.
            long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
            PrintManager2.getInstance().disconnectUserInitiated(true);

            DeviceStore.removeDevice(mActivity, deviceInfo);
        }
    }

}
