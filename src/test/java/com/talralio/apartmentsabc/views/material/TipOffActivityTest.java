/*
 * Checks reporting a post. The activity is started with wc_id 42, and a LocalServer answers the
 * reason list with two entries and the report call with status 1. After both reason rows appear,
 * the second (id 9) is picked, a note typed and report tapped. Once the activity finishes, the
 * exact form body sent is checked.
 */
package com.talralio.apartmentsabc.views.material;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Report a post with a reason chosen from the server's list and a note. */
@RunWith(RobolectricTestRunner.class)
public class TipOffActivityTest {
    @Test
    public void chosenReasonAndNoteAreSentForThePost() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/violate_category",
                    "{\"status\":1,\"data\":[{\"id\":5,\"title\":\"Spam\"},{\"id\":9,\"title\":\"Rude\"}]}");
            server.answer("/public/api/chat/user_violate", "{\"status\":1}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipOffActivity.class).putExtra("wc_id", 42);
            TipOffActivity activity = Robolectric.buildActivity(TipOffActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Waits until both reasons from the server are bound as rows before one is clicked.
            waitFor(() -> list.getChildCount() == 2);
            list.getChildAt(1).performClick();
            ((EditText) activity.findViewById(R.id.etNote)).setText("bad words");
            // performClick returns true only if a click listener ran, so this also checks that the
            // report button has one.
            assertTrue(activity.findViewById(R.id.tvTipOff).performClick());
            waitFor(activity::isFinishing);
            LocalServer.Request sent = server.await("chat/user_violate");
            // The field order is fixed, and the space in the note is sent as %20.
            assertEquals("wc_id=42&vc_id=9&content=bad%20words", sent.body);
        }
    }
}
