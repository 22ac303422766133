package com.baidu.netdisk.external.operation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 重命名文件
 */
@Keep
data class OperationRenameFile(
    /**
     * 源文件路径
     */
    val path: String,
    /**
     * 新文件名
     */
    val newname: String
) : Serializable
