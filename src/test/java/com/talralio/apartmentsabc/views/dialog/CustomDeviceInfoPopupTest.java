/*
 * Checks the auto shut-down time picker in the device info popup. PrintManager2's shared callback
 * is swapped for a PrintCallback that reports a connection and records each command it gets. The
 * manager is given a DevInfo with address AA:01, the popup is opened, the shut-down button tapped
 * and the second row of the time list clicked. The recorded commands and the preference stored
 * under the address are then checked.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintCallback;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CustomDeviceInfoPopupTest {
    /** With no Wi-Fi device, the auto shut-down time picked (60 minutes) goes to the linked printer and is stored. */
    @Test
    public void pickedShutDownTimeGoesToThePrinter() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> sent = new ArrayList<>();
        PrintManager2 printer = PrintManager2.getInstance();
        printer.setContext(app);
        // PrintManager2 is a singleton, so its callback is saved here and put back in finally;
        // without that, later tests would keep this replacement.
        PrintCallback old = printer.callback;
        printer.callback = new PrintCallback(app, null) {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public void setShutdownTime(int minutes) {
                sent.add("shut-down " + minutes);
            }

            // Recording density commands too lets the final assertion show that picking a time
            // sends no density change.
            @Override
            public void setThicknessLevel(int level) {
                sent.add("density " + level);
            }
        };
        DevInfo info = new DevInfo();
        info.setAddress("AA:01");
        info.setName("WelveVio_Q9s");
        printer.setDevInfo(info);
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            CustomDeviceInfoPopup popup = new CustomDeviceInfoPopup(host);
            new PopupBuilder.Builder(host).asCustom(popup).show();
            shadowOf(Looper.getMainLooper()).idle();
            popup.findViewById(R.id.btn_paper_shut).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView times = host.getWindow().getDecorView().findViewById(R.id.list_view);
            // getView builds row 1 outside any layout, and the click goes straight to that row
            // view, so no scrolling or measuring is needed.
            times.getAdapter().getView(1, null, times).performClick(); // the 60-minute row
        } finally {
            printer.callback = old;
        }
        assertEquals(List.of("shut-down 60"), sent);
        // The key is SHUTTIME's key followed by the address "AA:01"; the default 20 would come
        // back if nothing were stored, so 60 shows the write happened.
        assertEquals(60, PreferenceStore.getInt(app, SPKey.SHUTTIME.getKey() + "AA:01", 20));
    }
}
