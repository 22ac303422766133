/*
 * Sends a notification-opened broadcast carrying a chat payload to the app itself, then checks
 * which screen the receiver starts and which extras it passes.
 */
package com.talralio.apartmentsabc.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a push notification for a chat message opens that chat. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    @Test
    public void openedChatNotificationOpensTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting both the package and the category to the app's own package name aims the
        // broadcast at a receiver inside this app. The chat fields sit under data in the EXTRA
        // JSON.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"data\":{\"content\":\"hi\",\"mid\":\"42\",\"screen_name\":\"Ann\"}}"));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.talralio.apartmentsabc.views.msg.LetterActivity", next.getComponent().getClassName());
        // The payload's mid of 42 is expected to come back as friend_id, and its screen_name of
        // Ann as activity_title.
        assertEquals("42", next.getStringExtra("friend_id"));
        assertEquals("Ann", next.getStringExtra("activity_title"));
    }
}
