/*
 * Robolectric tests for ImageA4RomanticNewActivity, the A4 photo print screen, run with an A4
 * printer connected through printerOn, which writes each print job as an image file into the
 * temporary folder. Each test builds the screen and then answers the album launch the screen
 * starts for a result, passing picked LocalMedia through PictureSelector.putIntentResult. It then
 * polls the rv_photos list until at least one page appears. The print test goes on to tap print
 * and checks the single job's size. After each test, the printer is disconnected and RxJava's
 * scheduler hooks are reset, because the first test replaces the io scheduler.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talralio.apartmentsabc.R;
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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageA4RomanticNewActivityTest {
    /**
     * TemporaryFolder gives each test a new, empty folder, so the job count starts at zero.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
        // Undoes the io scheduler replacement from the first test, so that later tests run their
        // io work on the real scheduler again.
        RxJavaPlugins.reset();
    }

    /** A picked file that cannot be read, arriving last, leaves the good picks on their pages. */
    @Test
    public void undecodablePickKeepsTheGoodOnes() throws Exception {
        printerOn("printer PPG_P81_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Grants image read permission in the shadow application, so that the screen's permission
        // checks pass when it opens the album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File photo = new File(app.getCacheDir(), "good.png"), bad = new File(app.getCacheDir(), "bad.png");
        // A TYPE_INT_RGB image starts all black, which gives a valid 300 by 400 PNG.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Three bytes that no image decoder reads, saved under a .png name.
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        settle(1000); // past the album's 600 ms double-tap guard, which counts from the test before
        ActivityController<ImageA4RomanticNewActivity> screen = Robolectric.buildActivity(ImageA4RomanticNewActivity.class,
                new Intent(app, ImageA4RomanticNewActivity.class)).setup().visible();
        settle(1000);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/png"));
        picked.add(LocalMedia.generateLocalMedia(bad.getPath(), "image/png"));
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline()); // the picks arrive in order, the bad one last
        // The result is delivered for the album intent the screen itself started for a result, so
        // the screen must already have opened the album during setup.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView pages = screen.get().findViewById(R.id.rv_photos);
        // The test's only check is that at least one page appears within 7500 ms, polling every
        // 100 ms, even though the bad pick arrives last.
        waitFor(() -> pages.getAdapter().getItemCount() > 0, 7500, 100);
        screen.pause().stop().destroy();
    }

    /** A photo picked from the gallery prints as an A4 page on the A4 printer connected over Bluetooth. */
    @Test
    public void pickedPhotoPrintsAsAnA4Page() throws Exception {
        printerOn("printer PPG_P81_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File photo = new File(app.getCacheDir(), "a4photo.png");
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // A white 300 by 400 photo with a blue rectangle inset 50 px on every side.
        new Canvas(picture).drawRect(50, 50, 250, 350, blue);
        try (FileOutputStream png = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // 图片打印 on the Tools strip's A4 page: ImageA4RomanticNewActivity.launch, which opens the album
        ActivityController<ImageA4RomanticNewActivity> screen = Robolectric.buildActivity(ImageA4RomanticNewActivity.class,
                new Intent(app, ImageA4RomanticNewActivity.class)).setup().visible();
        settle(1000);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/png"));
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView pages = screen.get().findViewById(R.id.rv_photos);
        waitFor(() -> pages.getAdapter().getItemCount() > 0, 7500, 100); // the picked photo is laid on its A4 page
        settle(500);
        screen.get().findViewById(R.id.tv_print).performClick();
        // Polls until the printer has written a job file, for up to 10 s.
        waitFor(() -> out.getRoot().listFiles().length > 0, 10000, 100);
        settle(1000);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        screen.pause().stop().destroy(); // off the event bus, as the screen leaves it

        File[] jobs = out.getRoot().listFiles();
        // Exactly one job, so the print tap sends the page once.
        assertEquals(1, jobs.length);
        BufferedImage page = ImageIO.read(jobs[0]);
        assertEquals(1648, page.getWidth()); // the A4 printer's 1648 dots
        // Only a lower bound is checked for the height, since the exact page length is not
        // asserted.
        assertTrue("an A4 page's length: " + page.getHeight(), page.getHeight() > 2000);
    }
}
