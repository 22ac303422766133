/*
 * Builds AdvertiseDialog on a bare Activity from an AdvertiseInfo parsed from JSON, with type 3
 * and three links, then taps its banner view. The started intent is read from the application's
 * shadow and must be a plain ACTION_VIEW on uri with no package set.
 */
package com.talralio.apartmentsabc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.dialog.AdvertiseDialog;
import com.talralio.common.bean.AdvertiseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsonUtils;

/** A Taobao banner opens its product link; without the Taobao app it opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class AlibcTaokeUtilsTest {
    @Test
    public void taobaoBannerOpensTheLinkInTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertiseInfo info = JsonUtils.fromJson("{\"id\":4,\"type\":3,\"uri\":\"https://shop.example/item/1\","
                + "\"taobao2_uri\":\"https://taobao.example/1\",\"jd_uri\":\"https://jd.example/1\"}", AdvertiseInfo.class);
        AdvertiseDialog dialog = new AdvertiseDialog(activity);
        // A 10 by 10 bitmap is enough for loadAdvertise; its content is not checked.
        dialog.loadAdvertise(info, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        dialog.show();
        dialog.findViewById(R.id.dbv_advertise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start is looked for on the application, which is where this test expects the launch
        // to be recorded.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Of the three links only uri is expected here, not taobao2_uri or jd_uri.
        assertEquals("https://shop.example/item/1", next.getDataString());
        assertNull(next.getPackage()); // no Taobao app here
    }
}
