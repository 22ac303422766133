/*
 * Carries the fields of FileOperationRequest plus an operationType string, with the same defaults;
 * internal visibility keeps it within this module.
 */
package com.baidu.netdisk.external.operation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
internal data class InnerFileOperation<T : Serializable>(
    val operationType: String,
    val parallelType: ParallelType,
    val duplicateType: DuplicateType,
    val fileList: List<T>,
    val deviceId: String = "",
    val fromExclusive: Boolean = false
) : Serializable
