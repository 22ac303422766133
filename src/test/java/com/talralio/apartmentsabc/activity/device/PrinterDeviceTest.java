package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.mine.SettingWrongMechineActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.sp.SPKey;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import unnamed.DeviceStore;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterDeviceTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    /** What the printer layer tells the screens (the event bus). */
    public static class Events {
        final List<EventBusEntity<?>> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventBusEntity<?> event) {
            seen.add(event);
        }

        EventBusEntity<?> last(String id) {
            EventBusEntity<?> found = null;
            for (EventBusEntity<?> e : seen) {
                found = id.equals(e.getId()) ? e : found;
            }
            return found;
        }
    }

    private final Events events = new Events();

    @After
    public void disconnect() throws InterruptedException {
        IEventBus.unRegister(events);
        printerOff();
        devices.Devices.step("device battery 80"); // the stand-ins' default for the next test
    }

    /** A stand-in printer switched on and connected as the device screen connects it; the phone is on HomeWiFi. */
    private DevInfo connected(String kind, String name) throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"HomeWiFi\"");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        devices.Devices.step("device " + kind + " " + name);
        String address = null;
        for (BluetoothDevice bt : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            address = name.equals(bt.getName()) ? bt.getAddress() : address;
        }
        DevInfo printer = new DevInfo(name, address);
        PrintManager2.getInstance().connect(printer);
        settle(1500);
        // connected once its info chain (version, serial, battery) has run: a later query would be read as its answer
        waitFor(() -> PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().getDevInfo().getBattery() > 0, 5000, 100);
        IEventBus.register(events);
        return printer;
    }

    /** The paper type and off time chosen on the details page reach the printer and stay with the device. */
    @Test
    public void detailsPaperAndOffTimeReachThePrinter() throws Exception {
        DevInfo printer = connected("printer", "PPG_P21_HD_A1B2");
        PrintManager2.getInstance().setPaperType(4); // the width dialog's paged paper (DevInfoActivity)
        PrintManager2.getInstance().setShutTime(60); // the off-time dialog's 1 hour
        settle(1000);
        assertEquals(4, DeviceStore.getDevice(RuntimeEnvironment.getApplication(), printer.getAddress()).isA9576());
        int[] offTime = {-1};
        PrintManager2.getInstance().getDevShutTime(minutes -> offTime[0] = minutes); // the printer's own answer
        waitFor(() -> offTime[0] != -1, 3000, 100);
        assertEquals(60, offTime[0]);
    }

    /** With the child's PC20 connected, the Flutter page's getPcDeviceSn gets the PC20's serial. */
    @Test
    public void connectedPc20GivesItsSerialToFlutter() throws Exception {
        connected("pc20", "PPG_PC20Pro_A1B2");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15); // the PC20 family, as its bind leaves it
        PreferenceStore.saveObject(app, "KEY_PC20_CURRENT_DEVICE_INFO-1", PrintManager2.getInstance().getDevInfo()); // the bound PC20
        app.setupFlutterBoost(false, null);
        Robolectric.buildActivity(TestLogActivity.class).setup();
        ByteArrayOutputStream toFlutter = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(toFlutter, true, "UTF-8"));
        try {
            FlutterBoost.instance().getPlugin().pushNativeRoute("getPcDeviceSn", new HashMap<>());
        } finally {
            System.setOut(console);
        }
        String sn = PrintManager2.getInstance().getDevInfo().getSn();
        assertTrue(sn, sn.startsWith("P0CDC7E"));
        assertTrue(toFlutter.toString("UTF-8"), toFlutter.toString("UTF-8").contains("pcDeviceSnResult {deviceSn=" + sn + "}"));
    }

    /**
     * An A3 printer connects over its own link, which reads its serial and battery and announces it; a photo
     * page (ImageCutPrintActivity's one copy, at the print width of the A3's name: 576 dots) prints, and the printer's
     * "printed" (printOver) ends the print.
     */
    @Test
    public void a3PrinterConnectsAndPrints() throws Exception {
        System.setProperty("devices.dir", out.getRoot().getPath());
        devices.Devices.step("device battery 30");
        connected("a3", "WelveVio_A3_A1B2");
        assertTrue(PrintManager2.getInstance().getDevInfo().getSn().startsWith("P"));
        assertEquals(30, PrintManager2.getInstance().getDevInfo().getBattery());
        Bitmap photo = Bitmap.createBitmap((int) PrintManager2.getInstance().getPrintWidth(), 200, Bitmap.Config.ARGB_8888); // as the screens build it
        photo.eraseColor(Color.WHITE);
        new Canvas(photo).drawRect(40, 40, 200, 160, new Paint());
        PrintManager2.getInstance().printBitmap(1, photo);
        waitFor(() -> events.last("EVENT_PRINT_PROGRESS") != null && !PrintManager2.getInstance().isPrinting(), 6000, 100);
        PrintPorgress left = (PrintPorgress) events.last("EVENT_PRINT_PROGRESS").getData(); // the printer's "printed"
        assertEquals(0, left.getCount());
        assertFalse(PrintManager2.getInstance().isPrinting());
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        BufferedImage printed = ImageIO.read(jobs[0]);
        assertEquals(576, printed.getWidth()); // the A3 head's width
        assertEquals(0, printed.getRGB(100, 100) & 0xffffff);
        assertEquals(0xffffff, printed.getRGB(300, 100) & 0xffffff);
        PrintManager2.getInstance().disconnect();
        settle(3000); // the A3 link's close is heard before the next test's printer connects
    }

    /** The upgrade page as the details page opens it, with the backend's image: it goes to the printer. */
    private EquipmentUpgradingActivity upgrade(String image) throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/upload/firmware/next.PRTU", image + "block of the image\n".repeat(400));
            FirmwareData next = new Gson().fromJson("{\"version\":\"V1.3.2\",\"file_uri\":\"firmware/next.PRTU\"}", FirmwareData.class);
            EquipmentUpgradingActivity page = Robolectric.buildActivity(EquipmentUpgradingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EquipmentUpgradingActivity.class).putExtra("serializableBean", next)).setup().get();
            settle(4000);
            return page;
        }
    }

    /** The printer takes the new firmware and reports it installed; the upgrade page ends in its success. */
    @Test
    public void firmwareUpgradeEndsInSuccess() throws Exception {
        connected("printer", "PPG_P21_A1B2");
        EquipmentUpgradingActivity page = upgrade("PRTU P21 V1.3.2\n");
        waitFor(() -> "升级成功".equals(((TextView) page.findViewById(R.id.mTvUpgradeStatus)).getText().toString()), 5000, 100);
        assertEquals("100%", ((TextView) page.findViewById(R.id.mTvProgress)).getText().toString());
    }

    /** An image made for another model is refused by the printer: the failed page follows. */
    @Test
    public void refusedFirmwareEndsOnTheFailedPage() throws Exception {
        connected("printer", "PPG_P21_A1B2");
        EquipmentUpgradingActivity page = upgrade("PRTU P22 V1.3.2\n");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 5000, 100);
        assertEquals(EquipmentUpgradeFailedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The printer drops while the upgrade runs: the page closes on the failed page, and the progress that still comes is ignored. */
    @Test
    public void printerDroppedDuringTheUpgradeEndsOnTheFailedPage() throws Exception {
        connected("printer", "PPG_P21_A1B2");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/upload/firmware/next.PRTU", "PRTU P21 V1.3.2\n" + "block of the image\n".repeat(400));
            FirmwareData next = new Gson().fromJson("{\"version\":\"V1.3.2\",\"file_uri\":\"firmware/next.PRTU\"}", FirmwareData.class);
            ActivityController<EquipmentUpgradingActivity> page = Robolectric.buildActivity(EquipmentUpgradingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EquipmentUpgradingActivity.class).putExtra("serializableBean", next)).setup();
            IEventBus.post(new EventBusEntity("EVENT_DEVICE_DISCONNECT")); // as the device list reports a dropped printer
            page.pause().stop().destroy();
            settle(3000); // the upgrade's progress still comes
            assertEquals(EquipmentUpgradeFailedActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The settings' printer upgrade (SettingWrongMechineActivity) sends the picked image; the printer installs it. */
    @Test
    public void settingsUpgradeInstallsThePickedFirmware() throws Exception {
        connected("printer", "PPG_P21_A1B2");
        File image = out.newFile("P21-V1.3.2.PRTU");
        Files.write(image.toPath(), ("PRTU P21 V1.3.2\n" + "block of the image\n".repeat(400)).getBytes(StandardCharsets.US_ASCII));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SettingWrongMechineActivity> settings = Robolectric.buildActivity(SettingWrongMechineActivity.class).setup();
        settings.get().findViewById(R.id.tv_device_upgrade).performClick(); // battery 80 %: the file picker opens
        settle(200);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(settings.get()).getNextStartedActivity().getAction());
        settings.get().onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> "打印机升级完成".equals(ShadowToast.getTextOfLatestToast()), 6000, 100);
    }

    /** An A4 printer given the phone's network and its password joins it, and the set-up page is told. */
    @Test
    public void a4PrinterJoinsTheGivenWifi() throws Exception {
        connected("printer", "PPG_P40W_A1B2");
        PrintManager2.getInstance().setPrinterText("HomeWiFi", "12345678"); // A4WifiConfigActivity's tv_sure
        waitFor(() -> events.last("EVENT_A4_WIFI_CONFIG") != null, 5000, 100); // the link status is asked after the printer's OK
        assertEquals(Boolean.TRUE, events.last("EVENT_A4_WIFI_CONFIG").getObject());
    }

    /**
     * The AI printer's network page asks its state (aiPrintNetStatus): no network; then its set-up's own poll
     * of the printer reports it joined, with no further query from the page.
     */
    @Test
    public void aiPrinterReportsItsNetworkState() throws Exception {
        connected("printer", "PPG_P23456_A1B2");
        PrintManager2.getInstance().sendCommand(0x14); // AiPrintMachineFlutterActivity's status query
        waitFor(() -> events.last("EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS") != null, 3000, 100);
        assertEquals(Boolean.FALSE, events.last("EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS").getObject());
        PrintManager2.getInstance().setPrinterText("HomeWiFi", "12345678"); // its aiMachineConfig
        waitFor(() -> Boolean.TRUE.equals(events.last("EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS").getObject()), 10000, 100); // the poll starts 5 s after the printer's OK
    }

    /** A P10's status is asked before its label print (PlpPrintActivity): out of paper, it answers so. */
    @Test
    public void p10AnswersItsStatus() throws Exception {
        connected("printer", "PPG_P10_A1B2");
        devices.Devices.step("device paper out");
        settle(500);
        String[] status = {null};
        try {
            PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                @Override
                public void onPrintStatus(String printerType) {
                    status[0] = printerType;
                }
            });
            waitFor(() -> status[0] != null, 3000, 100);
        } finally {
            devices.Devices.step("device paper in");
        }
        assertEquals("04", status[0]);
    }

    /** The PC20 network page's Wi-Fi switch (PC20NewWifiConfigActivity) reaches the PC20, which takes it. */
    @Test
    public void pc20TakesTheWifiSwitch() throws Exception {
        connected("pc20", "PPG_PC20Pro_A1B2");
        PrintManager2.getInstance().sendSetting(13, 0); // switched off
        waitFor(() -> events.last("EVENT_ENABLE_WIFI_SUCCESS") != null, 3000, 100);
    }

    /** The print-problems help page's gap learning goes to a label printer, which learns and answers. */
    @Test
    public void labelGapLearningReachesThePrinter() throws Exception {
        connected("printer", "WelveVio_L1_A1B2");
        PrintManager2.getInstance().learnLabelGap(); // PrintCommonProblemActivity's calibration
        waitFor(() -> events.last("EVENT_OPETATE_LEARN_LABEL_GAP") != null, 3000, 100);
    }

    /** A PC20 lists the networks that the phone sees, joins one of them and turns down one it can't see. */
    @Test
    public void pc20ListsTheNetworksAndJoinsOne() throws Exception {
        connected("pc20", "PPG_PC20Pro_A1B2");
        PrintManager2.getInstance().requestWifiScan(); // PC20NewWifiConfigActivity's list
        waitFor(() -> events.last("EVENT_A4_WIFI_SCAN_LIST") != null, 3000, 100);
        assertTrue(String.valueOf(events.last("EVENT_A4_WIFI_SCAN_LIST").getData()).contains("\"ssid\":\"HomeWiFi\""));
        PrintManager2.getInstance().startWifiConfig("Office", "12345678"); // PC20WifiConfigActivity's manual entry
        waitFor(() -> events.last("EVENT_PC20_WIFI_CONFIG") != null, 5000, 100);
        assertEquals(Boolean.FALSE, events.last("EVENT_PC20_WIFI_CONFIG").getObject());
        PrintManager2.getInstance().startWifiConfig("HomeWiFi", "12345678");
        waitFor(() -> Boolean.TRUE.equals(events.last("EVENT_PC20_WIFI_CONFIG").getObject()), 5000, 100);
    }

    /**
     * The connect screen's discovery finds a small printer, the app connects to it over
     * SPP, reads the battery it reports and prints a text bitmap in 2 copies; the printer receives two jobs with the
     * text's dark pixels.
     */
    @Test
    public void foundPrinterConnectsAndPrintsTwoCopies() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        System.setProperty("devices.dir", out.getRoot().getPath());
        devices.Devices.step("device printer PPG_P21_A1B2");
        DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                new Intent(app, DeviceAll6Activity.class)).setup().get(); // as ToolsFragment7.didConnectDevice starts it
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 3000, 100); // discovery reports the printer, the list merges found devices every 200 ms
        DevInfo found = (DevInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("PPG_P21_A1B2", found.getName());

        PrintManager2.getInstance().connect(found); // the screen's reconnect path (its row button goes through switchDevice)
        settle(1000);
        waitFor(() -> PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().getDevInfo().getBattery() > 0, 3000, 100);
        assertTrue(PrintManager2.getInstance().isDeviceReady(app)); // what the document screens route on
        assertTrue(PrintManager2.getInstance().isCurrentDeviceSupported2()); // the wrong-question page shows it connected
        devices.Devices.step("device battery 30");
        PrintManager2.getInstance().queryDeviceInfo(); // as the device details screen asks when it opens
        settle(1000); // its answers end before the print's
        waitFor(() -> PrintManager2.getInstance().getDevInfo().getBattery() == 30, 3000, 100);

        Bitmap label = Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(60);
        new Canvas(label).drawText("LABEL 42", 20, 80, paint);
        PrintManager2.getInstance().printBitmap(2, label);
        waitFor(() -> out.getRoot().listFiles().length == 2, 10000, 100);

        File[] jobs = out.getRoot().listFiles();
        Arrays.sort(jobs);
        assertEquals(2, jobs.length);
        BufferedImage printed = ImageIO.read(jobs[1]);
        assertEquals(384, printed.getWidth());
        int dark = ink(printed);
        assertTrue("text pixels printed: " + dark, dark > 500 && dark < 384 * 120 / 2);
    }
}
