/*
 * Reports a HarmonyOS check as an isHarmonyOs flag and a message string.
 */
package com.talralio.common.listener.user;

public interface OnHarmonyOsCheckListener {

    void onCheckResult(boolean isHarmonyOs, String msg);

}
