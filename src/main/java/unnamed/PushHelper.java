package unnamed;

import android.content.Context;

/** Push notification start-up. No push service is available here, so nothing registers. */
public class PushHelper {
    public static void init(Context context) {
        Logger2.info("push service not available");
    }
}
