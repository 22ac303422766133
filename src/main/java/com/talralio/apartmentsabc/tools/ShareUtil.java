/*
 * Wraps ShareSDK so callers can share an image or a web page to a social platform with one static
 * call. Most methods look up the Platform by name, fill a fresh Platform.ShareParams, attach the
 * caller's PlatformActionListener and call share, so the outcome arrives only through that
 * listener. They differ in whether the image is a remote URL, a local path or an in-memory Bitmap,
 * and in which platforms receive the link through setUrl rather than setTitleUrl. shareToPlatform
 * instead picks the platform by a numeric index, builds params through populateParams, checks the
 * client first and reports only to a logging listener. No state is kept between calls.
 */
package com.talralio.apartmentsabc.tools;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.ShareBean;
import com.talralio.apartmentsabc.utils.ImageUtils;

import java.util.HashMap;

import unnamed.ToastUtils;
import unnamed.Logger2;

/**
 * Holds only static methods and one nested listener class; no fields are stored, so each call is
 * independent of the others.
 */
public class ShareUtil {

    /**
     * 分享一张网络图片到某个平台
     * @param platform 对应平台的字符串
     * @param imageUrl 网络图片链接
     * @param listener 监听
     */
    public static void shareImageUrl(String platform, String imageUrl, PlatformActionListener listener){
        Platform mPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // The image is given only as a network URL, so the platform fetches it remotely, unlike
        // shareImageFile, which reads a local file.
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setUrl("");
        shareParams.setImageUrl(imageUrl);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 分享一张保存到本地的图片
     * @param platform 对应平台的字符串
     * @param imagePath 本地图片地址
     * @param listener 监听事件
     */
    public static void shareImageFile(String platform, String imagePath, PlatformActionListener listener){
        Platform mPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setTitle("");
        shareParams.setText("");
        // The image comes from a local file path here, and title and text are set to empty
        // strings.
        shareParams.setImagePath(imagePath);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 分享本地一张图片
     */
    public static void shareLocalImage(String platform, String imagePath, PlatformActionListener listener) {
        // 新建分享对象
        Platform mPlatform = ShareSDK.getPlatform(platform);
        // 添加参数
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // For Dingding.NAME the file is decoded into a Bitmap and sent as image data, with path
        // and URL cleared so only that data remains; every other platform gets the file path.
        // platform must be non-null because equals is called on it.
        if (platform.equals(Dingding.NAME)) {
            shareParams.setImagePath(null);
            shareParams.setImageUrl(null);
            shareParams.setImageData(ImageUtils.decodeBitmapFromPath(imagePath));
        } else {
            shareParams.setImagePath(imagePath);
        }

        shareParams.setShareType(Platform.SHARE_IMAGE);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 分享素材图片
     */
    public static void shareMaterialImage(String platform, String materialImageUrl, PlatformActionListener listener) {
        // 新建分享对象
        Platform mPlatform = ShareSDK.getPlatform(platform);
        // 添加参数
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setUrl("");
        shareParams.setTitle("素材分享");
        shareParams.setText("");
        // Only QQ.NAME also gets an empty title URL; other platforms leave titleUrl unset.
        if (platform.equals(QQ.NAME)) {
            shareParams.setTitleUrl("");
        }
        shareParams.setImageUrl(materialImageUrl);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }


    /**
     * 分享网页到分享面板
     * @param platform 分享面板
     * @param url 分享链接
     * @param title 分享标题
     * @param text 分享内容
     * @param imagePath 分享图片路径
     */
    public static void shareWebPage(String platform, String url, String title, String text, String imagePath, PlatformActionListener listener) {
        Platform mPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        // Wechat, WechatMoments and Dingding take the link through setUrl; every other platform
        // takes it through setTitleUrl, so a SinaWeibo.NAME share, for example, sets only
        // titleUrl.
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform) || Dingding.NAME.equals(platform)) {
            shareParams.setUrl(url);
        }else {
            shareParams.setTitleUrl(url);
        }
        shareParams.setText(text);
        shareParams.setImagePath(imagePath);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 分享网页
     */
    public static void shareWebPageWithImageUrl(String platform, String url, String title, String text, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);// 分享标题
        shareParams.setText(text);   // 分享内容

        // The link routing here is the reverse test of shareWebPage: only QQ.NAME and QZone.NAME
        // get setTitleUrl, and all other platforms get setUrl. SinaWeibo.NAME therefore receives
        // the link as url here but as titleUrl in shareWebPage.
        if (!platform.equals(QQ.NAME) && !platform.equals(QZone.NAME)) {
            shareParams.setUrl(url);
        } else {
            shareParams.setTitleUrl(url);
        }
        shareParams.setImageUrl(imageUrl);// 分享网络图片
        // 新建分享对象，并且设置回调
        Platform mPlatform = ShareSDK.getPlatform(platform);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 分享网页到分享面板
     * @param platform 分享面板
     * @param title 分享标题
     * @param url 分享链接
     * @param text 分享内容
     * @param imagePath 分享图片路径
     */
    public static void shareWebPageWithTitleAndUrl(String platform, String title, String url, String text, String imagePath, PlatformActionListener listener) {
        // Same body as shareWebPage; only the order of the title and url parameters differs, so a
        // caller switching between the two must swap those arguments.
        Platform mPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform) || Dingding.NAME.equals(platform)) {
            shareParams.setUrl(url);
        }else {
            shareParams.setTitleUrl(url);
        }
        shareParams.setText(text);
        shareParams.setImagePath(imagePath);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * 参数准备
     */
     public static void populateParams(Platform.ShareParams shareParams, String shareTitle, String shareDes, String shareImg, Bitmap bitmap, String shareUrl) {
        // Fills the caller's params object in place; the caller may override fields afterwards, as
        // shareToPlatform does with the share type and titleUrl.
        shareParams.setShareType(Platform.SHARE_WEBPAGE); // 分享网页
        shareParams.setTitle(shareTitle);// 分享标题

        // Text is set only for a non-null, non-empty description; comparing with an empty string
        // through equalsIgnoreCase behaves like isEmpty.
        if(shareDes != null && !shareDes.equalsIgnoreCase("")) {
            shareParams.setText(shareDes);   // 分享内容
        }
        // A non-empty shareImg wins as a remote image URL; otherwise the Bitmap is used, so
        // shareImg of "" together with a bitmap shares the bitmap.
        if(shareImg != null && !shareImg.equalsIgnoreCase("")) {
            shareParams.setImageUrl(shareImg);
        }else{
            shareParams.setImageData(bitmap);
        }

        shareParams.setUrl(shareUrl);
     }

    /**
     * A null shareBean makes the method return without sharing, so the listener gets no callback.
     * context is used only to read the bundled image resource.
     */
    public static void shareBean(Context context, String platform, ShareBean shareBean, PlatformActionListener listener) {
        if (shareBean != null) {
            Platform mPlatform = ShareSDK.getPlatform(platform);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(shareBean.getShare_url());
            shareParams.setTitle(shareBean.getShare_title());
            shareParams.setText(shareBean.getShare_content());
            // Every platform gets the share URL as url; QQ and QZone additionally get it as
            // titleUrl.
            if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)) {
                shareParams.setTitleUrl(shareBean.getShare_url());
            }
            Bitmap bitmap = ImageUtils.loadBitmapResource(context.getResources(), R.mipmap.red_packet);
            // The bundled bitmap is preferred; if loading yields null or an already recycled
            // bitmap, a fixed remote image URL is used instead.
            if (bitmap != null && !bitmap.isRecycled()) {
                shareParams.setImageData(bitmap);
            } else {
                shareParams.setImageUrl("http://cdn.example/resource/head_img/20200211/2020021110197515.jpg");
            }
            mPlatform.setPlatformActionListener(listener);
            mPlatform.share(shareParams);
        }
    }


    /**
     * 分享到商城
     */
    public static void shareToMall(String platform, String button_url, String shareDes, String shareImg, PlatformActionListener listener) {
        // Delegates with a fixed shop title; shareImg is passed on as a local image path, not as a
        // URL.
        ShareUtil.shareWebPageWithImagePath(platform, button_url, "示例商店", shareDes, shareImg, listener);
    }

    /**
     * 分享图文
     */
    public static void shareWebPageWithImagePath(String platform, String button_url, String title, String desc, String imgPath, PlatformActionListener listener) {
        Platform mPlatform = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        // Same link routing as shareWebPage: only Wechat, WechatMoments and Dingding use setUrl.
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform) || Dingding.NAME.equals(platform)) {
            shareParams.setUrl(button_url);
        }else {
            shareParams.setTitleUrl(button_url);
        }
        shareParams.setText(desc);
        shareParams.setImagePath(imgPath);
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(shareParams);
    }

    /**
     * Used by shareToPlatform; each callback only logs, so those shares give no result back to
     * whoever called shareToPlatform.
     */
    public static class MyShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Logger2.d("ShareUtil", "onComplete: ");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // i is the action code ShareSDK passes in; it is logged together with the error
            // message.
            Logger2.d("ShareUtil", "onError: " + i + "   throwable   " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Logger2.d("ShareUtil", "onCancel: ");
        }
    }

    /**
     * platformIndex selects the target: 0 Wechat, 1 QQ, 2 Dingding, 3 SinaWeibo, 4 WechatMoments,
     * 5 QZone; any other value does nothing. platformType replaces the SHARE_WEBPAGE type that
     * populateParams sets. There is no listener parameter.
     */
    public static void shareToPlatform(Context context, int platformIndex, int platformType, String shareTitle, String shareDes, String shareImg, String shareUrl, Bitmap bitmap) {
        Logger2.d("ShareUtil", "share: " + shareTitle + "  shareDes  " + shareDes + " shareImg  " + shareImg + "   shareUrl " + shareUrl);
        //作为分享的回调需要实现PlatformActionListener接口
        MyShareListener myShareListener = new MyShareListener();

        // One params object is created up front and filled only inside whichever branch matches.
        Platform.ShareParams shareParams = new Platform.ShareParams();

        if (platformIndex == 0) {
            //设置分享的参数
            populateParams(shareParams,shareTitle, shareDes, shareImg, bitmap, shareUrl);
            // A non-empty shareUrl is also set as titleUrl, on top of the url that populateParams
            // already set.
            if( shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                shareParams.setTitleUrl(shareUrl);
            }

            shareParams.setShareType(platformType);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            //判断是否安装微信

            if (!wechat.isClientValid()) {
                // The client check runs after the params are built; when it fails, a toast is
                // shown and the method returns without sharing or calling the listener.
                ToastUtils.show("未安装微信");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        } else if (platformIndex == 1) {
            //QQ
            //设置分享的参数
            populateParams(shareParams,shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if( shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                shareParams.setTitleUrl(shareUrl);
            }
            // For QQ the image URL set by populateParams is cleared and shareImg is passed as a
            // local path instead; a bitmap set when shareImg was empty stays in place.
            shareParams.setImageUrl(null);
            shareParams.setImagePath(shareImg);
            shareParams.setShareType(platformType);
            Platform wechat = ShareSDK.getPlatform(QQ.NAME);
            //判断是否安装QQ

            if (!wechat.isClientValid()) {
                ToastUtils.show("未安装QQ");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        } else if (platformIndex == 2) {
            //钉钉
            //设置分享的参数
            populateParams(shareParams,shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if( shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                shareParams.setTitleUrl(shareUrl);
            }
            shareParams.setShareType(platformType);
            Platform wechat = ShareSDK.getPlatform(Dingding.NAME);
            //判断是否安装钉钉
            if (!wechat.isClientValid()) {
                ToastUtils.show("未安装钉钉");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        } else if (platformIndex == 3) {
            populateParams(shareParams,shareTitle, shareDes, shareImg, bitmap, shareUrl);
            //微博
            if( shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                shareParams.setTitleUrl(shareUrl);
            }
            shareParams.setShareType(platformType);
            Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
            //判断是否安装微博
            if (!wechat.isClientValid()) {
                ToastUtils.show("未安装微博");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        }  else if (platformIndex == 5) {
            //QZone
            populateParams(shareParams,shareTitle, shareDes, shareImg, bitmap, shareUrl);
            shareParams.setImagePath(shareUrl);
            shareParams.setShareType(platformType);
            // Unlike the other branches, the QZone branch sets no titleUrl.
            Platform wechat = ShareSDK.getPlatform(QZone.NAME);
            //判断是否安装QQ
            if (!wechat.isClientValid()) {
                ToastUtils.show("未安装QQ");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        } else if (platformIndex == 4) {
            populateParams(shareParams, shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                shareParams.setTitleUrl(shareUrl);
            }
            shareParams.setShareType(platformType);
            // WechatMoments follows the same steps as the Wechat branch under index 0.
            Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            //判断是否安装微信
            if (!wechat.isClientValid()) {
                ToastUtils.show("未安装微信");
                return;
            }
            wechat.setPlatformActionListener(myShareListener);
            wechat.share(shareParams);
        }
    }



    public static void shareImage(String platform, String imagePath, PlatformActionListener listener) {
        // Forwards to shareImageFile, so imagePath must be a local file.
        shareImageFile(platform, imagePath, listener);
    }

    public static void shareAppLink(Context context, String platform, ShareBean shareBean, PlatformActionListener listener) {
        // Forwards to shareBean, with the same silent return on a null bean.
        shareBean(context, platform, shareBean, listener);
    }

    public static void shareToPlatformByName(String platform, String url, PlatformActionListener listener) {
        // The url is shared as a network image through shareImageUrl, not as a web page link.
        shareImageUrl(platform, url, listener);
    }
}
