/*
 * Callback with one method that receives a plain list of strings.
 */
package com.talralio.common.listener.system;

import java.util.List;

public interface OnGetHomeFuncsListener {
    void onGetHomeFuncs(List<String> data);
}
