/*
 * Shows an agreement image and lets the user replace it from the header's right button. The
 * replacement runs as a chain of callbacks. First a permission request, then a single-media pick,
 * then compression of the chosen file, then a file upload. Finally modifyUser submits the uploaded
 * URI for the device IMEI. The result arrives in onGetC50UserModify, which updates the image and
 * notifies other screens through an event. A loading indicator spans the whole chain, and each
 * failure branch dismisses it. launch must supply the image URL and the IMEI under the keys
 * initData reads.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseLogger;
import unnamed.PermissionRequester;

public class C50ChgAgreementActivity extends MyActivity implements HomeHeaderView.OnHomeHeadRightClickListener, OnC50CommonListener {

    @BindView(R.id.root_view)
    HomeHeaderView mRootView;
    @BindView(R.id.img_agreement)
    ImageView mImgAgreement;

    private Unbinder mUnbinder;
    private String mImei;

    /**
     * The keys img_path and boxDeviceImei are the ones initData reads back.
     */
    public static void launch(Context context, String url, String mImei) {
        Intent intent = new Intent(context, C50ChgAgreementActivity.class);
        intent.putExtra("img_path", url);
        intent.putExtra("boxDeviceImei", mImei);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_chg_agreement;
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("img_path");
        mImei = getIntent().getStringExtra("boxDeviceImei");
        // A missing or empty IMEI becomes an empty string, so modifyUser always receives a
        // non-null first argument.
        if (TextUtils.isEmpty(mImei)) {
            mImei = "";
        }

        // Shows the current agreement image from the URL that launch passed in.
        ImageUtil.loadUrlImageForActivity(this, url, mImgAgreement);
    }

    @Override
    public void initListener() {
        // Routes header right-button taps to onRightClick; it needs mRootView, which is bound in
        // initView.
        mRootView.setOnHomeHeadRightClickListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // 状态栏字体颜色处理
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }


    @Override
    public void onRightClick(int iRightType) {
        // Nothing happens unless the permission callback reports agreement; a refusal silently
        // ends the flow.
        PermissionRequester.getInstance()
                .requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean agree) {
                        if (agree) {
                            // The picker runs in single-selection mode, so the upload uses only
                            // the first result.
                            PictureSelectorHelper.getInstance().openSingleMedia(C50ChgAgreementActivity.this, true, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    String cSelectUrl;

                                    // Prefers the item's real path and falls back to getPath when
                                    // the real path is empty.
                                    cSelectUrl = result.get(0).getRealPath();
                                    if (TextUtils.isEmpty(cSelectUrl)) {
                                        cSelectUrl = result.get(0).getPath();
                                    }

                                    // 上传图片
                                    showLoading(false);
                                    // Loading stays shown through compression, upload and
                                    // submission; it is dismissed on compression or upload
                                    // failure and in onGetC50UserModify.
                                    LuBanCompressor.compressTo2048(C50ChgAgreementActivity.this, cSelectUrl, new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean bSuccess, File mLoadFile) {
                                            // Only a successfully compressed file is uploaded; the
                                            // upload uses the compressed file's path, not the
                                            // original.
                                            if (bSuccess) {
                                                new UserApi(C50ChgAgreementActivity.this)
                                                        .uploadFile(mLoadFile.getPath(), new OnUploadFileListener() {
                                                            @Override
                                                            public void onUploadProgress(long total, long curSize) {
                                                                // This only logs progress. The float cast keeps the
                                                                // division from being integer division. For example,
                                                                // total 2000 and curSize 500 give 0.25 × 100 = 25
                                                                // percent, where integer division would give 0.
                                                                if (total >= curSize) {
                                                                    BaseLogger.debug("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) (((float) curSize / total) * 100));
                                                                }
                                                            }

                                                            @Override
                                                            public void onUploadFile(boolean bSuccess, UploadFileInfo info) {
                                                                // Only the IMEI and the uploaded file's URI carry
                                                                // real values; every other field is passed as an
                                                                // empty string or -1. Loading stays shown until this
                                                                // activity's onGetC50UserModify receives the result.
                                                                if (bSuccess) {
                                                                    // 提交修改
                                                                    new PhoneApi(C50ChgAgreementActivity.this).modifyUser(
                                                                            mImei,
                                                                            "",
                                                                            "",
                                                                            -1,
                                                                            "",
                                                                            -1,
                                                                            -1,
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            info.getUri(),
                                                                            C50ChgAgreementActivity.this
                                                                    );
                                                                } else {
                                                                    // An upload failure ends the chain here, so loading
                                                                    // must be dismissed and the user is asked to pick
                                                                    // again.
                                                                    disLoading();
                                                                    C50ChgAgreementActivity.this.showToast("头像上传失败，请重新选择");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // A compression failure also ends the chain before
                                                // any upload starts.
                                                disLoading();
                                                C50ChgAgreementActivity.this.showToast("头像上传失败，请重新选择");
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
    }


    @Override
    public void onGetC50UserModify(boolean bSuccess, String nickName, String phone, String address, int gender, String birthday, int guardianId, int caseId, String description, String talralioUserId, String device, String emailAddress, String headPortraitUrl) {
        // Loading is dismissed on success and on failure alike. The catch dismisses it again, so
        // an exception while updating the view still leaves the screen usable.
        try {
            disLoading();
            // On success, headPortraitUrl is broadcast as the new agreement image and reloaded
            // here; on failure the old image stays and no message is shown.
            if (bSuccess) {
                IEventBus.post(new EventBusEntity("EVENT_TOOLS_C50_AGREEMENT", headPortraitUrl));
                ImageUtil.loadUrlImageForActivity(this, headPortraitUrl, mImgAgreement);
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }
}
