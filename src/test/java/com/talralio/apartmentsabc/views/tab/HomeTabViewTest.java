/*
 * Builds a HomeTabView on a Robolectric activity and checks that its device image starts out GONE.
 */
package com.talralio.apartmentsabc.views.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabViewTest {
    /** The view can be built, and its device image starts hidden. */
    @Test
    public void buildsWithItsDeviceImageHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is null, so the view is built with no attribute set.
        HomeTabView view = new HomeTabView(activity, null);
        assertEquals(View.GONE, view.deviceImage.getVisibility());
    }
}
