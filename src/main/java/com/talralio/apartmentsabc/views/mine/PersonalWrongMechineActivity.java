/*
 * Shows the signed-in user's profile and sends each edit to its own screen or request. onResume
 * reads the cached user from UserManager, fills the avatar, nickname, gender, region, signature
 * and number, shows or hides rows by group, and asks UserApi for account info.
 * onGetUserBaseInfoResult stores role, grade, class, school and phone in fields, and the click
 * handlers pass those fields to the identity, school and phone screens. Changing the avatar is a
 * chain: permission, image picker, onActivityResult, compression, file upload, updatePortrait, and
 * finally onUpdatePortrait. Choosing a region fetches the province and city list and hands it to
 * SetAddressActivity as JSON.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.relationship.activity.ParentChildRelationshipActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataGradeActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataIdCardActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataOtherInfoActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataSchoolActivity;
import com.talralio.apartmentsabc.relationship.popup.ConfirmUpdataIdentifyPopup;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ProvinceCityBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnGetProvinceCityListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.user.OnUpdatePortraitListener;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GradeClassHelper;
import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.DataUtil;
import unnamed.ToastUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * 个人信息
 */

public class PersonalWrongMechineActivity extends MyActivity implements View.OnClickListener, OnUpdatePortraitListener, OnGetUserBaseInfoListener, OnGetIntegralSettingListener, OnGetProvinceCityListener {
    /**
     * api handles account info, the avatar upload and the portrait update; mApi is used here only
     * for the province and city list.
     */
    private UserApi api;
    private ServerApi mApi;
    /**
     * Set up once in initData and reused each time the avatar is tapped.
     */
    private ImagePicker mImagePicker;//图片选择器

    private ImageView ivHead;//  头像

    private TextView tvUserName; //  昵称

    private TextView tvAddress;//    区域

    private TextView tvSign; //  签名

    private TextView tvPPID; //  ppid

    private ImageView ivSex; //  性别

    private TextView mTvGrade;//班级

    private TextView mTvSchoolName;//学校

    private ImageView ivIdentity; //身份背景

    private TextView tvOtherUseing;

    private TextView tvPhone;

    private UserInfo userInfo;//用户信息

    /**
     * mMyCoin and mIcon stay 0 until a base-info result arrives. onGetIntegralSettingSearch
     * compares them, and mIcon is also the cost shown in the confirm popup.
     */
    private int mMyCoin;//我的积分
    private int mIcon;// 规则价格

    /**
     * 1 means student and 2 means parent; any other value is shown as personal. It is passed to
     * every identity, school and grade screen opened from onClick.
     */
    private int mRoleId;//角色ID

    /**
     * For roles other than 1 and 2, onGetUserBaseInfoResult puts the purpose text into mClassName
     * instead of a class name.
     */
    private String mGradeName;
    private String mClassName;

    private LinearLayout mllIdentity;

    private TextView mTvUpClassTip;//升级提示

    private String schoolName;
    private TextView mTvRoleType;//身份

    /**
     * Holds the full number for the unbind screen, while tvPhone shows only the masked form. It is
     * an empty string when no phone is bound.
     */
    private String mPhone;//手机号

    @Override
    public int setLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        mllIdentity = findViewById(R.id.ll_identity);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvPPID = (TextView) findViewById(R.id.tv_ppid);
        mTvRoleType = (TextView) findViewById(R.id.tv_role_type);
        mTvGrade = findViewById(R.id.tv_grade);
        mTvSchoolName = findViewById(R.id.tv_school_name);
        ivIdentity = (ImageView) findViewById(R.id.iv_identity);
        tvOtherUseing = findViewById(R.id.tv_other_useing);
        tvPhone = findViewById(R.id.tv_phone);
        mTvUpClassTip = findViewById(R.id.tv_up_class_tip);

        api = new UserApi(this);
        mApi = new ServerApi(this);

        // Copies the cached user's number, read fresh rather than from the field, to the clipboard
        // as plain text. Returning false leaves the long click unconsumed.
        tvPPID.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                UserInfo info = UserManager.getInstance().getUserInfo();
                if (info != null) {
                    ClipboardManager cm = (ClipboardManager) PersonalWrongMechineActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", String.valueOf(info.getNote_num()));
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("PP号复制成功");
                }
                return false;
            }
        });

        //埋点
        Map<String, Object> map = new HashMap<String, Object>();
        // Builds the analytics label. Group 1 is student, group 2 is parent, and any other group,
        // including 0 and -1, is personal. With no cached user the role stays null and no event is
        // sent.
        String role = null;
        if (UserManager.getInstance().getUserInfo() != null) {
            if (UserManager.getInstance().getUserInfo().getGroup_id() == 1) {
                role = "学生";
            } else if (UserManager.getInstance().getUserInfo().getGroup_id() == 2) {
                role = "家长";
            } else {
                role = "个人";
            }
        }
        if (!TextUtils.isEmpty(role)) {
            map.put("shenfen", role);//身份
            EventTracker.getInstance().onEventWithParams("我的_个人信息_身份", map);

        }
    }

    /**
     * 提示规则更变Pop
     */
    private void alertPop() {
        // Confirming opens identity editing with the current role, grade and class; closing does
        // nothing.
        ConfirmUpdataIdentifyPopup confirmUpdataIdentifyPopup = new ConfirmUpdataIdentifyPopup(PersonalWrongMechineActivity.this, mIcon + "", new ConfirmUpdataIdentifyPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                UpdataIdCardActivity.newInstance(PersonalWrongMechineActivity.this, mRoleId, mGradeName, mClassName, true);

            }

            @Override
            public void onClose() {

            }
        });
        // The popup can be dismissed with the back button but not by tapping outside or dragging,
        // so the user has to use one of its buttons or back out.
        new Popups.PopupBuilder(PersonalWrongMechineActivity.this).dismissOnBackPressed(Boolean.TRUE).dismissOnTouchOutside(Boolean.FALSE).enableDrag(false).asCustom(confirmUpdataIdentifyPopup).show();

    }


    @Override
    public void initListener() {
        // The avatar tap is handled on sdv_head, while the picture itself is drawn into iv_head.
        findViewById(R.id.sdv_head).setOnClickListener(this);
        findViewById(R.id.rl_nick).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
        findViewById(R.id.rl_sign).setOnClickListener(this);
        findViewById(R.id.rl_father_child).setOnClickListener(this);
        findViewById(R.id.ll_identity).setOnClickListener(this);
        findViewById(R.id.rl_school).setOnClickListener(this);
        findViewById(R.id.tv_edit_identify).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only the picker is set up here. Profile values are filled in onResume, which runs every
        // time the screen returns to the front, so edits made on the sub-screens show up when the
        // user comes back.
        initImagePicker();
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserManager.getInstance().getUserInfo();
        // Group 0 (personal) and group -1 (guest) hide the parent-child row and the grade divider
        // and show the purpose row. Every other case, including a null user, does the reverse.
        if (userInfo != null && (userInfo.getGroup_id() == 0 || userInfo.getGroup_id() == -1)) {//个人，游客
            findViewById(R.id.rl_father_child).setVisibility(View.GONE);
            findViewById(R.id.tv_grade_line).setVisibility(View.GONE);
            findViewById(R.id.rl_other_useing).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_father_child).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_other_useing).setVisibility(View.GONE);
            findViewById(R.id.tv_grade_line).setVisibility(View.VISIBLE);
        }
        if (userInfo != null) {
            // Loads the avatar URL through the disk cache and crops the bitmap into a circle
            // before showing it.
            ImageUtil.fetchBitmapWithDiskCache(this, userInfo.getProfile_image_url(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    ivHead.setImageBitmap(ImageUtils.toRoundBitmap(bitmap));
                }

            });
            tvUserName.setText(userInfo.getScreen_name());
            // Gender 2 shows the girl icon; any other value shows the boy icon.
            ivSex.setImageResource(userInfo.getGender() == 2 ? R.mipmap.mine_girl_ic : R.mipmap.mine_boy_ic);
            tvAddress.setText(userInfo.getAddress());
            tvSign.setText(userInfo.getSignature());
            tvPPID.setText(String.valueOf(userInfo.getNote_num()));
            api.getAccountInfo(this);//获取积分信息
            // The class-upgrade tip appears only for groups above zero.
            if (userInfo.getGroup_id() > 0) {//学生或家长
                mTvUpClassTip.setVisibility(View.VISIBLE);
            } else {//个人，游客
                mTvUpClassTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置图片选择参数
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);                         //显示拍照按钮
        mImagePicker.setCrop(true);                         //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true);                        //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.CIRCLE);       //设置裁剪框的形状
        // With the CIRCLE style the crop circle uses the smaller of the two focus sizes, which
        // here is 800 px.
        mImagePicker.setFocusWidth(800);                    //裁剪框的宽度。单位像素（圆形自动取宽高最最小值）
        mImagePicker.setFocusHeight(800);                   //裁剪框的高度。单位像素（圆形自动取宽高最最小值）
        mImagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);                        //保存文件的高度。单位像素
        mImagePicker.setRotateEnabled(false);                        //不旋转
    }


    @Override
    public void onClick(View v) {
        // A fast repeated tap on the same view is dropped before any case runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_nick://昵称
                startActivity(new Intent(this, SetNameActivity.class));
                break;
            case R.id.sdv_head: //头像
                // Permission request code 12. The picker opens only when the callback reports
                // true. The earlier selection is cleared, and request code 100 is the code
                // onActivityResult checks for.
                PermissionRequester.getInstance().requestPermission(PersonalWrongMechineActivity.this, 12, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean item) {
                        if (item) {
                            mImagePicker.setSelectLimit(0);
                            mImagePicker.setSelectedImages(new ArrayList<ImageItem>());
                            Intent intent = new Intent(PersonalWrongMechineActivity.this, ImageGridActivity.class);
                            intent.putExtra("showCamera", false);
                            startActivityForResult(intent, 100);
                        }
                    }
                });

                break;
            case R.id.rl_sex://性别
                startActivity(new Intent(this, SetSexActivity.class));
                break;
            case R.id.rl_address://所在地
                // The stored preference tags the permission request as coming from the profile
                // module before location permission is asked with code 8. Once it is granted,
                // loading is shown and the city list is requested; onGetProvinceCity clears the
                // loading.
                PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_PROFILE");
                PermissionRequester.getInstance().requestPermissionWithExtra(PersonalWrongMechineActivity.this, 8, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean item) {
                        if (item) {
                            showLoading(false);
                            mApi.getXKZCity(PersonalWrongMechineActivity.this);
                        }
                    }
                }, PermissionConstants.LOCATION);
                break;
            case R.id.rl_sign://签名
                startActivity(new Intent(this, SetSignActivity.class));
                break;
            case R.id.ll_identity://身份
                // Disables the row for 1500 ms and then re-enables it through a delayed post, so a
                // quick second tap cannot open the identity screen twice.
                mllIdentity.setClickable(false);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mllIdentity) {
                            mllIdentity.setClickable(true);
                        }
                    }
                }, 1500L);

                UpdataIdCardActivity.newInstance(this, mRoleId, mGradeName, mClassName, true);
                break;
            case R.id.rl_father_child://亲子关系
                EventTracker.getInstance().onEvent("我的_个人信息_亲子关系");
                ParentChildRelationshipActivity.newInstance(this);
                break;
            case R.id.rl_school://所在学校
                UpdataSchoolActivity.newInstance(this, mRoleId, schoolName);
                break;
            case R.id.tv_edit_identify:
                // Comparing the string form with "0" is the same as mRoleId == 0. Role 0 opens the
                // other-info screen with mClassName, which for that role holds the purpose text;
                // every other role opens the grade screen.
                if ("0".equals(String.valueOf(mRoleId))) {
                    UpdataOtherInfoActivity.newInstance(this, mRoleId, mClassName, false);
                } else {
                    UpdataGradeActivity.newInstance(this, mRoleId, mClassName, false, true);
                }
                break;
            case R.id.rl_phone:
                // Whether a phone is bound is judged from the displayed text, not from mPhone.
                // Empty text opens binding with no number; otherwise unbinding opens with the full
                // number.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {//未绑定手机号
                    BindPhoneActivity.newInstance(this, "bind", "");
                } else {//已绑定
                    BindPhoneActivity.newInstance(this, "unbind", mPhone);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code needs result code 1004, request code 100 and non-null data. Only the first
        // picked image is used; its path is compressed and then uploaded.
        if (resultCode == 1004) {//返回数据
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String filesPath = images.get(0).path;
                compress(filesPath);
            }
        }
    }

    private void compress(String filesPath) {
        // The picked image is compressed before upload. On a compression error a toast is shown,
        // and no loading has been shown yet.
        ImageCompressor.with(this).load(new File(filesPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String path = file.getPath();
                uploadPortrait(path);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.show("图片压缩失败");
            }
        }).launch();
    }

    /**
     * 用户头像设置
     */
    private void uploadPortrait(String filesPath) {
        // The loading shown here is cleared either here on a failed upload or in onUpdatePortrait
        // once the portrait update answers. A successful upload passes the file's URI on to
        // updatePortrait.
        showLoading(true);
        api.uploadHeadImage(filesPath, new OnUploadFileListener() {
            @Override
            public void onUploadProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onUploadFile(boolean success, UploadFileInfo fileInfo) {
                if (success) {
                    api.updatePortrait(fileInfo.getUri(), PersonalWrongMechineActivity.this);
                } else {
                    disLoading();
                }
            }
        });
    }

    /**
     * 获取用户账户信息
     */
    @Override
    public void onGetUserBaseInfoResult(UserInfoBean result) {
        if (result != null) {
            // Every step sits in one try block. If a nested object is null, the exception stops
            // the update partway: fields set before the failure keep their new values and the rest
            // keep their old ones.
            try {
                mMyCoin = result.getUser_info().getCoin();
                mIcon = result.getModify_role().getCoin();
                // GradeClassHelper turns the grade and class ids into names. mTvGrade below shows
                // the class name from the id even when mClassName is later replaced by the purpose
                // text.
                mGradeName = GradeClassHelper.getGradeName(result.getUser_info().getUser_extend().getGrade_id());//年级名字
                mClassName = GradeClassHelper.getClassName(result.getUser_info().getUser_extend().getClass_id());//班级名字
                mRoleId = result.getUser_info().getRole_id();
                //添加其他身份
                if (mRoleId == 1 || mRoleId == 2) {
                } else {
                    mClassName = result.getUser_info().getUser_extend().getPurpose();
                }

                // The label and background follow the same mapping: 1 is student, 2 is parent,
                // anything else is personal.
                mTvRoleType.setText(mRoleId == 1 ? "学生" : mRoleId == 2 ? "家长" : "个人");
                ivIdentity.setImageResource(mRoleId == 1 ? R.mipmap.personal_student_bkg : mRoleId == 2 ? R.mipmap.personal_parent_bkg : R.mipmap.personal_other_bkg);
                mTvGrade.setText(GradeClassHelper.getClassName(result.getUser_info().getUser_extend().getClass_id()));
                schoolName = result.getUser_info().getUser_extend().getSchool();
                mTvSchoolName.setText(schoolName);
                tvOtherUseing.setText(result.getUser_info().getUser_extend().getPurpose());
                // mPhone keeps the full number for unbinding, and the view shows the output of
                // DataUtil.maskPhone.
                if (!DataUtil.isEmpty(result.getUser_info().getPhone())) {
                    mPhone = result.getUser_info().getPhone();
                    tvPhone.setText(DataUtil.maskPhone(result.getUser_info().getPhone()) + "");
                } else {
                    mPhone = "";
                    tvPhone.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新头像返回
     */
    @Override
    public void onUpdatePortrait(boolean bool, String base64) {
        // Loading is cleared whatever the outcome. On success the returned string is loaded into
        // the avatar, with the default avatar used as both placeholder and error image.
        disLoading();
        if (bool) {
            ImageLoader2.loadImage(this, base64, ivHead, R.mipmap.default_avatar_ic, R.mipmap.default_avatar_ic);
        }
    }

    /**
     * 获取积分修改配置信息
     */
    @Override
    public void onGetIntegralSettingSearch(IntegralSettingBean result) {
        if (result != null) {
            // A positive modify_group opens identity editing straight away. Otherwise students and
            // parents (group above 0) must afford the cost: with mMyCoin 30 and mIcon 50 a toast
            // asks for 50 points, while with 50 and 50 the popup opens because the check is
            // strictly less-than. Other groups open editing directly.
            if (result.getModify_group() > 0) {
                UpdataIdCardActivity.newInstance(this, mRoleId, mGradeName, mClassName, true);
            } else {
                //禁止编辑角色时，是否需要支付
                userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.getGroup_id() > 0) {//学生或家长
                    if (mMyCoin < mIcon) {
                        ToastUtils.show("积分不足,需要" + mIcon + "积分修改信息");
                    } else {
                        alertPop();
                    }
                } else {
                    UpdataIdCardActivity.newInstance(this, mRoleId, mGradeName, mClassName, true);
                }
            }
        }
    }

    @Override
    public void onGetProvinceCity(List<ProvinceCityBean> result) {
        // Loading is cleared first. A null or empty list opens nothing; otherwise the list is
        // serialized to JSON for SetAddressActivity.
        disLoading();
        if (result != null && result.size() > 0) {
            SetAddressActivity.launch(this, DataUtil.toJson(result));
        }
    }
}
