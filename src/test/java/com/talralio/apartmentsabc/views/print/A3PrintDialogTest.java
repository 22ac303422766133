package com.talralio.apartmentsabc.views.print;

import static org.junit.Assert.assertEquals;

import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

/** The print progress dialog takes its page count before it shows, as the template, daily and print screens fill it. */
@RunWith(RobolectricTestRunner.class)
public class A3PrintDialogTest {
    @Test
    public void printDataBeforeShowFillsThePageCount() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        A3PrintDialog dialog = new A3PrintDialog(activity);
        dialog.hideCancel();
        dialog.setPrintData(2, 384, 600);
        assertEquals("/2", dialog.tvAllPage.getText().toString());
    }
}
