/*
 * Binds each ActivityInfo into a message row with time, cover image, title and content, and makes
 * a tap on the row act according to the item's numeric type: open a link, open a store app, start
 * a linking flow through ShareSDK's Wechat platform, open a Flutter page, or show a web page. The
 * adapter also listens for the result of the Wechat authorization it starts. When authorization
 * completes, it sends the platform's account data to UserApi, checks the binding, and shows a
 * single reused WechatFollowDialog with the resulting state.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.ActivityInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.user.OnBindWechatResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class OfficalMsgListAdapter extends BaseQuickAdapter<ActivityInfo, BaseViewHolder> implements PlatformActionListener {
    /**
     * Kept from construction and used to start every activity, to build the dialog and to reach
     * the clipboard. For type 2, type 4 success paths and the store paths, it must be able to
     * start activities.
     */
    private Context context;
    private UserApi userApi;

    /**
     * Created on first use and then reused, so repeated taps or bind results update one dialog
     * instead of stacking several.
     */
    private WechatFollowDialog bindSuccessDialog;

    public OfficalMsgListAdapter(Context context, @Nullable List<ActivityInfo> data) {
        super(R.layout.item_offical_msg2, data);
        this.context = context;
        userApi = new UserApi(context);
    }

    @Override
    public void convert(BaseViewHolder helper, final ActivityInfo item) {
        helper.setText(R.id.tv_time, TimeFormatter.formatTime(item.getCreate_time()));
        ImageUtil.loadImage(context, item.getImage_uri(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_activity_content, item.getContent());

        // Every branch reads the item captured for this row, so the listener must be re-set on
        // each bind for recycled views.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 2) {
                    // Any failure, such as a null or unhandled URI, is caught and only printed, so
                    // the tap then does nothing.
                    try {
                        Uri uri = Uri.parse(item.getUri());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.getType() == 3) {
                    gotoShop(context, item);
                } else if (item.getType() == 4) {
                    // Without a token this type does nothing; unlike type 6, it posts no login
                    // event.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {

                        boolean isOfficialFollow = UserManager.getInstance().isOfficialAccountFollowed();
                        boolean isPerfectMsg = UserManager.getInstance().isInfoPerfected();

                        // Authorization runs only when the account is not yet followed, and its
                        // result arrives later in onComplete. The other two cases show the dialog
                        // straight away, with false when information is still incomplete and true
                        // when it is complete.
                        if (!isOfficialFollow) {
                            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            platform.setPlatformActionListener(OfficalMsgListAdapter.this);
                            platform.authorize();
                        } else if (!isPerfectMsg) {
                            showBindSuccessDialog(false);
                        } else {
                            showBindSuccessDialog(true);
                        }
                    }

                } else if (item.getType() == 6) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        if (!TextUtils.isEmpty(item.getUri())&&item.getUri().contains("http://flutter")){
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                            String []param=item.getUri().split("=");
                            if (param==null||param.length<2)return;
                            FlutterBoost.instance().open(param[1],map);
                        }

                    } else {
                        // Not logged in: asks the rest of the app through the event bus to show
                        // login instead of opening the page.
                        IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                    }
                }else if (item.getType()==12){
                    // An empty URI shows a short toast instead of opening the shop screen.
                    if (!TextUtils.isEmpty(item.getUri())){
                        YouZanShopActivity.newInstance(getContext(),item.getUri(),"");
                    }else {
                        ToastUtils.showShort("链接失效啦!");
                    }
                } else {
                    // Any other type, including unknown ones, falls back to the in-app web page,
                    // with the item's URI and a fixed title.
                    Intent webIntent = new Intent(context, BaseWebActivity.class);
                    webIntent.putExtra("web_url", item.getUri());
                    webIntent.putExtra("activity_title", "活动");
                    context.startActivity(webIntent);
                }
            }
        });
    }

    /**
     * Prefers the first store app, then the second, and otherwise opens the item's URI in
     * WebActivity with the item title. When an app is found, its launcher is started first if it
     * has one, followed by a view intent for its shop page. All failures, such as the shop intent
     * not resolving, are caught and printed.
     */
    private void gotoShop(Context context, ActivityInfo item) {
        try {
            boolean hasTMallInstalled = isPkgInstalled(context, "com.tmall.wireless");
            boolean hasTaoBaoInstalled = isPkgInstalled(context, "com.taobao.taobao");
            if (hasTMallInstalled) {
                Intent intentTmall = context.getPackageManager().getLaunchIntentForPackage("com.tmall.wireless");
                if (intentTmall != null) {
                    intentTmall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentTmall);
                }
                Intent shopIntent = new Intent();
                shopIntent.setAction(Intent.ACTION_VIEW);
                shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shopIntent.setData(Uri.parse("tmall://page.tm/shop?shopId=YOUR_SHOP_ID"));
                context.startActivity(shopIntent);
            } else if (hasTaoBaoInstalled) {
                Intent intentTaobao = context.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                if (intentTaobao != null) {
                    intentTaobao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentTaobao);
                }
                Intent shopIntent = new Intent();
                shopIntent.setAction(Intent.ACTION_VIEW);
                shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shopIntent.setData(Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=YOUR_SHOP_ID"));
                // The explicit class name sends the shop intent straight to that app's shop screen
                // instead of letting the system choose a handler.
                shopIntent.setClassName("com.taobao.taobao", "com.taobao.android.shop.activity.ShopHomePageActivity");
                context.startActivity(shopIntent);
            } else {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("web_url", item.getUri());
                webIntent.putExtra("activity_title", item.getTitle());
                context.startActivity(webIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测该包名所对应的应用是否存在
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        // Returns true only when the package manager finds the package. NameNotFoundException
        // leaves packageInfo null, which gives false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示公众号关注结果弹窗
     *
     * @param isOfficialAccountFollowedAndUserPerfected 已关注公众号且信息已完善时为true
     */
    private void showBindSuccessDialog(boolean isOfficialAccountFollowedAndUserPerfected) {
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new WechatFollowDialog(context);
        }
        // State is set before showing, so a dialog that is already open is refreshed in place.
        // show is skipped while it is visible.
        bindSuccessDialog.updateState(isOfficialAccountFollowedAndUserPerfected);
        if (!bindSuccessDialog.isShowing()) {
            bindSuccessDialog.show();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Leaves without binding if no account data is available.
        if (platform == null || platform.getDb() == null) {
            return;
        }
        PlatformDb db = platform.getDb();
        if (db != null) {
            Map<String, Object> infomap = new HashMap<>();
            infomap.put("openid", db.getUserId());//openid
            infomap.put("nickname", db.getUserName());
            infomap.put("icon", db.getUserIcon());//头像
            // Kept separately because it is also passed as its own argument to bindWechatAccount,
            // besides being inside the JSON.
            String unionId = db.get("unionid");
            // Each extra field is read in one try block, so if one lookup throws, the fields after
            // it are left out while the basic three remain.
            try {
                infomap.put("country", db.get("country"));
                infomap.put("gender", db.get("gender"));
                infomap.put("city", db.get("city"));
                infomap.put("unionid", db.get("unionid"));
                infomap.put("token", db.get("token"));
                infomap.put("province", db.get("province"));
                infomap.put("expiresTime", db.get("expiresTime"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String platformInfos = JsonUtils.toJson(infomap);

            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // Without a logged-in user there is no note number to send, so binding is skipped.
            if (userInfo == null) return;
            if (userApi != null) {
                userApi.bindWechatAccount(unionId, db.getUserName(), userInfo.getNote_num(), platformInfos, new OnResultListsner() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            // Only a successful bind places the fixed text on the clipboard.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", "示例公众号");
                            cm.setPrimaryClip(mClipData);
                        }

                        //检测绑定结果
                        long userId = UserManager.getInstance().getUserIdLong();
                        // The bind check runs whatever the bind result was, as long as a non-zero
                        // user id exists. Its isPerfect value alone decides the dialog state.
                        if (userId != 0) {
                            userApi.checkWechatBind(userId, new OnBindWechatResultListener() {
                                @Override
                                public void onBindWechatResult(boolean state, boolean isPerfect, String headImgUrl) {
                                    showBindSuccessDialog(isPerfect);
                                }
                            });
                        }

                    }
                });
            }
        }
    }


    /**
     * Authorization errors and cancellation are ignored, so the tap leaves no visible result.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
