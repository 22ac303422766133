package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Smart paper generation — the textbook picked in the chooser is shown as the paper's grade/subject/volume. */
@RunWith(RobolectricTestRunner.class)
public class SmartVolumeActivityTest {
    @Test
    public void pickedTextbookIsShown() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SmartVolumeActivity activity = Robolectric.buildActivity(SmartVolumeActivity.class).setup().get();
        activity.findViewById(R.id.tv_selcect_subject).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTextBookActivity.class.getName(), chooser.getComponent().getClassName());
        SelectBookInfoCacheBean book = new Gson().fromJson("{\"gradeBean\":{\"stageName\":\"初中\"},"
                + "\"onGetCourseEntity\":{\"alias\":\"数学\"},\"onGetTextBookEntity\":{\"volume\":\"七年级上册\"}}",
                SelectBookInfoCacheBean.class);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("select_book_info", book));
        assertEquals("初中，数学，七年级上册", ((TextView) activity.findViewById(R.id.tv_selcect_subject)).getText().toString());
    }

    /** The twelfth question group of a paper is headed 十二, not 十. */
    @Test
    public void twelfthGroupIsNumberedTwelve() {
        Map<String, List<QuestionBean>> groups = new LinkedHashMap<>();
        for (int i = 1; i <= 12; i++) {
            groups.put("type" + i, new ArrayList<>());
        }
        String html = PaperUtils.buildGroupedQuestionsHtml(groups, "Paper", false, "");
        assertTrue(html.contains("十二、&nbsp;type12"));
        assertTrue(html.contains("十、&nbsp;type10"));
    }
}
