/*
 * Bottom popup that previews an image at a path set by the caller and lets the user share it to
 * one of four platforms, save it to the gallery, or close. setSharePath has to be called before
 * the popup is shown: onShow decodes that path into the preview, and both share and save read it.
 * Sharing first compresses the image and then hands the compressed file to ShareUtil; success,
 * error, cancel, a failed compression and a thrown exception all end in shareSuccess, which hides
 * loading and dismisses. Saving re-encodes the image to a temporary JPEG, inserts it into
 * MediaStore, then deletes the temporary file.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ToastUtils;

public class CustomSharePrintContentPopup extends BaseBottomPopupView {

    private ImageView mImgPrintContent;

    private ImageView mImgQrCode;

    /**
     * Path of the source image; null until setSharePath is called.
     */
    private String mSharePath;

    public CustomSharePrintContentPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mImgPrintContent = (ImageView) findViewById(R.id.mImgPrintContent);
        mImgQrCode = (ImageView) findViewById(R.id.mImgQrCode);
        // All six clickable views go to onViewClick, which picks the action by view id.
        findViewById(R.id.layoutQQ).setOnClickListener(this::onViewClick);
        findViewById(R.id.layoutWx).setOnClickListener(this::onViewClick);
        findViewById(R.id.layoutDD).setOnClickListener(this::onViewClick);
        findViewById(R.id.layoutMoment).setOnClickListener(this::onViewClick);
        findViewById(R.id.mTvSave).setOnClickListener(this::onViewClick);
        findViewById(R.id.mImgClose).setOnClickListener(this::onViewClick);
    }


    public void onViewClick(View view) {
        // Clicks that ClickUtils.isFastClick reports are ignored before any action runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layoutWx:
                onShare2Other(Wechat.NAME);
                break;
            case R.id.layoutMoment:
                onShare2Other(WechatMoments.NAME);
                break;
            case R.id.layoutDD:
                onShare2Other(Dingding.NAME);
                break;
            case R.id.layoutQQ:
                onShare2Other(QQ.NAME);
                break;
            case R.id.mTvSave:
                savePic2Local();
                break;
            case R.id.mImgClose:
                dismiss();
                break;
            // Any other id does nothing.
            default:
        }
    }

    /**
     * 分享到其它平台
     */
    private void onShare2Other(String platName) {
        // An empty name returns before loading is shown, so no loading state is left open.
        if (TextUtils.isEmpty(platName)) {
            return;
        }
        try {
            // Loading is shown here and hidden again in shareSuccess, which every outcome below
            // reaches.
            showLoading(true);
            // Quality passed to compressToSize is 100 for most platforms and 10 for Dingding;
            // sharing to QQ passes 100, sharing to Dingding passes 10.
            int quality = 100;
            if (Dingding.NAME.equals(platName)) {
                quality = 10;
            }
            LuBanCompressor.compressToSize(getContext(), mSharePath, quality, new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean isSuccess, File file) {
                    if (isSuccess) {
                        // The compressed file is shared, not the original at mSharePath.
                        ShareUtil.shareLocalImage(platName, file.getPath(), new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform arg0, int arg1,
                                                   HashMap<String, Object> arg2) {
                                showToast("分享成功");
                                // The callbacks are in anonymous classes, so they close the popup
                                // through the static finishShare, passing the outer instance.
                                finishShare(CustomSharePrintContentPopup.this);
                            }

                            @Override
                            public void onError(Platform arg0, int arg1, Throwable arg2) {
                                arg2.printStackTrace();
                                Logger2.d("share daily failed: " + arg2.getMessage());
                                showToast("分享失败");
                                finishShare(CustomSharePrintContentPopup.this);
                            }

                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                                showToast("取消分享");
                                finishShare(CustomSharePrintContentPopup.this);
                            }
                        });
                    } else {
                        // A failed compression shows a toast and closes the popup just as a
                        // finished share does.
                        showToast("获取分享图片失败");
                        Logger2.d("压缩失败");
                        finishShare(CustomSharePrintContentPopup.this);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            // An exception thrown while compression is starting also closes the popup with loading
            // hidden, but no toast is shown on this path.
            shareSuccess();
        }
    }

    /**
     * Despite its name, runs for every outcome of a share: it hides loading, then dismisses.
     */
    private void shareSuccess() {
        disLoading();
        dismiss();
    }

    /**
     * 保存到本地
     */
    private void savePic2Local() {
        // Any stale copy of the temporary file is deleted first, so the write below starts from
        // nothing.
        File shareFile = FileUtils3.aiShareTempFile();
        if (shareFile.exists()) {
            shareFile.delete();
        }
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mSharePath);
        // Short-circuits: a null or recycled bitmap, or a failed write, skips the gallery steps,
        // so nothing is saved, no toast appears and the popup stays open.
        if (bitmap != null && !bitmap.isRecycled() && ImageUtils.saveBitmapToFile(bitmap, shareFile, Bitmap.CompressFormat.JPEG, true)) {
            //插入本地相册
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), BitmapFactory.decodeFile(shareFile.getAbsolutePath()), shareFile.getName(), null);
            //发送广播通知相册更新图片
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media scan is sent for the temporary file's Uri.
            Uri uri = Uri.fromFile(shareFile);
            intent.setData(uri);
            getContext().sendBroadcast(intent);

            ToastUtils.show("已保存到相册啦！");
            // The temporary file is deleted only after insertImage has decoded it from disk, so
            // only the gallery entry remains.
            if (shareFile.exists()) {
                shareFile.delete();
            }
            dismiss();
        }
    }

    /**
     * For example, a screen height of 2000 pixels gives a cap of 1800.
     */
    @Override
    public int getMaxHeight() {
        // The height cap is 0.9 times the value of XPopupUtils.getScreenHeight, truncated to an int.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .9f);
    }

    @Override
    public int getMaxWidth() {
        // The width cap is the full app width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_share_print;
    }

    /**
     * Stores the path as given; nothing here checks that the file exists.
     */
    public void setSharePath(String path) {
        mSharePath = path;
    }

    /**
     * Static so the anonymous share callbacks can close the popup through the instance they pass
     * in.
     */
    public static void finishShare(CustomSharePrintContentPopup popup) {
        popup.shareSuccess();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // A null or empty path leaves the preview blank; decode errors are caught and printed,
            // so the popup still shows.
            if (!TextUtils.isEmpty(mSharePath)) {
                mImgPrintContent.setImageBitmap(ImageUtils.decodeBitmapFromPath(mSharePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
