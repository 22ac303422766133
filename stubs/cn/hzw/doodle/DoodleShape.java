// Stand-in for Doodle's DoodleShape (cn.hzw.doodle, 1993hzw/Doodle): the shapes a pen draws.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE, ARROW, LINE, FILL_CIRCLE, HOLLOW_CIRCLE, FILL_RECT, HOLLOW_RECT
}
