/*
 * Tests the photo search result screen against the local server. Both tests first let the screen
 * load its subject list from the canned SUBJECTS reply. The first test then only waits for the
 * loading dialog to close. The second adds a result page for a subject-2 question by hand, asks it
 * for the analysis, and checks that each part of the canned analysis reaches its own web view.
 */
package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.view.QuestionWebView;
import com.talralio.apartmentsabc.ai.fragment.AiSearcResultFragment;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.TopicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CollectIdStore;

/** The photo search result screen and its result pages. */
@RunWith(RobolectricTestRunner.class)
public class AiSearchResultActivityTest {
    /**
     * One grade with a single subject, id 2. The question in the second test uses that id so the
     * screen can find its subject.
     */
    private static final String SUBJECTS = "{\"status\":1,\"data\":[{\"title\":\"初中\",\"children\":[{\"id\":2,\"title\":\"数学\"}]}]}";

    /** Opened with a photo, the screen's loading goes away once its subject list has come. */
    @Test
    public void loadingEndsWhenTheSubjectsCome() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Writes a small real JPEG to disk, because the screen is given a file path rather than
        // image data.
        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/subject/index", SUBJECTS);
            Intent intent = new Intent(app, AiSearchResultActivity.class).putExtra("question_image", photo.getPath());
            AiSearchResultActivity screen = Robolectric.buildActivity(AiSearchResultActivity.class, intent).setup().get();
            assertNotNull(server.await("subject/index"));
            // Passes once the loading dialog is gone, which is the screen's sign that the subject
            // reply was handled.
            waitFor(() -> !screen.isDialogShowing(), 3000, 100);
        }
    }

    /** A fetched analysis fills the page's answer, analysis, point and comment views. */
    @Test
    public void fetchedAnalysisIsShown() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/subject/index", SUBJECTS);
            server.answer("/public/api/solution/incutio_analysis", "{\"status\":1,\"data\":{\"ID\":\"q-7\",\"Subject\":2,"
                    + "\"Method\":\"x=3\",\"Analyse\":\"move 2 across\",\"Points\":[{\"Key\":\"p1\",\"Value\":\"linear equations\"}],"
                    + "\"Discuss\":\"mind the sign\"}}");
            // Built with no intent extras, because this test needs the screen only as a host for
            // the page and its subject list.
            AiSearchResultActivity screen = Robolectric.buildActivity(AiSearchResultActivity.class).setup().get();
            waitFor(() -> CollectIdStore.getInstance().indexOfSubject(2) != -1, 3000, 100); // the screen's subject list came
            TopicData question = new TopicData();
            question.setID("q-7");
            question.setSubject(2);
            AiSearcResultFragment page = AiSearcResultFragment.newInstance(0, question);
            // commitNow attaches the page at once, so its view exists for the click on the next
            // line.
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            page.requireView().findViewById(R.id.ll_get_analyze).performClick(); // tap to get the analysis
            // The analysis block turning visible marks the reply as handled. The checks below then
            // read what each view was given.
            waitFor(() -> page.requireView().findViewById(R.id.ll_analyze).getVisibility() == android.view.View.VISIBLE, 3000, 100);

            assertTrue(shown(page, R.id.item_answer).contains("x=3"));
            assertTrue(shown(page, R.id.item_analysis).contains("move 2 across"));
            assertTrue(shown(page, R.id.item_test_point).contains("linear equations"));
            assertTrue(shown(page, R.id.item_comment).contains("mind the sign"));
        }
    }

    /**
     * Returns the HTML last handed, through loadDataWithBaseURL, to the inner web view of the
     * given QuestionWebView. If nothing was loaded it returns an empty string, so a missing load
     * fails the contains check instead of throwing.
     */
    private static String shown(AiSearcResultFragment page, int id) {
        QuestionWebView view = page.requireView().findViewById(id);
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(view.webView).getLastLoadDataWithBaseURL();
        return last == null ? "" : last.data;
    }
}
