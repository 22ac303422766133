/*
 * Exercises the super wrong-question book screens, SuperWrongBookActivity,
 * SubjectWrongQuestionActivity and WrongQuestionsDetailsActivity, under Robolectric with a
 * LocalServer answering the super_mistake endpoints. Several tests build an activity, wait for the
 * expected request, drain the main looper, then measure and lay out the RecyclerView by hand so
 * its rows are bound before they are read or clicked. Two tests post SUPER_WORNG_REFRESH_DATA on
 * the default EventBus to make the list reload, and count subject requests to know the reload
 * happened. The details test serves its picture from a plain JDK HttpServer on a free port.
 */
package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.SuperWrongBookSubjectFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.SuperSubjectBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PreferenceStore;

/** Super wrong-question book — the subjects with mistakes are listed and a subject opens its questions. */
@RunWith(RobolectricTestRunner.class)
public class SuperWrongBookActivityTest {
    @Test
    public void subjectOpensItsWrongQuestions() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/super_mistake/subject",
                    "{\"status\":1,\"data\":[{\"subject_id\":2,\"subject_name\":\"数学\",\"ques_num\":5}]}");
            // After setup() returns, the subject request has been issued, so the await below can
            // block on it.
            SuperWrongBookActivity activity = Robolectric.buildActivity(SuperWrongBookActivity.class).setup().get();
            assertNotNull(server.await("/public/api/super_mistake/subject"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.rv_list);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, and layout then fits a 1080×1920
            // box. This binds row 0 after the data arrived, so findViewHolderForAdapterPosition
            // has a holder to return.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            assertEquals("数学", ((TextView) row.itemView.findViewById(R.id.tv_subject_name)).getText().toString());
            row.itemView.performClick();
            // getNextStartedActivity returns the intent that the row click passed to
            // startActivity. Its title extra must be the subject's name.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubjectWrongQuestionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("数学", next.getStringExtra("INTENT_TITLE_CODE"));
        }
    }

    /** A listener registered on the subject list hears which subject the user taps once the list is (re)loaded. */
    @Test
    public void subjectTapReachesTheRegisteredListener() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/super_mistake/subject",
                    "{\"status\":1,\"data\":[{\"subject_id\":2,\"subject_name\":\"数学\",\"ques_num\":5}]}");
            SuperWrongBookActivity activity = Robolectric.buildActivity(SuperWrongBookActivity.class).setup().get();
            // The fragment is found by type among the activity's fragments. The test then sets its
            // own listener on that fragment's adapter before the reload, so the final check shows
            // the listener still works after the list is refilled.
            SuperWrongBookSubjectFragment page = (SuperWrongBookSubjectFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SuperWrongBookSubjectFragment).findFirst().get();
            List<String> tapped = new ArrayList<>();
            page.mSubjectAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<SuperSubjectBean>() {
                @Override
                public void onCustomItemClick(int position, SuperSubjectBean subject) {
                    // Position and name are recorded as one string, so the final check covers both
                    // the index and the bound item.
                    tapped.add(position + " " + subject.getSubject_name());
                }
            });
            assertNotNull(server.await("/public/api/super_mistake/subject"));
            EventBus.getDefault().post(new EventAyncObject("SUPER_WORNG_REFRESH_DATA", null)); // the list reloads, as after a delete
            // More than one subject request proves the event caused a second load. The sleep and
            // idle then let that reply reach the adapter before the row is laid out and tapped.
            waitFor(() -> server.requests.stream().filter(r -> r.line.contains("/super_mistake/subject")).count() > 1);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.rv_list);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // An empty list here means the tap never reached the listener that was set before the
            // reload.
            assertEquals(Collections.singletonList("0 数学"), tapped);
        }
    }

    /** Once the last subjects' questions are deleted, the reloaded book's knowledge catalogue holds no pages of the old subjects. */
    @Test
    public void knowledgeCatalogueEmptiesWhenNoSubjectIsLeft() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            // The first answer has two subjects, so the catalogue's adapter must report two pages
            // before the reply is swapped for an empty list.
            server.answer("/public/api/super_mistake/subject", "{\"status\":1,\"data\":[{\"subject_id\":2,\"subject_name\":\"数学\",\"ques_num\":5},"
                    + "{\"subject_id\":3,\"subject_name\":\"英语\",\"ques_num\":1}]}");
            SuperWrongBookActivity activity = Robolectric.buildActivity(SuperWrongBookActivity.class).setup().get();
            ViewPager catalogue = activity.findViewById(R.id.viewPager); // the knowledge tab's subject pages
            // The wait polls until the pager has an adapter with two pages, which is the state
            // before the delete.
            waitFor(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getCount() == 2);
            // The empty list is the reply the reload must receive. The count taken next records
            // how many subject loads happened before the refresh.
            server.answer("/public/api/super_mistake/subject", "{\"status\":1,\"data\":[]}");
            long loads = server.requests.stream().filter(r -> r.line.contains("/super_mistake/subject")).count();
            EventBus.getDefault().post(new EventAyncObject("SUPER_WORNG_REFRESH_DATA", null)); // as SelectWrongQuestionActivity after a delete
            // The wait compares against the earlier count rather than a fixed total, so extra
            // loads during setup do not break the test.
            waitFor(() -> server.requests.stream().filter(r -> r.line.contains("/super_mistake/subject")).count() > loads);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Zero pages after the empty reply means none of the two earlier subject pages remain.
            assertEquals(0, catalogue.getAdapter().getCount());
        }
    }

    /** The tab strip names both catalogues, and tapping "知识点目录" shows the knowledge-point page. */
    @Test
    public void knowledgeTabShowsItsPage() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        // No server runs in this test, so it covers only the tab strip and how it is wired to the
        // pager.
        SuperWrongBookActivity activity = Robolectric.buildActivity(SuperWrongBookActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tl_provide_name_number);
        assertEquals("知识点目录", tabs.getTitleView(1).getText().toString());
        // The click on the title view at index 1 must move the pager, and idle runs the page
        // change posted to the main looper.
        tabs.getTitleView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_provide_place_record)).getCurrentItem());
        // The title's selected state is checked as well as the pager item, so the strip's
        // highlight must follow the click.
        assertTrue(tabs.getTitleView(1).isSelected());
    }

    /** With three questions listed (tall pictures), the header's 管理 stays on screen above the list. */
    @Test
    public void manageStaysOnScreenOverThreeQuestions() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is encoded once to PNG bytes and served at /q.png for every row.
        Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LocalServer server = new LocalServer()) {
            server.answer("/q.png", png.toByteArray());
            // The apiUrls.local property names the base URL, falling back to port 8089 on
            // loopback, so each row's image_uri points back at this server's /q.png.
            String row = "{\"id\":%d,\"category\":10003,\"image_uri\":\"" + System.getProperty("apiUrls.local", "http://127.0.0.1:8089") + "/q.png\"}";
            // Three rows with ids 1 to 3, all category 10003, share the same picture URL.
            server.answer("/public/api/super_mistake/index", "{\"status\":1,\"data\":{\"list\":["
                    + String.format(row, 1) + "," + String.format(row, 2) + "," + String.format(row, 3) + "]}}");
            SubjectWrongQuestionActivity activity = Robolectric.buildActivity(SubjectWrongQuestionActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The wait needs the first row's picture set and no layout pending, so the visibility
            // check runs after the rows have grown to their picture size.
            waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_scan_search_question)).getDrawable() != null
                    && !list.isLayoutRequested()); // the rows laid out with their pictures
            // getGlobalVisibleRect returns false when no part of the view is on screen, so the
            // header action must not be pushed out by the list.
            assertTrue(activity.findViewById(R.id.tv_right).getGlobalVisibleRect(new Rect()));
        }
    }

    /** The exclusive book that Flutter opens with a grade (route nativeSuperErrorBook's gradeId and gradeName) lists that grade, not the grade last picked on the list. */
    @Test
    public void flutterGradeIsTheListedGrade() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        // Grade 3 is stored under the list's preference key. It must not be the value the
        // Flutter-opened page sends.
        PreferenceStore.putInt(app, "KEY_SUPER_QUESTION_BOOK", 3); // a grade picked on the list before
        try (LocalServer server = new LocalServer()) {
            // init answers a single source, group 20000, with no nodes, so there is only one
            // source to pick before index is requested.
            server.answer("/public/api/super_mistake/init", "{\"status\":1,\"data\":{\"nodes\":[],\"sources\":[{\"title\":\"专属错题\",\"group\":20000}],\"worngs\":[]}}");
            server.answer("/public/api/super_mistake/index", "{\"status\":1,\"data\":{\"list\":[]}}");
            Activity flutter = Robolectric.buildActivity(Activity.class).setup().get(); // the Flutter page's container
            // The only 5 among these arguments is what the index body must carry as class_id,
            // while the stored preference holds 3.
            SubjectWrongQuestionActivity.newInstance(flutter, 2, "数学", 11, 5, "五年级", 2, 1); // as FlutterBoostRouter opens it
            // The intent that newInstance passed to startActivity is taken from the host's shadow
            // and used to build the real page.
            Robolectric.buildActivity(SubjectWrongQuestionActivity.class, shadowOf(flutter).getNextStartedActivity()).setup();
            // index comes only after the init reply and the source pick, so the test polls for it
            // rather than awaiting it straight away.
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/super_mistake/index")), 5000, 100); // after the source 20000 is picked
            String sent = CorrectHomeworkActivityTest.open(server.await("/super_mistake/index").body);
            assertTrue(sent, sent.contains("\"class_id\":5"));
        }
    }

    /** A listed question opens its details page, which lays out the question's downloaded picture. */
    @Test
    public void questionOpensWithItsPicture() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the OS pick a free port, and the details JSON below embeds that port so the
        // picture is fetched from this server.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/q.png", exchange -> {
            // The content length is set to the PNG size before the body is written, and close()
            // ends the exchange.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        files.start();
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/super_mistake/detail", "{\"status\":1,\"data\":{\"id\":7,\"category\":10003,\"image_uri\":\"http://127.0.0.1:"
                    + files.getAddress().getPort() + "/q.png\"}}");
            SubjectWrongQuestionActivity list = Robolectric.buildActivity(SubjectWrongQuestionActivity.class).setup().get();
            // newInstance is called with the list page as host, and the intent it started is then
            // used to build the details page.
            WrongQuestionsDetailsActivity.newInstance(list, 2, 7); // as the list's row opens it
            Intent intent = shadowOf(list).getNextStartedActivity();
            WrongQuestionsDetailsActivity activity = Robolectric.buildActivity(WrongQuestionsDetailsActivity.class, intent).setup().get();
            ImageView picture = activity.findViewById(R.id.mIvPictures);
            // Waiting for a BitmapDrawable with no layout pending means the picture was decoded
            // and the view was re-measured after it arrived.
            waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && !picture.isLayoutRequested()); // the page laid out: the picture's size is set once it arrives
            assertTrue(picture.getDrawable() instanceof BitmapDrawable);
            // A positive height shows the view was sized from the picture rather than left at zero
            // from the first layout.
            assertTrue(picture.getHeight() > 0 && !picture.isLayoutRequested());
        } finally {
            // The server is stopped with no delay in finally, so the port is freed even when an
            // assertion fails.
            files.stop(0);
        }
    }
}
