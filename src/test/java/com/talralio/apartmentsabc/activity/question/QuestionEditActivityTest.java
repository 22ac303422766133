package com.talralio.apartmentsabc.activity.question;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.xiaopo.flying.QuestionExSticker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionEditActivityTest {
    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** With the wrong-question printer connected, the edited question's print goes on to its print screens, not the switch popup, and the sticker screen holds the question at its width. */
    @Test
    public void wrongQuestionPrinterTakesTheEditedQuestionOnToPrint() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 0); // the wrong-question printer's mode
        PreferenceStore.putBoolean(app, "ILEADTEK_COMMON_MODEL", false); // as the Tools strip's 错题机 stores it
        devices.Devices.step("device printer PPG_P21_A1B2");
        BluetoothDevice bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        DevInfo known = new DevInfo(); // as the device list files a bonded printer
        known.setName(bonded.getName());
        known.setAddress(bonded.getAddress());
        PrintManager2.getInstance().connect(known);
        settle(1000);

        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE); // a white page with a black line of writing
            new Canvas(page).drawRect(10, 10, 50, 16, new Paint());
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QuestionEditActivity edit = Robolectric.buildActivity(QuestionEditActivity.class,
                new Intent(app, QuestionEditActivity.class).putExtra("img_url", photo.getPath())).setup().get(); // as the camera's ok opens it
        settle(3000); // the picture is processed off the main thread
        edit.findViewById(R.id.tv_print).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null, 1500, 100); // the drawing is saved off the main thread
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertTrue(new File(next.getStringExtra("question_thread_file")).length() > 0); // the edited question, to print

        assertEquals(QuestionStickerActivity.class.getName(), next.getComponent().getClassName());
        QuestionStickerActivity sticker = Robolectric.buildActivity(QuestionStickerActivity.class, next).setup().get();
        settle(1000); // the question is placed at the first layout
        QuestionExSticker canvas = sticker.findViewById(R.id.sticker);
        // the question keeps the canvas width (90 x 60 at 1080 is 720 high), not the 16 cm band of a 384-dot length in cm (45 px)
        assertTrue(canvas.getStickerView().getLastLocationY(0) > 300);
    }

    /**
     * Turning on handwriting removal for a user whose membership lists no removal ability ends with the removal
     * off and the loading gone, so the editor stays usable.
     */
    @Test
    public void handwritingRemovalWithoutTheAbilityLiftsTheLoading() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"42\",\"token\":\"t42\"}", UserInfo.class)); // signed in
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online); // the phone is online
        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo); LocalServer server = new LocalServer()) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            new Canvas(page).drawRect(10, 10, 50, 16, new Paint());
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            server.answer("/public/api/get_user_vip_by_types", "{\"status\":1,\"data\":{\"abilities\":[]}}");
            QuestionEditActivity edit = Robolectric.buildActivity(QuestionEditActivity.class,
                    new Intent(app, QuestionEditActivity.class).putExtra("img_url", photo.getPath())).setup().get();
            settle(3000); // the picture is processed off the main thread
            View removal = edit.findViewById(R.id.ll_remove_handwriting_root);
            removal.performClick();
            assertTrue(removal.isSelected()); // on, while the user's abilities are asked
            waitFor(() -> !removal.isSelected()); // the request and its answer pass through the main looper
            assertNotNull(server.await("get_user_vip_by_types"));
            LoadingDialog loading = ReflectionHelpers.getField(edit, "loadDialogLandscape");
            assertFalse(loading.isShowing());
        } finally {
            UserManager.getInstance().setUserInfo(null);
            UserManager.getInstance().clearUserData();
        }
    }

    /** On the sticker screen a paper length typed past what a number holds is refused, and the length dialog stays open. */
    @Test
    public void stickerRefusesAPaperLengthTooLongForANumber() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 0); // the wrong-question printer's mode
        File photo = new File(app.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QuestionStickerActivity sticker = Robolectric.buildActivity(QuestionStickerActivity.class,
                new Intent(app, QuestionStickerActivity.class).putExtra("question_thread_file", photo.getPath())).setup().get();
        settle(1000);
        View length = sticker.findViewById(R.id.iv_length);
        assertEquals(View.VISIBLE, length.getVisibility()); // the wrong-question printer's mode shows the length button
        length.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_length)).setText("99999999999");
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(dialog.isShowing());
    }

    /** A piece whose picture file is gone is passed over, and the pieces screen stays open and lays out the other pieces. */
    @Test
    public void piecesScreenPassesOverAPieceWhosePictureIsGone() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PieceManager.getInstance().clearPieces();
        for (String name : new String[]{"first.jpg", "second.jpg", "gone.jpg"}) {
            File photo = new File(app.getCacheDir(), name);
            if (!name.equals("gone.jpg")) { // the last piece's file was deleted
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
                    page.eraseColor(Color.WHITE);
                    page.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            PieceManager.getInstance().addPiece(photo.getPath(), photo.getPath(), false, false);
        }
        NewQuestionPieceActivity pieces = Robolectric.buildActivity(NewQuestionPieceActivity.class,
                new Intent(app, NewQuestionPieceActivity.class).putExtra("QUESTION_RANK", -1).putExtra("question_cam_type", 3)).setup().get();
        settle(1000);
        assertTrue(!pieces.isFinishing()); // the pieces screen stays open for the other pieces
        waitFor(() -> pieces.mPresenter.getBitmaps().size() == 2); // the other two pieces are compressed and laid out
        assertTrue(pieces.mPresenter.getSelectedPath().get(0).getLocalMediaPath().endsWith("first.jpg"));
        assertTrue(pieces.mPresenter.getSelectedPath().get(1).getLocalMediaPath().endsWith("second.jpg"));
    }
}
