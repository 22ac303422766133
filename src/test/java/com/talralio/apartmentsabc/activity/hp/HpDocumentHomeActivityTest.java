package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The HP / cloud-box document home and the imports it starts. */
@RunWith(RobolectricTestRunner.class)
public class HpDocumentHomeActivityTest {
    private HpDocumentHomeActivity start() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        HpDocumentHomeActivity activity = Robolectric.buildActivity(HpDocumentHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Job 59: document home — "local document" opens the system picker for Office, PDF and text files. */
    @Test
    public void localDocumentOpensThePickerForOfficeAndPdf() {
        HpDocumentHomeActivity activity = start();
        activity.findViewById(R.id.rl_document_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
    }

    /** Job 60: cloud-drive import — the Baidu netdisk tile without a saved authorisation opens the sign-in page for Baidu. */
    @Test
    public void baiduTileWithoutAuthorisationOpensItsSignInPage() {
        HpDocumentHomeActivity activity = start();
        RecyclerView apps = activity.findViewById(R.id.rv_devices_type);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        ArrayList<View> found = new ArrayList<>();
        apps.findViewsWithText(found, "百度网盘", View.FIND_VIEWS_WITH_TEXT);
        View tile = found.get(0);
        while (tile.getParent() != apps) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HpAuthWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10005, next.getIntExtra("type", 0));
    }
}
