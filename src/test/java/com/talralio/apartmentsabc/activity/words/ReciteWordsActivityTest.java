package com.talralio.apartmentsabc.activity.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 88: recite English words — the chosen textbook's plan is asked for and the search opens word search. */
@RunWith(RobolectricTestRunner.class)
public class ReciteWordsActivityTest {
    @Test
    public void loadsTheBookPlanAndOpensSearch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, ReciteWordsActivity.class).putExtra("books_id", 5);
            ReciteWordsActivity activity = Robolectric.buildActivity(ReciteWordsActivity.class, intent).setup().get();
            LocalServer.Request sent = server.await("/api/enplan/index");
            assertNotNull(sent);
            assertTrue(sent.body, sent.body.contains("book_id=5"));
            activity.findViewById(R.id.rlSearch).performClick();
            assertEquals(WordsSearchActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
