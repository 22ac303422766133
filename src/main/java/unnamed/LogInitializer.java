package unnamed;

import android.content.Context;

/** Called once the app may log: lets Logger2 forward to its adapters from now on, the file log into its directory. */
public class LogInitializer {
    public static void init(Context context) {
        LogManager.init(context);
        Logger2.setEnabled(true);
    }
}
