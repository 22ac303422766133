/*
 * Shows a two-page wrong-question book, one page by subject and one by knowledge point, switched
 * by a sliding tab bar. initView binds the views, builds both fragments and the pager, registers
 * with EventBus and requests the subject list. The result arrives in OnSuperSubjectSuccess, which
 * hands the same data to both fragments by their fixed positions. A refresh event on the bus
 * repeats the request, and onDestroy unbinds the views and unregisters.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.SuperWrongBookKnowledgeFragment;
import com.talralio.apartmentsabc.ai.fragment.SuperWrongBookSubjectFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.listener.ai.OnSuperSubjectListener;
import com.talralio.widget.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class SuperWrongBookActivity extends BaseActivity implements OnSuperSubjectListener {
    private Unbinder unbinder;

    /**
     * Starts the screen with no extras; what it shows is fetched after it opens.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SuperWrongBookActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tab_header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tl_provide_name_number)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_provide_place_record)
    ViewPager mViewPager;


    private ArrayList<LazyLoadFragment> mFragments;
    private List<String> mTitles;
    ViewPagerAdapter mPagerAdapter;



    private AiApi mAiApi;
    private String mStudentId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_super_wrong_book;
    }

    @Override
    public void initView() {

        // Views must be bound before ImmersionBar.titleBar, which receives mHeaderView and would
        // otherwise get null.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();


        // Pairs with the unregister in onDestroy; without it the bus would keep a reference to
        // this activity.
        EventBus.getDefault().register(this);

        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");


        mAiApi = new AiApi(this);
        mHeaderView.setTitle("超级错题本");

        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        mTitles.add("学科目录");
        mTitles.add("知识点目录");

        // Page order matters: OnSuperSubjectSuccess casts index 0 to the subject fragment and
        // index 1 to the knowledge fragment, so reordering or inserting pages breaks those casts.
        mFragments.add(SuperWrongBookSubjectFragment.newInstance(0));
        mFragments.add(SuperWrongBookKnowledgeFragment.newInstance());

        // With two titles this keeps both pages alive off screen.
        mViewPager.setOffscreenPageLimit(mTitles.size());

        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);

        mSlidingTabLayout.setCurrentTab(0);
        //设置Tab选中监听
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Only the newly selected title is bolded and set to size 15; the null check skips
                // a position that has no title view.
                if (mSlidingTabLayout.getTitleView(position) != null) {
                    mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true);
                    mSlidingTabLayout.getTitleView(position).setTextSize(15);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mSlidingTabLayout.setCurrentTab(0);
        mSlidingTabLayout.smoothScrollTo(0, 0);

        // The result comes back through OnSuperSubjectSuccess on this activity.
        mAiApi.getSuperSubject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }


    @Override
    public void OnSuperSubjectSuccess(List<SuperSubjectBean> entity) {

        Bundle bundle = new Bundle();

        // The whole list goes under the key msg_what_1 in one Bundle shared by both fragments; the
        // cast throws ClassCastException if the list object is not Serializable.
        bundle.putSerializable("msg_what_1", (Serializable) entity);

        SuperWrongBookSubjectFragment subjectFragment = (SuperWrongBookSubjectFragment) mFragments.get(0);

        subjectFragment.setData(bundle);

        SuperWrongBookKnowledgeFragment knowledgeFragment = (SuperWrongBookKnowledgeFragment) mFragments.get(1);

        knowledgeFragment.setData(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if initView never ran, and the check keeps teardown from throwing
        // then.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; the refresh event re-requests the subjects, so both fragments get
     * fresh data through OnSuperSubjectSuccess. Other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        switch (event.what) {
            case "SUPER_WORNG_REFRESH_DATA":
                mAiApi.getSuperSubject(this);
                break;
        }
    }

}
