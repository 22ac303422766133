package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 77: super wrong-question book — the subjects with mistakes are listed and a subject opens its questions. */
@RunWith(RobolectricTestRunner.class)
public class SuperWrongBookActivityTest {
    @Test
    public void subjectOpensItsWrongQuestions() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/super_mistake/subject",
                    "{\"status\":1,\"data\":[{\"subject_id\":2,\"subject_name\":\"数学\",\"ques_num\":5}]}");
            SuperWrongBookActivity activity = Robolectric.buildActivity(SuperWrongBookActivity.class).setup().get();
            assertNotNull(server.await("/public/api/super_mistake/subject"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.rv_list);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            assertEquals("数学", ((TextView) row.itemView.findViewById(R.id.tv_subject_name)).getText().toString());
            row.itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubjectWrongQuestionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("数学", next.getStringExtra("INTENT_TITLE_CODE"));
        }
    }
}
