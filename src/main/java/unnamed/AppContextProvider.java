package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.views.MyApplication;

/**
 * The application context for the SDK's helpers (null before the application is created).
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        return MyApplication.getInstance();
    }
}
