/*
 * Shows a centered popup with a title, an optional hint line and a QR image loaded from the string
 * given at construction, closed by a single close view. onCreate binds the views, sets title text
 * and hint visibility from the type, and asks GlideImageLoader for the bitmap, which arrives
 * through a callback. onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.glide.listener.OnLoadBitmapListener;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomAddCustomerServicePopup extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_decrease)
    TextView mTvDecrease;
    @BindView(R.id.img_qr_code)
    ImageView mImgQrCode;

    private Unbinder unbinder;
    /**
     * Passed unchanged to GlideImageLoader.loadBitmap as the image source.
     */
    private String mServiceQrcode;
    /**
     * 1 selects the first title text and hides tv_decrease; any other value selects the second
     * title and shows tv_decrease.
     */
    private int mType;

    public CustomAddCustomerServicePopup(@NonNull Context context, String serviceQrcode,int type) {
        super(context);
        mServiceQrcode = serviceQrcode;
        mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_add_customer_service_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the lines below, which write to the bound views.
        unbinder = ButterKnife.bind(this);
        mTvTitle.setText(mType==1?"微信扫码联系“小橙兔”商务合作专员":"微信扫码添加“小橙兔”专属客服");
        mTvDecrease.setVisibility(mType==1?View.GONE:View.VISIBLE);
        GlideImageLoader.loadBitmap(getContext(), mServiceQrcode, new OnLoadBitmapListener() {
            @Override
            public void onLoadBitmap(Bitmap bitmap) {
                try {
                    // A null or recycled bitmap is skipped, leaving the image view unset; the try
                    // block keeps a failing setImageBitmap from escaping the callback.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        mImgQrCode.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        if (null != unbinder) {
            unbinder.unbind();
        }
    }


}
