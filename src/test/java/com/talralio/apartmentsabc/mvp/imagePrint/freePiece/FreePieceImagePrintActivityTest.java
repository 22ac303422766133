/*
 * Robolectric tests that drive FreePieceImagePrintActivity through its own clicks, with a settle
 * pause after each step so that work the clicks post can run before the next one. The two canvas
 * tests start the activity from the same intent, add a text through the 文字 menu item and its input
 * box, and close the input with the back image. One test then saves through the save menu and its
 * popup and counts the stored drafts. The other selects and locks the text and taps the canvas
 * corner. A third test reads a stored label width back through the presenter, without any screen.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.xiaopo.flying.StickerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** An A4 canvas with a text saved from the save popup becomes a draft in the database that the draft box reads. */
@RunWith(RobolectricTestRunner.class)
public class FreePieceImagePrintActivityTest {
    @Test
    public void savedTextCanvasIsStoredAsADraft() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Both canvas tests build this same intent, and the extra keys must match the activity's
        // as spelled; if they change, both tests must follow.
        Intent intent = new Intent(app, FreePieceImagePrintActivity.class).putExtra("LABEPAPERTYPE", 2)
                .putExtra("a4_print_length", 297).putExtra("LABELNAME", "A4").putExtra("LABELDRAFTSID", 0L);
        FreePieceImagePrintActivity activity = Robolectric.buildActivity(FreePieceImagePrintActivity.class, intent).setup().get();
        settle(1000);
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.ll_menu_item_4).performClick(); // 文字
        settle(1000);
        ((EditText) decor.findViewById(R.id.et_content)).setText("A4 draft words");
        settle(500);
        // Closing the input with the back image leaves the typed text on the canvas as a sticker;
        // the lock test checks this with its sticker count of one.
        decor.findViewById(R.id.img_back).performClick();
        settle(500);
        decor.findViewById(R.id.ll_menu_save).performClick();
        settle(1000);
        decor.findViewById(R.id.tvSave).performClick();
        settle(3000);
        // The test expects exactly one row, so it relies on the draft table being empty when the
        // test starts.
        assertEquals(1, LitePal.count(ImageFreePieceTempDbEntity.class));
    }

    /** A selected text locked from the menu survives a tap on the canvas corner, where its undrawn icons were still hit-tested. */
    @Test
    public void lockedTextIsNotDeletedByATapOnTheCanvas() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        Intent intent = new Intent(app, FreePieceImagePrintActivity.class).putExtra("LABEPAPERTYPE", 2)
                .putExtra("a4_print_length", 297).putExtra("LABELNAME", "A4").putExtra("LABELDRAFTSID", 0L);
        FreePieceImagePrintActivity activity = Robolectric.buildActivity(FreePieceImagePrintActivity.class, intent).setup().get();
        settle(1000);
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.ll_menu_item_4).performClick(); // 文字
        settle(1000);
        ((EditText) decor.findViewById(R.id.et_content)).setText("locked words");
        settle(500);
        decor.findViewById(R.id.img_back).performClick();
        settle(500);
        StickerView canvas = activity.getExSticker().getStickerView();
        assertEquals(1, canvas.getStickers().size());
        // The mapped centre is the sticker's centre after its matrix is applied, in view
        // coordinates, so the tap lands on the text wherever it was placed.
        PointF text = canvas.getStickers().get(0).getMappedCenterPoint();
        tap(canvas, text.x, text.y); // selects it
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", 9)); // 锁定
        settle(500);
        assertTrue(canvas.getCurrentSticker().isLocked());
        // Draws the view once into a throwaway bitmap so that a drawing pass has run before the
        // corner tap, as it would on a real screen.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        // The point (1, 1) is the canvas's top-left corner, away from the text.
        tap(canvas, 1, 1);
        // The text must still be there: one sticker, as before the tap.
        assertEquals(1, canvas.getStickers().size());
    }

    /** A stored label width of 25 mm reads back as the 25 mm label, not the 20 mm one listed before it. */
    @Test
    public void storedLabelWidthReadsBackAsItself() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, "labelSize", 25); // as setLabelSize stores the chosen label
        // The presenter must map the stored 25 back to the label whose size is 25, not to an
        // earlier entry in its list.
        assertEquals(25, new FreePieceImagePrintPresenter().getLabelSize(app).getSize());
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, a tap rather than a drag, then waits
     * 500 ms so that work the tap posts can run.
     */
    private static void tap(View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }
}
