/*
 * Walks the search path from end to end. The subject detail screen's right header button must
 * start the search screen, and the intent it started is replayed into a real search activity. A
 * search-key press there must send the keyword request and fill the results list from the canned
 * reply. The reply holds two questions, so the list must end with exactly two rows, mapped from
 * the reply's Content and CateName fields.
 */
package com.talralio.apartmentsabc.activity.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiQuesListAdapter;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Knowledge-point search: a course's "搜索" opens the search screen, and a typed query lists the questions found. */
@RunWith(RobolectricTestRunner.class)
public class WikiSearchActivityTest {
    @Test
    public void typedQueryListsTheQuestionsFound() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/solution/incutio_keyword", "{\"status\":1,\"data\":{\"Data\":["
                    + "{\"ID\":\"q1\",\"Content\":\"勾股定理的证明\",\"CateName\":\"解答题\"},"
                    + "{\"ID\":\"q2\",\"Content\":\"直角三角形的斜边\",\"CateName\":\"填空题\"}],"
                    + "\"Count\":2,\"PageIndex\":1,\"PageSize\":10,\"TotalPage\":1}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SubDetailActivity.class)
                    .putExtra("activity_title", "数学").putExtra("subject_en", "math").putExtra("wiki_subject_id", 2);
            SubDetailActivity detail = Robolectric.buildActivity(SubDetailActivity.class, open).setup().get();
            detail.findViewById(R.id.head_view).findViewById(R.id.tvRight).performClick();
            // Reads the intent the click started instead of following it, so the search screen is
            // built from exactly the extras the detail screen sent.
            Intent search = shadowOf(detail).getNextStartedActivity();
            assertEquals(WikiSearchActivity.class.getName(), search.getComponent().getClassName());

            WikiSearchActivity activity = Robolectric.buildActivity(WikiSearchActivity.class, search).setup().get();
            EditText query = activity.findViewById(R.id.et_query);
            query.setText("勾股定理");
            // Fires the search action on the field directly, the same path the keyboard's search
            // key takes, without needing an input method.
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            // A seen request only means it was sent. The sleep lets the reply arrive and be
            // handled, and the second idle runs whatever that handling posted to the main thread
            // before the list is read.
            assertNotNull(server.await("/public/api/solution/incutio_keyword"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView results = activity.findViewById(R.id.lv_search);
            assertTrue(results.isShown()); // the results panel replaces the search panel
            WikiQuesListAdapter adapter = (WikiQuesListAdapter) results.getAdapter();
            // Two entries in, two rows out. The adapter's data must map Content to the question
            // body and CateName to the type name.
            assertEquals(2, adapter.getData().size());
            assertEquals("勾股定理的证明", adapter.getData().get(0).getQuesBody());
            assertEquals("填空题", adapter.getData().get(1).getQuesTypeName());
        }
    }
}
