/*
 * Shows the signed-in user's profile and lets the user change the portrait or open the screens
 * that edit name, sex, address and signature. A new portrait goes through a chain: a permission
 * request, the picture picker, onActivityResult, compression, file upload, and then
 * updatePortrait. onUpdatePortrait closes that chain by clearing loading and showing the new
 * image. onResume reloads every field from UserManager, so edits made on the sub-screens appear
 * when the user comes back.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.user.OnUpdatePortraitListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.PictureResultParser;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

/**
 * 个人主页信息
 */
public class PersonalActivity extends MyActivity implements View.OnClickListener, OnUpdatePortraitListener {

    private TextView tvUserName, tvAddress, tvSign, tvPPID;

    private ImageView ivSex, ivHead;
    /**
     * Refreshed on every onResume, so it holds the latest cached user rather than a copy taken at
     * creation.
     */
    private UserInfo userInfo;
    private UserApi api;

    @Override
    public int setLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

        findViewById(R.id.rlHead).setOnClickListener(this);
        findViewById(R.id.rlName).setOnClickListener(this);
        findViewById(R.id.rlSex).setOnClickListener(this);
        findViewById(R.id.llAddress).setOnClickListener(this);
        findViewById(R.id.llSign).setOnClickListener(this);
    }

    @Override
    public void initView() {

        ivSex = findViewById(R.id.ivSex);
        tvUserName = findViewById(R.id.tvUserName);
        ivHead = findViewById(R.id.ivHead);

        tvAddress = findViewById(R.id.tvAddress);
        tvSign = findViewById(R.id.tvSign);
        tvPPID = findViewById(R.id.tvPPID);
        api = new UserApi(this);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK and non-null data is handled. An empty selection
        // does nothing.
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureResultParser.obtainResult(data);
            if (selectList.size() > 0) {
                // Only the first picked item is used. Its real path is preferred, with getPath as
                // the fallback when that is empty.
                String portraitPath = selectList.get(0).getRealPath();
                if (TextUtils.isEmpty(portraitPath)) {
                    portraitPath = selectList.get(0).getPath();
                }
                try {
                    compress(portraitPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 4096 is passed to ignoreBy. The compressed file's path is handed to uploadPortrait.
     */
    private void compress(String portraitPath) {


        // Upload starts only after compression succeeds. A compression error leaves the portrait
        // unchanged and shows a toast.
        ImageCompressor.with(this).ignoreBy(4096).load(new File(portraitPath)).setCompressListener(new OnCompressListener() {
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
                showToast("图片压缩失败");
            }
        }).launch();
    }

    /**
     * 上传头像
     */
    private void uploadPortrait(String portraitPath) {
        // The loading indicator started here is cleared in one of two places. An upload failure
        // clears it in the callback below. An upload success clears it in onUpdatePortrait.
        showLoading(true);
        api.uploadFile(portraitPath, new OnUploadFileListener() {
            @Override
            public void onUploadProgress(long total, long current) {

            }

            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {

                if (isSuccess) {
                    // The uploaded file's URI is what gets saved as the portrait. The result comes
                    // back through onUpdatePortrait on this activity.
                    api.updatePortrait(uploadFileInfo.getUri(), PersonalActivity.this);

                } else {
                    // A failed upload only clears loading. No message is shown and the old
                    // portrait stays.
                    disLoading();
                    //上传失败
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHead:
                // The picker opens only when the photo permissions are granted. A refusal leaves
                // the screen as it is.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {

                        if (data) {

                            PictureSelectorHelper.getInstance().startSingleMedia(PersonalActivity.this, false, false);
                        }
                    }
                }, PermissionConstants.PHOTO_PERMISSIONS);
                break;
            case R.id.rlName:
                // These screens edit the cached user, and onResume shows their changes when the
                // user returns.
                startActivity(new Intent(this, SetNameActivity.class));
                break;
            case R.id.rlSex:
                startActivity(new Intent(this, SetSexActivity.class));

                break;
            case R.id.llAddress:
                startActivity(new Intent(this, SetAddressActivity.class));

                break;
            case R.id.llSign:
                startActivity(new Intent(this, SetSignActivity.class));

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageUtil.loadImage(this, userInfo.getProfile_image_url(), ivHead, R.mipmap.icon_head);
            tvUserName.setText(userInfo.getScreen_name());
            // Gender 2 shows the female icon, and any other value, including 0, shows the male
            // icon.
            ivSex.setImageResource(userInfo.getGender() == 2 ? R.drawable.sex_woman : R.drawable.sex_man);
            tvAddress.setText(userInfo.getAddress());
            tvSign.setText(userInfo.getSignature());
            // The note number is turned into a string because setText with an int would be read as
            // a resource ID.
            tvPPID.setText(String.valueOf(userInfo.getNote_num()));

        }

    }

    @Override
    public void onUpdatePortrait(boolean isSuccess, String iconUrl) {
        // Loading is cleared whether the update worked or not. On failure the old image stays and
        // no message is shown.
        disLoading();
        if (isSuccess) {
            ImageLoader2.loadImage(this, iconUrl, ivHead, R.drawable.icon_head_set, R.drawable.icon_head_set);


        }
    }
}
