/*
 * Shows a horizontal category tag row, an unread-message banner, a pull-to-refresh material list
 * and a publish button. Pull-to-refresh, load-more and category tag taps all end in
 * getMaterialList, which builds the request from the shared page and cate_id fields. The request
 * is sent with OkGo, tagged with this fragment. initView registers the fragment on the event bus
 * so onEvent receives EventBusEntity posts, and onDestroy unregisters it. Layout setup (initView)
 * must run before setListener and initData, since both use the refresh layout it finds.
 */
package com.talralio.apartmentsabc.views.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;
import com.talralio.apartmentsabc.views.material.UnReadMsgActivity;
import com.talralio.apartmentsabc.views.material.adapter.MaterialTagAdapter;
import com.talralio.common.bean.material.MateialTagBean;
import com.talralio.common.bean.material.MaterialAttentionListData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.RefreshListener;
import unnamed.UserManager;

/**
 * 粉丝的素材页面
 */
public class FansMaterialFragment extends BaseMaterialFragment implements View.OnClickListener, MaterialTagAdapter.OnCateTagItemClickListener {

    private RecyclerView lvTag;
    private LinearLayout llUnread;
    private TextView tvUnread;
    private MRefreshLayout mRefreshLayout;
    private RecyclerView lvMate;
    private ImageView ivPublish;

    /**
     * loadMore derives the next page number from the size of this list, using a page size of 20.
     */
    private List<MaterialAttentionListData> materials = new ArrayList<>();
    /**
     * The category tag most recently tapped; its id is copied into cate_id.
     */
    private MateialTagBean.MateialTag tag;

    /**
     * Handed to PublishActivity as the "material_tags" extra when the publish button is tapped.
     */
    private List<MateialTagBean.MateialTag> tags = new ArrayList<>();

    /**
     * Arguments are an empty Bundle; the fragment takes no launch parameters.
     */
    public static FansMaterialFragment newInstance() {
        Bundle bundle = new Bundle();
        FansMaterialFragment fragment = new FansMaterialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_material;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        lvTag = rootView.findViewById(R.id.rv_tag);
        llUnread = rootView.findViewById(R.id.ll_unread);
        tvUnread = rootView.findViewById(R.id.tv_unread);
        mRefreshLayout = rootView.findViewById(R.id.refresh);
        lvMate = rootView.findViewById(R.id.rv_mate);
        ivPublish = rootView.findViewById(R.id.iv_publish);

        ProgressLayout header = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(header);
        // Turns off the refresh header when the list is over-scrolled.
        mRefreshLayout.setOverScrollRefreshShow(false);
        // The tag row scrolls sideways, while the material list below uses a vertical manager.
        lvTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes do not alter its own size.
        lvMate.setHasFixedSize(true);
        // The material list does not take part in nested scrolling with its parent.
        lvMate.setNestedScrollingEnabled(false);

        tvUnread.setOnClickListener(this);
        ivPublish.setOnClickListener(this);

        // Registration happens once per view setup and is undone in onDestroy; onEvent receives
        // nothing before this line runs.
        IEventBus.register(this);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(MRefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    public void initData() {
        // Only puts the layout into its refreshing state; no request is sent directly from here.
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * Page numbering starts at 0, the value refresh resets to.
     */
    private int page = 0;
    /**
     * -1 means no category filter; getMaterialList then leaves cate_id out of the query.
     */
    private int cate_id = -1;

    /**
     * per_page is fixed at 20, which must match the divisor loadMore uses to compute the page. The
     * call sends the request with the current user id, language state and the given page.
     */
    private void getMaterialList(int page, int cate_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", getUsrId());
        params.put("per_page", 20);
        params.put("lang_type", MyApplication.getDefaultState());
        params.put("page", page);
        // Only a real category id is sent. With -1 the server receives no cate_id parameter.
        if (cate_id != -1)
            params.put("cate_id", cate_id);
        // GET request carrying platform, version and token headers. The fragment is used as the
        // request tag, so requests can be looked up by fragment.
        OkGo.<String>get(ApiUrls.chatIndex)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("Authorization", UserManager.getInstance().getToken())
                .headers("Authorization", UserManager.getInstance().getToken())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.isSuccessful();
                    }
                });
    }

    private void loadMore() {
        if (materials != null && materials.size() > 0) {
            // Integer division picks the next page from the item count. For example, 40 items
            // gives 40/20+1 = 3, and 45 items also gives 3. An empty or null list keeps the
            // current page.
            page = materials.size() / 20 + 1;
        }
        getMaterialList(page, cate_id);
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Resets paging so the request starts again from page 0 with the current category.
        page = 0;
        getMaterialList(page, cate_id);
    }

    @Override
    public void onCateTagClick(MateialTagBean.MateialTag tag) {
        // Sets the filter before refresh() reads cate_id. The refresh indicator is shown first,
        // then the request is sent.
        this.tag = tag;
        cate_id = tag.getId();
        mRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this destroyed fragment.
        IEventBus.unRegister(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens the unread list and hides the banner straight away.
        if (i == R.id.tv_unread) {// 新消息提醒
            startActivity(new Intent(getActivity(), UnReadMsgActivity.class));
            llUnread.setVisibility(View.GONE);
        } else if (i == R.id.iv_publish) {// 发布素材
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            // The ArrayList is Serializable, so the whole tag list travels in the Intent.
            intent.putExtra("material_tags", (Serializable) tags);
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread, so view changes made here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String eventId = event.getId();
        // A switch on a String throws NullPointerException if the event id is null.
        switch (eventId) {
            case "material_refresh_status":
                // Unboxing cast: data that is null or not an Integer throws at this line.
                int status = (int) event.getData();
                break;
        }
    }
}
