/*
 * Covers the two ways into the knowledge-point picker. Given points as an extra, it counts those
 * marked ticked, and on confirm it returns RESULT_OK with the ticked points and their count as a
 * string. Opened the way the selectKnowledge route opens it, with a book instead of points, it
 * fetches the book's catalogue nodes from the local server. It then ticks the nodes found in the
 * cached selection, so the count shows 1.
 */
package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import unnamed.PreferenceStore;

/** Knowledge points: the points ticked before are counted again, and the confirm hands them back. */
@RunWith(RobolectricTestRunner.class)
public class SelectKnowledgePointsActivityTest {
    @Test
    public void confirmHandsBackTheTickedPoints() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null);
        ArrayList<KnowledgePointBean> points = new ArrayList<>();
        // The last constructor argument marks a point as ticked: 1011 is true and 1012 false,
        // which is why the count below reads 1 and not 2.
        points.add(new KnowledgePointBean(1011, 2, 0, "20以内的加法", new ArrayList<KnowledgePointChildrenBean>(), null, true));
        points.add(new KnowledgePointBean(1012, 2, 0, "20以内的减法", new ArrayList<KnowledgePointChildrenBean>(), null, false));
        Intent intent = new Intent(app, SelectKnowledgePointsActivity.class).putParcelableArrayListExtra("konwledge_points", points);
        SelectKnowledgePointsActivity activity = Robolectric.buildActivity(SelectKnowledgePointsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is shown as text, so it is compared with the string "1".
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_knowledge_point_size)).getText().toString());
        activity.findViewById(R.id.knowledge_second_view).performClick(); // 确定
        // The confirm's result is set through the main looper, so it is idled before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Only the one ticked point goes back in the list, and konwledge_size carries the same
        // count as a string rather than an int.
        assertEquals(1, shadow.getResultIntent().getParcelableArrayListExtra("select_konwledge_point_list").size());
        assertEquals("1", shadow.getResultIntent().getStringExtra("konwledge_size"));
    }

    /** Opened again from Flutter after a confirm, the page lists the book's nodes and ticks the points that the confirm cached. */
    @Test
    public void reopenedAfterAConfirmTicksTheCachedPoints() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null);
        // The cache holds one point, node 1011 of course 2, and it is written before the activity
        // is built so the page finds it when it starts.
        PreferenceStore.putString2(app, SPKey.CACHE_KNOWLEDGE_INFO.getKey(), "[{\"node_id\":1011,\"course_id\":2}]"); // as the confirm caches it
        try (LocalServer server = new LocalServer()) {
            // The catalogue has one parent node 1001 with two leaves, 1011 and 1012. Only 1011
            // matches the cache, so the expected count is 1.
            server.answer("/public/api/xue2/getCatalogNodes", "{\"code\":1200,\"data\":[{\"id\":1001,\"courseId\":2,\"name\":\"数与运算\",\"subNodes\":["
                    + "{\"id\":1011,\"courseId\":2,\"name\":\"20以内的加法\",\"subNodes\":[]},{\"id\":1012,\"courseId\":2,\"name\":\"20以内的减法\",\"subNodes\":[]}]}]}");
            SelectBookInfoCacheBean book = new Gson().fromJson("{\"onGetTextBookEntity\":{\"courseId\":2,\"textBookId\":211}}", SelectBookInfoCacheBean.class);
            Intent intent = new Intent(app, SelectKnowledgePointsActivity.class).putExtra("select_book_info", book)
                    .putExtra("jump_type", "selectKnowledge").putExtra("konwledge_point_size", 10); // as the route selectKnowledge opens it
            SelectKnowledgePointsActivity activity = Robolectric.buildActivity(SelectKnowledgePointsActivity.class, intent).setup().get();
            TextView size = activity.findViewById(R.id.tv_knowledge_point_size);
            // The count is filled in only after the catalogue response, so the test waits for it
            // instead of reading it right after setup.
            waitFor(() -> "1".equals(size.getText().toString()));
        }
    }
}
