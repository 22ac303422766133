package com.talralio.apartmentsabc.activity.question.view.draw;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public interface IDoodleOnTouchGestureListener {
    public interface ISelectionListener {
    }

    void onSelectedItem(IDoodle p0, IDoodleSelectableItem p1, boolean p2);

    void onCreateSelectableItem(IDoodle p0, float p1, float p2);
}
