package com.talralio.apartmentsabc.activity.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 47: text print — recognised text opens in the fixed-length editor and carries over to the banner (horizontal) tab. */
@RunWith(RobolectricTestRunner.class)
public class TextHomeActivityTest {
    @Test
    public void recognisedTextCarriesOverToTheHorizontalTab() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextHomeActivity.class)
                .putExtra("ocr_text", "Hello print");
        TextHomeActivity activity = Robolectric.buildActivity(TextHomeActivity.class, intent).setup().get();
        // The editor pages the text on a worker thread; the tab is tapped once the text stands in it.
        for (int i = 0; i < 50 && !"Hello print".equals(TextHomeActivity.getTextEditFragment(activity).getContent()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.fragment_tab_horizontal).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900)); // the copy is posted 800 ms on
        EditText content = activity.findViewById(R.id.et_content);
        assertEquals("Hello print", content.getText().toString());
    }
}
