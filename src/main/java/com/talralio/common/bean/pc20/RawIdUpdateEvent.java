/*
 * Immutable carrier of one int id, set only through the constructor.
 */
package com.talralio.common.bean.pc20;

public class RawIdUpdateEvent {
    private int  rawId;

    public RawIdUpdateEvent(int rawId) {
        this.rawId = rawId;
    }

    public int getRawId() {
        return rawId;
    }
}
