/*
 * Collects a child's profile (avatar, nickname, gender, school, grade and class, and parent phone)
 * into one UserInfo, and shows each choice in the bound views. initView binds the views and
 * creates mUserInfo. initData then fills in defaults and asks PhoneApi for a preset grade and
 * class, which come back through onC50UserClassesCallback. Each way of editing ends in
 * checkViewStatus: the popups, the Flutter school page answered over the event bus, the image
 * picker and the gender radio group. checkViewStatus enables the next-step button only when every
 * text field is filled and the phone has 11 characters. Next step uploads a local avatar first if
 * needed, then hands the UserInfo, school name and scan result to C50PCAgreementActivity.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetNickNamePopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.c50.C50UserClassesBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.StorageAndAddressUtils;
import unnamed.UserManager;

/**
 * Implements OnC50CommonListener so PhoneApi can deliver the preset grade and class to
 * onC50UserClassesCallback.
 */
public class C50ConventionActivity extends MyActivity implements OnC50CommonListener {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tmg_head_portrait)
    ImageView mTmgHeadPortrait; //头像
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName; //姓名
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.rb_boy)
    RadioButton mRbBoy;
    @BindView(R.id.rb_girl)
    RadioButton mRbGirl;
    @BindView(R.id.tv_child_school)
    TextView mTvChildSchool; //学校
    @BindView(R.id.tv_grade)
    TextView mTvGrade; //年级班级
    @BindView(R.id.tv_parent_phone)
    TextView mTvParentPhone; //家长电话
    /**
     * Its selected state doubles as the form-valid flag: checkViewStatus sets it and the next-step
     * click reads it.
     */
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep; //下一步

    private Unbinder mUnbinder;
    /**
     * Read from the launch extra and forwarded unchanged to C50PCAgreementActivity.
     */
    private String mScanResult; //扫码的结果
    private String mSchoolName;
    private UserApi mUserApi;
    private PhoneApi mC50Api;
    /**
     * Built in initView and filled field by field as the user edits; this same instance is handed
     * to the next activity.
     */
    private UserInfo mUserInfo; //要完成操作的用户信息
    /**
     * Holds either a remote URL or a local file path; the next-step click tells them apart by the
     * "http" prefix.
     */
    private String mHeadPortraitPath; //头像路径
    /**
     * mClassName also seeds the initial selection of the grade popup.
     */
    private String mGradeName;
    private String mClassName;

    /**
     * The extra key "originalPath" must match the one read back in initData.
     */
    public static void launch(Context context, String originalPath) {
        Intent intent = new Intent(context, C50ConventionActivity.class);
        intent.putExtra("originalPath", originalPath);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.c50_activity_convention;
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since it writes into mUserInfo and into bound
        // views.
        mScanResult = getIntent().getStringExtra("originalPath");
        // The default avatar is a remote URL, so if no image is picked the next step skips the
        // upload.
        mHeadPortraitPath = "http://cdn.app.example/image/head/pic_default_head_panda.png";
        mTvNickName.setText("孩子");
        // Gender 1 is the value the radio listener pairs with the boy button.
        mUserInfo.setGender(1);
        mUserInfo.setScreen_name("孩子");
        mUserApi = new UserApi(this);
        mC50Api = new PhoneApi(this);
        //获取班级和年级的id
        showLoading(false); //提前加载年级班级
        mC50Api.getC50UserClasses(this);
        //获取手机号
        UserInfo u = UserManager.getInstance().getUserInfo();
        // Without a logged-in user the phone field stays empty, and checkViewStatus blocks the
        // next step until a number is entered.
        if (u != null) {
            String phone = u.getPhone(); //手机号
            mUserInfo.setPhone(phone);
            mTvParentPhone.setText(phone);
        }
    }

    @Override
    public void initListener() {
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores 2 for the girl button and 1 for any other id. Both buttons are set
                // explicitly so their checked state mirrors the stored value.
                if (checkedId == R.id.rb_girl) {
                    mUserInfo.setGender(2);
                    mRbBoy.setChecked(false);
                    mRbGirl.setChecked(true);
                } else {
                    mUserInfo.setGender(1);
                    mRbBoy.setChecked(true);
                    mRbGirl.setChecked(false);
                }
                checkViewStatus(false);
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.translucent)
                .fitsSystemWindows(false)
                .init();
        //订阅事件
        IEventBus.register(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The cast requires the root view's parent to be a LinearLayout. The status-bar-height top
        // margin keeps content below the bar, because ImmersionBar was told not to fit system
        // windows.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        //顶部留出状态栏的高度
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRootView.setLayoutParams(layoutParams);

        mUserInfo = new UserInfo();
    }

    @Override
    public void onC50UserClassesCallback(C50UserClassesBean cb, String msg) {
        try {
            if (cb != null) {
                int grade_id = cb.getGrade_id();
                int class_id = cb.getClass_id();
                // A class_id of 0 leaves grade, class and label untouched, so the user has to pick
                // them in the grade popup.
                if (class_id != 0) {
                    mUserInfo.setGrade_id(grade_id);
                    mUserInfo.setClass_id(class_id);
                    mGradeName = PrinterHelper.getInstance().getSchoolStageName(grade_id);
                    mClassName = PrinterHelper.getInstance().getLearnTypeName(class_id);
                    //把学年显示为 -- 一年级一班
                    mTvGrade.setText(String.format("%s %s", grade_id < 5 ? mGradeName : "", mClassName));
                    checkViewStatus(false);
                }
            }
            disLoading();
            // Any non-empty server message is shown, whether or not data came back.
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the event-bus registration and the view binding made in initView; after unbind
        // the activity's view fields are null.
        IEventBus.unRegister(this);
        mUnbinder.unbind();
    }

    /**
     * 接受订阅的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Only the school-picker result is handled; other event ids are ignored. The data is cast
        // to String as the school name.
        switch (event.getId()) {
            case "EVENT_TOOLS_C50_SCHOOLRESULT": //选择学校后返回的结果
                mSchoolName = (String) event.getData();
                mTvChildSchool.setText(mSchoolName);
                checkViewStatus(false);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tmg_head_portrait, R.id.tv_nick_name, R.id.tv_child_school, R.id.tv_grade, R.id.tv_parent_phone, R.id.tv_next_step})
    public void onViewClick(View view) {
        // Taps that ClickUtils judges too fast are dropped before any popup, page or upload
        // starts.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back: //返回
                finish();
                break;
            case R.id.tmg_head_portrait: //头像
                PermissionRequester.getInstance()
                        .request(C50ConventionActivity.this, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                // The picker opens only when the permission callback reports true.
                                if (item) {
                                    PictureSelectorHelper.getInstance().openSingleImage(C50ConventionActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Only the first result is read, as openSingleImage is
                                            // used. getRealPath may be empty, so getPath is the
                                            // fallback.
                                            String url = result.get(0).getRealPath();
                                            //有可能是空，如果是空的话，再尝试另一个路径
                                            if (TextUtils.isEmpty(url)) {
                                                url = result.get(0).getPath();
                                            }
                                            mHeadPortraitPath = url;
                                            checkViewStatus(false);
                                            ImageUtil.loadUrlImageCircle(C50ConventionActivity.this, url, mTmgHeadPortrait);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }
                        }, PermissionConstants.PICK_IMAGE);
                break;
            case R.id.tv_nick_name: //昵称
                CustomC50SetNickNamePopup nickNamePopup = new CustomC50SetNickNamePopup(C50ConventionActivity.this, mTvNickName.getText().toString(), new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String resultName) {
                        mTvNickName.setText(resultName);
                        mUserInfo.setScreen_name(resultName);
                        checkViewStatus(false);
                    }
                });
                // The popup can be closed only through its own controls, not by back or by
                // touching outside.
                new Popups.PopupBuilder(C50ConventionActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .withPopup(nickNamePopup).show();
                break;
            case R.id.tv_child_school: //学校
                // The chosen school does not come back here; it arrives later in onEvent as
                // EVENT_TOOLS_C50_SCHOOLRESULT.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("source", "c50_school");
                FlutterBoost.instance().open("chooseSchoolPage", params);
                break;
            case R.id.tv_grade: //年级班级
                List schoolStageTypeList = PrinterHelper.getInstance().getGradeList();
                List gradeNames = StorageAndAddressUtils.gradeNamesOf(schoolStageTypeList);
                //选择年级班级
                CustomC50SetGradePopup c50SetGradePopup = new CustomC50SetGradePopup(this, schoolStageTypeList, gradeNames, TextUtils.isEmpty(mClassName) ? "一年级" : mClassName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String gradeName, String className, int gradeId, int classId) {
                        //一年级 -- 一班
                        mGradeName = gradeName;
                        mClassName = className;
                        // Unlike the preset label in onC50UserClassesCallback, this label always
                        // includes the grade name.
                        mTvGrade.setText(String.format("%s %s", gradeName, className));
                        mUserInfo.setGrade_id(gradeId);
                        mUserInfo.setClass_id(classId);
                        checkViewStatus(false);
                    }
                });
                new Popups.PopupBuilder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .withPopup(c50SetGradePopup).show();
                break;
            case R.id.tv_parent_phone: //家长手机号
                CustomC50CommonEditPopup phonePopup = new CustomC50CommonEditPopup(C50ConventionActivity.this, 3, mTvParentPhone.getText().toString(), new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String resultName) {
                        // The entered text is stored unchecked; checkViewStatus then enforces the
                        // 11-character length.
                        mUserInfo.setPhone(resultName);
                        mTvParentPhone.setText(resultName);
                        checkViewStatus(false);
                    }
                });
                new Popups.PopupBuilder(C50ConventionActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .withPopup(phonePopup).show();
                break;
            case R.id.tv_next_step: //下一步
                // isSelected reflects the last silent check. checkViewStatus(true) runs again so
                // that a failure shows a toast for the first missing field.
                if (mTvNextStep.isSelected() && checkViewStatus(true)) { //通过验证再进行连接学生
                    //网络图片直接使用，本地图片先上传再联网学生
                    boolean hasLoadImage = mHeadPortraitPath.startsWith("http");
                    if (hasLoadImage) {
                        mUserInfo.setProfile_image_url(mHeadPortraitPath);
                        C50PCAgreementActivity.launch(C50ConventionActivity.this, 0L, mUserInfo, mSchoolName, mScanResult);
                    } else { //上传本地头像
                        showLoading(false);
                        mUserApi.uploadHeadImage(mHeadPortraitPath, new OnUploadFileListener() {
                            @Override
                            public void onUploadFile(boolean isOk, UploadFileInfo info) {
                                // The dialog is closed before branching, so it closes on both
                                // outcomes; on failure the user stays on this screen to pick
                                // again.
                                disLoading();
                                if (isOk) {
                                    mUserInfo.setProfile_image_url(info.getUri());
                                    C50PCAgreementActivity.launch(C50ConventionActivity.this, 0L, mUserInfo, mSchoolName, mScanResult);
                                } else {
                                    showToast("头像上传失败，请重新选择");
                                }
                            }

                            @Override
                            public void onUploadProgress(long total, long curSize) {
                                // Skips reports where curSize exceeds total. For example, total
                                // 200 and curSize 50 give (50/200)*100 = 25. With both zero the
                                // float division yields NaN, which the int cast turns into 0.
                                if (total >= curSize) {
                                    int percent = (int) (((float) curSize / total) * 100);
                                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 检测各个元素的状态信息
     */
    private boolean checkViewStatus(boolean showToast) {
        // The button is reset to unselected and dimmed first, so any early return leaves it
        // disabled; only a full pass re-enables it at the end.
        mTvNextStep.setSelected(false);
        mTvNextStep.setAlpha(0.3f);
        //校验昵称
        if (TextUtils.isEmpty(mTvNickName.getText().toString())) {
            if (showToast) {
                showToast("请设置昵称");
            }
            return false;
        }
        //校验学校名称
        if (TextUtils.isEmpty(mTvChildSchool.getText().toString())) {
            if (showToast) {
                showToast("请选择学校");
            }
            return false;
        }
        //校验班级
        if (TextUtils.isEmpty(mTvGrade.getText().toString())) {
            if (showToast) {
                showToast("请选择年级");
            }
            return false;
        }
        //校验电话号码
        String phone = mTvParentPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if (showToast) {
                showToast("请填写家长手机号");
            }
            return false;
        }
        // Only the length is checked: a 10- or 12-character entry fails here, and no other format
        // rule applies.
        if (phone.length() != 11) {
            if (showToast) {
                showToast("请输入正确的家长手机号");
            }
            return false;
        }

        mTvNextStep.setSelected(true);
        mTvNextStep.setAlpha(1f);
        return true;
    }
}
