package com.talralio.apartmentsabc.views.main.fragment.C1.CustomView;

public class AppBarLayoutBehavior {

    private int topAndBottomOffset;

    public void setTopAndBottomOffset(int p0) {
        this.topAndBottomOffset = p0;
    }
}
