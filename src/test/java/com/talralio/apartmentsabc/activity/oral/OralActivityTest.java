/*
 * Opens the oral arithmetic screen with gradeId 3 in its intent and checks two effects: the pager
 * starts on index 2, the third tab, and the request to the math index endpoint carries grade=3 in
 * its body. No reply is stubbed; only the outgoing request is inspected.
 */
package com.talralio.apartmentsabc.activity.oral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Oral arithmetic practice — opened for grade 3, the third grade tab shows and asks for grade 3's sums. */
@RunWith(RobolectricTestRunner.class)
public class OralActivityTest {
    @Test
    public void opensOnTheGradeAndLoadsItsSums() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, OralActivity.class).putExtra("gradeId", 3);
            OralActivity activity = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
            // Pager indexes start at 0, so grade 3 corresponds to item 2.
            assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
            LocalServer.Request sent = server.await("/api/math/index");
            assertNotNull(sent);
            // The body is passed as the assertion message, so a failure shows what was actually
            // sent.
            assertTrue(sent.body, sent.body.contains("grade=3"));
        }
    }
}
