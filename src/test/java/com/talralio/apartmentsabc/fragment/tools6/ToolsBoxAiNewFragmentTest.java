package com.talralio.apartmentsabc.fragment.tools6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.hp.SynTrainBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The Tools tab's AI paper page (ToolsBoxAiNewFragment under ToolsFragment7). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsBoxAiNewFragmentTest {
    /** A reload that fails after the page has loaded keeps the list on screen, and a tap on its tiles still works. */
    @Test
    public void tileTapAfterFailedReloadDoesNotCrash() {
        AppStart start = new AppStart();
        start.launch();
        ToolsBoxAiNewFragment page = find(((FragmentActivity) start.top()).getSupportFragmentManager());
        HpAiEntity loaded = new HpAiEntity();
        loaded.setGrade_id(3);
        page.onGetHpPaperIndexNewCallback(loaded, "");
        page.onGetHpPaperIndexNewCallback(null, "网络异常"); // the reload fails
        page.onSynTrainItemClick(new SynTrainBean(), 0); // a tile of the list still shown; threw NullPointerException
        start.step("wait 500");
    }

    private static ToolsBoxAiNewFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ToolsBoxAiNewFragment found = f instanceof ToolsBoxAiNewFragment ? (ToolsBoxAiNewFragment) f : find(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
