package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handler on the main thread, base of the printer SDK's status handlers. */
public abstract class BaseHandler extends Handler {
    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
