/*
 * Lets the user pick one of six fixed reasons for closing the account, then fetches the
 * cancellation agreement and opens the next step with the chosen reason and the agreement text.
 * initView builds the list, its adapter and a hidden free-text footer. initData fills listData and
 * hands it to the adapter. An item click marks one reason, records its index in mPosition and
 * enables tvNext. A tvNext click reads the reason, shows loading and calls UserApi. initView must
 * run before the other two, since they use the adapter and list it creates.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.logout.adapter.AccountLogoutSelReasonAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.ReasonBean;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

public class AccountLogoutTwoActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvNext)
    TextView tvNext;
    private Unbinder unbinder;

    private UserApi userApi;

    /**
     * Holds the reasons in display order; both click handlers treat the final entry as the
     * free-text reason.
     */
    List<ReasonBean> listData;
    String selectReasonBean = "";
    String otherReasonBean = "";
    /**
     * -1 means no reason has been chosen yet, and tvNext does nothing until an item click sets an
     * index.
     */
    int mPosition = -1;//选择的位置
    EditText etReason;
    LinearLayout lvInputReason;


    private AccountLogoutSelReasonAdapter mAadapter;

    public static void newInstance(Context context) {
        Intent it = new Intent(context, AccountLogoutTwoActivity.class);
        context.startActivity(it);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_logout_two;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        userApi = new UserApi(this);
        listData = new ArrayList<>();

        mAadapter = new AccountLogoutSelReasonAdapter(new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAadapter);

        // Inflated with no parent and added as the adapter's footer so the input box scrolls below
        // the reasons; it stays hidden until the last reason is picked.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_logout_input,
                null);
        lvInputReason = view.findViewById(R.id.lvInputReason);
        lvInputReason.setVisibility(View.GONE);
        etReason = view.findViewById(R.id.etReason);


        mAadapter.addFooterView(view);


        // Next starts unclickable; the item click handler enables it and switches its colours.
        tvNext.setClickable(false);
    }


    @Override
    public void initListener() {


        mAadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every flag first so only the tapped reason stays marked, then refreshes
                // the whole list so the old and new rows both redraw.
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setSelect(false);
                }

                listData.get(position).setSelect(true);
                getAdapter(AccountLogoutTwoActivity.this).notifyDataSetChanged();
                mPosition = position;

                selectReasonBean = listData.get(position).getReason();
                // Only the last entry reveals the input box; with six reasons, position 5 shows it
                // and positions 0 to 4 hide it.
                if (listData.size() - 1 == position) {
                    lvInputReason.setVisibility(View.VISIBLE);
                    otherReasonBean = etReason.getText().toString();
                } else {
                    lvInputReason.setVisibility(View.GONE);
                }

                tvNext.setClickable(true);

                tvNext.setTextColor(getResources().getColor(R.color.white));
                tvNext.setBackgroundResource(R.drawable.shape_ff3eb_box);
            }
        });


    }

    /**
     * Static accessor the item click listener uses to reach this activity's adapter.
     */
    public static AccountLogoutSelReasonAdapter getAdapter(AccountLogoutTwoActivity activity) {
        return activity.mAadapter;
    }

    @Override
    public void initData() {


        // Six fixed reasons in this order; the sixth, the other-reason entry, is the one whose
        // label is replaced by typed text.
        ReasonBean bean1 = new ReasonBean();
        bean1.setSelect(false);
        bean1.setReason("有多个账号/想要注册新账号");

        listData.add(bean1);

        ReasonBean bean2 = new ReasonBean();
        bean2.setSelect(false);
        bean2.setReason("产品体验一般");

        listData.add(bean2);

        ReasonBean bean3 = new ReasonBean();
        bean3.setSelect(false);
        bean3.setReason("不想用爱立熊了");

        listData.add(bean3);

        ReasonBean bean4 = new ReasonBean();
        bean4.setSelect(false);
        bean4.setReason("占用手机内存");

        listData.add(bean4);

        ReasonBean bean5 = new ReasonBean();
        bean5.setSelect(false);
        bean5.setReason("释放占用手机号");

        listData.add(bean5);

        ReasonBean bean6 = new ReasonBean();
        bean6.setSelect(false);
        bean6.setReason("其它原因");

        listData.add(bean6);

        mAadapter.setList(listData);

    }

    @OnClick({R.id.tvNext})
    public void onClickListener(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvNext: {
                if (mPosition == -1) {
                    return;
                }

                // For the last reason, the text typed in the box at click time replaces its fixed
                // label as the reason passed on.
                if (mPosition == listData.size() - 1) {
                    selectReasonBean = etReason.getText().toString();
                }
                // Loading is dismissed in the callback; only a document with non-null content
                // opens the next step, otherwise the user stays here.
                showLoading(true);
                userApi.getCancellationAgreement(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                        disLoading();
                        if (doc != null && doc.getContent() != null) {
                            AccountLogoutThreeActivity.newInstance(AccountLogoutTwoActivity.this, selectReasonBean, doc.getContent());
                        }

                    }
                });

            }
            break;
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
