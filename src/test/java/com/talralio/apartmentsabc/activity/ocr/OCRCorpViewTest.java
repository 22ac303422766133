package com.talralio.apartmentsabc.activity.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The text recognition's crop overlay (OCRCameraActivity's mOCRCorpView). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRCorpViewTest {
    /** The screen opens with its overlay in place; submit hands the cropped photo, saved to a file, to the screen with the chosen language. */
    @Test
    public void submitHandsOnTheCrop() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        OCRCameraActivity host = Robolectric.buildActivity(OCRCameraActivity.class).setup().get(); // threw: the overlay had a parent already
        OCRCorpView crop = host.findViewById(R.id.mOCRCorpView);
        List<Uri> cropped = new ArrayList<>();
        crop.setOnImageCropListener((languageType, uri) -> cropped.add(uri));
        crop.setImageBitmap(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)); // as the camera's photo arrives
        crop.findViewById(R.id.mTvSubmit).performClick();

        assertEquals(1, cropped.size());
        Bitmap saved = BitmapFactory.decodeFile(cropped.get(0).getPath());
        assertTrue(saved != null && saved.getWidth() == 120 && saved.getHeight() == 80);
    }
}
