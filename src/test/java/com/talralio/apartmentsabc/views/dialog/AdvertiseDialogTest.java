/*
 * Drives the home advert dialog end to end against a LocalServer that is open for the whole check.
 * An AdvertiseInfo parsed from JSON and a blank bitmap go to loadAdvertise, then the dialog is
 * shown and the main looper drained. Three effects are then checked in order: a request matching
 * "advertise/alert" reached the server, the image view holds the bitmap passed in, and tapping
 * that view starts a web screen with the advert's uri in the "web_url" extra.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.AdvertiseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;

/** The home advert popup shows the advert's picture, records the showing, and a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseDialogTest {
    @Test
    public void advertShowsItsPictureAndOpensItsPage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // setup() runs the host through create, start and resume, so the dialog is shown over a
        // resumed activity.
        Activity host = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        AdvertiseInfo info = JsonUtils.fromJson("{\"id\":12,\"type\":1,\"uri\":\"https://www.printer-app.example/ai/spring.html\"}", AdvertiseInfo.class);
        Bitmap picture = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        try (LocalServer server = new LocalServer()) {
            AdvertiseDialog dialog = new AdvertiseDialog(host); // as Main6Activity.showAdvertiseDialog does
            dialog.loadAdvertise(info, picture);
            dialog.show();
            // Idling drains the work that show posted to the main looper before the request and
            // the view are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("advertise/alert"));
            ImageView image = dialog.findViewById(R.id.dbv_advertise);
            // assertSame, not assertEquals: the drawable must wrap the exact Bitmap object given
            // to loadAdvertise, so a copied or reloaded picture fails.
            assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
            image.performClick();
            // getNextStartedActivity consumes the recorded intent, so a second call would return
            // the next start, not this one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The target is compared as a class name string, so the class need not be imported
            // here.
            assertEquals("com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity", next.getComponent().getClassName());
            assertEquals("https://www.printer-app.example/ai/spring.html", next.getStringExtra("web_url"));
        }
    }
}
