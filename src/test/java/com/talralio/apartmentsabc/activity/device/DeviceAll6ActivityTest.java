package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.EpenBindDialog;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceAll6ActivityTest {
    @After
    public void signOut() throws InterruptedException {
        UserManager.getInstance().setUserInfo(null);
        printerOff();
    }

    /** A signed-in user's connect screen for A4 printers lists the Wi-Fi printers the cloud holds for them. */
    @Test
    public void signedInA4ConnectListsTheCloudPrinters() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserInfo user = new UserInfo();
        user.setId("1001");
        UserManager.getInstance().setUserInfo(user); // the test's own sign-in
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/awifi/list", "{\"code\":200,\"data\":\"[{\\\"is_manage\\\":1,\\\"devices\\\":"
                    + "{\\\"name\\\":\\\"P90-5678\\\",\\\"address\\\":\\\"AA:BB:CC:00:56:78\\\"}}]\"}");
            Intent intent = new Intent(app, DeviceAll6Activity.class).putExtra("tempMachineType", 3);
            DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class, intent).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.ll_a4_login).getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/awifi/list"));
            for (int i = 0; i < 6; i++) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list merges found devices every 200 ms
            }
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            assertEquals(1, shown.size());
            assertEquals("P90-5678", ((DevInfo) shown.get(0)).getName());
        }
    }

    /**
     * From the connect screen: the user scans an A4 Wi-Fi printer's code and picks Wi-Fi; the app connects to it,
     * finds it online and unbound in the cloud, binds it and keeps it as the Wi-Fi printer that A4 prints go to.
     */
    @Test
    public void scannedA4PrinterIsBoundOverWifi() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserInfo user = new UserInfo();
        user.setId("1001");
        UserManager.getInstance().setUserInfo(user); // the test's own sign-in
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        devices.Devices.step("device printer PPG_P40W_A1B2");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/awifi/status", "{\"status\":1,\"code\":200,\"data\":\"{\\\"online\\\":true,\\\"bind_status\\\":0}\"}")
                    .answer("/public/api/awifi/bind", "{\"status\":1,\"code\":200,\"data\":\"{\\\"name\\\":\\\"PPG_P40W_A1B2\\\",\\\"sn\\\":\\\"P40W77\\\"}\"}");
            DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                    new Intent(app, DeviceAll6Activity.class)).setup().get(); // as ToolsFragment7.didConnectDevice starts it
            settle(500);
            String address = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next().getAddress();
            activity.onScanSuccess("PPG_P40W_A1B2?" + address, null); // the code on the printer, as the scan view reads it
            settle(500);
            last(activity.getWindow().getDecorView(), R.id.id_7f0a17bd).performClick(); // Wi-Fi, in the connect-type popup over the list
            settle(5000); // connected, then the success popup closes after 2 s and the bind begins
            LocalServer.Request status = server.await("/awifi/status");
            assertNotNull(status);
            assertTrue(status.body, status.body.contains("imei=P" + address.replace(":", ""))); // the serial the printer reports
            assertNotNull(server.await("/awifi/bind"));
            settle(1000);
            assertEquals("P40W77", PreferenceStore.getObjectAs(app, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
        }
    }

    /** For the AI printer: the connect screen of machine type 16 lists the AI printer that the discovery finds. */
    @Test
    public void aiPrinterConnectListsTheFoundAiPrinter() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        devices.Devices.step("device printer PPG_P23456_A1B2");
        Intent intent = new Intent(app, DeviceAll6Activity.class).putExtra("tempMachineType", 16)
                .putExtra("show_isalert_pop", true); // as the Dart side's switchDevice opens it for scene 16
        DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class, intent).setup().get();
        settle(1500); // discovery reports the printer, the list merges found devices every 200 ms
        assertFalse(activity.findViewById(R.id.tv_setting_config).isShown()); // the HP panel's 配网 shows for type 8 only
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("PPG_P23456_A1B2", ((DevInfo) shown.get(0)).getName());
    }

    /**
     * A signed-in user's card page opens this screen; it scans the vocabulary card's code, fetches an activation
     * code, hands it to the card over Bluetooth LE and, once the card has stored it, binds the card.
     */
    @Test
    public void scannedVocabularyCardIsActivatedAndBound() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserInfo user = new UserInfo();
        user.setId("1001");
        UserManager.getInstance().setUserInfo(user); // the test's own sign-in
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 6); // the card's mode, as its page is shown
        String name = "WelveVio_M1_A1B2";
        devices.Devices.step("device card " + name);
        String mac = String.format("0CDC7E10%02X%02X", name.hashCode() >> 8 & 0xff, name.hashCode() & 0xff); // where the stand-in puts it
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/eword/device/imei", "{\"status\":1,\"data\":{\"imei\":\"86012345678901\"}}")
                    .answer("/public/eword/user/plans", "{\"status\":1,\"data\":{\"group_id\":0,\"plans\":[]}}")
                    .answer("/public/eword/user/bind", "{\"status\":1,\"msg\":\"\"}");
            DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                    new Intent(app, DeviceAll6Activity.class)).setup().get(); // as the card page's scan-to-bind starts it
            settle(500);
            activity.onScanSuccess("http://dm1.device.example?" + name + "?" + mac + "?M1SN0001?S1|V1.0", null); // the card's code
            settle(6000); // the code fetched, the card connected, the two halves written and stored, the link closed
            LocalServer.Request bind = server.await("/eword/user/bind");
            assertNotNull(bind);
            assertTrue(bind.body, bind.body.contains("bsn=M1SN0001"));
        }
    }

    /**
     * A signed-in user's pen page opens this screen; it scans the code on the pen, checks the pen with the server
     * and offers the accounts to bind it to (EpenBindDialog).
     */
    @Test
    public void scannedPenOffersTheAccountsToBindItTo() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserInfo user = new UserInfo();
        user.setId("1001");
        UserManager.getInstance().setUserInfo(user); // the test's own sign-in
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 5); // the pen's mode, as its page is shown
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/electron/device/has", "{\"status\":1,\"data\":{\"bind_type\":0}}")
                    .answer("/public/phone/device/childrens", "{\"status\":1,\"data\":{\"user\":{\"id\":1001,\"role_id\":3,"
                            + "\"screen_name\":\"Ann\",\"note_num\":\"1001\"},\"children\":[]}}");
            DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                    new Intent(app, DeviceAll6Activity.class)).setup().get(); // as the pen page's scan-to-bind starts it
            settle(500);
            activity.onScanSuccess("https://pen.device.example/b.html?m=EPEN0001", null); // the code on the pen
            settle(2000);
            assertNotNull(server.await("/electron/device/has"));
            assertTrue(ShadowDialog.getLatestDialog() instanceof EpenBindDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * The cloud box's connect screen scans the code on the box; once the user confirms that it is on, the box is
     * bound with the print cloud and its details are asked for by its IMEI and type.
     */
    @Test
    public void scannedCloudBoxIsBoundAndItsDetailsFetched() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserInfo user = new UserInfo();
        user.setId("1001");
        UserManager.getInstance().setUserInfo(user); // the test's own sign-in
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2); // the box's mode, as its page is shown
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/bind_device", "{\"status\":1,\"msg\":\"ok\",\"data\":\"{\\\"imei\\\":\\\"PG200000000012AB\\\",\\\"type\\\":2}\"}");
            DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class, new Intent(app, DeviceAll6Activity.class)
                    .putExtra("tempMachineType", 2).putExtra("show_isalert_pop", true)).setup().get(); // as switchDevice scene 2 starts it
            settle(500);
            activity.onScanSuccess("PG200000000012AB", null); // the code on the box
            settle(500);
            View root = activity.getWindow().getDecorView();
            last(root, R.id.tv_next_step).performClick(); // not yet confirmed: nothing is bound
            last(root, R.id.tv_confirm).performClick();
            last(root, R.id.tv_next_step).performClick();
            settle(1500);
            LocalServer.Request bind = server.await("/openapi/bind_device");
            assertNotNull(bind);
            assertEquals(1, server.requests.stream().filter(r -> r.line.contains("/bind_device")).count());
            assertTrue(bind.body, bind.body.contains("result=PG200000000012AB") && bind.body.contains("type=2"));
            LocalServer.Request details = server.await("/openapi/get_device_details");
            assertNotNull(details);
            assertTrue(details.body, details.body.contains("imei=PG200000000012AB") && details.body.contains("device_type=2"));
        }
    }

    /** The view with the id that was added last (a popup's, over a list row's of the same id). */
    private static View last(View root, int id) {
        View found = root.getId() == id ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = last(((ViewGroup) root).getChildAt(i), id);
            found = v != null ? v : found;
        }
        return found;
    }
}
