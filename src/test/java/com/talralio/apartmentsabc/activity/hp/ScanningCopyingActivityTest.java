package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceStore;

/** ID and credential copy — the "ID card copy" tile opens the Flutter credential page at the ID-card scene. */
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

    /**
     * HP print — the credential PDF that the Flutter page hands back (route hpCredentialPdfPrint) opens the HP
     * preview at the address of the HP printer that the phone keeps.
     */
    @Test
    public void credentialPdfFromFlutterOpensTheHpPreviewAtTheKeptPrinter() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        DevInfo printer = new DevInfo(); // as the HP device screen keeps the printer it connected
        printer.setName("HP_DeskJet_2700_A1B2");
        printer.setAddress("192.168.1.20");
        PreferenceStore.saveObject(app, "KEY_HP_DEVICE_INFO", printer);
        Robolectric.buildActivity(ScanningCopyingActivity.class).setup();
        HashMap<String, Object> args = new HashMap<>();
        args.put("title", "身份证");
        args.put("path", "/sdcard/id-card.pdf");
        args.put("laiyuan", "身份证复印");
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("hpCredentialPdfPrint").arguments(args).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("hpPreviewPage", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> params = (Map<?, ?>) page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("/sdcard/id-card.pdf", params.get("filePath"));
        assertEquals("192.168.1.20", params.get("ip"));
        assertEquals("scanCopy", params.get("dataSource"));
    }
}
