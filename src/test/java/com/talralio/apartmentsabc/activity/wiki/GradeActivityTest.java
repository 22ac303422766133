/*
 * Checks that the grade grid highlights the signed-in user's grade when it opens. A user with
 * grade_id 3 is set, and the local server returns one stage holding grades 2 and 3. Once the reply
 * has been applied, the test compares the text colours of the two grade cells.
 */
package com.talralio.apartmentsabc.activity.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.JsonUtils;
import unnamed.UserManager;

/** Wiki grade picker — the signed-in user's current grade is the one highlighted when it opens. */
@RunWith(RobolectricTestRunner.class)
public class GradeActivityTest {
    @After
    public void signOut() {
        // Clears the user set in the test so later tests start signed out.
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void theUsersCurrentGradeIsHighlighted() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"token\":\"t\",\"screen_name\":\"小明\","
                + "\"grade_id\":3,\"grade_name\":\"三年级\"}", UserInfo.class));
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/grade/index", "{\"status\":1,\"data\":[{\"title\":\"小学\",\"children\":["
                    + "{\"id\":2,\"title\":\"二年级\"},{\"id\":3,\"title\":\"三年级\"}]}]}");
            GradeActivity activity = Robolectric.buildActivity(GradeActivity.class).setup().get();
            assertNotNull(server.await("/public/api/grade/index"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = activity.findViewById(R.id.recycler_view_grade);
            // The grid's first two child views hold the two grades in server order, id 2 and then
            // id 3.
            TextView second = grid.getChildAt(0).findViewById(R.id.tv_grade_child);
            TextView third = grid.getChildAt(1).findViewById(R.id.tv_grade_child);
            assertEquals("三年级", third.getText().toString());
            // Worked case: the user's grade_id 3 matches the second grade's id 3, so that cell is
            // white while the id 2 cell keeps color_a9ad.
            assertEquals(Color.WHITE, third.getCurrentTextColor());
            assertEquals(activity.getResources().getColor(R.color.color_a9ad), second.getCurrentTextColor());
        }
    }
}
