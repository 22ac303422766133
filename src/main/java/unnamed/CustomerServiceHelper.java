package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.web.BasicCustomerBean;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hand-offs: the WXAPI for an activity, the WeChat Pay request built from the order the
 * server returned (the WeChat app does the payment; the result comes back through WeChat's own
 * callback), and the customer-service chat: WeChat's customer-service request for the enterprise and
 * address that basic/customer gives (the bean's own when there is no answer).
 */
public class CustomerServiceHelper {
    private static final CustomerServiceHelper INSTANCE = new CustomerServiceHelper();
    private String appId = "";

    public static CustomerServiceHelper getInstance() {
        return INSTANCE;
    }

    public IWXAPI createWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        return api;
    }

    public IWXAPI getWxApi(Context context) {
        return createWxApi(context);
    }

    /** Sends the order to WeChat; false when it can't be sent (no order, WeChat missing). */
    public boolean pay(Context context, PayCallBackBean order) {
        if (order == null || order.isEmpty()) return false;
        appId = order.getAppid();
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPpage();
        req.sign = order.getSign();
        return createWxApi(context).sendReq(req);
    }

    /** Opens the customer-service chat in WeChat. */
    public void open(Context context) {
        new ServerApi(context).getServiceQQWithCache(MyApplication.getDefaultState(), "tencent", data -> {
            BasicCustomerBean bean = JsonUtils.fromJson(data, BasicCustomerBean.class);
            bean = bean != null ? bean : new BasicCustomerBean();
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = bean.getService_enterprise_id();
            req.url = bean.getService_link();
            appId = ApiKeys.apiKey;
            Logger2.info("customer service chat sendReq = " + createWxApi(context).sendReq(req));
        });
    }

    public void openChat(Context context) { open(context); }
    public void showCustomerService(Context context) { open(context); }
    public void openService(Context context) { open(context); }
}
