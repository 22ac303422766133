/*
 * Read-only holder for one int status, 0 when unset.
 */
package com.talralio.common.bean.box;

public class OnGetBoxPG2StatusEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
