/*
 * Shows one member's settings for a C50 device and lets the user edit the name box (which starts
 * with the member's address), change the portrait or identity label, remove the member, or hand
 * over the owner role. The UserInfo passed through launch fills the views in initData. Edits go to
 * PhoneApi.setUserSetting together with the IMEI read from preferences and the current portrait
 * URL. A new portrait travels from the picker result through compress and uploadPortrait to
 * didModify, so a portrait change also resends the name box text. Remove and transfer replies come
 * back to this activity's OnC50CommonListener methods, which close the screen on success.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.views.dialog.CustomC50ChgIdentityPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50RemoveUserPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50TransferPopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.ArrayList;

import unnamed.ClickUtils;
import unnamed.NameValidator;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * C50用户设置界面
 */
public class MemberSettingsActivity extends MyActivity implements OnC50CommonListener {

    /**
     * Hidden when the member's only_tag is "1"; it holds the remove and transfer actions.
     */
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;
    @BindView(R.id.root_view)
    View mRootView;

    private PhoneApi mC50Api;
    private UserInfo mUserInfo;

    /**
     * Device IMEI sent with every setting, unbind and transfer request; it is refreshed from
     * preferences before save, remove and transfer.
     */
    private String imeiCache;

    private ImagePicker mImagePicker;

    private Unbinder mUnbinder;

    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;

    @BindView(R.id.tv_user_phone_tag)
    TextView mTvUserPhoneTag;


    //头像地址
    private String profileImageUrl;

    /**
     * ivEdit and ivSave are toggled as a pair so that exactly one of them is visible: save while
     * the name is being edited, edit otherwise.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_save)
    ImageView ivSave;

    /**
     * 加载布局文件
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_member_settings_c50;
    }

    /**
     * 绑定控件
     */
    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        //状态栏设置
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        //初始化上传图片
        initImagePicker();

        // Falls back to an empty string when no C50IMEI value is stored. The identity change and
        // the portrait save use whatever value is cached in this field.
        imeiCache = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //获取传递过来的数据
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("serializableBean");
        // Without the extra no view is filled, but mC50Api is still created below.
        if (mUserInfo != null) {
            profileImageUrl = mUserInfo.getProfile_image_url();
            //显示头像
            ImageUtil.loadImage(this, profileImageUrl, mImgHeadPortrait);
            mUserInfo.getScreen_name();
            //显示地址
            String address = mUserInfo.getAddress();
            mEtUserName.setText(address);

            //显示手机号
            String phone = mUserInfo.getPhone();
            // Numbers of 11 or more characters are split 3, 4 and the rest with spaces:
            // 12345678901 becomes "123 4567 8901". Shorter numbers are shown unchanged.
            if (!phone.isEmpty() && phone.length() >= 11) {
                //前三位
                String headNum = phone.substring(0, 3);
                //第八位起的其余部分
                String footNum = phone.substring(7);
                //中间部分
                String centerNum = phone.substring(3, 7);
                phone = String.format("%s %s %s", headNum, centerNum, footNum);
            }

            mTvUserIdentity.setText(address);
            // INVISIBLE rather than GONE keeps the phone row's space in the layout when there is
            // no number.
            if (!TextUtils.isEmpty(phone)) {
                mTvUserPhone.setText(phone);
                mTvUserPhone.setVisibility(View.VISIBLE);
                mTvUserPhoneTag.setVisibility(View.VISIBLE);
            } else {
                mTvUserPhone.setVisibility(View.INVISIBLE);
                mTvUserPhoneTag.setVisibility(View.INVISIBLE);
            }

            //only_tag为"1"时隐藏底部操作按钮
            mLlBottomView.setVisibility(mUserInfo.getOnly_tag().equals("1") ? View.GONE : View.VISIBLE);

        }
        // Every click handler that sends a request relies on this instance existing.
        mC50Api = new PhoneApi(this);
    }

    /**
     * When true, the next text change is ignored. didModify sets it back to true after a
     * successful save.
     */
    private boolean isFirst = true;

    @Override
    public void initListener() {
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first change after isFirst is set is skipped. Each later change switches to
                // the save icon, e.g. typing one letter after that first change shows ivSave and
                // hides ivEdit.
                if (!isFirst) {
                    ivSave.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                }
                isFirst = false;
            }
        });
    }

    /**
     * 初始化上传图片
     */
    private void initImagePicker() {
        // Configures the picker before any launch: a circular 800×800 px crop area whose result is
        // saved at 1000×1000 px.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new ImagePickerImageLoader());
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setMultiMode(true);                       //多选
        mImagePicker.setCrop(true);                            //裁剪
        mImagePicker.setStyle(CropImageView.Style.CIRCLE);     //裁剪框的形状
        mImagePicker.setFocusWidth(800);                              //裁剪框的宽度。单位像素
        mImagePicker.setFocusHeight(800);                             //裁剪框的高度。单位像素
        mImagePicker.setOutPutX(1000);                              //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);                             //保存文件的高度。单位像素
        mImagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
    }

    /**
     * 界面跳转
     */
    public static void launch(Context context, UserInfo mUserInfo) {
        Intent intent = new Intent(context, MemberSettingsActivity.class);
        // The key must match the one initData reads, or the screen opens with no user data.
        intent.putExtra("serializableBean", mUserInfo);
        context.startActivity(intent);
    }

    /**
     * 接收选择的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. 100 is the request code used when the picker is opened in
        // onViewClick. Only the first selected item's path is compressed and uploaded.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //执行图片压缩
                String path = images.get(0).path;
                compress(path);
            }
        }
    }

    /**
     * 执行图片压缩
     */
    private void compress(String path) {
        // Compression runs before the upload; only a successful result reaches uploadPortrait.
        ImageCompressor.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String compressedPath = file.getPath();
                        uploadPortrait(compressedPath);
                    }

                    // A compression error is dropped: no loading has been shown yet, so the screen
                    // simply stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * C50转让户主回调
     */
    @Override
    public void onC50DeviceTransfer(boolean success, String message) {
        // The toast is shown for both outcomes. disLoading in finally runs even if anything above
        // throws.
        try {
            showToast(message);
            if (success) {
                try {
                    // Marks the cached device info as no longer managed by this user. Its own try
                    // means a missing or unreadable cache still lets the event be posted and the
                    // screen close.
                    C50UserDevicesBean mBean = PreferenceStore.getObjectAs(this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                    mBean.setIs_manage(0);
                    PreferenceStore.saveObject(this, "KEY_NAME_C50_PHONE_INFO", mBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Other screens listening for EVENT_C50_DEVICE_SHOW are notified before this one
                // finishes.
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * C50解绑设备回调
     */
    @Override
    public void onC50DeviceUnBind(boolean success, String message) {
        // On success the member is gone, so the screen closes; on failure it stays open with the
        // toast shown.
        try {
            showToast(message);
            if (success)
                finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * 上传头像
     */
    private void uploadPortrait(String path) {

        // This loading is dismissed as soon as the upload reply arrives. The didModify call that
        // follows shows none of its own, though its callback calls disLoading again.
        showLoading(true);

        new ServerApi(this).uploadFile("head_img", path, new OnUploadFileListener() {
            @Override
            public void onUploadProgress(long progress, long max) {

            }

            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                try {
                    disLoading();
                    if (isSuccess) {
                        // The uploaded URI replaces the portrait URL used by every later setting
                        // request.
                        profileImageUrl = uploadFileInfo.getUri();
                        // post queues the work on the image view's thread, so the image load and
                        // the request run on the UI thread whichever thread the reply arrives on.
                        mImgHeadPortrait.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtil.loadImage(MemberSettingsActivity.this, profileImageUrl, mImgHeadPortrait);
                                // Saving the portrait also sends the current name box text, so an
                                // unsaved name edit is saved along with it.
                                didModify(mUserInfo.getOldId(), imeiCache, mEtUserName.getText().toString(), profileImageUrl);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_remove_user, R.id.tv_user_transfer, R.id.tv_user_identity, R.id.iv_head_portrait,
            R.id.iv_save, R.id.iv_edit, R.id.et_user_name
    })
    public void onViewClick(View view) {
        //防止快速点击
        if (ClickUtils.isFastClick(view)) {
            // Returns early on a repeated fast tap, so no request or popup is started twice.
            return;
        }
        final int viewId = view.getId();

        // The branches below are independent ifs, and each id matches at most one of them. Tapping
        // the name box itself also enters edit mode.
        if (viewId == R.id.iv_edit || viewId == R.id.et_user_name) {
            ivSave.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            mEtUserName.requestFocus();

        }

        //保存修改
        if (viewId == R.id.iv_save) {
            // Empty text is rejected first, then text NameValidator refuses. No request is sent in
            // either case.
            if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                ToastUtils.show("请输入称呼");
                return;
            }

            if (!NameValidator.isValidName(mEtUserName.getText().toString())) {
                ToastUtils.show("仅支持设置中文、英文、数字");
                return;
            }
            showLoading(false);
            // The IMEI is reread before saving so a value stored since initView is used.
            imeiCache = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
            // The loading shown above is closed in didModify's callback.
            didModify(mUserInfo.getOldId(), imeiCache, mEtUserName.getText().toString(), profileImageUrl);
            return;
        }

        //移除用户
        if (viewId == R.id.img_remove_user) {

            //显示移除用户对话框
            CustomC50RemoveUserPopup mPopup = new CustomC50RemoveUserPopup(this, mEtUserName.getText().toString(), new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Runs when the user confirms in the popup. The reply arrives in
                    // onC50DeviceUnBind because this activity is the listener. Removal uses getId,
                    // while setting requests use getOldId.
                    showLoading(false);
                    imeiCache = PreferenceStore.getStringWithDefault(MemberSettingsActivity.this, "C50IMEI", "");
                    mC50Api.unbindDevice(imeiCache, mUserInfo.getId(), MemberSettingsActivity.this);
                }
            });

            // The popup can be closed only through its own buttons, not by the back key or an
            // outside tap.
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(mPopup)
                    .show();

        }

        //转让户主
        if (viewId == R.id.tv_user_transfer) {

            //显示转让户主对话框
            CustomC50TransferPopup mPopup = new CustomC50TransferPopup(this, mEtUserName.getText().toString(), new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    showLoading(false);
                    imeiCache = PreferenceStore.getStringWithDefault(MemberSettingsActivity.this, "C50IMEI", "");
                    // Runs when the user confirms the transfer. The reply arrives in
                    // onC50DeviceTransfer, which updates the cached device info and closes the
                    // screen.
                    mC50Api.transferDevice(imeiCache, mUserInfo.getId(), MemberSettingsActivity.this);
                }
            });

            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(mPopup)
                    .show();
        }

        //头像
        if (viewId == R.id.iv_head_portrait) {
            // The picker opens only when the permission callback reports true for the storage
            // request.
            PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    if (item) {
                        //设置可选数量
                        mImagePicker.setSelectLimit(0);
                        //设置选中图片集合
                        mImagePicker.setSelectedImages(new ArrayList<>());
                        //跳转到选择照片界面
                        Intent intent = new Intent(MemberSettingsActivity.this, ImageGridActivity.class);
                        // Request code 100 is the one onActivityResult checks before reading the
                        // chosen images.
                        MemberSettingsActivity.this.startActivityForResult(intent, 100);
                    }

                }
            }, PermissionConstants.STORAGE);
        }

        //选择身份
        if (viewId == R.id.tv_user_identity) {

            //显示选择身份对话框
            CustomC50ChgIdentityPopup mPopup = new CustomC50ChgIdentityPopup(this, new OnCustomItemClickListener<C50CallBookHeadImgBean>() {
                @Override
                public void onCustomItemClick(C50CallBookHeadImgBean item) {
                    showLoading(false);
                    // Sends the chosen identity name as the name, together with the current
                    // portrait and the cached IMEI.
                    mC50Api.setUserSetting(mUserInfo.getOldId(), imeiCache, item.getName(), profileImageUrl, new OnC50CommonListener() {
                        @Override
                        public void onC50UserSetting(boolean success, String desc) {
                            try {
                                if (success) {
                                    // The label changes only after the server accepts, so a failed
                                    // request leaves the old label.
                                    mTvUserIdentity.setText(item.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });

            // Unlike the remove and transfer popups, this one keeps the default dismissal on back
            // press and outside touch.
            new PopupBuilder.Builder(this)
                    .asCustom(mPopup)
                    .show();
        }

    }

    /**
     * 设置名字
     */
    private void didModify(int userId, String imeiCache, String name, String profileImageUrl) {
        // When the request succeeds, the label shows the box text, the save icon is swapped back to
        // edit, focus is dropped and isFirst is reset.
        mC50Api.setUserSetting(userId, imeiCache, name, profileImageUrl, new OnC50CommonListener() {
            @Override
            public void onC50UserSetting(boolean success, String desc) {
                try {
                    if (success) {
                        mTvUserIdentity.setText(mEtUserName.getText().toString());

                        ivSave.setVisibility(View.GONE);
                        ivEdit.setVisibility(View.VISIBLE);
                        mEtUserName.clearFocus();
                        isFirst = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // disLoading runs whether the request succeeds, fails or throws. Its own try
                    // keeps an error there from escaping the callback.
                    try {
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 解绑控件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released after super.onDestroy. Calling unbind a second time throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
