/*
 * Fragment that shows the groups returned by getPrinterList for one grade id as a four-column
 * grid, with a header item per group. The grade id is stored in the arguments by newInstance and
 * read in initView. It is then sent to getPrinterList on first visibility and on each refreshDate.
 * The response is flattened into section items for the adapter, and tapping a sub item opens
 * BoxLearnActivity with that item's ids and title.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxLearnActivity;
import com.talralio.apartmentsabc.adapter.box.BoxLearnAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetPrinteListEntity;
import com.talralio.common.bean.box.GetPrinteListItemsEntity;
import com.talralio.common.listener.IYinJiYunApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.SectionItem;

public class BoxLearnChildFragment extends LazyLoadFragment implements IYinJiYunApi, BoxLearnAdapter.OnSubItemClickListener {

    @BindView(R.id.group_recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private BoxLearnAdapter mAdapter;
    private YinJiYunApiClient mBoxApi;
    /**
     * Read from the arguments in initView; it is 2 when the key is absent.
     */
    private int mGradeId;

    public static BoxLearnChildFragment newInstance(int gradeId) {
        BoxLearnChildFragment fragment = new BoxLearnChildFragment();
        Bundle args = new Bundle();
        args.putInt("gradeId", gradeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_box_learn_child;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        mBoxApi = new YinJiYunApiClient(mActivity);
        mAdapter = new BoxLearnAdapter(new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // getArguments() is null unless the fragment was given arguments, as newInstance does, and
        // this line would throw without them.
        mGradeId = getArguments().getInt("gradeId", 2);
    }

    @Override
    public void initListener() {
        // Relies on initView having created mAdapter first.
        mAdapter.setOnSubItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        if(mAdapter != null){
            mAdapter.setOnSubItemClickListener(null);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The adapter is given null before the request; onGetPrinteListCallback refills it when
        // the response arrives.
        mAdapter.setList(null);
        mBoxApi.getPrinterList(mGradeId, this);
    }

    @Override
    public void onGetPrinteListCallback(List<GetPrinteListEntity> list) {
        // A null or empty response leaves the adapter as it was after the clear.
        if (null != list && list.size() > 0) {
            // 每组先加标题项，再加该组的子项
            List arrayList = new ArrayList<>();
            // e.g. group G1 with items a and b, plus group G2 with none, gives [header G1, a, b,
            // header G2]; a group with no items still gets its header.
            for (int i = 0; i < list.size(); i++) {
                GetPrinteListEntity item = list.get(i);
                arrayList.add(new SectionItem(true, item.getTitle()));
                if (item.getItems().size() != 0) {
                    for (int j = 0; j < item.getItems().size(); j++) {
                        arrayList.add(new SectionItem(false, item.getItems().get(j)));
                    }
                }
            }
            mAdapter.setList(arrayList);
        }
    }

    @Override
    public void onSubItemClick(GetPrinteListItemsEntity item) {
        int category_id = item.getCategory_id();
        int grade_id = item.getGrade_id();
        int group_id = item.getGroup_id();
        String title = item.getTitle();
        BoxLearnActivity.launch(mActivity, category_id, grade_id, group_id, title);
    }

    public void refreshDate() {
        // Catches, for example, the NullPointerException raised when this is called before
        // initView has created mAdapter and mBoxApi.
        try {
            mAdapter.setList(null);
            mBoxApi.getPrinterList(mGradeId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
