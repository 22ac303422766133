/*
 * Receives WeChat pay and mini program callbacks. onCreate and onNewIntent pass the intent to
 * handleIntent, which calls onReq or onResp. Pay results show a toast and post PAY_SUCCESS,
 * PAY_ERROR or PAY_CANCEL on the default EventBus before closing. A mini program return is acted
 * on only with an A4 print screen on top, where it tracks an event and posts the returned text
 * under EVENT_TX_DOC_LOGIN. The activity registers on the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.talralio.apartmentsabc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiKeys;
import unnamed.EventTracker;
import unnamed.Logger2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        api = WXAPIFactory.createWXAPI(this, ApiKeys.apiKey);
        // handleIntent runs before register, so an EventAyncObject posted by a response during
        // onCreate does not reach this activity's own subscriber.
        api.handleIntent(getIntent(), this);
        // greenrobot EventBus register requires the class to have at least one @Subscribe method;
        // onEventAysn below provides it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject entity) {
        switch (entity.what) {
            default: break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger2.log("basereq.getType = " + req.getType());
    }

    /**
     * Shows the success toast and posts PAY_SUCCESS with a null payload.
     */
    private void paySuccess(String order_id) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new EventAyncObject("PAY_SUCCESS", null));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // extData is read only from a PayResp; any other response gives null, so mini program
        // returns log null here.
        String order_id = baseResp instanceof PayResp ? ((PayResp) baseResp).extData : null; // 从腾讯微信回调返回的订单号

        int type = baseResp.getType();
        Logger2.log("order_id = " + order_id + "，type = " + type);
        switch (type) {
            case 5: // 微信支付回调
                // errCode 0, -1 and -2 each show a toast and post their own event. Any other code
                // posts nothing, but the activity still finishes below.
                switch (baseResp.errCode) {
                    case 0: // 支付成功
                        paySuccess(order_id);
                        break;

                    case -1: // 支付异常
                        Toast.makeText(this, "支付出错！", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventAyncObject("PAY_ERROR", null));
                        break;

                    case -2: // 支付取消
                        Toast.makeText(this, "订单已取消", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventAyncObject("PAY_CANCEL", null));
                        break;
                }
                finish();
                break;

            case 19: // 从小程序返回
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProgramResp.extMsg;
                Logger2.log("extraData = " + extraData);

                // No screen is relaunched here. When neither A4 screen is on top, the response is
                // only logged and the activity stays open.
                if((ActivityStack.getInstance().getTopActivity() instanceof A4PrintPreviewActivity)||(ActivityStack.getInstance().getTopActivity() instanceof A4ExcelPrintActivity)){
                    int machineType = AppHelper.getMachineType(this);
                    Map<String,Object> map=new HashMap<>();
                    // The label is chosen by machine type: 2 first, then 8, then any other value.
                    map.put("moshi",(machineType==2 ? "智能云盒" : machineType==8 ?  "惠普打印机":"A4-大纸宽") );
                    EventTracker.getInstance().trackEvent("文档打印_编辑文档_授权成功",map);
                    // The possibly null extMsg goes out on the app event bus, not on the default
                    // EventBus used for pay results.
                    IEventBus.post(new EventBusEntity("EVENT_TX_DOC_LOGIN", extraData));
                    finish();
                }
                break;
        }
    }
}
