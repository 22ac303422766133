/*
 * Prints a two-word list from the word preview screen and checks that exactly one job reaches the
 * connected printer. That printer writes its jobs as files into a per-test temporary folder.
 * Native graphics mode gives the screen real drawing. The printer is switched off after each test,
 * so no connection carries into the next one.
 */
package com.talralio.apartmentsabc.activity.words;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.words.WordsBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordsPreviewActivityTest {
    /**
     * A fresh folder for each test, so the job count below sees only this test's output.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** The word list that the Dart side's wordPrint hands over is printed on the connected printer as one job. */
    @Test
    public void wordListReachesThePrinter() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        ArrayList<WordsBean> words = new Gson().fromJson("[{\"word_id\":1,\"word_name\":\"apple\",\"mean\":[\"n. 苹果\"]},"
                + "{\"word_id\":4,\"word_name\":\"book\",\"mean\":[\"n. 书\"]}]", new TypeToken<ArrayList<WordsBean>>() { }.getType());
        Intent intent = new Intent(app, WordsPreviewActivity.class).putExtra("words_list", (Serializable) words)
                .putExtra("show_words_explanationobj", true); // as FlutterBoostRouter's wordPrint starts it
        WordsPreviewActivity activity = Robolectric.buildActivity(WordsPreviewActivity.class, intent).setup().visible().get();
        // Gives the screen time to settle before the print button is pressed.
        settle(500);
        activity.findViewById(R.id.tv_print_immediate).performClick();
        // A long settle, so the print job can be written before the folder is listed; a shorter
        // wait could find zero files.
        settle(8000);
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        // The job file's name must start with the part of the printer name after the space,
        // followed by "-job".
        assertTrue(jobs[0].getName(), jobs[0].getName().startsWith("PPG_P21_A1B2-job"));
    }
}
