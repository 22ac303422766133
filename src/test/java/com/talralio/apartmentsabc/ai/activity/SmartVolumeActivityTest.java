/*
 * Exercises the smart paper screen from textbook choice to the generated paper. readyToGenerate
 * stores a textbook in preferences and feeds back one knowledge point as the picker's result. It
 * also takes the first page count and types 3 questions. Tests that generate then answer the paper
 * path on a local server with a two-question paper. Other tests check the chosen textbook's label,
 * the Chinese numbering of twelve question groups, and that difficulty needs a textbook first.
 */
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.widget.dialog.VolumeLoadingDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.DoubleButtonDialog;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PreferenceStore;

/** Smart paper generation — the textbook picked in the chooser is shown as the paper's grade/subject/volume. */
@RunWith(RobolectricTestRunner.class)
public class SmartVolumeActivityTest {
    @Test
    public void pickedTextbookIsShown() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SmartVolumeActivity activity = Robolectric.buildActivity(SmartVolumeActivity.class).setup().get();
        activity.findViewById(R.id.tv_selcect_subject).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        // The click starts SelectTextBookActivity, and the same intent is then answered with a
        // book, as the chooser would return it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTextBookActivity.class.getName(), chooser.getComponent().getClassName());
        // Only stage name, subject alias and volume are filled, which are the three parts the
        // label joins.
        SelectBookInfoCacheBean book = new Gson().fromJson("{\"gradeBean\":{\"stageName\":\"初中\"},"
                + "\"onGetCourseEntity\":{\"alias\":\"数学\"},\"onGetTextBookEntity\":{\"volume\":\"七年级上册\"}}",
                SelectBookInfoCacheBean.class);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("select_book_info", book));
        // The label joins stage, subject alias and volume in that order, separated by the
        // full-width comma.
        assertEquals("初中，数学，七年级上册", ((TextView) activity.findViewById(R.id.tv_selcect_subject)).getText().toString());
    }

    /** The twelfth question group of a paper is headed 十二, not 十. */
    @Test
    public void twelfthGroupIsNumberedTwelve() {
        // LinkedHashMap keeps insertion order, so type1 to type12 are numbered one to twelve in
        // turn. The lists are empty because only the headings are checked.
        Map<String, List<QuestionBean>> groups = new LinkedHashMap<>();
        for (int i = 1; i <= 12; i++) {
            groups.put("type" + i, new ArrayList<>());
        }
        String html = PaperUtils.buildGroupedQuestionsHtml(groups, "Paper", false, "");
        // Each heading is the Chinese numeral, the ideographic comma 、, a non-breaking space
        // entity and the group name. type12 is the twelfth entry, so it is headed 十二.
        assertTrue(html.contains("十二、&nbsp;type12"));
        assertTrue(html.contains("十、&nbsp;type10"));
    }

    /**
     * Path of the paper request that generate sends; the tests answer it to control which paper
     * comes back.
     */
    private static final String PAPER = "/public/api/Aipaper2/wisdom";

    /** The server's paper of two questions, named prefix1 and prefix2. */
    private static String paper(String prefix) {
        // One group (a single inner array) of two 解答题 questions whose id and body are both the
        // prefix plus 1 or 2. A page can therefore be told apart by a body text such as A1 or B1.
        return "{\"status\":1,\"data\":{\"paper_id\":7,\"papers\":[[{\"quesId\":\"" + prefix + "1\",\"quesTypeName\":\"解答题\",\"quesBody\":\"" + prefix + "1\",\"questionChilds\":[]},"
                + "{\"quesId\":\"" + prefix + "2\",\"quesTypeName\":\"解答题\",\"quesBody\":\"" + prefix + "2\",\"questionChilds\":[]}]]}}";
    }

    /** The screen with the last textbook, one knowledge point, 1 page and 3 questions chosen. */
    private static SmartVolumeActivity readyToGenerate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The cached book puts textbook 211 of course 2 on the screen at start, with no trip
        // through the chooser.
        PreferenceStore.putString2(app, SPKey.CACHE_BOOK_INFO.getKey(), "{\"gradeBean\":{\"stageName\":\"初中\"},"
                + "\"onGetCourseEntity\":{\"alias\":\"数学\",\"icon_name\":\"数学\"},\"onGetTextBookEntity\":{\"volume\":\"七年级上册\",\"textBookId\":211,\"courseId\":2}}");
        SmartVolumeActivity activity = Robolectric.buildActivity(SmartVolumeActivity.class).setup().get();
        activity.findViewById(R.id.tv_knowledge_point).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<RequestKnowledgeBean> points = new ArrayList<>();
        // The values 2 and 1011 match the stored textbook's courseId and the point id used in
        // these tests.
        points.add(new RequestKnowledgeBean(2, 1011));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("konwledge_size", "1")
                .putParcelableArrayListExtra("konwledge_points", new ArrayList<KnowledgePointBean>()).putParcelableArrayListExtra("select_konwledge_point_list", points));
        activity.findViewById(R.id.tv_test_paper_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count picker's confirm is looked up through the decor view, where the picker is
        // shown.
        activity.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick(); // the picker's first count, 1 page
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.tv_questions_number)).setText("3");
        return activity;
    }

    /** A paper generated a second time on the screen holds only its own questions, not the first paper's as well. */
    @Test
    public void secondPaperHoldsOnlyItsOwnQuestions() throws Exception {
        try (LocalServer server = new LocalServer()) {
            SmartVolumeActivity activity = readyToGenerate();
            // The paper is shown in a WebView, and its shadow records the last HTML loaded into
            // it.
            WebView paper = activity.findViewById(R.id.tv_paper);
            server.answer(PAPER, paper("A"));
            activity.findViewById(R.id.tv_generate_preview).performClick();
            // A first load means the first paper was rendered before generate is tapped again.
            waitFor(() -> shadowOf(paper).getLastLoadDataWithBaseURL() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the repeated-tap guard
            // The same path now answers with a B paper, so the two loads can be told apart.
            server.answer(PAPER, paper("B"));
            activity.findViewById(R.id.tv_generate_preview).performClick();
            waitFor(() -> shadowOf(paper).getLastLoadDataWithBaseURL().data.contains("B1"));
            // The second page must not still hold the first paper's questions.
            assertFalse(shadowOf(paper).getLastLoadDataWithBaseURL().data.contains("A1"));
        }
    }

    /** Two questions found for the three asked: the shortfall question comes up, and declining it leaves no loading dialog on screen. */
    @Test
    public void declinedShortfallLeavesNoLoading() throws Exception {
        try (LocalServer server = new LocalServer()) {
            SmartVolumeActivity activity = readyToGenerate();
            WebView paper = activity.findViewById(R.id.tv_paper);
            server.answer(PAPER, paper("A"));
            activity.findViewById(R.id.tv_generate_preview).performClick();
            waitFor(() -> shadowOf(paper).getLastLoadDataWithBaseURL() != null);
            // The page's script calls the object registered under the name android. The test calls
            // that bridge directly in the script's place.
            SmartVolumeActivity.DivHeightBridge page = (SmartVolumeActivity.DivHeightBridge) shadowOf(paper).getJavascriptInterface("android");
            page.getDivContentHight("300"); // the heights the paper's script reports
            page.getDivContentHight("300");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // threw NullPointerException: the dialog's title view was not there yet
            DoubleButtonDialog asked = (DoubleButtonDialog) ShadowDialog.getLatestDialog();
            // Three questions were asked for and two came back, so the prompt names 3.
            assertEquals("筛选的题目不足3题，是否继续？", asked.titleView.getText().toString());
            // Declining the prompt must also close the loading dialog. The loop below fails only
            // on a VolumeLoadingDialog that is still showing.
            asked.cancelView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown instanceof VolumeLoadingDialog && shown.isShowing());
            }
        }
    }

    /** Points picked for one textbook are not sent once another textbook is picked. */
    @Test
    public void newTextbookDropsTheEarlierPoints() throws Exception {
        try (LocalServer server = new LocalServer()) {
            SmartVolumeActivity activity = readyToGenerate();
            activity.findViewById(R.id.tv_selcect_subject).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            SelectBookInfoCacheBean book = new Gson().fromJson("{\"gradeBean\":{\"stageName\":\"初中\"},\"onGetCourseEntity\":{\"alias\":\"语文\",\"icon_name\":\"语文\"},"
                    + "\"onGetTextBookEntity\":{\"volume\":\"七年级上册\",\"textBookId\":311,\"courseId\":3}}", SelectBookInfoCacheBean.class);
            // Course 3 with textbook 311 replaces course 2 with textbook 211, so the point picked
            // for course 2 must no longer count.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("select_book_info", book));
            activity.findViewById(R.id.tv_generate_preview).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable for the next test
            // With the point dropped, generate stops at the missing-point toast instead of asking
            // for a paper.
            assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());
        }
    }

    /** With no textbook chosen yet, difficulty asks for the textbook first. */
    @Test
    public void difficultyAsksForTheTextbookFirst() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SmartVolumeActivity activity = Robolectric.buildActivity(SmartVolumeActivity.class).setup().get(); // first use: no textbook stored
        // tv_test_paper_trouble opens the difficulty picker, which needs a textbook to read.
        activity.findViewById(R.id.tv_test_paper_trouble).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the picker opened, and a pick in it read the missing textbook (NullPointerException)
        // The toast asks the user to pick grade, subject and textbook before difficulty.
        assertEquals("选择年级科目课本", ShadowToast.getTextOfLatestToast());
    }
}
