/*
 * Centered popup that shows a QR code for the string given at construction. onCreate binds the
 * views and starts an asynchronous QR render whose size comes from a dimension resource. The
 * render callback sets the bitmap only if the image view is still bound. The close button disables
 * itself and dismisses the popup, and dismiss releases the binding.
 */
package com.talralio.apartmentsabc.relationship.popup;

import com.talralio.apartmentsabc.R2;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;
import unnamed.DensityUtils;

public class IdCardMaxPopup extends CenterPopupView {

    @BindView(R2.id.ivClose)
    ImageView mIvClose;
    @BindView(R2.id.ivQrcode)
    ImageView mIvQrcode;
    private String mQrContent;

    private Unbinder unbinder;

    public IdCardMaxPopup(@NonNull Context context, String value) {
        super(context);
        mQrContent = value;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Unbinder.EMPTY is skipped because it has nothing to release, and any exception from
            // unbinding, such as the one a second unbind throws, is swallowed so dismissal still
            // completes.
            if (unbinder != null && unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_id_card_max_popup;
    }

    @Override
    public int getMaxWidth() {
        // Example: on a 1080-pixel-wide screen at density 3, 116dp is 348px, so the popup is
        // capped at 732px.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils.dp2px(116f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // The same value is used for width and height, so the code is rendered square.
        int size = (int) getResources().getDimension(R.dimen._260dp);

        BarcodeUtils.createQrCodeAsync(getContext(), mQrContent, size, size, null, new OnItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(Bitmap value) {
                // The render finishes later; if dismiss has already unbound the views, mIvQrcode
                // is null and the bitmap is dropped.
                if (mIvQrcode == null) return;
                mIvQrcode.setImageBitmap(value);
            }
        });


    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @OnClick({R2.id.ivClose})
    public void onViewClick(View view) {
        // ignore repeated taps in quick succession
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivClose) {
            // Turning off clicks stops further close taps from calling dismiss again.
            mIvClose.setClickable(false);
            dismiss();
        }
    }

}
