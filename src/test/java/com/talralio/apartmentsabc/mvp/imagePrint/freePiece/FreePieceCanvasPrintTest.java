package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static org.junit.Assert.assertEquals;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The free canvas (a draft box item, FreePieceImagePrintActivity) prints on a printer connected over Bluetooth. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreePieceCanvasPrintTest {
    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** Job 44: a canvas with a text goes to its print preview instead of the "A4 printers only" popup. */
    @Test
    public void canvasPrintOnABluetoothPrinterOpensThePrintPreview() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppStart start = new AppStart();
            start.launch();
            for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap iv_close", "device printer PPG_P21_A1B2",
                    "wait 3000", "route integralCenter {}", "wait 1000", "route switchDevice {\"scene\":0}", "wait 3000",
                    "tap id_7f0a19f7", "wait 4000", "back", "wait 1000", "back", "wait 1000",
                    "route a4DraftBoxItemClick {\"data\":\"\",\"labelName\":\"画布\",\"labelPaperType\":1,\"x\":50,\"y\":30}",
                    "wait 3000", "tap ll_menu_item_4", "wait 1000", "type et_input_content 画布 TEXT", "tap tv_input_confirm",
                    "wait 1000", "tap ll_menu_print", "wait 5000"}) {
                start.step(step);
            }
            assertEquals(A4PrintCertificatePreviewActivity.class, start.top().getClass());
        }
    }
}
