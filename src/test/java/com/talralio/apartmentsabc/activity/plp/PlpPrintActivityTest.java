/*
 * Exercises label printing and label drafts. The first two tests switch on a printer with
 * Settle.printerOn and give it the per-test temporary folder; the number of files in that folder
 * is read as the number of labels printed. Each of these tests writes a PNG label to
 * TempFileUtils.createPlpTempFile, then opens PlpPrintActivity with plpPrintBitmap -1 and
 * save_status true, and waits with settle or waitFor while the exchange runs on other threads. The
 * third test saves a draft through PlpDraftStore twice and reads it back by id. After every test
 * the printer is switched off and PrintManager2's singleton state is reset.
 */
package com.talralio.apartmentsabc.activity.plp;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.sp.SPKey;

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

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import unnamed.PlpDraftStore;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlpPrintActivityTest {
    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so file counts never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    /**
     * PrintManager2 is a process-wide singleton. Without this reset, one test's connection and
     * device info would still be present in the next test.
     */
    @After
    public void disconnect() throws InterruptedException {
        printerOff();
        // Clearing devInfo makes each test start with no known device. Otherwise the next test
        // could skip its own connection step.
        PrintManager2.getInstance().devInfo = null;
    }

    /** A P10's label print (PlpPrintActivity) asks its status and the paper left on its roll, then prints the label. */
    @Test
    public void p10PrintsTheLabelAfterItsPaperLeft() throws Exception {
        printerOn("printer PPG_P10_E5F6", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        // The 400×120 white bitmap gets a filled rectangle drawn with the default Paint, so the
        // label is not blank.
        Bitmap label = Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        new Canvas(label).drawRect(20, 20, 380, 100, new Paint());
        // The try-with-resources block closes the PNG stream before the screen opens. This means
        // the file is complete when the screen reads it.
        try (FileOutputStream png = new FileOutputStream(TempFileUtils.createPlpTempFile())) { // as the label editor saves it
            label.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        ActivityController<PlpPrintActivity> screen = Robolectric.buildActivity(PlpPrintActivity.class,
                new Intent(app, PlpPrintActivity.class).putExtra("plpPrintBitmap", -1L).putExtra("save_status", true)).setup().visible();
        // Waits for the screen's startup work to finish before the print button is tapped.
        settle(1000);
        screen.get().findViewById(R.id.tv_print).performClick();
        // The long wait covers the status query, the paper-left query and the print itself.
        settle(8000);
        screen.pause().stop().destroy(); // the screen leaves the event bus

        // "10000mm" is the paper-left answer that PrintManager2 keeps after the printer replies.
        assertEquals("10000mm", PrintManager2.getInstance().getPaperRemaining());
        // Exactly one file means exactly one print, and no duplicate print.
        assertEquals(1, out.getRoot().listFiles().length);
    }

    /** Leaving a P10's label-paper print within the second between its paper-left reply and the print prints nothing. */
    @Test
    public void p10LabelPaperPrintLeftBeforeItStartsPrintsNothing() throws Exception {
        printerOn("printer PPG_P10_E5F6", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, SPKey.CHROMA.getKey() + 52, 1); // label paper, as the paper setting stores it
        // Clearing the stored paper left means the waitFor below can only succeed on the reply to
        // this print, not on a value left over from earlier.
        PrintManager2.getInstance().setPaperRemaining(null);

        Bitmap label = Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        try (FileOutputStream png = new FileOutputStream(TempFileUtils.createPlpTempFile())) { // as the label editor saves it
            label.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        ActivityController<PlpPrintActivity> screen = Robolectric.buildActivity(PlpPrintActivity.class,
                new Intent(app, PlpPrintActivity.class).putExtra("plpPrintBitmap", -1L).putExtra("save_status", true)).setup().visible();
        settle(1000);
        screen.get().findViewById(R.id.tv_print).performClick();
        // The poll ends as soon as a paper-left value is stored, which is the moment just before
        // the print would start.
        waitFor(() -> PrintManager2.getInstance().getPaperRemaining() != null, 8000, 100);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle(); // the paper-left reply reaches the screen
        screen.pause().stop().destroy(); // back
        // After leaving the screen, this wait gives any late print time to arrive. A count of 0
        // therefore means nothing was printed, not that the print had not arrived yet.
        settle(2000);

        assertEquals(0, out.getRoot().listFiles().length);
    }

    /** Printing a label from the history saves its draft again; the draft keeps its text. */
    @Test
    public void reprintedDraftKeepsItsText() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The label has two image entries and one text line, "Spices". That line must survive the
        // round trip.
        EditorBean.ContentBean line = new EditorBean.ContentBean();
        line.setText("Spices");
        EditorBean label = new EditorBean();
        label.setImgsList(Arrays.asList("image.png", "thumb.png"));
        label.setContent(Collections.singletonList(line));
        PlpDraftStore store = PlpDraftStore.getInstance();
        store.saveDraft(app, label);
        // Reads the saved draft back in the GetUserPlpLabelBean form and takes the first result of
        // the query with arguments 0 and "desc".
        GetUserPlpLabelBean draft = store.findDraftsWithThumb(0, "desc").get(0);
        Thread.sleep(5); // the save stamps a new printTime
        // Saving the reloaded bean is the second save. Any text lost while converting between the
        // two bean forms would show up here.
        store.saveDraft(app, draft);

        GetUserPlpLabelBean reloaded = store.findDraftById(draft.getId());
        // The reloaded draft must still hold exactly one content line, and that line must keep its
        // text.
        assertEquals(1, reloaded.getContent().size());
        assertEquals("Spices", reloaded.getContent().get(0).getText());
    }
}
