/*
 * Drives ImageCrowActivity under Robolectric from the photo it is given to the screen it opens
 * next. A PNG is written to the cache and its path is passed in the "wrong_topic" extra. The test
 * then checks that the crop view loaded that picture. A crop result is reported through
 * onImageCrop. The test expects a started WrongTopicDealActivity that carries the cropped file's
 * path under the same extra key, and expects the crop screen to be finishing.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.wrongtopic.view.WrongBookCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The wrong-topic photo is shown for cropping and the cropped picture goes on to the wrong-topic screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageCrowActivityTest {
    @Test
    public void photoIsCroppedAndHandedOn() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File photo = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The bitmap is 40 by 30, so a loaded width of 40 can only come from this file's width
            // and not from its height.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ImageCrowActivity.class).putExtra("wrong_topic", photo.getPath()); // as CateShotingActivity starts it
        ImageCrowActivity crop = Robolectric.buildActivity(ImageCrowActivity.class, intent).setup().get();
        // The width check proves the crop view decoded the very file named in the extra.
        assertEquals(40, ((WrongBookCropView) crop.findViewById(R.id.cropView)).cropView.getSrcBitmap().getWidth());
        // The test never writes this file; only its path is compared on the next intent.
        File cropped = new File(app.getCacheDir(), "cropped.png");
        crop.onImageCrop(Uri.fromFile(cropped)); // the crop view's save reports the saved picture
        // getNextStartedActivity hands back the intent the activity recorded, so it is read once
        // here.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(WrongTopicDealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cropped.getPath(), next.getStringExtra("wrong_topic"));
        assertTrue(crop.isFinishing());
    }
}
