/*
 * Gives windows one shared status bar look through a single instance: the bar becomes transparent,
 * its icons dark, and the window's content is laid out to reach under it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Transparent status bar with dark icons, drawn over by the window's content. */
public class StatusBarHelper {
    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void applyToWindow(Context context, Window window) {
        if (window == null) return;
        // The translucent flag is cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added because
        // setStatusBarColor has no effect without both.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the bar, LAYOUT_STABLE keeps the insets fixed,
        // and LIGHT_STATUS_BAR switches the icons to dark for a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
