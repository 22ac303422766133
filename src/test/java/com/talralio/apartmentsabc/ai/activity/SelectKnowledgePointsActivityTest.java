package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Job 81: knowledge points: the points ticked before are counted again, and the confirm hands them back. */
@RunWith(RobolectricTestRunner.class)
public class SelectKnowledgePointsActivityTest {
    @Test
    public void confirmHandsBackTheTickedPoints() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null);
        ArrayList<KnowledgePointBean> points = new ArrayList<>();
        points.add(new KnowledgePointBean(1011, 2, 0, "20以内的加法", new ArrayList<KnowledgePointChildrenBean>(), null, true));
        points.add(new KnowledgePointBean(1012, 2, 0, "20以内的减法", new ArrayList<KnowledgePointChildrenBean>(), null, false));
        Intent intent = new Intent(app, SelectKnowledgePointsActivity.class).putParcelableArrayListExtra("konwledge_points", points);
        SelectKnowledgePointsActivity activity = Robolectric.buildActivity(SelectKnowledgePointsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_knowledge_point_size)).getText().toString());
        activity.findViewById(R.id.knowledge_second_view).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getParcelableArrayListExtra("select_konwledge_point_list").size());
        assertEquals("1", shadow.getResultIntent().getStringExtra("konwledge_size"));
    }
}
