/*
 * Opens personal practice with the extras its starter passes, shows the draft pad, and draws one
 * stroke made of three touch events. It then checks that the revoke and undo icons follow the
 * pad's history. Revoke is fully opaque while a stroke can be taken back. Undo stays dimmed to 0.4
 * while nothing has been taken back. One revoke followed by one undo must leave the pad able to
 * revoke again.
 */
package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.DrawView;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Personal practice — the draft pad takes strokes, and a stroke taken back can be put back. */
@RunWith(RobolectricTestRunner.class)
public class PracticePersonActivityTest {
    @Test
    public void draftPadTakesBackAndPutsBackAStroke() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, PracticePersonActivity.class) // as newInstance starts it
                .putExtra("title", "练习").putExtra("categoryId", 1).putExtra("paper_id", 7).putExtra("volume_mode", 1);
        // visible() makes the activity's window visible, so the pad and icons found below through
        // the decor view are attached and receive the dispatched touches.
        PracticePersonActivity activity = Robolectric.buildActivity(PracticePersonActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.tv_draft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        DrawView pad = root.findViewById(R.id.draw_view);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, and DOWN at (10,10), MOVE to (60,40) and UP at
        // (90,50) form one single stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 50, 0));
        View revoke = root.findViewById(R.id.iv_revocation);
        View undo = root.findViewById(R.id.iv_undo);
        assertEquals(1f, revoke.getAlpha(), 0f); // a stroke to take back
        assertEquals(0.4f, undo.getAlpha(), 0f);
        revoke.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        // The one stroke was the whole history, so after one revoke nothing is left to take back.
        assertFalse(pad.canRevoke());
        // Undo becomes clickable once there is a revoked stroke to restore.
        assertTrue(undo.isClickable());
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        // Undo puts the stroke back, so it can be revoked again.
        assertTrue(pad.canRevoke());
    }
}
