// Stand-in for Doodle's IDoodleSelectableItem (cn.hzw.doodle.core, 1993hzw/Doodle): an item that can be selected.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
    void setSelected(boolean selected);

    boolean isSelected();

    boolean contains(float x, float y);
}
