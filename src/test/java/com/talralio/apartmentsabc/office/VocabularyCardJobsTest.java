/*
 * Three tests share one setup, a file URI given as the EXTRA_STREAM of an ACTION_SEND text/plain
 * intent sent straight to TextImportActivity. The first taps the print button and follows the
 * started intent to OfficeHomeActivity. The second taps the import button with Flutter Boost set
 * up and reads the next page's route and JSON result. The third points the stream at a file that
 * is never written and checks that the loading dialog is closed.
 */
package com.talralio.apartmentsabc.office;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.flutter.TransFlutterBoostActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** A word-list text file shared from WeChat/QQ is taken in and handed on to be printed. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyCardJobsTest {
    @Test
    public void sharedTextFileGoesOnToPrint() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File words = new File(app.getCacheDir(), "words.txt");
        Files.write(words.toPath(), "apple\nbanana\n".getBytes(StandardCharsets.UTF_8));
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(words))
                .setClass(app, TextImportActivity.class);
        TextImportActivity activity = Robolectric.buildActivity(TextImportActivity.class, shared).setup().get();
        activity.findViewById(R.id.tv_printer).performClick();
        // idleFor moves the looper clock forward two seconds, so main-thread work the tap posted
        // with a delay runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next intent must go to OfficeHomeActivity and carry the original display name
        // words.txt as FILENAME.
        assertEquals(OfficeHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("words.txt", next.getStringExtra("FILENAME"));
        String path = next.getStringExtra("FILEPATH");
        // Reading the file at FILEPATH, rather than comparing the path with the cache file,
        // accepts either the original or a copy, as long as its text begins with apple; the path
        // is the failure message.
        assertTrue(path, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).startsWith("apple"));
    }

    /** Its 导入 (tv_enable) hands the copy that the app keeps of the file to the card's import page. */
    @Test
    public void sharedTextFileGoesToTheImportPage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Only this test sets up Flutter Boost, because only this test builds a
        // TransFlutterBoostActivity from the started intent.
        app.setupFlutterBoost(false, null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File words = new File(app.getCacheDir(), "words.txt");
        Files.write(words.toPath(), "apple\nbanana\n".getBytes(StandardCharsets.UTF_8));
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(words))
                .setClass(app, TextImportActivity.class);
        TextImportActivity activity = Robolectric.buildActivity(TextImportActivity.class, shared).setup().get();
        activity.findViewById(R.id.tv_enable).performClick();
        settle(3000); // the file list loads on its own thread
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent is turned into a real TransFlutterBoostActivity, so its route and
        // parameters are read the way that screen reads them, not from raw extras.
        TransFlutterBoostActivity page = Robolectric.buildActivity(TransFlutterBoostActivity.class, next).setup().get();
        assertEquals("beethovenFileImportPage", page.getUrl());
        String result = (String) page.getUrlParams().get("result");
        // The result parameter is a string holding JSON; finding the quoted name pair shows the
        // file name got through, and the full string is the failure message.
        assertTrue(result, result.contains("\"name\":\"words.txt\""));
    }

    /** A shared file that is gone by the time 导入 is tapped leaves no loading dialog open. */
    @Test
    public void sharedFileThatIsGoneClosesTheLoading() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // gone.txt is never created, so the stream URI names a file that does not exist when the
        // import is tapped.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app.getCacheDir(), "gone.txt")))
                .setClass(app, TextImportActivity.class);
        TextImportActivity activity = Robolectric.buildActivity(TextImportActivity.class, shared).setup().get();
        activity.findViewById(R.id.tv_enable).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getLatestDialog must be non-null here, so a dialog was shown after the tap; the
        // assertion is that it was dismissed again within the idled two seconds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
