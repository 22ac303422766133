/*
 * Drives SchemeRouter from a real screen. setUp accepts privacy and builds EditEquipmentActivity,
 * the MyActivity every test routes from. Tests call dispatchScheme with a key, or openReciteWords
 * and openWebPage directly, and read the next started intent from that screen's shadow. Login
 * state is set through UserManager before the calls that depend on it.
 */
package com.talralio.apartmentsabc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.mine.EditEquipmentActivity;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.user.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** Links from outside (scheme keys, activity names, web links) to the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {
    /**
     * This is the host screen for the router calls; started intents and the login sheet are read
     * from it.
     */
    private MyActivity screen;

    @Before
    public void setUp() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        screen = Robolectric.buildActivity(EditEquipmentActivity.class).setup().get();
    }

    /** The key "go_practice" opens the oral arithmetic practice. */
    @Test
    public void goPracticeOpensOralPractice() {
        SchemeRouter.getInstance().dispatchScheme(screen, "go_practice");
        assertEquals(OralActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A login-gated key while signed out opens the login sheet and no screen. */
    @Test
    public void startLearningSignedOutAsksForLogin() {
        // Clearing the user makes this a signed-out call. The looper idle lets the login sheet
        // appear before the checks.
        UserManager.getInstance().setUserInfo(null);
        SchemeRouter.getInstance().dispatchScheme(screen, "start_learning");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The lv_wechat view being shown is how the test sees that the login sheet opened on this
        // screen.
        assertTrue(screen.findViewById(R.id.lv_wechat).isShown());
    }

    /** A words link while signed in opens word recital on the book it names. */
    @Test
    public void reciteWordsLinkOpensTheNamedBook() throws Exception {
        // A user with an id and a token counts as signed in for this call.
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"token\":\"t\"}", UserInfo.class));
        SchemeRouter.getInstance().openReciteWords(screen, new JSONObject("{\"bookId\":42}"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReciteWordsActivity.class.getName(), next.getComponent().getClassName());
        // bookId 42 from the JSON must arrive as the int extra books_id, and the default of 0
        // keeps a missing extra from passing.
        assertEquals(42, next.getIntExtra("books_id", 0));
    }

    /** A web link that already has a query gets the app's parameters after "&". */
    @Test
    public void webLinkWithQueryGetsParametersAppended() {
        OpenWelveVioBean link = new OpenWelveVioBean();
        // Because the link already holds ?id=3, the app's parameters must be joined with &, which
        // keeps the original query intact at the front.
        link.setData("http://127.0.0.1:8106/act?id=3");
        SchemeRouter.getInstance().openWebPage(screen, link);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix up to code= is checked; the parameter values after it are not.
        assertTrue(next.getStringExtra("web_url"), next.getStringExtra("web_url").startsWith("http://127.0.0.1:8106/act?id=3&code="));
    }
}
