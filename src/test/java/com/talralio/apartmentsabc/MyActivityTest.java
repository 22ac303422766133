package com.talralio.apartmentsabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.DevStatusDialog;
import com.talralio.apartmentsabc.views.mine.EditEquipmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /** A printer alert (paper out) reaching the screen on top shows the printer status dialog. */
    @Test
    public void paperOutStatusShowsTheStatusDialog() {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        MyActivity screen = Robolectric.buildActivity(EditEquipmentActivity.class).setup().get();
        screen.showDevStatusToast(screen, 2); // as Main6Activity hands on EVENT_DEV_STATUS to the top screen
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DevStatusDialog);
        assertTrue(dialog.isShowing());
        assertEquals("打印机没纸了！", ((TextView) dialog.findViewById(R.id.status_text)).getText().toString());
        assertFalse(dialog.findViewById(R.id.left_button).isShown()); // 取消打印 sits in the type-300 panel only
    }
}
