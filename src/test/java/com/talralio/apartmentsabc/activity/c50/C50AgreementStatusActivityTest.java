/*
 * Checks that the agreement screen shows the expiry date passed to it and that tapping switch
 * saves 7 under the machine key and closes the screen. The image path and the date arrive as
 * extras. The main looper is idled after the tap and before the stored value and the finishing
 * state are checked.
 */
package com.talralio.apartmentsabc.activity.c50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** The child agreement shows its validity, and switching from it makes the phone the current device. */
@RunWith(RobolectricTestRunner.class)
public class C50AgreementStatusActivityTest {
    @Test
    public void switchingMakesThePhoneTheCurrentDevice() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, C50AgreementStatusActivity.class)
                .putExtra("img_path", "http://127.0.0.1/agreement.png").putExtra("time", "2099-12-31");
        C50AgreementStatusActivity activity = Robolectric.buildActivity(C50AgreementStatusActivity.class, intent).setup().get();
        // The date extra is shown in tv_time after a fixed prefix.
        assertEquals("权益有效期至 2099-12-31", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        activity.findViewById(R.id.tv_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of 0 is returned when nothing was saved, so reading 7 shows that the tap
        // wrote the value.
        assertEquals(7, PreferenceStore.getInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 0));
        assertTrue(activity.isFinishing());
    }
}
