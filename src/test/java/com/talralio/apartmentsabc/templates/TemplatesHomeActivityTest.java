/*
 * Opens the template home screen against a LocalServer, switches to the name-card tab and taps the
 * first visible template. It expects NameCardActivity with the first name-card id. The list is
 * measured and laid out by hand so it has child views to index. Rows of other template groups stay
 * in the list but hidden, so the test skips past them.
 */
package com.talralio.apartmentsabc.templates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Template print — the name-card tab lists the name-card templates and a tap opens the name-card editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesHomeActivityTest {
    @Test
    public void nameCardTabOpensTheNameCardEditor() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) { // answers the bill list of the first tab {
            TemplatesHomeActivity activity = Robolectric.buildActivity(TemplatesHomeActivity.class).setup().get();
            // Twenty rounds of a real 100 ms sleep plus 500 ms of looper time let the first tab's
            // request come back from the server thread and be handled on the main thread.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            activity.findViewById(R.id.fl_business_card).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // measure(0, 0) is UNSPECIFIED in both directions. The fixed 1080 by 1920 layout then
            // binds enough rows for getChildAt to reach a visible one.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            int first = 0;
            // If no child is visible, getChildAt eventually returns null and the loop stops with
            // an exception rather than an assertion.
            while (list.getChildAt(first).getVisibility() != View.VISIBLE) {
                first++; // the rows of the other template groups are hidden
            }
            list.getChildAt(first).findViewById(R.id.img).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NameCardActivity.class.getName(), next.getComponent().getClassName());
            // The default of -1 makes a missing id fail the check instead of matching an id of 0.
            assertEquals(TemplatesBean.ID_NAME_CARD_1, next.getIntExtra("id", -1));
        }
    }
}
