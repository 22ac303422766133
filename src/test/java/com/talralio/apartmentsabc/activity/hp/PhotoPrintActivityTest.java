package com.talralio.apartmentsabc.activity.hp;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 68: ID photo print — the photo page opens in the non-member variant when the server reports no super membership. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrintActivityTest {
    @Test
    public void nonMemberGetsTheNonMemberPhotoPage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/v2/member", "{\"status\":1,\"data\":{\"is_super_vip\":0}}");
            PhotoPrintActivity activity = Robolectric.buildActivity(PhotoPrintActivity.class).setup().get();
            WebView page = activity.findViewById(R.id.webview);
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            assertEquals("https://print.example/hc/index.html#/photoIndex2?isVip=0&type=2", shadowOf(page).getLastLoadedUrl());
        }
    }
}
