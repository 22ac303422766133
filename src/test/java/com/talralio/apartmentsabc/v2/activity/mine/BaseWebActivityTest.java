package com.talralio.apartmentsabc.v2.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generic web page (agreements, H5 pages) and the links its pages call through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {
    @Before
    public void pastStart() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
    }

    private BaseWebActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), BaseWebActivity.class);
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
    }

    /** An agreement given as HTML is shown in the page. */
    @Test
    public void agreementContentIsShownInThePage() {
        BaseWebActivity activity = open(new Intent().putExtra("activity_title", "Agreement")
                .putExtra("web_content", "<p>privacy terms</p>"));
        WebView web = activity.findViewById(R.id.id_7f0a0d98);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("privacy terms"));
    }

    /** A page's "go_practice" link opens oral practice for the page's grade. */
    @Test
    public void goPracticeLinkOpensOralPracticeForTheGrade() {
        BaseWebActivity activity = open(new Intent().putExtra("web_url", "http://127.0.0.1:8101/page.html"));
        WebView web = activity.findViewById(R.id.id_7f0a0d98);
        ((BaseWebActivity) shadowOf(web).getJavascriptInterface("android")).jsCallAndroid("{\"type\":\"go_practice\",\"grade\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talralio.apartmentsabc.activity.oral.OralActivity", next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("gradeId", 0));
    }

    /** A page on another site, reached by a link inside the page, gets nothing from the bridge. */
    @Test
    public void pageOnAnotherHostCannotUseTheBridge() {
        BaseWebActivity activity = open(new Intent().putExtra("web_url", "http://127.0.0.1:8101/page.html"));
        WebView web = activity.findViewById(R.id.id_7f0a0d98);
        web.loadUrl("https://other.example/page.html"); // a link the user follows
        ((BaseWebActivity) shadowOf(web).getJavascriptInterface("android")).jsCallAndroid("{\"type\":\"go_practice\",\"grade\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
