package com.talralio.apartmentsabc.activity.common.activity;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CommonPrintPreviewActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** The common preview opened for a learning-box file (editModel 9) shows the image panel for a png, not the PDF or web panels. */
    @Test
    public void learnBoxPngShowsTheImagePanel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BoxLearnWebEntity entity = new BoxLearnWebEntity();
        entity.setName("page");
        entity.setType(".png");
        entity.setUrl(System.getProperty("apiUrls.local") + "/page.png");
        Intent intent = new Intent(app, CommonPrintPreviewActivity.class).putExtra("editModel", 9)
                .putExtra("EDIT_TITLE", "Learning").putExtra("EDIT_BOX_FILE", entity); // as launch(context, 9, entity, title)
        ActivityController<CommonPrintPreviewActivity> screen = Robolectric.buildActivity(CommonPrintPreviewActivity.class, intent).setup();
        CommonPrintPreviewActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fv_image_print_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fv_pdf_print_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_web_print_content).getVisibility());
        screen.pause().stop().destroy(); // the screen leaves the event bus
    }

    /** A PDF template (editModel 4003) exported before its copy is cached is downloaded from the template's own address. */
    @Test
    public void templatePdfExportDownloadsTheTemplate() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        try (LocalServer server = new LocalServer()) {
            TemplateProbeEntity template = new TemplateProbeEntity();
            template.setImage_uri(System.getProperty("apiUrls.local") + "/tpl.pdf");
            Intent intent = new Intent(app, CommonPrintPreviewActivity.class).putExtra("editModel", 4003)
                    .putExtra("EDIT_BEAN", template); // as launch(context, 4003, template)
            ActivityController<CommonPrintPreviewActivity> screen = Robolectric.buildActivity(CommonPrintPreviewActivity.class, intent).setup();
            assertNotNull(server.await("GET /tpl.pdf")); // the preview reads it; "{}" is no PDF, so nothing is cached
            settle(500);
            server.requests.clear();
            CommonPrintPreviewActivity activity = screen.get();
            activity.findViewById(R.id.tv_export).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
            assertNotNull(server.await("GET /tpl.pdf"));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction()); // the PDF goes to the share sheet
            screen.pause().stop().destroy(); // the screen leaves the event bus
        }
    }

    /**
     * A material's preview (editModel 10001) lists the pictures of its wc_id (chat/image); 打印 fetches the one shown,
     * and the print screen prints it in its default picture mode with ink, though it is lighter than mid grey (a pink material).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void materialPreviewPrintsThePictureOfTheMaterial() throws Exception {
        File jobs = dir.newFolder("jobs");
        printerOn("printer PPG_P21_A1B2", jobs);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        BufferedImage pink = new BufferedImage(384, 384, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 384; x++) {
            for (int y = 0; y < 384; y++) {
                pink.setRGB(x, y, 0xf48fb1); // luminance 177
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(pink, "png", png);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/image", "{\"status\":1,\"data\":[{\"id\":3011,\"wc_id\":301,\"image_uri\":\"images/m.png\",\"target_user_id\":\"9001\"}]}");
            server.answer("/public/upload/images/m.png", png.toByteArray());
            Intent intent = new Intent(app, CommonPrintPreviewActivity.class).putExtra("editModel", 10001).putExtra("wc_id", 301);
            ActivityController<CommonPrintPreviewActivity> screen = Robolectric.buildActivity(CommonPrintPreviewActivity.class, intent).setup();
            CommonPrintPreviewActivity activity = screen.get();
            assertNotNull(server.await("/chat/image?wc_id=301"));
            waitFor(() -> CommonPrintPreviewActivity.getMaterialImageList(activity) != null);
            activity.findViewById(R.id.tv_print).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
            assertNotNull(server.await("GET /public/upload/images/m.png"));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            ActivityController<PrintActivity> print =
                    Robolectric.buildActivity(PrintActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible();
            settle(2000);
            print.get().findViewById(R.id.iv_print).performClick(); // the default mode: picture
            waitFor(() -> jobs.listFiles().length > 0, 5000, 100);
            print.pause().stop().destroy(); // both screens leave the event bus
            screen.pause().stop().destroy();
        }
        assertEquals(1, jobs.listFiles().length);
        assertTrue("a white page", ink(ImageIO.read(jobs.listFiles()[0])) > 0);
    }
}
