/*
 * Sets the contract for uploads. Callers set the config first, then register progress and state
 * callbacks, start uploads from Uris to a target path, and pause, delete, resume or query tasks by
 * integer id. No method returns a value, so every result comes back only through an
 * ITransmitterCallBack parameter.
 */
package com.baidu.netdisk.transmit

import android.net.Uri

import androidx.annotation.AnyThread
import androidx.annotation.Keep

import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.UploadConfig

@Keep
public interface IUploadFile {


    /**
     * 第一步初始化在这里设置
     * 相关上传业务配置
     */
    @AnyThread
    public fun setUploadConfig(config: UploadConfig)

    /**
     * 这里需要设置进度回调
     */
    public fun setUploadProcessCallback(callback: ITransmitterCallBack<List<UploadTaskModel>>?)

    /**
     * 这里需要设置状态回调
     */
    public fun setUploadStateCallback(callback: ITransmitterCallBack<UploadTaskModel>?)

    /**
     * 启动上传
     */
    public fun startUpload(uris: List<Uri>, targetPath: String, force: Boolean, callback: ITransmitterCallBack<*>)

    /**
     * 暂停任务
     */
    public fun pauseUpload(taskIds: List<Int>, callback: ITransmitterCallBack<*>)

    /**
     * 支持停止和取消任务
     */
    public fun deleteUpload(taskIds: List<Int>, callback: ITransmitterCallBack<*>)

    /**
     * 获取所有传输信息
     */
    public fun getAllUploadTasks(callBack: ITransmitterCallBack<List<UploadTaskModel>>)

    /**
     * 按任务id获取传输信息
     */
    public fun getUploadTasksById(
        taskIds: List<Int>,
        callBack: ITransmitterCallBack<List<UploadTaskModel>>
    )

    /**
     * 重传暂停任务
     * [taskIds]任务id
     * [processType] 任务类型
     */
    public fun resumeUpload(processType: Int, taskIds: List<Int>, callback: ITransmitterCallBack<*>)

}
