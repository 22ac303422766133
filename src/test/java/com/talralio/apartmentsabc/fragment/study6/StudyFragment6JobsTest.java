package com.talralio.apartmentsabc.fragment.study6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The study tab's Flutter pages, opened from the home screen's study tab by a signed-in user with the camera allowed. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp") // tall enough to show the whole study tab
public class StudyFragment6JobsTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setAppConfig(null);
    }

    /** tile: the text of a tile, or the id name of a card (tapped even while its picture is still empty). */
    private Activity openFromStudyTab(String tile, boolean scrollSmallTilesToEnd) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\",\"city_id\":5,\"province_id\":2}"); // as the sign-in stores it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart start = new AppStart();
        start.launch();
        start.step("tap tv_learn");
        if (scrollSmallTilesToEnd) { // the user swipes the small tiles to their end
            RecyclerView small = start.top().findViewById(R.id.rv_study_small);
            small.scrollToPosition(small.getAdapter().getItemCount() - 1);
            start.step("wait 200");
        }
        if (tile.equals("cv_paper_library")) {
            start.top().findViewById(R.id.cv_paper_library).performClick();
        } else {
            start.step("tap " + tile);
        }
        start.step("wait 500");
        return start.top();
    }

    /** All-in-one study camera — its tile opens the Flutter camera page for the first bound child. */
    @Test
    public void allInOneCameraOpensForTheChild() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/member/children/list", "{\"status\":1,\"data\":[{\"child_id\":9,\"grade_id\":3}]}");
            Intent page = openFromStudyTab("多合一拍照", false).getIntent();
            assertEquals("allInOneCameraPage", page.getStringExtra("url"));
            assertEquals(9L, ((Map<?, ?>) page.getSerializableExtra("url_param")).get("childId"));
        }
    }

    /** Wrong-question analysis online — the app config fetched at start (v2/basic/index) lets its tile open the camera. */
    @Test
    public void wrongQuestionAnalysisOpensTheCameraOnline() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/v2/basic/index", "{\"status\":1,\"data\":{\"exception_base\":{\"setting\":{\"mistake_version\":1}}}}");
            assertEquals("com.talralio.apartmentsabc.activity.question.QuestionCamActivity",
                    openFromStudyTab("l_ll_wrong_print", false).getClass().getName());
        }
    }

    /** English composition correction — its tile opens the Flutter correction page. */
    @Test
    public void englishCorrectionOpensItsPage() {
        assertEquals("englishCorrect", openFromStudyTab("英文批改", false).getIntent().getStringExtra("url"));
    }

    /** Learning reports — the "学情分析" tile opens the Flutter academic report page. */
    @Test
    public void learningReportsOpenTheReportPage() {
        assertEquals("academicReportHomePage", openFromStudyTab("学情分析", true).getIntent().getStringExtra("url"));
    }

    /** The student analysis tab moves the pager under the tabs to the analysis page. */
    @Test
    public void studentAnalysisTabShowsItsPage() {
        AppStart start = new AppStart();
        start.launch();
        start.step("tap tv_learn");
        start.step("tap fl_student_analysis");
        View v = start.find("fl_student_analysis");
        while (v.findViewById(R.id.view_pager) == null) v = (View) v.getParent();
        assertEquals(1, ((ViewPager) v.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Test-paper library — the paper library card opens the Flutter papers home for the user's region. */
    @Test
    public void paperLibraryOpensForTheUsersRegion() {
        Intent page = openFromStudyTab("cv_paper_library", false).getIntent();
        assertEquals("papersHomeNewPage", page.getStringExtra("url"));
        assertEquals(5, ((Map<?, ?>) page.getSerializableExtra("url_param")).get("cityId"));
    }
}
