package com.talralio.widget.listener;

/**
 * Tab strip selection: a newly selected tab, or a tap on the tab already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
