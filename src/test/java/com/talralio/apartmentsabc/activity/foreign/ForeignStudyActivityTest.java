/*
 * Tests two flows of the foreign-language study screen against a local stub server. The dictionary
 * lookup must send the query with its spaces trimmed. The meaning field must then show only the
 * meaning line of the reply, and the print bar must be shown. The inspiration entry opens the
 * daily sentence screen, whose current pager page must show the stub's sentence, and some request
 * must carry today's date. Once that window is laid out at phone size, its print button must start
 * the print screen.
 */
package com.talralio.apartmentsabc.activity.foreign;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.foreign.adapter.DailyPagerAdapter;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Foreign-language dictionary — a looked-up word shows its cleaned meaning and the print bar. */
@RunWith(RobolectricTestRunner.class)
public class ForeignStudyActivityTest {
    @Test
    public void lookUpShowsTheMeaning() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The data string is the word "apple", two CRLF pairs, the line "n. 苹果" and a trailing
            // newline. Only "n. 苹果" is expected in the field, so the word line and the line breaks
            // must be cut away.
            server.answer("/public/api/transform/youdao_dict", "{\"status\":1,\"data\":\"apple\\r\\n\\r\\nn. 苹果\\n\"}");
            ForeignStudyActivity activity = Robolectric.buildActivity(ForeignStudyActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_query)).setText(" apple ");
            // The text was set with a space on each side, and the request must still carry
            // query=apple with both removed.
            activity.findViewById(R.id.btn_withdraw).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // OkGo starts its calls from the main thread
            LocalServer.Request sent = server.await("/public/api/transform/youdao_dict");
            assertNotNull(sent);
            assertTrue(sent.body, sent.body.contains("query=apple"));
            // A pause, then another drain of the main looper, so the reply's callback has filled
            // the field before it is read.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("n. 苹果", ((EditText) activity.findViewById(R.id.et_trans)).getText().toString());
            // isShown is true only when the print bar and every one of its ancestors are visible.
            assertTrue(activity.findViewById(R.id.ll_print).isShown());
        }
    }

    /** Daily sentence — the inspiration entry opens the week's sentences on today's page, which prints. */
    @Test
    public void dailySentenceShowsTodayAndPrintsIt() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // One reply serves every sentence request, so whichever page is current shows "Keep
            // going.".
            server.answer("/public/api/jin/sentence", "{\"status\":1,\"data\":{\"content\":\"Keep going.\",\"note\":\"坚持\"}}");
            ForeignStudyActivity activity = Robolectric.buildActivity(ForeignStudyActivity.class).setup().get();
            activity.findViewById(R.id.tv_inspiration).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DailySentenceActivity.class.getName(), next.getComponent().getClassName());
            DailySentenceActivity daily = Robolectric.buildActivity(DailySentenceActivity.class, next).setup().get();
            ViewPager pager = daily.findViewById(R.id.mViewPager);
            // Takes the view of the fragment at the pager's current item, so the check is on the
            // page the pager opened on.
            View today = ((DailyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            waitFor(() -> "Keep going.".contentEquals(((TextView) today.findViewById(R.id.tv_en)).getText()));
            // Today's date as yyyy-MM-dd in the US locale, so the digits are ASCII; at least one
            // recorded request body must contain time= and that date.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            assertTrue(server.requests.stream().anyMatch(r -> r.body.contains("time=" + date)));
            View page = daily.getWindow().getDecorView(); // a phone screen's size
            // The decor view is measured and laid out at 1080 by 1920 before the print click, so
            // the page has a real size when printing starts.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            daily.findViewById(R.id.btn_print).performClick();
            assertEquals(PrintActivity.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
