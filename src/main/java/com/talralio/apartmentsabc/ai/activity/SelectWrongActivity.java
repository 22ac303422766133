/*
 * A screen that shows a selectable list whose title and hint depend on the int extra "labelIndex"
 * passed by newInstance. initView binds the views with ButterKnife, styles the status bar with
 * ImmersionBar and fills a SelectedWrongTopicAdapter in selected mode. initListener uses
 * mHeaderView, which only the ButterKnife.bind call in initView assigns, so initView must run
 * first. The header's left button finishes the screen. The change button opens a confirm popup
 * that also finishes the screen, and the subject-type button opens PracticePreviewActivity.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.SelectedWrongTopicAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomConfirmPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;

public class SelectWrongActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.home_header)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_extrapolation_hint)
    TextView mTvExtrapolationHint;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private SelectedWrongTopicAdapter mAdapter;

    private int mWrongType;
    private Unbinder unbinder;


    /**
     * A labelIndex of 0 gives the first title and hides the extrapolation hint. Any other value
     * gives the second title and shows the hint.
     */
    public static void newInstance(Context context, int labelIndex) {
        Intent intent = new Intent(context, SelectWrongActivity.class);
        intent.putExtra("labelIndex", labelIndex);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_wrong;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // This fills every @BindView field and attaches onViewClick, so all view access below it
        // and in initListener depends on it.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.ffffff)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
        // If the extra is absent the value is 0, which gives the first title and hides the hint.
        mWrongType = getIntent().getIntExtra("labelIndex", 0);
        mTitle.setText(mWrongType == 0 ? "错题重练" : "举一反三");
        mTvExtrapolationHint.setVisibility(mWrongType == 0 ? View.GONE : View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        List<Integer> list = new ArrayList<>();
        // The adapter gets the ten integers 0 to 9 as its data.
        for (int i = 0; i < 10; i++)
            list.add(i);
        mAdapter = new SelectedWrongTopicAdapter(list);
        // Passing a null parent means any layout params set on the layout's root are not applied.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_empty_blank_layout, null);
        inflate.findViewById(R.id.item_empty_bg).setBackgroundColor(getResources().getColor(R.color.f7f7f7));
        mAdapter.setEmptyView(inflate);
        mAdapter.setSelectedStatus(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran, so the check keeps onDestroy from failing in
        // that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.tv_change, R.id.btn_subject_type})
    public void onViewClick(View v) {
        int id = v.getId();
        // The fast-click check is keyed by view id. A repeated tap on the same id returns here, on
        // top of the debouncing done by the binding class.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        switch (id) {
            case R.id.tv_change:
                // Any selection in the popup finishes this activity, whatever its position or
                // text.
                CustomConfirmPopup customConfirmPopup = new CustomConfirmPopup(this, 5, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        finish();
                    }
                });
                // A touch outside only dismisses the popup and leaves the activity open.
                new PopupBuilder.Builder(this)
                        .setDismissOnTouchOutside(true)
                        .asCustom(customConfirmPopup)
                        .show();
                break;
            case R.id.btn_subject_type:
                PracticePreviewActivity.newInstance(this);
                break;
        }
    }
}
