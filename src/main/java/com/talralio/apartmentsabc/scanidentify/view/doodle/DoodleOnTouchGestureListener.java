package com.talralio.apartmentsabc.scanidentify.view.doodle;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleSelectableItem;

public abstract class DoodleOnTouchGestureListener {
    public interface ISelectionListener {
    }

    public void onSelectedItem(IDoodle p0, IDoodleSelectableItem p1, boolean p2) {
    }

    public void onCreateSelectableItem(IDoodle p0, float p1, float p2) {
    }

    private Object selectedItem;

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object p0) {
        this.selectedItem = p0;
    }

    public void resetEditState() {
    }

    public DoodleOnTouchGestureListener(DoodleView p0, ISelectionListener p1) {
    }

    private Object itemScaleEnabled;

    public void setItemScaleEnabled(Object p0) {
        this.itemScaleEnabled = p0;
    }
}
