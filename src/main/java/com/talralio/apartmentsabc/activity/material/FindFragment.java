/*
 * Hosts a two-page ViewPager, a CommunityFragment first and a MaterialFragment for tag id -1000
 * second, under two custom header tabs, with search and publish buttons. initView finds the views,
 * and initListener keeps the header styling in step with swipes. The pages are created only in
 * onFragmentFirstVisible. All header styling goes through setTabClick, which both swipes and
 * header taps call.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.material.adapter.FindPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ar.ARAlbumSelectActivity;
import com.talralio.apartmentsabc.views.dialog.CustomPublishPopup;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.UserManager;

/**
 * Find Fragment
 */
public class FindFragment extends LazyLoadFragment implements View.OnClickListener {
    private ImageView ivSearch;
    private ImageView ivAdd;
    private ViewPager viewPager;
    private LinearLayout ll_follow;
    private ImageView iv_community_line;
    /**
     * Header labels and underline images pair by index with pager positions.
     */
    private TextView[] tvTabs;
    private ImageView[] ivTabLines;

    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTabClick(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Index 0 is community and 1 is material; e.g. setTabClick(1) shows the second underline,
     * hides the first, and makes only the second label bold. The loop runs over ivTabLines'
     * length, so tvTabs must be at least as long.
     */
    private void setTabClick(int index) {
        for (int i = 0; i < ivTabLines.length; i++) {
            ivTabLines[i].setVisibility(index == i ? View.VISIBLE : View.INVISIBLE);
            tvTabs[i].setTypeface(Typeface.defaultFromStyle(index == i ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void initView(View view) {
        FrameLayout frameLayout = view.findViewById(R.id.fl_top);
        // Pads the top frame for the status bar and uses dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(frameLayout)
                .statusBarDarkFont(true)
                .init();
        viewPager = view.findViewById(R.id.viewPager);
        ivSearch = view.findViewById(R.id.iv_search);
        ivAdd = view.findViewById(R.id.iv_add);
        ivSearch.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ll_follow = view.findViewById(R.id.ll_material);
        iv_community_line = view.findViewById(R.id.iv_community_line);
        view.findViewById(R.id.ll_material).setOnClickListener(this);
        view.findViewById(R.id.ll_community).setOnClickListener(this);
        // The order must match the pager: position 0 is community and 1 is material.
        tvTabs = new TextView[]{
                view.findViewById(R.id.tv_tab_community),
                view.findViewById(R.id.tv_tab_material)
        };
        ivTabLines = new ImageView[]{
                view.findViewById(R.id.iv_community_line),
                view.findViewById(R.id.iv_tab_line_community)
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Both publish options check for a login token first; an empty token opens the
                // login popup instead of the next screen.
                CustomPublishPopup pop = new CustomPublishPopup(mActivity, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:// 发表作品
                                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                    loginPopup();
                                    return;
                                }
                                startActivity(new Intent(mActivity, PublishActivity.class));
                                break;
                            case 1: // 导入AR
                                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                    loginPopup();
                                    return;
                                }
                                startActivity(new Intent(mActivity, ARAlbumSelectActivity.class));
                                break;
                        }
                    }
                });
                // The popup can't be dismissed by tapping outside; it slides in from the top over
                // a shaded background.
                PopupBuilder.Builder awakeBuilder = new PopupBuilder.Builder(mActivity)
                        .dismissOnTouchOutside(false)
                        .offsetY(0)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .popupAnimation(PopupAnimation.TranslateFromTop);
                awakeBuilder.asCustom(pop).show();
                break;
            case R.id.iv_search:
                jump(MaterialSearchActivity.class, false);
                break;
            case R.id.ll_community:
                // A header tap sets the page and styles the tabs directly; onPageSelected styles
                // them again when the page actually changes.
                viewPager.setCurrentItem(0);
                setTabClick(0);
                break;
            case R.id.ll_material:
                viewPager.setCurrentItem(1);
                setTabClick(1);
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Pages are built on first visibility, not in initView, so nothing loads until the
        // fragment is shown; the add order fixes community at position 0.
        List<MyFragment> fragments = new ArrayList<>();
        fragments.add(CommunityFragment.newInstance());
        fragments.add(MaterialFragment.newInstance(-1000));
        viewPager.setAdapter(new FindPagerAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * Returns 0 until initView has found the pager.
     */
    public int getViewPagerCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }
}
