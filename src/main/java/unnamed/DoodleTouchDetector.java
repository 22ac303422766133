/*
 * Sets up a TouchGestureDetector for doodle touches: the scale span slop and the minimum scale
 * span are both 1, long press is off, and scrolling after a scale is off.
 */
package unnamed;

import android.content.Context;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.core.IDoodleTouchDetector;

public class DoodleTouchDetector extends TouchGestureDetector implements IDoodleTouchDetector {
    public DoodleTouchDetector(Context context, IOnTouchGestureListener listener) {
        super(context, listener);
        this.setScaleSpanSlop(1);
        this.setScaleMinSpan(1);
        this.setIsLongpressEnabled(false);
        this.setIsScrollAfterScaled(false);
    }
}
