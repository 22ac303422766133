/*
 * Callback with one method that receives a list of MachineBean entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.MachineBean;

import java.util.List;

public interface OnGetMachineListener {
    void onGetMachine(List<MachineBean> machine);
}
