/*
 * Shows an image file for cropping and, on confirm, saves the crop back to the path it was loaded
 * from. initData reads the path from the intent extra crop_file_path, decodes it into the
 * CropImageView and finishes at once if the path is empty. Rotating or moving the crop window
 * enables the restore button, and restore resets the view and disables it again. Confirm starts a
 * save whose completion callback posts a sticky EVENT_CROP_SUCCESS event and leaves the screen.
 * onPause and onResume detach and re-attach the crop view inside ll_crop.
 */
package com.talralio.apartmentsabc.activity.sticker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片裁剪
 */
public class StickerCropActivity extends MyActivity implements CropImageView.OnCropImageCompleteListener,
        View.OnClickListener, CropImageView.OnCropChangeListener {

    /**
     * 图片控件
     */
    private CropImageView cropImageView;

    /**
     * 图片路径
     */
    private String mPath;

    /**
     * 图片Bitmap
     */
    private Bitmap bitmap;

    /**
     * 图片文件
     */
    private File mFile;

    /**
     * 图片Uri
     */
    private Uri mUri;

    /**
     * 角度
     */
    private int rotate = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_sticker_crop;
    }

    @Override
    public void initView() {
        ll_crop = findViewById(R.id.ll_crop);
        cropImageView = findViewById(R.id.cropImageView);
        tv_return = findViewById(R.id.tv_return);
    }

    @Override
    public void initData() {
        // An empty or missing path ends the screen before any view state is touched, so mFile,
        // mUri and bitmap are only set for a real path.
        mPath = getIntent().getStringExtra("crop_file_path");
        if (TextUtils.isEmpty(mPath)) {
            finish();
            return;
        }
        mFile = new File(mPath);
        mUri = Uri.parse(mPath);
        ll_crop.setVisibility(View.VISIBLE);
        bitmap = ImageUtils.decodeBitmapFromPath(mPath);
        cropImageView.setImageBitmap(bitmap);
        // Restore starts disabled because nothing has been rotated or moved yet; onClick and
        // onCropChange enable it.
        tv_return.setClickable(false);
    }

    @Override
    public void initListener() {
        tv_return.setOnClickListener(this);
        findViewById(R.id.tv_img_rotate).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.img_sure).setOnClickListener(this);
        cropImageView.setOnCropChangeListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_img_rotate://裁剪旋转
                // Each tap rotates by a further -90 degrees and makes restore available again at
                // full opacity.
                cropImageView.rotateImage(-90);
                tv_return.setAlpha(1);
                tv_return.setClickable(true);
                return;
            case R.id.tv_return://裁剪还原
                if (mUri != null) {
                    // Resets the crop view with rotate, which starts at 0 and is not changed in
                    // this class, then dims restore to 0.2 alpha and disables it until the next
                    // change.
                    cropImageView.resetImage(rotate);
                    tv_return.setAlpha(0.2f);
                    tv_return.setClickable(false);
                }
                return;
            case R.id.img_sure://裁剪确定
                showLoading(true);
                Uri uri = Uri.fromFile(mFile);
                // The output Uri points at mFile, the same file the image was decoded from, so a
                // successful save replaces it; the outcome arrives in onCropImageComplete.
                cropImageView.saveCroppedImage(uri);
                return;
            case R.id.tv_back:
                onBackClick();
                return;
            default:
                break;
        }
    }

    private LinearLayout ll_crop;
    private TextView tv_return;

    @Override
    public void onCropImageComplete(CropResult result) {
        if (null != result) {
            // Only a result carrying a Uri with a non-empty path counts as success; a null result
            // or empty path leaves the screen as it is.
            if (result.uri != null && !TextUtils.isEmpty(result.uri.getPath())) {
                // The event is posted sticky, so EventBus keeps it and also delivers it to sticky
                // subscribers that register after this screen has closed.
                disLoading();
                //通知裁剪成功
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_CROP_SUCCESS", null));
                onBackClick();
            }
        }
    }


    @Override
    public void onCropChange() {
        tv_return.setAlpha(1);
        tv_return.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cropImageView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        ll_crop.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause empties ll_crop, so the crop view is re-added here, with removeAllViews first
        // because Android refuses to add a view that still has a parent; ll_crop is made visible
        // only by initData after a non-empty path.
        if (ll_crop != null && ll_crop.getVisibility() == View.VISIBLE && cropImageView != null) {
            ll_crop.removeAllViews();
            ll_crop.addView(cropImageView);
        }
    }
}
