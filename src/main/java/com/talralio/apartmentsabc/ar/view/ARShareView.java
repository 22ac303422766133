/*
 * Builds a share card. loadShareSource fetches an image from a URL or a local path; showQrBitmap
 * then swaps the placeholder layout for the card layout, shows the image, sets the default caption
 * and asynchronously fills in a QR code. The QR code encodes a share URL built from qrType and
 * qrLevel. setShareText can replace the caption, and getPrintBitmap, getShareText and getShareUrl
 * hand the results to the caller. shareTextView and printImage exist only after showQrBitmap has
 * run.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.view.vertical.TextViewVertical;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.widget.listener.OnGetBitmapListener;

import unnamed.UserManager;
import unnamed.ToastUtils;

public class ARShareView extends LinearLayout {

    public TextViewVertical shareTextView;
    public ImageView printImage;

    public String shareText;
    public String shareUrl;

    public int qrType;
    /**
     * This default is used only until loadShareSource overwrites it.
     */
    public int qrLevel = 2;
    public ARShareView(Context context) {
        super(context);
        initView(context);
    }

    public ARShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ARShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_ar_share, this);
    }

    public final void showQrBitmap(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // Clearing the children first makes a repeated call replace the card rather than stack a
        // second copy.
        removeAllViews();

        LayoutInflater.from(getContext()).inflate(R.layout.view_ar_shared_bg, this);
        shareTextView = findViewById(R.id.tv_shareText);
        ImageView ivQRCode = findViewById(R.id.iv_qrCode);
        printImage = findViewById(R.id.iv_print);
        printImage.setImageBitmap(bitmap);

        setDefaultShareText();
        int qrCodeWidth = (int) getResources().getDimension(R.dimen._94dp);
        shareUrl = UserManager.getInstance().buildShareUrl(MyApplication.getDefaultState(), qrType, qrLevel);
        // Two async steps: the square logo loads first, then the QR code is drawn 94dp wide with
        // that logo inside. The inner callback's bitmap is the QR code, not the printed image.
        ImageUtil.fetchResourceBitmap(getContext(), R.drawable.logo_square_blue, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                BarcodeUtils.createQrCodeWithLogoAsync(getContext(), shareUrl, qrCodeWidth, bitmap, new OnItemClickListener<Bitmap>() {
                    @Override
                    public void onItemClick(Bitmap bitmap) {
                        if (bitmap != null) {
                            ivQRCode.setImageBitmap(bitmap);
                        } else {
                            ToastUtils.show("生成二维码失败");
                        }
                    }
                });
            }
        });
    }

    public void loadShareSource(String path, int qrType, int qrLevel) {
        // qrType and qrLevel are stored before the empty check, so they apply to the next
        // showQrBitmap even when no image is loaded.
        this.qrType = qrType;
        this.qrLevel = qrLevel;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Any path starting with http, https included, goes through the disk-cached fetcher. Other
        // paths are decoded locally and skipped silently when decoding yields null.
        if (path.startsWith("http")) {
            ImageUtil.fetchBitmapWithDiskCache(getContext(), path, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    showQrBitmap(bitmap);
                }
            });
        } else {
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
            if (bitmap != null) {
                showQrBitmap(bitmap);
            }
        }
    }

    public void setDefaultShareText() {
        String defaultText = getResources().getString(R.string.ar_share_default_text);
        if (shareTextView != null) {
            shareTextView.setText(defaultText);
        }
    }

    public Bitmap getPrintBitmap() {
        return ImageUtils.captureView(printImage);
    }

    public String getShareText() {
        // Returns only the caller's text, so while the default caption is showing this gives an
        // empty string.
        return shareText != null ? shareText : "";
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareText(String text) {
        shareText = text;
        // Empty text restores the default caption. Before showQrBitmap, shareTextView is null, so
        // the text is only stored, and the card later shows the default caption anyway.
        if (TextUtils.isEmpty(text)) {
            setDefaultShareText();
        } else {
            if (shareTextView != null) {
                shareTextView.setText(text);
            }
        }
    }
}
