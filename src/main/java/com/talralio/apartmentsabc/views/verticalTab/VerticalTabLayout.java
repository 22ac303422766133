/*
 * A plain class, not a View, declaring a tab-selection listener interface with selected and
 * reselected callbacks and exposing selectedTabPosition, an int that starts at 0.
 */
package com.talralio.apartmentsabc.views.verticalTab;

import com.talralio.apartmentsabc.views.verticalTab.widget.TabView;

public class VerticalTabLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);
        void onTabReselected(TabView tab, int position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    }

    private int selectedTabPosition;

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
    }
}
