package unnamed;

import android.content.Context;

/** Holder of the application Context; com.core.ApplicationProperty binds to its "application" property. */
public class dzo {
    private Context application;

    public Context getApplication() {
        return application;
    }

    public void setApplication(Context application) {
        this.application = application;
    }
}
