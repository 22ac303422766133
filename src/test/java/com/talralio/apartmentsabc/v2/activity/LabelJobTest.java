package com.talralio.apartmentsabc.v2.activity;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.startupBackupDone;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.scanidentify.base.Constant$DraftsIndex;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.label.LabelStrickerView;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.ImageModel;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

import unnamed.PhotoBitmapManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelJobTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    /**
     * Labels: with a known label printer connected, the label print screen (opened as the label editor
     * opens it) shows the prepared label and prints a text label in 2 copies from its print bar; the printer receives two label jobs
     * (each positioned to the next label) that show the text.
     */
    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    @Test
    public void labelPrintsAsLabelJobsWithItsText() throws Exception {
        printerOn("label WelveVio_L1_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(PrintManager2.getInstance().isPrinterReady());

        Bitmap label = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(70);
        new Canvas(label).drawText("AB-12", 20, 110, paint);
        PhotoBitmapManager.getInstance().setBitmaps(Collections.singletonList(label)); // as the label editor's print button
        LabelPrintActivity screen = Robolectric.buildActivity(LabelPrintActivity.class,
                new Intent(app, LabelPrintActivity.class).putExtra("flyod_type", 1)).setup().get();
        settle(1000);
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.ll_preview)).getChildCount()); // the prepared label's preview
        screen.onPrintClick(3, 2, 0); // the print bar: density 3, 2 copies, small paper
        settle(6000);

        File[] jobs = out.getRoot().listFiles();
        Arrays.sort(jobs);
        assertEquals(2, jobs.length);
        BufferedImage printed = ImageIO.read(jobs[1]);
        assertEquals(320, printed.getWidth());
        int dark = ink(printed);
        assertTrue("text pixels printed: " + dark, dark > 500 && dark < 320 * 160 / 2);
    }

    /**
     * Two labels of the label editor at 50 mm (the label height that the free canvas's 50 mm paper leaves) open the
     * label print screen with its print bar on screen, whose 打印 prints each label in 2 copies.
     */
    @Test
    public void tallLabelsLeaveThePrintBarOnScreen() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "labelSize", 50);
        LabelActivity editor = Robolectric.buildActivity(LabelActivity.class).setup().visible().get();
        settle(1000);
        ((LabelStrickerView) ((LinearLayout) editor.findViewById(R.id.ll_labels)).getChildAt(0)).getmSticker().getEdittext().setText("标签一 Label A");
        editor.findViewById(R.id.tv_add_label).performClick();
        settle(800);
        editor.findViewById(R.id.tv_print).performClick();
        ActivityController<LabelPrintActivity> print =
                Robolectric.buildActivity(LabelPrintActivity.class, shadowOf(editor).getNextStartedActivity()).setup().visible();
        settle(2500);
        View printButton = print.get().findViewById(R.id.iv_print);
        assertTrue("the print bar's 打印 is on screen", printButton.isShown() && printButton.getGlobalVisibleRect(new Rect()));
        ((EditText) print.get().findViewById(R.id.et_print_count)).setText("2");
        printButton.performClick();
        waitFor(() -> out.getRoot().listFiles().length >= 4, 5000, 100);
        print.pause().stop().destroy(); // the screen leaves the event bus
        assertEquals(4, out.getRoot().listFiles().length);
    }

    /** A label draft saved in the label editor prints from the draft box: 打印 opens the label print screen with its preview, whose print inks a job. */
    @Test
    public void labelDraftPrintsFromTheDraftBox() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        startupBackupDone();
        LabelActivity editor = Robolectric.buildActivity(LabelActivity.class).setup().visible().get();
        settle(1000);
        ((LabelStrickerView) ((LinearLayout) editor.findViewById(R.id.ll_labels)).getChildAt(0)).getmSticker().getEdittext().setText("AB-12");
        editor.findViewById(R.id.tv_save).performClick();
        HomeDraftActivity box = Robolectric.buildActivity(HomeDraftActivity.class).setup().visible().get();
        box.onTempTabClick(Constant$DraftsIndex.LABEL);
        settle(500);
        ((RecyclerView) box.findViewById(R.id.rv_drafts)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.print_preview).performClick();
        ActivityController<LabelPrintActivity> print =
                Robolectric.buildActivity(LabelPrintActivity.class, shadowOf(box).getNextStartedActivity()).setup().visible();
        settle(1500);
        assertEquals(1, ((LinearLayout) print.get().findViewById(R.id.ll_preview)).getChildCount());
        print.get().findViewById(R.id.iv_print).performClick();
        waitFor(() -> out.getRoot().listFiles().length >= 1, 5000, 100);
        print.pause().stop().destroy(); // the screen leaves the event bus
        assertTrue(ink(ImageIO.read(out.getRoot().listFiles()[0])) > 100);
    }

    /** The photo print's label screen (several pictures) shows the paper left that the printer reports. */
    @Test
    public void photoLabelScreenShowsThePaperLeft() throws Exception {
        printerOn("printer PPG_P21_C3D4", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        List<ImageModel> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File png = out.newFile("photo" + i + ".png");
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
            photos.add(new ImageModel(png.getPath()));
        }
        PreferenceStore.putString2(app, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(photos)); // as Main6Activity's several-image print
        ActivityController<LabelPrintActivity> controller = Robolectric.buildActivity(LabelPrintActivity.class,
                new Intent(app, LabelPrintActivity.class).putExtra("flyod_type", 1).putExtra("print_other", true)
                        .putExtra("type", ImageRomanticActivity.class.getSimpleName())).setup();
        settle(3000);

        String shown = ((TextView) controller.get().findViewById(R.id.tv_paper_length)).getText().toString();
        controller.pause().stop().destroy(); // the screen leaves the event bus
        assertTrue(shown, shown.endsWith("剩余纸张10000mm"));
    }

    /**
     * Label gap learning: after an L1's label print, the complete popup's 问题 opens the common problems as a label
     * print's, whose gap learning goes to the printer; its answer (not the page's 5 s fallback) shows the done toast.
     */
    @Test
    public void completePopupProblemLeadsToGapLearning() throws Exception {
        printerOn("label WelveVio_L1_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Bitmap label = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        PhotoBitmapManager.getInstance().setBitmaps(Collections.singletonList(label));
        LabelPrintActivity screen = Robolectric.buildActivity(LabelPrintActivity.class,
                new Intent(app, LabelPrintActivity.class).putExtra("flyod_type", 1)).setup().get();
        settle(1000);
        screen.onPrintClick(3, 1, 0);
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.tv_problem) != null && decor.findViewById(R.id.tv_problem).isShown(), 5000, 100);
        decor.findViewById(R.id.tv_problem).performClick(); // the complete popup's 问题
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrintCommonProblemActivity.class.getName(), next.getComponent().getClassName());

        PrintCommonProblemActivity problems = Robolectric.buildActivity(PrintCommonProblemActivity.class, next).setup().get();
        problems.findViewById(R.id.img_label_tips).performClick();
        waitFor(() -> "标签识别校准已完成，请重新尝试打印".equals(ShadowToast.getTextOfLatestToast()));
    }
}
