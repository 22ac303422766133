/*
 * Shows one question image, loaded from the "img_url" extra into a zoomable view, and offers
 * download to the gallery, sticker editing and printing. Each action turns the drawable currently
 * displayed into a bitmap, so it works only once the image has loaded. Printing runs the printer
 * readiness check and may show a machine-switch popup, and an OK result for request 10001 returns
 * through onActivityResult. print() saves the bitmap to a preview file and opens
 * QuestionEditActivity with a crop width share derived from the image's height-to-width ratio.
 */
package com.talralio.apartmentsabc.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import unnamed.Logger2;
import unnamed.PopupBuilder;

public class QuestionPreviewActivity extends MyActivity implements View.OnClickListener {

    private ZoomImageView iv_src;
    private FrameLayout frame;
    /**
     * Is -1 when the extra is missing, and the downloaded file is then named question_-1.jpg.
     */
    private int question_id;

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_preview;
    }

    @Override
    public void initView() {
        iv_src = findViewById(R.id.iv_src);
        frame = findViewById(R.id.frame);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(frame)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        findViewById(R.id.tv_sticker).setOnClickListener(this);
        findViewById(R.id.ll_print).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            question_id = intent.getIntExtra("question_id", -1);
            String url = intent.getStringExtra("img_url");
            // With no url nothing is loaded, so download, sticker and print taps return before
            // doing anything.
            if (!TextUtils.isEmpty(url)) {
                ImageUtil.loadUrlImageForActivity(this, url, iv_src);
            }
        }
    }

    /**
     * Every action except back needs the loaded drawable. Until the image loads, these taps
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            onBackClick();
            return;
        }
        Drawable drawable = iv_src.getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        switch (id) {
            case R.id.iv_left:
                onBackClick();
                break;
            case R.id.tv_download:
                // The file name comes from the question id; for example, id 42 gives
                // question_42.jpg.
                String dName = String.format("question_%s.jpg", question_id);
                File df = FileUtils3.getDownloadedFile(dName);
                if (ImageUtils.saveBitmapToFile(bitmap, df, Bitmap.CompressFormat.JPEG, false)) {
                    showToast(df.getPath());
                    // Only after the file is saved, a decoded copy is inserted into MediaStore and
                    // a media-scan broadcast is sent for the file, so that the gallery can list
                    // it.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            BitmapFactory.decodeFile(df.getAbsolutePath()), df.getName(), null);
                /* 通知媒体库扫描该文件 */
                    Intent imageIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri imageUri = Uri.fromFile(df);
                    imageIntent.setData(imageUri);
                    this.sendBroadcast(imageIntent);
                }
                break;
            case R.id.tv_sticker:
                // The bitmap is saved to the sticker image file, and that path is handed to
                // StickerActivity as "sticker_input_image".
                File sFile = FileUtils3.stickerImageFile();
                if (ImageUtils.saveBitmapToFile(bitmap, sFile, Bitmap.CompressFormat.JPEG, false)) {
                    Intent intent = new Intent(this, StickerActivity.class);
                    intent.putExtra("sticker_input_image", sFile.getPath());
                    startActivity(intent);
                }
                break;
            case R.id.ll_print:
                if (!PrintManager2.getInstance().checkPrintReady(this)) return;
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    // The printer's machine type 3 is passed to the popup as 100, and any other
                    // value as 102. The popup cannot be cancelled.
                    int type = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this)
                            .setCancelable(Boolean.valueOf(false))
                            .attach(popup)
                            .show();
                } else {
                    print();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // The same choice as the print tap: the popup appears again if printing is still
            // allowed, and otherwise print() runs.
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int type = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.valueOf(false))
                        .attach(popup)
                        .show();
            } else {
                print();
            }
        }
    }

    private void print() {
        // The drawable is read again, so print() uses whatever the view shows at the moment it
        // runs.
        Drawable drawable = iv_src.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Ratios up to 2 keep a width share of 1. Between 2 and 3 the share falls
                // linearly, not below 0.16667, e.g. a ratio of 2.5 gives 0.5. Above 3 the share
                // is fixed at 0.16667.
                float scale = (float) height / width;
                float widthScale = 1;//约定宽度占比
                if (!(scale <= 2)) {
                    if (scale <= 3) {
                        widthScale = Math.max(1 - (scale - 2), 0.16667f);
                    } else {
                        widthScale = 0.16667f;
                    }
                }
                // The bitmap is written to the preview file, and QuestionEditActivity opens only
                // if that save succeeds.
                File cacheDir = FileUtils3.previewImageFile();
                if (ImageUtils.saveBitmapToFile(bitmap, cacheDir, Bitmap.CompressFormat.JPEG, false)) {
                    Logger2.log("widthScale:"+widthScale);
                    Intent lIntent = new Intent(this, QuestionEditActivity.class);
                    lIntent.putExtra("img_url", cacheDir.getPath());
                    // The share is sent as "question_crop_scale"; for example, a 1000x2800 image
                    // has a ratio of 2.8, which gives 1 - 0.8 = 0.2.
                    lIntent.putExtra("question_crop_scale", widthScale);
                    startActivity(lIntent);
                }
            }
        }
    }
}
