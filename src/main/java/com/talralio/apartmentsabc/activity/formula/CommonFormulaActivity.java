/*
 * Screen listing the common formula subjects. The layout is pushed below the status bar, and an
 * empty four-column grid is set up. initData shows a loading state and requests the subjects. The
 * callback flattens the groups into header and item sections for the adapter and then hides the
 * loading state. The buttons lead back, to the user's own formulas, or to subject search.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.adapter.CommonFormulaListAdapter;
import com.talralio.apartmentsabc.activity.formula.model.CommonFormulaSection;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.CommonFormulaDate;
import com.talralio.common.listener.formula.OnGetCommonFormulaSubjectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.UserManager;

public class CommonFormulaActivity extends MyActivity implements View.OnClickListener, OnGetCommonFormulaSubjectListener {

    private CommonFormulaListAdapter mAdapter;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(2131363198)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(false).init();

        // The status bar is set up without fitting system windows, so this top margin of the
        // status bar height keeps the content from drawing underneath it.
        FrameLayout layout = findViewById(com.google.android.material.R.id.layout);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        layout.setLayoutParams(layoutParams);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no data; setList in the subject callback supplies the sections.
        mAdapter = new CommonFormulaListAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The loading indicator stays up until OnGetCommonFormulaSubject runs disLoading.
        showLoading(true);
        FormulaApi formulaApi = new FormulaApi(this);
        formulaApi.getFormulaSubject(this);

        AnalyticsTracker.getInstance().onEvent(this, "cygongshi", "学习-常用公式" + UserManager.getInstance().getUserId());
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_my_course).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_common_formula;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackClick();
        }else if (id == R.id.tv_my_course){
            MyFormulaActivity.start(this);
        }else if (id == R.id.iv_search){
            Intent intent = new Intent(this, FormulaSubjectSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void OnGetCommonFormulaSubject(List<CommonFormulaDate> list) {
        if (list != null){
            Collections.reverse(list);
            List<CommonFormulaSection> commonFormulaSectionList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                commonFormulaSectionList.add(new CommonFormulaSection(true, list.get(i).getName()));
                if (list.get(i).getList().size() == 0){
                    continue;
                }else {
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        commonFormulaSectionList.add(new CommonFormulaSection(false, list.get(i).getList().get(j)));
                    }
                }
            }
            mAdapter.setList(commonFormulaSectionList);
        }
        disLoading();
    }
}
