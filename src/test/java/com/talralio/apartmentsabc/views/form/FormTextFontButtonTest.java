/*
 * Checks that a failed font download can be retried. The first download runs with no LocalServer
 * open and is given a second to fail. A server is then opened that answers the font's path with
 * three bytes, the same Ttf is downloaded again, and a request for "yuan.ttf" must reach the
 * server.
 */
package com.talralio.apartmentsabc.views.form;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.common.bean.system.Ttf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormTextFontButtonTest {
    /** A font whose download failed (the server was down) is downloaded when it is tapped again. */
    @Test
    public void fontIsDownloadedAgainAfterAFailedDownload() throws Exception {
        FormTextFontButton button = new FormTextFontButton(Robolectric.buildActivity(Activity.class).setup().get());
        Ttf ttf = new Ttf();
        ttf.setId(71);
        ttf.setFile_ttf("yuan.ttf");
        button.download(ttf, null); // no server is up yet
        settle(1000);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/upload/yuan.ttf", new byte[]{1, 2, 3});
            button.download(ttf, null);
            settle(500);
            assertNotNull(server.await("yuan.ttf"));
        }
    }
}
