/*
 * Takes WeChat Open SDK callbacks on top of the ShareSDK WeChat handler activity. onCreate and
 * onNewIntent both hand the current intent to handleIntent, which calls back onReq or onResp.
 * Requests only log a shown message and close. Login and share responses just close. A mini
 * program return either relaunches a print or document screen found in the activity stack or, with
 * an A4 print screen on top, tracks an event and posts the returned text on the app event bus.
 */
package com.talralio.apartmentsabc.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.hp.ElectronicInvoiceActivity;
import com.talralio.apartmentsabc.activity.hp.HpDocumentHomeActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.ApiKeys;
import unnamed.EventTracker;
import unnamed.Logger2;

public class SSDKWXEntryActivity extends WechatHandlerActivity  implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;

    /**
     * Builds a text from the shown message's description, extInfo and filePath, and only logs it.
     * The cast needs the media object to be a WXAppExtendObject, and a null field is appended as
     * the text null.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待输出的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Logger2.log("goToShowMsg.msg = " + msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, ApiKeys.apiKey);

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see this callback rather than the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // 4: 微信展示消息的请求
        if(req.getType() == 4) {
            goToShowMsg((ShowMessageFromWX.Req) req);
        }

        // Every request closes the activity, whether or not it was a shown message.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger2.log("baseresp.getType = " + baseResp.getType());
        switch (baseResp.getType()) {
            case 1: // 授权登录
                finish();
                break;

            case 2: // 分享消息
                finish();
                break;
            case 19: // 从小程序返回
                // The cast to WXLaunchMiniProgram.Resp relies on this being the mini program
                // return type, and extMsg is the text the mini program sent back.
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProgramResp.extMsg;
                Logger2.log("extraData = " + extraData);
                // The machine type picks the relaunch branch below and the tracking label in the
                // A4 branch; types 2 and 8 share one relaunch branch.
                int type_m = AppHelper.getMachineType(this);
                // When the A4 preview or Excel print screen is on top, the else branch posts an
                // event instead. Any other top screen leads to the relaunch choice.
                if(!((ActivityStack.getInstance().getTopActivity() instanceof A4PrintPreviewActivity)||(ActivityStack.getInstance().getTopActivity() instanceof A4ExcelPrintActivity))){
                    // A print or zip screen anywhere in the stack wins over the extMsg check, and
                    // FilePrintActivity is looked for before SelectZipActivity.
                    if(ActivityStack.getInstance().findActivity(FilePrintActivity.class)!=null){
                        FilePrintActivity.launch(this,1,null);
                    }else if(ActivityStack.getInstance().findActivity(SelectZipActivity.class)!=null){
                        ///获取压缩包内文件
                        SelectZipActivity.launch(this);
                    }else{
                        // Only the exact text alx goes on. A null or any other extMsg relaunches
                        // nothing, but the activity still finishes below.
                        if("alx".equals(extraData)){
                            switch (type_m){
                                case 2 :
                                case 8:
                                    // Example: extMsg is alx, the machine type is 8 and
                                    // HpDocumentHomeActivity is on top with task id abc. The id is
                                    // read, that screen is finished, and a new one is launched
                                    // with abc. The id must be read before finishActivity.
                                    if(ActivityStack.getInstance().getTopActivity() instanceof HpDocumentHomeActivity){
                                        String taskId=((HpDocumentHomeActivity) ActivityStack.getInstance().getTopActivity()).getmTaskId();
                                        ActivityStack.getInstance().finishActivity(HpDocumentHomeActivity.class);
                                        HpDocumentHomeActivity.newLaunch(this,taskId);
                                    }else if(ActivityStack.getInstance().getTopActivity() instanceof  ElectronicInvoiceActivity){
                                        // Same pattern for the invoice screen, but here the old
                                        // instance's task id is also set to empty after it is read
                                        // and before the screen is finished.
                                        String taskId=((ElectronicInvoiceActivity) ActivityStack.getInstance().getTopActivity()).getmTaskId();
                                        ((ElectronicInvoiceActivity) ActivityStack.getInstance().getTopActivity()).setTaskId("");
                                        ActivityStack.getInstance().finishActivity(ElectronicInvoiceActivity.class);
                                        ElectronicInvoiceActivity.launch(this,taskId);
                                    }
                                    break;
                                default:
                                    // For other machine types, only a FilePrintActivity on top is
                                    // relaunched, with 0 and its task id. A FilePrintActivity
                                    // found in the stack above gets 1 and no id.
                                    if(ActivityStack.getInstance().getTopActivity() instanceof FilePrintActivity){
                                        String taskId=((FilePrintActivity) ActivityStack.getInstance().getTopActivity()).getmTaskId();
                                        ActivityStack.getInstance().finishActivity(FilePrintActivity.class);
                                        FilePrintActivity.launch(this,0,taskId);
                                    }
                                    break;
                            }
                        }
                    }
                }else{
                    Map<String,Object> map=new HashMap<>();
                    // The label is chosen by machine type: 2 first, then 8, then any other value.
                    map.put("moshi",(type_m==2 ? "智能云盒" : type_m==8 ?  "惠普打印机":"A4-大纸宽") );
                    EventTracker.getInstance().trackEvent("文档打印_编辑文档_授权成功",map);
                    // The returned extMsg, which may be null, is posted to subscribers under
                    // EVENT_TX_DOC_LOGIN.
                    IEventBus.post(new EventBusEntity("EVENT_TX_DOC_LOGIN",extraData));
                }
                // Every type 19 path ends here, closing this activity after any relaunch has been
                // started.
                finish();
                break;

            default:
                // Other response types leave the activity open.
                break;
        }
    }
}
