/*
 * Callback for a material item, carrying a reset flag and a starting position.
 */
package com.talralio.apartmentsabc.views.tab;

public interface OnMaterialItemClickListener {
    void onMaterialItemClick(boolean isReset, int fromPosition);
}
