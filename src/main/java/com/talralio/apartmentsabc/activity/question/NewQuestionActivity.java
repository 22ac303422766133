/*
 * Shows a wrong-question book screen whose pages sit in a ViewPager and are switched by a
 * two-button radio group. initView binds views, registers for EventBus events and requests the
 * question sorts. The onGetQuestionSort callback then builds the pages: the first page is always
 * added, and the second page (a QuestionFragment) is added only when some sort has a nonzero total
 * and the machine type is not 5. Swiping pages and checking radio buttons keep each other in sync
 * and record mBookType. Header clicks and main-thread EventBus messages route manage, save and
 * back actions to the second page, and onDestroy releases the bindings and the subscription.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.fragment.QuestionFragment;
import com.talralio.apartmentsabc.activity.question.fragment.SuperQuestionFragment;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionSortListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新错题本界面
 */
public class NewQuestionActivity extends BaseActivity implements OnGetQuestionSortListener {

    @BindView(R.id.head_view)
    TextView headView;
    @BindView(R.id.header_view)
    LinearLayout mHeaderView;
    @BindView(R.id.vp_main)
    ViewPager mViewPager;
    @BindView(R.id.rg_navigation)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_super_book)
    RadioButton mRbSuperBook;
    @BindView(R.id.rb_network_book)
    RadioButton mRbNetworkBook;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Null until onGetQuestionSort runs. When the second page exists, index 1 holds the
     * QuestionFragment that the click handlers cast to.
     */
    private List<LazyLoadFragment> mFragmentList;
    private List<String> mTitles;

    private Unbinder unbinder;
    private int mFromType;

    private int mBookType;
    ViewPagerAdapter mPagerAdapter;
    /**
     * Becomes true once any sort reports a nonzero total, and nothing here sets it back to false.
     */
    boolean isShowNetworkClase; //是否展示云端错题本 默认不展示
    /**
     * A positive value makes onGetQuestionSort use the two-argument SuperQuestionFragment factory.
     */
    private int mRank;

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_new;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {

        unbinder=ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                                .fitsSystemWindows(true)
                .init();
        // onEventAysn receives nothing without this registration. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        // The pager gets its adapter only when this request answers through onGetQuestionSort, so
        // the pages are empty until then.
        new QuestionApi(this).getQuestionSorts(false, this);
        //页面来源类型
        mFromType = getIntent().getIntExtra("question_cam_type", 0);

        mRank=getIntent().getIntExtra("QUESTION_RANK",0);

    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to book type 0 and hides tvRight; page 1 maps to book type 1 and
                // shows it. The active tab gets text size 16 and the other gets 15.
                switch (position) {
                    case 0:
                        setBookType(NewQuestionActivity.this, 0);
                        // Checking the radio button fires onCheckedChanged below, which sets the
                        // same page and repeats the same state, so the round trip settles.
                        mRadioGroup.check(R.id.rb_super_book);
                        mRbSuperBook.setTextSize(16);
                        mRbNetworkBook.setTextSize(15);
                        tvRight.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        setBookType(NewQuestionActivity.this, 1);
                        mRadioGroup.check(R.id.rb_network_book);
                        mRbSuperBook.setTextSize(15);
                        mRbNetworkBook.setTextSize(16);
                        tvRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mirrors onPageSelected so that a tap and a swipe leave identical state.
                switch (checkedId) {
                    case R.id.rb_super_book://超级错题本
                        setBookType(NewQuestionActivity.this, 0);
                        mViewPager.setCurrentItem(0);
                        mRbSuperBook.setTextSize(16);
                        mRbNetworkBook.setTextSize(15);
                        tvRight.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_network_book://云端错题本
                        setBookType(NewQuestionActivity.this, 1);
                        mViewPager.setCurrentItem(1);
                        mRbSuperBook.setTextSize(15);
                        mRbNetworkBook.setTextSize(16);
                        tvRight.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.iv_back, R.id.tv_save})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_right://管理
                // Index 1 is read only while page 1 is showing, which implies the second page was
                // added.
                if (mViewPager.getCurrentItem() == 1) {
                    //管理
                    QuestionFragment fragment = (QuestionFragment) mFragmentList.get(1);
                    fragment.doManage();
                }
                break;
            case R.id.iv_back://返回
                // On the second page the fragment decides how back works, for example by leaving
                // manage mode. On page 0 the activity closes.
                if (mViewPager.getCurrentItem() == 1) {
                    //交给云端错题本页面处理返回
                    QuestionFragment fragment = (QuestionFragment) mFragmentList.get(1);
                    fragment.onLeftClick();
                } else {
                    finish();
                }
                break;
            case R.id.tv_save://保存
                if (mViewPager.getCurrentItem() == 1) {
                    QuestionFragment fragment = (QuestionFragment) mFragmentList.get(1);
                    fragment.onRightClick();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Sent before the superclass teardown runs.
        FlutterUtils.sendPenRefresh();

        super.onDestroy();

        // unbinder is assigned only in initView, hence the null check.
        if(unbinder!=null){
            unbinder.unbind();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes no extras, so question_cam_type and QUESTION_RANK read as 0.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, NewQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换保存按钮与右侧文字的显示
     *
     * @param bool true时显示保存按钮并隐藏右侧文字
     */
    public void setRightTextShow(boolean bool) {
        // Exactly one of the save button and the right-hand text is visible at a time.
        mTvSave.setVisibility(bool ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(bool ? View.GONE : View.VISIBLE);
    }

    public static void setBookType(NewQuestionActivity activity, int bookType) {
        activity.mBookType = bookType;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject ayncObject) {
        switch (ayncObject.what) {
            case "QUESTION_BOOK_MANAGE"://错题本管理
                // Example: type 0 shows "管理" and the tabs; type 1 hides tvRight, shows save and
                // titles "管理错题本"; type 2 shows "完成" with save hidden.
                int manageType = ayncObject.getmBundle().getInt("type");
                int machineType = AppHelper.getMachineType(this);
                tvRight.setText(manageType == 2 ? "完成" : "管理");
                // Machine type 3 gets the black text color and every other type gets
                // theme_color_a4.
                tvRight.setTextColor(machineType == 3 ? getResources().getColor(R.color.theme_color_black) : getResources().getColor(R.color.theme_color_a4));
                tvRight.setVisibility(manageType == 1 ? View.GONE : View.VISIBLE);
                // Called with true, this also sets tvRight to GONE, which matches the line above
                // for type 1.
                setRightTextShow(manageType == 1);
                headView.setText(manageType == 0 ? "云端错题本" : "管理错题本");
                if (manageType != 0) {
                    headView.setVisibility(View.VISIBLE);
                    mRbSuperBook.setVisibility(View.GONE);
                    mRbNetworkBook.setVisibility(View.GONE);
                } else {
                    headView.setVisibility(View.GONE);
                    mRbSuperBook.setVisibility(View.VISIBLE);
                    mRbNetworkBook.setVisibility(View.VISIBLE);
                }
                break;
            case "QUESTION_BOOK_FINISH": //关闭页面
                finish();
                break;
        }
    }

    @Override
    public void onGetQuestionSort(List<QuestionSort> sortList, String message) {
        try {
            // A null list shows the message as a toast, but the first page is still built below.
            if (sortList != null) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).getTotals() != 0) {
                        isShowNetworkClase = true;
                        break;
                    }
                }
            } else {
                showToast(message);
            }

            // The lists are replaced on every callback and the adapter is rebuilt from them, with
            // titles paired to fragments by index.
            mTitles = new ArrayList<>();
            mTitles.add("超级错题本");
            mFragmentList = new ArrayList<>();
            if(mRank>0){
                mFragmentList.add(SuperQuestionFragment.newInstance(mFromType,mRank));
            }else{
                mFragmentList.add(SuperQuestionFragment.newInstance(mFromType));
            }

            // With one page only, the network tab is hidden, so page 1 cannot be reached.
            if (isShowNetworkClase && AppHelper.getMachineType(this) != 5) { //机型为5时不展示云端错题本
                mTitles.add("云端错题本");
                mFragmentList.add(QuestionFragment.newInstance(mFromType));
                mRbNetworkBook.setVisibility(View.VISIBLE);
            } else {
                mRbNetworkBook.setVisibility(View.GONE);
            }

            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setCurrentItem(0);
            tvRight.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
