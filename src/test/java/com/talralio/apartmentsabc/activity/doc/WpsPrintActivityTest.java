package com.talralio.apartmentsabc.activity.doc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 65: WPS cloud document print — a shared document link opens in the print web view instead of the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class WpsPrintActivityTest {
    @Test
    public void sharedDocumentLinkOpensInThePrintView() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        String link = "http://127.0.0.1:8103/kdocs/l/report";
        Intent intent = new Intent(app, WpsPrintActivity.class).setData(Uri.parse(link));
        WpsPrintActivity activity = Robolectric.buildActivity(WpsPrintActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.mWebView);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }
}
