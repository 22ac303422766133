/*
 * Promotes the photo printer in a full-width centered popup: a banner image plus buy, bind-device,
 * take-photo and cancel actions. onCreate binds the views, underlines the bind link and fetches
 * banner data, which loads the image and fills the buy URL. Each action click is passed to the
 * caller's OnMyClickListener and then closes the popup, and closing also unbinds the views.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.listener.OnPc20CommonListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomPC20GoTakePhotoPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.imgAdv)
    ImageView imgAdv;
    @BindView(R.id.tvGoBuy)
    TextView tvGoBuy;
    @BindView(R.id.tvBindDevice)
    TextView tvBindDevice;
    @BindView(R.id.tvGoTakePhoto)
    TextView tvGoTakePhoto;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    /**
     * These are filled only by the banner callback and stay null if it has not arrived or returned
     * null; only bannerUri and buyUrl are read.
     */
    private String bannerUri;
    private String bbgBannerUri;
    private String buyUrl;

    OnMyClickListener listener;

    /**
     * The listener may be null; each click handler checks it before calling.
     */
    public  CustomPC20GoTakePhotoPopup(@NonNull Context context, OnMyClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_go_buy_dev_popup;
    }




    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        tvBindDevice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBindDevice.getPaint().setAntiAlias(true);

        // The image loads only when the response has a non-empty banner URI. A null response
        // leaves the image view unchanged.
        new Pc20Api(getContext()).getBanner(new OnPc20CommonListener() {
            @Override
            public void onGetAdvDataCallback(PC20AdvBean pc20AdvBean, String errMsg) {
                if (pc20AdvBean != null) {
                    bannerUri = pc20AdvBean.getBanner_uri();
                    bbgBannerUri = pc20AdvBean.getBbk_banner_uri();
                    buyUrl = pc20AdvBean.getBuy_uri();
                    if (!TextUtils.isEmpty(bannerUri)) {
                        // The last argument is the corner radius passed to ImageUtil.
                        ImageUtil.loadRoundedImage(getContext(), bannerUri, imgAdv, 16);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivCancel, R.id.tvGoBuy, R.id.tvBindDevice, R.id.tvGoTakePhoto})
    public void onViewClick(View v) {
        // Quick repeated clicks on the same view id are dropped before any listener call.
        if (ClickUtils.isFastClickById(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.tvGoBuy:            //去购买
                // Buy reaches the listener only once a non-empty URL has come back from the banner
                // request; either way the popup closes.
                if (listener != null && !TextUtils.isEmpty(buyUrl)) {
                    listener.onBuy(buyUrl);
                }
                dismiss();
                break;
            case R.id.tvBindDevice:            //绑定设备
                if (listener != null){
                    listener.onBind();
                }
                dismiss();
                break;
            case R.id.tvGoTakePhoto:       //去拍照
                if (listener != null){
                    listener.onTakePhoto();
                }
                dismiss();
                break;

        }

    }

    /**
     * Caller hooks for the popup's actions; this class calls onBuy, onBind and onTakePhoto, each
     * just before dismissing.
     */
    public interface OnMyClickListener{
        void onCancel();

        void onBuy(String buyUrl);

        void onBind();

        void onTakePhoto();
    }


}
