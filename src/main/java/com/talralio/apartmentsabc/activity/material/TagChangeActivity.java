/*
 * Lists material tags, marks the one whose id matches the id passed in the intent, and lets the
 * user pick another tag. The pick is posted over EventBus and the screen closes. initView creates
 * the API client and an empty adapter. Every onResume then asks the API for the cached tags, and
 * onGetMateialTagList receives them, adds a leading entry and fills the adapter. The sort button
 * opens TagSortActivity only when the user has a token; otherwise it shows the login popup.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserManager;

public class TagChangeActivity extends MyActivity implements OnGetMatericalTagsListener {

    private MaterialApi api;
    private int curTagId;
    private TagChangeAdapter mAdapter;

    @Override
    public void initData() {
        showLoading(true);
        // The default -1001 equals the id of the entry prepended in onGetMateialTagList, so
        // starting without this extra marks that leading entry as selected.
        curTagId = getIntent().getIntExtra("material_tag_id", -1001);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        api = new MaterialApi(this);

        //头部
        HomeHeaderView homeHeaderView = findViewById(R.id.homeHeaderView);
        homeHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                onBackClick();
            }
        });
        findViewById(R.id.tvSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty token counts as logged out, so the user must log in before
                // reordering tags.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                }else {
                    startActivity(new Intent(TagChangeActivity.this, TagSortActivity.class));
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TagChangeAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_tag;
    }

    public class TagChangeAdapter extends BaseQuickAdapter<MateialTag, BaseViewHolder> {

        public TagChangeAdapter(@Nullable List<MateialTag> data) {
            super(R.layout.item_material_tag_change, data);
        }

        @Override
        public void convert(BaseViewHolder holder, MateialTag item) {
            holder.setText(R.id.tv_tag_name, item.getTitle());
            // Each row hides its check icon unless its id equals curTagId, so at most the rows
            // sharing that id show it.
            holder.setGone(R.id.iv_change_tag, curTagId != item.getId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updating curTagId and then rebinding every row moves the check icon to the
                    // tapped row before the screen closes.
                    curTagId = item.getId();
                    notifyDataSetChanged();
                    // Subscribers receive the chosen tag id in the event, so they don't need to
                    // read this activity's state.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MATERIAL_TAG", item.getId()));
                    onBackClick();
                }
            });
        }
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> mateialTagList) {
        if (mateialTagList != null) {
            // The list from the callback is modified in place: the extra entry goes in at index 0,
            // so a result of tags [5, 2] is shown as [-1001, 5, 2].
            mateialTagList.add(0, new MateialTag(-1001, "精选"));
            mAdapter.setList(mateialTagList);
        }
        // The loading indicator is dismissed even when the list is null, in which case the adapter
        // keeps its previous rows.
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting the tags in onResume reloads them each time this screen comes back to the
        // front, for example after TagSortActivity has saved a new order and finished.
        if (api != null) {
            api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(this)+1, this);
        }
    }
}
