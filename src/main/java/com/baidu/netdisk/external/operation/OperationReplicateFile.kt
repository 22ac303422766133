package com.baidu.netdisk.external.operation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 复制文件
 */
@Keep
data class OperationReplicateFile(
    /**
     * 源文件路径
     */
    val path: String,
    /**
     * 目标文件夹路径
     */
    val dest: String,
    /**
     * 新文件名
     */
    val newname: String
) : Serializable
