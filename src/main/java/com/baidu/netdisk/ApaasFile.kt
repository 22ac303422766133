/*
 * Runs cloud-drive file calls by handing each request, with the caller's callback and a job
 * factory, to a new ServiceHelper that reports the result through that callback. Copy, move,
 * delete and rename differ only in the OperationType value and the input element type. They wrap
 * their input in an InnerFileOperation and go through executeBySerializable with FileOperationJob.
 * Every other call passes its request unchanged through execute, with a job type chosen per call.
 * One lazily built instance serves all callers and holds no fields, so calls share only
 * BaseApplication.mContext.
 */
package com.baidu.netdisk

import android.content.Context

import androidx.annotation.Keep

import com.baidu.netdisk.cloudfile.CategoryFileListRequest
import com.baidu.netdisk.cloudfile.CategoryListJob
import com.baidu.netdisk.cloudfile.CheckQuotaJob
import com.baidu.netdisk.cloudfile.CloudCategoryFileListResult
import com.baidu.netdisk.cloudfile.CloudFileListInfo
import com.baidu.netdisk.cloudfile.CreateDirJob
import com.baidu.netdisk.cloudfile.CreateDirRequest
import com.baidu.netdisk.cloudfile.CreateDirResponse
import com.baidu.netdisk.cloudfile.FileListJob
import com.baidu.netdisk.cloudfile.FileListRequest
import com.baidu.netdisk.cloudfile.FileMetaJob
import com.baidu.netdisk.cloudfile.FileMetaRequest
import com.baidu.netdisk.cloudfile.FileMetaResult
import com.baidu.netdisk.cloudfile.FileOperationJob
import com.baidu.netdisk.cloudfile.IFileOperation
import com.baidu.netdisk.cloudfile.FileOperationJob2
import com.baidu.netdisk.cloudfile.QueryOperationRequest
import com.baidu.netdisk.cloudfile.QueryOperationResult
import com.baidu.netdisk.cloudfile.SearchFileJob
import com.baidu.netdisk.cloudfile.SearchFileRequest
import com.baidu.netdisk.cloudfile.SearchFileResult
import com.baidu.netdisk.external.operation.ApaasLifecycleObserver
import com.baidu.netdisk.external.operation.FileOperationRequest
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.InnerFileOperation
import com.baidu.netdisk.external.operation.OperationRenameFile
import com.baidu.netdisk.external.operation.OperationReplicateFile
import com.baidu.netdisk.external.operation.OperationResult
import com.baidu.netdisk.external.operation.OperationType
import com.baidu.netdisk.model.QuotaInfo

import kotlin.LazyThreadSafetyMode

/**
 * The private constructor leaves the companion's instance as the only way to get an object.
 */
@Keep
internal class ApaasFile private constructor() : IFileOperation, ApaasLifecycleObserver {
    @Keep
    companion object {
        /**
         * SYNCHRONIZED lazy builds the object under a lock on first access from any thread, and
         * later reads return that same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApaasFile()
        }
    }

    override fun copy(
        input: FileOperationRequest<OperationReplicateFile>,
        callback: ITransmitterCallBack<OperationResult>
    ) {
        // The wrapper copies parallelType, duplicateType, fileList, deviceId and fromExclusive
        // from the request, and only the type value marks this as a copy.
        val operation = InnerFileOperation(
            OperationType.COPY.value,
            input.parallelType,
            input.duplicateType,
            input.fileList,
            input.deviceId,
            input.fromExclusive
        )
        // A fresh helper is made per call, and the lambda is only a factory: the helper supplies
        // the bundle and receiver that FileOperationJob is built from.
        ServiceHelper().executeBySerializable(
            BaseApplication.mContext,
            operation, callback
        ) { bundle, receiver -> FileOperationJob(bundle, receiver) }
    }

    /**
     * No wrapping is needed here, since the request already has the shape CreateDirJob reads.
     */
    override fun createDir(request: CreateDirRequest, callback: ITransmitterCallBack<CreateDirResponse>) {
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> CreateDirJob(bundle, receiver) }
    }

    override fun delete(
        input: FileOperationRequest<String>,
        callback: ITransmitterCallBack<OperationResult>
    ) {
        // Delete lists plain String entries rather than OperationReplicateFile, yet it reaches the
        // same FileOperationJob as copy and move.
        val operation = InnerFileOperation(
            OperationType.DELETE.value,
            input.parallelType,
            input.duplicateType,
            input.fileList,
            input.deviceId,
            input.fromExclusive
        )
        ServiceHelper().executeBySerializable(
            BaseApplication.mContext,
            operation, callback
        ) { bundle, receiver -> FileOperationJob(bundle, receiver) }
    }

    override fun getFileList(
        request: FileListRequest,
        callback: ITransmitterCallBack<CloudFileListInfo>
    ) {
        // Paths and paging, if any, travel inside the request, and this method adds nothing of its
        // own.
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> FileListJob(bundle, receiver) }
    }

    override fun getFileListByCategory(
        request: CategoryFileListRequest,
        callback: ITransmitterCallBack<CloudCategoryFileListResult>
    ) {
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> CategoryListJob(bundle, receiver) }
    }

    override fun getFileMeta(
        request: FileMetaRequest,
        callback: ITransmitterCallBack<FileMetaResult>
    ) {
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> FileMetaJob(bundle, receiver) }
    }

    override fun getQuota(callback: ITransmitterCallBack<QuotaInfo>) {
        // Quota lookup carries no request payload
        ServiceHelper().execute(BaseApplication.mContext, null, callback) { bundle, receiver -> CheckQuotaJob(bundle, receiver) }
    }

    override fun move(
        input: FileOperationRequest<OperationReplicateFile>,
        callback: ITransmitterCallBack<OperationResult>
    ) {
        // Move shares copy's input type and job, so OperationType.MOVE.value alone separates the
        // two.
        val operation = InnerFileOperation(
            OperationType.MOVE.value,
            input.parallelType,
            input.duplicateType,
            input.fileList,
            input.deviceId,
            input.fromExclusive
        )
        ServiceHelper().executeBySerializable(
            BaseApplication.mContext,
            operation, callback
        ) { bundle, receiver -> FileOperationJob(bundle, receiver) }
    }

    override fun queryOperation(
        request: QueryOperationRequest,
        callback: ITransmitterCallBack<QueryOperationResult>
    ) {
        // Querying an operation uses FileOperationJob2 and plain execute, not the serializable
        // path the mutating calls take.
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> FileOperationJob2(bundle, receiver) }
    }

    override fun rename(
        input: FileOperationRequest<OperationRenameFile>,
        callback: ITransmitterCallBack<OperationResult>
    ) {
        // Rename entries are OperationRenameFile rather than OperationReplicateFile, so the same
        // wrapper carries a different element type.
        val operation = InnerFileOperation(
            OperationType.RENAME.value,
            input.parallelType,
            input.duplicateType,
            input.fileList,
            input.deviceId,
            input.fromExclusive
        )
        ServiceHelper().executeBySerializable(
            BaseApplication.mContext,
            operation, callback
        ) { bundle, receiver -> FileOperationJob(bundle, receiver) }
    }

    override fun searchFile(
        request: SearchFileRequest,
        callback: ITransmitterCallBack<SearchFileResult>
    ) {
        ServiceHelper().execute(BaseApplication.mContext, request, callback) { bundle, receiver -> SearchFileJob(bundle, receiver) }
    }

    /**
     * The given context is not kept, because every call reads BaseApplication.mContext instead.
     */
    override fun init(context: Context) {
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    override fun uninit() {
    }
}
