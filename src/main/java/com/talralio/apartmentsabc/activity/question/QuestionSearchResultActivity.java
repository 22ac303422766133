/*
 * Runs a photo question search and shows the results. initData reads the image path and flags from
 * the launching intent. If the file is over 150,000 bytes it is shrunk in place, then sent to a
 * structured or unstructured search chosen by the SHOW_IMAGE flag. Either search callback turns
 * the server beans into a common list on a worker thread, then builds at most five pager fragments
 * on the UI thread. From then on, dataBeanList, fragments and the tab array all share the pager
 * position as their index. Buttons print, save, re-search in deep mode or open paid analysis for
 * the current page, and error_type from the last callback decides whether the error button retries
 * or goes back.
 */
package com.talralio.apartmentsabc.activity.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionPagerAdapter;
import com.talralio.apartmentsabc.activity.question.fragment.QuestionSearcResultFragment;
import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.talralio.apartmentsabc.activity.wiki.WikiSampleActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ClassConfig;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.question.UnStructuredQuestionsBean;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.question.OnSearchQuestionListener;
import com.talralio.common.listener.question.OnUnSearchQuestionListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.wiki.OnGetWikiSubjectListLitener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.opencv.OpenCVUtils;

import unnamed.CollectIdStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class QuestionSearchResultActivity extends MyActivity implements View.OnClickListener,
        OnGetWikiSubjectListLitener, OnSearchQuestionListener, OnUnSearchQuestionListener {

    /**
     * The five tab labels, in the same order as pager pages. Index i here, fragments.get(i) and
     * dataBeanList.get(i) all describe the same result.
     */
    private TextView[] tvTabs;
    /**
     * Created in initListener, and dereferenced by loadData and getIdCardVerify from initData, so
     * initListener must run before initData.
     */
    private QuestionApi api;
    private ViewPager mViewPager;
    private HorizontalScrollView scrollView;
    /**
     * Holds one fragment per shown result, capped at five. It is cleared and refilled on each
     * non-empty search result, and every click handler guards its index against the size before
     * using it.
     */
    private final List<QuestionSearcResultFragment> fragments = new ArrayList<>();
    private ZoomImageView iv_src;
    private ProgressBar progressBar;
    private ImageView iv_print;
    private TextView tv_error;
    private Button btn_error_back;
    private LinearLayout ll_error;
    private LinearLayout ll_empty;
    private LinearLayout ll_bottom;
    /**
     * Path from the "question_image" extra. loadData may overwrite the file at this path with a
     * smaller JPEG, so later readers see the compressed image.
     */
    private String imagePath;
    /**
     * True when the activity was opened with SHOW_IMAGE. It selects the unstructured search, hides
     * the source image and suppresses the tip animation, and it picks print code 3 instead of 2.
     */
    private boolean mType;
    private Timer mTimer;
    /**
     * Decoded preview bitmaps, recycled in onDestroy. rotateBitmap is set only for images taller
     * than they are wide.
     */
    private Bitmap srcBitmap, rotateBitmap;
    /**
     * From the "QUESTION_PRINT_NEW" extra. It only decides whether the save and print clicks send
     * the extra event with the search-source parameter.
     */
    private boolean mIsNew;
    /**
     * Print statistics from the intent, handed to the current fragment's onPrintClick. Its print
     * value is set to 2 or 3 before printing and may be null.
     */
    private WrongPrintStatistic mStatistics;
    private FrameLayout mFlDeepSearch;
    private LottieAnimationView mQuestionSearchGift;
    private ImageView mImgDeepSearch;
    private RelativeLayout lvSearchOther;
    /**
     * Set when the first show animation ends, to run a FloatImageTask two seconds later. Both hide
     * methods cancel it first.
     */
    private Timer mAutoTimer;
    /**
     * Set once any show animation has run. hideFloatImage reads it to decide whether to add
     * mMoveDistance to its slide.
     */
    private boolean isShowedFloatImage;
    /**
     * Starts as the _120dp dimension in pixels and drops by the _62dp dimension each time a
     * non-immediate FloatImageTask runs.
     */
    private int mMoveDistance;
    private List<SearchQuestionsBean.DataBean> dataBeanList;
    /**
     * Last page reported by the pager listener. It stays 0 until the user changes page, and
     * getUsrAnalysisTime uses it to pick the question.
     */
    private int mSelectPosition;
    /**
     * Whether the current page should show the gift animation. It is recomputed on every page
     * change from the page count and position.
     */
    private boolean isTip;
    private float mStartY;
    private long mUpTime;
    private LinearLayout lvSearchTime;
    private ImageView ivUpgradeSvip;
    private TextView tvFreeTrial;
    private boolean isNewWrongPrint;
    private boolean isShowFloatImage = true;
    /**
     * Result code from the last search callback. 1 shows the server message with a back button, 3
     * shows a network retry, and 0 or any other value takes the success path.
     */
    private int error_type = 0;


    /**
     * Re-encodes the bitmap as JPEG in memory until it is at most about 100 KB, then decodes that
     * data into a new bitmap. The first pass uses quality 80. Each later pass starts again from
     * the original bitmap, with quality 100, 90, 80 and so on. If anything throws, the input
     * bitmap is returned unchanged, so callers may get back the same object they passed in.
     */
    private Bitmap compressQuestionImage(Bitmap bitmap) {
        Bitmap suitableBitmap = bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建输出流对象
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);//将bitmap压缩在输出流当中
            int options = 100;
            // The size check uses integer KB. 102,399 bytes gives 99 and stops the loop, while
            // 103,424 bytes gives 101 and runs another pass.
            while (baos.toByteArray().length / 1024 > 100) {//判断bit图是否大于n KB,大于继续压缩图片

                // The stream must be emptied before each pass, otherwise the new encoding would be
                // appended to the old bytes and the size check would never pass.
                baos.reset();//重置baos即即清空baos

                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;//每次都减少10
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//将baos存放的图片数据放到字节输入流当中
            // May return null if the bytes cannot be decoded, which is why the caller in loadData
            // checks for null before saving.
            suitableBitmap = BitmapFactory.decodeStream(isBm, null, null);//生成新的bitmap对象
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suitableBitmap;
    }

    /**
     * Maps grade index 0, 1 or 2 onto the ClassConfig singleton as grade id 2, 3 or 4 with class
     * id 1, 7 or 10 and a matching grade name. Nothing is written when the singleton already holds
     * that grade id, or for any other index.
     */
    private void initClassInfo(int grade) {
        if (ClassConfig.getInstance().getGradeId() != 2 && grade == 0) {
            ClassConfig.getInstance().setGradeId(2);
            ClassConfig.getInstance().setGradeName("小学");
            ClassConfig.getInstance().setClassId(1);
        } else if (ClassConfig.getInstance().getGradeId() != 3 && grade == 1) {
            ClassConfig.getInstance().setGradeId(3);
            ClassConfig.getInstance().setGradeName("初中");
            ClassConfig.getInstance().setClassId(7);
        } else if (ClassConfig.getInstance().getGradeId() != 4 && grade == 2) {
            ClassConfig.getInstance().setGradeId(4);
            ClassConfig.getInstance().setGradeName("高中");
            ClassConfig.getInstance().setClassId(10);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only forwards to the superclass, so touch handling is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int setLayoutId() {
        // The layout id comes from the imported OCR library's R class, as do all view and
        // dimension ids used here.
        return R.layout.app_search_result;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // All four extras are optional. A missing image path makes loadData skip the search, and
        // missing booleans default to false.
        imagePath = intent.getStringExtra("question_image");
        mStatistics = (WrongPrintStatistic) intent.getSerializableExtra("QUESTION_NEW_PRINT");
        mIsNew = intent.getBooleanExtra("QUESTION_PRINT_NEW", false);
        mType = intent.getBooleanExtra("SHOW_IMAGE", false);
        // The search runs before showOrgImage. The preview therefore decodes the file after any
        // in-place compression, so a file over 150,000 bytes is shown at its reduced size.
        loadData();
        if (mType && AppHelper.getMachineType(this) == 4) {
            // On machine type 4 in deep mode the print icon becomes invisible but keeps its layout
            // space. Both search callbacks reapply this because they reset the icon's visibility.
            iv_print.setVisibility(View.INVISIBLE);
        }
        getIdCardVerify(QuestionSearchResultActivity.this);
        showOrgImage();
    }

    /**
     * Two chained requests. The question config is fetched first, and only when its verify_idcard
     * is 1 is the user's ID card status requested and stored as the IDCARDVERIFY flag, true only
     * for status 1. A null config skips the second request, and exceptions raised while starting
     * the request are printed and ignored.
     */
    private void getIdCardVerify(Context context) {
        try {
            api.fetchQuestionBasic(new OnResultListsner() {
                @Override
                public void onResult(QuestionBasic code, String msg) {
                    if (code != null && code.getVerify_idcard() == 1) {
                        new UserApi(context).getIdCardVerify(new OnCommonListener() {
                            @Override
                            public void onGetIdCardVerifyStatus(int status) {
                                PreferenceStore.putBoolean(context, "IDCARDVERIFY", status == 1);
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        lvSearchTime = findViewById(R.id.lv_search_time);
        ivUpgradeSvip = findViewById(R.id.iv_upgrade_svip_1);
        tvFreeTrial = findViewById(R.id.tv_free_trial);
        iv_src = findViewById(R.id.iv_src);
        ll_error = findViewById(R.id.ll_error);
        mViewPager = findViewById(R.id.viewPager);
        tv_error = findViewById(R.id.tv_error);
        ll_empty = findViewById(R.id.ll_empty);
        ll_bottom = findViewById(R.id.ll_bottom);
        scrollView = findViewById(R.id.scrollView);
        iv_print = findViewById(R.id.iv_print);
        btn_error_back = findViewById(R.id.btn_error_back);
        mFlDeepSearch = findViewById(R.id.fl_deep_search);
        mQuestionSearchGift = findViewById(R.id.question_search_gift);
        mImgDeepSearch = findViewById(R.id.img_deep_question_search);
        lvSearchOther = findViewById(R.id.lv_search_other);
        progressBar = findViewById(R.id.pb_progress);
        // The array order fixes which label is tab 0 to 4. setTabClick, the onClick tab cases and
        // the fragment loops all depend on it.
        tvTabs = new TextView[]{
                findViewById(R.id.tv_tab1),
                findViewById(R.id.tv_tab2),
                findViewById(R.id.tv_tab3),
                findViewById(R.id.tv_tab4),
                findViewById(R.id.tv_tab5)
        };
        // Pixel size of the _120dp dimension, used as the first slide distance of the floating
        // deep-search banner. For example, it is 360 px at density 3.
        mMoveDistance = getResources().getDimensionPixelSize(R.dimen._120dp);
        Logger2.d("mMoveDistance = " + mMoveDistance);
        // Machine type 4 has no font-size buttons. Their click listeners are still attached in
        // initListener, but the views are gone.
        if (AppHelper.getMachineType(this) == 4) {
            findViewById(R.id.iv_font_minus).setVisibility(View.GONE);
            findViewById(R.id.iv_font_add).setVisibility(View.GONE);
        }
        // Starts the request that fills the free-trial counter, so the counter may appear after
        // the layout is already shown.
        getUsrSearchTime();
    }

    @Override
    public void initListener() {
        // Created here rather than in initView because initData's search and ID card requests need
        // it.
        api = new QuestionApi(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_label).setOnClickListener(this);
        findViewById(R.id.iv_edit).setOnClickListener(this);
        findViewById(R.id.iv_font_minus).setOnClickListener(this);
        findViewById(R.id.iv_font_add).setOnClickListener(this);
        findViewById(R.id.tv_empty).setOnClickListener(this);
        findViewById(R.id.lv_search_other).setOnClickListener(this);
        mQuestionSearchGift.setOnClickListener(this);
        mImgDeepSearch.setOnClickListener(this);
        findViewById(R.id.question_deep_search).setOnClickListener(this);
        iv_print.setOnClickListener(this);
        btn_error_back.setOnClickListener(this);
        for (TextView textView : tvTabs) {
            textView.setOnClickListener(this);
        }
        // Marks the first tab before any result arrives. Later selection changes go through
        // setTabClick.
        tvTabs[0].setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mSelectPosition and the tab strip in step with swipes. Tab clicks also
                // land here because setCurrentItem dispatches this callback when the page changes.
                mSelectPosition = position;
                setTabClick(position);
                // Tip rules by page count: one page always tips, two pages tip only on the last
                // page, and three or more tip from position 2 on. For example, with four pages
                // position 1 gives false and position 2 gives true.
                if (fragments.size() == 1) {
                    isTip = true;
                } else if (fragments.size() == 2) {
                    if (position == fragments.size() - 1) {
                        isTip = true;
                    } else {
                        isTip = false;
                    }
                } else {
                    if (position > 1) {
                        isTip = true;
                    } else {
                        isTip = false;
                    }
                }
                // Deep-search results never show the tip, whatever the page count.
                if (mType) {
                    isTip = false;
                }
                Logger2.d("onPageSelected：currentItem = " + position + "，isTip = " + isTip);
                // When the tip applies, the Lottie asset is reloaded and played from the start.
                // Otherwise the view is hidden and its animation cancelled. Asset errors are
                // printed rather than thrown.
                if (isTip) {
                    if (!isShowedFloatImage) {
                        mQuestionSearchGift.setVisibility(View.VISIBLE);
                        try {
                            mQuestionSearchGift.setAnimation("lottie/question_search.json");
                            mQuestionSearchGift.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mQuestionSearchGift.setVisibility(View.VISIBLE);
                        try {
                            mQuestionSearchGift.setAnimation("lottie/question_search.json");
                            mQuestionSearchGift.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mQuestionSearchGift.setVisibility(View.GONE);
                    try {
                        mQuestionSearchGift.cancelAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the VIP sheet directly, with no entitlement check.
        ivUpgradeSvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrinterHelper.getInstance().openVipSheet(QuestionSearchResultActivity.this);
            }
        });
    }

    /**
     * Decodes the image at imagePath and sizes the preview to a fixed width with the bitmap's
     * aspect ratio. A null decode leaves the view unchanged.
     */
    private void showOrgImage() {
        srcBitmap = ImageUtils.decodeBitmapFromPath(imagePath);
        if (srcBitmap != null) {
            // getDimension returns pixels as a float, which is cut to an int. The height below
            // multiplies before dividing to keep precision. For example, a width of 1056 px with a
            // 1200×800 bitmap gives 1056*800/1200 = 704 px.
            int imageViewWidth = (int) getResources().getDimension(R.dimen._352dp);
            // Images taller than wide go through OpenCVUtils.invertBitmap first, and nothing is shown if it
            // returns null. The view height follows the displayed bitmap's aspect ratio.
            if (srcBitmap.getHeight() > srcBitmap.getWidth()) {
                rotateBitmap = OpenCVUtils.invertBitmap(srcBitmap, true);
                if (rotateBitmap != null) {
                    FrameLayout.LayoutParams topicImageParams = (FrameLayout.LayoutParams) iv_src.getLayoutParams();
                    topicImageParams.width = imageViewWidth;
                    topicImageParams.height = imageViewWidth * rotateBitmap.getHeight() / rotateBitmap.getWidth();
                    iv_src.setLayoutParams(topicImageParams);
                    iv_src.setImageBitmap(rotateBitmap);
                }
            } else {
                FrameLayout.LayoutParams topicImageParams = (FrameLayout.LayoutParams) iv_src.getLayoutParams();
                topicImageParams.width = imageViewWidth;
                topicImageParams.height = imageViewWidth * srcBitmap.getHeight() / srcBitmap.getWidth();
                iv_src.setLayoutParams(topicImageParams);
                iv_src.setImageBitmap(srcBitmap);
            }
        }
    }

    /**
     * An empty path leaves the progress bar hidden and sends no request. Otherwise the progress
     * bar shows until a search callback hides it.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(imagePath)) {
            Logger2.log("原图大小：" + FileUtils2.getFileSizeAt(imagePath));
            progressBar.setVisibility(View.VISIBLE);
            File file = new File(imagePath);
            // Request id sent with the search: a random value from 1000 to 1199, because
            // nextInt(200) yields 0 to 199.
            int pageId = new Random().nextInt(200) + 1000;
            String sid = String.valueOf(pageId);
            // Only files over 150,000 bytes are rewritten. Smaller files are uploaded as they are.
            if (file.length() > 150 * 1000) {
                try {
                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromFile(file);
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        int mFactor = 60;
                        int width = 0;
                        int height = 0;
                        // Halves both sides when the width is over 1000 or the height is 1000 or
                        // more. For example, 3000×4000 becomes 1500×2000. A 900×900 image leaves
                        // width at 0, so no rewrite happens, even though the file is over the size
                        // limit.
                        if (sourceBitmap.getWidth() > 1000 || sourceBitmap.getHeight() >= 1000) {
                            width = (int) (sourceBitmap.getWidth() * 0.5F);
                            height = (int) (sourceBitmap.getHeight() * 0.5F);
                        }
                        if (width > 0) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
                            // Compresses in memory to about 100 KB. The result is then written
                            // over the original file as a JPEG at quality 60, so the upload and
                            // the preview both read the smaller file.
                            Bitmap suitableBitmap = compressQuestionImage(scaledBitmap);
                            if (suitableBitmap != null && !suitableBitmap.isRecycled()) {
                                ImageUtils.saveBitmapWithQuality(suitableBitmap
                                        , file, mFactor, Bitmap.CompressFormat.JPEG, true);
                                Logger2.log("压缩原图大小：" + file.length());
                                // The scaled copy is recycled only after the save has used any
                                // bitmap derived from it. The source bitmap is recycled whether or
                                // not a rewrite happened.
                                if (!scaledBitmap.isRecycled()) {
                                    scaledBitmap.recycle();
                                }
                            }
                        }
                        if (!sourceBitmap.isRecycled()) {
                            sourceBitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Deep mode hides the preview and calls the unstructured search. Both searches pass
            // this activity as the listener, so the result arrives in onUnSearchResult or
            // onSearchResult.
            if (mType) {
                iv_src.setVisibility(View.GONE);
                api.searchUnstructuredQuestions(file, sid, QuestionSearchResultActivity.this);
            } else {
                iv_src.setVisibility(View.VISIBLE);
                api.searchQuestions(file, sid, QuestionSearchResultActivity.this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for request 10001. It repeats the device checks before
        // printing the current page, and any check that fails returns without printing.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            boolean isAvailable = PrinterHelper.getInstance().checkDeviceAvailable(QuestionSearchResultActivity.this);
            if (!isAvailable) {
                return;
            }
            // The study-mode flag is stored under a key built from the app version name, so a
            // different version name reads a different stored value.
            boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
            // When the print manager says the machine must be switched, a blocking popup asks for
            // it, with type 102 in study mode and 103 otherwise, and printing stops.
            if (PrintManager2.getInstance().needSwitchMachine()) {
                int printType = 103;
                if (isStudyMode) {
                    printType = 102;
                }
                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, printType);
                new PopupBuilder.Builder(this).setCancelable(false).setCustomView(dialog).show();
                return;
            } else if (AppHelper.getMachineType(this) == 3) {
                AnalyticsTracker.getInstance().onEvent(this, "A4_search-questions_print", "A4-拍照搜题-打印");

                if (!PrintManager2.getInstance().isA4Connected() && !isStudyMode) {
                    CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this).setCancelable(false).setCustomView(dialog).show();
                    return;
                }
            } else {
                AnalyticsTracker.getInstance().onEvent(this, "dyct_pt_dyct_xyb_ctjx_dy", "错题机_打印错题_拍题_打印错题_下一步_错题解析_打印");

                if (PrintManager2.getInstance().isA4Connected() && !isStudyMode) {
                    CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this).setCancelable(false).setCustomView(dialog).show();
                    return;
                }
            }
            int position = mViewPager.getCurrentItem();
            // Guards against a result that arrived with fewer pages than the pager position, or
            // none at all.
            if (fragments != null && fragments.size() > position) {
                fragments.get(position).onPrintClick(mStatistics);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state link and the back icon share the same exit path.
            case R.id.iv_back:
            case R.id.tv_empty:
                onBackClick();
                break;
            case R.id.iv_edit:
                // Finishes the earlier question-flow screens in the activity stack before opening
                // a fresh camera screen, so going back later does not return to the old capture
                // chain.
                ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionEditActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionStickerActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionSubjectDetailActivity.class);
                Intent searchEdit = new Intent(QuestionSearchResultActivity.this, QuestionCamActivity.class);
                startActivity(searchEdit);
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().onEvent(this, "dyct_pt_dyct_xyb_ctjx_zpyt", "打印错题_拍题_打印错题_下一步_错题解析_在拍一题");
                }
                break;
            // Opens the label screen to save the current question. It needs an image from the
            // current fragment and a non-empty imagePath, and it attaches the result bean as JSON
            // when one exists for that page.
            case R.id.iv_label:
                if (mIsNew) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("laiyuan", !mType ? "普通搜索" : "深度搜索");
                    EventTracker.getInstance().onEventWithParams("错题机_新错题打印_错题解析_保存", params);
                }
                try {
                    int currentItem = mViewPager.getCurrentItem();
                    // Before results load, fragments is empty, so any pager position fails this
                    // check and only a toast is shown.
                    if (fragments == null || fragments.size() <= currentItem) {
                        showToast("数据加载中，请稍后再试");
                        return;
                    }
                    // The fragment renders its question into an image file and returns the path.
                    // An empty string means rendering failed.
                    String shareFile = fragments.get(currentItem).onGetTopicImage(currentItem);
                    if (!TextUtils.isEmpty(shareFile) && !TextUtils.isEmpty(imagePath)) {
                        Intent intent = new Intent(this, NewQuestionLabelActivity.class);
                        intent.putExtra("activity_title", "选择标签");
                        intent.putExtra("question_image", imagePath);
                        intent.putExtra("question_thread_file", shareFile);
                        SearchQuestionsBean.DataBean dataBean = null;
                        if (dataBeanList != null && dataBeanList.size() > currentItem) {
                            dataBean = dataBeanList.get(currentItem);
                        }
                        if (dataBean != null) {
                            // setApi_version is applied to the bean before it is serialised into
                            // the extra.
                            dataBean.setApi_version();
                            intent.putExtra("question_result", JsonUtils.getGson().toJson(dataBean));
                        }
                        intent.putExtra("question_save", true);
                        intent.putExtra("question_from", "search_question");
                        startActivity(intent);
                    } else {
                        // The toasts are checked in order, so a missing share image is reported
                        // even when imagePath is also empty.
                        if (TextUtils.isEmpty(shareFile)) {
                            showToast("保存错题本图片获取失败");
                        } else if (TextUtils.isEmpty(imagePath)) {
                            showToast("图片加载异常");
                        } else {
                            showToast("图片获取失败");
                        }
                    }
                    // Runs after both the success and the toast path, but not after the early
                    // return when no data is loaded.
                    if (AppHelper.getMachineType(this) == 0) {
                        AnalyticsTracker.getInstance().onEvent(this, "dyct_pt_dyct_xyb_ctjx_bcct", "打印错题_拍题_打印错题_下一步_错题解析_保存错题");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_font_minus:
                // Applies the font change to every fragment, not just the visible one. This relies
                // on the offscreen limit keeping all pages alive.
                for (QuestionSearcResultFragment fragment : fragments) {
                    fragment.setFontMinus();
                }
                break;
            case R.id.iv_font_add:
                for (QuestionSearcResultFragment fragment : fragments) {
                    fragment.setFontAdd();
                }
                break;
            case R.id.iv_print:
                if (mIsNew) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("laiyuan", !mType ? "普通搜索" : "深度搜索");
                    EventTracker.getInstance().onEventWithParams("错题机_新错题打印_错题解析_打印", params);
                }
                // Records how the print was reached: 3 for deep search, 2 for normal search.
                // Nothing is recorded when no statistics object was passed in.
                if (mStatistics != null) {
                    if (mType) {
                        mStatistics.setPrint(3);
                    } else {
                        mStatistics.setPrint(2);
                    }
                }
                int machineType = AppHelper.getMachineType(this);
                boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
                if (isStudyMode) {
                    boolean a4_2_hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    Map<String, Object> params = new HashMap<>();
                    // Device label for the event: type 8 and type 2 get their own labels, type 3
                    // picks one of two labels by the stored hint flag, and every other type uses
                    // the default label.
                    params.put("设备", machineType == 8 ? "惠普打印机" : machineType == 2 ? "智能云盒" : machineType == 3 ? (a4_2_hint ? "小纸宽" : "A4纸宽") : "错题机");
                    EventTracker.getInstance().onEventWithParams("学习_错题解析_打印", params);
                } else {
                    if (machineType == 0) {
                        EventTracker.getInstance().onEvent("错题机_错题解析_打印");
                    } else if (machineType == 3) {
                        if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            EventTracker.getInstance().onEvent("A4_错题解析_打印_小纸宽");
                        } else {
                            EventTracker.getInstance().onEvent("A4_错题解析_打印");
                        }
                    }
                }
                // Machine types 8 and 2 print immediately, with no connection or machine checks.
                if (machineType == 8 || machineType == 2) {
                    int position = mViewPager.getCurrentItem();
                    if (fragments != null && fragments.size() > position) {
                        fragments.get(position).onPrintClick(mStatistics);
                    }
                } else {
                    // If a Wi-Fi device is online, the current page prints without further checks.
                    // Otherwise the helper's device check runs and one of the two callbacks below
                    // takes over.
                    boolean isConnClient = PrinterHelper.getInstance().isWifiDeviceOnline(QuestionSearchResultActivity.this);
                    if (isConnClient) {
                        int position = mViewPager.getCurrentItem();
                        if (fragments != null && fragments.size() > position) {
                            fragments.get(position).onPrintClick(mStatistics);
                        }
                    } else {
                        PrinterHelper.getInstance().checkPrintDeviceWithMode(this, true, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean result) {
                                // The first callback prints the current page without further
                                // checks.
                                int position = mViewPager.getCurrentItem();
                                if (fragments != null && fragments.size() > position) {
                                    fragments.get(position).onPrintClick(mStatistics);
                                }
                            }
                        }, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean result) {
                                // The second callback prints at once for machine type 4. For other
                                // types it repeats the machine and connection checks below before
                                // printing.
                                if (machineType == 4) {
                                    int position = mViewPager.getCurrentItem();
                                    if (fragments != null && fragments.size() > position) {
                                        fragments.get(position).onPrintClick(mStatistics);
                                    }
                                } else {
                                    boolean isStudyMode = PreferenceStore.getBoolean(QuestionSearchResultActivity.this
                                            , SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionSearchResultActivity.this)), false);
                                    // Machine type 1 always gets the switch-machine popup here, so
                                    // it never prints from this callback.
                                    if (AppHelper.getMachineType(QuestionSearchResultActivity.this) == 1) {
                                        int printType = 103;
                                        if (isStudyMode) {
                                            printType = 102;
                                        }
                                        CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, printType);
                                        new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                        return;
                                    }
                                    boolean isConnClient = PrinterHelper.getInstance().isWifiDeviceOnline(QuestionSearchResultActivity.this);
                                    if (isConnClient) {
                                        // Uses the stored Wi-Fi device info to tell whether the
                                        // online device is an A4 printer. Type 3 outside study
                                        // mode requires one, and other cases outside study mode
                                        // must not be using one.
                                        DevInfo a4WifiInfo = PreferenceStore.getObjectAs(QuestionSearchResultActivity.this,
                                                "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                        if (machineType == 3 && !isStudyMode) {
                                            AnalyticsTracker.getInstance().onEvent(QuestionSearchResultActivity.this
                                                    , "A4_search-questions_print", "A4-拍照搜题-打印");
                                            if (!PrintManager2.getInstance().isA4Device(a4WifiInfo)) {
                                                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, 103);
                                                new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                                return;
                                            }
                                        } else {
                                            AnalyticsTracker.getInstance().onEvent(QuestionSearchResultActivity.this
                                                    , "dyct_pt_dyct_xyb_ctjx_dy", "错题机_打印错题_拍题_打印错题_下一步_错题解析_打印");
                                            if (PrintManager2.getInstance().isA4Device(a4WifiInfo) && !isStudyMode) {
                                                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, 103);
                                                new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                                return;
                                            }
                                        }
                                        int position = mViewPager.getCurrentItem();
                                        if (fragments != null && fragments.size() > position) {
                                            fragments.get(position).onPrintClick(mStatistics);
                                        }
                                    } else {
                                        // With no Wi-Fi device online, this falls back to the
                                        // print manager's connection. When it is not connected,
                                        // nothing happens and no message is shown.
                                        boolean isConnection = PrintManager2.getInstance().isConnected(QuestionSearchResultActivity.this);
                                        if (isConnection) {
                                            if (PrintManager2.getInstance().needSwitchMachine()) {
                                                int printType = 103;
                                                if (isStudyMode) {
                                                    printType = 102;
                                                }
                                                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, printType);
                                                new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                                return;
                                            } else {
                                                if (machineType == 3 && !isStudyMode) {
                                                    AnalyticsTracker.getInstance().onEvent(QuestionSearchResultActivity.this
                                                            , "A4_search-questions_print", "A4-拍照搜题-打印");

                                                    if (!PrintManager2.getInstance().isA4Connected()) {
                                                        CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, 103);
                                                        new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                                        return;
                                                    }
                                                } else {
                                                    AnalyticsTracker.getInstance().onEvent(QuestionSearchResultActivity.this
                                                            , "dyct_pt_dyct_xyb_ctjx_dy", "错题机_打印错题_拍题_打印错题_下一步_错题解析_打印");

                                                    if (PrintManager2.getInstance().isA4Connected() && !isStudyMode) {
                                                        CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(QuestionSearchResultActivity.this, 103);
                                                        new PopupBuilder.Builder(QuestionSearchResultActivity.this).setCancelable(false).setCustomView(dialog).show();
                                                        return;
                                                    }
                                                }
                                            }
                                            int position = mViewPager.getCurrentItem();
                                            if (fragments != null && fragments.size() > position) {
                                                fragments.get(position).onPrintClick(mStatistics);
                                            }
                                        }
                                    }
                                }
                            }
                        }, 1);
                    }
                }
                break;
            case R.id.btn_error_back:
                // Type 3, the network error, retries the same file through loadData. Every other
                // error type leaves the screen.
                if (error_type == 3) {
                    loadData();
                } else {
                    onBackClick();
                }
                break;
            case R.id.tv_tab1:
                // The tab is highlighted and scrolled into view first. setCurrentItem then
                // triggers onPageSelected, which calls setTabClick again and updates the tip.
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                setTabClick(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab4:
                setTabClick(3);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab5:
                setTabClick(4);
                mViewPager.setCurrentItem(4);
                break;
            case R.id.img_deep_question_search:
            case R.id.question_search_gift:
            case R.id.question_deep_search:
                // Opens a new instance of this activity in deep mode (SHOW_IMAGE true), with the
                // same image file and print statistics. This screen stays on the stack underneath.
                Intent searchOther = new Intent(this, QuestionSearchResultActivity.class);
                searchOther.putExtra("question_image", imagePath);
                searchOther.putExtra("QUESTION_DEEP_SEARCH", true);
                searchOther.putExtra("QUESTION_NEW_PRINT", mStatistics);
                searchOther.putExtra("SHOW_IMAGE", true);
                startActivity(searchOther);
                // Hides this screen's spinner, since its own search may still be pending while the
                // new screen runs.
                progressBar.setVisibility(View.GONE);
                break;
            case R.id.lv_search_other:
                getUsrAnalysisTime();
                break;
        }
    }

    /**
     * Checks the "wrong_more_analysis" ability for the stored child, using -1 when no child is
     * stored. If the first ability is missing or cannot be used, the VIP sheet opens. Otherwise
     * the selected question's content is saved and the wiki sample screen opens for that bean. If
     * no result exists at mSelectPosition, nothing happens.
     */
    private void getUsrAnalysisTime() {
        ToolsHomeCardEntity presenter = PreferenceStore.getObjectAs(QuestionSearchResultActivity.this
                , "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        long real_child_id = -1L;
        if (presenter != null) {
            real_child_id = presenter.getChild_id();
        }
        ServerApi serverApi = new ServerApi(QuestionSearchResultActivity.this);
        serverApi.getUserVipByTypes(real_child_id, "wrong_more_analysis", new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean infoBean, String msg) {
                if (infoBean == null || infoBean.getAbilities() == null || infoBean.getAbilities().isEmpty()
                        || !infoBean.getAbilities().get(0).isCan_use()) {
                    PrinterHelper.getInstance().openVipSheet(QuestionSearchResultActivity.this);
                } else {
                    if (dataBeanList != null && dataBeanList.size() > mSelectPosition && dataBeanList.get(mSelectPosition) != null) {
                        String topicsBean = dataBeanList.get(mSelectPosition).getContent();
                        PreferenceStore.putString2(QuestionSearchResultActivity.this, "KEY_WIKI_SIMPLE_TEXT", topicsBean);
                        AppHelper.loadClassConfig(QuestionSearchResultActivity.this);
                        // This preference write uses FlutterBoost's current activity as its
                        // context, not this activity.
                        PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), SPKey.KEY_NAME_MODULE_SOURCE.getKey(), "questionSearch");
                        WikiSampleActivity.launch(QuestionSearchResultActivity.this, dataBeanList.get(mSelectPosition));
                    }
                }
            }
        });
    }

    /**
     * Fills the free-trial line for the "wrong_analysis" ability. A null response leaves the line
     * as it was, and VIP or super-VIP users have it hidden. Otherwise it shows remaining and total
     * uses from the first ability. For example, 2 left of 3 shows (2/3).
     */
    private void getUsrSearchTime() {
        ToolsHomeCardEntity presenter = PreferenceStore.getObjectAs(QuestionSearchResultActivity.this
                , "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        long real_child_id = -1L;
        if (presenter != null) {
            real_child_id = presenter.getChild_id();
        }
        ServerApi serverApi = new ServerApi(QuestionSearchResultActivity.this);
        serverApi.getUserVipByTypes(real_child_id, "wrong_analysis", new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean infoBean, String msg) {
                if (infoBean == null) {
                    return;
                }
                if (infoBean.getIs_vip() == 1 || infoBean.getIs_super_vip() == 1) {
                    lvSearchTime.setVisibility(View.GONE);
                } else {
                    lvSearchTime.setVisibility(View.VISIBLE);
                    if (infoBean.getAbilities() != null && !infoBean.getAbilities().isEmpty()) {
                        tvFreeTrial.setText("免费试用次数"
                                + "（" + infoBean.getAbilities().get(0).getRemain_times()
                                + "/" + infoBean.getAbilities().get(0).getTotal_times() + "）" + "次");
                    }
                }
            }
        });
    }

    /**
     * Selects exactly one tab and scrolls the strip by the least amount that shows it fully. For
     * example, with scrollX 300 and tab x 200, it scrolls to 200. With scrollX 0, a view width of
     * 600 and a tab at x 500 with width 150, the right edge 650 exceeds 600, so it scrolls to 500
     * - 600 + 150 = 50.
     */
    private void setTabClick(int position) {
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setSelected(i == position);
            if (i == position) {
                if (scrollView.getScrollX() > tvTabs[i].getX()) {
                    scrollView.scrollTo((int) tvTabs[i].getX(), 0);
                } else {
                    if (tvTabs[i].getX() + tvTabs[i].getWidth() > scrollView.getScrollX() + scrollView.getWidth()) {
                        int scrollX = (int) (tvTabs[i].getX() - scrollView.getWidth() + tvTabs[i].getWidth());
                        scrollView.scrollTo(scrollX, 0);
                    }
                }
            }
        }
    }

    /**
     * Slides the deep-search banner right by moveDistance over one second, with alpha held at 1.
     * Because fill-after is off, the view snaps back when the animation ends, and the end callback
     * then narrows the banner container to the _62dp width so it appears partly tucked away.
     */
    private void hideFloatImageFirst(int moveDistance) {
        if (mAutoTimer != null) {
            mAutoTimer.cancel();
        }
        Logger2.d("隐藏动画执行");
        isShowFloatImage = true;
        Animation alphaAnimation = new AlphaAnimation(1f, 1f);
        alphaAnimation.setDuration(1000);
        //设置动画效果移动，旋转，放大缩小、透明，position来处理平移，scall来处理缩放
        AnimationSet setAnimation = new AnimationSet(true);
        setAnimation.setFillAfter(false);
        Animation animation = new TranslateAnimation(0, moveDistance, 0, 0);
        animation.setDuration(1000);
        setAnimation.addAnimation(animation);
        setAnimation.addAnimation(alphaAnimation);
        setAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int deleteHide = (int) getResources().getDimensionPixelSize(R.dimen._62dp);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlDeepSearch.getLayoutParams();
                layoutParams.width = deleteHide;
                mFlDeepSearch.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFlDeepSearch.startAnimation(setAnimation);
    }

    /**
     * Slides the banner in from moveDistance to its place while fading from 0.5 to 1, keeping the
     * end state. It makes the container visible when the animation starts. When it ends, it
     * schedules a non-immediate FloatImageTask two seconds later, which runs the first hide.
     */
    private void showFloatImageFirst(int moveDistance) {
        Logger2.d("显示动画执行");
        isShowFloatImage = true;
        isShowedFloatImage = true;
        Animation animation = new TranslateAnimation(moveDistance, 0, 0, 0);
        animation.setDuration(1000);
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(1000);
        //设置动画效果移动，旋转，放大缩小、透明，position来处理平移，scall来处理缩放
        AnimationSet setAnimation = new AnimationSet(true);
        setAnimation.setFillAfter(true);
        setAnimation.addAnimation(animation);
        setAnimation.addAnimation(alphaAnimation);
        setAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mFlDeepSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAutoTimer = new Timer();
                mAutoTimer.schedule(new FloatImageTask(false), 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFlDeepSearch.startAnimation(setAnimation);
    }

    /**
     * Shifts the banner right over 300 ms and fades it to half opacity, keeping that state. The
     * shift is the _20dp size, plus moveDistance if the banner has never been shown.
     */
    private void hideFloatImage(int moveDistance) {
        if (mAutoTimer != null) {
            mAutoTimer.cancel();
        }
        Logger2.d("隐藏动画执行");
        isShowFloatImage = false;
        Animation fadeAnimation = new AlphaAnimation(1f, 0.5f);
        fadeAnimation.setDuration(300);
        //设置动画效果移动，旋转，放大缩小、透明，position来处理平移，scall来处理缩放
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        int deleteHide = getResources().getDimensionPixelSize(R.dimen._20dp);
        Logger2.d("moveDistance = " + deleteHide);
        Animation animation;
        if (!isShowedFloatImage) {
            animation = new TranslateAnimation(0, moveDistance + deleteHide, 0, 0);
            animation.setDuration(300);
        } else {
            animation = new TranslateAnimation(0, deleteHide, 0, 0);
            animation.setDuration(300);
        }
        animationSet.addAnimation(animation);
        animationSet.addAnimation(fadeAnimation);
        mFlDeepSearch.startAnimation(animationSet);
    }

    /**
     * Reverses the _20dp shift and fade over 300 ms. It animates only when the banner is actually
     * on screen.
     */
    private void showFloatImage() {
        Logger2.d("显示动画执行");
        isShowFloatImage = true;
        isShowedFloatImage = true;
        int deleteShow = getResources().getDimensionPixelSize(R.dimen._20dp);
        Logger2.d("moveDistance = " + deleteShow);
        Animation animation = new TranslateAnimation(deleteShow, 0, 0, 0);
        animation.setDuration(300);
        Animation fadeAnimation = new AlphaAnimation(0.5f, 1f);
        fadeAnimation.setDuration(300);
        //设置动画效果移动，旋转，放大缩小、透明，position来处理平移，scall来处理缩放
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(fadeAnimation);
        if (mFlDeepSearch.isShown()) {
            mFlDeepSearch.startAnimation(animationSet);
        }
    }

    /**
     * Structured search callback. It sets the error, print and bottom-bar visibility from the
     * type, shows error text for types 1 and 3, and for any other type converts a non-null entity
     * into pager pages. A null entity only stops the spinner.
     */
    @Override
    public void onSearchResult(int type, String message, StructuredQuestionsBean entity) {
        this.error_type = type;
        ll_error.setVisibility(error_type == 0 ? View.GONE : View.VISIBLE);
        iv_print.setVisibility(error_type == 0 ? View.VISIBLE : View.GONE);
        if (mType && AppHelper.getMachineType(this) == 4) {
            iv_print.setVisibility(View.INVISIBLE);
        }
        ll_bottom.setVisibility(error_type == 0 ? View.VISIBLE : View.GONE);
        getResources().getDimension(R.dimen._352dp);
        // Type 1 shows the server's message with a back button. Type 3 shows a fixed network
        // message and turns the same button into a retry, as handled in onClick.
        if (error_type == 1) {
            tv_error.setText(message);
            btn_error_back.setText("返回");
            progressBar.setVisibility(View.GONE);
        } else if (error_type == 3) {
            tv_error.setText("当前网络不佳，请点击重新加载");
            btn_error_back.setText("重新加载");
            progressBar.setVisibility(View.GONE);
        } else {
            // On the success path a non-empty message is still written into the error views, which
            // stay hidden when the type is 0.
            if (!TextUtils.isEmpty(message)) {
                tv_error.setText(message);
                btn_error_back.setText("返回");
            }
            if (entity != null) {
                // Conversion runs off the UI thread because every result's analysis HTML is parsed
                // with Jsoup three times.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        SearchQuestionsBean model = new SearchQuestionsBean();
                        List<SearchQuestionsBean.DataBean> results = new ArrayList<>();
                        model.setMessage(entity.getMessage());
                        model.setCode(entity.getCode());
                        for (int i = 0; i < entity.getData().size(); i++) {
                            SearchQuestionsBean.DataBean dataBean = new SearchQuestionsBean.DataBean();
                            StructuredQuestionsBean.DataBean task = entity.getData().get(i);
                            dataBean.setContent(task.getContent());
                            dataBean.setOption(task.getOption());
                            dataBean.setAnswer(task.getAnswer());
                            dataBean.setDiffName(task.getDiffName());
                            dataBean.setQuesTypeName(task.getQuesTypeName());
                            dataBean.setOriginalQuesId(task.getOriginalQuesId());
                            dataBean.setQuestionId(task.getQuestionId());
                            dataBean.setRelationKnowledgePoints(task.getRelationKnowledgePoints());
                            dataBean.setSubQuestions(task.getSubQuestions());
                            dataBean.setCourse_id(task.getCourse_id());
                            dataBean.setKpoint_ids(task.getKpoint_ids());
                            dataBean.setType(task.getType());
                            String analysis = task.getAnalysis();
                            // Three independent parses of the same HTML select general analysis
                            // spans, qml-seg divs and seg elements. They are applied in the order
                            // seg, div, span, so a match from a later loop overwrites the earlier
                            // one.
                            Elements rootNode = Jsoup.parse(analysis).select("span.qml-general");
                            Elements qmlSegNodes = Jsoup.parse(analysis).select("div.qml-seg");
                            Elements segNodes = Jsoup.parse(analysis).select("seg");
                            for (Element element : segNodes) {
                                // seg elements are matched by their name attribute. The solution
                                // marker sets the solution, and either of the two comment markers
                                // sets the comment.
                                if ("详解".equals(element.attr("name"))) {
                                    dataBean.setSolution(element.toString());
                                } else if ("点睛".equals(element.attr("name")) || "点评".equals(element.attr("name"))) {
                                    dataBean.setComment(element.toString());
                                }
                            }
                            for (Element element : qmlSegNodes) {
                                // The selector matches any div whose classes include qml-seg, but
                                // this check keeps only elements whose class attribute is exactly
                                // qml-seg. A div with classes "qml-seg x" is skipped.
                                if ("qml-seg".equals(element.attr("class"))) {
                                    // The solution needs its bracketed marker in the element text,
                                    // while the comment accepts either its bracketed marker or the
                                    // shorter unbracketed word.
                                    if (element.text().contains("【详解】")) {
                                        dataBean.setSolution(element.toString());
                                    } else if (element.text().contains("【点睛】") || element.text().contains("点评")) {
                                        dataBean.setComment(element.toString());
                                    }
                                }
                            }
                            // Only non-empty spans whose class attribute is exactly qml-general
                            // count, and the last such span becomes the analysis.
                            for (Element element : rootNode) {
                                if (!TextUtils.isEmpty(element.text())
                                        && "qml-general".equals(element.attr("class"))) {
                                    dataBean.setAnalysis(element.toString());
                                }
                            }
                            results.add(dataBean);
                        }
                        model.setData(results);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty result list keeps any pages from an earlier search and
                                // only hides the spinner.
                                if (!model.getData().isEmpty()) {
                                    dataBeanList = model.getData();
                                    fragments.clear();
                                    // At most five pages are built, one per tab. Extra results
                                    // stay in dataBeanList but get no tab or fragment. Each
                                    // fragment receives both the converted bean and the raw bean
                                    // at the same index, because conversion keeps the order.
                                    for (int i = 0; i < Math.min(dataBeanList.size(), 5); i++) {
                                        tvTabs[i].setVisibility(View.VISIBLE);
                                        fragments.add(QuestionSearcResultFragment.newInstance(i, mType, dataBeanList.get(i), entity.getData().get(i)));
                                    }
                                    // A single result shows the gift animation here. The
                                    // page-change listener handles it when the user moves between
                                    // pages.
                                    if (dataBeanList.size() == 1) {
                                        mQuestionSearchGift.setVisibility(View.VISIBLE);
                                        try {
                                            mQuestionSearchGift.setAnimation("lottie/question_search.json");
                                            mQuestionSearchGift.playAnimation();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
                                    mViewPager.setAdapter(adapter);
                                    // Setting the offscreen limit to the page count keeps every
                                    // fragment alive, which the font buttons and index-based print
                                    // and save calls rely on.
                                    mViewPager.setOffscreenPageLimit(fragments.size());
                                    scrollView.setVisibility(View.VISIBLE);
                                    ToolsHomeCardEntity presenter = PreferenceStore.getObjectAs(QuestionSearchResultActivity.this
                                            , "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                    long real_child_id = -1L;
                                    if (presenter != null) {
                                        real_child_id = presenter.getChild_id();
                                    }
                                    ServerApi serverApi = new ServerApi(QuestionSearchResultActivity.this);
                                    // If the analysis ability reports status 1 after results
                                    // appear, the trial counter is reloaded so it shows current
                                    // counts.
                                    serverApi.getAbilityStatus(real_child_id, "wrong_analysis", new OnCommonListener() {
                                        @Override
                                        public void onGetStatus(int status) {
                                            if (status == 1) {
                                                getUsrSearchTime();
                                            }
                                        }
                                    });
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                    }
                });
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unstructured search callback with the same visibility and error handling as onSearchResult.
     * The conversion maps question to content and hint to analysis and copies the script and style
     * fields. It runs on a new thread, with no HTML parsing, no gift animation and no ability
     * refresh.
     */
    @Override
    public void onUnSearchResult(int type, String message, UnStructuredQuestionsBean entity) {
        this.error_type = type;
        ll_error.setVisibility(error_type == 0 ? View.GONE : View.VISIBLE);
        iv_print.setVisibility(error_type == 0 ? View.VISIBLE : View.GONE);
        if (mType && AppHelper.getMachineType(this) == 4) {
            iv_print.setVisibility(View.INVISIBLE);
        }
        ll_bottom.setVisibility(error_type == 0 ? View.VISIBLE : View.GONE);
        if (error_type == 1) {
            tv_error.setText(message);
            btn_error_back.setText("返回");
            progressBar.setVisibility(View.GONE);
        } else if (error_type == 3) {
            tv_error.setText("当前网络不佳，请点击重新加载");
            btn_error_back.setText("重新加载");
            progressBar.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                tv_error.setText(message);
                btn_error_back.setText("返回");
            }
            if (entity != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SearchQuestionsBean model = new SearchQuestionsBean();
                        List<SearchQuestionsBean.DataBean> results = new ArrayList<>();
                        model.setMessage(entity.getMessage());
                        model.setCode(entity.getCode());
                        for (int i = 0; i < entity.getData().size(); i++) {
                            SearchQuestionsBean.DataBean dataBean = new SearchQuestionsBean.DataBean();
                            UnStructuredQuestionsBean.DataBean task = entity.getData().get(i);
                            dataBean.setJs(task.getJs());
                            dataBean.setCss(task.getCss());
                            dataBean.setContent(task.getQuestion());
                            dataBean.setAnswer(task.getAnswer());
                            dataBean.setAnalysis(task.getHint());
                            results.add(dataBean);
                        }
                        model.setData(results);
                        QuestionSearchResultActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As in the structured path, an empty list keeps any earlier
                                // pages, and fragments here get only the converted bean.
                                if (model != null && model.getData().size() > 0) {
                                    dataBeanList = model.getData();
                                    fragments.clear();
                                    for (int i = 0; i < Math.min(dataBeanList.size(), 5); i++) {
                                        tvTabs[i].setVisibility(View.VISIBLE);
                                        fragments.add(QuestionSearcResultFragment.newInstance(i, mType, dataBeanList.get(i)));
                                    }
                                    QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
                                    mViewPager.setAdapter(adapter);
                                    mViewPager.setOffscreenPageLimit(fragments.size());
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }).start();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The preview bitmaps are recycled only after the superclass has torn the activity down,
        // and each is checked first so a bitmap is never recycled twice.
        super.onDestroy();
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
            rotateBitmap.recycle();
        }
    }

    /**
     * Stores the wiki subject list in the shared CollectIdStore. A null list leaves the stored
     * subjects unchanged.
     */
    @Override
    public void onGetWikiSubjectList(List<WikiSubject> data) {
        if (data != null) {
            CollectIdStore.getInstance().setWikiSubjects(data);
        }
    }

    /**
     * Timer task that moves banner animation back onto the UI thread, since Timer runs tasks on
     * its own background thread.
     */
    public class FloatImageTask extends TimerTask {
        public final boolean immediate;

        public FloatImageTask(boolean immediate) {
            this.immediate = immediate;
        }

        @Override
        public void run() {
            QuestionSearchResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Immediate tasks replay the short show. Otherwise mMoveDistance shrinks by
                    // the _62dp size, for example 360 - 186 = 174 px at density 3, and the first
                    // hide slides by the _118dp size.
                    if (immediate) {
                        showFloatImage();
                    } else {
                        int deleteHide = (int) getResources().getDimensionPixelSize(R.dimen._62dp);
                        mMoveDistance = mMoveDistance - deleteHide;
                        int deleteShow = (int) getResources().getDimensionPixelSize(R.dimen._118dp);
                        Logger2.d("mMoveDistance = " + mMoveDistance + "，_118dp = " + deleteShow);
                        hideFloatImageFirst(deleteShow);
                    }
                }
            });
        }
    }
}
