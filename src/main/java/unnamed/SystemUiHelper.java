package unnamed;

import android.app.Activity;

/** Applies the app's status bar style (StatusBarHelper) to a screen. */
public class SystemUiHelper {
    public static void apply(Activity activity) {
        if (activity != null) StatusBarHelper.getInstance().applyToWindow(activity, activity.getWindow());
    }
}
