package com.baidu.netdisk.external.operation;

import androidx.annotation.Keep;

/**
 * What a file operation does when the target name exists (the server's ondup parameter).
 */
@Keep
public enum DuplicateType {
    FAIL("fail"),
    NEW_COPY("newcopy"),
    OVERWRITE("overwrite"),
    SKIP("skip");

    private final String value;

    DuplicateType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
