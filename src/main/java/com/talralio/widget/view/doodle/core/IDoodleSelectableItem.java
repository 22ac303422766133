package com.talralio.widget.view.doodle.core;

/** An item of the doodle that can be selected. */
public interface IDoodleSelectableItem {

    boolean isSelected();

    void setSelected(boolean selected);
}
