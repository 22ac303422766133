/*
 * Simulates another app's ACTION_VIEW of a text/plain content URI, checks that the manifest routes
 * it to TextImportActivity, and checks that the started screen shows its print button.
 */
package com.talralio.apartmentsabc.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app opens a text file with this app: the text import screen takes it and offers printing. */
@RunWith(RobolectricTestRunner.class)
public class TextImportActivityTest {
    @Test
    public void openWithTextFileReachesTextImport() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Only READ_MEDIA_IMAGES is granted; the screen is expected to come up and show the button
        // with just this one permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES); // the user allows
        // The content URI points at no real provider; the assertions only touch intent matching
        // and the print button's visibility.
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files/notes.txt"), "text/plain")
                .setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        // The message is shown when resolution gives null, meaning no activity of the app matched
        // the action, data and type.
        assertNotNull("no activity of the app takes a text file", target);
        assertEquals(TextImportActivity.class.getName(), target.activityInfo.name);
        TextImportActivity activity = Robolectric.buildActivity(TextImportActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_printer).getVisibility());
    }
}
