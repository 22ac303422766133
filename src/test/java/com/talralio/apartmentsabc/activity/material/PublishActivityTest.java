/*
 * Exercises the post publishing screen against a local server that answers the tag list, the file
 * upload and the post submission. The first test writes a real 40x30 PNG to the cache directory
 * and taps the add-image tile. It hands the picker's result back to the activity as the user's
 * choice, waits for the upload, enters text and taps the title bar's right action. It then checks
 * that the submitted form carries the text, tag id 3 and the uploaded file's uri. The second test
 * checks that tags titled AR, in either case, are left out of the tag grid.
 */
package com.talralio.apartmentsabc.activity.material;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Publishing a post: a picked image is uploaded, then the text goes out with it under the chosen tag. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    @Test
    public void pickedImageAndTextArePublished() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A real PNG is written so the picked entry points to a decodable file on disk.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_category", "{\"status\":1,\"data\":[{\"id\":3,\"title\":\"Daily\"}]}");
            server.answer("/public/api/file/oss", "{\"status\":1,\"data\":{\"id\":11,\"uri\":\"up/photo.png\"}}");
            server.answer("/public/api/chat/user_wechat", "{\"status\":1}");
            PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
            RecyclerView images = activity.findViewById(R.id.rv_imgs);
            // Measuring and laying out by hand makes the RecyclerView create view holders; without
            // it findViewHolderForAdapterPosition returns null and the click below throws.
            images.measure(0, 0);
            images.layout(0, 0, 1000, 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 800 ms
            images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick(); // the "add image" tile
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/png"));
            // Answers the picker's started intent with RESULT_OK and an intent built by
            // PictureSelector.putIntentResult from the one-item list, so the activity's result
            // handling receives the photo as the user's pick.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
            // The upload request is awaited before typing, so that the later submit has an
            // uploaded uri to send.
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/file/oss")));
            ((EditText) activity.findViewById(R.id.et_content)).setText("my first post");
            // The short real sleep lets background work post its results to the main thread, and
            // idle then runs what was posted before the publish tap.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.id_right).performClick();
            // The activity finishing is the sign that the publish went through, so the submission
            // is read from the server only after it.
            waitFor(activity::isFinishing);
            String sent = server.await("/chat/user_wechat").body;
            // The body is form-encoded: the spaces in my first post become %20 and the slash in
            // up/photo.png becomes %2F, so the checks use the encoded forms; the body doubles as
            // the failure message.
            assertTrue(sent, sent.contains("content=my%20first%20post") && sent.contains("cate_id=3") && sent.contains("up%2Fphoto.png"));
        }
    }

    @Test
    public void everyArTagIsLeftOutOfTheTagGrid() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_category",
                    "{\"status\":1,\"data\":[{\"id\":1,\"title\":\"AR\"},{\"id\":2,\"title\":\"ar\"},{\"id\":3,\"title\":\"Daily\"}]}");
            PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
            RecyclerView tags = activity.findViewById(R.id.rv_tags);
            // Waiting for a non-empty list first makes the count below be read after the reply is
            // applied, so zero cannot pass by being read too early.
            waitFor(() -> tags.getAdapter().getItemCount() > 0);
            assertEquals(1, tags.getAdapter().getItemCount()); // only "Daily"; both AR tags are dropped
        }
    }
}
