/*
 * Single required callback delivering a MachineImageBean; overrides must match the capitalised
 * method name exactly.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.MachineImageBean;

public interface OnGetMachineImageListener {
    void OnGetMachineImage(MachineImageBean machineImageBeam);
}
