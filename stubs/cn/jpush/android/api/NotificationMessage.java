// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification push.
package cn.jpush.android.api;

/**
 * Public fields only; PushDelivery fills them and copies each into broadcast extras.
 */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationContent;
    public String notificationTitle;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationContent='" + notificationContent + "', notificationTitle='" + notificationTitle
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
