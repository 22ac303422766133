/*
 * Menu and item click callbacks, all with empty default bodies; implementers override only the
 * variant their caller invokes.
 */
package com.talralio.apartmentsabc.interfaces;

public interface OnMenuItemClickListener {

    default void onMenuItemClick(int firstMenuIndex, int secondMenuIndex) {
    }

    default void onItemClick(int position, Object o){}

    default void onItemClick(int position){}
}
