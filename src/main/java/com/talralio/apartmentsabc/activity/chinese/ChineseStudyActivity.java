/*
 * Shows the home screen for classical Chinese study and routes taps to category lists, search or
 * back. initView styles the status bar, creates the WebApi client and finds the content container;
 * initData, which needs that client, shows a loading state, requests home data with this activity
 * as listener, and logs the visit. onGetHomeGushi stores the returned data, shows or hides the
 * content, and ends loading. Until that data is stored, taps on category labels do nothing;
 * afterwards, onClick maps each label to a title in the data and opens GushiSortActivity with it.
 */
package com.talralio.apartmentsabc.activity.chinese;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.GushiHomeData;
import com.talralio.common.listener.web.OnGetHomeGushiListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.AnalyticsTracker;
import unnamed.UserManager;

/**
 * des: 汉字国学
 */
public class ChineseStudyActivity extends MyActivity implements View.OnClickListener, OnGetHomeGushiListener {

    private LinearLayout llWebContent;
    private WebApi api;
    /**
     * Set only by a non-null home-data callback. It stays null until then, which makes category
     * taps no-ops.
     */
    private GushiHomeData gushiData;

    @Override
    public void initData() {
        showLoading(true);
        // The response arrives in onGetHomeGushi, which also dismisses the loading indicator
        // started on the line above.
        api.getGushi(this);
        ServerApi serverApi = new ServerApi(this);
        serverApi.recordModule("language");
        String promoteId = "guoxue";
        // The page name is a fixed label plus a per-user suffix from UserManager.
        String pageName = "学习-汉字国学"+ UserManager.getInstance().getTrackingSuffix();
        AnalyticsTracker.getInstance().logPageView(this, promoteId,pageName);
    }
    @Override
    public void initListener() {
        findViewById(R.id.iv_chinese_back).setOnClickListener(this);
        findViewById(R.id.tv_first_content).setOnClickListener(this);
        findViewById(R.id.tv_first_content1).setOnClickListener(this);
        findViewById(R.id.tv_first_content2).setOnClickListener(this);
        findViewById(R.id.tv_second_content0).setOnClickListener(this);
        findViewById(R.id.tv_second_content1).setOnClickListener(this);
        findViewById(R.id.tv_second_content2).setOnClickListener(this);
        findViewById(R.id.tv_second_content3).setOnClickListener(this);
        findViewById(R.id.tv_second_content4).setOnClickListener(this);
        findViewById(R.id.tv_second_content5).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    public void initView() {
        View viewById = findViewById(R.id.v_top_bar);
        ImmersionBar.with(this)
                .titleBar(viewById)
                .statusBarColor(R.color.color_ffffff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        // Pushes the frame down by the status-bar height, for example a 72-pixel status bar gives
        // a 72-pixel top margin, so content is not drawn under the transparent bar configured
        // above.
        FrameLayout layout = (FrameLayout) findViewById(com.google.android.material.R.id.layout);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        layout.setLayoutParams(layoutParams);
        api = new WebApi(this);
        llWebContent = findViewById(R.id.ll_web_content);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chiness_study;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_chinese_back) {
            onBackClick();
        }else if(viewId == R.id.iv_search){
            // true marks the search as opened from this home screen, which selects the home-page
            // source label in the search screen's tracking.
            ChineseSearchActivity.newInstance(this,true);
        } else {
            if (gushiData == null) return;
            // Only the three first-row labels set this to true; the six second-row labels open
            // GushiSortActivity with new_api false.
            boolean isNewApi = false;
            String selectType = "";
            // Each label maps to a fixed index, for example tv_second_content5 to
            // getSecond().get(5). A list shorter than that index throws here, selectType stays
            // empty, and nothing is launched.
            try {
                if (viewId == R.id.tv_first_content) {
                    selectType = gushiData.getFirst().get(0).getTitle();
                    isNewApi = true;
                } else if (viewId == R.id.tv_first_content1) {
                    selectType = gushiData.getFirst().get(1).getTitle();
                    isNewApi = true;
                } else if (viewId == R.id.tv_first_content2) {
                    selectType = gushiData.getFirst().get(2).getTitle();
                    isNewApi = true;
                } else if (viewId == R.id.tv_second_content0) {
                    selectType = gushiData.getSecond().get(0).getTitle();
                } else if (viewId == R.id.tv_second_content1) {
                    selectType = gushiData.getSecond().get(1).getTitle();
                } else if (viewId == R.id.tv_second_content2) {
                    selectType = gushiData.getSecond().get(2).getTitle();
                } else if (viewId == R.id.tv_second_content3) {
                    selectType = gushiData.getSecond().get(3).getTitle();
                } else if (viewId == R.id.tv_second_content4) {
                    selectType = gushiData.getSecond().get(4).getTitle();
                } else if (viewId == R.id.tv_second_content5) {
                    selectType = gushiData.getSecond().get(5).getTitle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty title, whether from a failed lookup or from the server, also suppresses
            // navigation.
            if (!TextUtils.isEmpty(selectType)) {
                Intent intent = new Intent(this, GushiSortActivity.class);
                intent.putExtra("type_name", selectType);
                intent.putExtra("new_api",isNewApi);
                startActivity(intent);
            }
        }
    }
    @Override
    public void onGetHomeGushi(GushiHomeData data) {
        // A null response hides the content but keeps any earlier gushiData, so labels can still
        // open categories from data that was loaded before.
        if (data != null) {
            gushiData = data;
            llWebContent.setVisibility(View.VISIBLE);
        } else {
            llWebContent.setVisibility(View.GONE);
        }
        // Runs in both branches, so the loading state always ends once a response arrives.
        disLoading();
    }

}
