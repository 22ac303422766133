/*
 * Checks in two stages that a vendor PDF print action addressed to this app's package resolves
 * through the manifest to ReadboyOfficeReadActivity, and that starting that activity with a
 * zero-length file shows the not-a-PDF tip as a toast.
 */
package com.talralio.apartmentsabc.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Vendor PDF print intent — the partner's PDF action reaches this screen, which refuses an empty file. */
@RunWith(RobolectricTestRunner.class)
public class ReadboyOfficeReadActivityTest {
    @Test
    public void partnerPdfActionOpensTheReaderAndEmptyFileIsRefused() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        File empty = new File(app.getCacheDir(), "empty.pdf");
        // createNewFile makes a zero-byte file, so the path exists but holds no PDF content at
        // all.
        empty.createNewFile();
        // setPackage limits resolution to this app's own manifest, so an activity of another app
        // declaring the same action cannot be the match.
        Intent partner = new Intent("com.readboy.printer.pdf").setPackage(app.getPackageName()).putExtra("pdf_path", empty.getPath());
        ResolveInfo target = app.getPackageManager().resolveActivity(partner, 0);
        assertNotNull(target);
        assertEquals(ReadboyOfficeReadActivity.class.getName(), target.activityInfo.name);

        // The class is set from what resolution found, so the launched activity is the one the
        // manifest maps the action to, not one picked by hand.
        partner.setClassName(app, target.activityInfo.name);
        Robolectric.buildActivity(ReadboyOfficeReadActivity.class, partner).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Compares with the string resource rather than literal text, so the check holds whatever
        // wording the resource has.
        assertEquals(app.getString(R.string.tip_path_not_pdf), ShadowToast.getTextOfLatestToast());
    }
}
