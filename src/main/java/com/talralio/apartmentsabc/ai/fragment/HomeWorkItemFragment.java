/*
 * Shows one homework picture with its crop regions drawn on a MyCropView, and keeps the list of
 * regions that the crop view draws. The arguments give the image URL or file path, the subject id
 * and any earlier crops. initView turns each earlier crop into a CropPointBean, loads the image
 * from the network when the string starts with "http" or decodes it from disk otherwise, and hands
 * both to the crop view. Tapping a region posts a "CROPVIEW_CLICK" EventBus event with the image,
 * points, subject id, position and, when known, the crop id. setPoints, delectPoints and
 * restBitmap let the host add, replace, remove or reset regions later.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropperirregular.MyCropView;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.MyPoint;
import com.talralio.common.bean.ai.OriginalBean;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DataUtil;

/**
 * 作业item
 */

public class HomeWorkItemFragment extends LazyLoadFragment {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.my_cropview)
    MyCropView mMyCropView;
    private int mLabelIndex;
    /**
     * Earlier crops from the arguments or setNewData; their indices line up with the first entries
     * of mCropPointBeanList, so a clicked position can find its crop id.
     */
    private ArrayList<OriginalBean.HasCropBean> mHasCropBeans;
    /**
     * Regions drawn by mMyCropView. setPoints may create this list before initView, which then
     * appends the argument crops after any existing entries.
     */
    private List<CropPointBean> mCropPointBeanList;
    private String mUrl;
    private Bitmap mOriginalBitmap;
    private int mSubjectId;

    private Unbinder unbinder;
    public static HomeWorkItemFragment newInstance(int labelIndex, String picture_item, int subject_id,ArrayList<OriginalBean.HasCropBean> crop_point) {
        HomeWorkItemFragment myCropViewFragment = new HomeWorkItemFragment();
        Bundle args = new Bundle();
        args.putInt("labelIndex",labelIndex);
        args.putString("picture_item",picture_item);
        args.putSerializable("crop_point",crop_point);
        args.putInt("subject_id",subject_id);
        myCropViewFragment.setArguments(args);
        return myCropViewFragment;
    }

    /**
     * Appends a region and creates the list if needed; it does not redraw the crop view, so it can
     * be called before initView.
     */
    public void setPoints(CropPointBean points) {
        if(mCropPointBeanList != null) {
            mCropPointBeanList.add(points);
        }
        if(mCropPointBeanList == null){
            mCropPointBeanList = new ArrayList<>();
            mCropPointBeanList.add(points);
        }
    }

    /**
     * Does nothing until the list exists, or when points is null. With isUpdate it replaces the
     * region at the crop view's current position; otherwise it appends the new one. The whole list
     * is then redrawn with index as the third setPoints argument, the slot that initView fills
     * with the subject id.
     */
    public void setPoints(CropPointBean points,boolean isUpdate,int index) {

        if(mCropPointBeanList != null){
            if(points == null){
                return;
            }
            if(isUpdate){
                mCropPointBeanList.set(mMyCropView.getPosition(),points);
            }else {
                mCropPointBeanList.add(points);
            }
            mMyCropView.setPoints(mCropPointBeanList,mUrl,index);
        }

    }

    public static HomeWorkItemFragment newInstance() {
        HomeWorkItemFragment myCropViewFragment = new HomeWorkItemFragment();
        return myCropViewFragment;
    }



    @Override
    public int setLayoutId() {
        return R.layout.view_cropview_item;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mLabelIndex = getArguments().getInt("labelIndex",0);
        mUrl = getArguments().getString("picture_item");
        mSubjectId = getArguments().getInt("subject_id",0);
        mHasCropBeans = (ArrayList<OriginalBean.HasCropBean>) getArguments().getSerializable("crop_point");
        if(mHasCropBeans == null){
            mHasCropBeans = new ArrayList<>();
        }
        if(mCropPointBeanList == null){
            mCropPointBeanList = new ArrayList<>();
        }
        for (int i = 0; i < mHasCropBeans.size(); i++) {
            List<MyPoint> points = mHasCropBeans.get(i).getPosition();
            CropPointBean cropPointBean = new CropPointBean();
            cropPointBean.setPoints(points);
            cropPointBean.setSubject_id(mHasCropBeans.get(i).getSubject_id());
            // Crops with no reason or no knowledge entries get the UIC_blue4 colour; the others
            // keep the bean's own colour.
            if(mHasCropBeans.get(i).getReason() == null || mHasCropBeans.get(i).getReason().size() == 0
                    || mHasCropBeans.get(i).getKnowledges() == null || mHasCropBeans.get(i).getKnowledges().size() == 0
                    ){
                cropPointBean.setColorId(getResources().getColor(R.color.UIC_blue4));
            }
            mCropPointBeanList.add(cropPointBean);
        }
        // The crop view only receives points when there is at least one region.
        if(mCropPointBeanList.size() > 0) {
            mMyCropView.setPoints(mCropPointBeanList,mUrl,mSubjectId);
        }
        mMyCropView.setOnClickListener(new MyCropView.OnClickListener() {
            @Override
            public void onClick(String url, List<MyPoint> points,int subject_id,int position) {
                Bundle bundle = new Bundle();
                bundle.putString("img_url",url);
                bundle.putParcelableArrayList("point_list", DataUtil.toParcelablePoints(points));
                bundle.putInt("subject_id",subject_id);
                // Only crops that came from mHasCropBeans have an id: with two earlier crops and
                // one added later, positions 0 and 1 send crop_id and position 2 does not.
                if(mHasCropBeans != null && mHasCropBeans.size() > 0 &&  mHasCropBeans.size() > position){
                    bundle.putInt("crop_id",mHasCropBeans.get(position).getId());
                }
                bundle.putInt("position",position);
                EventBus.getDefault().post(new EventAyncObject("CROPVIEW_CLICK",bundle));

            }
        });

        // With no image source, the regions and click listener are set up but no picture is
        // loaded.
        if(mUrl == null){
            return;
        }
        try {
            if(mUrl.startsWith("http")){

                // The bitmap arrives in a callback, possibly after the views are unbound, so both
                // values are checked for null; the ImageView is loaded separately from the same
                // URL.
                ImageUtil.fetchBitmapWithDiskCache(getContext(), mUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        mOriginalBitmap = bitmap;
                        if (mMyCropView != null && mOriginalBitmap != null) {
                            mMyCropView.setBitmap(mOriginalBitmap);
                        }
                    }
                });
                ImageUtil.loadUrlImage(getContext(), mUrl, mIvPicture);

            }else {
                // Anything not starting with "http" is treated as a local file path and decoded on
                // this thread.
                mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mUrl);

                mIvPicture.setImageBitmap(mOriginalBitmap);
                if (mMyCropView != null && mOriginalBitmap != null) {
                    mMyCropView.setBitmap(mOriginalBitmap);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Null or empty input is ignored; the new list only affects later crop-id lookups, and nothing
     * is redrawn.
     */
    public void setNewData(ArrayList<OriginalBean.HasCropBean> mHasCropBeans) {
        if(mHasCropBeans != null && mHasCropBeans.size() > 0){
            this.mHasCropBeans = mHasCropBeans;
        }
    }

    /**
     * True when at least one region is held.
     */
    public boolean isPoints(){
        if (mCropPointBeanList.size() > 0) return true;
        return false;
    }

    /**
     * With isUpdate, removes the region at the crop view's current position from both lists so
     * their indices stay aligned. mHasCropBeans is copied first so the removal does not change a
     * list shared with a caller. Without isUpdate it only redraws with index.
     */
    public void delectPoints(boolean isUpdate,int index) {
        if(isUpdate){
            int position = mMyCropView.getPosition();
            mCropPointBeanList.remove(position);
            if(mHasCropBeans != null && position < mHasCropBeans.size()){
                mHasCropBeans = new ArrayList<>(mHasCropBeans);
                mHasCropBeans.remove(position);
            }
        }

        mMyCropView.setPoints(mCropPointBeanList,mUrl,index);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds only while the host activity exists and is neither destroyed nor finishing;
            // any exception thrown here is ignored.
            if(null != mActivity && !mActivity.isDestroyed() && !mActivity.isFinishing()){
                if (unbinder != null && unbinder != Unbinder.EMPTY) {
                    unbinder.unbind();
                }
            }
        } catch (Exception e){}



    }

    public List<CropPointBean> getmCropPointBeanList() {
        return mCropPointBeanList;
    }

    /**
     * Loads a new picture the same way as initView, then empties the regions and earlier crops
     * without redrawing the crop view. If url is null or loading throws, the exception is caught
     * before the lists are cleared, so they keep their contents.
     */
    public void restBitmap(String url) {
        try {
            if(url.startsWith("http")){

                ImageUtil.fetchBitmapWithDiskCache(getContext(), url, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        mOriginalBitmap = bitmap;
                        if (mMyCropView != null && mOriginalBitmap != null) {
                            mMyCropView.setBitmap(mOriginalBitmap);
                        }
                    }
                });
                ImageUtil.loadUrlImage(getContext(), url, mIvPicture);

            }else {
                mOriginalBitmap = ImageUtils.decodeBitmapFromPath(url);

                mIvPicture.setImageBitmap(mOriginalBitmap);
                if (mMyCropView != null && mOriginalBitmap != null) {
                    mMyCropView.setBitmap(mOriginalBitmap);
                }
            }
            mCropPointBeanList.clear();
            mHasCropBeans = new ArrayList<>();
        }catch (Exception e){

        }
    }
}
