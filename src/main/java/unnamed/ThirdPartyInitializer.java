package unnamed;

import android.content.Context;

/** Start-up of third-party services (statistics, sharing, crash reports): none is available here. */
public class ThirdPartyInitializer {
    public static void init(Context context) {
        SdkInitHelper.init(context);
    }
}
