package com.baidu.netdisk.external.operation;

import androidx.annotation.Keep;

/**
 * The file-manager operation; the value is what the server's opera parameter takes.
 */
@Keep
public enum OperationType {
    COPY("copy"),
    MOVE("move"),
    RENAME("rename"),
    DELETE("delete");

    private final String value;

    OperationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
