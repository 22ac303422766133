/*
 * Shows a promotional ad in a dialog and, when the ad image is tapped, opens whatever the ad's
 * type calls for. The expected order is `loadAdvertise`, then `show`. `loadAdvertise` calls
 * `create()`, stores the `AdvertiseInfo` and fills the image, either with a looping GIF or with a
 * pre-loaded `Bitmap` sized by `showBitmap`. `show` records an impression for the stored ad and
 * sends a tracking event. The click handler reads the same stored ad: it tracks the tap, records a
 * click, and then branches on `getType()`. Depending on the type it opens a web page, the system
 * viewer, a shopping link, a Flutter route, a share-code page or a shop screen, or posts an
 * EventBus event.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseDialog;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.UserManager;

/*
* 活动广告弹窗
* */
public class AdvertiseDialog extends BaseDialog {

    /**
     * Found in `initView` and sized by `showBitmap`; it is the only view that reacts to taps on
     * the ad.
     */
    public ImageView adImageView;
    /**
     * Stays null until `loadAdvertise` runs. Both the click handler and `show` check it before
     * use.
     */
    public AdvertiseInfo advertise;
    /**
     * Time in milliseconds of the last accepted type-6 tap, used for a 2000 ms debounce. It starts
     * at 0, so the first tap always passes.
     */
    public long lastClickTime;

    public AdvertiseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return com.talralio.apartmentsabc.R.layout.dialog_advertise_app_new;
    }

    @Override
    public void initView() {
        // Touching outside does not close the dialog. The close icon and the branches that call
        // `dismiss()` close it.
        this.setCanceledOnTouchOutside(false);

        adImageView = findViewById(com.talralio.apartmentsabc.R.id.dbv_advertise);
        // The order is: track the tap, then act only if the ad has a non-empty URI, record the
        // click, and branch on type. Types not handled below get only the tracking and the click
        // record.
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int machineType = AppHelper.getMachineType(getContext());
                Map<String, Object> paramMap = new HashMap<>();
                // Maps the machine type to a label for tracking. Any value not listed gets the
                // last label. The same chain is repeated in `show()`.
                paramMap.put("机型", machineType == 3 ? "A4" :
                        machineType == 7 ? "自律手机" :
                                machineType == 5 ? "全科辅导笔" :
                                        machineType == 8 ? "惠普打印机" :
                                                machineType == 2 ? "智能云盒" :
                                                        machineType == 1 ? "标签机" :
                                                                machineType == 15 ? "拍印机" :
                                                                        machineType == 6 ? "背多分" :
                                                                                machineType == 4 ? "迷你彩喷机" : "错题机"
                );

                EventTracker.getInstance().track("点击活动弹窗广告", paramMap);
                if (advertise != null && !TextUtils.isEmpty(advertise.getUri())) {
                    ServerApi api = new ServerApi(getContext());
                    int id = advertise.getId();
                    // Runs before the type branch, so a click is recorded even when the branch
                    // later does nothing, such as a type-6 tap without a login token.
                    api.recordBannerModule(id, "");
                    int type = advertise.getType();
                    if (type == 1) {
                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                        String advertiseUri =advertise.getUri();
                        // This is an exact string comparison. The same page with a query string or
                        // a trailing slash falls through to the else branch.
                        if (advertiseUri.equals("https://www.printer-app.example/ai/winterVacationPlan.html")) {
                            // Without a login token the grade is fixed at 1 and the method returns
                            // early, skipping the class lookup.
                            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                advertiseUri += "?isAPP=true" + "&grade=1";
                                intent.putExtra("web_url", advertiseUri);
                                intent.putExtra("title_form_url", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                                dismiss();
                                return;
                            }
                            // This call is asynchronous. The callback receives the link back as
                            // `linkUri` and reuses the `intent` built above.
                            new UserApi(getContext()).getUserClassInfo(advertiseUri, new OnGetUserBaseInfoListener() {
                                @Override
                                public void onGetUserClassIdResult(String linkUri, UserInfoBean userClassInfo) {

                                    // If the user info or its extension is missing, nothing opens
                                    // and the dialog stays up.
                                    if (userClassInfo != null && userClassInfo.getUser_info() != null && userClassInfo.getUser_info().getUser_extend() != null) {
                                        // Example: a `class_id` of 3 gives `linkUri +
                                        // "?isAPP=true&grade=3"`.
                                        String url = linkUri + "?isAPP=true" + "&grade=" + userClassInfo.getUser_info().getUser_extend().getClass_id();
                                        intent.putExtra("web_url", url);
                                        intent.putExtra("title_form_url", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                        dismiss();
                                    }
                                }
                            });

                        } else {

                            // Only an exact match gets `isAPP`. No user code is appended here,
                            // unlike the prefix branches below.
                            if (advertiseUri.equals("https://www.printer-app.example/ai/schoolOpens.html")) {
                                advertiseUri += "?isAPP=true";
                                intent.putExtra("title_form_url", true);
                            } else if (advertiseUri.startsWith("https://www.printer-app.example/ai/schoolOpens3") || advertiseUri.startsWith("https://www.printer-app.example/ai/schoolOpens4")) {
                                // The separator depends on whether a query already exists. A plain
                                // path gets "?code=…", and a URL that already has "?a=1" gets
                                // "&code=…".
                                advertiseUri += advertiseUri.contains("?") ? "&" : "?";
                                advertiseUri += ("code=" + UserManager.getInstance().getCode());
                                advertiseUri += ("&version=" + "7.1.6");
                                advertiseUri += ("&isAPP=true");
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("SHOW_SHARE", false);
                            } else if (advertiseUri.startsWith("https://www.printer-app.example/ai/schoolOpens5")) {
                                advertiseUri += advertiseUri.contains("?") ? "&" : "?";
                                advertiseUri += ("code=" + UserManager.getInstance().getCode());
                                advertiseUri += ("&version=" + "7.1.6");
                                advertiseUri += ("&isAPP=true");
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("SHOW_SHARE", true);
                            } else {
                                // Any other URL is opened unchanged, with an empty title and no
                                // `title_form_url` extra.
                                intent.putExtra("activity_title", "");
                            }
                            intent.putExtra("web_url", advertiseUri);
                            // `FLAG_ACTIVITY_NEW_TASK` is required by Android when the dialog's
                            // context is not an Activity. In this branch the dialog is not
                            // dismissed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }

                    } else if (type == 2 || type == 9) {
                        // Types 2 and 9 hand the raw URI to the system through `ACTION_VIEW`.
                        Uri uri = Uri.parse(advertise.getUri());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        getContext().startActivity(intent);

                    } else if (type == 3) {
                        //获取安装是否安装了淘宝和天猫，如果没有安装就使用普通的链接，否则使用淘宝联盟
                        boolean isInstallTmall = AppHelper.isPackageInstalled(getContext(), "com.tmall.wireless");
                        // If both packages are installed, the package checked on this line wins
                        // over the one checked just above. An empty chosen link falls back to
                        // `getUri()`.
                        boolean isInstallTaobao = AppHelper.isPackageInstalled(getContext(), "com.taobao.taobao");
                        String url = "";
                        if (isInstallTaobao) {
                            url = advertise.getTaobao2_uri();
                        } else if (isInstallTmall) {
                            url = advertise.getTmall2_uri();
                        }

                        if (TextUtils.isEmpty(url)) {
                            url = advertise.getUri();
                        }
                        // Passes the chosen URL plus the raw `tmall2` and `jd` URIs as further
                        // arguments.
                        AlibcTaokeUtils.getInstance().openTaokeLink(getContext(), url, advertise.getTmall2_uri(), advertise.getJd_uri());

                    } else if (type == 4) {
                        // Type 4 only posts an event. Subscribers do the work, and the dialog
                        // stays open.
                        EventBus.getDefault().post(new EventBusEntity("EVENT_BIND_WECHAT"));
                    } else if (type == 6) {

                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {

                            if (!TextUtils.isEmpty(advertise.getUri()) && (advertise.getUri()).contains("http://flutter")) {
                                long nowTime = System.currentTimeMillis();
                                // Example: with `lastClickTime` at 10000, a tap at 11500 (1500 ms
                                // later) is ignored, and a tap at 12100 is accepted and becomes
                                // the new `lastClickTime`.
                                if (nowTime - lastClickTime > 2000) {
                                    lastClickTime = System.currentTimeMillis();

                                    HashMap<String, Object> flutterParams = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                                    String[] split = advertise.getUri().split("=");
                                    if (split != null && split.length >= 2) {
                                        FlutterBoost.instance().open(split[1], flutterParams);
                                    }
                                }
                            }

                        } else {
                            // Without a token, no page opens. A login request event is posted
                            // instead, for other code to handle.
                            IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                        }

                    } else if (type == 7) {

                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            //获取邀请码
                            ServerApi serverApi = new ServerApi(getContext());
                            // Fetches the user's share code asynchronously and builds the URL
                            // inside the callback.
                            serverApi.getUserCode(new OnGetUserShareCodeListener() {
                                @Override
                                public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {

                                    // Example: "…/invite" becomes "…/invite?k=AB12", and
                                    // "…/invite?x=1" becomes "…/invite?x=1&k=AB12".
                                    String webUrl = advertise.getUri();
                                    if (webUrl.contains("?")) {
                                        webUrl += ("&k=" + shareCodeBean.getK());
                                    } else {
                                        webUrl += ("?k=" + shareCodeBean.getK());
                                    }
                                    Uri uri = Uri.parse(webUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getContext().startActivity(intent);
                                }
                            });
                        } else {
                            IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                        }

                    } else if (type == 5) {
                        //获取安装是否安装了淘宝和天猫，如果没有安装就使用普通的链接，否则使用淘宝联盟
                        boolean isInstallTmall = AppHelper.isPackageInstalled(getContext(), "com.tmall.wireless");
                        // Type 5 runs exactly the same package check and fallback as type 3.
                        boolean isInstallTaobao = AppHelper.isPackageInstalled(getContext(), "com.taobao.taobao");
                        String url = "";
                        if (isInstallTaobao) {
                            url = advertise.getTaobao2_uri();
                        } else if (isInstallTmall) {
                            url = advertise.getTmall2_uri();
                        }

                        if (TextUtils.isEmpty(url)) {
                            url = advertise.getUri();
                        }
                        AlibcTaokeUtils.getInstance().openTaokeLink(getContext(), url, advertise.getTmall2_uri(), advertise.getJd_uri());

                    }else if(type == 12){
                        //有赞地址
                        if (!TextUtils.isEmpty(advertise.getUri())) {
                            // Opens the shop screen with the ad URI and an empty third argument.
                            YouZanShopActivity.newInstance(getContext(),advertise.getUri(),"");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }


                }
            }
        });

        findViewById(com.talralio.apartmentsabc.R.id.dialog_advertising_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only listener in this class that closes the dialog without performing an ad
                // action.
                dismiss();
            }
        });

    }

    /**
     * 显示广告Bitmap
     */
    public final void showBitmap(Bitmap bitmap) {
        // Null or recycled bitmaps, or a call made before `initView` has found the view, leave the
        // image untouched.
        if (null != bitmap && null != adImageView && !bitmap.isRecycled()) {
            // The width is fixed at the `_300dp` dimension and the height keeps the bitmap's
            // aspect ratio. Example: a 600×900 bitmap gives a height of 300dp × 900 / 600, which
            // is 450dp in pixels.
            float boxWidth = getContext().getResources().getDimension(R.dimen._300dp);
            float boxHeight = boxWidth * bitmap.getHeight() / bitmap.getWidth();

            // The cast requires the image's parent to be a `LinearLayout`. Any other parent throws
            // `ClassCastException`.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImageView.getLayoutParams();
            params.width = (int) boxWidth;
            params.height = (int) boxHeight;
            adImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * @param advertise 广告资讯
     * @param bitmap    已经加载好的Bitmap
     */
    public void loadAdvertise(AdvertiseInfo advertise, Bitmap bitmap) {
        create(); // callers load before show(): the layout and views must exist first
        this.advertise = advertise;
        // A null `advertise` makes `getImage_uri()` throw, and this outer catch only logs it.
        try {
            // The suffix check is case-sensitive, so ".GIF" takes the bitmap path. For GIFs the
            // `bitmap` argument is ignored.
            if (!TextUtils.isEmpty(advertise.getImage_uri()) && advertise.getImage_uri().endsWith(".gif")) {
                try {
                    // A failed GIF load is only logged. It does not fall back to the passed
                    // bitmap.
                    ImageUtil.loadGifWithLoopCount(getContext(), advertise.getImage_uri(),advertise.getLoop_animation(), adImageView);
                }catch (Exception e){
                    Logger2.d(e.getMessage());
                }
            } else {
                showBitmap(bitmap);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    @Override
    public void show() {
        // The dialog is shown first, then an impression is recorded. Each call to `show` records
        // another impression.
        super.show();
        if (advertise != null) {
            ServerApi serverApi = new ServerApi(getContext());
            serverApi.recordAdvertiseAlert(advertise.getId());
        }

        // Tracking is wrapped in try/catch so that a failure in it cannot break `show` after the
        // dialog is already visible.
        try {
            int machineType = AppHelper.getMachineType(getContext());
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("机型", machineType == 3 ? "A4" :
                    machineType == 7 ? "自律手机" :
                            machineType == 5 ? "全科辅导笔" :
                                    machineType == 8 ? "惠普打印机" :
                                            machineType == 2 ? "智能云盒" :
                                                    machineType == 1 ? "标签机" :
                                                            machineType == 15 ? "拍印机" :
                                                                    machineType == 6 ? "背多分" :
                                                                            machineType == 4 ? "迷你彩喷机" : "错题机"
            );

            EventTracker.getInstance().track("App全局下弹出活动弹窗广告", paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
