/*
 * Shows the user's saved template drafts in a pull-to-refresh list, opens a draft in the editor
 * that matches its category, and deletes several drafts at once. Loading starts when initData
 * calls autoRefresh, which fires onRefresh and then getDrafts; the results replace the contents of
 * mList, which the adapter holds and renders. Selection mode is a flag on the adapter plus a check
 * flag on each bean. Turning it on hides the select icon, shows the delete bar and disables
 * refresh. Deleting sends the checked ids to the server and reloads the list when the call
 * succeeds.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.view.DeleteOfficeDialog;
import com.talralio.apartmentsabc.templates.adapter.TemplatesDraftAdapter;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.DeleteTemplatesDraftDialog;
import com.talralio.common.api.TemplatesApi;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.common.listener.templates.OnSaveTemplatesDraftListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;

/**
 * 草稿箱
 */
public class TemplatesDraftActivity extends MyActivity implements OnRefreshListener {

    private TextView tvCancel, tvCheckAll;
    private LinearLayout llDelete;
    private ImageView ivSelectNav, ivDelete;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swf;

    private TemplatesApi api;
    private TemplatesDraftAdapter adapter;
    /**
     * The adapter gets this list once, and the code then changes it in place with clear and
     * addAll, so notifyDataSetChanged is enough to show new data. Assigning a new list here would
     * leave the adapter on the old one.
     */
    private List<TemplatesDraftBean> mList = new ArrayList<>();

    /**
     * Created on the first delete click and reused after that.
     */
    private DeleteTemplatesDraftDialog dialog;

    @Override
    public void initView() {
        tvCancel = (TextView) findViewById(R.id.delete_cancel);
        ivDelete = (ImageView) findViewById(R.id.delete_ok);
        tvCheckAll = (TextView) findViewById(R.id.delete_check_all);
        llDelete = (LinearLayout) findViewById(R.id.delete_root);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivSelectNav = (ImageView) findViewById(R.id.nav_select);
        swf = (SmartRefreshLayout) findViewById(R.id.swp);

        adapter = new TemplatesDraftAdapter(mList);
        // Inflated with no parent; the adapter shows it when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        api = new TemplatesApi(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This must run after api is created, because the refresh it starts calls getDrafts, which
        // uses api.
        swf.autoRefresh();
    }

    @Override
    public void initListener() {
        swf.setOnRefreshListener(this);
        // Only pull-to-refresh of the whole list is used; drafts are not paged.
        swf.setEnableLoadMore(false);
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        ivSelectNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection mode. While it is on, refresh is disabled so that a reload
                // cannot replace the beans and drop their check flags.
                adapter.setCheck(!adapter.isCheck());
                if (adapter.isCheck()) {
                    ivSelectNav.setVisibility(View.GONE);
                    swf.setEnableRefresh(false);
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSelectNav.setVisibility(View.VISIBLE);
                    swf.setEnableRefresh(true);
                    llDelete.setVisibility(View.GONE);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCancelDelete();
            }
        });
        tvCheckAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state of this view records whether everything is checked; flipping
                // it applies the new state to every bean.
                boolean isAll = tvCheckAll.isSelected();
                tvCheckAll.setSelected(!isAll);
                seleteAll(!isAll);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens only if at least one draft is checked; otherwise only a toast
                // is shown.
                if (isSelectMore()) {
                    if (dialog == null) {
                        dialog = new DeleteTemplatesDraftDialog(TemplatesDraftActivity.this);
                    }
                    dialog.show(new DeleteOfficeDialog.OnClickListener() {
                        @Override
                        public boolean onConfirm() {
                            deleteDraft();
                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            ivSelectNav.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });
                } else {
                    showToast("未选择要删除的记录");
                }
            }
        });
        adapter.setListener(new TemplatesDraftAdapter.OnDraftClickListener() {
            @Override
            public void onCheckChanged(boolean select) {
                // Recomputed after each item toggle. For example, with 3 drafts and 2 checked,
                // isSelectAll returns false and the select-all control is unselected; checking the
                // third sets it.
                if (isSelectAll()) {
                    tvCheckAll.setSelected(true);
                } else {
                    tvCheckAll.setSelected(false);
                }
            }

            @Override
            public void onClick(TemplatesDraftBean draftBean) {
                Intent intent = new Intent();
                // The category id picks the editor activity, and the draft bean goes along as the
                // "draft" extra.
                if (draftBean.getCategory_id() == TemplatesBean.GROUP_ID_TIMETABLE_CARD) {
                    intent.setClass(TemplatesDraftActivity.this, TimeTableCardActivity.class);
                } else if (draftBean.getCategory_id() == TemplatesBean.GROUP_ID_RETURN_OR_EXCHANGE_CARD) {
                    intent.setClass(TemplatesDraftActivity.this, ReturnOrExchangCardActivity.class);
                } else if (draftBean.getCategory_id() == TemplatesBean.GROUP_ID_NAME_CARD) {
                    intent.setClass(TemplatesDraftActivity.this, NameCardActivity.class);
                }
                intent.putExtra("draft", draftBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 取消选择
     */
    private void onCancelDelete() {
        // Leaves the beans' check flags as they are; deleteDraft depends on this because it calls
        // this method before it reads those flags.
        llDelete.setVisibility(View.GONE);
        adapter.setCheck(false);
        swf.setEnableRefresh(true);
        ivSelectNav.setVisibility(View.VISIBLE);
    }

    /**
     * 全选
     */
    private void seleteAll(boolean isSelect) {
        // Sets the flag on every bean and then redraws the whole list, because any row may change.
        for (TemplatesDraftBean bean : mList) {
            bean.setCheck(isSelect);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否选中了任意一项
     */
    private boolean isSelectMore() {
        for (TemplatesDraftBean bean : mList) {
            if (bean.isCheck())
                return true;
        }
        return false;
    }

    /**
     * 是否已经全选
     */
    private boolean isSelectAll() {
        // An empty list never counts as all selected, so select-all is not shown as on when there
        // is nothing to select.
        if (mList.size() <= 0)
            return false;
        for (TemplatesDraftBean bean : mList) {
            if (!bean.isCheck())
                return false;
        }
        return true;
    }

    private void deleteDraft() {
        llDelete.setVisibility(View.GONE);
        // The UI leaves selection mode before the request is sent, but the beans keep their flags,
        // so the loop below still finds the checked ones.
        onCancelDelete();
        List<Integer> ids = new ArrayList<>();
        // Walks the list backwards, so the ids come out in reverse order. For example, A(id 1,
        // checked), B(id 2), C(id 3, checked) gives [3, 1].
        for (int i = mList.size() - 1; i >= 0; i--) {
            TemplatesDraftBean announcementBean = mList.get(i);
            if (announcementBean.isCheck()) {
                ids.add(announcementBean.getId());
            }
        }
        api.deleteTemplatesDrafts(ids, new OnSaveTemplatesDraftListener() {
            @Override
            public void onSuccess(String data) {
                disLoading();
                showToast("删除成功");
                // Instead of removing rows locally, the list is fetched again, so the screen shows
                // what the server now holds.
                getDrafts();
            }

            @Override
            public void onError() {
                disLoading();
                showToast("删除失败");
            }
        });
    }

    public void getDrafts() {
        api.getTemplatesDraftList(new OnSaveTemplatesDraftListener() {
            @Override
            public void onSuccess(String data) {
                // Brings the select icon back after a load.
                ivSelectNav.setVisibility(View.VISIBLE);
                // An empty response or a failed parse leaves the current list unchanged.
                // finishRefresh still runs in every case, so the refresh indicator always stops.
                if (!TextUtils.isEmpty(data)) {
                    List list = JsonUtils.parseList(data, TemplatesDraftBean.class);
                    if (list != null) {
                        mList.clear();
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                swf.finishRefresh();
            }

            @Override
            public void onError() {
                swf.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDrafts();
    }

    @Override
    public void onBackClick() {
        // In selection mode, back only leaves that mode; a second back closes the screen.
        if (adapter.isCheck()) {
            onCancelDelete();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter.isCheck()) {
            onCancelDelete();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int setLayoutId() {
        // This layout has to contain every view id looked up in initView.
        return R.layout.activity_templates_draft;
    }
}
