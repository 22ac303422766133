/*
 * Delivers hot keys as a plain list of strings.
 */
package com.talralio.common.listener.wiki;

import java.util.List;

public interface OnGetHotKeyListener {

    void onGetHotKey(List<String> key);

}
