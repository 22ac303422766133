/*
 * Lists the subcategories of one category, whose id and name come from the starting intent, with
 * pull-to-refresh, and lets the user add, rename and delete entries through an AddCateView panel
 * backed by server calls. The list changes only in the onRefresh response; add, edit and delete
 * each request autoRefresh after a successful reply, which reloads it. The adapter reports item
 * actions with a level: level 2 deletes go through a confirm dialog, level 3 deletes go straight
 * to the server. Starting with is_add_cate true opens the add panel at once.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.apartmentsabc.views.wrongtopic.adapter.CategoryDetailAdapter;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnAddCateListener;
import com.talralio.apartmentsabc.views.wrongtopic.view.AddCateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;

public class CategoryDetailActivity extends BaseActivity implements  HomeHeaderView.OnHomeHeadRightClickListener,OnAddCateListener, CategoryDetailAdapter.OnCateDetailListener, OnRefreshListener {
    private HomeHeaderView headView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CategoryDetailAdapter mAdapter;
    private List<CategoryBean.CategoryInfo> categorys = new ArrayList<>();
    private int cate_id;
    private AddCateView addCateView;
    private CleanCacheDialog delDialog;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing; the value is sent unchanged in onRefresh and
        // used as the parent id for the header's add action.
        cate_id = intent.getIntExtra("cate_id",-1);
        String cate_name = intent.getStringExtra("cate_name");
        headView.setTitle(cate_name);
        boolean is_add_cate = intent.getBooleanExtra("is_add_cate",false);
        headView.setOnHomeHeadRightClickListener(this);
        // This method needs initView to have run, since headView and mSwipeRefreshLayout are
        // looked up there; initView also sets the refresh listener, so this first autoRefresh
        // reaches onRefresh whether or not initListener has run yet.
        mSwipeRefreshLayout.autoRefresh();
        if (is_add_cate){

            // Same label and parent id as the header's right button, so the panel opens as an add
            // under the current category.
            addCateView.setLabel(2);
            addCateView.showAdd(cate_id);
        }
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        addCateView.setOnAddCateListener(this);
    }

    @Override
    public void initView() {
        headView = (HomeHeaderView) findViewById(R.id.home_header_head);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.detail_swipe_refresh_layout);
        addCateView = (AddCateView) findViewById(R.id.add_cate_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        addCateView.setOnAddCateListener(this);
    }

    @Override
    public void onRightClick(int pos) {
        addCateView.setLabel(2);
        addCateView.showAdd(cate_id);
    }

    @Override
    public void onAddCate(int cate_id, String cate_name) {
        addCate(cate_id,cate_name);
    }

    @Override
    public void onEditCate(int id, String name) {
        editCate(id,name);
    }

    /**
     * Adapter form of the add action: the item's level becomes the panel label and the item's id
     * becomes the parent of the new entry.
     */
    @Override
    public void onAddCate(int level, CategoryBean.CategoryInfo info) {
        addCateView.setLabel(level);
        addCateView.showAdd(info.getId());
    }

    @Override
    public void onEditCate(int level, CategoryBean.CategoryInfo info) {
        addCateView.setLabel(level);
        addCateView.showEdit(info.getId(),info.getCate_name());
    }

    /**
     * Levels other than 2 and 3 are ignored.
     */
    @Override
    public void onDeleteCate(int level, CategoryBean.CategoryInfo info) {
        if (level == 2){

            showDelDialog(info);

        }else if (level == 3){
            delCate(info);
        }
    }

    /**
     * The dialog is created once and reused; its confirm listener is replaced on every call, so
     * confirming deletes the item from the most recent request, even when the dialog was already
     * open.
     */
    private void showDelDialog(CategoryBean.CategoryInfo info) {

        if (delDialog == null){
            delDialog = new CleanCacheDialog(this);
        }
        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                delCate(info);
            }
        });
        if (!delDialog.isShowing()){
            delDialog.show();
        }

    }

    /**
     * 添加分类
     * @param cate_id
     * @param cate_name
     */
    public void addCate(int cate_id,String cate_name) {
        // Without a user id the add is dropped silently and the panel stays open.
        String userId = getUsrId();

        if (TextUtils.isEmpty(userId))
            return;
        HttpParams parameter = new HttpParams();

        parameter.put("cate_id", cate_id);
        parameter.put("cate_name",cate_name);


        OkGo.<String>post(ApiUrls.incutioAddUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params(parameter)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The panel is closed before the isFinishing check and whatever
                        // response.isSuccessful reports; only the success callback is handled.
                        addCateView.hide();
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            mSwipeRefreshLayout.autoRefresh();
                        }
                    }



                });
    }




    /**
     * 删除分类
     *
     * @param categoryInfo 分类信息
     */
    public void delCate(CategoryBean.CategoryInfo categoryInfo) {

        // Sends only the item id; unlike addCate and onRefresh it does not check for a user id
        // first.
        OkGo.<String>post(ApiUrls.incutioDeleteUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params("cate_id", categoryInfo.getId())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            mSwipeRefreshLayout.autoRefresh();

                        }
                    }



                });
    }

    /**
     * 编辑分类
     *
     * @param cate_id 分类id
     * @param cateName 分类名称
     */
    public void editCate(int cate_id,String cateName){

        HttpParams parameter = new HttpParams();

        // -1 means no id: the request then carries only the new name.
        if (cate_id != -1){
            parameter.put("id", cate_id);
        }

        parameter.put("cate_name", cateName);



        OkGo.<String>post(ApiUrls.incutioModifyUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params(parameter)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // Same reload as after add and delete, so the renamed entry appears
                            // from the server's list.
                            mSwipeRefreshLayout.autoRefresh();

                        }
                    }



                });

    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        String userId = getUsrId();
        // Ends the refresh animation right away, since no request is made and onFinish will never
        // run.
        if (TextUtils.isEmpty(userId)) {
            mSwipeRefreshLayout.finishRefresh();
            return;
        }

        OkGo.<String>post(ApiUrls.incutioUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params("cate_id",cate_id)
                .execute(new StringCallback() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh animation
                        // stops once a request completes.
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply that arrives while the activity is closing is ignored, though
                        // onFinish still runs.
                        if (isFinishing()) {
                            return;
                        }

                        disLoading();

                        if (response.isSuccessful()) {
                            CategoryBean bean = JsonUtils.fromJson(response.body(), CategoryBean.class);
                            // When the body does not parse or has no data, the cleared list is
                            // kept, so the screen shows no items; otherwise the field is pointed
                            // at the parsed list.
                            categorys.clear();
                            if (bean != null && bean.getData() != null) {
                                categorys = bean.getData();
                            }
                            // The adapter is built on the first successful load; later loads pass
                            // the new list through update.
                            if (mAdapter == null) {
                                mAdapter = new CategoryDetailAdapter(CategoryDetailActivity.this, categorys);
                                mAdapter.setOnCateDetailListener(CategoryDetailActivity.this);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.update(categorys);
                            }
                        }
                    }
                });
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_category_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delDialog != null){
            // Closes a still-open delete dialog so its window is not left attached to the
            // destroyed activity.
            delDialog.dismiss();
        }
    }
}
