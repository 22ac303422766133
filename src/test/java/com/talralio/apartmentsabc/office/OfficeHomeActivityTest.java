/*
 * Launches the document home screen with storage and media read permissions granted, then checks
 * that its tab strip holds six tabs, with excel fourth and ppt fifth.
 */
package com.talralio.apartmentsabc.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Document print — in A4-printer mode the document home offers Excel and PowerPoint besides Word, PDF and text. */
@RunWith(RobolectricTestRunner.class)
public class OfficeHomeActivityTest {
    @Test
    public void a4ModeListsAllSixDocumentKinds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Grants both the legacy storage pair and the per-media read permissions, so whichever
        // permission model the screen checks at the SDK level the runner uses, access is already
        // there.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The only launch extra is office_show_qq_file with the value 0; the tab count asserted
        // below is expected for this value.
        Intent intent = new Intent(app, OfficeHomeActivity.class).putExtra("office_show_qq_file", 0);
        OfficeHomeActivity activity = Robolectric.buildActivity(OfficeHomeActivity.class, intent).setup().get();
        // Idling the main looper runs work the screen posted during setup, so tabs added from
        // posted work exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        // Tab indices are zero-based, so index 3 is the fourth tab and index 4 the fifth, after
        // the three kinds the class comment names.
        assertEquals("excel", tabs.getTabAt(3).getText().toString());
        assertEquals("ppt", tabs.getTabAt(4).getText().toString());
    }
}
