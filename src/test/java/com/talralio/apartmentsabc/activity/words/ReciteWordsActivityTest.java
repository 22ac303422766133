package com.talralio.apartmentsabc.activity.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.PreferenceStore;

/** Recite English words — the chosen textbook's plan is asked for and the search opens word search. */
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

    /** A word searched again with ten words in the history moves to the front and no other word is lost. */
    @Test
    public void searchingAWordFromAFullHistoryKeepsTheOthers() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        String key = SPKey.WORDS_SEARCH_HISTORY.getKey();
        PreferenceStore.putString2(app, key, new Gson().toJson(Arrays.asList("w0", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9")));
        try (LocalServer server = new LocalServer()) {
            WordsSearchActivity activity = Robolectric.buildActivity(WordsSearchActivity.class).setup().get();
            EditText input = activity.findViewById(R.id.et_input);
            input.setText("w3");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
            assertEquals(new Gson().toJson(Arrays.asList("w3", "w0", "w1", "w2", "w4", "w5", "w6", "w7", "w8", "w9")),
                    PreferenceStore.getStringWithDefault(app, key, ""));
        }
    }

    /** A searched word with only an American pronunciation: a tap on the British voice icon does not crash the detail. */
    @Test
    public void britishVoiceTapOnAWordWithOnlyAnAmericanOne() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        WordsInfoBean word = new Gson().fromJson("{\"id\":7,\"word\":\"color\",\"explanation_obj\":[\"n. 颜色\"],"
                + "\"us\":{\"name\":\"美\",\"voice\":\"[ˈkʌlər]\"}}", WordsInfoBean.class);
        Intent intent = new Intent(app, WordsDetailActivity.class).putExtra("activity_id", WordsSearchActivity.class.getName())
                .putExtra("words_detail", word); // as WordsSearchActivity opens a found word
        WordsDetailActivity activity = Robolectric.buildActivity(WordsDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_detail_en_voice).performClick(); // threw NullPointerException on the missing British data
        assertFalse(activity.isFinishing());
    }
}
