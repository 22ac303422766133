// Stand-in for Doodle's IDoodleTouchDetector (cn.hzw.doodle.core, 1993hzw/Doodle): handles the doodle's touches.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
