/*
 * Shows a preview of an image file given by path and offers it to other apps through the system
 * share chooser. initData reads the path, builds a FileProvider content Uri, shows the decoded
 * bitmap and, 500 ms later, opens the chooser on its own. The confirm button opens the chooser
 * again and the cancel button navigates back. On one fixed device brand and model, both routes
 * instead copy the bitmap into the MediaStore image collection and share that entry's Uri. That
 * Uri is kept in sharedImageUrl so later shares reuse it.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;

import java.io.File;

public class ImagePreviewShareActivity extends MyActivity {

    @BindView(R.id.share_bitmap_preview)
    ImageView share_bitmap_preview;

    @BindView(R.id.tv_preview_share_cancel)
    TextView tv_preview_share_cancel;

    @BindView(R.id.tv_preview_share_sure)
    TextView tv_preview_share_sure;

    /**
     * Absolute file path from the imgUrl extra; set once in initData and read later by the delayed
     * runnables through getPath.
     */
    private String path;
    /**
     * FileProvider content Uri for path; the generic route shares it directly.
     */
    private Uri uri;
    /**
     * MediaStore Uri string from the first successful insert on the device-specific route; it
     * stays null until then and is reused afterwards, so later shares do not insert the same image
     * into the gallery again.
     */
    private String sharedImageUrl;

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_share_preview;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra leaves path null, and new File(null) on the next line then throws
        // NullPointerException.
        path = intent.getStringExtra("imgUrl");

        // The authority must match a provider declared for the app; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        uri = FileProvider.getUriForFile(this, MyApplication.getAppInstance().getPackageName() + ".fileprovider", new File(path));
        if (uri != null) {
            GlideImageLoader.displayBitmap(this, ImageUtils.decodeBitmapFromPath(path), share_bitmap_preview);
        }

        // Device-specific route for one fixed brand and model: it shares a MediaStore entry rather
        // than the FileProvider Uri.
        if (Build.BRAND.equals("SMARTISAN") && Build.MODEL.equals("SM901")) {
            // Handler() binds to the Looper of the thread calling initData, so the runnable runs
            // on that thread after 500 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent shareIntent = new Intent();
                    // 系统的分享行为
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getUri(ImagePreviewShareActivity.this));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The file is decoded here for the check and again for insertImage when no
                    // cached Uri exists; a null decode skips sharing entirely.
                    if (ImageUtil.decodeBitmapFile(getPath(ImagePreviewShareActivity.this)) != null) {
                        // On the first share the inserted Uri string is stored, and a second share
                        // finds it non-empty and reuses it; insertImage returns null on failure,
                        // so no chooser appears then.
                        String insertedUrl = !TextUtils.isEmpty(sharedImageUrl) ? sharedImageUrl
                                : MediaStore.Images.Media.insertImage(getContentResolver(),
                                ImageUtil.decodeBitmapFile(getPath(ImagePreviewShareActivity.this)), null, null);
                        sharedImageUrl = insertedUrl;
                        if (!TextUtils.isEmpty(insertedUrl)) {
                            // Replaces the FileProvider stream put earlier with the MediaStore
                            // Uri.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(insertedUrl));
                            startActivity(Intent.createChooser(shareIntent, "图片分享"));
                        }
                    }

                }
            }, 500);
        } else {
            // Without a content Uri the generic route opens no chooser.
            if (uri != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, getUri(ImagePreviewShareActivity.this));
                        startActivity(Intent.createChooser(intent, "图片分享"));
                    }
                }, 500);
            }
        }
    }

    public static String getPath(ImagePreviewShareActivity shareActivity) {
        return shareActivity.path;
    }

    @Override
    public void initListener() {

    }

    /**
     * Cancel only runs back navigation; no state is cleared.
     */
    @OnClick(R.id.tv_preview_share_cancel)
    public void onCancelShare() {
        onBackPressed();
    }

    public static Uri getUri(ImagePreviewShareActivity shareActivity) {
        return shareActivity.uri;
    }

    /**
     * Confirm button, repeating initData's share logic: the device-specific route still waits 500
     * ms and reuses sharedImageUrl, while the generic route opens the chooser at once.
     */
    @OnClick(R.id.tv_preview_share_sure)
    public void onShareSure() {

        if (uri != null) {
            if (Build.BRAND.equals("SMARTISAN") && Build.MODEL.equals("SM901")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent shareIntent = new Intent();
                        // 系统的分享行为
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getUri(ImagePreviewShareActivity.this));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ImageUtil.decodeBitmapFile(getPath(ImagePreviewShareActivity.this)) != null) {
                            String insertedUrl = !TextUtils.isEmpty(sharedImageUrl) ? sharedImageUrl
                                    : MediaStore.Images.Media.insertImage(getContentResolver(),
                                    ImageUtil.decodeBitmapFile(getPath(ImagePreviewShareActivity.this)), null, null);
                            sharedImageUrl = insertedUrl;
                            if (!TextUtils.isEmpty(insertedUrl)) {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(insertedUrl));
                                startActivity(Intent.createChooser(shareIntent, "图片分享"));
                            }
                        }

                    }
                }, 500);
            } else {
                if (uri != null) {
                    Intent value = new Intent(Intent.ACTION_SEND);
                    value.setType("image/*");
                    value.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(value, "图片分享"));
                }
            }
        }
    }
}
