package com.talralio.apartmentsabc.activity.a4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class A4PrintPreviewActivityTest {
    /** Job 34: the A4 preview's print takes the copies the user set and records them for the print report. */
    @Test
    public void printRecordsTheChosenCopies() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, A4PrintPreviewActivity.class)
                .putExtra("a4_print_file_name", "notes.pdf").putExtra("a4_print_file_type", "pdf")
                .putExtra("box_preview_ulr", "").putExtra("editModel", 62);
        A4PrintPreviewActivity activity = Robolectric.buildActivity(A4PrintPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(1000);
        activity.findViewById(R.id.tv_print).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        assertEquals(2, PreferenceStore.getInt(app, "KEY_NAME_A4_BEHAVE_PRI_NUM", 0));
        assertEquals(2, PreferenceStore.getInt(app, "KEY_NAME_A4_BEHAVE_FT_ID", 0));
    }
}
