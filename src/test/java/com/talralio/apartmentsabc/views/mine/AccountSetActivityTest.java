/*
 * Checks the account settings screen for a WeChat-bound user. A signed-in user is put into
 * UserManager, and a LocalServer answers isbind with is_wechat 1 and is_account 0. After waiting
 * for the bind label, the WeChat row is tapped and the looper drained. The latest dialog must be a
 * showing WechatFollowDialog with its ok button visible.
 */
package com.talralio.apartmentsabc.views.mine;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.common.bean.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** A WeChat-bound account shows 已绑定, and its row opens the follow dialog for the official account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetActivityTest {
    @Test
    public void boundWechatShowsAndItsRowOpensTheFollowDialog() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // UserManager is shared across tests; the finally block clears this user so later tests
        // start signed out.
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"42\",\"token\":\"t42\"}", UserInfo.class)); // signed in
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/user/wechat/isbind", "{\"status\":1,\"data\":{\"is_wechat\":1,\"is_account\":0}}");
            AccountSetActivity activity = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
            TextView result = activity.findViewById(R.id.tvBindResult);
            waitFor(() -> "已绑定".contentEquals(result.getText()));
            activity.findViewById(R.id.llBindWechat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getLatestDialog returns the most recently created dialog, so the check also fails if
            // the row opened some other dialog.
            Dialog follow = ShadowDialog.getLatestDialog();
            assertTrue(follow instanceof WechatFollowDialog && follow.isShowing());
            assertEquals(View.VISIBLE, follow.findViewById(R.id.dw_ok).getVisibility()); // not followed yet: 去关注
        } finally {
            UserManager.getInstance().setUserInfo(null);
            UserManager.getInstance().clearUserData();
        }
    }
}
