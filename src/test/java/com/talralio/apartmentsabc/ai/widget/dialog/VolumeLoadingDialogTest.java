/*
 * Starts VolumeLoadingDialog's ticker, shows the dialog and presses Back. It then asks the
 * dialog's own handler whether the progressTicker runnable is still queued, and none may remain.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeLoadingDialogTest {
    /** Closing the dialog with Back stops its ticker. */
    @Test
    public void backStopsTheTicker() {
        VolumeLoadingDialog dialog = new VolumeLoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.startTicker();
        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.handler.hasCallbacks(dialog.progressTicker));
    }
}
