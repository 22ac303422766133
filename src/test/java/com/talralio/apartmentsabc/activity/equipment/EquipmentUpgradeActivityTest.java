/*
 * Tests two firmware-upgrade paths against a local stub server. The first test builds the upgrade
 * screen with a blank FirmwareData and a model name. It checks that the model goes out in the
 * notes request and that the first entry's HTML is loaded into the page's web view. The second
 * test calls the download helper directly and waits on its success callback from the test thread.
 * It then compares the file handed back with the helper's own firmware-file location and with the
 * three bytes the stub served.
 */
package com.talralio.apartmentsabc.activity.equipment;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.listener.system.OnDownloadFirmwareListener;
import com.talralio.common.util.DownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class EquipmentUpgradeActivityTest {
    /** The firmware-upgrade prompt asks the backend for the model's upgrade notes and shows them. */
    @Test
    public void upgradePromptShowsTheNotesForTheModel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/basic/upgrade_firmware_doc", "{\"status\":1,\"data\":[{\"content\":\"<p>Faster printing</p>\"}]}");
            // The model travels as the tempMachineType extra. The bean is empty, and only the
            // model is looked for in the request.
            Intent intent = new Intent(app, EquipmentUpgradeActivity.class)
                    .putExtra("serializableBean", new FirmwareData()).putExtra("tempMachineType", "P90");
            EquipmentUpgradeActivity activity = Robolectric.buildActivity(EquipmentUpgradeActivity.class, intent).setup().get();
            LocalServer.Request request = server.await("/basic/upgrade_firmware_doc");
            assertNotNull(request);
            // The body is passed as the failure message, so a missing model shows what was
            // actually sent.
            assertTrue(request.body, request.body.contains("P90"));
            // A short pause, then the main looper is drained so the reply's main-thread work has
            // run before the web view is read.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            WebView page = activity.findViewById(R.id.webView);
            // The data field is an array, and the content of its first item is expected in the web
            // view, loaded as data with a base URL rather than as a URL.
            assertEquals("<p>Faster printing</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        }
    }

    /** The upgrade package is saved as the firmware file itself, not in a folder of that name. */
    @Test
    public void firmwareDownloadIsSavedAtTheFirmwareFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The stub serves exactly three bytes at the upload path, which is why the length
            // checked at the end is 3.
            server.answer("/public/upload/firmware/p90.PRTU", new byte[]{1, 2, 3});
            // The AtomicReference carries the file from the callback to the polling test thread
            // and gives that thread a visible value.
            AtomicReference<File> got = new AtomicReference<>();
            DownloadUtils.downloadFirmware(app, "firmware/p90.PRTU", new OnDownloadFirmwareListener() {
                @Override
                public void onDownloadFirmwareFailed() {
                }

                @Override
                public void onDownloadFirmwareProgress(long total, float progress) {
                }

                @Override
                public void onDownloadFirmwareSuccess(File firmwareFile) {
                    got.set(firmwareFile);
                }
            });
            // Polls until the success callback has stored a file. The empty failure and progress
            // callbacks are never waited on.
            waitFor(() -> got.get() != null);
            // The callback's file must equal what firmwareFile returns, so the download is written
            // at that file and not inside a folder named after it.
            assertEquals(DownloadUtils.firmwareFile(app), got.get());
            // The path must lie under the talralio firmware folder inside the app's files
            // directory.
            assertTrue(got.get().getPath().contains("/files/talralio/firmware/"));
            assertEquals(3, got.get().length());
        }
    }
}
