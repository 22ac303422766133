/*
 * Pairs optional error details with optional payload data of any type.
 */
package com.baidu.netdisk.external.operation

import androidx.annotation.Keep

@Keep
data class TransmitterResult<T>(val errorInfo: ErrorInfo?, val data: T?)
