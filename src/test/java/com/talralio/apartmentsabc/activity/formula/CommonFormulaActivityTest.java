package com.talralio.apartmentsabc.activity.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 94: formula reference — the screen asks for the formula subjects and its search opens the subject search. */
@RunWith(RobolectricTestRunner.class)
public class CommonFormulaActivityTest {
    @Test
    public void loadsSubjectsAndSearchOpensSubjectSearch() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            CommonFormulaActivity activity = Robolectric.buildActivity(CommonFormulaActivity.class).setup().get();
            assertNotNull(server.await("/api/formula/subject"));
            activity.findViewById(R.id.iv_search).performClick();
            assertEquals(FormulaSubjectSearchActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
