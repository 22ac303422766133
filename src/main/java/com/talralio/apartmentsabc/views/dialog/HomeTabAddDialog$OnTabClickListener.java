/*
 * Callback with four argument-less hooks, one for each tab or add action.
 */
package com.talralio.apartmentsabc.views.dialog;

public interface HomeTabAddDialog$OnTabClickListener {
	void onTabAdd();

	void onTab3Click();

	void onTab4Click();

	void onMsgAdd();
}
