/*
 * Callback that passes a chosen search text on to whoever handles the search.
 */
package com.talralio.apartmentsabc.v2.materical.listener;

public interface OnMateSearchClickListener {

    void onMateSearchClick(String content);
}
