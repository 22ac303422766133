/*
 * Single required callback delivering a list of TTFInfo; usable as a lambda.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.TTFInfo;

import java.util.List;

public interface OnFontListListener {
    void onFontList(List<TTFInfo> list);
}
