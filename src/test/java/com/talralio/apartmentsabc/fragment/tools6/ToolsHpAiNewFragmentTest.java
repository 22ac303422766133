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

/** The Tools tab's AI paper page (ToolsHpAiNewFragment under ToolsFragment7). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsHpAiNewFragmentTest {
    /** A reload that fails after the page has loaded keeps the list on screen, and a tap on its tiles still works. */
    @Test
    public void tileTapAfterFailedReloadDoesNotCrash() {
        AppStart start = new AppStart();
        start.launch();
        ToolsHpAiNewFragment page = find(((FragmentActivity) start.top()).getSupportFragmentManager());
        HpAiEntity loaded = new HpAiEntity();
        loaded.setGrade_id(3);
        page.onGetHpPaperIndexNewCallback(loaded, "");
        page.onGetHpPaperIndexNewCallback(null, "网络异常"); // the reload fails
        page.onSynTrainItemClick(new SynTrainBean(), 0); // a tile of the list still shown; threw NullPointerException
        start.step("wait 500");
    }

    private static ToolsHpAiNewFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ToolsHpAiNewFragment found = f instanceof ToolsHpAiNewFragment ? (ToolsHpAiNewFragment) f : find(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
