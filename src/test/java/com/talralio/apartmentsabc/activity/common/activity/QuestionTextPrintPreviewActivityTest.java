package com.talralio.apartmentsabc.activity.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class QuestionTextPrintPreviewActivityTest {
    /** A wrong-question print (editModel 3) left in horizontal orientation keeps its paper-length button when the 2-inch width is chosen. */
    @Test
    public void horizontalKeepsPaperLengthOnASmallWidth() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putBoolean(app, SPKey.QUESTION_WEB_ORIENTATION.getKey(), false); // 横向, as the last visit left it
        ActivityController<QuestionTextPrintPreviewActivity> screen = Robolectric.buildActivity(QuestionTextPrintPreviewActivity.class,
                new Intent(app, QuestionTextPrintPreviewActivity.class).putExtra("editModel", 3)).setup();
        Map<String, Object> size = new HashMap<>();
        size.put("paperSizeType", 2);
        IEventBus.post(new EventBusEntity<>("EVENT_ACTION_SELECT_PAPER_SIZE", size)); // the Dart side's paper sheet
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.print_tools_new_view).findViewById(R.id.tv_set_paper_length).getVisibility());
        screen.pause().stop().destroy(); // the screen leaves the event bus
    }
}
