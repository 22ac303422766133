/*
 * Turns the crop view's save callbacks into server uploads for the owning
 * CropWrongImageItemFragment, reading and writing that fragment's state through its static
 * accessors. For paper crops with no original record yet, the whole page at the fragment's url is
 * uploaded first and UploadSolutionCallback continues the flow. Otherwise the regions go straight
 * to the fragment's savePaperWrong. For bitmap crops, each bitmap is uploaded in sequence through
 * UploadImageCallback, which collects uris in a shared list, and one wrongbook record is posted
 * after the last upload. Completion is reported through the wrapped listener's onCropWrongFinish.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.ai.widget.WrongCrop.WrongCropListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.CropPointBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger2;

public class CropResultListener implements WrongCropListener {

    /**
     * Fragment whose ids, url, api and upload helpers drive every request; UploadSolutionCallback
     * also reads it.
     */
    final CropWrongImageItemFragment fragment;
    /**
     * Caller's listener that is told when saving ends; UploadSolutionCallback also reads it.
     */
    final WrongCropListener listener;

    public CropResultListener(CropWrongImageItemFragment context, WrongCropListener wrongCropListener) {
        fragment = context;
        listener = wrongCropListener;
    }

    @Override
    public void onCropPaperWrong(final List<CropPointBean> cropPointBeans) {
        // An original id of 0 means no original record exists yet, so the page image must be
        // uploaded and the record created before any region can be attached to it.
        if(CropWrongImageItemFragment.getOriginalId(fragment) == 0){
            if (fragment.api == null) {
                fragment.api = new ServerApi(fragment.getContext());
            }
            // Returns right after starting the upload because the regions are saved later, from
            // UploadSolutionCallback once the uri is known.
            fragment.api.uploadFile("solution", CropWrongImageItemFragment.getUrl(fragment), new UploadSolutionCallback(this,cropPointBeans));
            return;
        }
        // A null or empty region list has nothing to save, so the listener is finished at once.
        if (cropPointBeans != null && cropPointBeans.size() > 0) {
            CropWrongImageItemFragment.forwardSavePaperWrong(fragment,CropWrongImageItemFragment.getOriginalId(fragment), cropPointBeans, listener);

        } else {
            listener.onCropWrongFinish();
        }


    }


    @Override
    public void onCropWrongPic(List<Bitmap> cropBitmaps) {
        if (cropBitmaps != null && cropBitmaps.size() > 0) {
            List<String> mUris = new ArrayList<>();
            // One deferred Observable per bitmap; finalI is copied because the lambda needs an
            // effectively final index.
            Observable[] observables = new Observable[cropBitmaps.size()];
            for (int i = 0; i < cropBitmaps.size(); i++) {
                int finalI = i;
                Observable<Object> observable = Observable.create(task -> uploadBitmapAt(cropBitmaps, finalI, mUris, task));
                observables[i] = observable;
            }
            // concatArray subscribes to each upload only after the previous one completes, so
            // uploads run one at a time; with 3 bitmaps the values 1, 2, 3 arrive in that order.
            Observable.concatArray(observables)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> finishPicUpload(observables, mUris, listener, o));
        } else {
            listener.onCropWrongFinish();
        }
    }

    /**
     * Starts the upload of one bitmap; UploadImageCallback emits finalI + 1 and completes whether
     * or not the upload succeeded.
     */
    private void uploadBitmapAt(List<Bitmap> cropBitmaps, int finalI, List<String> mUris, ObservableEmitter<Object> task) throws Exception {
        CropWrongImageItemFragment.forwardUploadIcon(fragment,fragment.getContext(), cropBitmaps.get(finalI), new UploadImageCallback(this,mUris,task,finalI));
    }

    /**
     * Runs for every emitted index but only acts on the last one, when the index equals the number
     * of uploads; mUris then holds just the uris of successful uploads.
     */
    private void finishPicUpload(Observable[] observables, List<String> mUris, WrongCropListener listener, Object o) throws Exception {
        Logger2.debug(CropWrongImageItemFragment.getRecordType(fragment) + ":mRecordType upload--wrong---index----" + o);
        // For 3 bitmaps only the value 3 passes this check, so the record is posted once.
        if (observables.length == (int) o) {
            Map<String, Object> wrongbook = new HashMap<>();
            wrongbook.put("device_sn", CropWrongImageItemFragment.getDeviceSn(fragment));
            wrongbook.put("child_id", CropWrongImageItemFragment.getDeviceSn(fragment));
            wrongbook.put("class_id", CropWrongImageItemFragment.getClassId(fragment));
            wrongbook.put("grade_id", CropWrongImageItemFragment.getGradeId(fragment));
            wrongbook.put("subject_id", CropWrongImageItemFragment.getSubjectId(fragment));
            wrongbook.put("node_id", CropWrongImageItemFragment.getNodeId(fragment));
            wrongbook.put("image_uris", mUris);
            fragment.api.postByFlag(CropWrongImageItemFragment.isAiUri(fragment), wrongbook);
            listener.onCropWrongFinish();
        }
    }
}
