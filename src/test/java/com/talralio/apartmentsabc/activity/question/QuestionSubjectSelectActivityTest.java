/*
 * Checks that tapping a category in the move-target list opens a confirmation dialog instead of
 * acting at once. The user id is seeded in preferences and the local server supplies one category.
 * The list is then laid out until that row shows, and after the row is tapped the test checks for
 * a showing dialog with a confirm label.
 */
package com.talralio.apartmentsabc.activity.question;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The move target picker of the wrong-question book — a tapped category is confirmed before the questions move. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSubjectSelectActivityTest {
    @After
    public void signOut() {
        // Without this, the user set up through the stored user info would stay on the instance
        // UserManager.getInstance() returns and carry into later tests.
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void tappedCategoryAsksWithAConfirmButton() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/incutio/user_category", "{\"status\":1,\"data\":[{\"id\":5,\"cate_name\":\"数学\",\"totals\":3}]}");
            QuestionSubjectSelectActivity activity = Robolectric.buildActivity(QuestionSubjectSelectActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            // The list has no real window, so each poll measures it at exactly 1080 by 1920 and
            // lays it out, which creates its row views. Polling ends once the single row from the
            // server shows its name.
            waitFor(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() == 1 && "数学".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            });
            View math = list.getChildAt(0);
            math.findViewById(R.id.ll_item).performClick(); // threw NullPointerException: the message view was not there yet
            // getLatestDialog gives the most recently created dialog, which is the one the tap
            // raised.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_sure)).getText().toString());
        }
    }
}
