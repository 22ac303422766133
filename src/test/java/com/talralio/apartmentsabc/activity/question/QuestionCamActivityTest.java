package com.talralio.apartmentsabc.activity.question;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.bean.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.talralio.common.sp.SPKey;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Wrong-question capture — a question picked from the album comes up in the crop view, and OK opens the editor
 * with it, which shows it after its brightness and contrast step (RenderScript's colour matrix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionCamActivityTest {
    @Test
    public void albumPhotoOpensTheCropAndOkTheEditor() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File photo = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE); // a white page with a black line of writing
            new Canvas(page).drawRect(10, 10, 50, 16, new Paint());
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QuestionCamActivity activity = Robolectric.buildActivity(QuestionCamActivity.class).setup().get();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(app, photo.getPath()));
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked); // the picker's answer
        activity.onActivityResult(188, Activity.RESULT_OK, result);
        waitFor(() -> activity.findViewById(R.id.ll_crop).isShown()); // compression runs off the main thread
        assertNotNull(activity.cropImageView.getParent());

        activity.findViewById(R.id.img_ok).performClick(); // the crop is saved, then compressed off the main thread
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && shadowOf(activity).peekNextStartedActivity().getComponent() != null); // past the permission request
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra("img_url")).length() > 0);

        QuestionEditActivity edit = Robolectric.buildActivity(QuestionEditActivity.class, editor).setup().get();
        View picture = ReflectionHelpers.getField(edit, "drawView");
        waitFor(() -> Color.red(middle(picture)) >= 200); // the picture is processed off the main thread
        assertEquals(Color.WHITE, middle(picture)); // the page, not black
    }

    private static int middle(View picture) {
        Bitmap shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * For the wrong-question printer (machine type 0) a question that is mostly blank around its writing first shows the
     * blank-area popup; its 忽略 goes on to the editor.
     */
    @Test
    public void mostlyBlankQuestionAsksThenIgnoreOpensTheEditor() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 0); // the picker's 错题机
        File photo = new File(app.getCacheDir(), "blank.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE); // one short line of writing near the top
            new Canvas(page).drawRect(30, 40, 150, 60, new Paint());
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QuestionCamActivity activity = Robolectric.buildActivity(QuestionCamActivity.class).setup().get();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(app, photo.getPath()));
        activity.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        waitFor(() -> activity.findViewById(R.id.ll_crop).isShown());
        activity.findViewById(R.id.img_ok).performClick();
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.tv_ignore) != null && decor.findViewById(R.id.tv_ignore).isShown()); // the blank share is measured off the main thread
        View ignore = decor.findViewById(R.id.tv_ignore);
        assertTrue(ignore.getGlobalVisibleRect(new Rect())); // on the screen, where the user can tap it
        ignore.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && shadowOf(activity).peekNextStartedActivity().getComponent() != null); // past the permission request
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionEditActivity.class.getName(), editor.getComponent().getClassName());
    }

    /**
     * Photo question search — with the search on in the app config (v2/basic/index) and the user's analysis
     * allowed, the cropped photo goes to the search result screen.
     */
    @Test
    public void searchSendsTheCroppedPhotoToTheResult() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"42\",\"token\":\"t42\"}", UserInfo.class)); // signed in
        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo); LocalServer server = new LocalServer()) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            server.answer("/public/v2/basic/index", "{\"status\":1,\"data\":{\"xue_basic\":{\"search_enable\":1}}}");
            server.answer("/public/api/get_user_vip_by_types", "{\"status\":1,\"data\":{\"abilities\":[{\"can_use\":true}]}}");
            new ServerApi(app).getAppConfig(new OnCommonListener() {}); // as LoadingActivity fetches it
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            assertNotNull(server.await("basic/index"));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle(); // the answer is kept
            QuestionCamActivity activity = Robolectric.buildActivity(QuestionCamActivity.class).setup().get();
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(LocalMedia.generateLocalMedia(app, photo.getPath()));
            activity.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
            waitFor(() -> activity.findViewById(R.id.ll_crop).isShown());
            activity.findViewById(R.id.ll_search).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null); // the user's abilities, the crop, its compression
            Intent result = shadowOf(activity).getNextStartedActivity();
            assertNotNull(server.await("get_user_vip_by_types"));
            assertEquals(QuestionSearchResultActivity.class.getName(), result.getComponent().getClassName());
            assertTrue(new File(result.getStringExtra("question_image")).length() > 0);
        } finally {
            UserManager.getInstance().setUserInfo(null);
            UserManager.getInstance().clearUserData();
            UserManager.getInstance().setAppConfig(null);
        }
    }
}
