package com.talralio.apartmentsabc.relationship.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** Job 15: a parent sees the family relations from the server and can go on to bind a child by scanning. */
@RunWith(RobolectricTestRunner.class)
public class ParentChildRelationshipActivityTest {
    private static final String PATH = "/public/member/parentage";

    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void parentSeesRelationsAndCanBindAChild() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"token\":\"t\",\"group_id\":2}", UserInfo.class)); // a parent, signed in
        try (LocalServer server = new LocalServer()) {
            server.answer(PATH, "{\"status\":1,\"data\":[{\"role_id\":2,\"screen_name\":\"Mum\"}]}");
            ParentChildRelationshipActivity activity = Robolectric.buildActivity(ParentChildRelationshipActivity.class).setup().get();
            assertNotNull(server.await(PATH));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            View bind = activity.findViewById(R.id.layout_bind);
            assertTrue(bind.getVisibility() == View.VISIBLE);
            bind.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(IdCardScanActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
