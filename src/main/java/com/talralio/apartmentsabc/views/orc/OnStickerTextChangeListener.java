/*
 * Single-method callback that hands a String of content to its implementer.
 */
package com.talralio.apartmentsabc.views.orc;

public interface OnStickerTextChangeListener {

    void onStickerTextChange(String content);
}
