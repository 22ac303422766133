package com.talralio.apartmentsabc.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 121: editing the home functions; "done" saves the chosen functions and leaves edit mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {
    @Test
    public void doneSavesTheFunctionsAndLeavesEditMode() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/save_home_funcs", "{\"status\":1}");
            HomeEditActivity activity = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
            activity.findViewById(R.id.tv_edit).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_drag_tip).getVisibility());
            activity.findViewById(R.id.head_view).findViewById(R.id.tvRight).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("save_home_funcs"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_drag_tip).getVisibility());
        }
    }
}
