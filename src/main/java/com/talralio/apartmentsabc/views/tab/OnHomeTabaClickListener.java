/*
 * Receives the tab bar view and the position chosen in setTabClick.
 */
package com.talralio.apartmentsabc.views.tab;

import android.view.View;

public interface OnHomeTabaClickListener {

    void onHomeTabClick(View view, int position);

}
