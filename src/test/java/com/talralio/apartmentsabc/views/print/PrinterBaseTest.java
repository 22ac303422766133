package com.talralio.apartmentsabc.views.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.DeviceType;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.PreferenceStore;

/** The printer rules by model name (page width, head type, A4 list, device families) and the print job state. */
@RunWith(RobolectricTestRunner.class)
public class PrinterBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PrintManager2 printer;

    @Before
    public void setUp() {
        printer = PrintManager2.getInstance();
        printer.setContext(context);
    }

    private void connect(String name, String version) {
        DevInfo info = new DevInfo();
        info.setAddress("AA:01");
        info.setName(name);
        info.setVersion(version);
        printer.setDevInfo(info);
    }

    /** The A9s Max has three paper widths; choice 2 is the widest. */
    @Test
    public void a9sMaxWidthFollowsThePaperChoice() {
        connect("WelveVio_A9sMax", "");
        printer.configurePrintSize(2);
        assertEquals(25, printer.devType);
        assertEquals(1236.0F, printer.printW, 0);
    }

    /** The A9 on its 3-inch roll is the A9 200 (code 7), a code the A3 300 does not share. */
    @Test
    public void a9At200DpiHasACodeOfItsOwn() {
        connect("WelveVio_A9", "");
        printer.configurePrintSize(1);
        assertEquals(DeviceType.DEV_A9_200, printer.devType);
        assertNotEquals(DeviceType.DEV_A3_300, printer.devType);
    }

    /** An A4 printer prints a full page width unless the app is in wrong-question (A4-2) mode. */
    @Test
    public void a4PrinterGetsFullPageWidth() {
        connect("PPG_A4O_UHD_12", "");
        printer.configurePrintSize(0);
        assertEquals(36, printer.devType);
        assertEquals(2454.4F, printer.printW, 0);
    }

    /** In wrong-question mode the same A4 printer prints on the narrow roll chosen. */
    @Test
    public void a4PrinterInWrongQuestionModeUsesTheRollWidth() {
        PreferenceStore.putBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
        connect("PPG_A4O_UHD_12", "");
        printer.configurePrintSize(0);
        assertEquals(24, printer.devType);
        assertEquals(566.4F, printer.printW, 0);
    }

    /** A CMB589172 unit whose version says SD has the narrow 384-dot head. */
    @Test
    public void cmbUnitWithSdVersionHasTheNarrowHead() {
        connect("CMB589172-77", "V2_SD");
        printer.configurePrintSize(1);
        assertEquals(0, printer.devType);
        assertEquals(384.0F, printer.printW, 0);
        assertEquals(64, printer.spaceW);
    }

    /** Paper type 1 goes to the printer as 3 on the models that take it (a P80) and as 0 on others. */
    @Test
    public void paperTypeOneIsSentAsThreeOnlyToModelsThatTakeIt() {
        List<Integer> sent = new ArrayList<>();
        PrintCallback old = printer.callback;
        printer.callback = new PrintCallback(context, null) {
            @Override
            public void sendPaperType(int type) {
                sent.add(type);
            }
        };
        try {
            connect("PPG_P80_1", "");
            printer.choosePaperType(1);
            connect("WelveVio_Q9s", "");
            printer.choosePaperType(1);
        } finally {
            printer.callback = old;
        }
        assertEquals(List.of(3, 0), sent);
    }

    /** An A9s Max named with the upper-case MAX has the same 12-dot head as the Max names. */
    @Test
    public void a9sMaxUpperCaseNameHasTheHdHead() {
        connect("PPG_A9sMAX_UHD_7", "");
        assertEquals(12, printer.getDotsPerMm());
    }

    /** The A4 model list: some names must match whole, others by prefix. */
    @Test
    public void a4ModelListMatchesWholeNamesAndPrefixes() {
        assertTrue(printer.isKnownModel("WelveVio_A40"));
        assertFalse(printer.isKnownModel("WelveVio_A40X"));
        assertTrue(printer.isKnownModel("PPG_A4O_HD_3"));
        assertFalse(printer.isKnownModel(""));
    }

    private static DevInfo named(String name) {
        DevInfo info = new DevInfo();
        info.setName(name);
        return info;
    }

    /** A scanned device's family comes from the name rules; a connected A4 printer takes PDFs, a label printer not; a PC20 is checked. */
    @Test
    public void familiesFollowTheNameRules() {
        assertTrue(printer.isLabelMachine(named("WelveVio_L1Pro")));
        assertTrue(printer.isPhotoPrinter(named("PPG_PC20Ultra_7")));
        assertTrue(printer.isAiPrinter(named("PPG_P23456_2")));
        assertTrue(printer.isWrongQuestionMachine(named("PPG_A4O_HD_3")));
        assertTrue(printer.isFingerprintCup(named("CUP-D1-0042")));
        assertFalse(printer.isFingerprintCup(named("PPG_PC20_D1")));
        assertFalse(printer.isLabelMachine(named("PPG_PC20Ultra_7")));
        // The photo printer's search dialog takes the PC20 names only.
        assertTrue(printer.isSupportedName("PPG_PC20_A1B2"));
        assertFalse(printer.isSupportedName("PPG_P21_A1B2"));
        // A scanned device is routed by family: J36 label, J1 AI, C50 cup, I200 A4.
        assertTrue(printer.isJ36(named("WelveVio_L1Pro")));
        assertTrue(printer.isJ1(named("PPG_P23456_2")));
        assertTrue(printer.isC50(named("CUP-D1-0042")));
        assertTrue(printer.isI200(named("PPG_A4O_HD_3")));
        assertFalse(printer.isI200(named("WelveVio_L1Pro")));
        // The device screen's scan with a fixed machine type: 1 label, 3 the A4 list, others type 0.
        assertTrue(printer.isTypeOneDevice(named("WelveVio_L1_A1B2")));
        assertTrue(printer.isCompatibleDevice(named("PPG_A4O_HD_3")));
        assertTrue(printer.isDefaultTypeDevice(named("PPG_P21_A1B2")));
        assertFalse(printer.isDefaultTypeDevice(named("PPG_PC20_A1B2")));
        assertFalse(printer.isWrongQuestionDevice(named("PPG_P21_A1B2")));
        assertTrue(printer.isPlainDevice(named("PPG_P21_A1B2")));
        connect("PPG_A4O_HD_3", "");
        assertTrue(printer.isPdfSupported());
        connect("WelveVio_L1Pro", "");
        assertFalse(printer.isPdfSupported());
        assertFalse(printer.isPaperSupported());
        // A connected PC20 needs the server's device check until it has passed it; other printers never do.
        assertFalse(printer.isVerifyRequired());
        connect("PPG_PC20_A1B2", "");
        assertTrue(printer.isVerifyRequired());
        printer.getDevInfo().setAuthentication(true);
        assertFalse(printer.isVerifyRequired());
    }

    /** The A4 paper choices by model: paged paper on P90, no roll paper on P91 either, two-sided paper on the A40 series. */
    @Test
    public void a4PaperChoicesFollowTheModel() {
        connect("PPG_P90_1", "");
        assertTrue(printer.isPagedPaperModel());
        assertTrue(printer.isNoRollPaperModel());
        connect("PPG_P91s+_1", "");
        assertFalse(printer.isPagedPaperModel());
        assertTrue(printer.isNoRollPaperModel());
        connect("PPG_A40+_1", "");
        assertTrue(printer.supportsTwoSided());
        assertFalse(printer.isNoRollPaperModel());
        connect("PPG_PC20_1", "");
        assertFalse(printer.supportsTwoSided());
    }

    /** A cancel during a P10 multi-copy print stops the copies left, and the next job starts uncancelled. */
    @Test
    public void cancelStopsTheRemainingCopies() {
        connect("PPG_P10_1", "");
        Bitmap page = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        List<Bitmap> printed = new ArrayList<>();
        PrintCallback job = new PrintCallback(context, null) {
            @Override
            public void printImageWithMode(Bitmap bitmap, int mode, boolean compressed) {
                printed.add(bitmap);
                PrintManager2.getInstance().setPrintCancelled(true);
            }
        };
        job.printCopies(3, 10, 0, page, page, 0);
        assertEquals(1, printed.size());
        assertFalse(printer.isPrintCancelled());
    }

    /** Labels queued behind the one printing are pending jobs until the print screen's cancel, which leaves no copy to repeat. */
    @Test
    public void queuedLabelsArePendingUntilCleared() {
        Bitmap label = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().addActivity(screen);
        PrintCallback old = printer.callback;
        printer.callback = new PrintCallback(context, null);
        try {
            printer.callback.printLabels(1, 10, List.of(label, label));
            assertTrue(printer.hasPendingJobs());
            printer.callback.copyCount = 3;
            printer.cancelPrint();
            assertFalse(printer.hasPendingJobs());
            assertEquals(0, printer.callback.copyCount);
        } finally {
            printer.callback = old;
            ActivityStack.getInstance().remove(screen);
        }
    }

    /** A status query asked four seconds after an answered one gets the printer's answer, not the first query's timeout. */
    @Test
    public void secondStatusQueryGetsThePrintersAnswer() {
        connect("WelveVio_Q9s", "");
        PrintCallback old = printer.callback;
        printer.initSdk();
        PrintCallback job = printer.callback;
        List<Boolean> printing = new ArrayList<>();
        try {
            job.getPrinterStatus(new OnPrintStatusListener() {
            });
            job.onReceive(new byte[]{0}); // idle
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            job.getPrinterStatus(new OnPrintStatusListener() {
                @Override
                public void onPrintStatus(boolean isPrinting) {
                    printing.add(isPrinting);
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            job.onReceive(new byte[]{1}); // printing
        } finally {
            printer.callback = old;
        }
        assertEquals(List.of(true), printing);
    }
}
