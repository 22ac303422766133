/*
 * Callback whose single method onActivitySkip receives one ActivityInfo object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.ActivityInfo;

public interface OnActivitySkinListener {
    void onActivitySkip(ActivityInfo info);
}
