/*
 * Shows the image named by the "crop_file_path" extra in a crop view and lets the user pick a
 * three- or five-segment cut. On confirm it saves the crop to a new temp file and opens
 * StickerActivity with that file's path. initView fills the view fields that initData,
 * initListener and every later method read, so it has to run first. Saving is asynchronous: the OK
 * click shows a loading state, and the crop view reports back through onCropImageComplete, which
 * clears it. At start the default cut count and the tip dialog depend on the current printer
 * device and a preference flag kept for each device.
 */
package com.talralio.apartmentsabc.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.office.dialog.CutTipDialog;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.baidu.ocr.ui.R;

import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * <pre>
 *     desc   : 裁剪
 * </pre>
 */
public class OfficeCutActivity extends MyActivity implements View.OnClickListener,
        CropImageView.OnCropImageCompleteListener {

    private LinearLayout ll_lines;
    private LinearLayout ll_number;
    private CropImageView cropImageView;
    /**
     * Image file to crop, read once in initData; if it is null or empty, the crop view gets no
     * image and the overlay keeps its layout size.
     */
    private String path;
    private LinearLayout llCrop;
    private TextView tvThree, tvFive;
    /**
     * The eight extra guide-line views that appear only in five-segment mode; setCutNum hides or
     * shows all of them together.
     */
    private View[] goneViews;

    @Override
    public int setLayoutId() {
        return R.layout.office_activity_crop;
    }

    @Override
    public void initView() {
        ll_lines = (LinearLayout) findViewById(R.id.ll_lines);
        ll_number = (LinearLayout) findViewById(R.id.ll_number);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        llCrop = (LinearLayout) findViewById(R.id.llCrop);
        tvThree = (TextView) findViewById(R.id.tv_three);
        tvFive = (TextView) findViewById(R.id.tv_five);
        goneViews = new View[]{
                findViewById(R.id.lineLeft1),
                findViewById(R.id.lineLeft2),
                findViewById(R.id.lineLeft3),
                findViewById(R.id.lineRight1),
                findViewById(R.id.lineRight2),
                findViewById(R.id.lineRight3),
                findViewById(R.id.lineTop),
                findViewById(R.id.lineBottom),
        };
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("crop_file_path");
        loadBitmap();
        showTipDialog();
    }

    @Override
    public void initListener() {
        tvThree.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        findViewById(R.id.tvOK).setOnClickListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    /**
     * Puts the bitmap into the crop view and sizes the guide-line overlay to the image's aspect
     * ratio at a 324dp reference width, so the lines sit over the image. It returns silently on an
     * empty path or on a null or recycled bitmap, and then no layout params change.
     */
    private void loadBitmap() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        float maxWidth = getResources().getDimension(R.dimen._324dp);
        RelativeLayout.LayoutParams layoutParamsCrop = (RelativeLayout.LayoutParams) ll_lines.getLayoutParams();
        layoutParamsCrop.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The math stays in float until the cast, so the ratio is not cut short by integer
        // division: if 324dp is 972px and the bitmap is 1000x500, the height is 972*500/1000 =
        // 486px.
        layoutParamsCrop.height = (int) (maxWidth * bitmap.getHeight() / bitmap.getWidth());
        ll_lines.setLayoutParams(layoutParamsCrop);
        int width = (int) getResources().getDimension(R.dimen._26dp);
        // The number strip is 20dp taller than the line area and has a fixed 26dp width; in the
        // 486px example, with 20dp as 60px, it gets 546px.
        int height = layoutParamsCrop.height + (int) getResources().getDimension(R.dimen._20dp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_number.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ll_number.setLayoutParams(layoutParams);
    }

    /**
     * Gives the chosen option the checked drawable and the other option the normal one. true hides
     * the extra lines for three segments; false shows them for five.
     */
    private void setCutNum(boolean numThree) {
        Drawable drawableSelect = getResources().getDrawable(R.drawable.ic_select_checked_office_theme);
        Drawable drawableNormal = getResources().getDrawable(R.drawable.ic_select_normal_cut);
        tvThree.setCompoundDrawablesWithIntrinsicBounds(numThree ? drawableSelect : drawableNormal, null, null, null);
        tvFive.setCompoundDrawablesWithIntrinsicBounds(numThree ? drawableNormal : drawableSelect, null, null, null);
        for (View child : goneViews) {
            child.setVisibility(numThree ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_three:
                setCutNum(true);
                break;
            case R.id.tv_five:
                setCutNum(false);
                break;
            case R.id.tvOK:
                showLoading(true);
                // The crop is written to a new temp file. The result arrives later in
                // onCropImageComplete, not in this method.
                Uri uri = Uri.fromFile(TempFileUtils.createStFile());
                cropImageView.saveCroppedImage(uri);
                break;
        }
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        // Loading is cleared before any early return, so a failed save does not leave the loading
        // state on screen.
        disLoading();
        if (result == null) {
            return;
        }
        Uri uri = result.uri;
        // A null result, or a URI without a path, ends here with no message, and the user stays on
        // this screen.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra("sticker_input_image", result.uri.getPath());
        intent.putExtra("show_time_sticker", false);
        intent.putExtra("SHOW_BACK_HOME", true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, because a dialog that is still showing
        // when its activity is destroyed leaks its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // cropImageView is null only if initView never ran.
        if (cropImageView != null) {
            cropImageView.release();
        }
    }

    /**
     * Tip dialog, created on first need and then reused; it is dismissed in onDestroy.
     */
    private CutTipDialog dialog;

    /**
     * Runs only when a current device is known and that device's flag is still true; the flag is
     * keyed by the device name and reads as true when unset. If either check fails, the method
     * changes nothing, and the layout's default cut selection stays.
     */
    private void showTipDialog() {
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        if (devInfo == null) {
            return;
        }
        if (PreferenceStore.getBoolean(OfficeCutActivity.this,
                SPKey.OFFICE_SHOW_CUT.getKey(devInfo.getName()), true)) {
            // These device models start with the three-segment cut selected
            boolean numThree = PrintManager2.getInstance().isThreeCutModel(devInfo)
                    || PrintManager2.getInstance().isThreeCutSeries(devInfo)
                    || PrintManager2.getInstance().isThreeCutType(devInfo)
                    || PrintManager2.getInstance().isThreeCutVariant(devInfo);
            setCutNum(numThree);
        } else {
            return;
        }
        if (dialog == null) {
            dialog = new CutTipDialog(this);
        }
        // The dialog is rebound on every call so a reused dialog shows the current device.
        dialog.bindDevInfo(devInfo);
        // The isShowing check stops show from being called on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
