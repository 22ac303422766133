/*
 * Robolectric test of the nickname screen against a LocalServer. The signed-in user's name fills
 * the field, saving posts the edited name to the edit-user endpoint, and a status 1 answer closes
 * the screen. UserManager is a shared singleton, so the user set in the test is cleared
 * afterwards.
 */
package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** Editing the nickname shows the current one, saves the new one and closes. */
@RunWith(RobolectricTestRunner.class)
public class SetNameActivityTest {
    /**
     * Runs even when the test fails, so no signed-in user is left in the singleton for later
     * tests.
     */
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void saveSendsTheNewNickname() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // The screen reads the current name from this user info, which is why the field starts as
        // "Old".
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"screen_name\":\"Old\",\"token\":\"t\"}", UserInfo.class)); // signed in
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/login/edit_user", "{\"status\":1}");
            SetNameActivity activity = Robolectric.buildActivity(SetNameActivity.class).setup().get();
            EditText name = activity.findViewById(R.id.et_name);
            assertEquals("Old", name.getText().toString());
            name.setText("New Name");
            activity.findViewById(R.id.tv_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request sent = server.await("login/edit_user");
            assertNotNull(sent);
            // The body is URL-decoded first, so the space in "New Name" is compared as a space and
            // not in its encoded form.
            assertTrue(URLDecoder.decode(sent.body, "UTF-8").contains("screen_name=New Name"));
            // The pause lets the server's answer reach the main looper before it is drained.
            // Without it, the finish may not yet be queued when isFinishing is checked.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }
}
