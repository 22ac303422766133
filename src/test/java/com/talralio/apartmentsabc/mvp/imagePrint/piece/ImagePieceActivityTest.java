/*
 * Robolectric tests for ImagePieceActivity, the photo collage screen, each starting it with a
 * plain intent. Picker results come in through onActivityResult, with request code 188 and the
 * picked LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION. The tests then poll the
 * presenter's bitmap list until the expected count appears, because the photos are loaded after
 * the result arrives. Photos are written as PNG files into the app's cache directory first. The
 * last test skips the picker and compression, hands prepared CompressEntity objects to
 * onCompress4A4Callback, and checks the drawn collage pixel by pixel through snapshot and find.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.piece;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.a4.CompressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Photo collage print — the screen opens the photo picker, and cancelling the first pick closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImagePieceActivityTest {
    @Test
    public void opensPickerAndClosesWhenFirstPickIsCancelled() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The picker drops calls within 600 ms of its last one; Robolectric's clock starts at 100 ms.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Setting the last call time to -1000 makes the first call pass the 600 ms guard:
        // Robolectric's clock starts at 100 ms, and 100 - (-1000) = 1100 ms is more than 600.
        last.setLong(null, -1000L);
        ImagePieceActivity activity = Robolectric.buildActivity(ImagePieceActivity.class,
                new Intent(app, ImagePieceActivity.class)).setup().get();
        // Runs the work posted during setup, where the screen starts the picker, before the test
        // looks for the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("picker not started", picker);
        // A cancelled result with no data intent must finish the screen.
        activity.onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    /** The photos the picker hands back go through the size check on to the collage. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromThePickerReachTheCollage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An ARGB_8888 bitmap starts fully transparent, so each file is a valid 60 by 60
                // PNG; PNG is lossless, so the quality of 100 has no effect.
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Builds each LocalMedia from a file that already exists, so it is created only after
            // the PNG is written.
            picked.add(LocalMedia.generateLocalMedia(app, file.getPath()));
        }
        ImagePieceActivity activity = Robolectric.buildActivity(ImagePieceActivity.class,
                new Intent(app, ImagePieceActivity.class)).setup().visible().get();
        activity.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Polls until the presenter holds both bitmaps, because they are not ready when
        // onActivityResult returns.
        waitFor(() -> activity.mPresenter.getBitmaps().size() == 2);
    }

    /** A picked file that does not decode is skipped; the photos picked with it still reach the collage. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUndecodablePickIsSkippedAndThePhotosReachTheCollage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) { // two photos, then a text file named like a photo
            File file = new File(app.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (i < 2) {
                    Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    // These bytes are not an image, so decoding this third file fails.
                    out.write("shopping list".getBytes());
                }
            }
            picked.add(LocalMedia.generateLocalMedia(app, file.getPath()));
        }
        ImagePieceActivity activity = Robolectric.buildActivity(ImagePieceActivity.class,
                new Intent(app, ImagePieceActivity.class)).setup().visible().get();
        activity.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Two bitmaps and not three: the undecodable file is dropped while the two real photos are
        // kept.
        waitFor(() -> activity.mPresenter.getBitmaps().size() == 2);
    }

    /** Two picked photos are laid out side by side in the collage; a tapped piece flips. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h2000dp")
    public void pickedPhotosAreLaidOutAndASelectedPieceFlips() throws Exception {
        // The class runs in LEGACY graphics mode, and this test switches to NATIVE so that the
        // real drawing code paints the colours and the collage can be read back pixel by pixel.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        List<CompressEntity> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) { // red|blue and an all-green photo
            Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            // Photo 0 starts all red and photo 1 is all green.
            new Canvas(photo).drawColor(i == 0 ? Color.RED : Color.GREEN);
            if (i == 0) {
                new Canvas(photo).clipRect(30, 0, 60, 60);
                // Paints the right half of photo 0, x from 30 to 60, blue, so it ends up red on
                // the left and blue on the right.
                Canvas right = new Canvas(photo);
                right.clipRect(30, 0, 60, 60);
                right.drawColor(Color.BLUE);
            }
            File file = new File(app.getCacheDir(), "collage" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            CompressEntity entity = new CompressEntity();
            entity.setFile(file);
            entity.setLocalMediaPath(file.getPath());
            picked.add(entity);
        }
        ImagePieceActivity activity = Robolectric.buildActivity(ImagePieceActivity.class,
                new Intent(app, ImagePieceActivity.class)).setup().visible().get();
        activity.onCompress4A4Callback(picked); // the picked photos as the compression hands them over (its size check needs OpenGL)
        shadowOf(Looper.getMainLooper()).idle();
        // The red point is the first red pixel found, just inside the left edge of photo 0's red
        // half.
        int[] red = find(snapshot(activity), Color.RED);
        assertNotNull("first photo not drawn", red);
        Bitmap shot = snapshot(activity);
        assertNotNull("second photo not drawn", find(shot, Color.GREEN));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time select the collage piece that holds the red
        // point.
        activity.mSquarePuzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, red[0], red[1], 0));
        activity.mSquarePuzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, red[0], red[1], 0));
        activity.findViewById(R.id.img_flip_horizontally).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        // Flipping photo 0 horizontally moves its blue half to the left, so the point that was red
        // must now be blue.
        assertEquals(Color.BLUE, snapshot(activity).getPixel(red[0], red[1]));
    }

    /**
     * The puzzle view must already be laid out with a non-zero size, which is why the tests build
     * the activity as visible, since Bitmap.createBitmap rejects a zero width or height.
     */
    private static Bitmap snapshot(ImagePieceActivity activity) {
        Bitmap shot = Bitmap.createBitmap(activity.mSquarePuzzleView.getWidth(), activity.mSquarePuzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.mSquarePuzzleView.draw(new Canvas(shot));
        return shot;
    }

    /** The first pixel of {@code color} in reading order, left edge of its run. */
    private static int[] find(Bitmap shot, int color) {
        // Scans every fourth row but every column of each row, so the first hit is the leftmost
        // pixel of the color in the first sampled row that has it. For example, a run starting at
        // x = 10 on row 8 gives {11, 8}.
        for (int y = 0; y < shot.getHeight(); y += 4) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == color) {
                    return new int[]{x + 1, y};
                }
            }
        }
        // Null means the color was not drawn; the callers turn this into their assertNotNull
        // messages.
        return null;
    }
}
