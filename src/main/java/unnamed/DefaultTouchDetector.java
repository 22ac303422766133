package unnamed;

import android.content.Context;


/** The doodle view's touch detector (DoodleTouchDetector) under the name the edit screen uses. */
public class DefaultTouchDetector extends DoodleTouchDetector {
    public DefaultTouchDetector(Context context, IOnTouchGestureListener listener) {
        super(context, listener);
    }
}
