package com.baidu.netdisk.external.operation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 文件操作请求体
 */
@Keep
data class FileOperationRequest<T : Serializable>(
    /**
     * 并行类型,详见ParallelType
     */
    val parallelType: ParallelType,
    /**
     * 冲突文件处理规则,详见DuplicateType
     */
    val duplicateType: DuplicateType,
    /**
     * 文件列表
     */
    val fileList: List<T>,

    val deviceId: String = "",

    //标识是否建立独立聚合关系
    val fromExclusive: Boolean = false

) : Serializable
