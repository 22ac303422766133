/*
 * Shows an invite form for adding a family member to the device whose IMEI is stored under
 * "C50IMEI". The head portrait, screen name and spaced phone number come from the UserInfo in the
 * launching Intent, and a grid of preset names with pictures comes from getCallBookHeadImg.
 * Tapping a grid item or typing in the name field keeps mNickName and the grid's selection in
 * step, and the identity popup also sets mNickName. Changing the portrait runs picker, then
 * compress, then upload, and the uploaded URI replaces profileImageUrl. Confirming sends phone,
 * portrait URL, IMEI and mNickName to joinUser, and onGetC50UserJoin closes the screen on success.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.C50ChgIdentityAdapter;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.views.dialog.CustomC50ChgIdentityPopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 邀请家人
 */
public class C50InviteActivity extends MyActivity implements OnC50CommonListener, OnCustomItemClickListener<C50CallBookHeadImgBean> {
    /**
     * Created in initData and used both to load the grid and to send the join request.
     */
    private PhoneApi mC50Api;

    private Unbinder mUnbinder;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_user_name)
    ClearEditText mTvUserName;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    // 用户信息类
    private UserInfo mUserInfo;
    // 本地用户新头像链接
    private String profileImageUrl;
    // 代表性用户昵称
    private String screenName;
    /**
     * The name sent to joinUser; it starts as "其他" and then holds whichever came last: the screen
     * name, a tapped grid item, the popup choice or the name field's text.
     */
    private String mNickName = "其他";
    private C50ChgIdentityAdapter mAdapter;
    /**
     * Shared picker instance set up by initImagePicker; the picked image returns through
     * onActivityResult.
     */
    private ImagePicker mImagePicker;

    /**
     * Stores the user under "serializableBean", the same key initData reads back, so UserInfo has
     * to be Serializable.
     */
    public static void launch(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, C50InviteActivity.class);
        intent.putExtra("serializableBean", userInfo);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.c50_invite_activity;
    }

    @Override
    public void initData() {
        initImagePicker();
        mC50Api = new PhoneApi(this);

        // Without this extra the fields keep their defaults and tapping tv_enter sends nothing.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("serializableBean");
        if (mUserInfo != null) {
            profileImageUrl = mUserInfo.getProfile_image_url();
            ImageUtil.loadUrlImageCircle(this, profileImageUrl, mImgHeadPortrait);
            screenName = mUserInfo.getScreen_name();
            mNickName = screenName;
            tvUserNickName.setText(mNickName);

            String phone = mUserInfo.getPhone();
            // Groups an 11-digit number as 3-4-rest, e.g. "12345678901" becomes "123 4567 8901"; a
            // longer string puts every extra digit in the last group, and a shorter one is shown
            // as is.
            if (!phone.isEmpty() && phone.length() >= 11) {
                phone = String.format("%s %s %s", phone.substring(0, 3),
                        phone.substring(3, 7), phone.substring(7));
            }
            mTvUserPhone.setText(phone);
        }
        // 获取c50拓展的家人头像和昵称
        String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
        // The returned list becomes the grid's data, which afterTextChanged and onCustomItemClick
        // both read and mark; an error message is toasted and the loading indicator dismissed,
        // with any exception in the callback caught and printed.
        mC50Api.getCallBookHeadImg(imei, new OnC50CommonListener() {
            @Override
            public void getC50CallBookHeadImgCallback(List<C50CallBookHeadImgBean> list, String errMsg) {
                try {
                    mAdapter.setList(list);
                    if (!TextUtils.isEmpty(errMsg)) {
                        showToast(errMsg);
                    }
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        mTvUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Marks every grid item whose name equals the typed text exactly and clears all
                // others, so typing a preset name highlights it and any other text clears the
                // grid's selection.
                mNickName = mTvUserName.getText().toString();
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    if (mNickName.equals(mAdapter.getData().get(j).getName())) {
                        mAdapter.getData().get(j).setSel(true);
                    } else {
                        mAdapter.getData().get(j).setSel(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();

        // Four columns; the adapter starts with a null list and is filled by the
        // getCallBookHeadImg callback.
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gm);
        mAdapter = new C50ChgIdentityAdapter(null);
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker's result code 1004 for request 100, the code used when opening
        // ImageGridActivity, and compresses the first returned image.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                compress(images.get(0).path);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; a second unbind throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * 点击回调
     *
     * @param view 参数
     */
    @OnClick({R.id.tv_user_identity, R.id.tv_enter, R.id.tv_cancel, R.id.img_alter_head_portrait})
    public void onViewClick(View view) {
        // Taps arriving too soon after the previous one are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_user_identity:
                // 点击后弹出修改该用户昵称对话框
                CustomC50ChgIdentityPopup c50ChgIdentityPopup = new CustomC50ChgIdentityPopup(this, new OnCustomItemClickListener<C50CallBookHeadImgBean>() {
                    @Override
                    public void onCustomItemClick(C50CallBookHeadImgBean data) {
                        mNickName = data.getName();
                        mTvUserIdentity.setText(mNickName);
                    }
                });
                new PopupBuilder.Builder(this).setCustomView(c50ChgIdentityPopup).show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_enter:
                if (mUserInfo != null) {
                    showLoading(false);
                    String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    // The result comes back through this activity's onGetC50UserJoin, which
                    // dismisses the loading indicator shown just before.
                    mC50Api.joinUser(mUserInfo.getPhone(), profileImageUrl, imei, mNickName, this);
                }
                break;
            case R.id.img_alter_head_portrait:
                // Opens the picker only after storage permission is granted, first clearing
                // earlier selections so the result holds just the new pick.
                PermissionRequester.getInstance().request(this, 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean isGranted) {
                                if (isGranted) {
                                    mImagePicker.setSelectLimit(0);
                                    mImagePicker.setSelectedImages(new ArrayList<ImageItem>());// 清除已选择的图片
                                    Intent intent = new Intent(C50InviteActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, 100);
                                }
                            }
                        }, PermissionConstants.STORAGE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取服务器返回的添加家人信息展示给用户
     *
     * @param isSuccessful 回调成功标识
     * @param msg          服务器返回信息 如果有错误代表信息
     */
    @Override
    public void onGetC50UserJoin(boolean isSuccessful, String msg) {
        try {
            // The server message is toasted either way; on failure the screen stays open so the
            // user can retry.
            disLoading();
            showToast(msg);
            if (isSuccessful) {
                finish();
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * 自定义点击事件接口
     *
     * @param data 数据体
     */
    @Override
    public void onCustomItemClick(C50CallBookHeadImgBean data) {
        // setText fires afterTextChanged, which marks every item with this name; the loop below
        // then clears them all and marks only the tapped item, so with duplicate names just the
        // tapped one stays selected.
        mNickName = data.getName();
        mTvUserName.setText(mNickName);
        int length = mNickName.length();
        // 将光标移至文字结尾
        mTvUserName.setSelection(length);
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            mAdapter.getData().get(j).setSel(false);
        }
        data.setSel(true);
        mAdapter.notifyDataSetChanged();
    }

    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        // Crops to a 1000×1000 px circle and saves an 800×800 px file, which compress then shrinks
        // before upload.
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪
        mImagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        mImagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(800);//保存文件的高度。单位像素
        mImagePicker.setFocusWidth(1000);//裁剪框的宽度。单位像素
        mImagePicker.setFocusHeight(1000);//裁剪框的高度。单位像素
        mImagePicker.setSaveRectangle(false);//是否按矩形区域保存
    }

    private void compress(String path) {
        // On success the compressed file is uploaded; onError is empty, so a failed compression
        // leaves the portrait unchanged.
        ImageCompressor.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String outPath = file.getPath();
                uploadPortrait(outPath);
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    private void uploadPortrait(String path) {
        showLoading(true);
        // Uploads under "head_img"; on success the returned URI replaces profileImageUrl, so the
        // next joinUser sends it, and the reload is posted to the view so it runs on the UI
        // thread; on failure the old URL is kept.
        new ServerApi(this).uploadFile("head_img", path, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean isSuccessful, UploadFileInfo uploadFileInfo) {
                try {
                    disLoading();
                    if (isSuccessful) {
                        profileImageUrl = uploadFileInfo.getUri();
                        // 将修改的头像更新
                        mImgHeadPortrait.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtil.loadUrlImageCircle(C50InviteActivity.this, profileImageUrl, mImgHeadPortrait);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadProgress(long progress, long total) {

            }
        });
    }
}
