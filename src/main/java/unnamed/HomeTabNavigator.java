package unnamed;

import android.app.Activity;

/** Returns to the home screen (the tab was chosen through EVENT_CHANGE_TAB). */
public class HomeTabNavigator {
    public static void switchTab(Activity from) {
        ActivityStack.getInstance().openHome(from);
    }
}
