/*
 * Starts ARGalleryActivity directly with the extras the album screen passes: a fragment_tab index
 * and a serializable list of ARAlbumInfo. The first test checks that the counter reads 2/2 for
 * index 1 and that the picture at that index is requested from LocalServer. The second points its
 * one picture at apiUrls.device, where nothing answers, taps insert sticker, and waits for the
 * activity's loadDialog to close.
 */
package com.talralio.apartmentsabc.ar;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ar.ARAlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AR album: a tapped picture opens the gallery on that page, which fetches the picture to show it. */
@RunWith(RobolectricTestRunner.class)
public class ARGalleryActivityTest {
    @Test
    public void galleryOpensOnTheTappedPictureAndFetchesIt() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        List<ARAlbumInfo> albums = new ArrayList<>();
        // Both URLs use the apiUrls.local base, so the gallery's image fetch lands on the
        // LocalServer and is recorded.
        for (String name : new String[]{"one", "two"}) {
            ARAlbumInfo info = new ARAlbumInfo();
            info.setImage_uri(System.getProperty("apiUrls.local") + "/ar/" + name + ".png");
            albums.add(info);
        }
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, ARGalleryActivity.class) // as ARAlbumActivty.onImgClick starts it
                    .putExtra("fragment_tab", 1).putExtra("ar_imgs", (Serializable) albums);
            ARGalleryActivity gallery = Robolectric.buildActivity(ARGalleryActivity.class, intent).setup().get();
            // Index 1 shows as page 2 of 2: the counter is one-based while fragment_tab is
            // zero-based.
            assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tv_number)).getText().toString());
            // The test waits until any request is logged before awaiting the one for two.png.
            waitFor(() -> !server.requests.isEmpty());
            // The awaited text includes the method and the second file's path, so this proves a
            // GET for the tapped picture and not for the first one.
            assertNotNull(server.await("GET /ar/two.png"));
        }
    }

    @Test
    public void insertingAPictureThatFailsToLoadEndsTheLoading() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        ARAlbumInfo info = new ARAlbumInfo();
        info.setImage_uri(System.getProperty("apiUrls.device") + "/ar/broken.png"); // no server there: the fetch fails
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, ARGalleryActivity.class)
                    .putExtra("fragment_tab", 0).putExtra("ar_imgs", (Serializable) Collections.singletonList(info));
            ARGalleryActivity gallery = Robolectric.buildActivity(ARGalleryActivity.class, intent).setup().get();
            gallery.findViewById(R.id.ll_insert_sticker).performClick();
            // loadDialog is private, so its instance is read by reflection. It must already be
            // showing right after the click.
            Dialog loading = ReflectionHelpers.getField(gallery, "loadDialog");
            assertTrue(loading.isShowing());
            // The dialog must close by itself once the fetch fails. Nothing in the test dismisses
            // it.
            waitFor(() -> !loading.isShowing(), 5000, 100);
        }
    }
}
