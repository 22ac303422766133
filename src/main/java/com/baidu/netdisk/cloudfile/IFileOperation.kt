package com.baidu.netdisk.cloudfile

import androidx.annotation.AnyThread
import androidx.annotation.Keep

import com.baidu.netdisk.external.operation.FileOperationRequest
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.OperationRenameFile
import com.baidu.netdisk.external.operation.OperationReplicateFile
import com.baidu.netdisk.external.operation.OperationResult
import com.baidu.netdisk.model.QuotaInfo

@Keep
interface IFileOperation {

    /**
     * 获取文件列表
     *
     * @param request 文件列表请求
     * @param callBack callBack
     */
    @AnyThread
    fun getFileList(request: FileListRequest, callBack: ITransmitterCallBack<CloudFileListInfo>)

    /**
     * 获取文件列表
     *
     * @param request 文件列表请求
     * @param callBack callBack
     */
    @AnyThread
    fun getFileListByCategory(request: CategoryFileListRequest,
                              callBack: ITransmitterCallBack<CloudCategoryFileListResult>)

    /**
     * 根据关键字搜索文件列表
     *
     * @param request 文件搜索请求
     * @param callBack 搜索结果
     */
    @AnyThread
    fun searchFile(request: SearchFileRequest, callBack: ITransmitterCallBack<SearchFileResult>)

    /**
     * 创建文件夹
     */
    @AnyThread
    fun createDir(request: CreateDirRequest, callBack: ITransmitterCallBack<CreateDirResponse>)

    /**
     * 重命名一个文件/文件夹
     *
     * @param request 文件重命名请求 [OperationRenameFile]
     * @param callBack 重命名结果
     */
    @AnyThread
    fun rename(
            request: FileOperationRequest<OperationRenameFile>,
            callBack: ITransmitterCallBack<OperationResult>
    )

    /**
     * 批量复制文件/文件夹
     *
     * @param request 文件复制请求 [OperationReplicateFile]
     */
    @AnyThread
    fun copy(
            request: FileOperationRequest<OperationReplicateFile>,
            callBack: ITransmitterCallBack<OperationResult>
    )

    /**
     * 批量剪切文件/文件夹
     *
     * @param request 文件复制请求 [OperationReplicateFile]
     */
    @AnyThread
    fun move(
            request: FileOperationRequest<OperationReplicateFile>,
            callBack: ITransmitterCallBack<OperationResult>
    )

    /**
     * 批量删除文件/文件夹
     *
     * @param request 指定要删除的文件路径列表
     * @param callBack 回调
     *
     */

    @AnyThread
    fun delete(request: FileOperationRequest<String>, callBack: ITransmitterCallBack<OperationResult>)

    /**
     * 查询任务状态
     */
    @AnyThread
    fun queryOperation(request: QueryOperationRequest, callBack: ITransmitterCallBack<QueryOperationResult>)

    /**
     * 获取文件元信息
     *
     * @param request fileMeta请求
     * @param callBack 回调
     *
     */

    @AnyThread
    fun getFileMeta(request: FileMetaRequest, callBack: ITransmitterCallBack<FileMetaResult>)

    /**
     * 获取空间信息
     *
     * @param callBack 回调
     *
     */
    @AnyThread
    fun getQuota(callBack: ITransmitterCallBack<QuotaInfo>)
}
