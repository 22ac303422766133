/*
 * Hides the keyboard through AppInitializer and shows it for a given view; the other two methods
 * are aliases of these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the soft keyboard. */
public class KeyboardUtils {
    public static void hideSoftInput(Activity activity) {
        AppInitializer.hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(Activity activity, View view) {
        if (activity == null || view == null) return;
        // The view takes focus first, because the input method shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the system may decline.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity, View view) {
        showSoftInput(activity, view);
    }
}
