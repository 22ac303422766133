package com.talralio.apartmentsabc.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.wiki.WikiCount;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.DateUtils;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.CollectIdStore;
import unnamed.Base64Util2;
import unnamed.PreferenceStore;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {



    private FileUploadDialog mDocUploadingDialog;
    private String mFilePath = "";
    private int mAlertMessage;
    private YinJiYunApiClient mBoxApi;
    private LoadingDialog2 mLoadingDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        try {
            int what = 0;
            switch (event.what) {
                case "PAY_SUCCESS":
                    what = 0;
                    break;
                case "PAY_ERROR":
                    what = 1;
                    break;
                case "PAY_CANCEL":
                    what = 2;
                    break;
                case "SHOP":
                    what = 3;
                    break;
                default:
                    what = -1;
                    break;
            }
            // PAY_ERROR and PAY_CANCEL both report result 0 to Flutter. Unknown names map to -1
            // and match no case, so nothing is sent.
            switch (what) {
                case 0: {
                    HashMap<String, Object> map = new HashMap<String, Object>();//result 为成功
                    map.put("result", 1);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", map);
                    break;
                }
                case 1:
                case 2: {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("result", 0);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", map);
                    break;
                }
                case 3:
                    String toShop = event.getmBundle().getString("shopUri");
                    Logger2.info("shopUri:" + toShop);
                    if (!TextUtils.isEmpty(toShop)) {
                        // Entities are decoded with &amp; first, so a doubly escaped "&amp;lt;"
                        // ends up as "<". &nbsp; is removed rather than turned into a space.
                        String replaceAll = toShop.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
                        // Only a URI made entirely of &nbsp; entities reaches the toast, e.g.
                        // "&nbsp;&nbsp;" becomes "". An empty or missing shopUri does nothing at
                        // all.
                        if (!TextUtils.isEmpty(replaceAll)) {
                            // The shop opens from whatever Activity FlutterBoost reports as
                            // current, not from this one.
                            Activity activity = FlutterBoost.instance().currentActivity();
                            YouZanShopActivity.newInstance(activity, replaceAll,"");
                        }else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBox(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        switch (eventCode) {
            case 10078:
            case 10079:
                Logger2.info("分发事件：" + eventCode);
                // Both codes are re-posted as 10089 after 800 ms with the same imei and isNew. The
                // values are copied into finals so the delayed post carries what this event held.
                final String imei = messageEvent.getStrValue();
                final int isNew = (int) messageEvent.getMessage();
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageEvent event = new MessageEvent(10089, imei, Integer.valueOf(isNew), 1);
                        IEventBus.post(event);
                    }
                }, 800);
                break;
        }

    }

    @Override
    public void onGetScheduleMessageCallback(boolean isSuccess, int status, String errMsg) {
        if (isSuccess) {
            try {
                // The reported status is used only when mAlertMessage is 1. Any other value clears
                // the indicator to 0.
                setScheduleMessageStatus(mAlertMessage != 1 ? 0 : status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetAdvertiseInfo(List<AdvertiseInfo> datas) {

        boolean isAlertAdvertise = false;
        try {

            if (datas != null && !datas.isEmpty()) {
                List<AdvertiseInfo> finaDatas = new ArrayList();
                //1、过滤非安卓
                for (AdvertiseInfo advertiseInfo : datas) {
                    String platform = advertiseInfo.getPlatform();
                    // This is a substring match, so a platform such as "ios,android" passes. An
                    // empty or null platform drops the advert.
                    if (!TextUtils.isEmpty(platform) && (platform.contains("android") || platform.contains("all"))) {
                        finaDatas.add(advertiseInfo);
                    }
                }

                if (!finaDatas.isEmpty()) {
                    List<AdvertiseInfo> datasBack = new ArrayList();

                    //2、全部过滤后显示广告
                    for (int i = 0; i < finaDatas.size(); i++) {
                        AdvertiseInfo advertiseInfo = finaDatas.get(i);
                        int advId = advertiseInfo.getId();
                        boolean getShow = PreferenceStore.getBoolean(this, SPKey.SHOW_ADVERTISE_DIALOG.getKey(advId), true);
                        Logger2.debug("显示次数" + advertiseInfo.getShow_times());
                        // show_times 1 shows while the per-advert flag (default true) stays set, 2
                        // shows once per calendar day, and 0 shows every time. Any other value
                        // drops the advert. The second dealAdvLevel argument is 1, 2 or 3 for
                        // these modes.
                        if (advertiseInfo.getShow_times() == 1) { //启动显示一次
                            if (getShow) {
                                AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 1);
                                if (advBack != null) {
                                    datasBack.add(advBack);
                                }
                            }
                        } else if (advertiseInfo.getShow_times() == 2) { //一天显示一次
                            boolean isSam = false;
                            long n = advertiseInfo.getNow_time();
                            long o = PreferenceStore.getLong(this, SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(advId), 0L);
                            isSam = DateUtils.getInstance().isSameDay(o,n,TimeZone.getDefault());
                            Logger2.debug("现在时间：" + n + ",显示时间" + o + ",是否是同一天" + isSam);
                            // o == 0 means this advert was never recorded as shown, so it appears
                            // whatever isSameDay returns for time 0. The day boundary uses the
                            // device time zone, while n comes from the advert data.
                            if (!isSam || o == 0) {
                                AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 2);
                                if (advBack != null) {
                                    datasBack.add(advBack);
                                }
                            }
                        } else if (advertiseInfo.getShow_times() == 0) {  //每次显示
                            AdvertiseInfo advBack = dealAdvLevel(advertiseInfo, 3);
                            if (advBack != null) {
                                datasBack.add(advBack);
                            }
                        }
                    }
                    String msg="广告信息"+JsonUtils.toJson(datasBack);
                    Logger2.debug(msg);
                    // Only a non-empty list counts as shown. Null or empty input, a fully filtered
                    // list, or an exception before this line all fall through to the bind-device
                    // popup.
                    isAlertAdvertise = datasBack != null && !datasBack.isEmpty();
                    alertDealAdv(datasBack, true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isAlertAdvertise) {
            tryShowConnectBindDevicePopup();
        }
    }

    @Override
    public void onGetCode(AesDecodeEntity aesDecodeEntity) {
        if (aesDecodeEntity != null) {
            try {

                // The entity is stored as Base64 of its Gson JSON under "aesDecode". A null entity
                // leaves the previous value in place.
                PreferenceStore.putString(this, "aesDecode", Base64Util2.encode(new Gson().toJson(aesDecodeEntity)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetUserBaseInfoResult(UserInfoBean result) {
        try {
            if (result != null) {
                // A null getUser_info() throws here and is swallowed by the catch, leaving the
                // cached user unchanged.
                if(result.getUser_info().getUser_extend() != null){
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // Only an already cached UserInfo is updated, set on UserManager and saved as
                    // JSON under USER_INFO. With none cached, the whole result is discarded.
                    if (userInfo != null) {
                        userInfo.setGrade_id(result.getUser_info().getUser_extend().getGrade_id());
                        // user_extend is 0 only when class id and grade id are both 0 and purpose
                        // is empty. Any filled field makes it 1.
                        if(result.getUser_info().getUser_extend().getClass_id() == 0 && result.getUser_info().getUser_extend().getGrade_id() ==0 && TextUtils.isEmpty(result.getUser_info().getUser_extend().getPurpose())){
                            userInfo.setUser_extend(0);
                        }else{
                            userInfo.setUser_extend(1);
                        }
                        userInfo.setGroup_id(result.getUser_info().getRole_id());
                        UserManager.getInstance().setUserInfo(userInfo);
                        UserManager.getInstance().setUserInfoBean(result);
                        PreferenceStore.putString(Main6Activity.this, SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetWikiCount(final WikiCount wikiCount, String errorMsg) {
        try {
            if (wikiCount != null) {

                // The store write runs on a worker thread. disLoading below runs at once and also
                // runs when wikiCount is null.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        CollectIdStore.getInstance().setWikiCount(wikiCount);

                    }
                });

            }
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetScheduleMessageNewCallback(ScheduleMessageNewBean scheduleMessageNewBean) {
        if (scheduleMessageNewBean != null) {
            try {
                // The indicator is the sum of msg_award over the user, the children info and every
                // cphone, e.g. 2 + 1 + (3 + 0) = 6. A null bean leaves it untouched, and an
                // exception resets it to 0.
                int num = 0;
                if (scheduleMessageNewBean.getUser_info() != null) {
                    num = num + scheduleMessageNewBean.getUser_info().getMsg_award();
                }
                if (scheduleMessageNewBean.getChildren_info() != null) {
                    num = num + scheduleMessageNewBean.getChildren_info().getMsg_award();
                }
                if (scheduleMessageNewBean.getCphones() != null && scheduleMessageNewBean.getCphones().size() > 0) {
                    for (ScheduleMessageNewBean.CphonesBean cphonesBean : scheduleMessageNewBean.getCphones()) {
                        num = num + cphonesBean.getMsg_award();
                    }
                }

                setScheduleMessageStatus(num);
            } catch (Exception e) {
                e.printStackTrace();
                setScheduleMessageStatus(0);
            }
        }
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity credentialsEntity) {
        try {
            BindUserEntity boxUser = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            // With no bound box user stored, the upload goes out with user id 0.
            bean.setUserId(boxUser!=null?boxUser.getEngi_uuid():0);
            int printFiless = getFileTypeNo(mFilePath);
            bean.setFileTypeNo(printFiless);
            int machineType = AppHelper.getMachineType(Main6Activity.this);
            // On machine types 8 and 2, Excel files (xls, xlsx) go portrait and PowerPoint files
            // (ppt, pptx) are rotated, matched case-insensitively. For example, "deck.PPTX" gives
            // landscape true and rotate true. Other machines are always landscape and leave rotate
            // unset.
            if (machineType == 8 || machineType == 2) {
                bean.setLandscape(!mFilePath.toUpperCase().endsWith("xls".toUpperCase()) && !mFilePath.toUpperCase().endsWith("xlsx".toUpperCase()));
                bean.setRotate(mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase()));
            } else {
                bean.setLandscape(true);
            }
            bean.setSource(1);
            // mFilePath must already hold the chosen file when the token arrives. This activity
            // receives the upload result as listener.
            mBoxApi.uploadDoc(new File(mFilePath), bean,this);

        } catch (Exception e) {
            // On failure the loading dialog is dismissed and both dialog references are cleared.
            // The upload dialog is only dropped, not dismissed.
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
