/*
 * Callback with empty default methods for a Bill list and a ModuleResourceBean list, so either may
 * be overridden alone.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.Bill;
import com.talralio.common.bean.system.ModuleResourceBean;

import java.util.List;

public interface OnGetBillsListener {
    default void onGetBills(List<Bill> bills) {
    }

    default void onGetModuleResources(List<ModuleResourceBean> bills) {
    }
}
