// Stand-in for LitePal's LitePalApplication: an Application that hands itself to LitePal as the
// context its database is opened with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    public LitePalApplication() {
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return LitePal.getContext();
    }
}
