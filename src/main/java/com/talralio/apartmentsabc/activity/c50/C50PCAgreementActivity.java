/*
 * Shows a commitment-agreement image fetched from the server for a scanned code, lets the user
 * replace it with a picked photo, then binds the device using that agreement. initData reads the
 * launch extras and asks PhoneApi for the agreement image, and onGetC50QrcodeContract stores the
 * result in mAgreementPath and enables the next-step button. A picked photo is compressed and
 * overwrites mAgreementPath with a local file path. On next step, a local path is first uploaded
 * through ServerApi and replaced by the returned URI before bindC6Device is called. The bind
 * callbacks save the device client id, close the main screen and open the agreement status screen.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50BigImagePopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.c50.C50DeviceBindBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 手机承诺书
 */
public class C50PCAgreementActivity extends MyActivity implements OnC50CommonListener, OnCommonListener {

    /**
     * Also serves as the immersive title bar in initView, and a click on it finishes the screen.
     */
    @BindView(R.id.root_view)
    View mRootView;

    @BindView(R.id.img_commitment)
    ImageView mImgCommitment;

    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    @BindView(R.id.tv_re_camera)
    TextView mTvReCamera;

    @BindView(R.id.tv_operation_steps)
    TextView mTvOperationSteps;

    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    /**
     * Created in initData and reused for the first fetch, for every refresh and for binding.
     */
    private PhoneApi mC50Api;
    /**
     * Read from the "CHILD_ID" extra, defaulting to 0 when absent, and passed unchanged to
     * bindC6Device.
     */
    private long mChildId;
    private UserInfo mUserInfo;
    /**
     * Scanned code text, sent both when fetching the agreement and when binding.
     */
    private String mScanResult;
    private String mSchoolName;
    /**
     * Holds either a server URL or the path of a locally compressed photo, and the "http" prefix
     * check in onViewClick tells the two apart. Empty or null means no usable agreement, so the
     * bind callbacks treat a non-null entity as a failure.
     */
    private String mAgreementPath;
    /**
     * Released in onDestroy and must not be unbound twice.
     */
    private Unbinder mUnbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_pc_agreement;
    }

    @Override
    public void initData() {
        // These extra keys must match the ones written by launch().
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("serializableBean");
        mChildId = getIntent().getLongExtra("CHILD_ID", 0);
        mScanResult = getIntent().getStringExtra("originalPath");
        mSchoolName = getIntent().getStringExtra("typeName");

        mC50Api = new PhoneApi(this);
        // The loading indicator stays up until onGetC50QrcodeContract dismisses it.
        showLoading(false);
        mC50Api.getQrcodeContract(mScanResult, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Must run before any bound view field is touched, as the following lines do.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(false).init();

        mTvOperationSteps.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvOperationSteps.getPaint().setAntiAlias(true);//抗锯齿
        // Visible only after a failed fetch, and tapping it retries the request.
        mTvRefresh.setText(Html.fromHtml("<font color=\"#9D9FA0\";size:14px;>获取失败，</font><u><font color=\"#3FAC33\";size:14px;>点击刷新</font></u>"));
    }

    /**
     * Handles a bind result that may switch the current child. It only acts when the server
     * returned an entity and an agreement is present; otherwise it shows the server message, if
     * there is one.
     */
    @Override
    public void onC6DeviceNewBindCallback(C50DeviceBindBean entity, String msg) {
        try {
            if (entity != null && !TextUtils.isEmpty(mAgreementPath)) {
                long newChildId = entity.getChild_id();
                // The old id is read before it is overwritten so the comparison below can detect a
                // change. The -1 default means a first bind always counts as a change unless the
                // new id is also -1. Example: stored 5 and new 7 posts both events, while stored 7
                // and new 7 posts only EVENT_CREATED_NEW_CHILD.
                long oldChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);

                PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", newChildId);
                PreferenceStore.putString2(C50PCAgreementActivity.this, "C50IMEI", entity.getPhone_clientid());

                // The Flutter side receives the common request parameters plus the new child id
                // and a "switch" action.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("childId", newChildId);
                params.put("action", "switch");
                FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", params);
                if (newChildId != oldChildId) {
                    IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                }
                IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
                //绑定完手机后，关闭主页
                ActivityStack.getInstance().finishActivity(Main6Activity.class);
                // Passes the server's contract and confirm time on to the status screen.
                C50AgreementStatusActivity.launch(this, entity.getPhone_contract(), entity.getConfim_time());
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Dismissal sits in finally so the indicator is cleared even when a step above throws.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and their click listeners, and a second unbind throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onGetC50DeviceBind(C50DeviceBindBean entity, String msg) {
        try {
            if (entity != null && !TextUtils.isEmpty(mAgreementPath)) {
                PreferenceStore.putString2(C50PCAgreementActivity.this, "C50IMEI", entity.getPhone_clientid());
                ActivityStack.getInstance().finishActivity(Main6Activity.class);
                C50AgreementStatusActivity.launch(C50PCAgreementActivity.this, entity.getPhone_contract(), entity.getConfim_time());
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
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

    @Override
    public void onGetC50QrcodeContract(String agreementPath, String msg) {
        try {
            // Stored even when empty, so the image click and the bind callbacks see the failure
            // too.
            mAgreementPath = agreementPath;
            if (!TextUtils.isEmpty(agreementPath)) {
                mTvRefresh.setVisibility(View.GONE);
                // Full alpha plus the selected state act as the enabled state, because the
                // next-step click proceeds only while the button is selected.
                mTvNextStep.setAlpha(1.0f);
                mTvNextStep.setSelected(true);
                ImageUtil.loadUrlImageForActivity(C50PCAgreementActivity.this, agreementPath, mImgCommitment);
            } else {
                mTvNextStep.setAlpha(0.3f);
                mTvNextStep.setSelected(false);
                mTvRefresh.setVisibility(View.VISIBLE);
                showToast(msg);
            }
            disLoading();
        } catch (Exception e) {
            // If anything above throws, the UI falls back to the failed state, with refresh shown
            // and next step disabled.
            try {
                disLoading();
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvNextStep.setAlpha(0.3f);
                mTvNextStep.setSelected(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @OnClick({R.id.root_view, R.id.tv_refresh, R.id.img_commitment, R.id.tv_re_camera, R.id.tv_operation_steps, R.id.tv_next_step})
    public void onViewClick(View view) {
        // Drops rapid repeat taps before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.root_view:
                this.finish();
                break;
            case R.id.img_commitment:
                // The preview opens only once an agreement image exists.
                if (!TextUtils.isEmpty(mAgreementPath)) {
                    onImgResourcesClick();
                }
                break;
            case R.id.tv_refresh:
                // Retries with the same scanned code and hides the refresh link until the result
                // returns.
                mTvRefresh.setVisibility(View.GONE);
                showLoading(false);
                mC50Api.getQrcodeContract(mScanResult, this);
                break;
            case R.id.tv_re_camera:

                //安卓11特殊处理
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                    Logger2.log("isExternalStorageManager"+Environment.isExternalStorageManager());
                    if (Environment.isExternalStorageManager()) {
                        onCameraCommitment();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        C50PCAgreementActivity.this.startActivity(intent);
                    }
                }else{
                    onCameraCommitment();
                }
                break;
            case R.id.tv_operation_steps:
                break;
            case R.id.tv_next_step:
                // Selected is set only when mAgreementPath is non-empty, so the prefix check below
                // does not see an empty path.
                if (mTvNextStep.isSelected()) {
                    // A local path such as one from the picker is uploaded first, while a value
                    // starting with "http" goes straight to binding.
                    if (!mAgreementPath.startsWith("http")) {
                        showLoading(false);
                        new ServerApi(this).uploadFile("promise", mAgreementPath, new OnUploadFileListener() {
                            @Override
                            public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                                if (success) {
                                    // Replacing the local path with the uploaded URI means a later
                                    // retry skips the upload.
                                    mAgreementPath = uploadFileInfo.getUri();
                                    mC50Api.bindC6Device(mChildId, mScanResult, mUserInfo, mSchoolName, mAgreementPath, C50PCAgreementActivity.this);
                                } else {
                                    disLoading();
                                    showToast("承诺书上传失败，请重新选择");
                                }
                            }

                            @Override
                            public void onUploadProgress(long total, long curSize) {
                                // Example: total 200 and curSize 50 logs percent 25. The guard
                                // skips logging when more than total has been reported.
                                if (total >= curSize) {
                                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) total) * 100));
                                }
                            }
                        });
                    } else {
                        showLoading(false);
                        mC50Api.bindC6Device(mChildId, mScanResult, mUserInfo, mSchoolName, mAgreementPath, this);
                    }
                }
                break;

        }
    }

    private void onCameraCommitment() {
        // Requests the camera permission with request code 1, and the picker opens only if it is
        // granted.
        PermissionRequester.getInstance().requestPermissions(this, 1, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean status) {
                if (status) {
                    PictureSelectorHelper.getInstance().openPicker(C50PCAgreementActivity.this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first selected item is used.
                            LocalMedia media = result.get(0);
                            String compressPath = media.getRealPath();
                            // Falls back to getPath when no real path is available.
                            if (TextUtils.isEmpty(compressPath)) {
                                compressPath = media.getPath();
                            }

                            // On a failed compression nothing changes, so the previous agreement
                            // and button state remain.
                            LuBanCompressor.compressTo2048(C50PCAgreementActivity.this, compressPath, new OnLunBanLoadListener() {
                                @Override
                                public void onLunBanLoad(boolean success, File file) {
                                    if (success) {
                                        // The agreement is now a local file, so next step will
                                        // upload it before binding.
                                        mAgreementPath = file.getPath();
                                        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mAgreementPath);
                                        mImgCommitment.setImageBitmap(bitmap);
                                        mTvRefresh.setVisibility(View.GONE);
                                        mTvReCamera.setVisibility(View.VISIBLE);
                                        mTvNextStep.setAlpha(1.0f);
                                        mTvNextStep.setSelected(true);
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
        }, PermissionConstants.CAMERA);
    }

    /**
     * Opens a full-screen viewer of the current agreement, using the thumbnail as the source view.
     * The indicator, placeholder and save button are hidden.
     */
    private void onImgResourcesClick() {
        PopupHelper.PopupBuilder pop = new PopupHelper.PopupBuilder(this);
        com.lxj.xpopup.util.SmartGlideImageLoader loader = new com.lxj.xpopup.util.SmartGlideImageLoader();
        ImageViewerPopupView view = new CustomC50BigImagePopup(this);
        view.setSingleSrcView(mImgCommitment, mAgreementPath);
        view.setXPopupImageLoader(loader);
        view.isShowIndicator(false);
        view.isShowPlaceholder(false);
        view.isShowSaveButton(false);
        pop.asCustom(view).show();
    }


    /**
     * Writes the extras that initData reads back: the scan result under "originalPath" and the
     * school name under "typeName".
     */
    public static void launch(Context context, long mChildId, UserInfo mUserInfo, String mSchoolName, String mScanResult) {
        Intent intent = new Intent(context, C50PCAgreementActivity.class);
        intent.putExtra("CHILD_ID", mChildId);
        intent.putExtra("serializableBean", mUserInfo);
        intent.putExtra("originalPath", mScanResult);
        intent.putExtra("typeName", mSchoolName);
        context.startActivity(intent);
    }
}
