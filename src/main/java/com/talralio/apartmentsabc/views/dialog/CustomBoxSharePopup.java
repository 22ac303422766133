/*
 * Shows a bottom sheet with the device ID as a text label and as a QR code. The user can share a
 * JPEG capture of the QR image through ShareUtil to Wechat, QQ or Dingding, or save it to the
 * system gallery. onCreate binds the views, sets the label and starts building the QR code in the
 * background. The share and save paths both rewrite the same temp file from FileUtils3.boxTempFile
 * before using it. The popup is also the PlatformActionListener for each share, so the share
 * results arrive back here as toasts, and only a completed share closes it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.File;
import java.util.HashMap;

import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;

public class CustomBoxSharePopup extends BottomPopupView implements PlatformActionListener {

    private Unbinder unbinder;
    /**
     * Set only in the constructor and read in onCreate, both for the label text and as the content
     * of the QR code.
     */
    private String mDeviceId;

    /**
     * Shows the QR bitmap and is also the view captured for sharing and saving, so whatever it
     * draws at click time is what gets exported.
     */
    @BindView(R.id.img_hint)
    ImageView mImgHint;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;

    public CustomBoxSharePopup(@NonNull Context context, String deviceName, String deviceId) {
        super(context);
        mDeviceId = deviceId;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_box_layout;
    }

    @OnClick({R.id.tv_cancel, R.id.btn_share_wx, R.id.btn_share_qq, R.id.btn_share_dingding, R.id.btn_save_local})
    public void onClick(View view) {
        // Repeated taps that ClickUtils counts as too fast are dropped, so one tap cannot start
        // two shares or two saves.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.btn_share_wx:
                onShare2Other(Wechat.NAME);
                break;
            case R.id.btn_share_qq:
                onShare2Other(QQ.NAME);
                break;
            case R.id.btn_share_dingding:
                onShare2Other(Dingding.NAME);
                break;
            case R.id.btn_save_local:
                savePic2Local();
                break;
        }
    }

    private void onShare2Other(String type) {
        // Nothing is written or shared until the permission callback reports true. On false the
        // popup simply stays open.
        PermissionRequester.getInstance().requestPermission(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    //可以分享
                    File cacheBitmap = FileUtils3.boxTempFile();
                    // Any earlier capture is deleted first, so after a successful save the file
                    // holds only this capture.
                    if (cacheBitmap.exists()) {
                        cacheBitmap.delete();
                    }
                    Bitmap bitmap = ImageUtils.captureView(mImgHint);
                    // The share starts only if the JPEG was written. Its result comes back through
                    // onComplete, onCancel or onError on this popup.
                    if (ImageUtils.saveBitmapToFile(bitmap, cacheBitmap, Bitmap.CompressFormat.JPEG, true)) {
                        //把截屏画面分享出去
                        ShareUtil.shareImageFile(type, cacheBitmap.getPath(), CustomBoxSharePopup.this);
                    }
                }
            }
        });
    }

    /**
     * Unlike sharing, no permission is requested here. The popup is dismissed whether or not the
     * save succeeded.
     */
    private void savePic2Local() {
        File cacheBitmap = FileUtils3.boxTempFile();
        if (cacheBitmap.exists()) {
            cacheBitmap.delete();
        }
        Bitmap bitmap = ImageUtils.captureView(mImgHint);
        // On success the bitmap is decoded back from the file and inserted into MediaStore under
        // the file's name. A media-scanner broadcast is then sent for the file URI so the gallery
        // picks it up.
        if (ImageUtils.saveBitmapToFile(bitmap, cacheBitmap, Bitmap.CompressFormat.JPEG, true)) {
            //其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    BitmapFactory.decodeFile(cacheBitmap.getAbsolutePath()), cacheBitmap.getName(), null);
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(cacheBitmap);
            intent.setData(uri);
            getContext().sendBroadcast(intent);
            ToastUtils.show("保存成功");
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come before the next line, because the bound fields stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        mTvDeviceName.setText(String.format("设备ID：%s", mDeviceId));
        // The same dimension is used for width and height, so the QR bitmap is square.
        int qrSize = (int) getContext().getResources().getDimension(R.dimen._164dp);
        // The code encodes mDeviceId, the same value the label above shows.
        BarcodeUtils.createQrCodeAsync(getContext(), mDeviceId, qrSize, qrSize, null, new OnItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(Bitmap data) {
                // The QR code arrives asynchronously. If the popup was dismissed first, unbind has
                // already set mImgHint to null, and this check skips the update.
                if (mImgHint == null) return;
                mImgHint.setImageBitmap(data);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled or failed share only shows a toast and leaves the popup open so the user can
        // try again.
        ToastUtils.show("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.show("分享成功");
        // Only a successful share closes the popup.
        dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show("分享失败");
    }
}
