package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.StandInBackend;
import com.talralio.apartmentsabc.ai.fragment.HomeWorkItemFragment;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.CreatedOriginalEntity;
import com.talralio.common.bean.ai.DateBean;
import com.talralio.common.bean.ai.EntryRecordReqBean;
import com.talralio.common.bean.ai.TakePhotoPictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A homework shot's summary frames a question: 框选题目 opens the frame screen over the shot, whose 完成 uploads the framed part and saves it as a crop of the shot's original. */
@RunWith(RobolectricTestRunner.class)
public class CorrectHomeworkActivityTest {
    @Test
    public void framedQuestionIsSavedAsCropOfTheShot() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File shot = new File(app.getCacheDir(), "homework.png");
        Bitmap page = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/educate/original/detailOriginal", "{\"status\":1,\"data\":{\"original\":[{\"id\":57,\"raw_id\":57,"
                    + "\"image_uri\":\"" + shot.getPath() + "\",\"hasCrop\":[]}],\"raw_info\":{\"id\":57}}}");
            server.answer("/public/api/file/upload", "{\"status\":1,\"data\":{\"id\":11,\"uri\":\"up/crop.jpg\"}}");
            server.answer("/public/educate/original/createdCrop", "{\"status\":1,\"data\":{\"id\":90}}");
            // As the homework camera's picture list opens the summary of its shot.
            TakePhotoPictureBean picture = new TakePhotoPictureBean();
            picture.setPath(shot.getPath());
            picture.setOriginal_id(57);
            picture.setRaw_id(57);
            CorrectHomeBean bean = new CorrectHomeBean();
            bean.setSubjectId(2);
            bean.setCategory(2);
            bean.setType(2);
            bean.setRawIdList(new ArrayList<>(Collections.singletonList(57)));
            bean.setTakePhotoPictureBeans(new ArrayList<>(Collections.singletonList(picture)));
            ActivityController<CorrectHomeworkActivity> opened = Robolectric.buildActivity(CorrectHomeworkActivity.class,
                    new Intent(app, CorrectHomeworkActivity.class).putExtra("mode", bean)).setup();
            CorrectHomeworkActivity summary = opened.get();
            assertNotNull(server.await("/detailOriginal"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            summary.findViewById(R.id.tv_box_questions).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent frame = shadowOf(summary).getNextStartedActivity();
            FrameQuestionsActivity framing = Robolectric.buildActivity(FrameQuestionsActivity.class, frame).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = framing.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888))); // a frame on the display places the crop frame
            framing.findViewById(R.id.tv_finish).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/createdCrop"))); // after the framed part's upload
            String sent = open(server.await("/createdCrop").body);
            assertTrue(sent, sent.contains("\"original_id\":57") && sent.contains("up/crop.jpg") && sent.contains("\"position\":[{"));
            waitFor(framing::isFinishing);
            opened.pause().stop().destroy(); // leaves the event bus, where the summary listens
        }
    }


    /** A homework record (category 1) opens on its shot's original detail and shows the questions already framed on it. */
    @Test
    public void homeworkShotShowsItsFramedQuestions() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File shot = new File(app.getCacheDir(), "homework1.png");
        Bitmap page = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/educate/original/detailOriginal", "{\"status\":1,\"data\":{\"original\":[{\"id\":57,\"raw_id\":57,\"status\":1,"
                    + "\"image_uri\":\"" + shot.getPath() + "\",\"hasCrop\":[{\"id\":90,\"original_id\":57,\"subject_id\":2,"
                    + "\"position\":[{\"x\":40,\"y\":40},{\"x\":500,\"y\":40},{\"x\":40,\"y\":300},{\"x\":500,\"y\":300}]}]}],"
                    + "\"raw_info\":{\"id\":57,\"title\":\"周末作业\"}}}");
            TakePhotoPictureBean picture = new TakePhotoPictureBean();
            picture.setPath(shot.getPath());
            picture.setOriginal_id(57);
            picture.setRaw_id(57);
            CorrectHomeBean bean = new CorrectHomeBean();
            bean.setSubjectId(2);
            bean.setCategory(1);
            bean.setType(2);
            bean.setRawIdList(new ArrayList<>(Collections.singletonList(57)));
            bean.setTakePhotoPictureBeans(new ArrayList<>(Collections.singletonList(picture)));
            ActivityController<CorrectHomeworkActivity> opened = Robolectric.buildActivity(CorrectHomeworkActivity.class,
                    new Intent(app, CorrectHomeworkActivity.class).putExtra("mode", bean)).setup().visible();
            CorrectHomeworkActivity summary = opened.get();
            assertNotNull(server.await("/detailOriginal"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            HomeWorkItemFragment shown = (HomeWorkItemFragment) summary.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HomeWorkItemFragment && f.getView() != null).findFirst().get();
            assertEquals(1, shown.getmCropPointBeanList().size()); // the framed question's outline on the shot
            opened.pause().stop().destroy(); // leaves the event bus, where the summary listens
        }
    }

    /** The records page shows a batch of two shots as one row with the paper name that the summary gave it (modifyOriginal), and its delete (batchDelOriginal) leaves the reloaded list empty. */
    @Test
    public void recordsPageNamesAndDeletesTheBatch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (StandInBackend backend = new StandInBackend()) {
            AiApi api = new AiApi(app);
            int[] raw = {0}, answers = {0}; // the batch's raw id (the first shot's answer)
            for (int shot = 1; shot <= 2; shot++) { // as SubjectCameraActivity saves a paper's shots: the second with the first's raw id
                CreatedOriginalEntity original = new CreatedOriginalEntity();
                original.setRaw_id(raw[0]);
                original.setCategory(2);
                original.setSubject_id(2);
                original.setImage_uri("up/page" + shot + ".jpg");
                api.createOriginal(original, false, data -> {
                    raw[0] = data.getRaw_id();
                    answers[0]++;
                });
                int saved = shot;
                waitFor(() -> answers[0] == saved);
            }
            EntryRecordReqBean named = new EntryRecordReqBean(); // as the summary's paper name and score popup sends it
            named.setRaw_id(raw[0]);
            named.setCategory(2);
            named.setTitle("期中数学");
            boolean[] modified = {false};
            api.modifyOriginal(named, bean -> modified[0] = true);
            waitFor(() -> modified[0]);
            WorkRecordsActivity records = Robolectric.buildActivity(WorkRecordsActivity.class,
                    new Intent(app, WorkRecordsActivity.class).putExtra("recording_questions_type", 2).putExtra("class_id", 0)).setup().visible().get();
            RecyclerView list = records.findViewById(R.id.recycleview);
            waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_paper_title) != null);
            assertEquals("期中数学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_paper_title)).getText().toString());
            records.findViewById(R.id.iv_manage).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(0).performClick(); // the row chosen
            records.findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.true_button).performClick();
            waitFor(() -> records.findViewById(R.id.tv_empty) != null && records.findViewById(R.id.tv_empty).isShown()); // 当前暂无相关记录哦～
        }
    }

    /** On the records page a single press of the keyboard's search key asks for the recordings whose title holds the typed text. */
    @Test
    public void recordsSearchAtTheFirstPress() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            WorkRecordsActivity records = Robolectric.buildActivity(WorkRecordsActivity.class,
                    new Intent(app, WorkRecordsActivity.class).putExtra("recording_questions_type", 2).putExtra("class_id", 0)).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the user looks at the page, then types
            TextView box = records.findViewById(R.id.et_search_account);
            box.setText("期中");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> server.requests.stream().filter(r -> r.line.contains("/original/index")).count() == 2); // the page's load, then the search
            String sent = open(server.requests.stream().filter(r -> r.line.contains("/original/index")).reduce((a, b) -> b).get().body);
            assertTrue(sent, sent.contains("\"title\":\"期中\""));
        }
    }

    /** On the records page a start date of 31 January turned to February is taken as the last day of February. */
    @Test
    public void recordsDateTurnedToShorterMonthEndsWithIt() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            WorkRecordsActivity records = Robolectric.buildActivity(WorkRecordsActivity.class,
                    new Intent(app, WorkRecordsActivity.class).putExtra("recording_questions_type", 2).putExtra("class_id", 0)).setup().visible().get();
            WorkRecordsActivity.setDateBeans(records, new ArrayList<>(Arrays.asList(new DateBean(2023, 1, 31), new DateBean(2023, 3, 31)))); // a range picked before
            for (int id : new int[]{R.id.tv_timer, R.id.tv_start_date}) {
                records.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View month = records.findViewById(R.id.wheel_view_month);
            float row = 20 * app.getResources().getDisplayMetrics().scaledDensity * 1.6f; // the wheel's row height
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) { // January dragged up one row
                month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 2 * row : row, 0));
            }
            for (int i = 0; i < 2; i++) { // 确定 the start date, then 确定 the range
                records.findViewById(R.id.tv_confirm).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("2.28—3.31", ((TextView) records.findViewById(R.id.tv_timer)).getText().toString());
        }
    }

    /** The request's data as the backend reads it: AES/CBC under the client's first key (no key fetched here); SubjectCameraActivityTest reads its own so. */
    static String open(String body) throws Exception {
        String data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16BYTES!".getBytes(), "AES"), new IvParameterSpec("AES_IV_16_BYTES!".getBytes()));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}
