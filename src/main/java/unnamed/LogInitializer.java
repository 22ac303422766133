package unnamed;

import android.content.Context;

/** Called once the app may log: lets Logger2 forward to its adapters from now on. */
public class LogInitializer {
    public static void init(Context context) {
        Logger2.setEnabled(true);
    }
}
