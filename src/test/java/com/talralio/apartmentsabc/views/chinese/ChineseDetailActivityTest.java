/*
 * Tests the character detail page. Stroke-order pictures given as local SVG files must load into
 * the stroke list. A looked-up character must go from detail to CommonPrintPreviewActivity to
 * PrintActivity, and then to a printer connected with printerOn that writes jobs into a temporary
 * folder. Words are built with JsonUtils from JSON shaped like the search answers and passed to
 * onWordClick directly. printerOff runs after every test, including failed ones.
 */
package com.talralio.apartmentsabc.views.chinese;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.SearchWordEntity;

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
import java.nio.file.Files;

import javax.imageio.ImageIO;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/** A character's stroke-order pictures (SVG, drawn through Glide's SVG decoder) show on its detail page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseDetailActivityTest {
    /**
     * Holds the SVG file and the jobs folder. JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    @Test
    public void strokePictureShows() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // A 40 by 40 SVG of one filled rectangle, referred to by its file path in
        // stroke_order_img.
        File svg = dir.newFile("stroke-90.svg");
        Files.write(svg.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"40\"><rect width=\"40\" height=\"40\"/></svg>".getBytes());
        ChineseDetailActivity activity = Robolectric.buildActivity(ChineseDetailActivity.class).setup().get();
        SearchWordEntity word = JsonUtils.fromJson("{\"word\":\"山\",\"stroke_count\":3,\"mean\":[],\"stroke_img\":\"\",\"stroke_order_img\":[\"" + svg.getPath() + "\"]}", SearchWordEntity.class); // as cnword/search answers
        activity.onWordClick(word);
        settle(300);
        ImageView stroke = ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.ivStroke);
        // Glide's SVG decoding yields a PictureDrawable, so that drawable type shows the file was
        // decoded into the first stroke row.
        waitFor(() -> stroke.getDrawable() instanceof PictureDrawable, 2500, 100);
    }

    /** A looked-up character printed from its preview in the print screen's default text mode has ink on the page. */
    @Test
    public void characterPrintsWithInkInTextMode() throws Exception {
        File jobs = dir.newFolder("jobs");
        printerOn("printer PPG_P21_A1B2", jobs);
        // The flag is set before the detail page is built.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "ILEADTEK_COMMON_MODEL", true); // the Common page, whose 查字典 the look-up is
        ChineseDetailActivity detail = Robolectric.buildActivity(ChineseDetailActivity.class).setup().get();
        // This word uses name, english and pinyin. Its empty stroke_order_img means no stroke
        // picture is involved.
        detail.onWordClick(JsonUtils.fromJson("{\"name\":\"山\",\"english\":\"mountain\",\"pinyin\":[{\"pinyin\":\"shān\"}],\"stroke_count\":3,\"mean\":[],\"stroke_img\":\"\",\"stroke_order_img\":[]}", SearchWordEntity.class)); // as cnword/search answers
        detail.findViewById(R.id.printButton).performClick();
        // Each screen is built from the intent the previous one started. The controllers are kept
        // so their lifecycles can be ended before the jobs are counted.
        ActivityController<CommonPrintPreviewActivity> preview =
                Robolectric.buildActivity(CommonPrintPreviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().visible();
        // settle(2000) gives the preview time to render before its print tap.
        settle(2000);
        preview.get().findViewById(R.id.tv_print).performClick();
        ActivityController<PrintActivity> print =
                Robolectric.buildActivity(PrintActivity.class, shadowOf(preview.get()).getNextStartedActivity()).setup().visible();
        settle(2000);
        print.get().findViewById(R.id.iv_print).performClick(); // the default mode: text
        // Waiting on the file, rather than for a fixed time, lets the job arrive before the
        // screens are torn down.
        waitFor(() -> jobs.listFiles().length > 0, 5000, 100);
        print.pause().stop().destroy(); // both screens leave the event bus
        preview.pause().stop().destroy();
        // Counted after teardown, exactly one file means the single tap produced one job.
        assertEquals(1, jobs.listFiles().length);
        // Any ink above zero means the page has at least one dark pixel, not a blank sheet.
        assertTrue("a white page", ink(ImageIO.read(jobs.listFiles()[0])) > 0);
    }
}
