/*
 * Robolectric tests of this settings screen: update check and APK download, the user-agreement
 * row, and cache clearing. Each test builds a fresh screen after setting the privacy flag and
 * granting the image permission, and settle drains the main looper in timed rounds so server
 * answers are handled. The update test builds its download url from the apiUrls.local system
 * property, so the APK request lands on the same LocalServer and can be awaited. The cache test
 * needs no server. It writes a file into the cache folder, follows the started intent to
 * CleanCacheActivity and confirms the clean there.
 */
package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.CleanCacheActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.CacheUtils;

/** The settings screen: version check and update, agreements. */
@RunWith(RobolectricTestRunner.class)
public class SettingWrongMechineActivityTest {
    /**
     * Rebuilt by openSettings before each test.
     */
    private SettingWrongMechineActivity settings;

    @Before
    public void openSettings() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES); // the user allows
        settings = Robolectric.buildActivity(SettingWrongMechineActivity.class).setup().get();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "check for updates" finds a new version, shows the update dialog, and "update" downloads the APK. */
    @Test
    public void checkUpdateShowsTheDialogAndDownloadsTheApk() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/check_app_update_by_channel", "{\"status\":1,\"data\":{\"upgrade_mode\":3,"
                    + "\"appVersion\":\"99.0\",\"url\":\"" + System.getProperty("apiUrls.local") + "/app.apk\"}}");
            settings.findViewById(R.id.tvCheckUpdata).performClick();
            settle();
            assertNotNull(server.await("check_app_update_by_channel"));
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
            dialog.findViewById(R.id.btn_update).performClick();
            settle();
            // Awaiting "GET /app.apk" shows that the update button fetched the url from the update
            // answer.
            assertNotNull(server.await("GET /app.apk"));
        }
    }

    /** The user-service agreement row loads the agreement and shows it as a web page. */
    @Test
    public void agreementRowShowsTheAgreement() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The content is HTML that must reach the web screen unchanged enough to still contain
            // "service terms".
            server.answer("/public/api/doc/agreement", "{\"status\":1,\"data\":{\"content\":\"<p>service terms</p>\"}}");
            settings.findViewById(R.id.lyUserAgreementForLead).performClick();
            settle();
            assertNotNull(server.await("doc/agreement"));
            settle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            // The target is checked by class name, and the agreement's HTML must arrive in the
            // web_content extra.
            assertEquals("com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity", next.getComponent().getClassName());
            assertTrue(next.getStringExtra("web_content").contains("service terms"));
        }
    }

    /** "clear cache" opens the cache screen, which empties the cache folders after the confirmation. */
    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        File cached = new File(settings.getCacheDir(), "page.png");
        // 2048 zero bytes give the cache a known minimum size, so the size shown before cleaning
        // cannot be "0B".
        Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.rlCleanCache).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CleanCacheActivity.class.getName(), next.getComponent().getClassName());
        CleanCacheActivity clean = Robolectric.buildActivity(CleanCacheActivity.class, next).setup().get();
        TextView size = clean.findViewById(R.id.tv_cache_size);
        // getCacheSize may count other cached files too, so the check is at least 2048 and not
        // exactly 2048.
        assertTrue(CacheUtils.getCacheSize() >= 2048 && !"0B".contentEquals(size.getText()));
        clean.findViewById(R.id.btn_clean_cache).performClick();
        // Cleaning waits on a confirmation dialog. Both checks follow its OK click without
        // settling, so the delete and the label update happen within the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }
}
