package com.talralio.apartmentsabc.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.idlefish.flutterboost.FlutterBoost;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The native containers that the Flutter router starts. */
@RunWith(RobolectricTestRunner.class)
public class FlutterContainersTest {
    /** A page that the router names no container for opens in the opaque container, which hosts that page. */
    @Test
    public void unnamedPageOpensInTheOpaqueContainer() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null);
        Activity activity = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("draftId", 3);
        FlutterBoost.instance().open("a4DraftBoxPage", params);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransFlutterBoostActivity.class.getName(), next.getComponent().getClassName());
        TransFlutterBoostActivity page = Robolectric.buildActivity(TransFlutterBoostActivity.class, next).setup().get();
        assertEquals("a4DraftBoxPage", page.getUrl());
        assertEquals(3, page.getUrlParams().get("draftId"));
        assertSame(page, FlutterBoost.instance().getTopContainer());
    }

    /** A Flutter page's "openCamera": the photo taken comes back as the result. */
    @Test
    public void cameraPluginReturnsThePhoto() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // FileProvider keeps the roots of the first test's data dir; each Robolectric test has a new one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FlutterPluginActivity.class).putExtra("type", "openCamera");
        FlutterPluginActivity plugin = Robolectric.buildActivity(FlutterPluginActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(plugin);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(plugin.getCacheDir(), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3}); // the camera app writes the photo to the address it was given
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(plugin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringArrayListExtra("images").get(0);
        assertEquals(3, new File(path).length());
    }
}
