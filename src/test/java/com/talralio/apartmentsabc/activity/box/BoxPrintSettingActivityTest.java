/*
 * Checks that the print settings screen of an uploaded document takes the user's box from the
 * device list and passes a job for that box, user and file to the next screen. The test stores a
 * bound user and answers get_device_list with one box. It then opens the screen with the title,
 * range, type and file extras, waits for the list to load, taps print and reads the job from the
 * started intent.
 */
package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.DocPrintNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BoxPrintSettingActivityTest {
    /**
     * The print settings of an uploaded document (as the copybook and homework prints open them) show the user's
     * online box and hand the job for that box and file, black and white, to the print result page.
     */
    @Test
    public void printGoesToTheOnlineBoxWithTheFile() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        BindUserEntity cloudUser = new BindUserEntity();
        cloudUser.setEngi_uuid(1001);
        // The engi_uuid of 1001 is the value expected later as the job's user id.
        PreferenceStore.saveObject(app, "boxUserInfo", cloudUser); // as the home page's fetch_user_info keeps it
        try (LocalServer server = new LocalServer()) {
            // The answer holds one entry marked default, whose devices object names the box Study
            // box and carries the IMEI PG200000000012AB that the job must carry.
            server.answer("/openapi/get_device_list", "{\"status\":1,\"data\":\"[{\\\"imei\\\":\\\"PG200000000012AB\\\",\\\"is_default\\\":1,"
                    + "\\\"devices\\\":{\\\"imei\\\":\\\"PG200000000012AB\\\",\\\"name\\\":\\\"Study box\\\",\\\"status\\\":2,\\\"support_ito\\\":1}}]\"}");
            Intent intent = new Intent(app, BoxPrintSettingActivity.class).putExtra("box_print_title", "字帖打印")
                    .putExtra("box_print_range", 2).putExtra("box_print_type", 210).putExtra("box_print_recording_type", 1)
                    .putExtra("box_print_fileid", new java.util.ArrayList<>(Collections.singletonList(31)));
            BoxPrintSettingActivity activity = Robolectric.buildActivity(BoxPrintSettingActivity.class, intent).setup().get();
            // This lets the device list request finish and fill the device name before the name is
            // asserted.
            settle(1000);
            assertEquals("Study box", ((TextView) activity.findViewById(R.id.mTvDeviceName)).getText().toString());
            activity.findViewById(R.id.mTvPrint).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
            Intent result = shadowOf(activity).getNextStartedActivity();
            assertNotNull(result);
            // The job travels as a Serializable extra under the same key the print result screen
            // reads.
            DocPrintNewBean.DataBean job = (DocPrintNewBean.DataBean) result.getSerializableExtra("box_doc_print_bean");
            assertEquals("PG200000000012AB", job.getImei());
            assertEquals(1001, job.getUserId());
            assertEquals(31, job.getParams().get(0).getFileId());
            // The range extra of 2 comes back as the file's end page.
            assertEquals(2, job.getParams().get(0).getEndPage());
        }
    }
}
