/*
 * Puts the AI study pager adapter behind a real ViewPager2 in a bare activity and shows its first
 * page. It then checks that the adapter's clear call takes that page's fragment out of the
 * activity's fragment manager.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.ai.fragment.BlankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The AI study pager's adapter (a ViewPager2 state adapter) over its pages. */
@RunWith(RobolectricTestRunner.class)
public class AiStudyCommon2PagerAdapterTest {
    /** After a page has been shown, clear removes it from the activity's fragments. */
    @Test
    public void clearRemovesTheShownPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<MyFragment> pages = Arrays.asList(BlankFragment.newInstance(), BlankFragment.newInstance());
        AiStudyCommon2PagerAdapter adapter = new AiStudyCommon2PagerAdapter(activity, pages, Arrays.asList("一", "二"));
        pager.setAdapter(adapter);
        // Pages are created only once the pager is measured and laid out. The transaction that
        // adds page 0 runs on the main looper, hence the idle that follows.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager manager = activity.getSupportFragmentManager();
        // FragmentStateAdapter tags each page's fragment "f" followed by its item id, so "f0" is
        // the first page's fragment while ids follow positions.
        assertNotNull(manager.findFragmentByTag("f0")); // page 0 is shown

        adapter.clear(pager);
        // Read with no idle after clear, so the fragment must already be gone by the time clear
        // returns.
        assertNull(manager.findFragmentByTag("f0"));
    }
}
