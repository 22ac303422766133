/*
 * Tests the PC20 child-info screen opened with a device serial, as the activation flow does. A
 * recursive helper finds the first TextView in the window whose text equals a given string, which
 * lets the tests reach popup rows that have no ids. One test opens the grade popup, picks 初二, and
 * checks the grade label, the submit button and that the popup is gone. The other clears the
 * current device, presses back and confirms with 确认完成, expecting the screen to finish.
 */
package com.talralio.apartmentsabc.activity.pc20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Pc20SetChildInfoActivityTest {
    /**
     * Depth-first search: a matching TextView returns itself, a ViewGroup searches its children in
     * order and returns the first hit, and anything else gives null. The match is on the full
     * text, so 初二 does not match a longer label that contains it.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** After activating a PC20, the child's grade is picked from the stages' grades and shown; submit is enabled. */
    @Test
    public void pickedGradeIsShownAndEnablesSubmit() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        Pc20SetChildInfoActivity activity = Robolectric.buildActivity(Pc20SetChildInfoActivity.class,
                new Intent(app, Pc20SetChildInfoActivity.class).putExtra("DEVICE_SN", "PC20-01")).setup().get(); // as the activation popup
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        activity.findViewById(R.id.tv_child_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grade row is found by its text because it sits in the popup, not the activity
        // layout; a null here would throw on performClick.
        find(activity.getWindow().getDecorView(), "初二").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初二", ((TextView) activity.findViewById(R.id.tv_child_grade)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_btn_submit).isClickable());
        // 高三 is another grade in the same popup, so its absence shows the popup's views have left
        // the window.
        assertEquals(null, find(activity.getWindow().getDecorView(), "高三")); // the popup closed
    }

    /** With no PC20 kept as the current device, back and 确认完成 leave the child screen (there is nothing to save to). */
    @Test
    public void backWithoutDeviceLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Clearing the current device before the screen is built gives the no-device case this
        // test needs.
        PrintManager2.getInstance().setCurrentDevice((DevInfo) null);
        Pc20SetChildInfoActivity activity = Robolectric.buildActivity(Pc20SetChildInfoActivity.class,
                new Intent(app, Pc20SetChildInfoActivity.class).putExtra("DEVICE_SN", "PC20-01")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // onKeyDown is called directly with a back key event; the test expects a confirmation
        // holding 确认完成 instead of an immediate finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.getWindow().getDecorView(), "确认完成").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
