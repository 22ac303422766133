/*
 * Opens the question analysis screen with page index 1 in its intent. It then checks that the
 * pager lands on that second page and that the similar-question list there already has an adapter.
 * The local server stays open for the whole test, so any request the screen makes goes to it.
 */
package com.talralio.apartmentsabc.activity.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Question analysis — the screen opens with its two pages, the analysis and the similar questions. */
@RunWith(RobolectricTestRunner.class)
public class WikiAnalyzeActivityTest {
    @Test
    public void opensOnTheSimilarQuestionsPage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiAnalyzeActivity.class)
                    .putExtra("wiki_ques_id", "q1").putExtra("subject_en", "math").putExtra("fragment_tab", 1);
            WikiAnalyzeActivity activity = Robolectric.buildActivity(WikiAnalyzeActivity.class, intent).setup().get();
            // Runs the work posted to the main looper during setup, so it has finished before the
            // pager and the list are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
            RecyclerView questions = activity.findViewById(R.id.lv_ques);
            assertNotNull(questions);
            assertNotNull(questions.getAdapter());
        }
    }
}
