/*
 * Drives the sticker editor end to end under native graphics. One test composes a photo with a
 * typed line, rasterises them for printing, and sends the result to a printer connected with
 * printerOn, whose jobs turn up as image files in a temporary folder. The other test walks the
 * plug-ins panel into the bar-code popup and checks selection and hint. The @After hook calls
 * printerOff after every test, so a printer connection from one test is not left open for the
 * next.
 */
package com.talralio.apartmentsabc.views;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.xiaopo.flying.ExSticker;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import unnamed.PrintBitmapManager;

/**
 * NATIVE graphics mode makes Bitmap drawing and getPixel produce real pixels, and the colour
 * counts below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {
    /**
     * Folder handed to printerOn, where each print job appears as a file. JUnit removes it after
     * each test.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /**
     * A photo handed over as the crop screen does and a typed line are printed as one picture: the print
     * screen shows its preview once the picture is prepared, and the connected printer receives one job with both.
     */
    @Test
    public void photoAndTextReachThePrinterAsOnePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // This out shadows the rule field only inside the try. The photo is written as lossless
        // PNG so its red stays pure for the colour check.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // sticker_input_image carries a file path, the way the crop screen hands a photo over.
        // With show_time_sticker false the test expects exactly one sticker. SHOW_BACK_HOME true
        // is what the imgBackHome check relies on.
        Intent intent = new Intent(app, StickerActivity.class).putExtra("sticker_input_image", photo.getPath())
                .putExtra("show_time_sticker", false).putExtra("SHOW_BACK_HOME", true);
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExSticker sticker = activity.findViewById(R.id.view_sticker);
        // Typing into the editor's field is expected to create the single text sticker. Idling
        // lets any posted update run before the stickers are counted.
        sticker.getEdittext().setText("HELLO STICKER");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sticker.getStickers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgBackHome).getVisibility());

        // The print tap is expected to leave the composed picture in PrintBitmapManager's source
        // bitmap before PrintActivity starts, which is why the bitmap is read straight after.
        activity.findViewById(R.id.ll_move_directory_print).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), next.getComponent().getClassName());
        Bitmap printed = PrintBitmapManager.getInstance().getSourceBitmap();
        // Every second pixel in each direction is sampled, about a quarter of the image. Red above
        // 200 with green under 60 counts as photo. Opaque pixels with red and green both under 90
        // count as text. The thresholds of 1000 and 20 only require each kind to be present.
        int photoPixels = 0, textPixels = 0;
        for (int y = 0; y < printed.getHeight(); y += 2) {
            for (int x = 0; x < printed.getWidth(); x += 2) {
                int c = printed.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 60) photoPixels++;
                else if (Color.alpha(c) > 200 && Color.red(c) < 90 && Color.green(c) < 90) textPixels++;
            }
        }
        assertTrue("photo on the print: " + photoPixels, photoPixels > 1000);
        assertTrue("text on the print: " + textPixels, textPixels > 20);

        // PrintActivity is built from the intent the sticker screen started. settle(1500) gives it
        // time to prepare the preview before the preview's children are counted.
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, next).setup().get();
        settle(1500);
        LinearLayout preview = print.findViewById(R.id.ll_preview);
        assertEquals(1, preview.getChildCount()); // the prepared picture
        print.findViewById(R.id.iv_print).performClick();
        settle(5000);
        // Exactly one file means the single print tap produced one job. ImageIO reads it back so
        // its width and ink can be checked.
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        BufferedImage job = ImageIO.read(jobs[0]);
        assertEquals(384, job.getWidth()); // at the head's width
        // ink counts the job's dark pixels. More than 300 asks for more than a stray mark from
        // either the photo or the text.
        int dark = ink(job);
        assertTrue("photo and text printed: " + dark, dark > 300);
    }

    /** In the plug-ins' bar-code popup, the panel's pick starts selected, and tapping a code type selects it and gives the field that type's hint. */
    @Test
    public void barCodePopupTakesTheTappedType() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, new Intent(app, StickerActivity.class))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps follow the panel: ll_qr_code opens it, iv_bar_code opens the bar-code popup, and
        // tv_CODE128 is the panel's own type. The popup's tv_CODE_128, with an underscore, is a
        // different view.
        activity.findViewById(R.id.ll_qr_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_bar_code).performClick();
        activity.findViewById(R.id.tv_CODE128).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field is found from the decor view, which includes the popup. Its parent holds the
        // popup's type buttons, so later lookups start from there rather than from the activity's
        // views.
        EditText field = activity.getWindow().getDecorView().findViewById(R.id.et_input_code); // the popup's
        TextView ean13 = ((View) field.getParent()).findViewById(R.id.tv_EAN_13);
        assertTrue(((View) field.getParent()).findViewById(R.id.tv_CODE_128).isSelected()); // the panel's pick
        ean13.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ean13.isSelected());
        // Tapping EAN-13 is expected to both select it and switch the field's hint to
        // hint_codes_six.
        assertEquals(app.getString(R.string.hint_codes_six), field.getHint().toString());
    }
}
