/*
 * Parcelable reply to a filemanager call, parsed by Gson. taskid and info come from the reply,
 * errno and alertmsg come from BaseResponse, and FileOperationJob repacks the first two.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.external.operation.OperationResultFile
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class FileOperationResponse(@SerializedName("taskid") val taskId: Long,
                            @SerializedName("info") val info: List<OperationResultFile>)
    : BaseResponse(), Parcelable
