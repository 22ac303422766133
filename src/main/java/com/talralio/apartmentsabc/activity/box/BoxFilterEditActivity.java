/*
 * Shows the image whose path arrives in the box_picture_print_path extra in a CropImageView and
 * lets the user rotate, crop and undo. On save the crop is written to a new file, and its path
 * goes back to the caller under the same extra key. Any rotation or crop change enables the
 * restore control, and a reset disables it again. Save shows a loading dialog and hands the work
 * to the view; onCropImageComplete closes the dialog and finishes with the result. The crop view
 * is detached from ll_crop on pause and re-attached on resume.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

public class BoxFilterEditActivity extends MyActivity implements View.OnClickListener, CropImageView.OnCropImageCompleteListener, CropImageView.OnCropChangeListener {

    private LinearLayout ll_return;
    public CropImageView cropImageView;
    /**
     * Source image path; when the extra is missing it is null, no bitmap is set and restore does
     * nothing.
     */
    private String mPath;
    /**
     * Passed to reset; nothing in this class changes it from 0.
     */
    private int rotate = 0;
    private LinearLayout llContainer;
    private LinearLayout ll_crop;

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_filter_edit;
    }

    @Override
    public void initView() {
        llContainer = findViewById(R.id.ll_container);
        ll_crop = findViewById(R.id.ll_crop);

        cropImageView = findViewById(R.id.crop_image_view);
        ll_return = findViewById(R.id.ll_return);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .titleBar(llContainer)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void initData() {
        mPath = getIntent().getStringExtra("box_picture_print_path");
        if (mPath != null) {
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mPath);
            cropImageView.setImageBitmap(bitmap);
            // Restore starts disabled because nothing has changed yet.
            ll_return.setClickable(false);
        }

    }

    @Override
    public void initListener() {
        ll_return.setOnClickListener(this);
        findViewById(R.id.ll_rotate_right).setOnClickListener(this);
        findViewById(R.id.tv_filter_double).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        cropImageView.setOnCropChangeListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //还原
            case R.id.ll_return:
                if (mPath != null){
                    // Resets the view using rotate, then disables restore until the next rotation
                    // or crop change.
                    cropImageView.reset(rotate);
                    ll_return.setAlpha(0.2f);
                    ll_return.setClickable(false);
                }

                break;
            //向右旋转
            case R.id.ll_rotate_right:
                // Rotates by -90 degrees per tap and enables restore.
                cropImageView.rotateImage(-90);
                ll_return.setAlpha(1.0f);
                ll_return.setClickable(true);

                break;

            case R.id.tv_filter_double:
                onBackClick();
                break;

            case R.id.ll_save:
                // The loading dialog stays up until onCropImageComplete receives the result.
                showLoading(false);
                // Each save targets a new file created by FileUtils3.
                Uri outPutUri = Uri.fromFile(FileUtils3.createCropFile());
                cropImageView.saveCroppedImage(outPutUri);
                break;
        }
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        // Closes the dialog first, so it is dismissed even when the result, its uri or its path is
        // missing and no result is set.
        disLoading();
        if (result != null) {
            if (result.uri != null) {
                if (TextUtils.isEmpty(result.uri.getPath())) {
                    return;
                }

                Intent data = new Intent();
                data.putExtra("box_picture_print_path", result.uri.getPath());
                setResult(RESULT_OK, data);
                onBackClick();
            }
        }
    }

    @Override
    public void onCropChange() {
        // Any change to the crop frame makes restore available.
        ll_return.setAlpha(1.0f);
        ll_return.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the crop view's resources after the base teardown.
        cropImageView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches every child of ll_crop while the activity is in the background.
        ll_crop.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新挂载裁剪控件
        if (ll_crop != null && ll_crop.getVisibility() == View.VISIBLE) {
            if (null != cropImageView) {
                // removeAllViews detaches the crop view if ll_crop is its parent; addView throws
                // for a view that still has a parent.
                ll_crop.removeAllViews();
                ll_crop.addView(cropImageView);
            }
        }

    }
}
