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

import java.util.HashMap;
import java.util.Map;

/** Job 71: scan and text recognition — "insert" on the OCR result sends the recognised text to the text editor. */
@RunWith(RobolectricTestRunner.class)
public class NewScanIdentifyActivityTest {
    @Test
    public void insertOnOcrResultOpensTextEditorWithTheText() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(NewScanIdentifyActivity.class)
                .url("textRecognitionHomePage").build(app);
        NewScanIdentifyActivity activity = Robolectric.buildActivity(NewScanIdentifyActivity.class, page).setup().get();

        Map<String, Object> result = new HashMap<>();
        result.put("type", 1);
        result.put("content", "识别的文字");
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("ocrResultInsert").arguments(result).build());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("识别的文字", next.getStringExtra("ocr_text"));
        assertEquals(TextHomeActivity.TAB_FIXED_LENGTH, next.getIntExtra("fragment_tab", 0));
    }
}
