package com.talralio.apartmentsabc.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceAll6ActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    /** Job 20: a signed-in user's connect screen for A4 printers lists the Wi-Fi printers the cloud holds for them. */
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
}
