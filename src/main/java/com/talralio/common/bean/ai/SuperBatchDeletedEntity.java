/*
 * Write-only holder for electron, device_id and a list of mistake ids; no field can be read back
 * through this class.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class SuperBatchDeletedEntity {

    private int electron;
    private int device_id;
    private List<Integer> mistake_ids;

    public void setElectron(int electron) {
        this.electron = electron;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public void setMistake_ids(List<Integer> mistake_ids) {
        this.mistake_ids = mistake_ids;
    }
}
