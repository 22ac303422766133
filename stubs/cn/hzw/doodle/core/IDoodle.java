// Stand-in for Doodle's IDoodle (cn.hzw.doodle.core, 1993hzw/Doodle): the doodle canvas as its items see it.
package cn.hzw.doodle.core;

public interface IDoodle {
    /** Size of one drawing unit in pixels. */
    float getUnitSize();

    /** Current zoom of the doodle. */
    float getDoodleScale();
}
