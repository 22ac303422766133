/*
 * A dialog fragment as tall as the screen that shows a photographed question and the search
 * matches for it. initView shrinks a large image file in place and shows it; portrait images go
 * through OpenCVUtils.invertBitmap first. It then starts onGetIdentify on a worker thread, and the
 * search callback stores the results in mList and builds one pager page and tab per result, up to
 * ten. Tab clicks and page swipes both go through setTabClick, which records mIndex. Save takes
 * mList.get(mIndex) and either sends it through requestSuperModifyAnswer, which returns it to the
 * host activity, or hands it to OnActionListener.onSave.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.talralio.apartmentsabc.ai.adapter.AddlabelPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.SearchResultFragment;
import com.talralio.apartmentsabc.ai.widget.BaseDialogFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.ai.SuperModifyBean;
import com.talralio.common.bean.ai.SuperModifyEntity;
import com.talralio.common.bean.question.SearchQuestionsEntity;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.listener.ai.OnSuperModifyListener;
import com.talralio.common.listener.question.OnSearchQuestionListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.yc.video.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ThreadUtils;
import unnamed.LogHelper;

public class TopicSearchFragmentPopup extends BaseDialogFragment implements View.OnClickListener {
    /**
     * These are the keys of the result Intent that requestSuperModifyAnswer passes back to the
     * host activity.
     */
    public static final String NATIVE_PAGE_URL_KEY = "native_page_url";
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";
    private AiApi mAiApi;
    private Unbinder unbinder;
    /**
     * This is the mistake id sent with the super-modify request. It stays 0 when the
     * three-argument constructor is used.
     */
    private int mMissTakeId;
    private int mStudentId;
    private String msg;
    private OnActionListener mlistener;
    /**
     * Holds the position of the selected result. It starts at 0, only setTabClick changes it, and
     * the save handler uses it to pick from mList.
     */
    private int mIndex;
    private String mOriginalPath;
    private int missTakeId;
    private QuestionApi mQuestionApi;
    private List<BaseNode> mListFirst;
    private int mStudentTotal;
    /**
     * Holds the result chosen on save in FLUTTERSEARCH mode. It is written into the activity
     * result as JSON once the request succeeds.
     */
    public StructuredQuestionsBean.DataBean mSaveSearchEntity;


    ImageView mIvClose;
    AppBarLayout mAppBar;
    HorizontalScrollView mScrollView;
    ZoomImageView mImgSearch;
    ViewPager mViewPager;
    LinearLayout mLlEmptyLayout;
    TextView mTvHintContent;
    LinearLayout mLlBottom;
    LinearLayout mLlSave;
    TextView mTvSave;


    private TextView[] tvTabs;
    /**
     * Holds one SearchResultFragment per shown result, in result order, so pager page i, tvTabs[i]
     * and mList.get(i) all refer to the same match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private AddlabelPagerAdapter mPagerAdapter;
    /**
     * Holds the whole result list from the search callback. It can be longer than the ten pages
     * shown.
     */
    private List<StructuredQuestionsBean.DataBean> mList;
    private String mType;


    /**
     * The mistake id used by requestSuperModifyAnswer is set only through this constructor.
     */
    public TopicSearchFragmentPopup(Context context, String originalPath, String type, int missTakeId) {
        mOriginalPath = originalPath;
        mType = type;
        mMissTakeId = missTakeId;
    }

    public TopicSearchFragmentPopup(Context context, String originalPath, String type) {
        mOriginalPath = originalPath;
        mType = type;
    }


    @Override
    public void initView(View view) {
        // Both clients take getContext(), which has a context only once the fragment is attached,
        // so they are built here rather than in a constructor.
        mAiApi = new AiApi(getContext());
        mQuestionApi = new QuestionApi(getContext());

        mIvClose = view.findViewById(R.id.iv_close);
        mAppBar = view.findViewById(R.id.appbar);
        mScrollView = view.findViewById(R.id.scrollView);
        mImgSearch = view.findViewById(R.id.img_search);
        mViewPager = view.findViewById(R.id.view_pager);

        mIvClose.setOnClickListener(this);


        mLlEmptyLayout = view.findViewById(R.id.ll_empty_layout);
        mTvHintContent = view.findViewById(R.id.tv_hint_content);
        mLlBottom = view.findViewById(R.id.ll_bottom);
        mLlSave = view.findViewById(R.id.ll_save);
        mTvSave = view.findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);

        // There are exactly ten tabs, and initViewPager indexes this array by result position, so
        // only the first ten results get tabs.
        tvTabs = new TextView[]{
                view.findViewById(R.id.tv_tab_1),
                view.findViewById(R.id.tv_tab_2),
                view.findViewById(R.id.tv_tab_3),
                view.findViewById(R.id.tv_tab_4),
                view.findViewById(R.id.tv_tab_5),
                view.findViewById(R.id.tv_tab_6),
                view.findViewById(R.id.tv_tab_7),
                view.findViewById(R.id.tv_tab_8),
                view.findViewById(R.id.tv_tab_9),
                view.findViewById(R.id.tv_tab_10),
        };

        // The loading indicator stays up until the search callback calls disLoading.
        showLoading(true);
        // OpenCV is set up before OpenCVUtils.invertBitmap is used further down.
        OpenCVUtils.initOpenCV(getContext());

        if (!TextUtils.isEmpty(mOriginalPath)) {
            LogHelper.logDebug("原图大小：" + FileUtils2.formatSize(mOriginalPath));

            // This is the fixed preview width. The preview height is derived from it so the aspect
            // ratio is kept.
            int dimension = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._352dp);

            File file = new File(mOriginalPath);
            long length = file.length();
            // Files over 150,000 bytes are shrunk and written back over the same path. Because
            // onGetIdentify uploads that path, the search also gets the smaller file.
            if (length > 150 * 1000) {
                try {
                    Bitmap bitmap = ImageUtils.decodeBitmapFromFile(file);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        int width = 0;
                        int height = 0;
                        // An image is halved only when it is wider than 1000 or at least 1000
                        // high; for example, 3000x4000 becomes 1500x2000. A smaller image leaves
                        // width at 0, so its file is not rewritten even when it is large.
                        if (bitmap.getWidth() > 1000 || bitmap.getHeight() >= 1000) {
                            float ratio = 0.5f;
                            width = (int) (bitmap.getWidth() * ratio);
                            height = (int) (bitmap.getHeight() * ratio);
                        }
                        if (width > 0) {
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

                            // The scaled bitmap is re-encoded as JPEG, at lower quality where
                            // needed, until it is about 100 KB. The result replaces the original
                            // file.
                            Bitmap compressBitmap = compressQuestionImage(scaleBitmap);
                            if (compressBitmap != null && !compressBitmap.isRecycled()) {
                                ImageUtils.saveBitmapToFile(compressBitmap, file, Bitmap.CompressFormat.JPEG, true);

                                LogHelper.logDebug("压缩原图大小：" + file.length());
                                // The scaled copy is freed only after its compressed form has been
                                // saved. The first decoded bitmap is freed just below.
                                if (!scaleBitmap.isRecycled()) {
                                    scaleBitmap.recycle();
                                }
                            }
                        }
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The image is decoded again from the path, so the preview shows the rewritten file
            // when one was made.
            Bitmap originalBitmap = ImageUtils.decodeBitmapFromPath(mOriginalPath);
            if (originalBitmap != null) {
                // Only portrait images go through OpenCVUtils.invertBitmap before display. Landscape images
                // are shown as decoded.
                if (originalBitmap.getHeight() > originalBitmap.getWidth()) {
                    Bitmap adjustBitmap = OpenCVUtils.invertBitmap(originalBitmap, true);
                    if (adjustBitmap != null) {
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mImgSearch.getLayoutParams();

                        flp.width = dimension;
                        // The height follows the aspect ratio at the fixed width. For example, a
                        // width of 1000 and a 1500x2000 bitmap give 1000*2000/1500 = 1333.
                        flp.height = dimension * adjustBitmap.getHeight() / adjustBitmap.getWidth();
                        mImgSearch.setLayoutParams(flp);

                        mImgSearch.setImageBitmap(adjustBitmap);
                    }
                } else {
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mImgSearch.getLayoutParams();
                    flp.width = dimension;
                    flp.height = dimension * originalBitmap.getHeight() / originalBitmap.getWidth();
                    mImgSearch.setLayoutParams(flp);
                    mImgSearch.setImageBitmap(originalBitmap);
                }
            }
        }

        mListFirst = new ArrayList<>();

        // The upload runs on a ThreadUtils worker instead of the thread running initView.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                onGetIdentify(mOriginalPath);
            }
        });
    }

    /**
     * Reached through bindViewPager after a search returns a non-empty list. Only the first
     * min(results, 10) tabs are made visible and given pages; other tabs keep their layout
     * visibility.
     */
    private void initViewPager(List<StructuredQuestionsBean.DataBean> list) {
        // setOnClickListener also marks each tab clickable, which is the condition setTabClick
        // checks before restyling a tab.
        for (TextView tv : tvTabs) {
            tv.setOnClickListener(this);
        }

        int size = Math.min(list.size(), tvTabs.length);
        for (int i = 0; i < size; i++) {
            tvTabs[i].setVisibility(View.VISIBLE);
            StructuredQuestionsBean.DataBean dataBean = list.get(i);
            Fragment f = SearchResultFragment.newInstance(i, dataBean, mType);
            fragments.add(f);
        }

        mPagerAdapter = new AddlabelPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages alive on each side of the current one. For example, 3 results
        // give a limit of 3 and 8 results give 5.
        mViewPager.setOffscreenPageLimit(size > 5 ? 5 : size);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabClick(position);//标记签
            }
        });
    }


    /**
     * Uploads the image with a random log id from 1000 to 1199, then fills the dialog from the
     * reply.
     */
    private void onGetIdentify(String path) {
        SearchQuestionsEntity entity = new SearchQuestionsEntity();
        File file = new File(path);
        int nextInt = new Random().nextInt(200) + 1000;
        String logId = String.valueOf(nextInt);
        if (!TextUtils.isEmpty(file.getPath())) {
            mQuestionApi.searchQuestions(file, logId, new OnSearchQuestionListener() {
                @Override
                public void onSearchResult(int errno, String msg, StructuredQuestionsBean questionsBean) {
                    // Loading is dismissed on any result reply before it is checked. A null bean
                    // leaves the rest of the view unchanged.
                    disLoading();
                    if (questionsBean != null) {
                        List<StructuredQuestionsBean.DataBean> list = questionsBean.getData();
                        if (list != null && list.size() > 0) {
                            // mList is set before any tab or save view becomes usable, because
                            // those handlers read from it.
                            setList(TopicSearchFragmentPopup.this, list);
                            bindViewPager(TopicSearchFragmentPopup.this, list);

                            mAppBar.setVisibility(View.VISIBLE);
                            // A type containing CHAOJICUOTIBEN or FLUTTERSEARCH shows the save
                            // bar, and any other type shows the bottom bar. The bar not chosen
                            // keeps its layout visibility.
                            if (getType(TopicSearchFragmentPopup.this) != null && (getType(TopicSearchFragmentPopup.this).contains("CHAOJICUOTIBEN") || getType(TopicSearchFragmentPopup.this).contains("FLUTTERSEARCH"))) {
                                mLlSave.setVisibility(View.VISIBLE);
                            } else {
                                mLlBottom.setVisibility(View.VISIBLE);
                            }

                            mLlEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mAppBar.setVisibility(View.GONE);

                            mLlBottom.setVisibility(View.GONE);
                            mLlSave.setVisibility(View.GONE);


                            // A null or empty list shows the empty layout with the server message.
                            // When that message is null, the hint text from the layout is kept.
                            mTvHintContent.setText(msg == null ? mTvHintContent.getText() : msg);

                            mLlEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onReLogin() {
                    // A re-login reply is posted on the event bus as an EVENT_GUARDIAN event.
                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                }

                @Override
                public void onReGetCode() {

                }

                @Override
                public void onErrorCallBack(int code, String error) {

                }

                @Override
                public void onCleanCache() {

                }
            });
        }
    }


    /**
     * Sends the chosen result as JSON together with mMissTakeId. On success, the saved result goes
     * back as JSON under search_entity inside a HashMap extra, with NATIVE_PAGE_URL_KEY set to
     * searchQuestion and RESULT_OK, and the host activity is finished.
     */
    private void requestSuperModifyAnswer(String image) {
        SuperModifyEntity entity = new SuperModifyEntity();
        entity.setMistake_id(mMissTakeId);
        entity.setImage_analyze(image);
        showLoading(false);
        mAiApi.modifySuper(entity, new OnSuperModifyListener() {
            @Override
            public void OnSuperModifySuccess(SuperModifyBean superModifyBean, int code) {
                disLoading();

                Intent intent = new Intent();
                HashMap<String, Object> hashMap = new HashMap<>();
                Gson gson = new Gson();
                hashMap.put("search_entity", gson.toJson(mSaveSearchEntity));
                intent.putExtra(NATIVE_PAGE_URL_KEY, "searchQuestion");
                intent.putExtra(ACTIVITY_RESULT_KEY, hashMap);
                // The fragment may no longer be attached when the reply arrives, so the activity
                // is checked before use.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onReLogin() {
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
            }

            @Override
            public void onReGetCode() {

            }

            @Override
            public void onErrorCallBack(int code, String error) {

            }

            @Override
            public void onCleanCache() {

            }
        });

    }

    @Override
    public int getLayoutHeight() {
        // The dialog is as tall as the screen.
        return XPopupUtils.getScreenHeight(getContext());
    }

    /**
     * Encodes at quality 80 to measure the size. If that is small enough, those bytes are decoded
     * and returned. Otherwise it re-encodes at quality 100, 90, 80 and so on until the size check
     * passes, and decodes the last encoding into a new bitmap. On an exception the input bitmap is
     * returned.
     */
    public Bitmap compressQuestionImage(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int options = 100;
            byte[] bitmapByte = baos.toByteArray();
            // length / 1024 uses integer division, so any encoding under 103424 bytes counts as
            // 100 KB or less and ends the loop.
            while (bitmapByte.length / 1024 > 100) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
                bitmapByte = baos.toByteArray();
            }
            ByteArrayInputStream ism = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(ism, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fag_topic_search;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        switch (event.what) {

        }
    }

    /**
     * These static helpers give outside callers, and the search callback above, access to private
     * fields and methods.
     */
    public static String getOriginalPath(TopicSearchFragmentPopup topicSearchFragmentPopup) {
        return topicSearchFragmentPopup.mOriginalPath;
    }

    public static void bindViewPager(TopicSearchFragmentPopup topicSearchFragmentPopup, List<StructuredQuestionsBean.DataBean> entity) {
        topicSearchFragmentPopup.initViewPager(entity);
    }

    /**
     * Runs the search on the caller's thread, whereas initView posts it to ThreadUtils.
     */
    public static void triggerIdentify(TopicSearchFragmentPopup topicSearchFragmentPopup, String path) {
        topicSearchFragmentPopup.onGetIdentify(path);
    }

    public static void triggerTabClick(TopicSearchFragmentPopup topicSearchFragmentPopup, int position) {
        topicSearchFragmentPopup.setTabClick(position);
    }

    public static void setList(TopicSearchFragmentPopup topicSearchFragmentPopup, List<StructuredQuestionsBean.DataBean> list) {
        topicSearchFragmentPopup.mList = list;
    }

    public static String getType(TopicSearchFragmentPopup topicSearchFragmentPopup) {
        return topicSearchFragmentPopup.mType;
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_close) {
            dismiss();
        } else if (vid == R.id.tv_save) {
            // FLUTTERSEARCH sends the selected result to the server and finishes the activity on
            // success. Other types give it to the action listener and close the dialog only when a
            // listener is set.
            if (mType.equals("FLUTTERSEARCH")) {
                mSaveSearchEntity = mList.get(mIndex);
                requestSuperModifyAnswer(new Gson().toJson(mList.get(mIndex)));
            } else {
                if (mlistener != null) {
                    mlistener.onSave(mList.get(mIndex));
                    dismiss();
                }
            }
        } else if (vid == R.id.tv_tab_1) { //1
            setTabClick(0);
            mViewPager.setCurrentItem(0);
        } else if (vid == R.id.tv_tab_2) { //2
            setTabClick(1);
            mViewPager.setCurrentItem(1);
        } else if (vid == R.id.tv_tab_3) { //3
            setTabClick(2);
            mViewPager.setCurrentItem(2);
        } else if (vid == R.id.tv_tab_4) { //4
            setTabClick(3);
            mViewPager.setCurrentItem(3);
        } else if (vid == R.id.tv_tab_5) { //5
            setTabClick(4);
            mViewPager.setCurrentItem(4);
        } else if (vid == R.id.tv_tab_6) { //6
            setTabClick(5);
            mViewPager.setCurrentItem(5);
        } else if (vid == R.id.tv_tab_7) { //7
            setTabClick(6);
            mViewPager.setCurrentItem(6);
        } else if (vid == R.id.tv_tab_8) { //8
            setTabClick(7);
            mViewPager.setCurrentItem(7);
        } else if (vid == R.id.tv_tab_9) { //9
            setTabClick(8);
            mViewPager.setCurrentItem(8);
        } else if (vid == R.id.tv_tab_10) { //10
            setTabClick(9);
            mViewPager.setCurrentItem(9);
        }
    }


    @Override
    public boolean onLoadingCancel() {
        return false;
    }

    /**
     * Records the index, then gives every clickable tab color_f52108 with the fdf4f2 background
     * when it is selected, or color_666666 with the f6f6f6 background when not.
     */
    private void setTabClick(int index) {
        mIndex = index;


        int colorRed = getResources().getColor(R.color.color_f52108);
        int colorGray = getResources().getColor(R.color.color_666666);
        for (int i = 0; i < tvTabs.length; i++) {
            TextView v = tvTabs[i];
            if (v.isClickable()) {
                v.setTextColor(i == index ? colorRed : colorGray);
                tvTabs[i].setBackgroundResource(i == index ? R.drawable.shape_bg_solid_fdf4f2_1_corners : R.drawable.shape_bg_solid_f6f6f6_1_corners);
                if (i == index) {
                    // A tab starting left of the scrolled area is scrolled to its left edge. A tab
                    // ending beyond the visible part is scrolled so its right edge lines up with
                    // the right side. Example: a tab at x=900, 120 wide, in a 720-wide view gives
                    // scrollTo(300).
                    if (mScrollView.getScrollX() > tvTabs[i].getX()) {
                        mScrollView.scrollTo((int) tvTabs[i].getX(), 0);
                    } else if (tvTabs[i].getX() + tvTabs[i].getWidth() > mScrollView.getScrollX() + mScrollView.getWidth()) {
                        int x = (int) (tvTabs[i].getX() - mScrollView.getWidth() + tvTabs[i].getWidth());
                        mScrollView.scrollTo(x, 0);
                    }
                }
            }
        }
    }


    public void setOnActionListener(OnActionListener listener) {
        this.mlistener = listener;
    }


    /**
     * Gets the selected result when save is tapped in a type other than FLUTTERSEARCH. The dialog
     * closes right after the call.
     */
    public interface OnActionListener {

        void onSave(StructuredQuestionsBean.DataBean itemsBean);

    }

}
