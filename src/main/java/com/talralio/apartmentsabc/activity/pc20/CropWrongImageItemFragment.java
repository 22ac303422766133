/*
 * Hosts a WrongCropView that shows one photographed page so the user can draw up to ten crop
 * regions, then uploads the page and the regions to the server. initView reads the arguments that
 * newInstance stored, loads the image from a URL or a local path and hands it to the view; for
 * record type 2 it also passes regions built by initPoint. Saving goes through CropResultListener:
 * requestCreatedOriginal creates the original record and fills mRawId and mOriginalId when they
 * are zero, then savePaperWrong uploads each region in turn and creates or modifies its crop
 * record. Static accessors expose fields to the helper classes, and EventBus shares a new raw id
 * between registered instances.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.widget.WrongCrop.WrongCropListener;
import com.talralio.apartmentsabc.ai.widget.WrongCrop.WrongCropView;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.imagepicker.util.BitmapUtil;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.BatchDelCircleEntity;
import com.talralio.common.bean.ai.CourseCallbackBean;
import com.talralio.common.bean.ai.CreatedCropEntity;
import com.talralio.common.bean.ai.CreatedOriginalBean;
import com.talralio.common.bean.ai.CreatedOriginalEntity;
import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.ModifyCropEntity;
import com.talralio.common.bean.ai.MyPoint;
import com.talralio.common.bean.ai.OriginalBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.TakePhotoPictureBean;
import com.talralio.common.bean.pc20.Pc20Knowledge;
import com.talralio.common.bean.pc20.RawIdUpdateEvent;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnBatchDelCircleListener;
import com.talralio.common.listener.ai.OnCreatedCropListener;
import com.talralio.common.listener.ai.OnCreatedOriginalListener;
import com.talralio.common.listener.ai.OnModifyCropListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.listener.OnGetBitmapListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.StorageAndAddressUtils;
import unnamed.ToastUtils;

public class CropWrongImageItemFragment extends LazyLoadFragment {
    private int mLabelIndex;
    private Unbinder unbinder;
    @BindView(R.id.crop_image_view)
    WrongCropView mCropImageView;
    /**
     * Zero means no original record exists yet; CropResultListener then uploads the whole page
     * before saving regions.
     */
    private int mOriginalId;
    /**
     * Zero means unset; it is filled from the create response or from a RawIdUpdateEvent.
     */
    private int mRawId;
    /**
     * Value 2 selects paper mode: existing regions are shown and the original request carries the
     * raw id, title and scores.
     */
    private int mRecordType;
    /**
     * A value starting with "http" is fetched remotely; any other value is decoded as a local file
     * path.
     */
    private String mUrl;
    private int mNodeId;
    /**
     * Package-private so CropResultListener can create it lazily when it is null.
     */
    ServerApi api;
    AiApi mAiApi;
    private int subjectId;
    private int gradeId;
    private int classId;
    private String deviceSn;
    private ArrayList<OriginalBean.HasCropBean> mHasCropBeans;
    /**
     * Passed as the flag on every AiApi and ServerApi request this class and its helpers make.
     */
    private boolean isAiUri;

    /**
     * Value 2 makes uploadIcon rotate each region bitmap by -90 degrees before saving it.
     */
    private int mOrientation = 1;
    TakePhotoPictureBean mTakePhotoPictureBean;

    /**
     * JSON strings from the arguments, parsed only when a request is built.
     */
    String mKnowledge;
    String mCourses;

    /**
     * Regions restored from the "crop_point" argument; appended to by initPoint and passed to the
     * view in paper mode.
     */
    private ArrayList<CropPointBean> mCropPointBeanList;

    private Bitmap mOriginalBitmap;

    /**
     * Enforces a cap of ten regions: below it the view resets the point at index, and at the cap a
     * toast is shown instead.
     */
    public void addCropPoint(int index) {
        if (mCropImageView.getCropPoints() < 10) {
            mCropImageView.resetPoint(index);
        } else {
            ToastUtils.show("最多增加10个框题区域");
        }
    }

    /**
     * Same ten-region cap as the indexed overload, but the view clears its crop for a new region.
     */
    public void addCropPoint() {
        if (mCropImageView.getCropPoints() < 10) {
            mCropImageView.clearCrop();
        } else {
            ToastUtils.show("最多增加10个框题区域");
        }
    }

    public void deleteBoxUpdateIndex(int index) {
        mCropImageView.deleteCrop(index);
    }


    /**
     * Wraps the caller's listener in a CropResultListener and hands it to the view; exceptions are
     * printed and not rethrown, so the caller receives no finish call in that case.
     */
    public void didSaveCrop(WrongCropListener wrongCropListener) {
        try {
            mCropImageView.removeCropListener(new CropResultListener(this,wrongCropListener));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void didSavePaperCrop(WrongCropListener wrongCropListener) {
    }

    /**
     * Builds the original record for the uploaded page at url, then saves rectBeans against the
     * original id returned by the server.
     */
    private void requestCreatedOriginal(String url, List<CropPointBean> rectBeans, WrongCropListener wrongCropListener) {
        CreatedOriginalEntity entity = new CreatedOriginalEntity();
        // Raw id, title and scores are sent only in paper mode when a photo bean was supplied.
        if (mRecordType == 2 && mTakePhotoPictureBean != null) {
            entity.setRaw_id(mRawId);
            entity.setTitle(mTakePhotoPictureBean.getTitle());
            entity.setScore(mTakePhotoPictureBean.getScore());
            entity.setTotal_score(mTakePhotoPictureBean.getTotal_score());


        }
        entity.setNode_id(mNodeId);
        entity.setImage_uri(url);
        entity.setCategory(mRecordType);
        entity.setClass_id(classId);
        entity.setGrade_id(gradeId);
        entity.setSubject_id(subjectId);
        entity.setDevice_sn(deviceSn);
        entity.setChild_id(deviceSn);
        entity.setOrientation(mOrientation);
        // Knowledge parsing errors are printed, and the request is sent without knowledges.
        if (!TextUtils.isEmpty(mKnowledge)) {
            try {
                List<Pc20Knowledge> knowledgeBases = JsonUtils.parseList(mKnowledge,
                        Pc20Knowledge.class);
                if (knowledgeBases != null && !knowledgeBases.isEmpty()) {
                    entity.setKnowledges(knowledgeBases);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAiApi.createOriginalRequest(entity,
                isAiUri, true,
                new OnCreatedOriginalListener() {
                    @Override
                    public void OnCreatedOriginalSuccess(CreatedOriginalBean createdOriginalBean) {
                        // A null result ends the flow without saving any region.
                        if (createdOriginalBean == null) {
                            wrongCropListener.onCropWrongFinish();
                            return;
                        }
                        // Only the first raw id is kept; the event lets other registered instances
                        // whose raw id is still 0 adopt it through onRawIdUpdated.
                        if (getRawId(CropWrongImageItemFragment.this) == 0) {
                            setRawId(CropWrongImageItemFragment.this, createdOriginalBean.getRaw_id());
                            EventBus.getDefault().post(new RawIdUpdateEvent(getRawId(CropWrongImageItemFragment.this)));
                        }
                        // An existing original id is never overwritten by the response.
                        if (getOriginalId(CropWrongImageItemFragment.this) == 0) {
                            setOriginalId(CropWrongImageItemFragment.this, createdOriginalBean.getOriginal_id());
                        }
                        if (rectBeans != null && rectBeans.size() > 0) {
                            savePaperWrong(getOriginalId(CropWrongImageItemFragment.this), rectBeans, wrongCropListener);

                        } else {
                            wrongCropListener.onCropWrongFinish();
                        }
                    }
                });
    }

    /**
     * 保存批改区域
     */
    private void savePaperWrong(int originalId, List<CropPointBean> cropPointBeans, WrongCropListener wrongCropListener) {
        // Saves each region as its own deferred upload, chained so they run in list order; every
        // branch emits finalI + 1 and completes, so the chain always moves on.
        Observable[] observables = new Observable[cropPointBeans.size()];
        for (int i = 0; i < cropPointBeans.size(); i++) {
            int finalI = i;
            Observable observable = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> task) throws Exception {
                    // uploadIcon calls onNext when the bitmap is missing, recycled or cannot be
                    // written, so that region is skipped but still counts toward the final index.
                    uploadIcon(getContext(), cropPointBeans.get(finalI).getChgBitmap(), new OnUploadFileListener() {
                        @Override
                        public void onNext() {
                            task.onNext(finalI + 1);
                            task.onComplete();
                        }

                        @Override
                        public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                            // On a successful upload the uri is stored on the bean; an id of 0
                            // creates a new crop record, and any other id modifies the existing
                            // one.
                            if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                                cropPointBeans.get(finalI).setChgUri(uploadFileInfo.getUri());
                                if (cropPointBeans.get(finalI).getId() == 0) {
                                    CreatedCropEntity entity = new CreatedCropEntity();
                                    entity.setImage_uri(uploadFileInfo.getUri());
                                    entity.setOriginal_id(originalId);
                                    entity.setPosition(cropPointBeans.get(finalI).getPoints());
                                    entity.setNum(cropPointBeans.get(finalI).getNum());
                                    entity.setCategory(getRecordType(CropWrongImageItemFragment.this));
                                    entity.setDevice_sn(getDeviceSn(CropWrongImageItemFragment.this));
                                    entity.setChild_id(getDeviceSn(CropWrongImageItemFragment.this));
                                    entity.setReason(null);
                                    // Courses and knowledges are parsed from the argument strings
                                    // each time a new crop is created.
                                    entity.setCourses(JsonUtils.fromJson(mCourses, CourseCallbackBean.class));
                                    entity.setKnowledges(DataUtil.toKnowledges(JsonUtils.parseList(mKnowledge, RequestKnowledgeBaseBean.class)));
                                    mAiApi.createCropRequest(entity, isAiUri,
                                            true, new OnCreatedCropListener() {
                                                @Override
                                                public void OnCreatedCropSuccess(String crop_id) {
                                                    task.onNext(finalI + 1);
                                                    task.onComplete();
                                                }
                                            });
                                } else {
                                    ModifyCropEntity entity = new ModifyCropEntity();
                                    entity.setCrop_id(cropPointBeans.get(finalI).getId());
                                    entity.setCategory(getRecordType(CropWrongImageItemFragment.this));
                                    entity.setImage_uri(uploadFileInfo.getUri());
                                    entity.setPosition(cropPointBeans.get(finalI).getPoints());
                                    entity.setNum(cropPointBeans.get(finalI).getNum());
                                    entity.setDevice_sn(getDeviceSn(CropWrongImageItemFragment.this));
                                    entity.setChild_id(getDeviceSn(CropWrongImageItemFragment.this));
                                    // Modifications send no courses or reason; only image,
                                    // position and num are updated.
                                    entity.setCourses(null);
                                    entity.setReason(null);
                                    mAiApi.modifyCropRequest(entity, isAiUri, true, new OnModifyCropListener() {
                                        @Override
                                        public void OnModifyCropSuccess(String crop_id) {
                                            task.onNext(finalI + 1);
                                            task.onComplete();
                                        }
                                    });
                                }

                            } else {
                                // A failed upload still emits and completes, so later regions are
                                // still uploaded.
                                task.onNext(finalI + 1);
                                task.onComplete();
                            }
                        }

                        @Override
                        public void onUploadProgress(long totalSize, long curSize) {
                            // Progress is logged only while curSize does not exceed totalSize; 512
                            // of 2048 bytes logs percent 25.
                            if (totalSize >= curSize) {
                                Logger2.debug("上传进度：total：" + totalSize
                                        + " curSize：" + curSize
                                        + " percent：" + (int) ((float) curSize / (float) totalSize * 100));
                            }
                        }
                    });
                }
            });
            observables[i] = observable;
        }
        // concatArray waits for each upload to complete before subscribing to the next, so with 4
        // regions the values 1 to 4 arrive in order.
        Observable.concatArray(observables)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Logger2.debug(mRecordType + ":mRecordType upload--wrong---index----" + o);
                    // Finishes only on the last index, which equals the number of regions.
                    if (observables.length == (int) o) {
                        wrongCropListener.onCropWrongFinish();
                    }
                });


    }

    /**
     * Writes the bitmap as JPEG at quality 60 to a box image file named from the current day and
     * time, then uploads it under the "mistake" tag; every failure path calls onNext so the
     * caller's chain keeps going.
     */
    private void uploadIcon(Context context, Bitmap bitmap, OnUploadFileListener onUploadFileListener) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                File outFile = StorageAndAddressUtils.getBoxImageFile(DateUtil2.formatNow("ddHHmmss"));
                boolean isSuccess = false;

                Bitmap bp = bitmap;
                // Landscape pages, orientation 2, are rotated by -90 degrees so the uploaded
                // region is upright.
                if (mOrientation == 2) {
                    bp = BitmapUtil.rotate(bitmap, -90);
                }
                isSuccess = ImageUtils.saveBitmapWithQuality(bp, outFile, 60, Bitmap.CompressFormat.JPEG, true);
                if (isSuccess) {
                    if (api == null) {
                        api = new ServerApi(context);
                    }
                    // The listener's onUploadFile then receives the result and decides between
                    // creating and modifying the crop record.
                    api.uploadFile("mistake", outFile.getPath(), onUploadFileListener);
                } else {
                    onUploadFileListener.onNext();
                }
            } else {
                onUploadFileListener.onNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onUploadFileListener.onNext();
        }
    }

    /**
     * Converts the HasCropBean entries from the "crop_point" argument into CropPointBeans that
     * keep points, id, subject and num; a nonzero id later makes savePaperWrong modify that crop
     * instead of creating one.
     */
    private void initPoint(Bundle args) {
        mHasCropBeans = (ArrayList<OriginalBean.HasCropBean>) args.getSerializable("crop_point");
        // A missing argument becomes an empty list, so the loop simply adds nothing.
        if (mHasCropBeans == null) {
            mHasCropBeans = new ArrayList();
        }
        if (mCropPointBeanList == null) {
            mCropPointBeanList = new ArrayList<>();
        }
        if (mHasCropBeans.size() > 0) {
            for (int i = 0; i < mHasCropBeans.size(); i++) {
                List<MyPoint> points = mHasCropBeans.get(i).getPosition();
                CropPointBean bean = new CropPointBean();
                bean.setPoints(points);
                bean.setId(mHasCropBeans.get(i).getId());
                bean.setSubject_id(mHasCropBeans.get(i).getSubject_id());
                bean.setNum(mHasCropBeans.get(i).getNum());
                mCropPointBeanList.add(bean);
            }
        }
    }

    @Override
    public int setLayoutId() {
        return 2131559307;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so onRawIdUpdated runs only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 得到 的框个数
     */
    public int getCropPoint() {
        // Returns 0 before the view has been bound.
        if (mCropImageView != null) {
            return mCropImageView.getCropPoints();
        }
        return 0;
    }

    @Override
    public void initData() {
    }

    /**
     * Binds the views first so the view checks below work, then creates the API clients, reads the
     * arguments and loads the page image.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        api = new ServerApi(getContext());
        mAiApi = new AiApi(getContext());
        Bundle bundle = getArguments();
        mLabelIndex = bundle.getInt("labelIndex", 0);
        // Defaults apply when keys are missing: record type 2, grade and class 2, and 0 for the
        // ids.
        mRecordType = bundle.getInt("RECORDINGTYPE", 2);
        subjectId = bundle.getInt("subject_id", 0);
        gradeId = bundle.getInt("gradeId", 2);
        classId = bundle.getInt("class_id", 2);
        mNodeId = bundle.getInt("NODE_ID", 0);
        mRawId = bundle.getInt("raw_id", 0);
        deviceSn = bundle.getString("DEVICE_SN");
        mKnowledge = bundle.getString("knowledge_option_list");
        mCourses = bundle.getString("course");
        isAiUri = bundle.getBoolean("ISNEW", false);
        mTakePhotoPictureBean = (TakePhotoPictureBean) bundle.getSerializable("TAKE_PHOTO_PICTURE");
        initPoint(bundle);
        // A photo bean overrides orientation, url and original id; its raw id replaces the
        // argument only when it is positive.
        if (mTakePhotoPictureBean != null) {
            mOrientation = mTakePhotoPictureBean.getOrientation();
            mUrl = mTakePhotoPictureBean.getPath();
            if (mTakePhotoPictureBean.getRaw_id() > 0) {
                mRawId = mTakePhotoPictureBean.getRaw_id();
            }
            mOriginalId = mTakePhotoPictureBean.getOriginal_id();
        }
        // With no url there is no image to show, and the view stays empty.
        if (mUrl == null) {
            return;
        }
        try {

            if (mUrl.startsWith("http")) {

                // Remote images load asynchronously through a disk cache; the callback checks that
                // the view is still bound before using it.
                ImageUtil.fetchBitmapWithDiskCache(getContext(), mUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        mOriginalBitmap = bitmap;
                        if(mCropImageView ==null){
                            return;
                        }
                        if (mOriginalBitmap != null) {
                            // Paper mode shows the restored regions; any other type starts with no
                            // regions.
                            if (mRecordType == 2) {
                                mCropImageView.startPaperPoints(getOriginalBitmap(CropWrongImageItemFragment.this), getCropPointBeanList(CropWrongImageItemFragment.this), CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));

                            } else {
                                mCropImageView.startPoints(getOriginalBitmap(CropWrongImageItemFragment.this), null, CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));
                            }
                        }
                    }
                });


            } else {
                // Local images are decoded synchronously on the calling thread.
                mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mUrl);
                if(mCropImageView ==null){
                    return;
                }
                if (mOriginalBitmap != null) {
                    if (mRecordType == 2) {
                        mCropImageView.startPaperPoints(mOriginalBitmap, mCropPointBeanList, CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));

                    } else {
                        mCropImageView.startPoints(mOriginalBitmap, null, CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

        // Deleting a region sends a batch delete that holds only that crop id; a toast appears
        // only when the response is non-empty.
        mCropImageView.addCropListener(new WrongCropListener() {
            @Override
            public void onCropDelete(int cropId) {
                List<Integer> crop_ids = new ArrayList<>();
                crop_ids.add(cropId);
                BatchDelCircleEntity entity = new BatchDelCircleEntity();
                entity.setCrop_ids(crop_ids);
                entity.setDevice_sn(getDeviceSn(CropWrongImageItemFragment.this));
                entity.setChild_id(getDeviceSn(CropWrongImageItemFragment.this));
                entity.setCategory(getRecordType(CropWrongImageItemFragment.this));
                mAiApi.batchDeleteCircleRequest(entity, isAiUri,
                        true, new OnBatchDelCircleListener() {
                            @Override
                            public void OnBatchDelCircleSuccess(String msg_ids) {
                                if (!TextUtils.isEmpty(msg_ids)) {
                                    ToastUtils.show("删除成功");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Stores every argument under the keys that initView reads; the two must change together.
     */
    public static CropWrongImageItemFragment newInstance(boolean isOpenWrokOrder, int index, int mRawId, int subject_id, int type, int grade_id, int class_id, String deviceSn, int nodeId, String knowledge, String course, TakePhotoPictureBean takePhotoPictureBean, ArrayList<OriginalBean.HasCropBean> cropBeans) {
        Bundle bundle = new Bundle();
        CropWrongImageItemFragment fragment = new CropWrongImageItemFragment();
        bundle.putBoolean("ISNEW", isOpenWrokOrder);
        bundle.putString("course", course);
        bundle.putString("knowledge_option_list", knowledge);
        bundle.putInt("RECORDINGTYPE", type);
        bundle.putInt("labelIndex", index);
        bundle.putInt("raw_id", mRawId);
        bundle.putInt("subject_id", subject_id);
        bundle.putInt("gradeId", grade_id);
        bundle.putInt("class_id", class_id);
        bundle.putInt("NODE_ID", nodeId);
        bundle.putString("DEVICE_SN", deviceSn);
        bundle.putSerializable("TAKE_PHOTO_PICTURE", takePhotoPictureBean);
        bundle.putSerializable("crop_point", cropBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This overload omits the course, knowledge and raw_id keys, so initView reads them as null
     * and 0.
     */
    public static CropWrongImageItemFragment newInstance(boolean isOpenWrokOrder, int index, int mRawId, int type,  int grade_id, int class_id, String deviceSn, int nodeId, TakePhotoPictureBean takePhotoPictureBean, ArrayList<OriginalBean.HasCropBean> cropBeans) {
        Bundle bundle = new Bundle();
        CropWrongImageItemFragment fragment = new CropWrongImageItemFragment();
        bundle.putBoolean("ISNEW", isOpenWrokOrder);
        bundle.putInt("RECORDINGTYPE", type);
        bundle.putInt("labelIndex", index);
        bundle.putInt("subject_id", mRawId);
        bundle.putInt("gradeId", grade_id);
        bundle.putInt("class_id", class_id);
        bundle.putInt("NODE_ID", nodeId);
        bundle.putString("DEVICE_SN", deviceSn);
        bundle.putSerializable("TAKE_PHOTO_PICTURE", takePhotoPictureBean);
        bundle.putSerializable("crop_point", cropBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Decodes a new local image and restarts the view with it; the view must already be bound,
     * since mCropImageView is used without a null check.
     */
    public void setPath(String path) {
        mUrl = path;
        mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mUrl);
        if (mRecordType == 2) {
            mCropImageView.startPaperPoints(mOriginalBitmap, mCropPointBeanList, CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));

        } else {
            mCropImageView.startPoints(mOriginalBitmap, null, CropWrongImageItemFragment.this.getResources().getColor(2131099871), CropWrongImageItemFragment.this.getResources().getColor(2131099871));
        }
    }

    /**
     * Static entry points that let helper classes in this package call the private upload and save
     * methods.
     */
    public static void forwardUploadIcon(CropWrongImageItemFragment fragment, Context context, Bitmap bitmap, OnUploadFileListener listener) {
        fragment.uploadIcon(context, bitmap, listener);
    }

    public static void forwardRequestCreatedOriginal(CropWrongImageItemFragment fragment, String url, List<CropPointBean> rectBeans, WrongCropListener listener) {
        fragment.requestCreatedOriginal(url, rectBeans, listener);
    }

    public static void forwardSavePaperWrong(CropWrongImageItemFragment fragment, int originalId, List<CropPointBean> cropPointBeans, WrongCropListener listener) {
        fragment.savePaperWrong(originalId, cropPointBeans, listener);
    }

    public static int getRecordType(CropWrongImageItemFragment fragment) {
        return fragment.mRecordType;
    }

    public static int getOriginalId(CropWrongImageItemFragment fragment) {
        return fragment.mOriginalId;
    }

    public static int getNodeId(CropWrongImageItemFragment fragment) {
        return fragment.mNodeId;
    }

    public static String getDeviceSn(CropWrongImageItemFragment fragment) {
        return fragment.deviceSn;
    }

    /**
     * Adopts a raw id posted by another instance only while this one has none, so an existing raw
     * id is never replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRawIdUpdated(RawIdUpdateEvent event) {
        if (mRawId == 0) {
            mRawId = event.getRawId();
        }
    }

    public static int getRawId(CropWrongImageItemFragment fragment) {
        return fragment.mRawId;
    }

    public static void setRawId(CropWrongImageItemFragment fragment, int mRawId) {
        fragment.mRawId = mRawId;
    }

    public static void setOriginalId(CropWrongImageItemFragment fragment, int mOriginalId) {
        fragment.mOriginalId = mOriginalId;
    }

    public static String getUrl(CropWrongImageItemFragment fragment) {
        return fragment.mUrl;
    }

    public static int getSubjectId(CropWrongImageItemFragment fragment) {
        return fragment.subjectId;
    }

    public static int getGradeId(CropWrongImageItemFragment fragment) {
        return fragment.gradeId;
    }

    public static int getClassId(CropWrongImageItemFragment fragment) {
        return fragment.classId;
    }

    public static boolean isAiUri(CropWrongImageItemFragment fragment) {
        return fragment.isAiUri;
    }

    public static ArrayList<CropPointBean> getCropPointBeanList(CropWrongImageItemFragment fragment) {
        return fragment.mCropPointBeanList;
    }

    public static Bitmap getOriginalBitmap(CropWrongImageItemFragment fragment) {
        return fragment.mOriginalBitmap;
    }

    public static void setOriginalBitmap(CropWrongImageItemFragment fragment, Bitmap mOriginalBitmap) {
        fragment.mOriginalBitmap = mOriginalBitmap;
    }
}
