/*
 * Receives the result of one bitmap upload started by CropResultListener and drives that upload's
 * Observable. On success it appends the returned uri to the shared list. In every case it emits
 * the upload's one-based position and completes, so the concatenated chain moves on to the next
 * upload. onNext, which is called when the bitmap could not be written, does the same without
 * adding a uri.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.text.TextUtils;

import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.system.OnUploadFileListener;

import io.reactivex.ObservableEmitter;

import java.util.List;

import unnamed.Logger2;

public class UploadImageCallback implements OnUploadFileListener {
    final CropResultListener resultListener;
    /**
     * List shared by all uploads of one save, so uris are appended in the order uploads finish.
     */
    final List imagePaths;
    final ObservableEmitter task;
    final int finalI;

    public UploadImageCallback(CropResultListener resultListener, List imagePaths, ObservableEmitter task,int finalI){
        this.resultListener = resultListener;
        this.imagePaths = imagePaths;
        this.task = task;
        this.finalI = finalI;
    }

    @Override
    public void onNext() {
        // With finalI 2 this emits 3, which CropResultListener compares against the number of
        // uploads.
        task.onNext(finalI + 1);
        task.onComplete();
    }

    @Override
    public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
        if (isSuccess&& uploadFileInfo!=null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
            imagePaths.add(uploadFileInfo.getUri());
            task.onNext(finalI + 1);
            task.onComplete();
        }else {
            task.onNext(finalI + 1);
            task.onComplete();
        }
    }

    @Override
    public void onUploadProgress(long totalSize, long curSize) {
        if(totalSize>=curSize){
            Logger2.debug("上传进度：total：" + totalSize
                    + " curSize："+ curSize
                    +" percent："+ (int)((float)curSize/(float)totalSize*100));
        }
    }
}
