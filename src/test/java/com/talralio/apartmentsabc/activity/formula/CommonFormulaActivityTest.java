/*
 * Tests the formula screens against a local stub server. The first test waits only for the subject
 * request sent at start, then checks that the search icon opens the subject search screen. The
 * second test builds twenty formula rows and encrypts the JSON array with AES-CBC. It serves the
 * Base64 result as the search reply's data and fires an empty search from the keyboard action. It
 * then checks that the results list fills while the query field keeps a visible area on screen.
 */
package com.talralio.apartmentsabc.activity.formula;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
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

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Formula reference — the screen asks for the formula subjects and its search opens the subject search. */
@RunWith(RobolectricTestRunner.class)
public class CommonFormulaActivityTest {
    @Test
    public void loadsSubjectsAndSearchOpensSubjectSearch() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            CommonFormulaActivity activity = Robolectric.buildActivity(CommonFormulaActivity.class).setup().get();
            // No answer is registered for this path, so only the request's arrival is checked, not
            // any list contents.
            assertNotNull(server.await("/api/formula/subject"));
            activity.findViewById(R.id.iv_search).performClick();
            assertEquals(FormulaSubjectSearchActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** An empty search lists every formula, and the search field stays on screen above the results. */
    @Test
    public void emptySearchKeepsTheFieldOnScreen() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            // Builds rows such as {"id":1,"title":"Formula 1"} and puts a comma before every row
            // after the first, so the wrapped array is valid JSON.
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"Formula ").append(i).append("\"}");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // the data as the backend sends it, under the first key
        // The key and the IV are 16 ASCII bytes each, the sizes that AES-128 in CBC mode needs.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16BYTES!".getBytes(), "AES"), new IvParameterSpec("AES_IV_16_BYTES!".getBytes()));
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the JSON string without
        // escaped newlines.
        String data = Base64.encodeToString(cipher.doFinal(("[" + rows + "]").getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        try (LocalServer server = new LocalServer()) {
            server.answer("/api/formula/search", "{\"status\":1,\"data\":\"" + data + "\"}");
            FormulaSubjectSearchActivity activity = Robolectric.buildActivity(FormulaSubjectSearchActivity.class).setup().get();
            EditText query = activity.findViewById(R.id.et_query);
            // The search action is sent while the field is still empty.
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = activity.findViewById(R.id.act_lv_data);
            // Waits until the list is shown, holds at least 20 items and has no pending layout, so
            // the checks that follow see final positions.
            waitFor(() -> results.isShown() && results.getAdapter().getItemCount() >= 20 && !results.isLayoutRequested());
            assertTrue(results.isShown() && results.getAdapter().getItemCount() >= 20);
            // getGlobalVisibleRect returns false when no part of the field is visible, so true
            // means the field is still on screen above the results.
            assertTrue(query.getGlobalVisibleRect(new Rect()));
        }
    }
}
