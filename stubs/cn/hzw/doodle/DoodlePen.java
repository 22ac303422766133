// Stand-in for Doodle's DoodlePen (cn.hzw.doodle, 1993hzw/Doodle): the kinds of pen.
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC
}
