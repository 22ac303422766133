/*
 * Shows photographed pages one per screen in a pager, with one CropWrongImageItemFragment per
 * page, where the user draws question boxes, deletes pages, re-crops an image and saves. initView
 * reads the CorrectHomeBean sent by launch. It then builds the pages from the bean's local picture
 * list, or, for category 2 with raw ids, from the server reply fetched by getDetailOriginal; both
 * paths end in initViewPager. mTakePhotoPictureList, fragments and mPaperPosition are shared state
 * kept index-aligned: bean i belongs to fragment i, and mPaperPosition points into both. EventBus
 * links the screen to others: it is registered in initView, unregistered in onDestroy, posts
 * continue, delete and record-changed events, and listens for box deletions and reload requests.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.CutPictureActivity;
import com.talralio.apartmentsabc.ai.adapter.CorrectHomeworkPagerAdapter;
import com.talralio.apartmentsabc.ai.widget.WrongCrop.WrongCropListener;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomDeleteCropPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPc20SaveSuccessPopup;
import com.talralio.apartmentsabc.views.dialog.CustomQuitCropPopup;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.BatchDelCropEntity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.DetailOriginalBean;
import com.talralio.common.bean.ai.DetailOriginalEntity;
import com.talralio.common.bean.ai.TakePhotoPictureBean;
import com.talralio.common.listener.ai.OnBatchDelCropListener;
import com.talralio.common.listener.ai.OnDetailOriginalListener;
import com.talralio.widget.view.CustomNoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;

/**
 * Runs in one of two modes chosen by mRecordType: 3 sets the header to "错题收集" and hides the crop
 * button, and 2 sets it to "拍试卷" and can load pages from the server. Most branches below split on
 * that value.
 */
public class CropWrongImageActivity extends MyActivity {

    @BindView(R.id.iv_head_view)
    ImageView ivHeadView;
    @BindView(R.id.headView)
    TextView headView;
    @BindView(R.id.view_pager)
    CustomNoScrollViewPager mViewPager;
    @BindView(R.id.ivArrowLeft)
    ImageView ivArrowLeft;
    @BindView(R.id.ivArrowRight)
    ImageView ivArrowRight;
    @BindView(R.id.mTvPagerIndicator)
    TextView mTvPagerIndicator;
    @BindView(R.id.tvTakePaper)
    TextView tvTakePaper;
    @BindView(R.id.tvAddCrop)
    TextView tvAddCrop;
    @BindView(R.id.tvSaveCrop)
    TextView tvSaveCrop;
    @BindView(R.id.tvCrop)
    TextView tvCrop;

    private CorrectHomeworkPagerAdapter mPagerAdapter;
    /**
     * Page beans in pager order; after every rebuild or removal it must stay the same length and
     * order as fragments, because both are indexed by mPaperPosition.
     */
    private ArrayList<TakePhotoPictureBean> mTakePhotoPictureList;
    private List<Fragment> fragments;//切片Fragment列表
    /**
     * Index of the shown page, kept in step by onPageSelected, moved back one step after a delete
     * and clamped by initViewPager when the list shrinks.
     */
    private int mPaperPosition;
    private int mRecordType;
    private int mNodeId;
    private String mKnowledge;
    private String mCourses;
    /**
     * When true, the next initViewPager call rebuilds every fragment and clears the flag; when
     * false it only repositions. getDetailOriginal also reads it: an empty reply with the flag
     * false closes the screen.
     */
    private boolean isFirst;
    private CorrectHomeBean mCorrectHomeBean;
    private int mRawId;
    private int subjectId;
    private int gradeId;
    private int classId;
    private String deviceSn;
    /**
     * Value of the "ISNEW" extra, forwarded unchanged to every AiApi call, fragment and success
     * popup.
     */
    private boolean isAiUri;

    /**
     * Hides the continue-shooting button. After a server delete, it makes the list reload from the
     * server instead of being rebuilt from the local copy.
     */
    private boolean isModify;
    /**
     * Created only in the category-2 branch of initView that has raw ids; getDetailOriginal and
     * the server delete both depend on it.
     */
    private AiApi mAiApi;
    private DetailOriginalEntity mDetailOriginalEntity;
    /**
     * Last server reply. Its original list is read by index in initViewPager, so entry i must
     * belong to page i.
     */
    private DetailOriginalBean mDetailOriginalBean;
    private List<Integer> mRawIdList;

    /**
     * Puts the bean under "mode" and the flag under "ISNEW"; initView reads both back under those
     * exact keys.
     */
    public static void launch(Context context, CorrectHomeBean bean, boolean isNew) {
        Intent intent = new Intent(context, CropWrongImageActivity.class);
        intent.putExtra("mode", bean);
        intent.putExtra("ISNEW", isNew);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_correct_homework2;
    }

    @Override
    public void initView() {
        // Views are bound and the EventBus subscription is made before the null check, so even a
        // screen that finishes at once has registered; onDestroy undoes the registration.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mCorrectHomeBean = (CorrectHomeBean) getIntent().getSerializableExtra("mode");
        isAiUri = getIntent().getBooleanExtra("ISNEW", false);

        // Without a bean no mode can be chosen, so the screen shows "数据异常" and closes before any
        // field is read from it.
        if (mCorrectHomeBean == null) {
            showToast("数据异常");
            finish();
            return;
        }
        subjectId = mCorrectHomeBean.getSubjectId();
        gradeId = mCorrectHomeBean.getmGradeId();
        classId = mCorrectHomeBean.getClassId();
        deviceSn = mCorrectHomeBean.getDeviceSn();
        mRecordType = mCorrectHomeBean.getCategory();
        mNodeId = mCorrectHomeBean.getNodeId();
        mKnowledge = mCorrectHomeBean.getKnowledge();
        mCourses = mCorrectHomeBean.getCourses();

        isModify = mCorrectHomeBean.isModify();
        mRawId = mCorrectHomeBean.getRawId();

        if (mRecordType == 3) {
            isFirst = true;
            tvCrop.setVisibility(View.GONE);
            headView.setText("错题收集");
            tvTakePaper.setText("继续拍题");
            tvAddCrop.setText(String.format("%d", 0));

            // A null picture list becomes an empty one, so later size() calls in this mode never
            // see null. Passing true asks initViewPager to give the first page a default box.
            mTakePhotoPictureList = mCorrectHomeBean.getTakePhotoPictureBeans() == null ? new ArrayList<TakePhotoPictureBean>() : mCorrectHomeBean.getTakePhotoPictureBeans();
            initViewPager(true);

        } else if (mRecordType == 2) {
            tvCrop.setVisibility(View.VISIBLE);
            headView.setText("拍试卷");
            tvTakePaper.setText("继续拍试卷");
            tvAddCrop.setText(String.format("%d", 0));

            // In modify mode the continue-shooting button is hidden; otherwise it is shown.
            if (isModify) {
                tvTakePaper.setVisibility(View.GONE);
            } else {
                tvTakePaper.setVisibility(View.VISIBLE);
            }

            mRawIdList = mCorrectHomeBean.getRawIdList();
            // Only the first raw id is requested, with both device_sn and child_id set to
            // deviceSn. The pager is built later in the reply callback, which is why isFirst is
            // set and loading is shown here.
            if (mRawIdList != null && mRawIdList.size() > 0) {
                mDetailOriginalEntity = new DetailOriginalEntity();
                mDetailOriginalEntity.setRaw_id(mRawIdList.get(0));
                mDetailOriginalEntity.setDevice_sn(deviceSn);
                mDetailOriginalEntity.setChild_id(deviceSn);

                mAiApi = new AiApi(this);
                isFirst = true;
                showLoading(true);
                getDetailOriginal();

            } else {
                isFirst = true;
                // Local fallback for category 2. The true flag has no effect on boxes here,
                // because initViewPager adds the default box only when mRecordType is 3.
                mTakePhotoPictureList = mCorrectHomeBean.getTakePhotoPictureBeans() == null ? new ArrayList<TakePhotoPictureBean>() : mCorrectHomeBean.getTakePhotoPictureBeans();
                initViewPager(true);
            }

        }

        if (mRecordType == 3) {
            EventTracker.getInstance().trackEvent("拍印机_拍题_框题");
        }

    }

    /**
     * 获取详情图
     */
    public void getDetailOriginal() {
        // Turns each original entry of the reply into a TakePhotoPictureBean, with both path and
        // network_path set to the image uri, and replaces mTakePhotoPictureList with the result.
        // Loading is dismissed first on every path. A null reply closes the screen. An empty list
        // closes it only when isFirst is false, as on a reload after deleting the last page;
        // otherwise initViewPager(false) either rebuilds (isFirst true) or just repositions.
        mAiApi.getDetailOriginal(mDetailOriginalEntity, isAiUri, true, new OnDetailOriginalListener() {
            @Override
            public void OnDetailOriginalSuccess(DetailOriginalBean response) {
                disLoading();
                if (response != null) {
                    mDetailOriginalBean = response;
                    mTakePhotoPictureList = new ArrayList<>();
                    for (int i = 0; i < response.getOriginal().size(); i++) {
                        TakePhotoPictureBean bean = new TakePhotoPictureBean();
                        bean.setPath(response.getOriginal().get(i).getImage_uri());
                        bean.setOriginal_id(response.getOriginal().get(i).getId());
                        bean.setNetwork_path(response.getOriginal().get(i).getImage_uri());
                        bean.setRaw_id(response.getOriginal().get(i).getRaw_id());
                        bean.setOrientation(response.getOriginal().get(i).getOrientation());
                        mTakePhotoPictureList.add(bean);
                    }

                    if (mTakePhotoPictureList.isEmpty() && !isFirst) {
                        finish();
                    } else {
                        initViewPager(false);
                    }
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
        // The header back icon and the hardware back key both route to the same quit confirmation.
        ivHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackView();
            }
        });
        tvTakePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 继续拍题,只关闭裁切界面
                EventBus.getDefault().post(new EventBusEntity("EVENTBUS_CONTINUE_TAKE_PAPER"));

                finish();

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps mPaperPosition equal to the visible page and refreshes the 1-based indicator
            // and the end-of-list arrow images. Example: 3 pages, position 2 gives "3/3" and the
            // _s right arrow. Category 3 may add a default box to a page that has none; category 2
            // only recounts.
            @Override
            public void onPageSelected(int position) {
                mPaperPosition = position;
                mTvPagerIndicator.setText(mPaperPosition + 1 + "/" + mTakePhotoPictureList.size());
                ivArrowLeft.setImageResource(position == 0 ? R.drawable.ai_arrow_left_s : R.drawable.ai_arrow_left_k);
                ivArrowRight.setImageResource(position == mTakePhotoPictureList.size() - 1 ? R.drawable.ai_arrow_right_s : R.drawable.ai_arrow_right_k);
                if (mRecordType == 3)
                    addDefaultPoint(position, true);
                else getCropPointNum();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化ViewPager及页码
     */
    public void initViewPager(boolean flag) {
        // Arrows and indicator are drawn from mPaperPosition before the pager moves, so they
        // already show the page that setCurrentItem will select.
        ivArrowLeft.setImageResource(mPaperPosition == 0 ? R.drawable.ai_arrow_left_s : R.drawable.ai_arrow_left_k);
        ivArrowRight.setImageResource(mPaperPosition == mTakePhotoPictureList.size() - 1 ? R.drawable.ai_arrow_right_s : R.drawable.ai_arrow_right_k);
        mTvPagerIndicator.setText(mPaperPosition + 1 + "/" + mTakePhotoPictureList.size());
        if (isFirst) {
            isFirst = false;
            fragments = new ArrayList<>();
            mViewPager.removeAllViews();
            for (int i = 0; i < mTakePhotoPictureList.size(); i++) {
                CropWrongImageItemFragment itemFragment;
                if (mRecordType == 2) {
                    // For category 2, the page bean takes its original id from the server entry at
                    // the same index. The fragment gets raw id, knowledge and courses, plus that
                    // entry's hasCrop value passed through DataUtil.a, or null without server
                    // detail.
                    if (mDetailOriginalBean != null && mDetailOriginalBean.getOriginal().get(i) != null) {
                        mTakePhotoPictureList.get(i).setOriginal_id(mDetailOriginalBean.getOriginal().get(i).getId());
                    }
                    itemFragment = CropWrongImageItemFragment.newInstance(isAiUri, i, mRawId, subjectId, mRecordType, gradeId, classId, deviceSn, mNodeId, mKnowledge, mCourses, mTakePhotoPictureList.get(i), mDetailOriginalBean != null && mDetailOriginalBean.getOriginal() != null && mDetailOriginalBean.getOriginal().get(i) != null ? DataUtil.a(mDetailOriginalBean.getOriginal().get(i).getHasCrop()) : null);

                } else {
                    // Category 3 uses the shorter newInstance overload, with no raw id, knowledge,
                    // courses or hasCrop value.
                    itemFragment = CropWrongImageItemFragment.newInstance(isAiUri, i, subjectId, mRecordType, gradeId, classId, deviceSn, mNodeId, mTakePhotoPictureList.get(i), null);

                }
                fragments.add(itemFragment);
            }
            // A new adapter over the fresh fragment list replaces the old one. setCurrentItem then
            // restores the remembered position, since a new adapter starts at page 0.
            mPagerAdapter = new CorrectHomeworkPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mPagerAdapter);

            mViewPager.setCurrentItem(mPaperPosition);
            // Retains up to five pages on each side of the current one. Example: 3 pages gives 3,
            // 8 pages gives 5.
            mViewPager.setOffscreenPageLimit(mTakePhotoPictureList.size() <= 5 ? mTakePhotoPictureList.size() : 5);

        } else {
            // Clamps the position to the last valid index after the list shrank. Example: position
            // 3 with a list now of 3 pages becomes 2.
            mPaperPosition = Math.min(mPaperPosition, mTakePhotoPictureList.size() - 1);
            mViewPager.setCurrentItem(mPaperPosition);
        }

        // 错题收集时给第一页默认加一个框
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecordType == 3 && flag && fragments != null && fragments.size() > 0) {
                    ((CropWrongImageItemFragment) fragments.get(0)).addCropPoint(1);
                }
                getCropPointNum();
            }
        }, 800);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the cropped image from CutPictureActivity, started with request code 10003 by
        // the crop button. The new path is written to both the bean and the fragment at
        // mPaperPosition, so it lands on the page that was shown when cropping began.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle b = data.getExtras();
                String path = b.getString("img_path");
                mTakePhotoPictureList.get(mPaperPosition).setPath(path);
                ((CropWrongImageItemFragment) fragments.get(mPaperPosition)).setPath(path);
            }
        }
    }

    @OnClick({R.id.tvPreviousPaper, R.id.tvCrop, R.id.tvSaveCrop, R.id.ivArrowLeft, R.id.ivArrowRight, R.id.llAddCrop})
    public void onClickView(View view) {
        // The click is ignored whenever ClickUtils.a(view) returns true.
        if (ClickUtils.a(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvPreviousPaper://删除
                // Category 2 checks NetworkUtils.b before the popup even opens; category 3 checks
                // only after the user confirms.
                if (!NetworkUtils.b(this) && mRecordType == 2) {
                    ToastHelper.show(this, getResources().getString(R.string.string_toast_network_error));
                    return;
                }
                if (mTakePhotoPictureList != null && mTakePhotoPictureList.size() > 0) {
                    // The popup gets 1 while more than one page remains and 2 when deleting the
                    // only page.
                    PopupHelper.showPopup(this, new CustomDeleteCropPopup(this, mRecordType, mTakePhotoPictureList.size() > 1 ? 1 : 2, new CustomDeleteCropPopup.OnQuitListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDelete() {

                            if (!NetworkUtils.b(CropWrongImageActivity.this)) {
                                ToastHelper.show(CropWrongImageActivity.this, getResources().getString(R.string.string_toast_network_error));
                                return;
                            }
                            // 删除页面
                            if (mRecordType == 2 && mDetailOriginalBean != null) {
                                // The server delete sends a single original id with category 2;
                                // the local list changes only after a non-empty success reply.
                                BatchDelCropEntity batchDelCropEntity = new BatchDelCropEntity();
                                List<Integer> originalIdList = new ArrayList<>();
                                // The server delete takes its id from the page bean at
                                // mPaperPosition, which is removed together with its page, so
                                // the id stays in step with the shown page.
                                originalIdList.add(mTakePhotoPictureList.get(mPaperPosition).getOriginal_id());
                                batchDelCropEntity.setOriginal_ids(originalIdList);
                                batchDelCropEntity.setDevice_sn(deviceSn);
                                batchDelCropEntity.setChild_id(deviceSn);
                                batchDelCropEntity.setCategory(2);

                                mAiApi.batchDeleteCropRequest(batchDelCropEntity, isAiUri, true, new OnBatchDelCropListener() {
                                    @Override
                                    public void OnBatchDelCropSuccess(String response) {
                                        if (!TextUtils.isEmpty(response)) {
                                            // Bean and fragment are removed at the same index so
                                            // the two lists stay aligned. The pager then gets a
                                            // new adapter so it re-renders from the shortened
                                            // fragment list.
                                            if (mTakePhotoPictureList != null && mTakePhotoPictureList.size() > 0 && mTakePhotoPictureList.size() - 1 >= mPaperPosition) {
                                                try {
                                                    mTakePhotoPictureList.remove(mPaperPosition);
                                                    if (fragments != null && fragments.size() > mPaperPosition) {
                                                        fragments.remove(mPaperPosition);
                                                    }
                                                    mPagerAdapter = new CorrectHomeworkPagerAdapter(getSupportFragmentManager(), fragments);

                                                    if (mViewPager != null) {
                                                        mViewPager.clearFocus();
                                                        mViewPager.setAdapter(mPagerAdapter);
                                                    }

                                                } catch (Exception e) {
                                                    Logger2.d("Error removing page: " + e.getMessage());
                                                }
                                            }
                                            // The removed index is posted before mPaperPosition
                                            // changes, so receivers get the index of the deleted
                                            // page.
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("delete_page", mPaperPosition);
                                            EventBus.getDefault().post(new EventAyncObject("DELETE_THIS_PAGE", bundle));

                                            // Moves to the previous page. Example: deleting index
                                            // 2 of 4 leaves 3 pages showing index 1; deleting
                                            // index 0 stays at 0.
                                            if (mPaperPosition > 0) mPaperPosition -= 1;
                                            else mPaperPosition = 0;

                                            // Modify mode reloads from the server with isFirst
                                            // false, so an empty reply closes the screen and a
                                            // non-empty one only repositions. Otherwise the screen
                                            // closes when no pages are left, or repositions.
                                            if (isModify) {
                                                showLoading(true);
                                                getDetailOriginal();
                                            } else {
                                                if (mTakePhotoPictureList.size() == 0) {
                                                    finish();
                                                } else {
                                                    initViewPager(false);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {

                                // 删除页面
                                if (mTakePhotoPictureList != null && mTakePhotoPictureList.size() > 0 && mTakePhotoPictureList.size() - 1 >= mPaperPosition) {
                                    try {
                                        mTakePhotoPictureList.remove(mPaperPosition);
                                        if (fragments != null && fragments.size() > mPaperPosition) {
                                            fragments.remove(mPaperPosition);
                                        }
                                        mPagerAdapter = new CorrectHomeworkPagerAdapter(getSupportFragmentManager(), fragments);

                                        if (mViewPager != null) {
                                            mViewPager.removeViewAt(mPaperPosition);
                                            mViewPager.clearFocus();
                                            mViewPager.setAdapter(mPagerAdapter);
                                        }

                                    } catch (Exception e) {
                                        Logger2.d("Error removing page: " + e.getMessage());
                                    }
                                }

                                Bundle bundle = new Bundle();
                                bundle.putInt("delete_page", mPaperPosition);
                                EventBus.getDefault().post(new EventAyncObject("DELETE_THIS_PAGE", bundle));

                                if (mPaperPosition > 0) mPaperPosition -= 1;
                                else mPaperPosition = 0;

                                if (mTakePhotoPictureList.size() == 0) {
                                    finish();
                                } else {
                                    initViewPager(false);
                                }
                            }

                        }
                    }));
                }

                break;

            case R.id.tvSaveCrop://试卷保存 or 错题保存
                if (NetworkUtils.b(this)) {

                    Map<String, Object> eventInfoParams = new HashMap<>();

                    if (mRecordType == 2) {
                        eventInfoParams.put("jieguo", "保存题目");
                        EventTracker.getInstance().trackEvent("拍印机_拍试卷_编辑_保存", eventInfoParams);
                    }
                    if (mRecordType == 3) {
                        EventTracker.getInstance().trackEvent("拍印机_拍题_框题_保存");
                    }

                    // 统计所有页的框题数量
                    int pointsCount = 0;
                    // Totals the boxes on every page; the save rule and the success popup both use
                    // this total.
                    for (int i = 0; i < fragments.size(); i++) {
                        pointsCount += ((CropWrongImageItemFragment) fragments.get(i)).getCropPoint();
                    }

                    // Category 3 with no boxes shows a toast and returns, so nothing is saved.
                    if (mRecordType == 3 && pointsCount == 0) {
                        showToast(mRecordType == 3 ? "请框选错题" : "试卷保存成功");
                        return;
                    }
                    if (mRecordType == 2) {
                        EventTracker.getInstance().trackEvent("拍印机_拍试卷_框题_保存试卷");
                    }

                    showLoading(true);
                    // One Observable per fragment. Each calls that fragment's didSaveCrop and
                    // emits index + 1 once its listener reports completion.
                    Observable[] observables = new Observable[fragments.size()];
                    for (int i = 0; i < fragments.size(); i++) {
                        final int index = i;
                        observables[i] = Observable.create(emitter -> ((CropWrongImageItemFragment) fragments.get(index)).didSaveCrop(new WrongCropListener() {
                            @Override
                            public void onCropWrongFinish() {
                                emitter.onNext(index + 1);
                                emitter.onComplete();
                            }
                        }));
                    }
                    int finalPointsCount = pointsCount;
                    // concatArray subscribes to each Observable only after the one before
                    // completes, so fragments save one at a time in page order. Example: 3 pages
                    // emit 1, 2, 3, and only the value 3, equal to the array length, ends loading
                    // and shows the result.
                    Observable.concatArray(observables).subscribeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                        Logger2.debug("uploadIcon---index----" + o);
                        if (observables.length == (int) o) {
                            disLoading();
                            // Category 3 posts CHANGE_WRONG_QUESTIONS_RECORD and then shows the
                            // success popup. Category 2 shows the popup only when boxes exist;
                            // with none it shows a toast and closes both this screen and
                            // PC20SubjectCameraActivity.
                            if (mRecordType == 3) {
                                EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
                                showSuccessDialog(3, finalPointsCount, isAiUri);
                            }
                            if (mRecordType == 2)
                                if (finalPointsCount > 0) {
                                    showSuccessDialog(2, finalPointsCount, isAiUri);
                                } else if (finalPointsCount == 0) {
                                    showToast("试卷保存成功");
                                    ActivityStack.getInstance().finishActivity(PC20SubjectCameraActivity.class);
                                    finish();
                                }
                        }
                    });

                } else {
                    ToastHelper.show(this, getResources().getString(R.string.string_toast_network_error));
                }
                break;

            case R.id.ivArrowLeft: //切换到上一页
                // The bound checks stop at the ends; onPageSelected then updates mPaperPosition.
                if (mPaperPosition > 0) mViewPager.setCurrentItem(mPaperPosition - 1);
                break;

            case R.id.ivArrowRight://切换到下一页
                if (mPaperPosition < mTakePhotoPictureList.size() - 1)
                    mViewPager.setCurrentItem(mPaperPosition + 1);
                break;

            case R.id.llAddCrop://增加切片
                if (mRecordType == 2) {
                    EventTracker.getInstance().trackEvent("拍印机_拍试卷_框题");
                }

                // The new box gets the next number across all pages from getCropPointTotal, so
                // numbering runs on from page to page.
                if (fragments != null && fragments.size() > mPaperPosition) {
                    ((CropWrongImageItemFragment) fragments.get(mPaperPosition)).addCropPoint(getCropPointTotal());
                }
                getCropPointNum();
                break;

            case R.id.tvCrop: //拍试卷的裁切
                if (!NetworkUtils.b(this) && mRecordType == 2) {
                    ToastHelper.show(this, getResources().getString(R.string.string_toast_network_error));
                    return;
                }

                // A page that already has boxes cannot be re-cropped; a tip dialog is shown
                // instead.
                if (fragments != null && fragments.size() > mPaperPosition) {
                    int index = ((CropWrongImageItemFragment) fragments.get(mPaperPosition)).getCropPoint();
                    if (index > 0) {
                        CustomTipDialog bookDialog = new CustomTipDialog(this);
                        bookDialog.setContent("当前页已有框题不可裁剪啦");
                        bookDialog.show();
                        return;
                    }
                }

                String path = "";
                if (mRecordType == 2) {
                    if (!NetworkUtils.b(this)) {
                        ToastHelper.show(this, getResources().getString(R.string.string_toast_network_error));
                        return;
                    }
                    // Category 2 passes the page's original id, raw id and device sn along with
                    // the path, using type 2; the other branch passes only the path with type 100.
                    // Both use request code 10003, which onActivityResult handles.
                    path = mTakePhotoPictureList.get(mPaperPosition).getPath();
                    int original_id = mTakePhotoPictureList.get(mPaperPosition).getOriginal_id();
                    int raw_id = mTakePhotoPictureList.get(mPaperPosition).getRaw_id();
                    Intent intent = new Intent(this, CutPictureActivity.class);
                    intent.putExtra("photo_album_image_path", path);
                    intent.putExtra("recording_questions_type", 2);
                    intent.putExtra("original_id", original_id);
                    intent.putExtra("DEVICE_SN", deviceSn);
                    intent.putExtra("raw_id", raw_id);
                    this.startActivityForResult(intent, 10003);
                } else {
                    path = mTakePhotoPictureList.get(mPaperPosition).getPath();
                    Intent intent = new Intent(this, CutPictureActivity.class);
                    intent.putExtra("photo_album_image_path", path);
                    intent.putExtra("recording_questions_type", 100);
                    this.startActivityForResult(intent, 10003);
                }
                break;
        }
    }

    /**
     * 增加默认切片
     */
    private void addDefaultPoint(int index, boolean f) {
        // After 800 ms, and only in category 3 with f true, gives the page at index a box numbered
        // by getCropPointTotal if it has none. The counter is refreshed in every case. index is
        // checked against fragments.size() because pages can be deleted during the delay.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 默认加一个框
                if (mRecordType == 3 && f == true) {
                    if (null != fragments && fragments.size() > index) {
                        if (((CropWrongImageItemFragment) fragments.get(index)).getCropPoint() == 0) {
                            ((CropWrongImageItemFragment) fragments.get(index)).addCropPoint(getCropPointTotal());
                        }
                    }
                }
                getCropPointNum();
            }
        }, 800);
    }

    private void updateCropPointIndex() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {

            }
        }
    }

    /**
     * Sums box counts over all fragments; returns 0 when fragments is null or empty.
     */
    private int getCropPoint() {
        int cropCount = 0;
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                cropCount += ((CropWrongImageItemFragment) fragments.get(i)).getCropPoint();
            }
        }
        return cropCount;
    }

    /**
     * Returns the number for the next new box: the total over all pages plus one.
     */
    private int getCropPointTotal() {
        int cropCount = 0;
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                cropCount += ((CropWrongImageItemFragment) fragments.get(i)).getCropPoint();
            }
        }
        // Both branches give the total plus one. Example: 0 gives 1, and 3 gives 4.
        if (cropCount != 0) {
            cropCount += 1;
        } else {
            cropCount = 1;
        }

        return cropCount;
    }

    /**
     * Recounts boxes over all pages and shows the total in tvAddCrop for both categories.
     */
    private void getCropPointNum() {
        int cropCount = 0;
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                cropCount += ((CropWrongImageItemFragment) fragments.get(i)).getCropPoint();
            }
        }

        int currentPageCropCount = 0;
        if (fragments != null && fragments.size() > mPaperPosition && fragments.get(mPaperPosition) != null) {
            currentPageCropCount = ((CropWrongImageItemFragment) fragments.get(mPaperPosition)).getCropPoint();
        }

        if (mRecordType == 3 &&
                tvSaveCrop != null && tvAddCrop != null) {
            tvAddCrop.setText(String.format("%d", cropCount));
        } else if (mRecordType == 2) {
            if (tvAddCrop != null) {
                tvAddCrop.setText(String.format("%d", cropCount));
            }
        }

        // In category 3 the save button accepts clicks only while at least one box exists
        // anywhere.
        if (mRecordType == 3) {
            tvSaveCrop.setClickable(cropCount > 0);
        }
    }


    /**
     * 显示拍试卷/拍题成功
     */
    private void showSuccessDialog(final int type, int pointsCount, boolean isAiUri) {
        // Save-result popup with three exits. Continue posts the continue-shooting event and
        // closes only this screen. Deal-with-wrong posts EVENT_PC20_DEAL_WRONG and quit closes
        // nothing else; both of these close PC20SubjectCameraActivity as well as this screen.
        PopupHelper.showPopup(this, new CustomPc20SaveSuccessPopup(this, isAiUri, type, pointsCount, new CustomPc20SaveSuccessPopup.OnQuitListener() {
            @Override
            public void onContinue() {
                EventBus.getDefault().post(new EventBusEntity("EVENTBUS_CONTINUE_TAKE_PAPER"));
                finish();
            }

            @Override
            public void onQueDeal() {//去处理错题
                EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_DEAL_WRONG"));
                ActivityStack.getInstance().finishActivity(PC20SubjectCameraActivity.class);
                finish();
            }

            @Override
            public void onQuit() {
                ActivityStack.getInstance().finishActivity(PC20SubjectCameraActivity.class);
                finish();
            }
        }));
    }


    private void showBackView() {
        // Confirming quit closes PC20SubjectCameraActivity as well as this screen; cancel leaves
        // both open.
        PopupHelper.showPopup(this, new CustomQuitCropPopup(this, mRecordType, new CustomQuitCropPopup.OnQuitListener() {
            @Override
            public void onQuit() {
                ActivityStack.getInstance().finishActivity(PC20SubjectCameraActivity.class);
                finish();
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed and turned into the quit confirmation, so it never closes the screen
        // directly; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showBackView();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "REFRESH_PC20_DELETE_CROP":
                // The event data is the number of the deleted box and must be an Integer for this
                // cast. Every fragment renumbers its boxes from it, and the counter is refreshed
                // 800 ms later.
                int currentScrop = (int) event.getData();
                // 重新计算切片index
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        ((CropWrongImageItemFragment) fragments.get(i)).deleteBoxUpdateIndex(currentScrop);
                    }
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCropPointNum();
                    }
                }, 800);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject eventBusEntity) {
        switch (eventBusEntity.what) {
            // Reloads all pages from the server with isFirst true, so fragments are rebuilt. This
            // relies on mAiApi and mDetailOriginalEntity, which initView sets only for category 2
            // with raw ids.
            case "UPDATA_PICTURE_FRAME_QUESTIONS": //更新切片
                showLoading(true);
                isFirst = true;
                getDetailOriginal();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus is wrapped in try/catch, so any failure is logged and does not stop the
        // pause.
        try {
            if (mViewPager != null) {
                mViewPager.clearFocus();
            }
        } catch (Exception e) {
            Logger2.d("onPause error: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pager's views and the fragment list after super.onDestroy, logging rather
        // than throwing on failure, so the EventBus unregistration below still runs.
        try {
            // Release ViewPager resources
            if (mViewPager != null) {
                mViewPager.clearFocus();
                mViewPager.removeAllViews();
            }

            // Clear fragments
            if (fragments != null) {
                fragments.clear();
            }
        } catch (Exception e) {
            Logger2.d("onDestroy error: " + e.getMessage());
        }

        EventBus.getDefault().unregister(this);
    }
}
