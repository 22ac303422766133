/*
 * Builds a CustomAdvView inside a test activity and gives it an advert whose picture never
 * arrives. It then advances the main looper's clock and records which thread onTimeOut ran on.
 */
package com.talralio.apartmentsabc.views;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.common.bean.CustomAdvBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The start-up advert whose picture never loads times out after show_time plus 5 s, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdvViewTest {
    @Test
    public void stalledPictureTimesOutOnTheMainThread() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        Activity host = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        CustomAdvBean bean = new CustomAdvBean();
        bean.setMedia_type(1);
        // With show_time 1 the timeout falls at 1 + 5 = 6 s, which is exactly how far the looper
        // is advanced below.
        bean.setShow_time(1);
        bean.setImage_uri(""); // no picture arrives
        // Holds the callback's thread so the test can read it afterwards. It stays null if
        // onTimeOut never fires.
        AtomicReference<Thread> timedOutOn = new AtomicReference<>();
        // Only onTimeOut records anything; the other callbacks are left empty because only the
        // timeout is checked.
        new CustomAdvView(host).setData(bean, new CustomAdvView.OnAdvFinishListener() {
            @Override public void onLoadFinish() {}
            @Override public void onIsGif() {}
            @Override public void onIntentUrl() {}
            @Override public void onTimeOut() { timedOutOn.set(Thread.currentThread()); }
            @Override public void onAdvFinish() {}
            @Override public void onPreloadSkip() {}
        });
        // idleFor moves the paused main looper's clock forward 6 s and runs each delayed task that
        // falls due, so the timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Fails both when the timeout ran on another thread and when it never ran, since get()
        // would then be null.
        assertSame(Looper.getMainLooper().getThread(), timedOutOn.get());
    }
}
