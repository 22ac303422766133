package com.talralio.apartmentsabc.fragment.tools6;

import static org.junit.Assert.assertEquals;

import com.idlefish.flutterboost.FlutterBoost;
import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import unnamed.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Tools tab's A4 page (ToolsA4Fragment under ToolsFragment7). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsA4FragmentTest {
    /** The A4 printer picked on the strip, its page's 文件打印 tile opens document print, 打印历史 the history. */
    @Test
    public void filePrintAndHistoryTilesOpenTheirPages() {
        AppStart start = new AppStart();
        start.launch();
        for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap iv_close", // the first-run guides and picker
                "tap 错题机", "wait 500", "tap A4打印机", // the strip's cards drop a tap within 0.5 s of the last (ClickUtils)
                "grant READ_MEDIA_IMAGES READ_MEDIA_VIDEO READ_EXTERNAL_STORAGE", "tap 文件打印"}) {
            start.step(step);
        }
        assertEquals(FilePrintActivity.class, start.top().getClass());
        start.step("back");
        start.step("tap 打印历史");
        assertEquals("printHistory", FlutterBoost.instance().getTopContainer().getUrl());
    }

    /** Logged out, with a stored guardian status that does not decode: the A4 page is still built. */
    @Test
    public void unreadableGuardianStatusStillBuildsTheA4Page() {
        AppStart start = new AppStart();
        start.launch();
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "KEY_NAME_GUARDIAN", "x");
        for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap iv_close", "tap 错题机", "wait 500", "tap A4打印机",
                "grant READ_MEDIA_IMAGES READ_MEDIA_VIDEO READ_EXTERNAL_STORAGE", "tap 文件打印"}) {
            start.step(step);
        }
        assertEquals(FilePrintActivity.class, start.top().getClass());
    }
}
