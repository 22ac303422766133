/*
 * Checks that opening the photo search screen with a picture path makes it post that picture to
 * the question search endpoint. A small JPEG is written to the cache folder and its path goes in
 * the intent. The test then reads the request body that the local server captured.
 */
package com.talralio.apartmentsabc.activity.question;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Photo question search — the photographed question is sent to the search with its image. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSearchResultActivityTest {
    @Test
    public void sendsThePhotoToTheSearch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Any decodable image will do, and a blank 40 by 20 bitmap keeps the encoded file
            // small.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, QuestionSearchResultActivity.class).putExtra("question_image", photo.getPath());
            Robolectric.buildActivity(QuestionSearchResultActivity.class, intent).setup();
            // The search starts on its own during setup, so no tap is needed before waiting for
            // this request.
            LocalServer.Request sent = server.await("/public/api/xue2/textSearch2");
            assertNotNull(sent);
            assertTrue(sent.body, sent.body.contains("image_base64=") && sent.body.contains("data="));
        }
    }
}
