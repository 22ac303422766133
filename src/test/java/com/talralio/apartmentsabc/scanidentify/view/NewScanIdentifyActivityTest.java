/*
 * Tests how the scan screen handles native routes that come from its Flutter page. Each test marks
 * privacy as accepted and sets up FlutterBoost as after consent. It opens NewScanIdentifyActivity
 * on the cached engine with the textRecognitionHomePage url, then pushes a route through the
 * plugin delegate as the page would. The ocrResultInsert route is judged by the intent it starts.
 * The scanImageAdjustAction route is judged by the GPUImage filter group the activity applied,
 * read through reflection. The setup calls come first because the cached-engine intent and
 * FlutterBoost.instance() rely on the engine they prepare.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** Scan and text recognition — "insert" on the OCR result sends the recognised text to the text editor. */
@RunWith(RobolectricTestRunner.class)
public class NewScanIdentifyActivityTest {
    @Test
    public void insertOnOcrResultOpensTextEditorWithTheText() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        // The cached-engine builder binds the activity to the engine that setupFlutterBoost
        // started, and the url selects the Flutter page the screen hosts.
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(NewScanIdentifyActivity.class)
                .url("textRecognitionHomePage").build(app);
        NewScanIdentifyActivity activity = Robolectric.buildActivity(NewScanIdentifyActivity.class, page).setup().get();

        // The content value is expected to come back unchanged as the ocr_text extra of the
        // started intent.
        Map<String, Object> result = new HashMap<>();
        result.put("type", 1);
        result.put("content", "识别的文字");
        // The started intent is read right after this call with no looper idle, so the activity
        // start must happen within the push itself.
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("ocrResultInsert").arguments(result).build());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("识别的文字", next.getStringExtra("ocr_text"));
        assertEquals(TextHomeActivity.TAB_FIXED_LENGTH, next.getIntExtra("fragment_tab", 0));
    }

    /** The scan's contrast one step below the middle (-0.4 of -4..4) is applied as 0.9, its own level. */
    @Test
    public void contrastOneStepBelowTheMiddleGivesNineTenths() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        app.setupFlutterBoost(false, null);
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(NewScanIdentifyActivity.class)
                .url("textRecognitionHomePage").build(app);
        NewScanIdentifyActivity activity = Robolectric.buildActivity(NewScanIdentifyActivity.class, page).setup().get();
        // A blank 40 by 40 PNG gives the adjust route a real image file to load. Its pixels play
        // no part; only the filters chosen are checked.
        File scan = new File(app.getCacheDir(), "scan.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", scan);

        Map<String, Object> adjust = new HashMap<>();
        // No filter change and filterType -1 leave only the three slider values under test. The
        // key sharpe must be spelled exactly as written for the route to find it.
        adjust.put("isFilterChange", false);
        adjust.put("imagePath", scan.getPath());
        adjust.put("filterType", -1);
        adjust.put("sharpe", 0.0);
        adjust.put("brightness", 0.0);
        adjust.put("contrast", -0.4);
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("scanImageAdjustAction").arguments(adjust).build());
        // gpuImage and its private filter field are read by reflection because the applied group
        // is not otherwise exposed. With only contrast non-zero, the first filter in the group is
        // the contrast one.
        GPUImageFilterGroup applied = ReflectionHelpers.getField(activity.gpuImage, "filter");
        assertEquals(0.9f, (float) ReflectionHelpers.getField(applied.getFilters().get(0), "contrast"), 1e-6f);
    }

    /** Sharpen and brightness sent with the contrast stay in the filters the saved scan is drawn with. */
    @Test
    public void sharpenAndBrightnessAreKeptWithTheContrast() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        app.setupFlutterBoost(false, null);
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(NewScanIdentifyActivity.class)
                .url("textRecognitionHomePage").build(app);
        NewScanIdentifyActivity activity = Robolectric.buildActivity(NewScanIdentifyActivity.class, page).setup().get();
        File scan = new File(app.getCacheDir(), "scan.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", scan);

        Map<String, Object> adjust = new HashMap<>();
        adjust.put("isFilterChange", false);
        adjust.put("imagePath", scan.getPath());
        adjust.put("filterType", -1);
        adjust.put("sharpe", 1.0);
        adjust.put("brightness", 0.2);
        adjust.put("contrast", 0.0);
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("scanImageAdjustAction").arguments(adjust).build());
        GPUImageFilterGroup applied = ReflectionHelpers.getField(activity.gpuImage, "filter");
        // With sharpen 1.0 and brightness 0.2, sharpen must sit first in the group and brightness
        // second, each keeping its value. The order of the filters is part of what is checked.
        assertEquals(1.0f, (float) ReflectionHelpers.getField(applied.getFilters().get(0), "sharpness"), 1e-6f);
        assertEquals(0.2f, (float) ReflectionHelpers.getField(applied.getFilters().get(1), "brightness"), 1e-6f);
    }
}
