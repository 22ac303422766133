/*
 * Checks the wrong-machine switch popup. It is shown through a non-cancelable Popups.PopupBuilder,
 * with 100 passed as given and a Boolean listener. The confirm button's text is checked, the
 * button tapped, and the listener must get true while the A4 wrong-machine hint flag is saved as
 * true.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import unnamed.Popups;

@RunWith(RobolectricTestRunner.class)
public class CustomSwitchMachinePopupTest {
    /** A small-width print on an A4 printer offers the switch to small paper width; confirming stores it. */
    @Test
    public void switchToSmallWidthIsStoredAndConfirmed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One-slot array that the anonymous listener fills; it stays null if the listener never
        // runs.
        Boolean[] chosen = new Boolean[1];
        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(host, 100,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean item) {
                        chosen[0] = item;
                    }
                });
        new Popups.PopupBuilder(host).setCancelable(Boolean.FALSE).setCustomView(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView sure = popup.findViewById(R.id.tv_sure);
        assertEquals("切换为小纸宽", sure.getText().toString());
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        assertEquals(Boolean.TRUE, chosen[0]);
        // The read defaults to false, so true means the popup itself wrote the flag.
        assertTrue(PreferenceStore.getBoolean(host, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false));
    }
}
