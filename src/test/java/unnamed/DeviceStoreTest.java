package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The saved printer list that the device screens share, and the packing of a page into printer bits. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static DevInfo device(String address, String name, String alias, int battery) {
        DevInfo info = new DevInfo();
        info.setAddress(address);
        info.setName(name);
        info.setNameTwo(alias);
        info.setBattery(battery);
        return info;
    }

    /** A printer connected again moves to the top, keeps its alias and, when it reports no battery, the saved one. */
    @Test
    public void knownPrinterAddedAgainMovesFirstKeepingAliasAndBattery() {
        DeviceStore.addDevice(context, device("AA:01", "PPG_P81_1", "desk", 80));
        DeviceStore.addDevice(context, device("BB:02", "PPG_P82_2", "", 50));
        DeviceStore.addDevice(context, device("AA:01", "PPG_P81_1", "", -1));
        List<DevInfo> list = DeviceStore.getDevList(context);
        assertEquals(2, list.size());
        assertEquals("AA:01", list.get(0).getAddress());
        assertEquals("desk", list.get(0).getNameTwo());
        assertEquals(80, list.get(0).getBattery());
        assertEquals("AA:01", PreferenceStore.getString(context, SPKey.EQUITMENT.getKey(), ""));
    }

    /** A printer not connected is removed by address; the others stay. */
    @Test
    public void removedPrinterLeavesTheOthers() {
        DeviceStore.addDevice(context, device("AA:01", "PPG_P81_1", "", 80));
        DeviceStore.addDevice(context, device("BB:02", "PPG_P82_2", "", 50));
        DeviceStore.removeDevice(context, device("AA:01", null, null, 0));
        List<DevInfo> list = DeviceStore.getDevList(context);
        assertEquals(1, list.size());
        assertEquals("BB:02", list.get(0).getAddress());
    }

    /** The family lists pick their models by name from the one saved list. */
    @Test
    public void familyListsPickTheirModelsByName() {
        DeviceStore.addDevice(context, device("AA:01", "PPG_P23456_9", "", 80));
        DeviceStore.addDevice(context, device("BB:02", "PPG_W40_1", "", 50));
        assertEquals("AA:01", DeviceStore.getAiDevices(context).get(0).getAddress());
        assertEquals(1, DeviceStore.getAiDevices(context).size());
        assertEquals("BB:02", DeviceStore.getW40W50Devices(context).get(0).getAddress());
    }

    /** A 10-dot line takes two bytes, most significant bit first; only pixels darker than mid-grey print. */
    @Test
    public void bitmapPacksDarkPixelsIntoBitsPerLine() {
        Bitmap page = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        page.setPixel(0, 0, Color.BLACK);
        page.setPixel(9, 0, Color.rgb(127, 127, 127));
        page.setPixel(1, 1, Color.rgb(128, 128, 128));
        page.setPixel(2, 1, Color.RED);
        assertArrayEquals(new byte[]{(byte) 0x80, 0x40, 0x20, 0x00}, DeviceStore.bitmapToBytes(page, 10, 2));
    }
}
