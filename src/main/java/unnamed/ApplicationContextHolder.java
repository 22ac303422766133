package unnamed;

import android.content.Context;

/** Holder of the application Context; com.core.ApplicationProperty binds to its "application" property. */
public class ApplicationContextHolder {
    private Context application;

    public Context getApplication() {
        return application;
    }

    public void setApplication(Context application) {
        this.application = application;
    }
}
