package com.talralio.apartmentsabc.views.verticalTab;

import com.talralio.apartmentsabc.views.verticalTab.widget.TabView;

public class VerticalTabLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(TabView p0, int p1);
        void onTabReselected(TabView p0, int p1);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener p0) {
    }

    private int selectedTabPosition;

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener p0) {
    }
}
