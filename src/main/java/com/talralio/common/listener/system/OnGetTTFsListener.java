/*
 * Callback with one method that receives a list of Ttf entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.Ttf;

import java.util.List;

public interface OnGetTTFsListener {
    void onGetTTFs(List<Ttf> mTtfList);
}
