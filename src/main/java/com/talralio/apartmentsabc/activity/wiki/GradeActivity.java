/*
 * Shows the grade list fetched from WikiApi and lets the user pick one, then confirm it with the
 * header's right button. A tap on a grade only records it in gradeInfo; the confirm handler sends
 * that grade to the server and, on success, finishes the open Main6Activity, stores the grade id
 * in CollectIdStore and starts Main6Activity again in learn mode. Loading is shown during each
 * request and dismissed in its callback on both success and failure.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiGradeAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiGrade;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.wiki.OnGetWikiGradeListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectIdStore;
import unnamed.ActivityStack;

/**
 * 百科联动选择年级
 */
public class GradeActivity extends MyActivity implements HomeHeaderView.OnHomeHeadRightClickListener
        , WikiGradeAdapter.OnGradeClickListener {

    private WikiGradeAdapter adapter;
    private WikiApi api;
    /**
     * 年级信息
     */
    public WikiGrade.WikiGradeChildren gradeInfo;

    @Override
    public int setLayoutId() {
        return R.layout.activity_grade_select;
    }

    @Override
    public void initView() {
        // Created in initView because both initData and onRightClick call into it.
        api = new WikiApi(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; grades are filled in when getGrade returns.
        adapter = new WikiGradeAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Clears any earlier selection, so confirming does nothing until a grade is tapped again.
        gradeInfo = null;
        showLoading(true);
        api.getGrade(new OnGetWikiGradeListener() {
            @Override
            public void onGetGrade(List<WikiGrade> list, String msg) {
                // A null list means the request failed, and msg carries the reason shown in a
                // toast.
                if (list != null) {
                    adapter.setList(list);
                } else {
                    showToast(msg);
                }
                disLoading();
            }
        });
    }

    @Override
    public void initListener() {
        HomeHeaderView head_view = findViewById(R.id.head_view);
        head_view.setOnHomeHeadRightClickListener(this);
        adapter.setOnGradeClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gradeInfo = null;
    }

    @Override
    public void onRightClick(int type) {
        // With no grade tapped, the confirm button is ignored and no request is sent.
        if (gradeInfo == null) {
            return;
        }
        final WikiGrade.WikiGradeChildren selected = gradeInfo;
        showLoading(true);
        api.updateGrade(selected, new OnResultListsner() {
            @Override
            public void onResult(boolean isNext, String msg) {
                if (isNext) {
                    ActivityStack instance = ActivityStack.getInstance();
                    // The running main screen is finished before a new one is started with the
                    // learn-mode extra.
                    instance.finishActivity(Main6Activity.class);
                    // Stores the grade that was sent to the server, even if another grade was
                    // tapped while the request was pending.
                    CollectIdStore.getInstance().setGradeId(selected.getId());
                    Intent intent = new Intent(GradeActivity.this, Main6Activity.class);
                    intent.putExtra("wiki_is_learn_mode", true);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(msg);
                }
                disLoading();
            }
        });
    }

    public static WikiGradeAdapter getWikiAdapter(GradeActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onGradeClick(WikiGrade.WikiGradeChildren gradeInfo) {
        this.gradeInfo = gradeInfo;
    }
}
