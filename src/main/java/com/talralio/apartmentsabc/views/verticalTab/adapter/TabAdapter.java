/*
 * Supplies a tab count and, for each position, the icon, badge, background value and title that a
 * tab shows.
 */
package com.talralio.apartmentsabc.views.verticalTab.adapter;

import com.talralio.apartmentsabc.views.verticalTab.widget.ITabView;

@SuppressWarnings("unused")
public interface TabAdapter {

    int getCount();

    ITabView.Icon getIcon(int position);

    ITabView.Badge getBadge(int position);

    int getBackground(int position);

    ITabView.Title getTitle(int position);

}
