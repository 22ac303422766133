/*
 * Shows InputSubjectDialog on the plain Application, types text with spaces around it and presses
 * the confirm button found by its numeric id. The listener records what onResult receives and
 * returns true. The test expects the trimmed text and a closed dialog.
 */
package com.talralio.apartmentsabc.templates.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dialog inflates its layout and finds its button by the numbers that the code holds (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // views.MyApplication is still on build/keptout.txt
public class InputSubjectDialogTest {
    @Test
    public void confirmHandsOnTheTrimmedText() {
        InputSubjectDialog dialog = new InputSubjectDialog(RuntimeEnvironment.getApplication());
        String[] got = new String[1];
        dialog.show(new InputSubjectDialog.OnResultListener() {
            @Override public void onCancel() { }
            @Override public boolean onEmpty() { return false; }
            @Override public boolean onResult(String content) { got[0] = content; return true; }
        });
        assertTrue(dialog.isShowing());
        // Two leading spaces and one trailing space show that both ends are trimmed.
        dialog.inputView.setText("  Maths ");
        // performClick returns true only when a click listener ran, so this also proves the id
        // finds a view that has a handler.
        assertTrue(dialog.findViewById(2131368450).performClick());
        assertEquals("Maths", got[0]);
        assertFalse(dialog.isShowing());
    }
}
