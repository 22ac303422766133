/*
 * Shows a local image in a crop view and, on confirm, crops it into a new file and returns a
 * result to the caller. initView reads a title and an image path from intent extras, decodes the
 * image, and turns landscape images 90 degrees. It then registers the activity as the crop
 * completion listener. The OK button shows loading, creates an output file and starts cropToUri.
 * onCropImageComplete then dismisses loading and, on success, finishes with result code 1004. Both
 * the file choice and the result value branch on machine type 8, so the two branches must change
 * together.
 */
package com.talralio.apartmentsabc.activity.box;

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

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageHelper;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

import java.io.File;

import unnamed.ClickUtils;
import unnamed.TempFileUtils;

public class A4CopyCropActivity extends MyActivity implements CropImageView.OnCropImageCompleteListener {

    @BindView(R.id.head_view)
    HomeHeaderView mHeadView;
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.ll_ok)
    LinearLayout mLlOk;
    private Unbinder mUnbinder;
    /**
     * Set only when initView rotated the decoded bitmap; returned to the caller as
     * extra_result_rotate.
     */
    private boolean isRotate;

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_copy_crop;
    }

    @Override
    public void initView() {
        // Binding must happen before any bound field is used below; the Unbinder it returns is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("box_copy_title");
        String localPath = getIntent().getStringExtra("box_copy_path");
        mHeadView.setTitle(title);
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localPath);
        // Only strictly landscape images are turned: 4000x3000 becomes 3000x4000, while square and
        // portrait images stay as decoded.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);
            isRotate = true;
        }
        mCropImageView.setImageBitmap(bitmap);
        // Registered after the image is set; cropping starts only from the OK button, which
        // reports back through onCropImageComplete.
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCropImageComplete(CropImageHelper.Result result) {
        // Success needs a non-null result, a URI and a non-empty path; otherwise only loading is
        // dismissed and the screen stays open.
        if (result != null && result.uri != null && !TextUtils.isEmpty(result.uri.getPath())) {
            Intent intent = new Intent();
            if (AppHelper.getMachineType(this) == 8) {
                // Takes the file name up to its first dot as a long, so "1712345.jpg" gives
                // 1712345; a name that is not numeric before the dot makes parseLong throw.
                intent.putExtra("extra_result_items", Long.parseLong(new File(result.uri.getPath()).getName().split("\\.")[0]));
            } else {
                // For other machine types the value is the fixed 1, the same number passed to
                // createBoxFile in onViewClick.
                intent.putExtra("extra_result_items", 1);
            }
            intent.putExtra("extra_result_rotate",isRotate);
            disLoading();
            setResult(1004, intent);
            finish();
        } else {
            disLoading();
        }
    }
    @OnClick({R.id.ll_close, R.id.ll_ok})
    public void onViewClick(View view) {
        // Clicks that ClickUtils.isFastClick flags are ignored, on top of the debouncing in the
        // generated binding.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_ok:
                // Loading shown here is dismissed in both branches of onCropImageComplete.
                showLoading(false);
                File file;
                if (AppHelper.getMachineType(this) == 8) {
                    // On machine type 8 the current time in milliseconds is the file's id, so each
                    // crop gets its own file.
                    file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                } else {
                    // Other machine types always pass 1L here.
                    file = TempFileUtils.createBoxFile(1L);
                }
                // crops into the given file; the result arrives in onCropImageComplete
                mCropImageView.cropToUri(Uri.fromFile(file));
                break;
        }
    }
}
