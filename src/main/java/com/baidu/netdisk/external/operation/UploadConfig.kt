/*
 * Upload settings defaulting to two concurrent uploads, a maximum file count of -1 and FAIL on
 * duplicates.
 */
package com.baidu.netdisk.external.operation

import androidx.annotation.Keep

@Keep
data class UploadConfig(
    val uploadConcurrency: Int = 2,
    val maxUploadFileCount: Int = -1,
    val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.FAIL
)
