/*
 * Loads the image named by the crop_file_path extra into a CropImageView, where the user can
 * rotate and crop it. The title-bar right button writes the crop to FileUtils3.shotCropFile().
 * When the crop view reports completion, the cropped file's path goes to QuestionEditActivity
 * under the same crop_file_path extra. The decoded bitmap is kept in a field so onResume can put
 * it back into the view after onPause and onStop have detached and cleared it. onDestroy recycles
 * that bitmap at the end.
 */
package com.talralio.apartmentsabc.views.wrongtopic.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;

/**
 * 剪切
 */
public class QuestionCropActivity extends MyActivity implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {
    private CropImageView cropImageView;
    private LinearLayout llContent;
    /**
     * Decoded source image, kept so onResume can reload the crop view after onStop has cleared it;
     * recycled in onDestroy.
     */
    private Bitmap cropBitmap;

    @Override
    public int setLayoutId() {
        return R.layout.crop_layout;
    }

    @Override
    public void initData() {
        showLoading(true);
        String cropFilePath = getIntent().getStringExtra("crop_file_path");
        cropBitmap = ImageUtils.decodeBitmapFromPath(cropFilePath);
        // cropImageView is null-checked because only initView assigns it.
        if (cropBitmap != null && cropImageView != null) {
            // The view is given a separate mutable copy, so the view's image and cropBitmap are
            // different bitmaps.
            cropImageView.setImageBitmap(cropBitmap.copy(cropBitmap.getConfig(), true));
        }
        disLoading();
    }

    @Override
    public void initListener() {
        findViewById(R.id.titlebar_right_tv).setOnClickListener(this);
        findViewById(R.id.ll_rotate).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void initView() {
        cropImageView = findViewById(R.id.crop_image_view);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cropImageView != null) {
            cropImageView.clearImage();
        }
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropImageView.setImageBitmap(cropBitmap);
        }
        if (cropImageView != null) {
            // The crop view is removed and added back to llContent, because onPause and
            // onCropImageComplete take it out of the container.
            llContent.removeAllViews();
            llContent.addView(cropImageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        llContent.removeAllViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (cropImageView != null) {
                cropImageView.clearImage();
                cropImageView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.titlebar_right_tv:
                // The saved result comes back through onCropImageComplete, the listener registered
                // in initListener.
                Uri cropUri = Uri.fromFile(FileUtils3.shotCropFile());
                cropImageView.saveCroppedImage(cropUri);
                break;
            case R.id.ll_rotate:
                cropImageView.rotateImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        // A null result, a missing URI or an empty path returns here and the screen stays open.
        if (result == null || result.uri == null || TextUtils.isEmpty(result.uri.getPath())) {
            return;
        }
        Uri croppedUri = result.uri;
        if (!TextUtils.isEmpty(croppedUri.getPath())) {
            Intent intent = new Intent(this, QuestionEditActivity.class);
            intent.putExtra("crop_file_path", croppedUri.getPath());
            startActivity(intent);
            // The crop view leaves the container once the editor is started; onResume adds it back
            // if the user returns.
            llContent.removeAllViews();
        }
    }

}
