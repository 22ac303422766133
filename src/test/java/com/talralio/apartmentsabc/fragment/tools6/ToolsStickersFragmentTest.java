package com.talralio.apartmentsabc.fragment.tools6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PreferenceStore;

/** The label printer's page of the tools tab, shown when the chosen machine is the label printer (type 1). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsStickersFragmentTest {
    /** The page's add-label button opens the label editor. */
    @Test
    public void labelShortcutOpensTheLabelEditor() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 1); // as the device choice stores it
        PreferenceStore.putBoolean(app, "ILEADTEK_COMMON_MODEL", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart start = new AppStart();
        start.launch();
        for (int i = 0; i < 25 && start.top().findViewById(R.id.lv_add_label) == null; i++) {
            start.step("wait 200"); // the tab's function pager adds the page after the home screen starts
        }
        start.top().findViewById(R.id.lv_add_label).performClick(); // tapped even while the button is still empty
        start.step("wait 500");
        assertEquals(LabelActivity.class, start.top().getClass());
    }
}
