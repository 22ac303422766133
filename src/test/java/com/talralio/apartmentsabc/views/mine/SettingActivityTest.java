/*
 * Robolectric tests of the settings screen's agreement and forced-update rows, each run against a
 * LocalServer and checked through the latest dialog that Robolectric recorded. Before each test
 * the privacy flag is set, the image permission is granted and a fresh screen is built, so tests
 * share no screen state. settle alternates main-looper drains with short sleeps so answers from
 * the server have time to come back and be handled. Tests call it before awaiting the server, so
 * the request goes out, and again after, so its answer is applied.
 */
package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.widget.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: agreements and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity settings;

    @Before
    public void openSettings() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES); // the user allows
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Ten rounds of idle and a 100 ms sleep take about one second. The final idle runs any work
     * posted during the last sleep.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service has no agreement to give: the loading spinner goes away and nothing opens. */
    @Test
    public void agreementWithNoDocumentHidesTheLoading() throws Exception {
        try (LocalServer server = new LocalServer()) {
            settings.findViewById(R.id.lay_agreement_rule).performClick();
            settle();
            // No answer is set for the agreement path, so the screen gets no agreement back from
            // the server.
            assertNotNull(server.await("doc/agreement"));
            settle();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The latest dialog is the loading spinner shown for the request. It must be an
            // instance that is no longer showing, and no activity may have been started.
            assertTrue(loading instanceof LoadingDialog);
            assertFalse(loading.isShowing());
            assertEquals(null, shadowOf(settings).getNextStartedActivity());
        }
    }

    /** A forced update whose download fails shows "update" again, and tapping it downloads again. */
    @Test
    public void failedForcedDownloadCanBeRetried() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // upgrade_mode 3 with appVersion 99.0 is a forced update newer than the app, and the
            // url points at port 1 on localhost so the download fails.
            server.answer("/public/api/check_app_update_by_channel", "{\"status\":1,\"data\":{\"upgrade_mode\":3,"
                    + "\"appVersion\":\"99.0\",\"url\":\"http://127.0.0.1:1/app.apk\"}}"); // nothing listens there
            settings.findViewById(R.id.lay_version).performClick();
            settle();
            assertNotNull(server.await("check_app_update_by_channel"));
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
            View update = dialog.findViewById(R.id.btn_update);
            update.performClick();
            settle();
            // After the failed download the button is back. The next check runs without settling,
            // so the button must hide as part of the click itself.
            assertEquals(View.VISIBLE, update.getVisibility()); // the download failed
            update.performClick();
            assertEquals(View.GONE, update.getVisibility()); // downloading again
        }
    }
}
