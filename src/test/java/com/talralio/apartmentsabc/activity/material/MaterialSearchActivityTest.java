/*
 * Drives the material search screen against a local server that answers the chat search with two
 * posts. The test types a keyword and fires the keyboard's search action. It then checks three
 * effects: the result list holds both posts, the outgoing request carried the keyword, and the
 * keyword was stored as a one-element JSON array in the search history preference.
 */
package com.talralio.apartmentsabc.activity.material;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** Searching the material community by keyword shows the results and keeps the keyword in the history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchActivityTest {
    @Test
    public void keywordSearchShowsResultsAndIsRemembered() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/search",
                    "{\"status\":1,\"data\":[{\"id\":1,\"user_id\":\"9\",\"content\":\"cat\"},{\"id\":2,\"user_id\":\"9\",\"content\":\"cats\"}]}");
            MaterialSearchActivity activity = Robolectric.buildActivity(MaterialSearchActivity.class).setup().get();
            EditText query = activity.findViewById(R.id.et_query);
            query.setText("cat");
            // Sends the soft keyboard's search action to the field, which is the trigger this test
            // uses to start the query.
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = activity.findViewById(R.id.list_material);
            // Waiting for at least two rows and then asserting exactly two means a third row fails
            // the test instead of being absorbed by the wait.
            waitFor(() -> results.getAdapter().getItemCount() >= 2);
            assertEquals(2, results.getAdapter().getItemCount());
            assertTrue(server.await("chat/search").line.contains("keyword=cat"));
            // The history is compared as stored JSON text, so quoting and order count: one search
            // for cat must give exactly ["cat"].
            assertEquals("[\"cat\"]", PreferenceStore.getString(app, SPKey.MATERIAL_SEARCH_HISTORY.getKey(), ""));
        }
    }
}
