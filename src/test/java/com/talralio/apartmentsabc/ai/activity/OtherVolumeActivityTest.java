package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Class practice (type 3) and unit practice (type 4) papers: textbook and points chosen, then generated. */
@RunWith(RobolectricTestRunner.class)
public class OtherVolumeActivityTest {
    private static SelectBookInfoCacheBean book(String subject, int textBookId, int courseId) {
        return new Gson().fromJson("{\"gradeBean\":{\"stageName\":\"初中\"},\"onGetCourseEntity\":{\"alias\":\"" + subject + "\"},"
                + "\"onGetTextBookEntity\":{\"volume\":\"七年级上册\",\"textBookId\":" + textBookId + ",\"courseId\":" + courseId + "}}", SelectBookInfoCacheBean.class);
    }

    /** The screen of this type with a textbook and one point (or unit) picked through its pickers. */
    private static OtherVolumeActivity picked(int type) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        OtherVolumeActivity activity = Robolectric.buildActivity(OtherVolumeActivity.class,
                new Intent(app, OtherVolumeActivity.class).putExtra("type", type)).setup().get();
        activity.findViewById(R.id.tv_selcect_subject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("select_book_info", book("数学", 211, 2)));
        activity.findViewById(R.id.tv_knowledge_point).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<RequestKnowledgeBean> points = new ArrayList<>();
        points.add(new RequestKnowledgeBean(2, 1011));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("konwledge_size", "1")
                .putParcelableArrayListExtra("konwledge_points", new ArrayList<KnowledgePointBean>()).putParcelableArrayListExtra("select_konwledge_point_list", points));
        return activity;
    }

    /** After another textbook is picked, the points picked for the old one are gone: generate is off and sends nothing. */
    @Test
    public void newTextbookDropsTheEarlierPoints() {
        OtherVolumeActivity activity = picked(3);
        View generate = activity.findViewById(R.id.tv_generate_preview);
        assertTrue(generate.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the repeated-tap guard
        activity.findViewById(R.id.tv_selcect_subject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("select_book_info", book("语文", 311, 3)));
        assertFalse(generate.isClickable());
        generate.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable for the next test
        assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());
    }

    /** A class practice request that fails ends the loading at once and says so. */
    @Test
    public void failedClassPaperEndsTheLoading() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/aipaper/lesson", "{\"status\":0,\"msg\":\"busy\"}");
            OtherVolumeActivity activity = picked(3);
            activity.findViewById(R.id.tv_generate_preview).performClick();
            waitFor(() -> "当前知识点找不到题目".equals(ShadowToast.getTextOfLatestToast())); // the loading ran on to 100% with no word
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing());
            }
        }
    }

    /** A unit practice request that fails ends the loading and says so. */
    @Test
    public void failedUnitPaperEndsTheLoading() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/aipaper/unit", "{\"status\":0,\"msg\":\"busy\"}");
            OtherVolumeActivity activity = picked(4);
            activity.findViewById(R.id.tv_generate_preview).performClick();
            waitFor(() -> "当前单元找不到题目".equals(ShadowToast.getTextOfLatestToast())); // threw NullPointerException: no paper
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing());
            }
        }
    }
}
