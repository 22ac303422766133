/*
 * Receives JPush push broadcasts and Bluetooth link-loss broadcasts, and dispatches each by its
 * action string. Notification-received and notification-opened intents both carry a JSON string
 * under the JPush extra key, which is parsed into JpushChatRecordData. Whether the record's
 * content is empty selects the chat path or the friends path. A received notification only posts
 * an EventBus event to parts of the app already running. An opened notification starts a screen.
 * An ACL disconnect is handed to the PrintManager2 singleton, and the remaining JPush actions are
 * only logged.
 */
package com.talralio.apartmentsabc.views;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.msg.FriendsActivity;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.user.JpushChatRecordData;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.Logger2;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {

    /**
     * 处理自定义消息(点击通知后打开聊天界面或好友界面)
     *
     * @param context 上下文
     * @param bundle  数据包
     */
    public final void processCustomMessage(Context context, Bundle bundle) {
        Logger2.log("MyReceiver-processCustomMessage 步骤1: 进入processCustomMessage, bundle=" + (bundle != null ? "有数据" : "为null"));
        if (bundle != null) {
            // The same extra key is read by receiveLetter, so both paths parse an identical
            // payload shape; a missing key or an empty string ends the method after logging.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Logger2.log("MyReceiver-processCustomMessage 步骤2: extras=" + extras);
            if (!TextUtils.isEmpty(extras)) {
                Logger2.log("MyReceiver-processCustomMessage 步骤3: extras非空, 解析JSON");
                // The parse result may be null, for example for malformed JSON, and its data
                // object may also be null; both cases are checked before any field is read.
                JpushChatRecordData recordData = JsonUtils.fromJson(extras, JpushChatRecordData.class);
                Logger2.log("MyReceiver-processCustomMessage 步骤4: recordData=" + (recordData != null ? "解析成功" : "为null"));
                if (recordData != null && recordData.getData() != null) {
                    Logger2.log("MyReceiver-processCustomMessage 步骤5: recordData.data非空, content=" + recordData.getData().getContent());
                    // Non-empty content means a chat message, so the chat screen opens with
                    // screen_name as its title and mid as the friend id. Empty content opens the
                    // friends list instead; for example, content "" with mid 12 ignores the id
                    // entirely.
                    if (!TextUtils.isEmpty(recordData.getData().getContent())) {
                        Logger2.log("MyReceiver-processCustomMessage 步骤6: 打开聊天页面 -> LetterActivity, screen_name=" + recordData.getData().getScreen_name() + ", mid=" + recordData.getData().getMid());
                        Intent intent = new Intent(context, LetterActivity.class);
                        intent.putExtra("activity_title", recordData.getData().getScreen_name());
                        intent.putExtra("friend_id", recordData.getData().getMid());
                        // The receiver's context is not an Activity, and Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context; the
                        // same flag is set on the friends intent below.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Logger2.log("MyReceiver-processCustomMessage 步骤6: content为空, 打开好友页面 -> FriendsActivity");
                        Intent intent = new Intent(context, FriendsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    Logger2.log("MyReceiver-processCustomMessage 步骤5: recordData或data为null, 跳过");
                }
            } else {
                Logger2.log("MyReceiver-processCustomMessage 步骤3: extras为空, 跳过");
            }
        } else {
            Logger2.log("MyReceiver-processCustomMessage 步骤2: bundle为null, 跳过");
        }
        Logger2.log("MyReceiver-processCustomMessage 完成");
    }

    /**
     * 广播接收者, 处理通知的具体业务
     *
     * @param context 上下文
     * @param intent  数据
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal "null" is used only as log text for a missing intent; dispatch still
        // compares against intent.getAction().
        String action = intent != null ? intent.getAction() : "null";
        Logger2.log("MyReceiver-onReceive 步骤1: 进入onReceive, action=" + action);
        // Every exception from the branches below is logged with its stack trace and then
        // swallowed, so onReceive always returns normally.
        try {
            Bundle bundle = intent.getExtras();
            Logger2.log("MyReceiver-onReceive 步骤2: bundle=" + (bundle != null ? "有数据" : "为null"));
            // Registration-id broadcasts are recognised but lead to no further work beyond
            // logging.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger2.log("MyReceiver-onReceive 步骤3: 匹配 ACTION_REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger2.log("MyReceiver-onReceive 步骤3: 匹配 ACTION_MESSAGE_RECEIVED");
                // For custom in-app messages, the message text is only written to the log; nothing
                // is posted or displayed.
                if (bundle != null) {
                    Logger2.log("MyReceiver-onReceive 步骤4: EXTRA_MESSAGE=" + bundle.getString("cn.jpush.android.MESSAGE"));
                } else {
                    Logger2.log("MyReceiver-onReceive 步骤4: bundle为null, 跳过");
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger2.log("MyReceiver-onReceive 步骤3: 匹配 ACTION_NOTIFICATION_RECEIVED, 调用receiveLetter");
                // A notification arriving is forwarded as an EventBus event; navigation happens
                // only later, on the opened action.
                receiveLetter(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger2.log("MyReceiver-onReceive 步骤3: 匹配 ACTION_NOTIFICATION_OPENED, 调用processCustomMessage");
                processCustomMessage(context, bundle);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                Logger2.log("MyReceiver-onReceive 步骤3: 匹配 ACTION_ACL_DISCONNECTED (蓝牙断开)");
                // EXTRA_DEVICE can be absent, and a null device is passed unchanged to
                // onAclDisconnected.
                BluetoothDevice blueDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger2.log("MyReceiver-onReceive 步骤4: blueDev=" + (blueDev != null ? blueDev.getAddress() : "null"));
                PrintManager2.getInstance().onAclDisconnected(blueDev);
            } else {
                Logger2.log("MyReceiver-onReceive 步骤3: 未匹配任何已知action, action=" + action);
            }
            Logger2.log("MyReceiver-onReceive 完成: action=" + action);
        } catch (Exception e) {
            Logger2.error("MyReceiver-onReceive 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this receiver instance, so overlapping calls on the same object run one
     * after another. It follows the same null and empty checks as processCustomMessage, but posts
     * events instead of starting activities.
     */
    public final synchronized void receiveLetter(Bundle bundle) {
        Logger2.log("MyReceiver-receiveLetter 步骤1: 进入receiveLetter, bundle=" + (bundle != null ? "有数据" : "为null"));
        if (bundle != null) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Logger2.log("MyReceiver-receiveLetter 步骤2: extras=" + extras);
            if (!TextUtils.isEmpty(extras)) {
                Logger2.log("MyReceiver-receiveLetter 步骤3: extras非空, 解析JSON");
                JpushChatRecordData recordData = JsonUtils.fromJson(extras, JpushChatRecordData.class);
                Logger2.log("MyReceiver-receiveLetter 步骤4: recordData=" + (recordData != null ? "解析成功" : "为null"));
                if (recordData != null && recordData.getData() != null) {
                    Logger2.log("MyReceiver-receiveLetter 步骤5: recordData.data非空, content=" + recordData.getData().getContent());
                    // Non-empty content posts EVENT_JPUSH_CHAT carrying the record's data object
                    // to chat subscribers. Empty content posts EVENT_REFRESH_NEW_FRIEND_NUM
                    // without a payload.
                    if (!TextUtils.isEmpty(recordData.getData().getContent())) {
                        Logger2.log("MyReceiver-receiveLetter 步骤6: 发送EVENT_JPUSH_CHAT事件");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_JPUSH_CHAT", recordData.getData()));
                    } else {
                        Logger2.log("MyReceiver-receiveLetter 步骤6: content为空, 发送EVENT_REFRESH_NEW_FRIEND_NUM事件");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_NEW_FRIEND_NUM"));
                    }
                } else {
                    Logger2.log("MyReceiver-receiveLetter 步骤5: recordData或data为null, 跳过");
                }
            } else {
                Logger2.log("MyReceiver-receiveLetter 步骤3: extras为空, 跳过");
            }
        } else {
            Logger2.log("MyReceiver-receiveLetter 步骤2: bundle为null, 跳过");
        }
        Logger2.log("MyReceiver-receiveLetter 完成");
    }
}
