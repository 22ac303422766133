package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityStack;

/** AI tutor web — the page loads with the user's token and its "superWrongBook" call opens the wrong-question book. */
@RunWith(RobolectricTestRunner.class)
public class AiWebViewActivityTest {
    @Test
    public void pageGetsTheTokenAndItsBridgeOpensScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, AiWebViewActivity.class)
                .putExtra("webview_url", "http://127.0.0.1:8104/ai/index.html").putExtra("token", "t1");
        AiWebViewActivity activity = Robolectric.buildActivity(AiWebViewActivity.class, intent).setup().visible().get();
        WebView web = activity.findViewById(R.id.webView);
        assertTrue(web.isShown()); // the error view stays away until a load fails
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals("http://127.0.0.1:8104/ai/index.html?alxzjtoken=t1", shadowOf(web).getLastLoadedUrl());
        // what the page's script calls on its "android" object
        ((AiWebViewActivity) shadowOf(web).getJavascriptInterface("android")).jsCallAndroid("{\"type\":\"superWrongBook\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SuperWrongBookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A link of the page to another site does not load in the view that carries the "android" bridge; the server's own pages still do. */
    @Test
    public void linkToAnotherSiteStaysOutOfTheBridgedView() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, AiWebViewActivity.class)
                .putExtra("webview_url", "http://127.0.0.1:8104/ai/index.html").putExtra("token", "t1");
        AiWebViewActivity activity = Robolectric.buildActivity(AiWebViewActivity.class, intent).setup().visible().get();
        WebView web = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8104/ai/study_report.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/news.html"));
    }

    /** The page's "unitContinue" brings up the unit practice (OtherVolumeActivity) that is already open, not the AI assistant. */
    @Test
    public void unitContinueOpensTheOpenUnitPractice() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        OtherVolumeActivity unit = Robolectric.buildActivity(OtherVolumeActivity.class).get(); // opened earlier, under the web page
        ActivityStack.getInstance().addActivity(unit);
        try {
            Intent intent = new Intent(app, AiWebViewActivity.class)
                    .putExtra("webview_url", "http://127.0.0.1:8104/ai/index.html").putExtra("token", "t1");
            AiWebViewActivity activity = Robolectric.buildActivity(AiWebViewActivity.class, intent).setup().visible().get();
            WebView web = activity.findViewById(R.id.webView);
            ((AiWebViewActivity) shadowOf(web).getJavascriptInterface("android")).jsCallAndroid("{\"type\":\"unitContinue\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(OtherVolumeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ActivityStack.getInstance().remove(unit);
        }
    }
}
