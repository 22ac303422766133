package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.luck.picture.lib.utils.DoubleUtils;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.words.PrintSettingBean;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.opencv.OpenCVUtils;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import unnamed.FilterFactory;

/** Photo print (small paper). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageRomanticActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** The screen opens the photo picker, and cancelling the first pick closes it. */
    @Test
    public void opensPickerAndClosesWhenFirstPickIsCancelled() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The picker drops calls within 600 ms of its last one; Robolectric's clock starts at 100 ms.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        ImageRomanticActivity activity = Robolectric.buildActivity(ImageRomanticActivity.class,
                new Intent(app, ImageRomanticActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("picker not started", picker);
        activity.onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    /**
     * A photo on the photo screen is printed from the cut-print page that its print opens (divider 1, dithering
     * on; the screen's default brightness and contrast leave the picture as it is, and the host has no GL to run
     * them) and reaches the connected printer as one dithered job: a grey ramp comes out as black and white dots,
     * denser where darker.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPrintsDithered() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P21_A1B2", out.getRoot());

        int[] ramp = new int[256 * 128]; // left to right from black to white
        for (int i = 0; i < ramp.length; i++) {
            ramp[i] = 0xff000000 | (i % 256) * 0x010101;
        }
        Bitmap photo = Bitmap.createBitmap(ramp, 256, 128, Bitmap.Config.ARGB_8888);
        OpenCVUtils.initOpenCV(app); // as the photo screen's onResume does
        FilterFactory.getInstance().processMat(OpenCVUtils.resizeToWidth(photo, photo.getWidth())); // as the screen's print
        Intent cut = new Intent(app, ImageCutPrintActivity.class).putExtra("divider", 1).putExtra("is_flyod", true);
        ImageCutPrintActivity print = Robolectric.buildActivity(ImageCutPrintActivity.class, cut).setup().visible().get();
        settle(3000);
        print.findViewById(R.id.ll_update).performClick();
        settle(6000);

        File[] printed = out.getRoot().listFiles();
        assertEquals(1, printed.length);
        BufferedImage job = ImageIO.read(printed[0]);
        int w = job.getWidth();
        int[] dark = {ink(job, 0, (w + 1) / 2), ink(job, (w + 1) / 2, w)}; // in the darker and the lighter half of the ramp
        int half = w / 2 * job.getHeight();
        assertTrue("dots: " + dark[0] + " / " + dark[1] + " of " + half, dark[0] > dark[1] && dark[1] > half / 20 && dark[0] < half * 19 / 20);
    }

    /** Copies set back to one after a gray-mode round trip with two copies still print one page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneCopyPrintsAfterGrayRoundTripWithTwo() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        Bitmap photo = Bitmap.createBitmap(256, 128, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff808080);
        OpenCVUtils.initOpenCV(app);
        FilterFactory.getInstance().processMat(OpenCVUtils.resizeToWidth(photo, photo.getWidth()));
        Intent cut = new Intent(app, ImageCutPrintActivity.class).putExtra("divider", 1).putExtra("is_flyod", true);
        ImageCutPrintActivity print = Robolectric.buildActivity(ImageCutPrintActivity.class, cut).setup().visible().get();
        settle(3000);
        // the settings dialog's event 10075: two copies in gray, two copies back in colour, then one copy
        for (PrintSettingBean set : new PrintSettingBean[]{new PrintSettingBean(null, 2, 100, true),
                new PrintSettingBean(null, 2, 100, false), new PrintSettingBean(null, 1, 100, false)}) {
            print.onEvent(new MessageEvent(10075, set)); // to this screen only: a leftover screen of another test takes 10075 too
            settle(300);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 30000, 100); // the mode's pictures rebuilt
        }
        print.findViewById(R.id.ll_update).performClick();
        settle(6000);
        assertEquals(1, out.getRoot().listFiles().length);
    }
}
