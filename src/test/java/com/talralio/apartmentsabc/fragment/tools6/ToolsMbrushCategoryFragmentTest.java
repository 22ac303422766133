/*
 * Drives the C1 template page end to end against a local server: it hosts one tag's page in a
 * plain activity, checks that the template request carries that tag, waits for the one-row list
 * and taps it, then builds the Flutter editor activity from the intent the tap started. Flutter
 * Boost has to be set up before the editor is built. The server answer must be registered before
 * the fragment is committed, because the request goes out as soon as the main looper runs.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.flutter.TransFlutterBoostActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.c1.C1ModelCategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The C1 template page lists the templates of its tag, and a tapped template opens in the Flutter editor. */
@RunWith(RobolectricTestRunner.class)
public class ToolsMbrushCategoryFragmentTest {
    @Test
    public void tappedTemplateOpensTheEditorWithItsContent() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The editor activity built at the end reads its page name and parameters through Flutter
        // Boost, so the engine is prepared first.
        app.setupFlutterBoost(false, null);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/mbrush/template/skin", "{\"status\":1,\"msg\":\"\",\"data\":[{\"id\":21,\"tag_id\":2,"
                    + "\"title\":\"课程表\",\"image_uri\":\"\",\"original_content\":\"{\\\"boardWidth\\\":480}\"}]}");
            TestLogActivity activity = Robolectric.buildActivity(TestLogActivity.class).setup().visible().get();
            // The bean's first argument, 2, is the tag id that the request check below expects to
            // find as tag_id=2.
            ToolsMbrushCategoryFragment page = ToolsMbrushCategoryFragment.newInstance(new C1ModelCategoryBean(2, 0, "学习"));
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow(); // a page of the tag pager
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            LocalServer.Request sent = server.await("template/skin");
            assertNotNull(sent);
            assertTrue(sent.body, sent.body.contains("tag_id=2"));
            settle(500);
            // settle gives the answer time to reach the adapter; a count of 1 matches the single
            // template in the canned answer.
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            assertEquals(1, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            // The click does not really start the editor under Robolectric; the intent is only
            // recorded, and it is replayed here to build the actual activity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            TransFlutterBoostActivity editor = Robolectric.buildActivity(TransFlutterBoostActivity.class, next).setup().get();
            assertEquals("mBrushPage", editor.getUrl());
            // The escaped original_content string in the answer arrives unescaped as the content
            // parameter.
            assertEquals("{\"boardWidth\":480}", editor.getUrlParams().get("content"));
        }
    }
}
