/*
 * Shows the access grants for the student id kept in preferences and lets the user cancel them.
 * initView builds the list and inflates a header holding three fixed rows. initData creates the
 * AiApi and requests the data, with this activity as the listener. onAccessManageCallback fills
 * the list and the header rows. List item clicks and header option clicks both go through
 * onCancelAccessClick, which sends is_agency 1 for list items and 0 for header rows; the result
 * arrives in onCancelAccessCallback.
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
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.AuthorizationManageAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AccessManageBean;
import com.talralio.common.bean.ai.CancelAccessEntity;
import com.talralio.common.listener.ai.OnAccessManageListener;
import com.talralio.common.listener.ai.OnCancelAccessListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * @describe 授权管理
 */
public class AuthorizationManageActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<AccessManageBean>,
                OnCancelAccessListener, OnAccessManageListener, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initView; read before that, they are null.
     */
    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.rv_authorization_manage)
    RecyclerView mRecyclerView;

    /**
     * Returned by ButterKnife.bind; it stays null if initView never ran, so onDestroy checks it
     * before unbinding.
     */
    private Unbinder unbinder;
    private AiApi mAiApi;
    private AuthorizationManageAdapter mAdapter;
    /**
     * Text views of the three header rows; the i-th entry of headItems fills the i-th set.
     */
    private TextView mTvParentsName1, mTvIdentity1, mTvOption1, mTvParentsName2, mTvIdentity2, mTvOption2,
            mTvParentsName3, mTvIdentity3, mTvOption3;
    /**
     * The onAccessManageCallback sets a row container and its separator visible only when that row
     * has data.
     */
    private View mLlAuth1, mLlAuth2, mLlAuth3, mLine1, mLine2;
    /**
     * Entry ids that onAccessManageCallback stores for the header rows; onClick sends them with
     * is_agency 0.
     */
    private int mMemberId1, mMemberId2, mMemberId3;

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.ai_agreed_manager_activity;
    }

    @Override
    public void initView() {
        // Must run first, because the ImmersionBar call and the recycler setup below use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; onAccessManageCallback supplies the rows through
        // setList.
        mAdapter = new AuthorizationManageAdapter(null);

        // Inflated with no parent; its row views are looked up once here and kept in fields for
        // the callback.
        View headerView =
                LayoutInflater.from(this).inflate(R.layout.ai_manager_header_layout, null);
        mLlAuth1 = headerView.findViewById(R.id.ll_auth_1);
        mTvParentsName1 = headerView.findViewById(R.id.tv_parents_name_1);
        mTvIdentity1 = headerView.findViewById(R.id.tv_identity_1);
        mTvOption1 = headerView.findViewById(R.id.tv_option_1);

        mLine1 = headerView.findViewById(butterknife.R.id.line1);

        mLlAuth2 = headerView.findViewById(R.id.ll_auth_2);
        mTvParentsName2 = headerView.findViewById(R.id.tv_parents_name_2);
        mTvIdentity2 = headerView.findViewById(R.id.tv_identity_2);
        mTvOption2 = headerView.findViewById(R.id.tv_option_2);

        mLine2 = headerView.findViewById(R.id.line_2);

        mLlAuth3 = headerView.findViewById(R.id.ll_auth_3);
        mTvParentsName3 = headerView.findViewById(R.id.tv_parents_name_3);
        mTvIdentity3 = headerView.findViewById(R.id.tv_identity_3);
        mTvOption3 = headerView.findViewById(R.id.tv_option_3);
        mAdapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // onCancelAccessClick calls mAiApi, so cancel clicks depend on initData having already
        // run.
        mAiApi = new AiApi(this);
        // The loading state lasts until onAccessManageCallback calls disLoading.
        showLoading(false);
        // Uses "0" when no student id is stored; onCancelAccessClick reads the same key.
        String aiStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        mAiApi.getAccessManage(aiStudentId, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        // Uses mAdapter, so initView must run before this.
        mAdapter.setOnCustomItemClickListener(this);
    }

    /**
     * @describe 取消授权点击事件
     */
    @Override
    public void onCustomItemClick(int position, AccessManageBean entity) {
        // List entries cancel with is_agency 1, while header rows use 0 (see onClick).
        onCancelAccessClick(entity.getId(), 1);
    }

    /**
     * @describe 取消授权Api接口
     */
    private void onCancelAccessClick(int id, int agency) {
        // onCancelAccessCallback hides this loading state again.
        showLoading(false);
        String aiStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        // The request carries the entry id, the stored student id and the is_agency flag.
        CancelAccessEntity mAccessEntity = new CancelAccessEntity();
        mAccessEntity.setId(id);
        mAccessEntity.setStudent_id(aiStudentId);
        mAccessEntity.setIs_agency(agency);
        mAiApi.cancelAccess(mAccessEntity, this);
    }

    /**
     * @describe 获取取消授权记录list数据
     */
    @Override
    public void onAccessManageCallback(List<AccessManageBean> items,
            List<AccessManageBean> headItems) {
        // The list is replaced before the header rows are handled.
        mAdapter.setList(items);

        // Only indexes 0 to 2 match a branch; with four headItems, three rows are filled and the
        // fourth is skipped.
        if (headItems != null && headItems.size() > 0) {
            for (int i = 0; i < headItems.size(); i++) {
                AccessManageBean bean = headItems.get(i);
                int allow_action = bean.getAllow_action();
                String name = bean.getName();
                String relate = bean.getRelate();
                String btn_name = bean.getBtn_name();
                // 为0时可点击取消
                boolean isEnable = allow_action == 0;
                int id = bean.getId();
                // Separators line up with rows: mLine1 appears only with a second row and mLine2
                // only with a third, so each one sits between two shown rows.
                if (i == 0) {
                    mMemberId1 = id;
                    mLlAuth1.setVisibility(View.VISIBLE);
                    mTvParentsName1.setText(name);
                    mTvIdentity1.setText(relate);
                    mTvOption1.setText(btn_name);
                    mTvOption1
                            .setTextColor(getResources().getColor(isEnable ? R.color.color_4478E0
                                    : R.color.color_66ffffff));
                    // When a later callback disables a row, its earlier listener is removed, so
                    // the stale button no longer fires.
                    if (isEnable) {
                        mTvOption1.setOnClickListener(this);
                    } else {
                        mTvOption1.setOnClickListener(null);
                    }
                } else if (i == 1) {
                    mMemberId2 = id;
                    mLine1.setVisibility(View.VISIBLE);
                    mLlAuth2.setVisibility(View.VISIBLE);
                    mTvParentsName2.setText(name);
                    mTvIdentity2.setText(relate);
                    mTvOption2.setText(btn_name);
                    mTvOption2
                            .setTextColor(getResources().getColor(isEnable ? R.color.color_4478E0
                                    : R.color.color_66ffffff));
                    if (isEnable) {
                        mTvOption2.setOnClickListener(this);
                    } else {
                        mTvOption2.setOnClickListener(null);
                    }
                } else if (i == 2) {
                    mMemberId3 = id;
                    mLine2.setVisibility(View.VISIBLE);
                    mLlAuth3.setVisibility(View.VISIBLE);
                    mTvParentsName3.setText(name);
                    mTvIdentity3.setText(relate);
                    mTvOption3.setText(btn_name);
                    mTvOption3
                            .setTextColor(getResources().getColor(isEnable ? R.color.color_4478E0
                                    : R.color.color_66ffffff));
                    if (isEnable) {
                        mTvOption3.setOnClickListener(this);
                    } else {
                        mTvOption3.setOnClickListener(null);
                    }
                }
            }
        } else {
            // This branch runs when headItems is null or empty; the header rows keep whatever
            // state they had.
            mAdapter.removeAllFooterView();
        }

        // Ends the loading state that initData started.
        disLoading();
    }

    /**
     * 取消授权
     */
    @Override
    public void onCancelAccessCallback(int code, String msg) {
        // Only code 1 counts as success; any other code shows the message the server returned.
        if (code == 1) {
            showToast("取消授权成功");
        } else {
            showToast(msg);
        }
        disLoading();
    }

    /**
     * 顶部取消授权点击
     */
    @Override
    public void onClick(View v) {
        // A fast repeat on the same view id is dropped before any request is built.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        int id = v.getId();
        // Listeners are attached only in onAccessManageCallback, so the matching mMemberId has
        // been set before this can run.
        if (id == R.id.tv_option_1) {
            onCancelAccessClick(mMemberId1, 0);
        } else if (id == R.id.tv_option_2) {
            onCancelAccessClick(mMemberId2, 0);
        } else if (id == R.id.tv_option_3) {
            onCancelAccessClick(mMemberId3, 0);
        }
    }

    /**
     * Passes no extras, because the screen reads the student id from preferences.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AuthorizationManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unbinding sets the bound view fields back to null.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
