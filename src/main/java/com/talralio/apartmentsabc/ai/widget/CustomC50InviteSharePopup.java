/*
 * Bottom sheet for sharing a family-member invitation to one of five social platforms. onCreate
 * fills the binding instruction text and the share link from the invite bean. Tapping a platform
 * row turns it into a code from 0 to 4 and calls onDealShareEven. That method asks for
 * permissions, loads the bundled share_bg image on an IO thread, then on the main thread saves it
 * as a PNG temp file, compresses it and shares a web page with that image through ShareUtil. Each
 * failure hides the loading indicator and shows a toast; completion, error or cancel of the share
 * also closes the popup.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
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
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.c50.C50CreateInviteBean;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.TempFileUtils;

public class CustomC50InviteSharePopup extends BottomPopupView {
    private String mUserName;
    /**
     * Source of the bound mobile number and the share URL; it may be null.
     */
    private C50CreateInviteBean mInviteBean;
    private Unbinder unbinder;
    /**
     * Link sent with every share; it stays null when no invite bean was given.
     */
    private String mShareUrl;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;

    public CustomC50InviteSharePopup(@NonNull Context context, String userName, C50CreateInviteBean inviteBean) {
        super(context);
        this.mUserName = userName;
        this.mInviteBean = inviteBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Bindings are released on every dismiss, including those triggered from the share
        // callbacks. The guard keeps a repeated dismiss from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_c50_invite_share;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Replaces null with an empty string, which would otherwise appear as "null" in front of
        // the share title.
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = "";
        }

        // Without a bean, the phone text keeps its layout value and mShareUrl stays null.
        if (mInviteBean != null) {
            mTvPhoneNum.setText("2、请微信/QQ登录后，使用“" + mInviteBean.getMobile() + "”手机号码绑定。（有效期24小时）");
            mShareUrl = mInviteBean.getUrl();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.iv_close, R.id.ll_wechat_friend, R.id.ll_wechat_zone, R.id.ll_qq, R.id.ll_qq_zone, R.id.ll_dingding})
    public void onViewClick(View v) {
        // Each platform row passes its own code to onDealShareEven, where the code decides the
        // target platform; iv_close only dismisses.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_wechat_zone:
                onDealShareEven(1);
                break;
            case R.id.ll_wechat_friend:
                onDealShareEven(0);
                break;
            case R.id.ll_qq:
                onDealShareEven(2);
                break;
            case R.id.ll_qq_zone:
                onDealShareEven(3);
                break;
            case R.id.ll_dingding:
                onDealShareEven(4);
                break;
        }
    }


    public void onDealShareEven(int code) {
        // The popup must have been created with a MyActivity context, or this cast throws. The
        // activity supplies the loading indicator and the toasts used below.
        final MyActivity activity = (MyActivity) getContext();
        // Nothing happens unless the permission result is true. On denial no toast is shown and
        // the popup stays open.
        PermissionRequester.getInstance().requestPermissions(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean result) {
                if (result) {
                    activity.showLoading(false);
                    // The image is loaded on an IO thread, while results are observed on the main
                    // thread because the handlers show toasts and change the loading indicator.
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            try {
                                e.onNext(((BitmapDrawable) getResources().getDrawable(R.mipmap.share_bg)).getBitmap());
                            } catch (Exception ex) {
                                e.onNext(null);
                                ex.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    if (bitmap != null) {
                                        String platName;
                                        // Codes 0 to 3 select Wechat, WechatMoments, QQ and QZone;
                                        // any other code, including 4, falls back to Dingding.
                                        if (0 == code) {
                                            platName = Wechat.NAME;
                                        } else if (1 == code) {
                                            platName = WechatMoments.NAME;
                                        } else if (2 == code) {
                                            platName = QQ.NAME;
                                        } else if (3 == code) {
                                            platName = QZone.NAME;
                                        } else {
                                            platName = Dingding.NAME;
                                        }
                                        // The bitmap is written as PNG to the temp share file
                                        // before compression. If saving fails, the flow stops with
                                        // a toast.
                                        if (ImageUtils.saveBitmap(bitmap, TempFileUtils.createShopShareTempFile(), Bitmap.CompressFormat.PNG)) {
                                            // The size argument passed to the compressor is 10
                                            // when the platform is Dingding and 100 for all
                                            // others.
                                            LuBanCompressor.compressToSize(getContext(), TempFileUtils.createShopShareTempFile().getPath(), platName == Dingding.NAME ? 10 : 100
                                                    , new OnLunBanLoadListener() {
                                                        @Override
                                                        public void onLunBanLoad(boolean success, File file) {
                                                            if (success) {
                                                                // The share uses mShareUrl as the link, the
                                                                // inviter's name in the title, a fixed description
                                                                // and the compressed file as the image.
                                                                ShareUtil.shareWebPageWithImagePath(platName
                                                                        , mShareUrl
                                                                        , mUserName+"邀请你加入家庭成员"
                                                                        , "点击了解如何成为自律手机家庭成员"
                                                                        , file.getPath(), new PlatformActionListener() {
                                                                            @Override
                                                                            public void onComplete(Platform platform, int i, HashMap<String, Object> nullData) {
                                                                                // Success, error and cancel each hide the loading
                                                                                // indicator, show their own toast and close the
                                                                                // popup.
                                                                                activity.disLoading();
                                                                                activity.showToast("分享成功");
                                                                                dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                                                throwable.printStackTrace();
                                                                                Logger2.d("share daily failed: " + throwable.getMessage());
                                                                                activity.disLoading();
                                                                                activity.showToast("分享失败");
                                                                                dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onCancel(Platform platform, int i) {
                                                                                activity.disLoading();
                                                                                activity.showToast("取消分享");
                                                                                dismiss();
                                                                            }
                                                                        });
                                                            } else {
                                                                // A failed compression shows a toast but leaves the
                                                                // popup open, unlike the three share outcomes.
                                                                activity.showToast("获取分享图片失败");
                                                                Logger2.d("压缩失败");
                                                                activity.disLoading();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            activity.disLoading();
                                            activity.showToast("保存分享图失败");
                                        }
                                    } else {
                                        // Reached when no bitmap was delivered; loading is hidden
                                        // before the toast.
                                        activity.disLoading();
                                        activity.showToast("生成分享图失败");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any error delivered by the stream ends here, with the
                                    // loading indicator hidden and a toast shown; the popup stays
                                    // open.
                                    throwable.printStackTrace();
                                    activity.disLoading();
                                    activity.showToast("生成分享图异常");
                                }
                            });
                }
            }
        }, PermissionConstants.PERMISSIONS);
    }
}
