// Stand-in for the JPush SDK's delivery of a notification (the part of its push service that shows a
// notification and reports it). With no push server, a host hands it a notification as the server
// would send it; it shows as arrived and the user opens it. As the SDK does, each step goes to the
// app's JPushMessageReceiver subclass declared in the manifest (onNotifyMessageArrived /
// onNotifyMessageOpened), whose base sends the broadcasts cn.jpush.android.intent.NOTIFICATION_RECEIVED /
// NOTIFICATION_OPENED with the notification's extras unless the subclass handles the step itself;
// with no such subclass the broadcasts go out.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

public final class PushDelivery {
    private static int lastId;

    private PushDelivery() {
    }

    public static void notificationOpened(Context context, String title, String alert, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = ++lastId;
        message.msgId = String.valueOf(message.notificationId);
        message.notificationTitle = title;
        message.notificationContent = alert;
        message.notificationExtras = extras;
        List<JPushMessageReceiver> receivers = receivers(context);
        if (receivers.isEmpty()) {
            receivers.add(new JPushMessageReceiver() { });
        }
        for (JPushMessageReceiver receiver : receivers) {
            receiver.onNotifyMessageArrived(context, message);
        }
        for (JPushMessageReceiver receiver : receivers) {
            receiver.onNotifyMessageOpened(context, message);
        }
    }

    static Intent broadcast(Context context, String action, NotificationMessage message) {
        return new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", message.msgId)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", message.notificationId)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle)
                .putExtra("cn.jpush.android.ALERT", message.notificationContent)
                .putExtra("cn.jpush.android.EXTRA", message.notificationExtras);
    }

    private static List<JPushMessageReceiver> receivers(Context context) {
        List<JPushMessageReceiver> out = new ArrayList<>();
        try {
            ActivityInfo[] declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : declared == null ? new ActivityInfo[0] : declared) {
                Class<?> cls = Class.forName(info.name, false, PushDelivery.class.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(cls)) {
                    out.add((JPushMessageReceiver) cls.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
