/*
 * Shows and edits the profile of the user of one device, identified by the IMEI passed in the
 * launch intent. initData requests the device details, and onGetC50DeviceDetails fills the views
 * and caches each value in a member field. Each click opens a popup, picker or other screen whose
 * callback stores the new value in that member and calls modifyInfo with only that one field set.
 * onGetC50UserModify then redraws the matching view from the member and, for some fields, rewrites
 * the cached object under "KEY_NAME_C50_PHONE_INFO" and posts "EVENT_C50_MODIFY_INFO". Event-bus
 * events handled in onEvent bring in school and agreement-image changes, and unbinding ends in
 * onC50DeviceUnBind, which clears stored data and closes the screen.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SexPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50UnbindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGradeDifferentPopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.c50.C50DevicesDetailsBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.StorageAndAddressUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;

/**
 * Implements OnC50CommonListener so that every PhoneApi request in this class (details, modify and
 * unbind) reports back to this activity, because each call passes this as the listener.
 */
public class C50UserInfoActivity extends MyActivity implements OnC50CommonListener {

    /**
     * ButterKnife binds these views in initView. They may be used only between that bind and the
     * unbind in onDestroy.
     */
    @BindView(R.id.ll_child_commitment)
    LinearLayout mLlChildCommitment;

    @BindView(R.id.img_child_commitment)
    ImageView mImgChildCommitment;

    @BindView(R.id.view_root)
    View mRootView;

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;

    @BindView(R.id.tv_phone_type)
    TextView mTvPhoneType;

    @BindView(R.id.tv_phone_serial_number)
    TextView mTvPhoneSerialNumber;

    @BindView(R.id.tv_control_interests)
    TextView mTvControlInterests;

    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;

    @BindView(R.id.tv_child_name)
    TextView mTvChildName;

    @BindView(R.id.img_sex)
    ImageView mImgSex;

    @BindView(R.id.tv_child_sex)
    TextView mTvChildSex;

    @BindView(R.id.tv_child_birthday)
    TextView mTvChildBirthday;

    @BindView(R.id.tv_child_grade)
    TextView mTvChildGrade;

    @BindView(R.id.tv_child_school)
    TextView mTvChildSchool;

    @BindView(R.id.tv_child_phone)
    TextView mTvChildPhone;

    @BindView(R.id.tv_parent_phone)
    TextView mTvParentPhone;

    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;

    /**
     * Handle returned by ButterKnife.bind in initView. onDestroy releases it.
     */
    private Unbinder mUnbinder;

    /**
     * Created in initData. It issues getDeviceDetails, modifyUser and unbindDevice, whose results
     * arrive in onGetC50DeviceDetails, onGetC50UserModify and onC50DeviceUnBind.
     */
    private PhoneApi mC50Api;

    /**
     * Cached profile values. The device-details callback fills them, and each edit callback
     * overwrites one before calling modifyInfo. onGetC50UserModify redraws views from these
     * members, not from its parameters, so a member must be set before its modify request is sent.
     */
    private String mGradeName = "";
    private String mClassName = "";
    private String mHeadImageUri = "";
    private String mAgreementImg = "";
    private String mNickName = "";
    private String mBirthday = "";
    private String mSchool = "";
    private String mPhone = "";
    private String mParentPhone = "";
    private String mDeviceName = "";
    /**
     * Ids chosen in the grade popup and sent together through modifyInfo.
     */
    private int mGradeId;
    private int mClassId;
    /**
     * Copied from getUser_manage in the details response. Only the value 1 opens the unbind popup.
     * Until details arrive it stays -1, so an early tap on unbind shows the contact-the-admin
     * toast.
     */
    private int isUserManage = -1; // 1 为管理员
    /**
     * Set only by the sex popup: 1 for "男生", 2 otherwise. onGetC50UserModify shows the girl text
     * and icon only for 2.
     */
    private int mSex; // 1男 2女
    /**
     * Read from the intent and replaced by "" when missing. Every PhoneApi call sends it, it is
     * matched against grade-class entries, and it is part of the location preference key removed
     * on unbind.
     */
    private String mImei = "";
    /**
     * Read from the "content" extra and replaced by "" when missing.
     */
    private String mScanResult = ""; // 二维码的值

    /**
     * Used for the grade-info lookup and for posting the record status after the grade popup is
     * confirmed.
     */
    private ServerApi mApi;
    /**
     * Result of getGradeInfoNew. It decides whether the grade-difference popup appears and
     * supplies the class list searched on confirm.
     */
    UserGradeBean mGradeBean;
    /**
     * Entry of the grade bean's class list whose client id equals mImei. It stays null when
     * nothing matches, and the popup then sends no request.
     */
    private UserGradeBean.CphoneClassesBean cphoneClassesBean;

    /**
     * Latest details response. A null response leaves the views untouched and shows a failure
     * toast.
     */
    private C50DevicesDetailsBean mDetailsBean;

    /**
     * Built on the first birthday tap by initTimePicker and reused for later taps.
     */
    private TimePickerView mTimePicker; //时间选择器

    @Override
    public int setLayoutId() {
        return R.layout.c50_activity_user_info;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them. ImmersionBar treats mRootView as
        // the title bar and uses dark status-bar icons.
        mUnbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Registration lets onEvent receive posted events. It is undone in onDestroy.
        IEventBus.register(this);

        // The span runs from 0 to 4, which covers the whole four-character label, so the entire
        // text is underlined.
        SpannableString ss = new SpannableString("解绑设备");
        ss.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUnbind.setText(ss);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_TOOLS_C50_AGREEMENT":
                mAgreementImg = (String) event.getData();
                Logger2.d("新界面更换后，我也替换吗2");
                ImageUtil.loadUrlImageForActivity(C50UserInfoActivity.this, mAgreementImg, mImgChildCommitment);
                break;
            case "EVENT_TOOLS_C50_SCHOOLRESULT":
                mSchool = (String) event.getData();
                modifyInfo("", "", -1, "", -1, -1, mSchool, "", "", "", "");
                break;
        }
    }

    @Override
    public void initData() {
        mC50Api = new PhoneApi(this);

        // 获取跳转传入的设备 IMEI 以及扫码内容
        mImei = getIntent().getStringExtra("boxDeviceImei");
        mScanResult = getIntent().getStringExtra("content");

        // Null or empty extras become "", so mImei.equals in the grade callback and the location
        // key built on unbind never work with null.
        if (TextUtils.isEmpty(mImei)) {
            mImei = "";
        }

        if (TextUtils.isEmpty(mScanResult)) {
            mScanResult = "";
        }

        // The loading indicator shown here is hidden in the finally block of
        // onGetC50DeviceDetails, even when filling the views throws.
        showLoading(false);
        mC50Api.getDeviceDetails(mImei, this);

        // 调出 新年级更换显示
        mApi = new ServerApi(C50UserInfoActivity.this);
        // Requested right after the details call, without waiting for its result.
        mApi.getGradeInfoNew(new OnGetGradeListener() {
            @Override
            public void onGetUserGrade(UserGradeBean bean) {

                mGradeBean = bean;
                if (mGradeBean != null) {
                    // The grade-difference popup appears only when getPop returns 1. Any other
                    // value, or a null bean, does nothing.
                    if (mGradeBean.getPop() == 1) {
                        CustomGradeDifferentPopup gradeDifferentPopup = new CustomGradeDifferentPopup(C50UserInfoActivity.this, mImei, mGradeBean, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isConfirm) {
                                // On confirm, it finds this device's class entry and posts its
                                // grade and class ids. A status of 1 re-requests the device
                                // details, so the grade view is refilled from the server.
                                if (isConfirm) {

                                    final List<UserGradeBean.CphoneClassesBean> phoneClassesBeanList = mGradeBean.getCphone_classes();
                                    // The loop has no break, so the last matching entry wins. The
                                    // field is never cleared, so a match from an earlier confirm
                                    // remains when none matches now.
                                    for (int i = 0; i < phoneClassesBeanList.size(); i++) {
                                        if (mImei.equals(phoneClassesBeanList.get(i).getPhone_clientid())) {
                                            cphoneClassesBean = phoneClassesBeanList.get(i);
                                        }
                                    }

                                    if (cphoneClassesBean != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("phone_clientid", mImei);
                                        map.put("grade_id", cphoneClassesBean.getGrade_id());
                                        map.put("class_id", cphoneClassesBean.getClass_id());
                                        mApi.postRecordStatus(map, new OnCommonListener() {
                                            @Override
                                            public void onGetStatus(int statusCode) {
                                                if (statusCode == 1) {
                                                    mC50Api.getDeviceDetails(mImei, C50UserInfoActivity.this);
                                                }
                                            }
                                        });
                                    }

                                }
                            }
                        });

                        // Back press and outside touch close the popup. With autoDismiss off,
                        // closing otherwise stays with the popup itself.
                        new PopupBuilder
                                .Builder(C50UserInfoActivity.this)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .autoDismiss(false)
                                .asCustom(gradeDifferentPopup)
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus before unbinding stops events from reaching views that have
        // been released.
        IEventBus.unRegister(this);
        mUnbinder.unbind();
    }

    /**
     * Builds the birthday picker: year, month and day wheels that wrap around, with dates from 1
     * January 1980 to today. Calendar months are zero-based, so set(2015, 5, 15) preselects 15
     * June 2015.
     */
    private void initTimePicker() {

        final Calendar selectedDate = Calendar.getInstance();
        //默认选中日期
        selectedDate.set(2015, 5, 15);

        final Calendar startDate = Calendar.getInstance();
        // The current year is read before startDate.set overwrites it with 1980. The end date is
        // then today's year, month and day.
        int currentYear = startDate.get(Calendar.YEAR);
        startDate.set(1980, 0, 1);

        final Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));


        // Confirming a date formats it as yyyy-MM-dd, stores it in mBirthday and sends a modify
        // request carrying only the birthday.
        mTimePicker = new TimePickerBuilder(C50UserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday = getTime(date);
                modifyInfo("", "", -1, mBirthday, -1, -1, "", "", "", "", "");
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_picker, new CustomListener() {
                    // The custom layout supplies its own buttons. Confirm calls returnData, which
                    // delivers the wheel date to onTimeSelect, and then dismisses. Cancel only
                    // dismisses, so the birthday stays unchanged.
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //将选定的时间通过接口传到外层
                                mTimePicker.returnData();

                                mTimePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(4)
                .setLineSpacingMultiplier(2.0F)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(true)
                .setDividerColor(getResources().getColor(R.color.divider))
                .build();

        // When the picker has a dialog, back press and outside touch are disabled so only the two
        // buttons close it. Its content is pinned full-width to the bottom with a slide animation
        // and a 0.3 dim.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {

            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats in the default locale and time zone. For example, a date on 15 June 2015 returns
     * "2015-06-15".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Logger2.d("choice date millis: " + date.getTime());
        return format.format(date);
    }

    /**
     * Shared text-edit popup that cannot be closed by back press or outside touch. The callers
     * pass position 0 for the device name, 1 for the child phone, 2 for the nickname and 3 for the
     * parent phone, and pass the current cached value as tips.
     */
    private void onShowCommonEditPopup(int position, String tips, OnCustomItemClickListener<String> listener) {
        CustomC50CommonEditPopup customC50CommonEditPopup = new CustomC50CommonEditPopup(C50UserInfoActivity.this, position, tips, listener);

        new PopupBuilder
                .Builder(C50UserInfoActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(customC50CommonEditPopup)
                .show();
    }


    /**
     * One handler serves every clickable view.
     */
    @OnClick({
            R.id.tv_device_name,
            R.id.tv_child_phone,
            R.id.tv_parent_phone,
            R.id.tv_control_interests,
            R.id.ll_head_portrait,
            R.id.tv_child_name,
            R.id.tv_child_sex,
            R.id.tv_child_birthday,
            R.id.tv_child_grade,
            R.id.tv_child_school,
            R.id.ll_child_commitment,
            R.id.img_child_commitment,
            R.id.tv_copy,
            R.id.tv_unbind
    })
    public void onViewClick(View view) {
        // Taps that ClickUtils reports as too fast are dropped before any popup or request starts.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The row and the image both open the agreement screen with the current image URL and
            // IMEI. The image here is refreshed only by onEvent's agreement case.
            case R.id.ll_child_commitment:
            case R.id.img_child_commitment:
                C50ChgAgreementActivity.launch(C50UserInfoActivity.this, mAgreementImg, mImei);
                break;
            case R.id.tv_copy:
                // Copies the trimmed serial-number text, which the details callback fills from
                // getImei, under the clip label "sn".
                ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("sn", mTvPhoneSerialNumber.getText().toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("S/N已复制");
                break;
            case R.id.tv_device_name:
                // The popup's result becomes the new cached name and the only field in the modify
                // request.
                onShowCommonEditPopup(0, mDeviceName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String content) {
                        mDeviceName = content;
                        modifyInfo("", "", -1, "", -1, -1, "", "", "", mDeviceName, "");
                    }
                });
                break;
            case R.id.tv_control_interests:
                // The analytics event "cp_gkqy" is sent before the control-interests screen opens.
                AnalyticsTracker.getInstance().onEvent(C50UserInfoActivity.this, "cp_gkqy");

                C50ControlInterestsActivity.launch(C50UserInfoActivity.this);
                break;
            case R.id.ll_head_portrait:

                // After the permission request with code 2 is confirmed, the user picks one image.
                // Its real path is used, or getPath when that is empty. The file is compressed to
                // 2048 and uploaded, and the returned URI is sent through modifyInfo.
                PermissionRequester.getInstance().request(C50UserInfoActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isConfirm) {
                        if (isConfirm) {
                            PictureSelectorHelper.getInstance().openSingleImage(C50UserInfoActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    String path = result.get(0).getRealPath();
                                    if (TextUtils.isEmpty(path)) {
                                        path = result.get(0).getPath();
                                    }

                                    // Loading appears only once compression succeeds. The upload
                                    // callback hides it, and modifyInfo then shows it again for
                                    // the modify request.
                                    LuBanCompressor.compressTo2048(C50UserInfoActivity.this, path, new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean loadResult, File file) {
                                            if (loadResult) {
                                                showLoading(false);

                                                UserApi userApi = new UserApi(C50UserInfoActivity.this);
                                                userApi.uploadHeadImage(file.getPath(), new OnUploadFileListener() {
                                                    @Override
                                                    public void onUploadFile(boolean uploadResult, UploadFileInfo fileInfo) {
                                                        disLoading();

                                                        if (uploadResult) {
                                                            mHeadImageUri = fileInfo.getUri();
                                                            modifyInfo(mHeadImageUri, "", -1, "", -1, -1, "", "", "", "", "");
                                                        } else {
                                                            showToast("头像上传失败，请重新选择");
                                                        }
                                                    }

                                                    @Override
                                                    public void onUploadProgress(long total, long curSize) {
                                                        // The guard keeps the percent at 100 or below. For
                                                        // example, curSize 512 of total 2048 logs 25, and 0
                                                        // of 0 gives NaN, which casts to 0.
                                                        if (total >= curSize) {
                                                            Logger2.log("上传进度：total：" + total + " curSize：" + curSize +
                                                                    " percent：" + (int) (((float) curSize / total) * 100));
                                                        }
                                                    }
                                                });
                                            } else {
                                                showToast("头像上传失败，请重新选择");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
                break;

            case R.id.tv_child_name:
                onShowCommonEditPopup(2, mNickName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String content) {
                        mNickName = content;
                        modifyInfo("", mNickName, -1, "", -1, -1, "", "", "", "", "");
                    }
                });
                break;
            case R.id.tv_child_sex:
                CustomC50SexPopup customC50SexPopup = new CustomC50SexPopup(C50UserInfoActivity.this, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String content) {
                        // Only the exact text "男生" maps to 1. Any other choice maps to 2.
                        mSex = content.equals("男生") ? 1 : 2;
                        modifyInfo("", "", mSex, "", -1, -1, "", "", "", "", "");
                    }
                });

                new PopupBuilder
                        .Builder(C50UserInfoActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(customC50SexPopup)
                        .show();
                break;
            case R.id.tv_child_birthday:
                // The picker is built on first use, so initTimePicker runs at most once per
                // activity.
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();
                break;
            case R.id.tv_child_grade:

                // Grade entries and their names come from PrinterHelper. The popup preselects the
                // cached class name, or "一年级" when none is cached yet.
                List gradesDTOList = PrinterHelper.getInstance().getGradeList();
                ArrayList gradeNames = StorageAndAddressUtils.gradeNamesOf(gradesDTOList);

                String result = TextUtils.isEmpty(mClassName) ? "一年级" : mClassName;

                CustomC50SetGradePopup<String> customC50SetGradePopup = new CustomC50SetGradePopup<>(C50UserInfoActivity.this, gradesDTOList, gradeNames, result, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String gradeValue, String classValue, int gradeId, int classId) {
                        mGradeId = gradeId;
                        mClassId = classId;

                        mGradeName = gradeValue;
                        mClassName = classValue;
                        modifyInfo("", "", -1, "", mGradeId, mClassId, "", "", "", "", "");
                    }
                });

                new PopupBuilder
                        .Builder(C50UserInfoActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(customC50SetGradePopup)
                        .show();
                break;

            case R.id.tv_child_school:
                // Opens the Flutter page "chooseSchoolPage" with the common web parameters plus
                // source "c50_school". The school is saved only when onEvent receives the
                // school-result event.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(
                        C50UserInfoActivity.this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("source", "c50_school");
                FlutterBoost.instance().open("chooseSchoolPage", params);
                break;
            case R.id.tv_child_phone:
                onShowCommonEditPopup(1, mPhone, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String content) {
                        mPhone = content;
                        modifyInfo("", "", -1, "", -1, -1, "", mPhone, "", "", "");
                    }
                });
                break;
            case R.id.tv_parent_phone:
                onShowCommonEditPopup(3, mParentPhone, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String content) {
                        mParentPhone = content;
                        modifyInfo("", "", -1, "", -1, -1, "", "", mParentPhone, "", "");
                    }
                });
                break;
            case R.id.tv_unbind:

                // Only a manager (isUserManage 1) gets the confirm popup. Any selection in it
                // starts the unbind with an empty second argument, and everyone else only sees the
                // toast.
                if (isUserManage == 1) {
                    CustomC50UnbindPopup customC50UnbindPopup = new CustomC50UnbindPopup(C50UserInfoActivity.this, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            //确定解绑操作
                            showLoading(false);
                            mC50Api.unbindDevice(mImei, "", C50UserInfoActivity.this);
                        }
                    });

                    new PopupBuilder
                            .Builder(C50UserInfoActivity.this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .asCustom(customC50UnbindPopup)
                            .show();
                } else {
                    showToast("如需解绑，请联系亲友团的管理员解除绑定");
                }
                break;
        }
    }

    /**
     * 修改用户信息（头像、姓名、性别、生日、年级、学校、子女联系电话、父母联系电话、设备名称、承诺书协议图），未修改的项传空串或 -1
     */
    private void modifyInfo(String headImageUri, String nickName, int sex, String birthday,
                            int gradeId, int classId, String school, String phone,
                            String parentPhone, String deviceName, String contract) {

        // Loading is hidden in the finally block of onGetC50UserModify. Each caller fills exactly
        // one field, so the first non-empty check in that handler selects the matching view.
        showLoading(false);

        mC50Api.modifyUser(mImei, headImageUri, nickName, sex, birthday, gradeId, classId, school, phone, parentPhone, deviceName, contract, C50UserInfoActivity.this);
    }

    /**
     * The extra keys must match the ones initData reads: "boxDeviceImei" for the IMEI and
     * "content" for the scan value.
     */
    public static void launch(Context context, String imei, String content) {
        Intent intent = new Intent(context, C50UserInfoActivity.class);
        intent.putExtra("boxDeviceImei", imei);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Everything runs inside try/finally, so loading is always hidden. An exception part-way
     * leaves the later views unfilled, and the stack trace is only printed.
     */
    @Override
    public void onGetC50DeviceDetails(C50DevicesDetailsBean detailsBean) {
        try {
            mDetailsBean = detailsBean;
            if (mDetailsBean != null) {

                // Stored before any view is filled, so the unbind rule applies even if a later
                // step throws.
                isUserManage = mDetailsBean.getUser_manage();

                devices_info_dto:
                {
                    C50DevicesDetailsBean.DevicesInfoDTO deviceInfoDTO = mDetailsBean.getDevices_info();
                    if (deviceInfoDTO != null) {

                        // The device name is cached so that the edit popup opens with the current
                        // value.
                        mDeviceName = deviceInfoDTO.getDevice_name();

                        mTvDeviceName.setText(deviceInfoDTO.getDevice_name());
                        mTvPhoneType.setText(deviceInfoDTO.getModel());
                        mTvPhoneSerialNumber.setText(deviceInfoDTO.getImei());
                    }
                }

                user_info_dto:
                {
                    C50DevicesDetailsBean.UserInfoDTO userInfoDTO = mDetailsBean.getUser_info();
                    if (userInfoDTO != null) {
                        mTvControlInterests.setText(String.format("有效期至 %s", userInfoDTO.getConfim_time()));

                        mPhone = userInfoDTO.getPhone();
                        Logger2.d("mPhone.length() = " + mPhone.length());
                        // Masks the middle of the number. For example, "13812345678" gives "138
                        // **** 5678", the 9-character "123456789" gives "123 **** 89", "12345"
                        // gives "123 ****", and three characters or fewer are shown unchanged.
                        if (mPhone.length() >= 11) {
                            String phone_custom = mPhone.substring(0, 3) + " **** " + mPhone.substring(7);
                            mTvChildPhone.setText(phone_custom);
                        } else if (mPhone.length() > 7) {
                            String phone_custom = mPhone.substring(0, 3) + " **** " + mPhone.substring(7);
                            mTvChildPhone.setText(phone_custom);
                        } else if (mPhone.length() > 3) {
                            String phone_custom = mPhone.substring(0, 3) + " ****";
                            mTvChildPhone.setText(phone_custom);
                        } else {
                            mTvChildPhone.setText(mPhone);
                        }

                        // The same masking rule is applied to the urgent, or parent, phone.
                        mParentPhone = userInfoDTO.getUrgent_phone();
                        Logger2.d("mParentPhone.length() = " + mParentPhone.length());
                        if (mParentPhone.length() >= 11) {
                            String phone_custom = mParentPhone.substring(0, 3) + " **** " + mParentPhone.substring(7);
                            mTvParentPhone.setText(phone_custom);
                        } else if (mParentPhone.length() > 7) {
                            String phone_custom = mParentPhone.substring(0, 3) + " **** " + mParentPhone.substring(7);
                            mTvParentPhone.setText(phone_custom);
                        } else if (mParentPhone.length() > 3) {
                            String phone_custom = mParentPhone.substring(0, 3) + " ****";
                            mTvParentPhone.setText(phone_custom);
                        } else {
                            mTvParentPhone.setText(mParentPhone);
                        }

                        ImageUtil.loadUrlImageCircle(C50UserInfoActivity.this, userInfoDTO.getHead_image_uri(), mImgHeadPortrait);
                        mNickName = userInfoDTO.getNick_name();
                        mTvChildName.setText(mNickName);

                        // Only sex 2 shows the girl text and icon. Any other value, including 0,
                        // shows the boy ones.
                        mTvChildSex.setText(userInfoDTO.getSex() == 2 ? "女生" : "男生");
                        mImgSex.setImageResource(userInfoDTO.getSex() == 2 ? R.mipmap.c50_girl_icon : R.mipmap.c50_boy_icon);

                        mTvChildBirthday.setText(userInfoDTO.getBirthday());

                        // The stage name is shown only when gradeId is below 5. For example,
                        // gradeId 3 shows "<stage> <class>", and gradeId 7 shows " <class>" with a
                        // leading space.
                        int gradeId = userInfoDTO.getGrade_id();
                        mGradeName = PrinterHelper.getInstance().getSchoolStageName(gradeId);

                        mClassName = PrinterHelper.getInstance().getLearnTypeName(userInfoDTO.getClass_id());

                        mTvChildGrade.setText(String.format("%s %s", gradeId < 5 ? mGradeName : "", mClassName));

                        mTvChildSchool.setText(userInfoDTO.getSchool());

                        // With no agreement image the row becomes INVISIBLE rather than GONE, so
                        // it keeps its space in the layout.
                        mAgreementImg = userInfoDTO.getPhone_contract();
                        if (TextUtils.isEmpty(mAgreementImg)) {
                            mLlChildCommitment.setVisibility(View.INVISIBLE);
                        } else {
                            mLlChildCommitment.setVisibility(View.VISIBLE);
                            ImageUtil.loadUrlImageForActivity(C50UserInfoActivity.this, mAgreementImg, mImgChildCommitment);
                        }
                    }
                }
            } else {
                showToast("获取设备信息失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * The parameters repeat the request fields. The chain tests them in a fixed order and handles
     * only the first one set, while the view text comes from the cached members. The server
     * message is shown as a toast whether or not the request succeeded, and a failure changes
     * nothing else.
     */
    @Override
    public void onGetC50UserModify(boolean resultSuccess, String msg,
                                   String headImageUri, String nickName, int sex, String birthday,
                                   int gradeId, int classId, String school, String phone,
                                   String parentPhone, String deviceName, String contract) {
        try {
            showToast(msg);
            if (resultSuccess) {

                // On a head-image change, the circular avatar is reloaded from mHeadImageUri. The
                // cached device object is updated and reposted as "EVENT_C50_MODIFY_INFO".
                if (!TextUtils.isEmpty(headImageUri)) {
                    ImageUtil.loadUrlImageCircle(C50UserInfoActivity.this, mHeadImageUri, mImgHeadPortrait);

                    // A failure to read or update the cached object is caught here, so the view
                    // change above still stands and loading is still hidden by the outer finally.
                    try {
                        C50UserDevicesBean devicesBean = PreferenceStore.getObjectAs(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                        devicesBean.setPhone_head_image_uri(mHeadImageUri);
                        PreferenceStore.saveObject(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", devicesBean);
                        IEventBus.post(new EventBusEntity("EVENT_C50_MODIFY_INFO", devicesBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!TextUtils.isEmpty(nickName)) {
                    mTvChildName.setText(mNickName);
                    try {
                        C50UserDevicesBean devicesBean = PreferenceStore.getObjectAs(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                        devicesBean.setPhone_user_name(mNickName);
                        PreferenceStore.saveObject(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", devicesBean);
                        IEventBus.post(new EventBusEntity("EVENT_C50_MODIFY_INFO", devicesBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (sex != -1) {
                    mTvChildSex.setText(mSex == 2 ? "女生" : "男生");
                    mImgSex.setImageResource(mSex == 2 ? R.mipmap.c50_girl_icon : R.mipmap.c50_boy_icon);
                } else if (!TextUtils.isEmpty(birthday)) {
                    mTvChildBirthday.setText(mBirthday);
                } else if (gradeId != -1 || classId != -1) {
                    // Unlike the details callback, this line always includes the grade name,
                    // whatever the grade id is.
                    mTvChildGrade.setText(String.format("%s %s", mGradeName, mClassName));
                } else if (!TextUtils.isEmpty(school)) {
                    mTvChildSchool.setText(mSchool);
                } else if (!TextUtils.isEmpty(phone)) {
                    Logger2.d("mPhone.length() = " + mPhone.length());
                    if (mPhone.length() >= 11) {
                        String phone_custom = mPhone.substring(0, 3) + " **** " + mPhone.substring(7);
                        mTvChildPhone.setText(phone_custom);
                    } else if (mPhone.length() > 7) {
                        String phone_custom = mPhone.substring(0, 3) + " **** " + mPhone.substring(7);
                        mTvChildPhone.setText(phone_custom);
                    } else if (mPhone.length() > 3) {
                        String phone_custom = mPhone.substring(0, 3) + " ****";
                        mTvChildPhone.setText(phone_custom);
                    } else {
                        mTvChildPhone.setText(mPhone);
                    }
                    try {
                        C50UserDevicesBean devicesBean = PreferenceStore.getObjectAs(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                        devicesBean.setPhone(mPhone);
                        PreferenceStore.saveObject(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", devicesBean);
                        IEventBus.post(new EventBusEntity("EVENT_C50_MODIFY_INFO", devicesBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(parentPhone)) {
                    Logger2.d("mParentPhone.length() = " + mParentPhone.length());
                    if (mParentPhone.length() >= 11) {
                        String phone_custom = mParentPhone.substring(0, 3) + " **** " + mParentPhone.substring(7);
                        mTvParentPhone.setText(phone_custom);
                    } else if (mParentPhone.length() > 7) {
                        String phone_custom = mParentPhone.substring(0, 3) + " **** " + mParentPhone.substring(7);
                        mTvParentPhone.setText(phone_custom);
                    } else if (mParentPhone.length() > 3) {
                        String phone_custom = mParentPhone.substring(0, 3) + " ****";
                        mTvParentPhone.setText(phone_custom);
                    } else {
                        mTvParentPhone.setText(mParentPhone);
                    }
                    try {
                        C50UserDevicesBean devicesBean = PreferenceStore.getObjectAs(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                        devicesBean.setPhone_parent(mParentPhone);
                        PreferenceStore.saveObject(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", devicesBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(deviceName)) {
                    mTvDeviceName.setText(mDeviceName);
                    try {
                        C50UserDevicesBean devicesBean = PreferenceStore.getObjectAs(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                        devicesBean.setDevice_name(mDeviceName);
                        PreferenceStore.saveObject(C50UserInfoActivity.this, "KEY_NAME_C50_PHONE_INFO", devicesBean);
                        IEventBus.post(new EventBusEntity("EVENT_C50_MODIFY_INFO", devicesBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(contract)) {
                    // The contract value from the response replaces the cached agreement URL
                    // before the image reloads.
                    mAgreementImg = contract;
                    Logger2.d("新界面更换后，我也替换吗1");
                    ImageUtil.loadUrlImageForActivity(C50UserInfoActivity.this, mAgreementImg, mImgChildCommitment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    @Override
    public void onC50DeviceUnBind(boolean resultSuccess, String msg) {
        try {
            showToast(msg);
            if (resultSuccess) {
                JPushInterface.setBadgeNumber(this, 0);
                //清除该设备缓存的位置信息
                PreferenceStore.remove(C50UserInfoActivity.this, "KEY_NAME_PHONE_LOCATION" + mImei);
                //清除本地存储的 C50 设备 IMEI
                PreferenceStore.putString2(C50UserInfoActivity.this, "C50IMEI", "");
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_UNBIND"));
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
                // finish comes after the posts, so subscribers get the events before this screen
                // closes. The finally block still hides loading.
                C50UserInfoActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }
}
