/*
 * Top-level category management screen. Tapping an item, or its add action, opens
 * CategoryDetailActivity for that item, with is_add_cate true in the second case so the detail
 * screen opens its add panel at once; edit and the header button instead use this screen's own
 * AddCateView panel. Deleting goes through a confirm dialog first. Add and rename post to the
 * server with the user's Authorization token and on a successful reply ask the list to refresh.
 * The panel is hidden each time the screen resumes.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.apartmentsabc.views.wrongtopic.adapter.OneCategoryListAdapter;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnAddCateListener;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateItemClickListener;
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
import unnamed.UserManager;

public class SortManagerActivity extends BaseActivity implements OnAddCateListener, HomeHeaderView.OnHomeHeadRightClickListener, OnCateItemClickListener, OnRefreshListener {
    private SmartRefreshLayout mSwipeRefresLayout;
    private RecyclerView mRecyclerView;
    private HomeHeaderView headView;
    private OneCategoryListAdapter mAdapter;
    private List<CategoryBean.CategoryInfo> categorys = new ArrayList<>();
    private AddCateView addView;
    private CleanCacheDialog delDialog;
    @Override
    public void initData() {
        mSwipeRefresLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        headView.setOnHomeHeadRightClickListener(this);
        mSwipeRefresLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is wanted here; paging is switched off.
        mSwipeRefresLayout.setEnableLoadMore(false);
        addView.setOnAddCateListener(this);
    }

    @Override
    public void initView() {

        mSwipeRefresLayout = (SmartRefreshLayout) findViewById(R.id.manager_swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        headView = (HomeHeaderView) findViewById(R.id.home_header_head);
        addView = (AddCateView) findViewById(R.id.manager_add_cate_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRightClick(int pos) {
        // No parent id is passed, unlike the detail screen's add.
        addView.showAdd();

    }

    @Override
    public void onCateItemClick(CategoryBean.CategoryInfo info) {
        // The keys cate_id, cate_name and is_add_cate must match those CategoryDetailActivity
        // reads in initData; false keeps its add panel closed on arrival.
        Intent categoryIntent = new Intent(SortManagerActivity.this, CategoryDetailActivity.class);
        categoryIntent.putExtra("cate_id",info.getId());
        categoryIntent.putExtra("cate_name",info.getCate_name());
        categoryIntent.putExtra("is_add_cate",false);
        startActivity(categoryIntent);
    }

    @Override
    public void onCateAdd(CategoryBean.CategoryInfo info) {
        Intent categoryIntent = new Intent(SortManagerActivity.this, CategoryDetailActivity.class);
        categoryIntent.putExtra("cate_id",info.getId());
        categoryIntent.putExtra("cate_name",info.getCate_name());
        // true makes the detail screen open its add panel under this item straight away.
        categoryIntent.putExtra("is_add_cate",true);
        startActivity(categoryIntent);
    }

    @Override
    public void onCateEdit(CategoryBean.CategoryInfo info) {
        // Renaming happens in place here rather than on the detail screen.
        addView.showEdit(info.getId(),info.getCate_name());
    }

    @Override
    public void onCateDelete(CategoryBean.CategoryInfo info) {
        // Only the id is kept for the delete; the dialog asks for confirmation first.
        showDelDialog(info.getId());
    }

    /**
     * Created once and reused; the confirm listener is replaced per call, so confirming acts on
     * the id from the latest request even if the dialog was already showing.
     */
    private void showDelDialog(int id) {

        if (delDialog == null){
            delDialog = new CleanCacheDialog(this);
        }
        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                delCate(id);
            }
        });
        if (!delDialog.isShowing()){
            delDialog.show();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_category;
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
     * 添加分类
     * @param cate_id
     * @param cate_name
     */
    public void addCate(int cate_id,String cate_name) {
        HttpParams parameter = new HttpParams();

        // A cate_id of -1 is left out, so the request then carries only the name.
        if (cate_id != -1){
            parameter.put("cate_id", cate_id);
        }

        parameter.put("cate_name",cate_name);


        // The Authorization header takes the token at the moment each request is built, so a
        // change of user between requests is picked up.
        OkGo.<String>post(ApiUrls.incutioAddUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("Authorization", UserManager.getInstance().getToken())
                .params(parameter)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }

                        // Like the rename reply, a successful add asks the refresh layout to
                        // reload rather than inserting the entry locally.
                        if (response.isSuccessful()) {
                            mSwipeRefresLayout.autoRefresh();
                        }
                    }



                });
    }




    /**
     * 删除分类
     *
     * @param id 分类id
     */
    public void delCate(int id) {

    }

    /**
     * 编辑分类
     *
     * @param cate_id 分类id
     * @param cateName 分类名称
     */
    public void editCate(int cate_id,String cateName){

        HttpParams parameter = new HttpParams();

        if (cate_id != -1){
            // Renames send the item under the key "id", while adds use "cate_id".
            parameter.put("id", cate_id);
        }

        parameter.put("cate_name", cateName);



        OkGo.<String>post(ApiUrls.incutioModifyUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("Authorization", UserManager.getInstance().getToken())
                .params(parameter)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips refreshing the list when the reply arrives after the activity has
                        // started finishing.
                        if (isFinishing()) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            mSwipeRefresLayout.autoRefresh();

                        }
                    }



                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // addView is looked up in initView; the check skips hiding it if that has not happened
        // yet, and otherwise any panel left open is closed on return to this screen.
        if (addView != null){
            addView.hide();
        }

    }
}
