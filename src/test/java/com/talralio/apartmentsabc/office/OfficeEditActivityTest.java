package com.talralio.apartmentsabc.office;

import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.adapter.OfficeEditAdapter;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficeEditActivityTest {
    /** Lines typed past the end of a blank page added after the first re-page the rest onto fewer pages, and the pages left over go: the last words are not shown twice. */
    @Test
    public void overflowOfALaterPageLeavesNoStalePage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("line\n");
        }
        OfficeEditActivity screen = Robolectric.buildActivity(OfficeEditActivity.class,
                new Intent(app, OfficeEditActivity.class).putExtra("ocr_text", text + "last words")).setup().visible().get();
        RecyclerView pages = screen.findViewById(R.id.rcvPageList);
        OfficeEditAdapter adapter = (OfficeEditAdapter) pages.getAdapter();
        waitFor(() -> pages.getChildCount() >= 2 && adapter.getContent().endsWith("last words")); // two pages laid out
        int lines = adapter.getData().get(0).split("\n").length; // what one page holds
        for (int i = 0; i < 3; i++) {
            pages.getChildAt(0).findViewById(R.id.tv_add).performClick(); // a blank page after the first
            settle(300);
        }
        StringBuilder typed = new StringBuilder("a");
        for (int i = 0; i < 2 * lines; i++) {
            typed.append("\na");
        }
        ((EditText) pages.getChildAt(1).findViewById(R.id.et_office)).setText(typed); // past the page's end
        settle(1000);
        String content = adapter.getContent();
        assertEquals(content.indexOf("last words"), content.lastIndexOf("last words"));
    }
}
