package com.baidu.netdisk.external.operation;

import androidx.annotation.Keep;

/**
 * How the server runs a file operation: synchronously, as it sees fit, or asynchronously.
 */
@Keep
public enum ParallelType {
    SYNC(0),
    ADAPTIVE(1),
    ASYNC(2);

    private final int value;

    ParallelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
