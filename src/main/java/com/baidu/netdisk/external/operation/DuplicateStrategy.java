package com.baidu.netdisk.external.operation;

import androidx.annotation.Keep;

/**
 * What an upload does when a file of the same name exists.
 */
@Keep
public enum DuplicateStrategy {
    FAIL,
    NEW_COPY,
    OVERWRITE
}
