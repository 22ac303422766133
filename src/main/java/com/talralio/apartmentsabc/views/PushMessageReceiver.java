/*
 * Receives JPush callbacks and turns notification payloads into app navigation and EventBus
 * events. Registration, connection and dismiss events are only logged, and vendor token command
 * results are logged with a platform label. Tag, alias and mobile-number operation results go to
 * ToolsManager before the base class handles them. Both notification handlers parse
 * notificationExtras JSON into JpushChatRecordData. On arrival only event_num 0 is acted on; on
 * open, the handler stores the sender's client id, sets the device model preference to 7, posts
 * device events, then routes by event_num to a native activity or a Flutter page.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.msg.FriendsActivity;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.user.JpushChatRecordData;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 自定义 JPush 消息接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * The registration id is only logged; nothing here stores it or sends it anywhere.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Logger2.log("[onRegister] " + registrationId);
    }

    /**
     * The connection state is only logged; no reconnect or retry logic runs here.
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger2.log("[onConnected] " + isConnected);
    }

    /**
     * Only command 10000 is handled, which the code's own comment labels as the vendor channel
     * token callback; every other cmd value falls through the switch and is only logged.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger2.log("[onCommandResult] " + cmdMessage);
        // The log line above tolerates null through string concatenation, but reading the cmd
        // field would throw, so null must return here.
        if (cmdMessage == null) {
            return;
        }
        switch (cmdMessage.cmd) {
            // 厂商通道 token 回调
            case 10000:
                // Both the token and the platform code come from the extra Bundle, so without it
                // there is nothing to read.
                if (cmdMessage.extra == null) {
                    return;
                }
                final String token = cmdMessage.extra.getString("token");
                String vendor = "unkown";
                // The platform code is mapped to a label for the log. Any code the switch doesn't
                // list, such as 7 or 0, keeps the initial default label.
                int platfrom = cmdMessage.extra.getInt("platform");
                switch (platfrom) {
                    case 1:
                        vendor = "小米";
                        break;
                    case 2:
                        vendor = "华为";
                        break;
                    case 3:
                        vendor = "魅族";
                        break;
                    case 4:
                        vendor = "OPPO";
                        break;
                    case 5:
                        vendor = "VIVO";
                        break;
                    case 6:
                        vendor = "ASUS";
                        break;
                    case 8:
                        vendor = "FCM";
                        break;
                }
                // The token is only written to the debug log; this class neither persists nor
                // uploads it.
                Logger2.debug("获取到 " + vendor + " 的token:" + token);
                break;
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger2.log("[onMessage] " + customMessage);
        // Custom messages are logged and handed to handleCustomMessage, whose body is empty, so
        // they have no further effect.
        handleCustomMessage(context, customMessage);
    }

    public final void handleCustomMessage(Context context, CustomMessage cm) {
        // 自定义消息暂不处理
    }

    /**
     * Runs when the user taps a notification. The whole body sits in a try/catch on Throwable, so
     * a failure in parsing, preference writes or activity launches is printed and swallowed. The
     * client id is saved before "C50IMEI" is read back, so branches 1 to 4 see the id that came
     * with this notification.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage nm) {

        Logger2.log("[onNotifyMessageOpened] " + nm);
        try {
            String notificationExtras = nm.notificationExtras;
            // Null or empty extras return at once, before the client id or device-model steps run.
            if (TextUtils.isEmpty(notificationExtras)) {
                return;
            }
            JpushChatRecordData data = JsonUtils.fromJson(notificationExtras, JpushChatRecordData.class);
            // A payload without a nested data object is dropped here, which is what lets the
            // event_num 0 branch call getData() without another check.
            if (data == null || data.getData() == null) {
                return;
            }
            String clientId = data.getPhone_clientid();
            // Only a non-empty client id overwrites the stored "C50IMEI". Otherwise the previously
            // saved value stays and is the one the routing below uses.
            if (!TextUtils.isEmpty(clientId)) {
                // 不为空，保存
                PreferenceStore.putString(context, "C50IMEI", clientId);
                try {
                    // The listener ignores the result, so a failed setDefaultUser is neither
                    // reported nor retried. The inner try/catch keeps an exception here from
                    // stopping navigation.
                    PhoneApi api = new PhoneApi(context);
                    api.setDefaultUser(clientId, new OnC50CommonListener() {
                        @Override
                        public void onSetC50SetDefault(boolean isSuccess, String message) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the print manager reports the cover open, a toast is shown and the method
            // returns. The client id saved above is kept, but the device-model update and all
            // routing are skipped.
            if (PrintManager2.getInstance().isCoverOpen()) {
                ToastUtils.show("正在打印中，请稍后再试");
                return;
            }
            // 如果当前不是7，那么设置一次
            if (AppHelper.getDeviceModel(context) != 7) {
                PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 7);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
            } else {
                // 已经是7了，通知更新
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
            }
            // This value is empty only if no client id has ever been stored. In that case branches
            // 1 to 4 start nothing.
            String currentImei = PreferenceStore.getString(context, "C50IMEI", "");
            int event_num = data.getEvent_num();
            try {
                // Used only to log the top Flutter container's URL. Any exception from the lookup
                // is printed, and routing continues.
                Logger2.debug("currentFlutterUrl = " + FlutterBoost.instance().getTopContainer().getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Events 6 and 7 open Main6Activity with the event number as "type" and the jump URI
            // as "webview_url". Nothing opens when the URI is empty, and only event 6 also passes
            // the notification title.
            if (event_num == 6 || event_num == 7) {
                if (data.getData() != null && !TextUtils.isEmpty(data.getData().getJump_uri())) {
                    Intent intent = new Intent(context, Main6Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.putExtra("type", event_num);
                    intent.putExtra("webview_url", data.getData().getJump_uri());
                    if (event_num == 6) {
                        intent.putExtra("title", nm.notificationTitle);
                    }
                    context.startActivity(intent);
                }
            } else if (event_num == 5) {
                try {
                    // Event 5 opens Main6Activity with no extras. NEW_TASK is needed because a
                    // receiver's context is not an activity context.
                    Intent intent = new Intent(context, Main6Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (event_num == 4) {
                try {
                    if (!TextUtils.isEmpty(currentImei)) {
                        // Event 4 opens Flutter "examinePage" with category 2 and the stored
                        // client id, added to the params built from the printer helper's user
                        // info. When useNativePage is true, it opens Main6Activity with type 4
                        // instead.
                        if (!PrinterHelper.getInstance().useNativePage(context)) {
                            HashMap<String, Object> args = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getUserInfo(context));
                            args.put("phoneClientId", currentImei);
                            args.put("category", 2);
                            FlutterBoost.instance().open("examinePage", args);
                        } else {
                            Intent intent = new Intent(context, Main6Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.putExtra("type", event_num);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event_num == 3) {
                // 守护区域
                if (!TextUtils.isEmpty(currentImei)) {
                    // Event 3 opens LocationProtectionActivity without extras, and only when a
                    // client id is stored.
                    Intent intent = new Intent(context, LocationProtectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (event_num == 2) {
                try {
                    if (!TextUtils.isEmpty(currentImei)) {
                        // Event 2 opens the Flutter "zilvCheckListHomePage" with the client id but
                        // no category, or Main6Activity with type 2 on the native path.
                        if (!PrinterHelper.getInstance().useNativePage(context)) {
                            HashMap<String, Object> args = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getUserInfo(context));
                            args.put("phoneClientId", currentImei);
                            FlutterBoost.instance().open("zilvCheckListHomePage", args);
                        } else {
                            Intent intent = new Intent(context, Main6Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.putExtra("type", event_num);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event_num == 1) {
                try {
                    if (!TextUtils.isEmpty(currentImei)) {
                        // Event 1 mirrors event 4 but passes category 0. For example, with a
                        // stored id and the Flutter path, it opens examinePage with category 0.
                        if (!PrinterHelper.getInstance().useNativePage(context)) {
                            HashMap<String, Object> args = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getUserInfo(context));
                            args.put("phoneClientId", currentImei);
                            args.put("category", 0);
                            FlutterBoost.instance().open("examinePage", args);
                        } else {
                            Intent intent = new Intent(context, Main6Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.putExtra("type", event_num);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event_num == 0) {
                // Event 0 is the chat case and does not need a stored client id. Non-empty content
                // opens LetterActivity in friend mode, with the screen name as title and mid as
                // friend_id; empty content opens the friend list. Event numbers that match no
                // branch, such as 8, start nothing, but the client-id and device-model steps above
                // have already run.
                if (!TextUtils.isEmpty(data.getData().getContent())) {
                    Intent letterIntent = new Intent(context, LetterActivity.class);
                    letterIntent.putExtra("activity_title", data.getData().getScreen_name());
                    letterIntent.putExtra("friend_mode", true);
                    letterIntent.putExtra("friend_id", data.getData().getMid());
                    letterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(letterIntent);
                } else {
                    // 打开新朋友列表
                    Intent friendIntent = new Intent(context, FriendsActivity.class);
                    friendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(friendIntent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger2.log("[onNotifyMessageArrived] " + message);
        // Runs when a notification is shown, before any tap. The nested try/catch blocks print and
        // swallow parse or posting failures, so a bad payload only costs the event.
        try {
            String notificationExtras = message.notificationExtras;
            if (!TextUtils.isEmpty(notificationExtras)) {
                try {
                    JpushChatRecordData data = JsonUtils.fromJson(notificationExtras, JpushChatRecordData.class);
                    if (data != null && data.getData() != null) {
                        int category = data.getEvent_num();
                        // Only event_num 0 posts anything here; for example, a payload with
                        // event_num 3 returns at this check and has no effect beyond the log line.
                        if (category != 0) {
                            return;
                        }
                        //如果是发消息
                        if (!TextUtils.isEmpty(data.getData().getContent())) {
                            // 发通知，进行聊天
                            EventBus.getDefault().post(new EventBusEntity("EVENT_JPUSH_CHAT", data.getData()));
                        } else {
                            // 否则刷新新朋友列表
                            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_NEW_FRIEND_NUM"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Dismissal is only logged; it doesn't undo any state set on arrival.
        Logger2.log("[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger2.log("[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra names which notification button was pressed. The three known values and
        // any other value only produce different log lines.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Logger2.log("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Logger2.log("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger2.log("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger2.log("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger2.log("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // ToolsManager receives the result before the base class's handling, and this order is the
        // same in all four operator-result callbacks below.
        com.talralio.apartmentsabc.tools.ToolsManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        com.talralio.apartmentsabc.tools.ToolsManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        com.talralio.apartmentsabc.tools.ToolsManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        com.talralio.apartmentsabc.tools.ToolsManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the base class runs first, and then the notification switch state and its source
        // code are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger2.log("[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
