/*
 * Builds the study home screen: a banner, a four-column grid of feature tiles, a horizontally
 * scrolling strip of smaller tiles with a two-dot indicator, and a two-page bottom pager for daily
 * review and learning analysis. The tile lists are rebuilt from three inputs: the machine type, a
 * stored A4 preference flag, and the logged-in user's role and grade. Every tile tap goes through
 * onCustomItemClick, which checks login, requests permissions and records analytics and print
 * events. It then opens a native activity or a Flutter page. initView must run before initListener
 * and onFragmentFirstVisible because it creates the adapters and API objects they use. EventBus
 * messages rebuild lists and banners when the machine model or grade changes.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.formula.CommonFormulaActivity;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.adapter.StudyBottomPagerAdapter;
import com.talralio.apartmentsabc.adapter.study6.StudySmallAdapter;
import com.talralio.apartmentsabc.adapter.study6.StudyTopAdapter;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.activity.SubjectCameraActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.chinese.ChineseSearchActivity;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.BindChildListBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.study6.StudySmallBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.google.android.material.appbar.AppBarLayout;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

import www.linwg.org.lib.LCardView;

/**
 * Serves as the click listener for both tile adapters and as the callback for the recite-words
 * new-user query. One switch over tile ids therefore handles every tile, and onIsNewUser finishes
 * the recite-words flow.
 */
public class StudyFragment6 extends LazyLoadFragment implements OnCustomItemClickListener<Integer>, OnIsNewUserListener {
    /**
     * Banner images are set only when a banner request returns a non-empty list. An empty or null
     * response leaves the previous images in place.
     */
    @BindView(R.id.home_fragment_banner)
    HomeConner banner;
    /**
     * Top card whose height initView derives from the screen width.
     */
    @BindView(R.id.item_common_view)
    LCardView mCardView;
    @BindView(R.id.rv_study_top)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_study_small)
    RecyclerView mRvSmall;
    /**
     * Wrong-question block, made visible only for the machine types that get the reduced top grid
     * in getTopData.
     */
    @BindView(R.id.l_ll_wrong_view)
    LinearLayout mLlWrongView;
    @BindView(R.id.l_item_index)
    LinearLayout mLItemIndex;
    /**
     * Indicator dots under the small strip. The scroll listener swaps their drawables depending on
     * how far the strip has moved from its start.
     */
    @BindView(R.id.l_img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.l_img_second_index)
    ImageView mImgSecondIndex;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Tab headers for the bottom pager. Their selected state doubles as the guard that stops the
     * same tab being applied twice.
     */
    @BindView(R.id.fl_daily)
    FrameLayout mFlDaily;
    @BindView(R.id.fl_student_analysis)
    FrameLayout mFlStudentAnalysis;
    /**
     * VIP badge overlays, shown only for machine types 2 and 8. Otherwise they are INVISIBLE, so
     * their layout space is kept.
     */
    @BindView(R.id.fl_wrong_book_vip_img)
    FrameLayout mFlWrongBookVipImg;
    @BindView(R.id.fl_wrong_print_vip_img)
    FrameLayout mFlWrongPrintVipImg;
    @BindView(R.id.cv_paper_library)
    CardView mCvPaperLibrary;
    @BindView(R.id.tv_daily)
    TextView mTvDaily;
    @BindView(R.id.tv_student_analysis)
    TextView mTvStudentAnalysis;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Filled asynchronously by initData once the server returns an image URL.
     */
    @BindView(R.id.iv_ai_paper)
    ImageView mIvAiPaper;
    /**
     * Adapters are created without data in initView and receive lists from getTopData and
     * getSmallData later. initListener attaches this fragment as their click listener.
     */
    private StudyTopAdapter mTopAdapter;
    /**
     * Running sum of the horizontal scroll deltas from the small strip. It starts at 0 and is only
     * ever changed by adding dx, so it follows the strip's offset from its first position.
     */
    private int mScrollDx;
    private StudySmallAdapter mSmallAdapter;

    /**
     * Created in initView. Besides banners, it also serves the AI paper image and the bound-child
     * list used by several tiles.
     */
    private ServerApi mApi;//获取banner图片
    /**
     * Used only by the recite-words tile, whose answer arrives in onIsNewUser.
     */
    private ApiWordsService mWordsApi;
    /**
     * Reused list of bottom pages. initBottomTab clears it before refilling, so repeated calls do
     * not stack duplicates.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private StudyBottomPagerAdapter mBottomAdapter;
    /**
     * Stays true until onFragmentFirstVisible runs. While it is true, onFragmentVisibleChange and
     * onResume return early, so only onFragmentFirstVisible handles the first display.
     */
    private boolean isFirstVisible = true;
    /**
     * Kept separately so that visibility changes can be forwarded to the daily page.
     */
    private StudyDailyFragment studyDailyFragment;

    /**
     * Plain factory with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static StudyFragment6 newInstance() {
        return new StudyFragment6();
    }

    /**
     * Requests the AI paper advertisement image and loads it into mIvAiPaper when the response
     * arrives. It depends on mApi having been created in initView.
     */
    @Override
    public void initData() {
        try {
            // Both the request and the callback are wrapped, so a failure only prints a stack
            // trace and the image view keeps its layout content.
            mApi.getAiPaperAdv(new OnCommonListener() {
                @Override
                public void onGetAiPaperImg(String data) {
                    try {
                        // Skips loading when the URL is empty or the view reference is null.
                        if (mIvAiPaper != null && !TextUtils.isEmpty(data)) {
                            //显示智能纸质版图片
                            ImageUtil.loadUrlImageForActivity(mActivity, data, mIvAiPaper);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for EventBus, which onDestroy undoes. Turns off pull-to-refresh and load-more, so
     * the refresh layout only wraps content. Routes both adapters' clicks to this fragment and
     * tracks strip scrolling for the indicator. It dereferences mTopAdapter and mSmallAdapter, so
     * initView must have run first.
     */
    @Override
    public void initListener() {
        IEventBus.register(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mTopAdapter.setOnBluetoothItemClickListener(this);
        mSmallAdapter.setOnBluetoothItemClickListener(this);
        mRvSmall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive when scrolling toward the end and negative when scrolling back,
                // so the sum tracks the current offset. For example, scrolling 300 then -298
                // leaves 2, which selects the first dot again.
                mScrollDx += dx;
                // The threshold of 5 pixels separates the two states. At exactly 5 neither branch
                // runs, and the dots keep whatever they last showed.
                if (mScrollDx < 5) {
                    mImgFirstIndex.setImageResource(R.drawable.icon_index_selected1);
                    mImgSecondIndex.setImageResource(R.drawable.icon_index_selected0);
                } else if (mScrollDx > 5) {
                    mImgFirstIndex.setImageResource(R.drawable.icon_index_selected0);
                    mImgSecondIndex.setImageResource(R.drawable.icon_index_selected1);
                }

            }
        });

    }

    /**
     * Binds the views, sizes the top card, sets up both RecyclerViews with empty adapters and
     * creates the API helpers. Every later callback in the fragment assumes these objects exist.
     */
    @Override
    public void initView(View v) {
        ButterKnife.bind(this, v);
        //按屏幕宽度设置卡片显示高度
        int[] screenSize = ScreenUtils.getScreenSize(mActivity, true);
        // Scales a 750-wide design reference to the real screen while keeping the 750:372 ratio.
        // On a 1080-pixel-wide screen this gives 1080 / 750 * 372 = 535.68, which the int cast
        // truncates to 535.
        int height = (int) (((float) screenSize[0] / 750f) * 372);
        Logger2.debug("height = " + height);
        mCardView.getLayoutParams().height = height;
        //设置网格布局管理
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(manager);
        // Starts with null data. The first real list arrives through setList in
        // onFragmentFirstVisible.
        mTopAdapter = new StudyTopAdapter(null);
        mRecyclerView.setAdapter(mTopAdapter);
        //设置水平方向线性布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mRvSmall.setLayoutManager(linearLayoutManager);
        mSmallAdapter = new StudySmallAdapter(null);
        mRvSmall.setAdapter(mSmallAdapter);
        //网络请求
        mApi = new ServerApi(mActivity);
        mWordsApi = new ApiWordsService(mActivity);

    }

    /**
     * Builds the top grid's tiles. As a side effect it sets the visibility of the paper-library
     * card, the wrong-question block and the VIP badges, so it must run on the main thread. The
     * first section depends on the machine type and the stored A4 flag. Five tiles (ids 7, 8, 22,
     * 20, 21) are appended in every case.
     */
    private List<StudySmallBean> getTopData() {

        int type = AppHelper.getMachineType(mActivity);
        List<StudySmallBean> list = new ArrayList<>();
        // This first bean is filled by whichever branch runs. After that, the variable is rebound
        // to a new bean for each further tile.
        StudySmallBean studySmallBean = new StudySmallBean();
        // Reads false when the preference was never written.
        boolean is_A4_2_wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Both outcomes make the card visible, so the paper library shows for every machine type.
        if (type == 0) {

            mCvPaperLibrary.setVisibility(View.VISIBLE);
        } else {

            mCvPaperLibrary.setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so this reads as (type 3 and flag false) or type 2 or type 8.
        // For example, type 3 with the flag set falls to the else branch, while type 8 enters here
        // whatever the flag.
        if (type == 3 && !is_A4_2_wrong || type == 2 || type == 8) {
            // Inside the branch, only types 2 and 8 show the VIP badges. Type 3 hides them but
            // keeps their space.
            if (type == 8 || type == 2) {
                mFlWrongBookVipImg.setVisibility(View.VISIBLE);
                mFlWrongPrintVipImg.setVisibility(View.VISIBLE);
            } else {
                mFlWrongBookVipImg.setVisibility(View.INVISIBLE);
                mFlWrongPrintVipImg.setVisibility(View.INVISIBLE);
            }

            // This branch produces ids 2, 5, 4, 9, 16 and 17 in that order. The VIP marks on 5, 9,
            // 16 and 17 follow the same type 2 or 8 test as the badges.
            mLlWrongView.setVisibility(View.VISIBLE);
            studySmallBean.setId(2);
            studySmallBean.setTitle("批量录题");
            studySmallBean.setImgId(R.drawable.icon_study_korean);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(5);
            studySmallBean.setTitle("智能组卷");
            studySmallBean.setImgId(R.drawable.icon_study_automatic_paper);
            studySmallBean.setVip(type == 8 || type == 2);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(4);
            studySmallBean.setTitle("知识点训练");
            studySmallBean.setImgId(R.drawable.icon_study_training);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(9);
            studySmallBean.setTitle("学习资料");
            studySmallBean.setImgId(R.drawable.icon_study_learning_materials);
            studySmallBean.setVip(type == 8 || type == 2);
            list.add(studySmallBean);

            StudySmallBean typeSetting = new StudySmallBean();
            typeSetting.setId(16);
            typeSetting.setTitle("字帖打印");
            typeSetting.setImgId(R.drawable.icon_study_type_setting);
            typeSetting.setVip(type == 8 || type == 2);
            list.add(typeSetting);

            StudySmallBean defaultChinese = new StudySmallBean();
            defaultChinese.setId(17);
            defaultChinese.setTitle("默汉字");
            defaultChinese.setImgId(R.drawable.icon_study_new_item_writing);
            defaultChinese.setVip(type == 8 || type == 2);
            list.add(defaultChinese);
        } else {
            // Other types hide the wrong-question block completely, since GONE collapses its
            // space. They get ids 1 through 6 in order; the only explicit VIP setting is false on
            // id 5.
            mLlWrongView.setVisibility(View.GONE);
            mFlWrongBookVipImg.setVisibility(View.INVISIBLE);
            mFlWrongPrintVipImg.setVisibility(View.INVISIBLE);


            studySmallBean.setId(1);
            studySmallBean.setTitle("错题解析");
            studySmallBean.setImgId(R.drawable.icon_study_wrong_question_analysis);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(2);
            studySmallBean.setTitle("批量录题");
            studySmallBean.setImgId(R.drawable.icon_study_korean);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(3);
            studySmallBean.setTitle("超级错题本");
            studySmallBean.setImgId(R.drawable.icon_study_super_wrong_question_book);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(4);
            studySmallBean.setTitle("知识点训练");
            studySmallBean.setImgId(R.drawable.icon_study_training);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(5);
            studySmallBean.setTitle("智能组卷");
            studySmallBean.setImgId(R.drawable.icon_study_automatic_paper);
            studySmallBean.setVip(false);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(6);
            studySmallBean.setTitle("英文批改");
            studySmallBean.setImgId(R.drawable.icon_study_english_correct);
            list.add(studySmallBean);

        }

        // Common tail. With either branch the list ends with 11 tiles. For type 8, for example,
        // the order is 2, 5, 4, 9, 16, 17, 7, 8, 22, 20, 21.
        studySmallBean = new StudySmallBean();
        studySmallBean.setId(7);
        studySmallBean.setTitle("古汉语");
        studySmallBean.setImgId(R.drawable.icon_study_ancient_chinese);
        list.add(studySmallBean);
        studySmallBean = new StudySmallBean();
        studySmallBean.setId(8);
        studySmallBean.setTitle("背单词");
        studySmallBean.setImgId(R.drawable.icon_study_recite_words);
        list.add(studySmallBean);


        // Ids 22, 20 and 21 reuse the recite-words icon. Their order here, 22 before 20 and 21,
        // sets their grid positions.
        studySmallBean = new StudySmallBean();
        studySmallBean.setId(22);
        studySmallBean.setTitle("多合一拍照");
        studySmallBean.setImgId(R.drawable.icon_study_recite_words);
        list.add(studySmallBean);


        studySmallBean = new StudySmallBean();
        studySmallBean.setId(20);
        studySmallBean.setTitle("学习网盘");
        studySmallBean.setImgId(R.drawable.icon_study_recite_words);
        list.add(studySmallBean);

        studySmallBean = new StudySmallBean();
        studySmallBean.setId(21);
        studySmallBean.setTitle("新错题本");
        studySmallBean.setImgId(R.drawable.icon_study_recite_words);
        list.add(studySmallBean);


        return list;
    }


    /**
     * Builds the horizontal strip. It optionally starts with English correction and always has the
     * formula tile. Six tiles follow whose order depends on the user, and learning analysis comes
     * last. It uses the same type and A4 flag test as getTopData, so English correction (id 6)
     * appears in exactly one of the two lists.
     */
    private List<StudySmallBean> getSmallData() {
        List<StudySmallBean> list = new ArrayList<>();
        // Uses getContext() here, whereas getTopData uses mActivity; both read the same preference
        // key with the same default.
        boolean is_A4_2_wrong = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int type = AppHelper.getMachineType(mActivity);
        if (type == 3 && !is_A4_2_wrong || type == 2 || type == 8) {
            StudySmallBean studySmallBean = new StudySmallBean();
            studySmallBean.setId(6);
            studySmallBean.setTitle("英文批改");
            studySmallBean.setImgId(R.drawable.icon_small_english_correct);
            list.add(studySmallBean);
        }

        // Declaring a second variable with the same name is legal because the first one was scoped
        // inside the if block.
        StudySmallBean studySmallBean = new StudySmallBean();
        studySmallBean.setId(100);
        studySmallBean.setTitle("常用公式");
        studySmallBean.setImgId(R.drawable.icon_common_formula);
        list.add(studySmallBean);

        //若进行了登录并获取到了用户信息，根据角色与年级显示内容
        boolean isUnderTwelve = true;
        // Without a user id, isUnderTwelve stays true. With one, it becomes true for role -1 or 0
        // or for class ids 7 through 13 inclusive, and false otherwise.
        if (!getUsrId().isEmpty()) {
            try {
                // Any exception while reading the user info leaves the default of true in place.
                int gradeId = UserManager.getInstance().getUserInfo().getClass_id();
                int role = UserManager.getInstance().getUserInfo().getRole_id();
                // For example, role 2 with class id 9 gives true, while role 2 with class id 3
                // gives false.
                isUnderTwelve = role == -1 || role == 0 || (gradeId >= 7 && gradeId <= 13);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The two conditional blocks place the same five tiles in different orders. When true the
        // run is 101, 103, 102, 104, 105; when false it is 104, 105, 102, 101, 103. Only the order
        // changes, never the set of tiles.
        if (isUnderTwelve) {//未登录或符合角色、年级条件时
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(101);
            studySmallBean.setTitle("查字典");
            studySmallBean.setImgId(R.drawable.icon_zha_zi_dian);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(103);
            studySmallBean.setTitle("文章翻译");
            studySmallBean.setImgId(R.drawable.icon_article_translate);
            list.add(studySmallBean);

        } else {
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(104);
            studySmallBean.setTitle("练口算");
            studySmallBean.setImgId(R.drawable.icon_practice_oral);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(105);
            studySmallBean.setTitle("口算批改");
            studySmallBean.setImgId(R.drawable.icon_correct_oral);
            list.add(studySmallBean);
        }


        // The foreign dictionary always sits in the middle, between the two pairs that swap
        // places.
        studySmallBean = new StudySmallBean();
        studySmallBean.setId(102);
        studySmallBean.setTitle("外语词典");
        studySmallBean.setImgId(R.drawable.icon_foreign_dictionary);
        list.add(studySmallBean);


        if (!isUnderTwelve) {
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(101);
            studySmallBean.setTitle("查字典");
            studySmallBean.setImgId(R.drawable.icon_zha_zi_dian);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(103);
            studySmallBean.setTitle("文章翻译");
            studySmallBean.setImgId(R.drawable.icon_article_translate);
            list.add(studySmallBean);

        } else {
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(104);
            studySmallBean.setTitle("练口算");
            studySmallBean.setImgId(R.drawable.icon_practice_oral);
            list.add(studySmallBean);
            studySmallBean = new StudySmallBean();
            studySmallBean.setId(105);
            studySmallBean.setTitle("口算批改");
            studySmallBean.setImgId(R.drawable.icon_correct_oral);
            list.add(studySmallBean);
        }

        // Always last. A strip for a qualifying machine type has eight tiles, for example 6, 100,
        // 101, 103, 102, 104, 105, 106; other types have seven.
        studySmallBean = new StudySmallBean();
        studySmallBean.setId(106);
        studySmallBean.setTitle("学情分析");
        studySmallBean.setImgId(R.drawable.icon_study_new_jisu);
        list.add(studySmallBean);

        return list;
    }

    /**
     * Handles the fixed buttons outside the adapters: the two bottom tabs, the paper-library card
     * and the two wrong-question shortcuts. The fast-click check drops repeated taps. The user
     * info refresh and the A4 flag read happen once, before the switch.
     */
    @OnClick({R.id.l_ll_wrong_print, R.id.l_ll_wrong_book, R.id.fl_daily, R.id.fl_student_analysis, R.id.cv_paper_library})
    public void onViewAntiShakeClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // Common analytics parameters are computed once and shared by every branch, including the
        // calls into didIntent.
        Map<String, Object> commonParams = AnalyticsTracker.getInstance().getCommonParams(getContext(), "moshi");
        UserManager.getInstance().refresh();
        boolean is_A4_2_wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        switch (view.getId()) {
            //每日复习
            case R.id.fl_daily:
                // The selected state acts as a guard, so tapping the tab already shown does
                // nothing. Bold 16sp marks the active tab and normal 14sp the other; the analysis
                // tab applies the same styling in reverse.
                if (!mFlDaily.isSelected()) {
                    mFlDaily.setSelected(true);
                    mFlStudentAnalysis.setSelected(false);
                    mTvDaily.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvDaily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mTvStudentAnalysis.setTypeface(Typeface.DEFAULT);
                    mTvStudentAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // Passing false moves to page 0 without the slide animation; index 0 is the
                    // daily page built by initBottomTab.
                    mViewPager.setCurrentItem(0, false);
                }
                break;
            //学情分析
            case R.id.fl_student_analysis:
                // Restyles the tabs and moves the pager to the analysis page.
                if (!mFlStudentAnalysis.isSelected()) {
                    // Because it sits inside the guard, this analytics event fires only on an
                    // actual switch to the analysis tab, not on repeated taps.
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_xqfx_entance", commonParams);
                    mFlDaily.setSelected(false);
                    mFlStudentAnalysis.setSelected(true);
                    mTvDaily.setTypeface(Typeface.DEFAULT);
                    mTvDaily.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mTvStudentAnalysis.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvStudentAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            case R.id.cv_paper_library:
                // A print event is recorded only for type 3 with the A4 flag false. The analytics
                // event below fires for every tap, logged in or not.
                if (AppHelper.getMachineType(mActivity) == 3 && !is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEvent("试卷AI练");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_aishijuan", commonParams);

                // Without a user id, only the login popup shows. The Flutter page needs a
                // logged-in user, whose city, province and grade name are read from UserManager.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                } else {
                    // Writes 12 to the same key that onCustomItemClick fills with its switch
                    // value.
                    PreferenceStore.putInt(mActivity, "KEY_STUDY_ITEM_CLICK", 12);
                    HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    params.put("cityId", userInfo.getCity_id());
                    params.put("gradeName", userInfo.getGrade_name());
                    params.put("provinceId", userInfo.getProvince_id());
                    FlutterBoost.instance().open("papersHomeNewPage", params);
                }
                break;
            //超级错题本
            case R.id.l_ll_wrong_book:
                // Mirrors tile id 3, including storing the click key before the login check. Print
                // events depend on the machine type: type 3 without the A4 flag uses
                // recordPrintEvent, type 3 with it uses key A4_dayin_M, type 0 uses ctj_dayin, and
                // other types record nothing.
                PreferenceStore.putInt(mActivity, "KEY_STUDY_ITEM_CLICK", 3);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_cuotiben", commonParams);
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (AppHelper.getMachineType(mActivity) == 3 && !is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEvent("超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "超级错题本");
                    }
                    jump(NewQuestionActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            //错题解析
            case R.id.l_ll_wrong_print:
                // Mirrors tile id 1 with no login check. After the camera permission is granted,
                // Wi-Fi and the server config choose between the two capture flows in didIntent.
                PreferenceStore.putInt(mActivity, "KEY_STUDY_ITEM_CLICK", 1);
                PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGezt) {
                        if (isGezt) {
                            // Without Wi-Fi the server config is not fetched, and the old flow
                            // (model 0) runs directly.
                            if (NetworkUtils.isWifiAvailable(mActivity)) {
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean data) {
                                        // The new flow needs both mistake_version 1 and machine
                                        // type 0, with the type read at callback time. A null
                                        // config or any other combination falls back to model 0.
                                        if (data != null && data.getSetting().getMistake_version() == 1
                                                && AppHelper.getMachineType(mActivity) == 0) {
                                            didIntent(1, commonParams);
                                        } else {
                                            didIntent(0, commonParams);
                                        }
                                    }
                                });
                            } else {
                                didIntent(0, commonParams);
                            }
                        }
                    }
                }, PermissionConstants.QUESTION_CAMERA);
                break;
            default:
                break;
        }
    }

    /**
     * Single dispatcher for every tile in both adapters; the case values match the ids given to
     * beans in getTopData and getSmallData. Before dispatching, it stores the value under
     * KEY_STUDY_ITEM_CLICK, builds the shared analytics parameters, refreshes the user, and reads
     * the machine type and A4 flag. Most tiles need a user id and otherwise show the login popup.
     * Ids 1, 7, 101, 102, 103 and 104 skip the login check, and id 9 checks login only on type 8.
     */
    @Override
    public void onCustomItemClick(int position) {
        PreferenceStore.putInt(mActivity, "KEY_STUDY_ITEM_CLICK", position);
        Map<String, Object> commonParams = AnalyticsTracker.getInstance().getCommonParams(getContext(), "moshi");
        boolean is_A4_2_wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        UserManager.getInstance().refresh();
        // Read once for the synchronous branches. Callbacks that run later call
        // AppHelper.getMachineType again, so they see the type at callback time.
        int machineIntType = AppHelper.getMachineType(mActivity);
        switch (position) {
            //错题解析
            case 1:
                // The listener acts only when the boolean is true, so a refused permission leaves
                // the screen unchanged.
                PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGezt) {
                        if (isGezt) {
                            if (NetworkUtils.isWifiAvailable(mActivity)) {
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean data) {
                                        //新版本拍题配置且机型为0时走新流程，否则老版本拍题
                                        if (data != null && data.getSetting().getMistake_version() == 1
                                                && AppHelper.getMachineType(mActivity) == 0) {
                                            //添加新的流程
                                            didIntent(1, commonParams);
                                        } else {//旧版本拍题流程
                                            didIntent(0, commonParams);
                                        }
                                    }
                                });
                            } else {//旧版本拍题流程
                                didIntent(0, commonParams);
                            }

                        }

                    }
                }, PermissionConstants.QUESTION_CAMERA);
                break;
            //批量录题

            case 2:
                // Logged-in users get the camera permission prompt. Once it is granted, the event
                // is tracked, SubjectCameraActivity opens with argument 2, and the
                // NEW_ENTITY_QUESTION flag is cleared.
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isGezt) {
                            if (isGezt) {
                                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_luti", commonParams);
                                SubjectCameraActivity.newInstance(mActivity, 2);
                                PreferenceStore.putBoolean(mActivity, SPKey.NEW_ENTITY_QUESTION.getKey(), false);
                            }

                        }
                    }, PermissionConstants.QUESTION_CAMERA);
                } else {
                    loginPopup();
                }


                break;
            //超级错题本
            case 3:
                // Analytics fires before the login check, so taps by logged-out users are still
                // counted. Several tiles below follow the same order.
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_cuotiben", commonParams);

                if (!TextUtils.isEmpty(getUsrId())) {
                    // Print-event pattern shared by many tiles. Type 3 without the A4 flag calls
                    // recordPrintEvent with the tile title, type 3 with the flag uses key
                    // A4_dayin_M, type 0 uses ctj_dayin, and every other type records nothing.
                    if (machineIntType == 3 && !is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEvent("超级错题本");
                    } else if (machineIntType == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "超级错题本");
                    } else if (machineIntType == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "超级错题本");

                    }
                    jump(NewQuestionActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            //知识点训练
            case 4:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_xunlian", commonParams);

                if (!TextUtils.isEmpty(getUsrId())) {
                    // This tile records nothing for type 3 without the A4 flag, unlike id 3.
                    if (machineIntType == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "知识点训练");
                    } else if (machineIntType == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "知识点训练");
                    }
                    jump(SubWikiActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            //古汉语
            case 7:
                // No login check. The print event and analytics are recorded before the Chinese
                // study screen opens.
                if (machineIntType == 3 && is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "古汉语");
                } else if (machineIntType == 0) {
                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "古汉语");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_guhanyu", commonParams);
                jump(ChineseStudyActivity.class, false);
                break;
            //背单词
            case 8:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_danci", commonParams);

                if (!TextUtils.isEmpty(getUsrId())) {
                    if (machineIntType == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "背单词");
                    } else if (machineIntType == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "背单词");
                    }
                    AnalyticsTracker.getInstance().trackEventWithLabel(mActivity, "click_ReciteWords", "背单词" + UserManager.getInstance().getUserId());
                    // Shows a loading indicator before the asynchronous new-user query.
                    // onIsNewUser dismisses it and opens the recite-words screen.
                    showLoading(false);
                    mWordsApi.isNewUser(this);
                    // The NEW_RECITE_WORDS flag is cleared as soon as the request starts, before
                    // its answer is known.
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_RECITE_WORDS.getKey(), false);
                } else {
                    loginPopup();
                }
                break;
            //学习资料
            case 9:
                // This analytics event is sent only for types 3 and 2.
                if (machineIntType == 3 || machineIntType == 2) {
                    //旧版学习资料打点
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_ziliao", commonParams);
                }

                // Only type 8 demands a login. Every other type opens the learning materials
                // screen even without a user id.
                switch (machineIntType) {

                    case 8:
                        if (getUsrId().isEmpty()) {
                            loginPopup();
                        } else {
                            LearningActivity.launch(mActivity);
                        }
                        break;
                    default:
                        LearningActivity.launch(mActivity);
                        break;
                }


                // Print events are recorded after the launch. Type 8 matches neither condition, so
                // it records none.
                if (machineIntType == 3 && !is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEvent("学习资料");
                } else if (machineIntType == 2) {
                    UserManager.getInstance().recordPrintEventSingle("学习资料");
                }

                break;
            //常用公式
            case 100:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_gongshi", commonParams);

                if (!TextUtils.isEmpty(getUsrId())) {
                    if (machineIntType == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "常用公式");
                    } else if (machineIntType == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "常用公式");
                    }
                    jump(CommonFormulaActivity.class, false);
                } else {
                    loginPopup();
                }

                break;
            //查字典
            case 101:
                // Ids 101 to 104 follow the same shape: print event by machine type, analytics,
                // then an activity, with no login check.
                if (machineIntType == 3 && is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "查字典");
                } else if (machineIntType == 0) {
                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "查字典");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_zidian", commonParams);
                jump(ChineseSearchActivity.class, false);
                break;
            //外语词典
            case 102:

                if (machineIntType == 3 && is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "外语词典");
                } else if (machineIntType == 0) {
                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "外语词典");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_yy_cidian", commonParams);

                jump(ForeignStudyActivity.class, false);
                break;
            //文章翻译
            case 103:

                if (machineIntType == 3 && is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "文章翻译");
                } else if (machineIntType == 0) {
                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "文章翻译");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_fanyi", commonParams);

                jump(TranslateActivity.class, false);
                break;
            //练口算  语音口算
            case 104:
                if (machineIntType == 3 && is_A4_2_wrong) {
                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "练口算");
                } else if (machineIntType == 0) {
                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "练口算");
                }
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_kousuan", commonParams);

                jump(OralActivity.class, false);
                break;
            //口算批改
            case 105:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_ks_pigai", commonParams);

                // Mouth-arithmetic correction first asks the question service whether ID-card
                // verification is required.
                if (!TextUtils.isEmpty(getUsrId())) {
                    //需要身份证认证时先查询认证状态
                    new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic basic, String message) {
                            try {
                                // A verify_idcard value of 1 triggers the status lookup. A null
                                // basic or any other value goes straight to newIntentMouthCorrect.
                                // Exceptions in this callback are printed and swallowed.
                                if (basic != null && basic.getVerify_idcard() == 1) {
                                    new UserApi(getContext()).getIdCardVerify(new OnCommonListener() {
                                        @Override
                                        public void onGetIdCardVerifyStatus(int status) {
                                            // Caches the verification result under IDCARDVERIFY.
                                            // Only status 1 continues to the correction flow.
                                            PreferenceStore.putBoolean(getContext(), "IDCARDVERIFY", status == 1);
                                            if (status == 1) {
                                                newIntentMouthCorrect();
                                            } else {
                                                // The popup is built with back-press dismissal,
                                                // outside-touch dismissal and auto-dismiss all
                                                // turned off, and without a shadow background.
                                                VerifyOrSettingPopup popup = new VerifyOrSettingPopup(getContext(), 0, 2);
                                                PopupBuilder.Builder builder = new PopupBuilder.Builder(getContext());
                                                Boolean disabled = Boolean.FALSE;
                                                builder.setDismissOnBackPressed(disabled).setDismissOnTouchOutside(disabled).setAutoDismiss(false).setHasShadowBg(disabled);
                                                builder.asCustom(popup).show();
                                            }
                                        }
                                    });
                                } else {
                                    newIntentMouthCorrect();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    loginPopup();
                }
                break;
            case 16:  //字帖打印
                // Picks the analytics label. The starting value survives only for type 8, type 3
                // gets the A4 label, and every other type gets the third label. For example, type
                // 0 ends with the third label.
                try {
                    Map<String, Object> params = new HashMap<>();
                    String machineType = "惠普打印机";
                    if (machineIntType == 3) {
                        machineType = "A4-大纸宽";
                    } else if (machineIntType != 8) {
                        machineType = "智能云盒";
                    }
                    params.put("moshi", machineType);
                    EventTracker.getInstance().trackEvent("学习_字帖打印", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning leaves the whole method. This case is the last work the method does,
                // so nothing else is skipped.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    showToast("请连接网络后，再尝试~");
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // Requests PRINT permission. Once it is granted, type 8 adds the stored
                        // printer address as ip, or an empty string when none is saved, and the
                        // pattern sync page opens.
                        PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean b) {
                                if (b) {
                                    HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                    if (AppHelper.getMachineType(mActivity) == 8) {
                                        // The device info is read back from preferences as a
                                        // DevInfo object; a null result means nothing usable was
                                        // stored.
                                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        if (devInfo != null) {
                                            params.put("ip", devInfo.getAddress());
                                        } else {
                                            params.put("ip", "");
                                        }
                                    }
                                    FlutterBoost.instance().open("patternSyncPage", params);
                                }
                            }
                        }, PermissionConstants.PRINT);
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;


            //学习网盘
            case 20:

                // The first bound child, if any, supplies the child, grade, class, semester and
                // subject ids. With no bound child the page opens with only the base web
                // parameters.
                if (!TextUtils.isEmpty(getUsrId())) {
                    mApi.getBindChildList(new OnCommonListener() {
                        @Override
                        public void onGetBindChildList(List<BindChildListBean> data) {
                            HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                            if (data != null && !data.isEmpty()) {
                                BindChildListBean bindChild = data.get(0);
                                params.put("childId", bindChild.getChild_id());
                                params.put("gradeId", bindChild.getGrade_id());
                                params.put("classId", bindChild.getClass_id());
                                params.put("semester", bindChild.getSemester());
                                params.put("subjectId", bindChild.getSubject_id());
                            }
                            FlutterBoost.instance().open("learningCloudHomePage", params);
                        }
                    });

                } else {
                    loginPopup();
                }


                break;
            //新错题本
            case 21:

                if (!TextUtils.isEmpty(getUsrId())) {
                    // With a bound child, the new wrong-book home gets that child's details,
                    // including class version and avatar. Otherwise it opens with no child
                    // arguments.
                    mApi.getBindChildList(new OnCommonListener() {
                        @Override
                        public void onGetBindChildList(List<BindChildListBean> data) {
                            if (data != null && !data.isEmpty()) {
                                BindChildListBean bindChild = data.get(0);
                                NewWrongBookHomeActivity.newInstance(mActivity, bindChild.getChild_id(), bindChild.getGrade_id(),
                                        bindChild.getClass_id(), bindChild.getClass_version(), bindChild.getSemester(),
                                        bindChild.getSubject_id(), bindChild.getUser_avatar());
                            } else {
                                NewWrongBookHomeActivity.newInstance(mActivity);
                            }
                        }
                    });

                } else {
                    loginPopup();
                }

                break;
            //多合一拍照
            case 22:

                if (!TextUtils.isEmpty(getUsrId())) {
                    // The child list is fetched before the camera permission request. The inner
                    // listener captures the list and uses it only once permission is granted.
                    mApi.getBindChildList(new OnCommonListener() {
                        @Override
                        public void onGetBindChildList(List<BindChildListBean> childInfoBeanList) {
                            PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isGezt) {
                                    if (isGezt) {
                                        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                        if (childInfoBeanList != null && !childInfoBeanList.isEmpty()) {
                                            BindChildListBean bindChild = childInfoBeanList.get(0);
                                            params.put("childId", bindChild.getChild_id());
                                            params.put("gradeId", bindChild.getGrade_id());
                                            params.put("classId", bindChild.getClass_id());
                                            params.put("semester", bindChild.getSemester());
                                            params.put("subjectId", bindChild.getSubject_id());
                                        }
                                        FlutterBoost.instance().open("allInOneCameraPage", params);
                                    }
                                }
                            }, PermissionConstants.QUESTION_CAMERA);
                        }
                    });

                } else {
                    loginPopup();
                }

                break;
            //英文批改 打点
            case 6:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_yy_pigai", commonParams);
                // Unlike most tiles, the print event is recorded inside the permission callback,
                // so a refused permission records nothing. The A4 flag used there is the value
                // read at click time.
                if (!TextUtils.isEmpty(getUsrId())) {
                    //拍照获取权限，进入拍照。
                    PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean b) {
                            if (b) {
                                if (AppHelper.getMachineType(mActivity) == 3 && is_A4_2_wrong) {
                                    UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "英文批改");
                                } else if (AppHelper.getMachineType(mActivity) == 0) {
                                    UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "英文批改");
                                }
                                //新版英文批改 路由配置
                                HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                FlutterBoost.instance().open("englishCorrect", params);
                                // Clears the NEW_ENGLISH_CORRECT flag after the page has been
                                // opened.
                                PreferenceStore.putBoolean(mActivity, SPKey.NEW_ENGLISH_CORRECT.getKey(), false);
                                //英文批改入口
                                AnalyticsTracker.getInstance().trackEventWithLabel(mActivity, "ctj_ywpg_entrance", "错题机_英文批改入口" + UserManager.getInstance().getUserId());
                            }

                        }
                    }, PermissionConstants.CORRECT_CAMERA);

                } else {
                    loginPopup();
                }


                break;
            //智能组卷
            case 5:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_zujuan", commonParams);
                //登录
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Same three-way print-event pattern as id 3, run before the smart paper flow
                    // opens.
                    if (machineIntType == 3 && !is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEvent("智能组卷");
                    } else if (machineIntType == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "智能组卷");
                    } else if (machineIntType == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "智能组卷");
                    }
                    //组卷流程，走混合工程

                    FlutterBoostRouter.openSmartVolumeAuto(mActivity);

                    // The NEW_VOLUME flag is cleared only on the logged-in path, after the flow
                    // has been opened.
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_VOLUME.getKey(), false);
                    //组卷入口统计
                    AnalyticsTracker.getInstance().trackEventWithLabel(mActivity, "ctj_zj_entrance", "错题机_组卷练习入口" + UserManager.getInstance().getUserId());

                } else {
                    loginPopup();
                }

                break;
            //学情分析
            case 106:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_xueqing", commonParams);

                // Opens the academic report page with the base web parameters; no child data is
                // added here.
                if (!TextUtils.isEmpty(getUsrId())) {
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    FlutterBoost.instance().open("academicReportHomePage", params);
                } else {
                    loginPopup();
                }
                break;
            // Same structure as id 16: analytics label, network check, login, PRINT permission and
            // the optional printer ip. The difference is that it opens the Chinese dictation page.
            case 17: //默汉字
                try {
                    Map<String, Object> params = new HashMap<>();
                    String machineType = "惠普打印机";
                    if (machineIntType == 3) {
                        machineType = "A4-大纸宽";
                    } else if (machineIntType != 8) {
                        machineType = "智能云盒";
                    }
                    params.put("moshi", machineType);
                    EventTracker.getInstance().trackEvent("学习_默汉字", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    showToast("请连接网络后，再尝试~");
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean b) {
                                if (b) {
                                    HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                    if (AppHelper.getMachineType(mActivity) == 8) {
                                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        if (devInfo != null) {
                                            params.put("ip", devInfo.getAddress());
                                        } else {
                                            params.put("ip", "");
                                        }
                                    }
                                    FlutterBoost.instance().open("memorizeCnPage", params);
                                }
                            }
                        }, PermissionConstants.PRINT);
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;


        }
    }

    //拍题解析跳转
    private void didIntent(int model, Map<String, Object> commonParams) {
        // Model 0 runs the native capture flow, and any other value takes the Flutter wrong-print
        // page. The KEY_NAME_WRONG_PRINT_NEW preference is set to match: false for 0, true
        // otherwise.
        boolean is_A4_2_wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (model == 0) {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_cuoti_jiexi", commonParams);


            // editModel 69 is passed to the capture activity. The print event is recorded after
            // the activity has been started.
            Intent intent = new Intent(getContext(), QuestionCamActivity.class);
            intent.putExtra("editModel", 69);
            startActivity(intent);

            if (AppHelper.getMachineType(mActivity) == 3 && !is_A4_2_wrong) {
                UserManager.getInstance().recordPrintEvent("错题解析(学习)");
            } else if (AppHelper.getMachineType(mActivity) == 3 && is_A4_2_wrong) {
                UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "错题解析(学习)");
            } else if (AppHelper.getMachineType(mActivity) == 0) {
                UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "错题解析(学习)");
            }

        } else {
            /**
             * 新版拍题解析跳转。
             * 标记为新业务拍题。
             */
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);

            // Printer fields are added only when the printer reports ready. Otherwise the page
            // gets just the device parameters.
            HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            if (PrintManager2.getInstance().isPrinterReady()) {
                // The paper width is truncated to an int before it is passed on.
                params.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
                // deviceType is 0 when the resolution looked up from the printer's second name and
                // version equals "SD", and 1 for any other value.
                params.put("deviceType", PrintManager2.getInstance().getResolution(PrintManager2.getInstance().getSecondName(), PrintManager2.getInstance().getDevInfo().getVersion()).equals("SD") ? 0 : 1); //分辨率
                params.put("status", 1);
            }
            // opaque(false) opens the Flutter page as a non-opaque route.
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().pageName("wrongPrintPage").arguments(params).opaque(false).build();
            FlutterBoost.instance().open(options);

        }
    }

    /**
     * Requests CORRECT_CAMERA permission. When it is granted, it records the print event, opens
     * the takeTopic Flutter page, clears NEW_MOUTH_COUNT and logs the entrance with the user id.
     * It makes no login or ID check itself; it is reached from tile id 105 after those checks and
     * from the GO_MOUTH_CORRECT event.
     */
    private void newIntentMouthCorrect() {//口算批改

        PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isGezt) {
                if (isGezt) {
                    // The A4 flag is read when permission is granted, not at click time.
                    boolean is_A4_2_wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (AppHelper.getMachineType(mActivity) == 3 && is_A4_2_wrong) {
                        UserManager.getInstance().recordPrintEventWithKey("A4_dayin_M", "口算批改");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().recordPrintEventWithKey("ctj_dayin", "口算批改");
                    }

                    //新交互
                    HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    FlutterBoost.instance().open("takeTopic", params);
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_MOUTH_COUNT.getKey(), false);
                    AnalyticsTracker.getInstance().trackEventWithLabel(mActivity, "ctj_kspg", "口算批改入口" + UserManager.getInstance().getUserId());
                }

            }
        }, PermissionConstants.CORRECT_CAMERA);

    }


    /**
     * Rebuilds the two bottom pages: daily review at index 0 and analysis at index 1. These match
     * the indexes that the tab buttons pass to setCurrentItem.
     */
    private void initBottomTab() {
        mFragments.clear();
        studyDailyFragment = StudyDailyFragment.newInstance();
        mFragments.add(studyDailyFragment);
        mFragments.add(StudentAnalysisFragment.newInstance());
        mBottomAdapter = new StudyBottomPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mBottomAdapter);
        // A limit equal to the page count (2) keeps both pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * Runs the first display. It clears isFirstVisible, selects the daily tab, fills both tile
     * lists and builds the pager. Banners are not requested here.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        isFirstVisible = false;
        mFlDaily.setSelected(true);
        mFlStudentAnalysis.setSelected(false);
        // Only the typefaces are set here. Text sizes keep their layout values until a tab is
        // tapped.
        mTvDaily.setTypeface(Typeface.DEFAULT_BOLD);
        mTvStudentAnalysis.setTypeface(Typeface.DEFAULT);
        mTopAdapter.setList(getTopData());
        mSmallAdapter.setList(getSmallData());
        initBottomTab();
        // Called after initBottomTab, so the pager already has its adapter when it is positioned.
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Once the first display is done, each change to visible rebuilds the small strip and maps the
     * machine type to a banner type. It then requests banners and forwards the change to the daily
     * page. Changes to hidden return early, so the daily page is told only about becoming visible.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isFirstVisible) {
            return;
        }
        if (!isVisible) {
            return;
        }
        mSmallAdapter.setList(getSmallData());
        int type = AppHelper.getMachineType(mActivity);
        // Banner type mapping: types up to 6 pass through, higher types shift up by one, and type
        // 15 is forced to 10 whatever the shift. For example, 8 becomes 9, 6 stays 6, and 15
        // becomes 10 rather than 16.
        if (type > 6) {
            //机型大于6时，banner类型加1
            type = type + 1;
        }
        if (AppHelper.getMachineType(mActivity) == 15) {

            type = 10;

        }
        // An empty or null list keeps the current banner images.
        mApi.getBannersByType(1, type, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> list) {
                if (list != null && list.size() > 0) {
                    banner.setBannerImages(list);
                }
            }
        });
        if (studyDailyFragment != null) {
            studyDailyFragment.onFragmentVisibleChange(isVisible);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_study_new6;
    }

    /**
     * Rebuilds the small strip when the fragment resumes while visible. Its tiles depend on login,
     * role and grade, so changes made elsewhere show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        mSmallAdapter.setList(getSmallData());
    }

    /**
     * Delivered on the main thread, which the view changes inside getTopData need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity action) {
        switch (action.getId()) {
            // A model change rebuilds the top grid and requests banners again, using the same type
            // mapping as onFragmentVisibleChange. The small strip is not rebuilt here.
            case "EVENT_CHANGE_MODEL":
            case "EVENT_A4_BIG_2_SMALL":
                try {
                    mTopAdapter.setList(getTopData());
                    int type = AppHelper.getMachineType(mActivity);
                    if (type > 6) {

                        type = type + 1;
                    }
                    if (AppHelper.getMachineType(mActivity) == 15) {

                        type = 10;

                    }
                    mApi.getBannersByType(1, type, new OnGetBannnersListener() {
                        @Override
                        public void oOnGetBanners(List<BannerInfo> list) {
                            try {
                                if (list != null && list.size() > 0) {
                                    banner.setBannerImages(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only the top grid is rebuilt for this event; banners stay as they are.
            case "EVENT_ACTION_CHG_A4_BUSINESS_MODEL":
                try {
                    mTopAdapter.setList(getTopData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens mouth-arithmetic correction directly, without the login and ID-card checks of
            // tile id 105.
            case "GO_MOUTH_CORRECT":
                try {
                    newIntentMouthCorrect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The small strip depends on grade, so only it is rebuilt.
            case "EVENT_ACTION_UPDATE_GRADE":  //切换年级，刷新列表。
                try {
                    mSmallAdapter.setList(getSmallData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Unregisters from EventBus, pairing with the registration in initListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Finishes the recite-words flow started by tile id 8. With data, it opens the recite-words
     * screen with the saved books_id (0 if none) and the new-user value. In every path it
     * dismisses the loading indicator shown by that tile.
     */
    @Override
    public void onIsNewUser(IsNewUserBean data) {
        if (data != null) {

            try {
                // The inner catch swallows exceptions from building or starting the intent, so the
                // outer handler only sees non-Exception throwables such as Errors. It dismisses
                // the loading indicator before rethrowing them.
                try {
                    Intent intent = new Intent(getActivity(), ReciteWordsActivity.class);
                    intent.putExtra("books_id", PreferenceStore.getInt(mActivity, "books_id", 0));
                    intent.putExtra("is_new_user", data.getIs_new_user());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable throwable) {
                disLoading();
                throw throwable;
            }


        }
        // Reached when data is null or when the intent code has finished, with or without a caught
        // exception.
        disLoading();
    }
}
