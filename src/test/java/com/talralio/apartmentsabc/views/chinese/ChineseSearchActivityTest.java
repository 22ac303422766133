/*
 * Checks that searching a typed character on the dictionary screen starts ChineseDetailActivity
 * with that character in word_detail. A signed-in user is faked by storing user JSON in
 * preferences before the screen is built. The @After hook clears UserManager's user so later tests
 * start signed out.
 */
package com.talralio.apartmentsabc.views.chinese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Character dictionary — a signed-in user's typed character opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ChineseSearchActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void searchOpensTheCharacterDetail() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Only an id is stored, and it must be written before buildActivity for the screen to see
        // a user.
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        ChineseSearchActivity activity = Robolectric.buildActivity(ChineseSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_word)).setText("永");
        activity.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChineseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The typed character is expected to pass through unchanged as a string extra.
        assertEquals("永", next.getStringExtra("word_detail"));
    }
}
