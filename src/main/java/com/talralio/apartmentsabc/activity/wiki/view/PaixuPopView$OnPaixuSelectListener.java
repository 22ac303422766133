/*
 * Callback interface that hands its implementer an integer id together with a name through a
 * single method, onPaixuSelect.
 */
package com.talralio.apartmentsabc.activity.wiki.view;

public interface PaixuPopView$OnPaixuSelectListener {
    void onPaixuSelect(int id, String name);
}
