/*
 * Starts activities from any context through one checked path, turns off the transition animation,
 * and asks a content picker for a video.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starting screens from any context, and the video picker. */
public class IntentLauncher {
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) return;
        // A start from a context that is not an Activity has no task to join, so
        // FLAG_ACTIVITY_NEW_TASK is added; without it the start fails.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void launch(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** Closes the screen without a transition animation. */
    public static void applyExitAnimation(Activity activity) {
        if (activity != null) activity.overridePendingTransition(0, 0);
    }

    public static void pickVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // The picked video comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
