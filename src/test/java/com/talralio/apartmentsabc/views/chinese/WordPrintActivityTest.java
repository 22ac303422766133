package com.talralio.apartmentsabc.views.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.SearchWordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.QuestionHtml;

/** Character practice sheet — the sheet for a looked-up character adds practice lines one tap at a time. */
@RunWith(RobolectricTestRunner.class)
public class WordPrintActivityTest {
    @Test
    public void addButtonAddsAPracticeLine() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        SearchWordEntity word = new SearchWordEntity();
        Intent intent = new Intent(app, WordPrintActivity.class).putExtra("word_detail_info", word);
        WordPrintActivity activity = Robolectric.buildActivity(WordPrintActivity.class, intent).setup().get();
        TextView lines = activity.findViewById(R.id.tvLines);
        activity.findViewById(R.id.ivAdd).performClick(); // a sheet starts with one line
        assertEquals("2", lines.getText().toString());
    }

    @Test
    public void addWorksAgainAfterSwitchingMode() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        Intent intent = new Intent(app, WordPrintActivity.class).putExtra("word_detail_info", new SearchWordEntity());
        WordPrintActivity activity = Robolectric.buildActivity(WordPrintActivity.class, intent).setup().get();
        View add = activity.findViewById(R.id.ivAdd);
        for (int i = 0; i < 8; i++) {
            add.performClick(); // up to 8 lines; the tap at 8 dims the button
        }
        activity.findViewById(R.id.llLast).performClick(); // the other mode starts over at 3 lines
        assertTrue(add.isClickable());
    }

    @Test
    public void sheetForACharacterWithoutStrokePicturesIsBuilt() {
        String html = QuestionHtml.buildCharacterPage(new SearchWordEntity(), 1, false); // no stroke pictures
        assertTrue(html.contains("tianzige_blank.png"));
    }
}
