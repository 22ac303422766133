/*
 * Checks that the debug log screen shows text beginning with the app's files-folder path.
 */
package com.talralio.apartmentsabc.activity.test;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug log viewer shows the local error log (its file in the app's files folder). */
@RunWith(RobolectricTestRunner.class)
public class TestLogActivityTest {
    @Test
    public void showsTheLocalLogFile() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // setup() runs creation through resume, so the log text view is already filled when it is
        // read.
        TestLogActivity activity = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.tv_log)).getText().toString();
        // The message argument prints the whole shown text if it does not begin with that path.
        assertTrue(shown, shown.startsWith(activity.getFilesDir().getPath()));
    }
}
