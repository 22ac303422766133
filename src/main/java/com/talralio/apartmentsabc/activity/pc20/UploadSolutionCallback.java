/*
 * Continues the paper-save flow after the whole page image has been uploaded. A successful result
 * passes the returned uri and the pending regions to the fragment's requestCreatedOriginal, which
 * creates the original record and then saves the regions. A failed upload only calls the
 * listener's onCropWrongFinish. Progress is logged as a percentage while the current size does not
 * exceed the total.
 */
package com.talralio.apartmentsabc.activity.pc20;

import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.system.OnUploadFileListener;

import java.util.List;

import unnamed.Logger2;

public class UploadSolutionCallback implements OnUploadFileListener{
    final CropResultListener resultListener;
    /**
     * Regions kept from the save request until the page uri is known.
     */
    final List cropPointBeans;

    public UploadSolutionCallback(CropResultListener wrongCropListener, List cropPointBeans){
        resultListener = wrongCropListener;
        this.cropPointBeans = cropPointBeans;
    }

    @Override
    public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
        if (isSuccess&& uploadFileInfo!=null) {
            CropWrongImageItemFragment.forwardRequestCreatedOriginal(
                    resultListener.fragment,uploadFileInfo.getUri(),cropPointBeans,resultListener.listener
            );
        }else {
            resultListener.listener.onCropWrongFinish();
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
