/*
 * Hides the soft keyboard for an activity and redraws a single view. The entry points initialize,
 * init, release and onCallbackComplete do nothing but hide the keyboard, so they can be called in
 * any order or more than once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Run when a lock/verification screen is done with input: hides the soft keyboard. */
public class AppInitializer {
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used so the keyboard can still be
        // hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void initialize(Activity activity) { hideKeyboard(activity); }

    /** Redraws the view after its state changed. */
    public static void refreshView(Context context, View view) {
        // A null view is ignored.
        if (view == null) return;
        // Drawables are refreshed for the new state first, then invalidate() schedules a redraw
        // that shows them.
        view.refreshDrawableState();
        view.invalidate();
    }

    public static void init(Activity activity) { hideKeyboard(activity); }
    public static void release(Activity activity) { hideKeyboard(activity); }
    public static void onCallbackComplete(Activity activity) { hideKeyboard(activity); }
}
