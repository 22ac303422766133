/*
 * Declares the preview entry points: image and document preview plus the audio-to-text operations.
 * Each method returns Unit; all but previewImage report through ITransmitterCallBack.
 */
package com.baidu.netdisk.preview

import android.net.Uri

import androidx.annotation.Keep

import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.transmit.UploadTaskModel

@Keep
interface IFilePreview {

    /**
     * 打开并预览图片
     * @param request [PreviewImageRequest]
     */
    fun previewImage(request: PreviewImageRequest)

    /**
     * 打开并预览文档
     * @param request [PreviewDocumentRequest] 文档的相关信息
     */
    fun previewDocument(request: PreviewDocumentRequest, callback: ITransmitterCallBack<*>)

    fun audioToDocCreate(request: AudioToDocRequest, callback: ITransmitterCallBack<AudioToDocCreateResult>)

    /**
     * The AudioToDocGetResult given to the callback carries the request back with the data.
     */
    fun audioToDocGet(request: AudioToDocRequest, callback: ITransmitterCallBack<AudioToDocGetResult>)

    /**
     * Takes a Uri and md5 instead of an AudioToDocRequest, and reports upload tasks and the final
     * result through separate callbacks.
     */
    fun audioToText(uri: Uri, md5: String, resultCallback: ITransmitterCallBack<AudioToDocGetResult>,
                    uploadCallback: ITransmitterCallBack<List<UploadTaskModel>>)
}
