package unnamed;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Short haptic tick played when an adjustment slider is reset to neutral.
 */
public final class ResetFeedback {

    private ResetFeedback() {
    }

    public static void perform(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
