/*
 * Shows a photo from a local path in a crop view and, once cropped, opens the paper editing screen
 * with the result. It can also swap in a server-processed version of the image with handwriting
 * removed. That path first checks the user's "ocr_ai" allowance, then compresses the original,
 * uploads it, and requests the processed image, with each step's callback starting the next. The
 * activity keeps three bitmaps: the original (`bitmap`), the cached processed image
 * (`tempReceveryBitmap`), and a fresh copy of one of them that the crop view shows. `initView`
 * must set `filePath` before `initData` decodes it.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.box.pop.CleanMarkUseUpPop;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImage;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.dialog.CleanMarkDialog;
import com.baidu.netdisk.R;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.OpenCVLoader;

import unnamed.ClickUtils;
import unnamed.ToastHelper;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * A4扫描版裁剪
 */
public class A4P81CropActivity extends MyActivity implements CropImageView.OnCropImageCompleteListener, OnGetReceveryInfoListener, OnCommonListener {
    /**
     * Bound by ButterKnife in `initView`; it holds every bitmap the user sees and produces the
     * cropped file on confirm.
     */
    @BindView(R.id.iv_crop)
    CropImageView mCropImageView;
    private Unbinder mUnbinder;
    private ServerApi mApi;
    //初始的本地的图片路径
    private String filePath;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.ll_ok)
    LinearLayout mLlOk;
    /**
     * Set only when the processed image was written to disk; it stays null if saving fails.
     */
    private File mFileRecovery;//去笔迹后的图片文件
    private int reqType;
    //用于中间去笔迹
    @BindView(R.id.tv_clear_mark)
    TextView tvClearMark;
    @BindView(R.id.iv_clear_mark)
    ImageView ivClearMark;
    private CleanMarkDialog loadDialog;
    private Bitmap bitmap;
    private boolean isUserBamboo;
    private boolean isRotate;//是否旋转过图片
    private String mTaskType;
    private boolean isCamera;//是否是相机图片
    private String mTitle;
    /**
     * Cached processed image. Once set, it is reused on later toggles and rotations, so the server
     * is not asked again during this activity's life.
     */
    private Bitmap tempReceveryBitmap; //ocr返回的图片

    /**
     * Packs the arguments into extras whose keys `initView` reads back. "IsA4Print" is written
     * here, but this class never reads it.
     */
    public static void launch(Context context, String filePath, boolean isA4Print, boolean isUserBamboo, String taskType, boolean isCamera) {
        Intent intent = new Intent(context, A4P81CropActivity.class);
        intent.putExtra("box_copy_path", filePath);
        intent.putExtra("IsA4Print", isA4Print);
        intent.putExtra("IsUserBamboo", isUserBamboo);
        intent.putExtra("task_type", taskType);
        intent.putExtra("IS_CAMERA", isCamera);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_p8_crop1;
    }

    @Override
    public void initData() {
        // If OpenCV fails to load, nothing is decoded or shown, and the crop view stays empty.
        if (!OpenCVLoader.initDebug()) {
            // OpenCV 初始化失败
            showToast("OpenCV初始化失败");
            return;
        }
        // Uses `filePath`, so `initView` must have run first; if decoding returns null, the view
        // is left without an image.
        bitmap = ImageUtils.decodeBitmapFromPath(filePath);
        if (bitmap != null && !bitmap.isRecycled()) {
            //如果横向的，要旋转
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);
                isRotate = true;
            }
            //如果宽度超过4096,则缩放到4096
            if (bitmap.getWidth() > 4096) {
                int w = 4096;
                int h = (int) (bitmap.getHeight() * ((float) w / bitmap.getWidth()));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            // The crop view gets its own mutable copy, so `bitmap` stays available as the source
            // for later rotations and for restoring the original.
            Bitmap sourceLinkedList = bitmap.copy(bitmap.getConfig(), true);
            mCropImageView.setImageBitmap(sourceLinkedList);
            mCropImageView.setOnCropImageCompleteListener(this);
        }
    }

    @Override
    public void initListener() {
        // Records whether the image came from the camera or the gallery, using `isCamera`, which
        // `initView` sets from the intent.
        Map<String, Object> map = new HashMap<>();
        map.put("laiyuan", isCamera ? "相机" : "相册");
        EventTracker.getInstance().logEventWithMap("A4_试卷打印_图片裁剪", map);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        //设置title和背景
        ImmersionBar.with(this)
                .titleBar(rootView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.common_white)
                .fitsSystemWindows(false)
                .init();
        mApi = new ServerApi(this);
        EventBus.getDefault().register(this);
        getIntent().getStringExtra("box_copy_title");
        // Pushes the close button below the status bar, because the bar is drawn over the layout
        // rather than fitted around it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlClose.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mLlClose.setLayoutParams(layoutParams);
        filePath = getIntent().getStringExtra("box_copy_path");
        mTaskType = getIntent().getStringExtra("task_type");
        isUserBamboo = getIntent().getBooleanExtra("IsUserBamboo", false);
        isCamera = getIntent().getBooleanExtra("IS_CAMERA", false);
    }

    @Override
    public void onCropImageComplete(CropImage.CropResult result) {//result就是裁切完成得到的东西
        disLoading();
        // A null result, null URI or empty path counts as failure; success passes the cropped file
        // path on to the editor.
        if (result != null && result.uri != null && !TextUtils.isEmpty(result.uri.getPath())) {
            // Forwards the handwriting-removal toggle state, so the editor knows whether the
            // cropped image is the processed one.
            A4P81PaperEditActivity.launch(this, result.uri.getPath(), false, isUserBamboo, mTaskType, isCamera, tvClearMark.isSelected());
        } else {
            showToast("图片裁剪失败");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must balance the `register` call in `initView`; otherwise the bus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();


    }

    //EventBus的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity msg) {
        if (msg == null) return;
        switch (msg.getId()) {
            case "EVENT_TOP_REFRESH_MAIN": {
                break;
            }
        }
    }

    @OnClick({R.id.ll_close, R.id.ll_ok, R.id.tv_rotate_left, R.id.tv_clear_mark})
    public void onViewClick(View view) {
        // Repeated taps in quick succession are ignored, which keeps an upload or crop from being
        // started twice.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.ll_close: {
                finish();
                break;
            }
            case R.id.ll_ok: {//开始裁剪
                // The loading indicator shown here is dismissed in `onCropImageComplete`, whether
                // the crop succeeds or fails.
                showLoading(false);
                File file;
                // The output file name is built from the current time on one device type and from
                // a fixed id on all others.
                if (AppHelper.getDeviceType(A4P81CropActivity.this) == 8)
                    file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                else
                    file = TempFileUtils.createBoxFile(1L);
                // Runs asynchronously, and the outcome arrives in `onCropImageComplete`.
                mCropImageView.saveCroppedImage(Uri.fromFile(file));
                break;
            }
            case R.id.tv_rotate_left: {//旋转90度
                // Rotates whichever image is showing. The rotated bitmap replaces the stored one,
                // so later toggles show the turned image.
                if (tvClearMark.isSelected()) {//如果笔迹清除了,要旋转取到的结果
                    if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                        tempReceveryBitmap = ImageUtils.rotateBitmapInPlace(tempReceveryBitmap, 90);
                        Bitmap sourceLinkedList = tempReceveryBitmap.copy(tempReceveryBitmap.getConfig(), true);
                        mCropImageView.setImageBitmap(sourceLinkedList);
                    }
                } else {//如果笔迹没有清除,要旋转原图
                    // Reloads the original if it is missing or was recycled. This reload does not
                    // apply the landscape or 4096-width adjustments from `initData`.
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = ImageUtils.decodeBitmapFromPath(filePath);
                    }
                    if (bitmap != null) {
                        bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);
                        Bitmap sourceLinkedList = bitmap.copy(bitmap.getConfig(), true);
                        mCropImageView.setImageBitmap(sourceLinkedList);
                    } else {
                        showToast("图片加载失败");
                    }
                }
                break;
            }
            case R.id.tv_clear_mark: {//清除笔迹
                try {
                    // The network and login checks happen before the toggle changes, so a failed
                    // check leaves the button state unchanged.
                    if (!NetworkUtils.isNetworkAvailable(A4P81CropActivity.this)) {
                        ToastHelper.showToast(A4P81CropActivity.this, getResources().getString(R.string.msg_common_network_error));
                        return;
                    }
                    AnalyticsTracker.getInstance().onEvent(A4P81CropActivity.this, "A4_sjdy_qbj", "A4_试卷打印_去笔迹");
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    File imgFile = new File(filePath);
                    if (imgFile.exists()) {
                        // The toggle flips before any result exists; the callbacks later call
                        // `updateView(false)` if processing fails.
                        tvClearMark.setSelected(!tvClearMark.isSelected());
                        updateView(tvClearMark.isSelected());
                        if (tvClearMark.isSelected()) {
                            //去笔迹
                            if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                                Bitmap sourceLinkedList = tempReceveryBitmap.copy(tempReceveryBitmap.getConfig(), true);
                                mCropImageView.setImageBitmap(sourceLinkedList);
                                return;
                            }
                            if (imgFile.exists()) {
                                showCustomLoading();
                                // -1 is the default when no child id has been stored; the value is
                                // passed as is to the allowance query.
                                long userSelectChildId = PreferenceStore.getLong(A4P81CropActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                // The answer arrives in `onGetUserVipCallback`, which continues or
                                // stops the handwriting-removal chain.
                                mApi.getUserVipByTypes(userSelectChildId, "ocr_ai", this);
                            }
                        } else {
                            //取消笔迹
                            Bitmap sourceLinkedList;
                            // Turning the toggle off shows the original again, decoding and
                            // straightening it if the stored bitmap is gone. If that also fails,
                            // null is passed to the view.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                sourceLinkedList = bitmap.copy(bitmap.getConfig(), true);
                            } else {
                                bitmap = ImageUtils.decodeBitmapFromPath(filePath);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    //如果横向的，要旋转
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);
                                        isRotate = true;
                                    }
                                    sourceLinkedList = bitmap.copy(bitmap.getConfig(), true);
                                } else {
                                    sourceLinkedList = null;
                                }
                            }
                            mCropImageView.setImageBitmap(sourceLinkedList);
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取用户会员信息的的回调
     *
     * @param userVipInfoBean
     * @param errorMsg
     */
    @Override
    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String errorMsg) {
        // Only the first ability in the list is checked; a null or empty list is treated like an
        // error response.
        if (userVipInfoBean != null && userVipInfoBean.getAbilities() != null && !userVipInfoBean.getAbilities().isEmpty()) {
            if (userVipInfoBean.getAbilities().get(0).isCan_use()) {
                // Compresses the untouched original at `filePath`, not the rotated bitmap, and
                // then uploads the result.
                LuBanCompressor.compressTo2048(A4P81CropActivity.this, filePath, new OnLunBanLoadListener() {
                    @Override
                    public void onLunBanLoad(boolean isSuccess, File outFile) {
                        if (outFile != null && !TextUtils.isEmpty(outFile.getPath())) {
                            uploadOSSFile(outFile.getPath());
                        } else {
                            // When compression yields no file, the toggle is reset and the dialog
                            // is closed, so the UI does not stay in a busy state.
                            updateViewState(A4P81CropActivity.this, false);
                            hideLoadingDialog(A4P81CropActivity.this);
                        }
                    }
                });
            } else {
                // When the allowance is used up, the toggle is reset and a popup shows the total
                // number of uses.
                updateView(false);
                disMyLoading();
                PopupHelper.showPopup(A4P81CropActivity.this, new CleanMarkUseUpPop(A4P81CropActivity.this, userVipInfoBean.getAbilities().get(0).getTotal_times(), userVipInfoBean.getIs_super_vip(), new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(int data) {
                        // The membership sheet opens only for users who are not super VIPs; for
                        // super VIPs the click does nothing else.
                        if (userVipInfoBean.getIs_super_vip() != 1) {//不是超级会员
                            PrinterHelper.getInstance().openVipSheet(A4P81CropActivity.this);
                        }
                    }
                }));
            }
        } else {
            updateView(false);
            disMyLoading();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(errorMsg);
            }
        }
    }

    /**
     * 去笔迹接口的回调
     */
    @Override
    public void OnGetReceveryInfoSuccess(int type, ReceveryFileBean recoveryBean, String err) {
        disMyLoading();
        if (type == 1 && recoveryBean != null) {
            // The processed image comes back as base64 text inside the response bean.
            Bitmap bitmap = ImageUtil.decodeBase64Bitmap(recoveryBean.getReturn_image_data());
            // Decoding may finish after the activity has closed; returning here avoids touching
            // views that are gone.
            if (isDestroyed()) return;
            if (bitmap != null && !bitmap.isRecycled()) {
                tempReceveryBitmap = bitmap;
                if (!tempReceveryBitmap.isRecycled()) {
                    //去掉笔迹的图片，生成文件
                    File file = FileUtils3.pictureRecoveryOriginalFile();
                    // A save failure is silent: the image is still shown, and only `mFileRecovery`
                    // stays unset.
                    boolean isSaveSuccess = ImageUtils.saveBitmapToFile(tempReceveryBitmap, file, Bitmap.CompressFormat.JPEG, false);
                    if (isSaveSuccess) {
                        mFileRecovery = file;
                    }
                }
                Bitmap sourceLinkedList = tempReceveryBitmap.copy(bitmap.getConfig(), true);
                mCropImageView.setImageBitmap(sourceLinkedList);
            } else {
                // An image that fails to decode or a non-success `type` turns the toggle back off,
                // but the crop view keeps its current image.
                updateView(false);
            }
        } else {
            updateView(false);
            if (!TextUtils.isEmpty(err)) {
                ToastUtils.show(err);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    private void uploadOSSFile(String filePath) {
        // Called after compression; the returned URI is what the handwriting-removal request
        // needs.
        mApi.uploadFile("one_restore", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo info) {
                // Even if the activity is gone, the dialog is still closed, and the chain stops
                // here.
                if (isDestroyed()) {
                    hideLoadingDialog(A4P81CropActivity.this);
                    return;
                }
                if (success && info != null && !TextUtils.isEmpty(info.getUri())) {
                    //上传图片完成后去笔迹
                    EventTracker.getInstance().logEvent("A4_试卷打印_去笔迹");
                    // Next step of the chain; the result is delivered to
                    // `OnGetReceveryInfoSuccess`.
                    getApi(A4P81CropActivity.this).getReceveryInfo(info.getUri(), A4P81CropActivity.this);
                } else {
                    updateViewState(A4P81CropActivity.this, false);
                    hideLoadingDialog(A4P81CropActivity.this);
                    A4P81CropActivity.this.showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Progress is only logged. For example, total=200 and curSize=50 give (50/200)*100
                // = 25 percent.
                if (total >= curSize) {
                    int percent = (int) ((float) curSize / (float) total * 100);
                    Logger2.debug("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                }
            }
        });
    }

    /**
     * 去笔迹图片多次点击的dialog
     */
    private void showCustomLoading() {
        // One dialog is created lazily and reused, and the `isShow` check stops it from being
        // shown twice.
        if (loadDialog == null) {
            loadDialog = new CleanMarkDialog(this);
        }
        if (!loadDialog.isShow()) {
            PopupHelper.showDialog(this, loadDialog, false);
        }
    }

    private void disMyLoading() {
        if (loadDialog != null && loadDialog.isShow()) {
            loadDialog.dismiss();
        }
    }

    /**
     * 隐藏loading弹窗
     *
     * @param activity
     */
    public static void hideLoadingDialog(A4P81CropActivity activity) {
        activity.disMyLoading();
    }

    /**
     * 状态修改
     *
     * @param isSelect
     */
    public static void updateViewState(A4P81CropActivity activity, boolean isSelect) {
        activity.updateView(isSelect);
    }

    /**
     * @param activity
     * @return
     */
    public static ServerApi getApi(A4P81CropActivity activity) {
        return activity.mApi;
    }

    /**
     * @param isSelect
     */
    private void updateView(boolean isSelect) {
        tvClearMark.setSelected(isSelect);
        tvClearMark.setTextColor(getResources().getColor(isSelect ? R.color.common_main_green : R.color.white));
        tvClearMark.setText(isSelect ? "取消去笔迹" : "去笔迹");
        ivClearMark.setImageResource(isSelect ? R.drawable.ic_a4_p8_clear_green : R.drawable.ic_a4_p8_clear_white);
    }

    /**
     * 上传图片到OSS
     *
     * @param a4P81CropActivity
     * @param filePath
     */
    public static void startOssUpload(A4P81CropActivity a4P81CropActivity, String filePath) {
        // Starts the upload step of the chain directly, without the allowance check or
        // compression.
        a4P81CropActivity.uploadOSSFile(filePath);
    }

}
