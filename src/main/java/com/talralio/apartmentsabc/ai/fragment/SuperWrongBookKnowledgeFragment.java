/*
 * Shows a horizontal strip of subject tabs above a pager that holds one
 * SuperWrongBookKnowledgeDesFragment page per subject, and keeps the two in step through the
 * shared index mPosition. initView must run before setData, because setData fills the adapter,
 * fragment list and views that initView creates and binds. setData reads the subject list from a
 * Bundle, rebuilds the pages, restores the selected index and shows an empty view when there are
 * no subjects. Tapping a tab marks that subject, centres its tab and turns the pager, and swiping
 * the pager marks the matching tab. A separate button opens the camera question screen, but only
 * for a signed-in user.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.ai.adapter.CommonFragmentAdapter;
import com.talralio.apartmentsabc.ai.adapter.SubjectAdapter;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class SuperWrongBookKnowledgeFragment extends LazyLoadFragment {


    /**
     * Holds the ButterKnife binding created in initView.
     */
    private Unbinder unbinder;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.empty_view)
    View emptyView;


    /**
     * Subjects last passed to setData; the tab adapter displays these same objects, so setting
     * their selected flag changes what the tabs show.
     */
    private List<SuperSubjectBean> mSubjectBeans;
    /**
     * Index of the selected subject, shared by tab clicks, the page listener and setData; it
     * survives a reload and is clamped there to the new list size.
     */
    private int mPosition;
    private SubjectAdapter mSubjectAdapter;
    /**
     * One page fragment per subject, in tab order, so a tab index is also a page index.
     */
    private ArrayList<Fragment> mFragments;
    CommonFragmentAdapter mPagerAdapter;

    public static SuperWrongBookKnowledgeFragment newInstance() {
        return new SuperWrongBookKnowledgeFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Binding must come first because the lines below use the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        mFragments = new ArrayList<>();
        // Starts with no data; setData supplies the list later.
        mSubjectAdapter = new SubjectAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSubjectAdapter);

        mSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every flag so that only one tab stays selected.
                for (int i = 0; i < mSubjectAdapter.getData().size(); i++) {
                    mSubjectAdapter.getData().get(i).setSelected(false);
                }
                mPosition = position;
                // The clicked item view is centred from its current place inside the list.
                moveToMiddle(mRecyclerView, view);

                // The loop above has just cleared this flag, so the toggle always sets it to true.
                mSubjectAdapter.getData().get(mPosition).setSelected(!mSubjectAdapter.getData().get(mPosition).isSelected());
                mSubjectAdapter.notifyDataSetChanged();
                // Moving the pager also fires onPageSelected, which repeats the selection for the
                // same index.
                mViewPager.setCurrentItem(mPosition);
            }
        });


    }

    // Scrolls the list so that the given item ends up centred on screen
    public void moveToMiddle(RecyclerView recyclerView, View view) {
        // The scroll is the item's left edge minus the left edge it would have if centred on the
        // display width; e.g. a 1080 px display, left 700 and width 200 give 700 - (540 - 100) =
        // 260 px to the right, while a negative result scrolls left.
        int left = view.getLeft();
        int width = view.getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int mScrollPx = left - (w / 2 - width / 2);
        recyclerView.scrollBy(mScrollPx, 0);
    }


    @OnClick({R.id.ll_edit_photo})
    public void onClickListener(View view) {
        // Ignores a click that ClickUtils reports as coming too soon after the previous one.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_edit_photo:
                // Needs a non-empty user id; otherwise only a login prompt toast is shown.
                if (!TextUtils.isEmpty(getUsrId())) {
                    Intent intent = new Intent(getContext(), QuestionCamActivity.class);
                    // Passes the fixed value 69 to the camera screen under the key "editModel".
                    intent.putExtra("editModel", 69);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请登录!");
                }

                break;
            default:
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_super_wrong_book_knowledge;
    }


    /**
     * Expects a Bundle with a serializable subject list under "msg_what_1"; a null or empty list
     * leaves the pager empty and shows the empty view.
     */
    public void setData(@Nullable Object data) {
        Bundle bun = (Bundle) data;
        mSubjectBeans = (List<SuperSubjectBean>) bun.getSerializable("msg_what_1");
        mSubjectAdapter.setNewInstance(mSubjectBeans);
        if (mPagerAdapter != null) {
            // Lets the previous pager adapter clear the pager before the fragment list is rebuilt.
            mPagerAdapter.clear(mViewPager);
        }
        mViewPager.removeAllViews();
        mFragments.clear();
        if (mSubjectBeans != null && mSubjectBeans.size() > 0) {
            // Keeps the previous selection where possible but clamps it to the last index of a
            // shorter list, e.g. mPosition 5 with 3 subjects becomes 2.
            if (mPosition > mSubjectBeans.size() - 1) {
                mPosition = mSubjectBeans.size() - 1;
            }

            mSubjectBeans.get(mPosition).setSelected(true);
            for (int i = 0; i < mSubjectBeans.size(); i++) {
                // Each page is built from its subject's id alone.
                mFragments.add(SuperWrongBookKnowledgeDesFragment.newInstance(mSubjectBeans.get(i).getSubject_id()));

            }
        }


        // A new adapter is created on every call, even when the list is empty.
        mPagerAdapter = new CommonFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Swiping selects the page index as mPosition, scrolls the tab list to it and flags only
        // that subject.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mSubjectAdapter.getData().size(); i++) {
                    mSubjectAdapter.getData().get(i).setSelected(false);
                }
                mPosition = position;
                mRecyclerView.smoothScrollToPosition(mPosition);
                mSubjectAdapter.getData().get(mPosition).setSelected(!mSubjectAdapter.getData().get(mPosition).isSelected());
                mSubjectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page that matches the restored or clamped selection.
        mViewPager.setCurrentItem(mPosition);
        // Besides being shown, the empty view gets a white background and a tip text.
        if (mSubjectBeans == null || mSubjectBeans.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBackgroundColor(getResources().getColor(R.color.white));
            TextView mEmptyTv = emptyView.findViewById(R.id.tv_tip);
            mEmptyTv.setText("暂无目录");
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
