/*
 * Builds the PLP home screen: a banner and six category entries filled from the server, plus a
 * button that opens the label editor. initData starts the requests with this fragment as listener,
 * and the callbacks oOnGetBanners and onGetPlpTemplateCategory fill the banner and the category
 * titles, keeping the category list for later taps. A tap on a category takes the category at the
 * matching index and shows a popup built from its id; taps do nothing until a non-empty list has
 * arrived. initView sizes the action bar from the screen size.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.plp.PlpEditorActivity;
import com.talralio.apartmentsabc.views.dialog.CustomHomePopup;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.PlpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.plp.TemplateCategoryBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.plp.OnGetPlpTemplateCategoryListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * 描述：PLP 首页
 */
public class PlpHomeFragment extends MyFragment implements ViewPager.OnPageChangeListener, OnGetPlpTemplateCategoryListener, OnGetBannnersListener {

    @BindView(R.id.banner)
    HomeConner mBanner;

    @BindView(R.id.tv_position_one)
    TextView mTvPositionOne;
    @BindView(R.id.tv_position_two)
    TextView mTvPositionTwo;
    @BindView(R.id.tv_position_three)
    TextView mTvPositionThree;
    @BindView(R.id.tv_position_fourth)
    TextView mTvPositionFourth;
    @BindView(R.id.tv_position_five)
    TextView mTvPositionFive;
    @BindView(R.id.tv_position_six)
    TextView mTvPositionSix;

    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;

    @BindView(R.id.rootActionbar)
    View mRootActionbar;

    private Unbinder unbinder;
    private ServerApi mApi;
    private PlpApi mPlpApi;
    /**
     * Set by onGetPlpTemplateCategory; its order gives each entry its meaning, index 0 for the
     * first entry through index 5 for the sixth.
     */
    private List<TemplateCategoryBean> mCategoryList;


    public static PlpHomeFragment newInstance() {
        return new PlpHomeFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_plp;
    }

    @Override
    public void initData() {
        mApi = new ServerApi(getContext());
        mPlpApi = new PlpApi(getContext());
        // Both requests answer through this fragment's listener methods, which write to bound
        // views.
        mApi.getBannersByMachine(2, this);
        mPlpApi.getBasic(null);
        mPlpApi.getPlpTemplateCategory(1, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(mRootActionbar).fitsSystemWindows(false).init();
        // The height is the first value from getScreenSize scaled by 372/750; for 1080 that is
        // 1080 / 750 * 372 = 535.68, cut to 535 pixels.
        float height = ScreenUtils.getScreenSize(mActivity, true)[0];
        int h = (int) (height / 750 * 372);
        Logger2.d("height = " + h);

        // The layout params object is changed in place and not set back on the view.
        ViewGroup.LayoutParams lp = mRootActionbar.getLayoutParams();
        lp.height = h;
    }


    /**
     * Required by the page-change listener interface; no page event triggers any action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void oOnGetBanners(List<BannerInfo> bannerInfos) {
        // A null or empty list leaves the banner as it was.
        if (null == bannerInfos || bannerInfos.size() <= 0) return;
        mBanner.setBannerImages(bannerInfos);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran, so the guard skips unbinding then.
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Holds the popup from the most recent showPopup, replaced on each call; getPopup returns null
     * before the first one.
     */
    private CustomHomePopup mPopup;

    public CustomHomePopup getPopup() {
        return mPopup;
    }

    private void showPopup(int fid) {
        // Skips the popup once the activity is finishing or destroyed.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        mPopup = new CustomHomePopup(mActivity, fid);

        // Back dismisses the popup, while a touch outside it does not.
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity)
                .setDismissOnBack(Boolean.TRUE)
                .setDismissOnOutsideTouch(Boolean.FALSE)
                .setAutoFocus(false);

        builder.withContent(mPopup).show();
    }

    @Override
    public void onGetPlpTemplateCategory(List<TemplateCategoryBean> categoryBeans) {
        try {
            this.mCategoryList = categoryBeans;
            if (categoryBeans != null && categoryBeans.size() > 0) {
                // Indexes 0 to 4 each fill their own title; every index from 5 on writes the sixth
                // title, so with eight categories it ends showing the title at index 7.
                for (int i = 0; i < categoryBeans.size(); i++) {
                    TemplateCategoryBean categoryBean = categoryBeans.get(i);
                    if (i == 0) {//线上文档打印
                        mTvPositionOne.setText(categoryBean.getTitle());
                    } else if (i == 1) {//手账
                        mTvPositionTwo.setText(categoryBean.getTitle());
                    } else if (i == 2) {//办公
                        mTvPositionThree.setText(categoryBean.getTitle());
                    } else if (i == 3) {//时尚美妆
                        mTvPositionFourth.setText(categoryBean.getTitle());
                    } else if (i == 4) {//节日-礼品包装
                        mTvPositionFive.setText(categoryBean.getTitle());
                    } else {//趣味-DIY
                        mTvPositionSix.setText(categoryBean.getTitle());
                    }
                }
            }
        } catch (Exception e) {
            // An exception while filling titles is printed and swallowed, leaving any titles
            // already set in place.
            e.printStackTrace();
        }

    }


    /**
     * 首页分类点击逻辑
     */
    @OnClick({R.id.rl_category_online, R.id.rl_category_hand_account, R.id.rl_category_work, R.id.rl_category_fashion, R.id.rl_category_holiday, R.id.rl_category_fun, R.id.tv_add_label})
    public void onItemViewClicked(View v) {
        // Index 0 needs no size check because the list is known non-empty; every other index is
        // checked, so a tap on an entry with no matching category only logs the analytics event.
        // tv_add_label is bound here too but has no case, so onViewClicked alone acts on it.
        if (mCategoryList == null || mCategoryList.size() <= 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_category_online: //线上文档打印
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_arrange", "首页-线上文档打印");
                showPopup(mCategoryList.get(0).getId());
                break;
            case R.id.rl_category_hand_account:// 手账
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_hand-account", "首页-手账");
                if (mCategoryList.size() > 1) showPopup(mCategoryList.get(1).getId());
                break;
            case R.id.rl_category_work:// 办公
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_work", "首页-办公");
                if (mCategoryList.size() > 2) showPopup(mCategoryList.get(2).getId());
                break;
            case R.id.rl_category_fashion:  //时尚美妆
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_fashionable", "首页-时尚美妆");
                if (mCategoryList.size() > 3) showPopup(mCategoryList.get(3).getId());
                break;
            case R.id.rl_category_holiday://节日-礼品包装
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_gift-wrapping", "首页-节日-礼品包装");
                if (mCategoryList.size() > 4) showPopup(mCategoryList.get(4).getId());
                break;
            case R.id.rl_category_fun://趣味-DIY
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_diy", "首页-趣味DIY");
                if (mCategoryList.size() > 5) showPopup(mCategoryList.get(5).getId());
                break;

        }
    }

    /**
     * 首页 跳转编辑页面
     */
    @OnClick({R.id.tv_add_label})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.tv_add_label:
                // Logs the tap, then opens the editor through PlpEditorActivity.launch; unlike the
                // category taps it does not depend on the category list.
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_creat-label", "首页-新建我的标签");
                PlpEditorActivity.launch(mActivity, 1, -1);
                break;
        }
    }
}
