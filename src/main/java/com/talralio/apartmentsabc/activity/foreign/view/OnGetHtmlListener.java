/*
 * Single-method callback that delivers an HTML string to its implementer.
 */
package com.talralio.apartmentsabc.activity.foreign.view;

public interface OnGetHtmlListener {
    void onGetHtml(String html);
}
