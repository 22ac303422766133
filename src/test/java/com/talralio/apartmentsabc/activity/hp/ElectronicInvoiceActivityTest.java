package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.MyApplication;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 64: electronic invoice print — back from WeChat the task's document is fetched; "local document" opens a PDF picker. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceActivityTest {
    @Test
    public void wechatTaskIsFetchedAndLocalDocumentOpensPdfPicker() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicInvoiceActivity.class)
                    .putExtra("taskId", "task42");
            ElectronicInvoiceActivity activity = Robolectric.buildActivity(ElectronicInvoiceActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request request = server.await("/hp/get_document_path");
            assertNotNull(request);
            assertTrue(request.body, request.body.contains("task42"));

            ((SlidingTabLayout) activity.findViewById(R.id.fragment_hp_sliding_tab)).getTitleView(0).performClick(); // to the "本地" tab
            ViewPager pager = activity.findViewById(R.id.fragment_hp_view_pager);
            ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                    .findViewById(R.id.tv_import_right).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        }
    }
}
