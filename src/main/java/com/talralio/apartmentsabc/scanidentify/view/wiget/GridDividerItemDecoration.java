package com.talralio.apartmentsabc.scanidentify.view.wiget;

public class GridDividerItemDecoration {

    private int endFromSize;

    public void setEndFromSize(int p0) {
        this.endFromSize = p0;
    }

    public GridDividerItemDecoration(int p0, boolean p1) {
    }
}
