/*
 * Checks AiSubjectListNodeTreeAdapter on its own, inside a bare activity's RecyclerView. One
 * course entity is parsed from JSON with Gson, given its child list and set on the adapter. The
 * first row's arrow drawable is then compared by resource id before and after a tap.
 * getCreatedFromResId is used so the test compares which resource each drawable came from, not
 * drawable instances.
 */
package com.talralio.apartmentsabc.ai.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The AI subject page's tree of weak course nodes (AiSubjectFragment). */
@RunWith(RobolectricTestRunner.class)
public class AiSubjectListNodeTreeAdapterTest {
    /** A tap that closes an open course row turns its arrow down, as the row is drawn when closed. */
    @Test
    public void closingACourseRowTurnsItsArrowDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        AiSubjectListNodeTreeAdapter adapter = new AiSubjectListNodeTreeAdapter(2);
        list.setAdapter(adapter);
        OnGetCourseNodesEntity course = new Gson().fromJson("{\"id\":1001,\"name\":\"分数\",\"subNodes\":[{\"id\":1011,\"name\":\"分数的意义\",\"childNode\":[]}]}",
                OnGetCourseNodesEntity.class);
        course.setChildNode(new ArrayList<BaseNode>(course.getSubNodes())); // as AiSubjectFragment.onGetCourseNodesCallback builds the tree
        List<BaseNode> nodes = new ArrayList<>();
        nodes.add(course);
        adapter.setList(nodes);
        // idle lets the RecyclerView run the layout posted after setList, so getChildAt(0) returns
        // the course row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        ImageView arrow = row.findViewById(R.id.subnode_arrow_iv);
        assertEquals(R.drawable.icon_arrow_top, shadowOf(arrow.getDrawable()).getCreatedFromResId()); // open, as the rows come
        // The click goes to the row's item view, and the same ImageView is read afterwards, so its
        // drawable must be changed in place.
        row.performClick();
        assertEquals(R.drawable.icon_arrow_bottom, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
