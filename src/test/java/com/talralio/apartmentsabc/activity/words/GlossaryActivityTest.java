/*
 * Drives the glossary's letter sidebar with raw touch events. A press must put the letter under
 * the finger into the big letter view and show it, and the release must hide it again.
 */
package com.talralio.apartmentsabc.activity.words;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The glossary's letter index shows the letter under the finger and hides it on release. */
@RunWith(RobolectricTestRunner.class)
public class GlossaryActivityTest {
    @Test
    public void letterIndexShowsTheTouchedLetter() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class).setup().visible().get(); // as ReciteWordsActivity jumps to it
        View index = activity.findViewById(R.id.sidebar);
        // Sizes the sidebar by hand because nothing lays it out here. With 10 px rows, y = 255 in
        // the events below falls in row 25 counting from 0, which is the row the test expects to
        // read as Z.
        index.layout(0, 0, 40, 270); // 27 letters, 10 px each
        TextView shown = activity.findViewById(R.id.tv_word);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 255, 0));
        assertEquals("Z", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 255, 0));
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }
}
