package unnamed;

import android.content.Context;

/**
 * Starts the third-party SDKs that need the user's consent first. None of those services is
 * available here, so this only records that start-up was asked for.
 */
public class SdkInitHelper {
    private static boolean initialized;

    public static void init(Context context) {
        if (initialized) return;
        initialized = true;
        Logger2.info("third-party SDK start-up (no services available here)");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
