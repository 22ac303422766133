/*
 * Checks the timing of the PC20 connect sheet. Both cases show it with PopupHelper and advance the
 * main looper only 100 ms, before the sheet's delayed connect. The first posts a connect result
 * for the same DevInfo on the default EventBus, then checks that the failure tip is absent and
 * that the sheet has closed 2.5 s later. The second taps close first and then lets the clock pass
 * the connect point; it passes if nothing throws and the sheet stays closed.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** PC20 set-up — a connect result for the photo printer being connected closes the connect sheet. */
@RunWith(RobolectricTestRunner.class)
public class CustomPC20ConnectingPopupTest {
    @Test
    public void resultForThePrinterBeingConnectedClosesTheSheet() {
        DevInfo pc20 = new DevInfo();
        pc20.setName("PPG_PC20_0001");
        pc20.setAddress("AA:20");
        PrintManager2.getInstance().setContext(RuntimeEnvironment.getApplication());
        PrintManager2.getInstance().setDevInfo(pc20); // the printer that answered
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomPC20ConnectingPopup popup = new CustomPC20ConnectingPopup(host, pc20);
        PopupHelper.showPopup(host, popup); // as PC20NewWifiConfigActivity.goConnect shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the sheet is up; its own connect starts at 300 ms
        // The ConnectResult wraps the very pc20 object the sheet was built with, the printer it is
        // waiting on.
        EventBus.getDefault().post(new EventBusEntity<>("EVENT_CONNECT_RESULT", new ConnectResult(pc20, true, false)));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = popup.findViewById(R.id.ppg_tv_connect_status_tips);
        // Only the failure message is ruled out; the exact success text is not checked.
        assertNotEquals("连接失败，请确认设备已开机并靠近手机", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // the success toast, then the sheet closes
        assertFalse(popup.isShow());
    }

    @Test
    public void closingTheSheetBeforeItsConnectStartsDoesNotCrash() {
        DevInfo pc20 = new DevInfo();
        pc20.setName("PPG_PC20_0001");
        pc20.setAddress("AA:20");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomPC20ConnectingPopup popup = new CustomPC20ConnectingPopup(host, pc20);
        PopupHelper.showPopup(host, popup);
        // Advancing only 100 ms keeps the close tap ahead of the delayed connect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        popup.findViewById(R.id.ppg_iv_close).performClick(); // the user closes it before its connect starts at 300 ms
        // 500 ms carries the clock past the 300 ms mark, so the delayed connect runs against a
        // sheet that is already closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(popup.isShow());
    }
}
