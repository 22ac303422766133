package unnamed;

import android.content.Context;

/**
 * The application context as a Firebase component (made by ContextComponentFactory).
 */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
