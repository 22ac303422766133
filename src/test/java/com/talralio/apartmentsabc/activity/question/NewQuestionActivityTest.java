/*
 * Tests the wrong-question book screen against canned server answers. Each test signs in by
 * storing a user-info JSON with id 42. It starts a LocalServer that answers the incutio and
 * super_mistake paths, opens NewQuestionActivity, waits for the expected request, then sleeps and
 * drains the main looper so the answer reaches the views. The tests cover three cases: a saved
 * category reveals the cloud-book tab, the tab's manage mode opens the new-subject dialog with its
 * icon page, and the catalogue skips a book version that has no books.
 */
package com.talralio.apartmentsabc.activity.question;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Wrong-question book — with saved categories the cloud book is offered and opens with its manage button. */
@RunWith(RobolectricTestRunner.class)
public class NewQuestionActivityTest {
    /**
     * UserManager is a singleton, so the signed-in user is cleared after each test. Otherwise the
     * next test would start signed in.
     */
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void savedCategoriesOfferTheCloudBook() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        // The try-with-resources block shuts the server down at the end of each test, whether the
        // test passes or fails.
        try (LocalServer server = new LocalServer()) {
            // A non-empty category list is what brings up the cloud-book tab. The second and third
            // tests vary this answer.
            server.answer("/public/api/incutio/user_category", "{\"status\":1,\"data\":[{\"id\":5,\"name\":\"数学\",\"totals\":3}]}");
            NewQuestionActivity activity = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
            // await returns the request once it has arrived. A null result would mean the screen
            // never asked for the categories.
            assertNotNull(server.await("/public/api/incutio/user_category"));
            // The answer is handled off the main thread and then posted back to it. The sleep
            // gives it time to arrive, and the idle delivers it to the views.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(R.id.rb_network_book).isShown());
            activity.findViewById(R.id.rb_network_book).performClick();
            // Page index 1 is the second page of the pager, which is the cloud book.
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
            assertTrue(activity.findViewById(R.id.tv_right).isShown());
        }
    }

    @Test
    public void managedCloudBookOpensTheNewSubjectDialog() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/incutio/user_category", "{\"status\":1,\"data\":[{\"id\":5,\"name\":\"数学\",\"totals\":3}]}");
            server.answer("/public/api/incutio/incutio_icon", "{\"status\":1,\"data\":[{\"id\":1,\"icon_uri\":\"a.png\"}]}");
            NewQuestionActivity activity = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
            assertNotNull(server.await("/public/api/incutio/user_category"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.rb_network_book).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_right).performClick(); // 管理: the book's last entry becomes 新增学科
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.rcv_ques);
            // In this test environment the RecyclerView creates no rows until it is measured and
            // laid out. Measuring and laying it out at 1080×1920 binds the rows so getChildAt can
            // reach them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The last child is the add entry only if every row fits on the screen. With one
            // category plus the add entry, they do.
            View add = list.getChildAt(list.getChildCount() - 1);
            assertEquals("新增学科", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
            add.findViewById(R.id.ll_item).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("新增学科", ((TextView) dialog.findViewById(R.id.tv_sheet_password_title)).getText().toString());
            shadowOf(Looper.getMainLooper()).idle(); // OkGo sends from the main looper
            // The icon request only goes out after the dialog opens and the main looper has run.
            assertNotNull(server.await("/public/api/incutio/incutio_icon"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // The server answers with a single icon, so the dialog's pager holds one page.
            assertEquals(1, ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter().getCount()); // the icon page
        }
    }

    /** The knowledge catalogue, with a first book version that has no books, opens the next version's first book. */
    @Test
    public void knowledgeCatalogueSkipsAVersionWithoutBooks() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}");
        try (LocalServer server = new LocalServer()) {
            // With no saved categories, this test only follows the catalogue path.
            server.answer("/public/api/incutio/user_category", "{\"status\":1,\"data\":[]}");
            server.answer("/public/api/super_mistake/subject", "{\"status\":1,\"data\":[{\"subject_id\":2,\"subject_name\":\"数学\"}]}");
            // The first version's books array is empty. The only book, volume 七年级上册, belongs to
            // the second version, 北师大版.
            server.answer("/public/api/xue2/getCourseBookVersion", "{\"status\":1,\"data\":[{\"versionId\":1,\"name\":\"人教版\",\"books\":[]},"
                    + "{\"versionId\":2,\"name\":\"北师大版\",\"books\":[{\"courseId\":2,\"textBookId\":9,\"versionId\":2,\"volume\":\"七年级上册\"}]}]}");
            NewQuestionActivity activity = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
            // threw IndexOutOfBoundsException on the first version's missing book
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/super_mistake/node")));
            // The label is the volume followed by the version name in parentheses: "七年级上册" +
            // "(北师大版)". This proves the second version's first book was chosen.
            assertEquals("七年级上册(北师大版)", ((TextView) activity.findViewById(R.id.tv_current_book)).getText().toString());
        }
    }
}
