/*
 * Starts the daily sentence print screen with a DailySentenceNew passed as the serializableModel
 * extra, then reads back the text the screen put into its print frame. The QR-code block starts
 * out visible, and one tap on the add-QR-code switch hides it.
 */
package com.talralio.apartmentsabc.mvp.daily.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.web.DailySentenceNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily sentence — the sentence and its date fill the print frame, and the QR-code switch takes the code off it. */
@RunWith(RobolectricTestRunner.class)
public class Daily6ActivityTest {
    @Test
    public void sentenceFillsThePrintFrameAndQrCodeToggles() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        DailySentenceNew sentence = new DailySentenceNew();
        sentence.setDateline("2026-12-14");
        sentence.setContent("Practice makes perfect.");
        sentence.setNote("熟能生巧。");
        // The extra key must be serializableModel, since the screen takes its sentence from that
        // extra.
        Intent intent = new Intent(app, Daily6Activity.class).putExtra("serializableModel", sentence);
        Daily6Activity activity = Robolectric.buildActivity(Daily6Activity.class, intent).setup().get();
        assertEquals("Practice makes perfect.", ((TextView) activity.findViewById(R.id.tv_show_english)).getText().toString());
        // This field shows only the day part of the dateline, so the expected text is 14.
        assertEquals("14", ((TextView) activity.findViewById(R.id.tv_show_day)).getText().toString());

        // The visible check before the tap shows that the block starts on, so the later GONE comes
        // from the tap itself.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_qr_code).getVisibility());
        activity.findViewById(R.id.tv_add_qr_code).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        assertEquals(View.GONE, activity.findViewById(R.id.ll_qr_code).getVisibility());
    }
}
