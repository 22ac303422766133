package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Display cut-out (notch) of the screen the activity shows on. */
public class NotchUtils {
    private static DisplayCutout cutout(Context context) {
        if (!(context instanceof Activity)) return null;
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Context context) {
        return cutout(context) != null;
    }

    /** Height of the top cut-out in pixels, 0 without one. */
    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = cutout(context);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
