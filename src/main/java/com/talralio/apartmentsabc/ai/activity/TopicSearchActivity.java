/*
 * Shows a question photo and searches it against a question service, then lets the user pick one
 * of up to ten results and send it back. initView reads the image path from the intent, shrinks
 * large files in place, shows the image, and runs identify through ThreadUtils.execute. The
 * service answers in onSearchResult, which builds one SearchResultFragment per result and a
 * matching tab. Tab clicks, page swipes and the save button all go through mIndex. Save either
 * returns the chosen item to the caller or first posts it through AiApi.modifySuper and returns it
 * in OnSuperModifySuccess.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.talralio.apartmentsabc.ai.adapter.AddlabelPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.SearchResultFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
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
import com.gyf.barlibrary.ImmersionBar;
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

import unnamed.ClickUtils;
import unnamed.LogHelper;
import unnamed.ThreadUtils;

public class TopicSearchActivity extends BaseActivity implements View.OnClickListener , OnSuperModifyListener, OnSearchQuestionListener {
    @BindView(com.talralio.apartmentsabc.R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(com.talralio.apartmentsabc.R.id.toolbar)
    View mToolbar;
    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;
    @BindView(com.talralio.apartmentsabc.R.id.img_search)
    ZoomImageView mImgSearch;
    @BindView(com.talralio.apartmentsabc.R.id.viewpager)
    ViewPager mViewPager;
    @BindView(com.talralio.apartmentsabc.R.id.ll_empty_layout)
    LinearLayout mLlEmptyLayout;
    @BindView(com.talralio.apartmentsabc.R.id.tv_hint_content)
    TextView mTvHintContent;
    /**
     * Holds the ten tab views; index i is both the pager page and the position in mList.
     */
    private TextView[] tvTabs;

    private Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(com.talralio.apartmentsabc.R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(com.talralio.apartmentsabc.R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(com.talralio.apartmentsabc.R.id.tv_save)
    TextView mTvSave;
    public static final String NATIVE_PAGE_URL_KEY = "native_page_url";
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";

    /**
     * Results from the last successful search; the save button reads mList.get(mIndex).
     */
    private List<StructuredQuestionsBean.DataBean> mList;
    private QuestionApi mQuestionApi;
    private AiApi mAiApi;

    /**
     * Image path from the "img_path" extra; a large file at this path is overwritten with a
     * smaller JPEG before searching.
     */
    private String mOriginalPath;
    private String msg;
    private int mStudentId;
    private int mStudentTotal;
    private AddlabelPagerAdapter mPagerAdapter;
    private String mType;
    /**
     * Item chosen for the modify request, kept so OnSuperModifySuccess can return it as JSON after
     * the request answers.
     */
    public StructuredQuestionsBean.DataBean mSaveSearchEntity;
    private List<BaseNode> mListFirst;
    private int missTakeId;
    /**
     * Currently selected tab and page, written only by setTabClick; it stays 0 until a tab is
     * chosen.
     */
    private int mIndex;

    @Override
    public int setLayoutId() {
        return com.talralio.apartmentsabc.R.layout.activity_topic_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Binding has to come first because ImmersionBar uses mToolbar, which is null until bind
        // fills it.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mQuestionApi = new QuestionApi(this);
        mAiApi = new AiApi(this);
        mOriginalPath = getIntent().getStringExtra("img_path");
        mType = getIntent().getStringExtra("type");
        // Falls back to 0 when the extra is absent; newInstance never sets it.
        missTakeId = getIntent().getIntExtra("misstake_id", 0);
        showLoading(false);

        // OpenCV is set up here so that the invertBitmap call below can run.
        OpenCVUtils.initOpenCV(this);

        if (!TextUtils.isEmpty(mOriginalPath)) {
            LogHelper.logDebug("原图大小：" + FileUtils2.getFileSizeAt(mOriginalPath));

            // Display width of the image view; the height is scaled from it to keep the bitmap's
            // aspect ratio.
            int px = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._352dp);
            File originalFile = new File(mOriginalPath);
            long fileSize = originalFile.length();

            // Large images are halved in size and recompressed in place
            if (fileSize > 150 * 1000) {
                try {
                    Bitmap bitmap = ImageUtils.decodeBitmapFromFile(originalFile);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        int targetW = 0;
                        int targetH = 0;
                        // Halves both sides when width is over 1000 or height is 1000 or more,
                        // e.g. 2000x1500 becomes 1000x750; a 900x800 bitmap is left unscaled and
                        // not rewritten.
                        if (bitmap.getWidth() > 1000 || bitmap.getHeight() >= 1000) {
                            targetW = (int) (bitmap.getWidth() * 0.5f);
                            targetH = (int) (bitmap.getHeight() * 0.5f);
                        }

                        if (targetW > 0) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, false);
                            Bitmap compressedBitmap = compressQuestionImage(scaledBitmap);
                            if (compressedBitmap != null && !compressedBitmap.isRecycled()) {
                                // Writes over the original file, so both the decode below and the
                                // later search use the smaller image.
                                ImageUtils.saveBitmapToFile(compressedBitmap, originalFile,
                                        Bitmap.CompressFormat.JPEG, true
                                );
                                LogHelper.logDebug("压缩原图大小：" + originalFile.length());

                                if (!scaledBitmap.isRecycled()) {
                                    scaledBitmap.recycle();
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
            // Decodes again from the path, which now holds the compressed file if it was
            // rewritten.
            Bitmap mBitmap = ImageUtils.decodeBitmapFromPath(mOriginalPath);
            if (mBitmap != null) {
                // Taller-than-wide images go through OpenCVUtils.invertBitmap and are shown only if it
                // returns a bitmap; others are shown as decoded.
                if (mBitmap.getHeight() > mBitmap.getWidth()) {
                    Bitmap rotateBitmap = OpenCVUtils.invertBitmap(mBitmap, true);
                    if (rotateBitmap != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImgSearch.getLayoutParams();
                        layoutParams.width = px;
                        // Integer math multiplies before dividing, e.g. px 704 with a 1000x500
                        // bitmap gives height 352.
                        layoutParams.height = px * rotateBitmap.getHeight() / rotateBitmap.getWidth();
                        mImgSearch.setLayoutParams(layoutParams);
                        mImgSearch.setImageBitmap(rotateBitmap);
                    }
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImgSearch.getLayoutParams();
                    layoutParams.width = px;
                    layoutParams.height = px * mBitmap.getHeight() / mBitmap.getWidth();
                    mImgSearch.setLayoutParams(layoutParams);
                    mImgSearch.setImageBitmap(mBitmap);
                }
            }
        }
        mListFirst = new ArrayList<>();
        // The search runs through ThreadUtils.execute instead of inline here; its result comes
        // back in onSearchResult.
        ThreadUtils.execute(new Runnable() {

            @Override
            public void run() {
                identify(TopicSearchActivity.this, getOriginalPath(TopicSearchActivity.this));
            }
        });

    }

    /**
     * Returns a bitmap decoded from JPEG bytes of at most about 100 KB, or the input unchanged
     * when it is null or compression throws.
     */
    public Bitmap compressQuestionImage(Bitmap image) {
        try {
            ByteArrayOutputStream byteArrayOutputStream;
            if (image != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

                int options = 100;
                long kb;
                // The first pass uses quality 80. While the size, in whole KB, is over 100, it
                // re-encodes at 100, then 90, 80 and so on. For example, 180 KB at 80 is retried
                // at 100, then at 90, and so on.
                while ((kb = (byteArrayOutputStream.toByteArray().length / 1024)) > 100) {
                    byteArrayOutputStream.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
                    options -= 10;
                }
                return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    @OnClick({com.talralio.apartmentsabc.R.id.iv_back, com.talralio.apartmentsabc.R.id.tv_pl, com.talralio.apartmentsabc.R.id.tv_manual, com.talralio.apartmentsabc.R.id.tv_save})
    public void onViewClick(View view) {
        // Repeated fast taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = null;
        switch (view.getId()) {
            case com.talralio.apartmentsabc.R.id.iv_back:
                finish();
                break;
            case com.talralio.apartmentsabc.R.id.tv_pl:
                break;
            case com.talralio.apartmentsabc.R.id.tv_manual:
                break;
            case com.talralio.apartmentsabc.R.id.tv_save:
                // An exact "FLUTTERSEARCH" type posts the chosen item to the server and only
                // finishes on success. Any other type returns the item straight away as a
                // Serializable extra.
                if (mType.equals("FLUTTERSEARCH")) {
                    mSaveSearchEntity = mList.get(mIndex);
                    requestSuperModifyAnswer(new Gson().toJson(mList.get(mIndex)));
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("serializableModel", mList.get(mIndex));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the selected item as JSON together with missTakeId; the loading state lasts until
     * OnSuperModifySuccess calls disLoading.
     */
    private void requestSuperModifyAnswer(String questions) {
        SuperModifyEntity entity = new SuperModifyEntity();
        entity.setMistake_id(missTakeId);
        entity.setImage_analyze(questions);
        showLoading(false);
        mAiApi.modifySuper(entity, this);
    }

    @Override
    public void onClick(View v) {
        // Maps each of the ten tab ids to page 0 through 9. Moving the pager then fires
        // onPageSelected, which applies the same tab styling again.
        switch (v.getId()) {
            case com.talralio.apartmentsabc.R.id.tv_tabs_one:
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_two:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_three:
                setTabClick(2);
                mViewPager.setCurrentItem(2);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_four:
                setTabClick(3);
                mViewPager.setCurrentItem(3);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_five:
                setTabClick(4);
                mViewPager.setCurrentItem(4);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_six:
                setTabClick(5);
                mViewPager.setCurrentItem(5);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_seven:
                setTabClick(6);
                mViewPager.setCurrentItem(6);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_eight:
                setTabClick(7);
                mViewPager.setCurrentItem(7);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_nine:
                setTabClick(8);
                mViewPager.setCurrentItem(8);
                break;
            case com.talralio.apartmentsabc.R.id.tv_tabs_ten:
                setTabClick(9);
                mViewPager.setCurrentItem(9);
                break;
            default:
                break;
        }
    }

    private void initViewPager(List<StructuredQuestionsBean.DataBean> data) {
        // The lookups run on every call to initViewPager, and the order of ids fixes which tab
        // matches which page.
        tvTabs = new TextView[]{
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_one),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_two),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_three),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_four),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_five),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_six),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_seven),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_eight),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_nine),
                (TextView) findViewById(com.talralio.apartmentsabc.R.id.tv_tabs_ten)
        };
        // tvTabs is indexed directly by position, so only the first ten entries get tabs; tabs
        // past size keep their layout visibility.
        int size = Math.min(data.size(), tvTabs.length);
        // Every one of the ten tabs gets this listener, which also makes each one clickable, so
        // setTabClick styles all ten, hidden ones included.
        for (TextView tab : tvTabs) {
            tab.setOnClickListener(this);
        }

        for (int i = 0; i < size; i++) {
            tvTabs[i].setVisibility(View.VISIBLE);
            StructuredQuestionsBean.DataBean item = data.get(i);
            // Each fragment gets its position, its result item and the page type; the fragment
            // list order is the page order.
            fragments.add(SearchResultFragment.newInstance(i, item, mType));
        }

        mPagerAdapter = new AddlabelPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages alive beside the current one, e.g. 3 results give a limit of 3.
        mViewPager.setOffscreenPageLimit(Math.min(size, 5));

        // Swiping pages keeps the tab highlight and mIndex in step with the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(TopicSearchActivity.this, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Records i as the selection, gives the selected tab the main color and filled background,
     * gives the other tabs grey, and scrolls the tab strip if needed.
     */
    private void setTabClick(int i) {
        mIndex = i;
        int colorMain = getResources().getColor(com.talralio.apartmentsabc.R.color.color_009acd);
        int colorGreyDark = getResources().getColor(com.talralio.apartmentsabc.R.color.color_3B3F43);

        for (int j = 0; j < tvTabs.length; j++) {
            TextView tab = tvTabs[j];
            if (tab.isClickable()) {
                tab.setTextColor(j == i ? colorMain : colorGreyDark);
                tab.setBackgroundResource(j == i ? com.talralio.apartmentsabc.R.drawable.shape_rect_fill_e2f6fa : com.talralio.apartmentsabc.R.drawable.shape_rect_fill_f8faff);

                // Keep the selected tab inside the visible part of the scroll view
                if (j == i) {
                    // A tab left of the current scroll is aligned to the left edge. A tab whose
                    // right edge lies past the visible area is scrolled so its right edge meets the
                    // view's right edge, e.g. width 600, x 700, tab width 150 gives scrollX 250.
                    if (mScrollView.getScrollX() > tab.getX()) {
                        // For example, with scrollX 300 and a tab at x 100, the strip scrolls back
                        // to 100.
                        mScrollView.scrollTo((int) tab.getX(), 0);
                    } else if (tab.getX() + tab.getWidth() > mScrollView.getScrollX() + mScrollView.getWidth()) {
                        int scrollX = (int) (tab.getX() - mScrollView.getWidth() + tab.getWidth());
                        mScrollView.scrollTo((int) scrollX, 0);
                    }
                }
            }
        }
    }

    /**
     * Lets the anonymous page listener reach the private setTabClick.
     */
    public static void selectTab(TopicSearchActivity activity, int i) {
        activity.setTabClick(i);
    }

    /**
     * Starts the screen with an image path and type only; it does not set the "misstake_id" extra.
     */
    public static void newInstance(Context context, String imgPath, String type) {
        Intent intent = new Intent(context, TopicSearchActivity.class);
        intent.putExtra("img_path", imgPath);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Read from the background Runnable in initView to get the path to search.
     */
    public static String getOriginalPath(TopicSearchActivity activity) {
        return activity.mOriginalPath;
    }

    private void onGetIdentify(String s) {
        SearchQuestionsEntity entity = new SearchQuestionsEntity();
        File file = new File(s);
        // Request id drawn from 1000 to 1199.
        final String id = String.valueOf(new Random().nextInt(200) + 1000);
        if (!TextUtils.isEmpty(file.getPath())) {
            // The result arrives in onSearchResult on this activity.
            mQuestionApi.searchQuestions(file, id, TopicSearchActivity.this);
        }
    }

    public static void identify(TopicSearchActivity activity, String originalPath) {
        activity.onGetIdentify(originalPath);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            // Releases the ButterKnife bindings made in initView, if binding ran.
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject object) {
        // On "REFRESH_STATUS" the int is read but not used; the only effect is ending the loading
        // state.
        Bundle bundle = object.getmBundle();
        switch (object.what) {
            case "REFRESH_STATUS":
                bundle.getInt("RefreshStatus");
                disLoading();
                break;
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public void OnSuperModifySuccess(SuperModifyBean data, int totalCount) {
        disLoading();
        Intent intent = new Intent();
        HashMap<String, String> map = new HashMap<>();
        map.put("search_entity", new Gson().toJson(mSaveSearchEntity));
        intent.putExtra(NATIVE_PAGE_URL_KEY, "searchQuestion");
        intent.putExtra(ACTIVITY_RESULT_KEY, map);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearchResult(int total, String msg, StructuredQuestionsBean bean) {
        this.disLoading();
        if (bean != null) {
            List<StructuredQuestionsBean.DataBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                mList = list;
                initViewPager(mList);
                mAppBar.setVisibility(View.VISIBLE);
                // The save bar appears when the type contains either marker; any other type, or a
                // null type, shows the bottom bar.
                if (mType != null && (mType.contains("CHAOJICUOTIBEN") || mType.contains("FLUTTERSEARCH"))) {
                    mLlSave.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                }

                mLlEmptyLayout.setVisibility(View.GONE);
            } else {
                mAppBar.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.GONE);
                mLlSave.setVisibility(View.GONE);
                // A null message keeps the hint text already in the layout.
                mTvHintContent.setText(msg == null ? mTvHintContent.getText() : msg);
                mLlEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
