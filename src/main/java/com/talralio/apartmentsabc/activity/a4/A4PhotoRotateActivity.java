/*
 * Shows an image from a path passed in the launch intent and lets the user rotate, mirror and crop
 * it in a CropImageView, then reports the outcome as an "ACTION_A4_PHOTO_ROTATE" event bus entity
 * and finishes. initData reads the extras and starts an async bitmap load, and the rotation and
 * scale from the intent are applied once the bitmap arrives. The completion button stays dimmed
 * until a rotate, flip or crop change enables it. On completion, types 1 and 2 and cropped
 * sessions save a file asynchronously and post from onCropImageComplete, while an uncropped
 * session posts its degrees and scales at once.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.opencv.OpenCVUtils;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.TempFileUtils;

/**
 * 类名：打印照片旋转,调整角度
 */
public class A4PhotoRotateActivity extends BaseActivity implements CropImageView.OnCropChangeListener, CropImageView.OnCropImageCompleteListener {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;


    /**
     * Source image path. It is set to "" when the extra is null or empty, so it is not null after
     * initData.
     */
    private String mPath;
    /**
     * Set by any crop-window change and forced on in paper-print mode; decides whether completion
     * writes a cropped file or only posts the transform values.
     */
    private boolean isCrop; //是否裁剪
    @BindView(R.id.ll_crop)
    LinearLayout ll_crop;
    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;

    /**
     * Rotation in degrees from the intent, applied once after the bitmap loads; the rotate buttons
     * later turn the view but do not change this field.
     */
    private int rotate = 0;
    /**
     * Scale factors from the intent, 1 by default; the flip buttons toggle the view's value
     * between -1 (mirrored) and 1.
     */
    private float scaleX;
    private float scaleY;
    @BindView(R.id.lv_vertical_flip)
    LinearLayout mlvVerticalFlip;
    @BindView(R.id.lv_horizontal_flip)
    LinearLayout mlvHorizontalFlip;
    private Unbinder mUnbinder;
    boolean isPaperPrint; //是否是原纸编辑模式

    /**
     * Reopens an image with earlier transform values; for example, rotate 90 with scaleX -1 shows
     * it turned and mirrored. The paper-print flag is absent, so it reads as false.
     */
    public static void launch(Context context, int rotate, String photoPath, float scaleX, float scaleY, long type) {
        Intent intent = new Intent(context, A4PhotoRotateActivity.class);
        intent.putExtra("rotate", rotate);
        intent.putExtra("PHOTO_PRINT_PATH", photoPath);
        intent.putExtra("scaleX", scaleX);
        intent.putExtra("scaleY", scaleY);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * Launches without transform extras, so rotate reads as 0 and both scales as 1. With
     * isPaperPrint true the screen starts in crop mode, hides both flip buttons and shows a
     * binarized image.
     */
    public static void launch(Context context, String photoPath, boolean isPaperPrint, long type) {
        Intent intent = new Intent(context, A4PhotoRotateActivity.class);
        intent.putExtra("PHOTO_PRINT_PATH", photoPath);
        intent.putExtra("is_aperprint", isPaperPrint);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_rotate;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isPaperPrint = intent.getBooleanExtra("is_aperprint", false);
        // The "type" extra goes into mImgPath and is 0 when absent; values 1 and 2 make completion
        // save the crop over the source file.
        mImgPath = intent.getLongExtra("type", 0);
        if (isPaperPrint) {
            isCrop = true;
            mlvVerticalFlip.setVisibility(View.GONE);
            mlvHorizontalFlip.setVisibility(View.GONE);
        }
        mPath = intent.getStringExtra("PHOTO_PRINT_PATH");
        rotate = intent.getIntExtra("rotate", 0);
        scaleX = intent.getFloatExtra("scaleX", 1);
        scaleY = intent.getFloatExtra("scaleY", 1);
        // The image loads only for a non-empty path; otherwise nothing is shown and mPath becomes
        // "".
        if (!TextUtils.isEmpty(mPath)) {
            onDealImage();
        } else
            mPath = "";
    }


    /**
     * 处理图片
     */
    private void onDealImage() {
        // onResume reattaches cropImageView only while this panel is visible, so the panel is
        // shown before loading starts.
        ll_crop.setVisibility(View.VISIBLE);
        showLoading(true);
        // Loading is dismissed in the callback even when no usable bitmap arrives; a null or
        // recycled bitmap leaves the view empty.
        ImageUtil.getBitmapAsync(this, mPath, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                disLoading();
                if (bitmap != null && !bitmap.isRecycled()) {
                    cropImageView.setImageBitmap(isPaperPrint ? OpenCVUtils.adaptiveBinarizeDefault(bitmap) : bitmap);
                    Logger2.d("rotate = " + rotate + "，" + "scaleX = " + scaleX + "，scaleY = " + scaleY);
                    // The intent's rotation and scales are applied after the image is set, on top
                    // of the view's current state.
                    cropImageView.rotateImage(rotate);
                    cropImageView.setScaleX(scaleX);
                    cropImageView.setScaleY(scaleY);
                }
            }

        });
    }

    @Override
    public void initListener() {
        cropImageView.setOnCropChangeListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }


    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_color)
                .statusBarDarkFont(false)
                .titleBar(llContainer)
                .fitsSystemWindows(false)
                .init();

        // Completion starts disabled, at 30% opacity and not clickable, until the user changes
        // something.
        onCompleteStatusChange(false);
    }

    private void onCompleteStatusChange(boolean enable) {
        mTvComplete.setAlpha(enable ? 1.0f : 0.3f);
        mTvComplete.setClickable(enable);
    }


    /**
     * Holds the launch "type" value, not a path.
     */
    long mImgPath;

    @OnClick({R.id.back, R.id.lv_rotate_right, R.id.lv_rotate_left, R.id.lv_vertical_flip, R.id.lv_horizontal_flip, R.id.tv_complete})
    public void onAntiShakeClick(View v) {
        // Repeated fast taps on a view are dropped before any action runs.
        if (ClickUtils.isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.back:
                onBackClick();
                break;
            case R.id.lv_rotate_right:
                cropImageView.rotateImage(90);
                onCompleteStatusChange(true);
                break;
            case R.id.lv_rotate_left:
                cropImageView.rotateImage(-90);
                onCompleteStatusChange(true);
                break;
            case R.id.lv_vertical_flip:
                // Any value other than -1 becomes -1 and -1 becomes 1; an incoming scale of 0.5
                // therefore goes to -1 on the first tap and to 1 on the next.
                float fl = cropImageView.getScaleX();
                cropImageView.setScaleX(fl != -1.0f ? -1.0f : 1.0f);
                onCompleteStatusChange(true);
                break;
            case R.id.lv_horizontal_flip:
                float fl1 = cropImageView.getScaleY();
                cropImageView.setScaleY(fl1 != -1.0f ? -1.0f : 1.0f);
                onCompleteStatusChange(true);
                break;
            case R.id.tv_complete:
                showLoading(true);
                // The crop result for these types arrives in onCropImageComplete, which rewrites
                // the file at the same path.
                if (mImgPath == 1 || mImgPath == 2) { //这两种类型直接裁剪保存到原图路径
                    Uri uri1 = Uri.fromFile(new File(mPath));
                    cropImageView.saveCroppedImageAsync(uri1);
                } else {
                    if (isCrop) {
                        // Machine type 8 writes to a new temp file keyed by the current time,
                        // paper-print mode to a temp file keyed by the type, and any other case
                        // overwrites the source image.
                        final boolean machineType = AppHelper.getMachineType(this) == 8;
                        String filePath;
                        if (machineType) {
                            File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                            filePath = file.getPath();
                        } else if (isPaperPrint) {//原纸编辑模式
                            File file = TempFileUtils.createBoxFile(mImgPath);
                            filePath = file.getPath();
                        } else {
                            filePath = mPath;
                        }

                        Uri uri = Uri.fromFile(new File(filePath));
                        cropImageView.saveCroppedImageAsync(uri);
                    } else {
                        // Without a crop, no file is written: the view's total rotation and
                        // current scales are posted and the screen closes at once.
                        int rotatedateDegrees = cropImageView.getRotatedDegrees();
                        float scaleX = cropImageView.getScaleX();
                        float scaleY = cropImageView.getScaleY();
                        disLoading();
                        IEventBus.post(new EventBusEntity("ACTION_A4_PHOTO_ROTATE",
                                rotatedateDegrees, scaleX, scaleY));
                        finish();
                    }
                }

                break;
        }
    }

    @Override
    public void onCropChange() {
        // Any move of the crop window marks the session as cropped, so completion then saves a
        // file.
        isCrop = true;
        onCompleteStatusChange(true);

    }

    /**
     * For types 1 and 2 the saved file is reloaded, scaled by the view's scales when either is not
     * 1, rewritten as PNG, and only the path is posted. Other types post the path with the scales
     * and leave them to the receiver. finish runs after the try block even when it throws.
     */
    @Override
    public void onCropImageComplete(CropResult result) {
        // These early returns dismiss loading and close the screen without posting a result.
        if (result == null) {
            disLoading();
            finish();
            return;
        }
        try {
            if (result.uri == null || TextUtils.isEmpty(result.uri.getPath())) {
                disLoading();
                finish();
                return;
            }
            if (mImgPath == 1 || mImgPath == 2) {
                float scaleX = cropImageView.getScaleX();
                float scaleY = cropImageView.getScaleY();
                String path = result.uri.getPath();
                Bitmap source = ImageUtils.getBitmapFromPath(path); //获取路径下的bitmap
                if (scaleX != 1.0f || scaleY != 1.0f) {
                    source = ImageUtils.scaleBitmapWithRecycle(source, scaleX, scaleY, false);
                }
                ImageUtils.saveBitmapToPath(source, path, Bitmap.CompressFormat.PNG);
                EventBusEntity entity = new EventBusEntity("ACTION_A4_PHOTO_ROTATE", path);
                EventBus.getDefault().post(entity);
                disLoading();
            } else {
                disLoading();
                float scaleX = cropImageView.getScaleX();
                float scaleY = cropImageView.getScaleY();
                IEventBus.post(new EventBusEntity("ACTION_A4_PHOTO_ROTATE",
                        result.uri.getPath(), scaleX, scaleY));
            }

        } catch (Exception e) {
            // A failure while reading, scaling or rewriting is only logged; the screen still
            // finishes, and nothing is posted if the failure comes before the post.
            e.printStackTrace();
        }
        finish();
    }

    /**
     * The crop view is detached, cleared and released before unbinding, because unbind sets
     * cropImageView to null. Each stage is guarded separately so a failure still reaches
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            if (cropImageView != null) {
                cropImageView.setOnCropImageCompleteListener(null);
                cropImageView.clearImage();
                cropImageView.release();
            }
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The crop view leaves its container while paused and is added back in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ll_crop != null) {
            ll_crop.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ll_crop != null) {
            if (ll_crop.getVisibility() == View.VISIBLE && cropImageView != null) {
                // Views are removed before addView, because Android's addView throws if the child
                // already has a parent.
                ll_crop.removeAllViews();
                ll_crop.addView(cropImageView);
            }
        }
    }
}
