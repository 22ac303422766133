/*
 * Shows the cached material tags in a list the user can reorder by dragging, then uploads the new
 * order. The dragged order lives only in the adapter's data list. The submit button reads that
 * list from top to bottom and sends the tag ids as JSON. A successful upload posts a refresh event
 * and closes the screen; a failed one only hides the loading indicator. initData uses the API
 * client that initView creates, so initView has to run first.
 */
package com.talralio.apartmentsabc.activity.material;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.TagSortAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.listener.OnResultListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;

public class TagSortActivity extends MyActivity implements OnGetMatericalTagsListener, OnResultListener {

    private MaterialApi api;
    private TagSortAdapter mAdapter;

    @Override
    public void initData() {
        showLoading(true);
        // This throws if initView has not run yet, because api is only assigned there.
        api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(this)+1, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        api = new MaterialApi(this);
        //列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TagSortAdapter(new ArrayList<>());
        // The empty view shows whenever the adapter has no data, including before the tags arrive.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_tag_empty, null));
        recyclerView.setAdapter(mAdapter);
        // With dragging enabled, the draggable module moves items inside the adapter's data list,
        // so getData() at submit time returns the order the user arranged.
        mAdapter.getDraggableModule().setDragEnabled(true);
        mAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //头部
        HomeHeaderView homeHeaderView = findViewById(R.id.homeHeaderView);
        homeHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                onBackClick();
            }
        });

        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids are collected in the order they are shown; rows showing ids 9, 5, 2 from
                // top to bottom give cate_ids [9, 5, 2].
                SortModel sortModel = new SortModel();
                List<Integer> list = new ArrayList<>();
                List<MateialTag> tagList = mAdapter.getData();
                for (MateialTag mateialTag : tagList) {
                    list.add(mateialTag.getId());
                }
                sortModel.setCate_ids(list);
                // The loading indicator stays up until onResult, which dismisses it whether the
                // upload succeeded or not.
                showLoading(true);
                api.uploadMaterialJson(JsonUtils.toJson(sortModel), TagSortActivity.this);
            }
        });

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_sort_tag;
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> mateialTagList) {
        if (mateialTagList != null) {
            // The tip header is set only when a list arrives, so a null result leaves just the
            // empty view.
            mAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.view_tag_tip, null));
            mAdapter.setList(mateialTagList);
        }
        disLoading();
    }

    /**
     * 拖拽监听
     */
    private OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    @Override
    public void onResult(boolean b) {
        // On failure the screen stays open with the user's order intact, so they can submit again.
        if (b) {
            // The refresh event carries no tag id; listeners must fetch the tags again to see the
            // new order.
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL_TAG"));
            finish();
        }
        disLoading();
    }

    /**
     * Wraps the ordered id list for JsonUtils.toJson, so that the ids are serialized as the single
     * cate_ids property.
     */
    public class SortModel implements Serializable {

        public List<Integer> getCate_ids() {
            return cate_ids;
        }

        public void setCate_ids(List<Integer> cate_ids) {
            this.cate_ids = cate_ids;
        }

        private List<Integer> cate_ids;
    }
}
