package com.talralio.apartmentsabc.activity.text;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.OfficePrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import unnamed.DraftStore;

/**
 * Text print — recognised text opens in the fixed-length editor, prints as a page on the connected
 * printer, and carries over to the banner (horizontal) tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextHomeActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private ActivityController<OfficePrintActivity> print;

    /**
     * The printer manager and the event bus are the app's one instance for the whole run: the next test starts
     * unconnected with the next test's Bluetooth adapter, and the print screen no longer takes the print events.
     */
    @After
    public void disconnect() throws InterruptedException {
        if (print != null) print.destroy();
        printerOff();
    }

    @Test
    public void recognisedTextPrintsAndCarriesOverToTheHorizontalTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        Intent intent = new Intent(app, TextHomeActivity.class).putExtra("ocr_text", "Hello print");
        TextHomeActivity activity = Robolectric.buildActivity(TextHomeActivity.class, intent).setup().get();
        // The editor pages the text on a worker thread; the print is tapped once the text stands in it.
        waitFor(() -> "Hello print".equals(TextHomeActivity.getTextEditFragment(activity).getContent()));
        activity.findViewById(R.id.iv_open_machine).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficePrintActivity.class.getName(), next.getComponent().getClassName());
        print = Robolectric.buildActivity(OfficePrintActivity.class, next).setup().visible();
        settle(1000); // the page is measured at its printed length
        print.get().findViewById(R.id.iv_print).performClick();
        settle(5000);
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        int dark = ink(ImageIO.read(jobs[0]));
        assertTrue("text printed: " + dark, dark > 500);

        activity.findViewById(R.id.fragment_tab_horizontal).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900)); // the copy is posted 800 ms on
        EditText content = activity.findViewById(R.id.et_content);
        assertEquals("Hello print", content.getText().toString());
    }

    /** Three pages print with their dash-line page numbers in order, so the last page sent reads 3. */
    @Test
    public void dashLinePageNumbersFollowThePages() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficePrintActivity.class).putExtra("width", 300)
                .putExtra("height", 300).putExtra("textSize", 20).putExtra("vertical", true).putExtra("dashline", true)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("one", "two", "three")));
        print = Robolectric.buildActivity(OfficePrintActivity.class, intent).setup().visible();
        settle(1000);
        print.get().findViewById(R.id.iv_print).performClick();
        settle(10000);
        assertEquals(3, out.getRoot().listFiles().length);
        assertEquals("3", ((TextView) print.get().findViewById(R.id.tv_cur_page)).getText().toString());
    }

    /** On the P40W's short page the text splits into pages that hold each line once. */
    @Test
    public void pagesHoldEachLineOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P40W_A1B2", out.getRoot());
        String text = "数学试卷 第一单元 Hello World 2026";
        Intent intent = new Intent(app, TextHomeActivity.class).putExtra("ocr_text", text);
        TextHomeActivity activity = Robolectric.buildActivity(TextHomeActivity.class, intent).setup().get();
        TextEditFragment editor = TextHomeActivity.getTextEditFragment(activity);
        waitFor(() -> editor.adapter.getData().size() > 1);
        settle(2000);
        assertEquals(text, editor.getContent());
    }

    /** Text drafts — the same page saved twice stays one draft, named once. */
    @Test
    public void pageSavedTwiceStaysOneDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(app, TextHomeActivity.class).putExtra("ocr_text", "Shopping list");
        TextHomeActivity activity = Robolectric.buildActivity(TextHomeActivity.class, intent).setup().visible().get();
        waitFor(() -> "Shopping list".equals(TextHomeActivity.getTextEditFragment(activity).getContent()));
        activity.findViewById(R.id.iv_save).performClick();
        settle(500);
        View decor = activity.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.et_name)).setText("List");
        decor.findViewById(R.id.tv_sure).performClick(); // the name is asked at the first save only
        settle(2000);
        long first = DraftStore.getType6Drafts().get(0).getTime();
        activity.findViewById(R.id.iv_save).performClick(); // saved again at once, in place of the first
        settle(2000);
        assertEquals(1, DraftStore.getType6Drafts().size());
        assertEquals("List", DraftStore.getType6Drafts().get(0).getName());
        assertTrue(DraftStore.getType6Drafts().get(0).getTime() > first);
    }
}
