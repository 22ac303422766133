// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): the base of the app's push
// receiver. PushDelivery calls its hooks; as in the SDK (3.3.0 on), the notification hooks that a subclass
// leaves alone (or calls super of) send the old broadcasts cn.jpush.android.intent.NOTIFICATION_RECEIVED /
// NOTIFICATION_OPENED (category: the app's package) to the app's other receivers; the other hooks do nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        context.sendBroadcast(PushDelivery.broadcast(context, "cn.jpush.android.intent.NOTIFICATION_OPENED", message));
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        context.sendBroadcast(PushDelivery.broadcast(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", message));
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
