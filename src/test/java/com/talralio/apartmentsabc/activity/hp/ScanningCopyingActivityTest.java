package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Job 67: ID and credential copy — the "ID card copy" tile opens the Flutter credential page at the ID-card scene. */
@RunWith(RobolectricTestRunner.class)
public class ScanningCopyingActivityTest {
    @Test
    public void idCardTileOpensCredentialPageAtSceneZero() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        ScanningCopyingActivity activity = Robolectric.buildActivity(ScanningCopyingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.rv_copy_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 1920);
        tools.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("credentialHomePage", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        assertEquals("0", ((Map<?, ?>) page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM)).get("sceneIndex"));
    }
}
