/*
 * Shows a three-column grid of subjects and, when one is tapped, opens the subject's
 * wrong-question screen with the subject's id and name, the source type and the rank. newInstance
 * puts the source type, and optionally the rank, into the arguments, and initView reads them back.
 * initView also binds the views and builds the adapter with an empty-state view and the item click
 * handler. Subject data arrives separately through setData. It is stored in mSubjectBeans, which
 * the click handler indexes, and pushed to the adapter when one exists.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.SubjectWrongQuestionActivity;
import com.talralio.apartmentsabc.ai.adapter.SuperWrongBookSubjectAdapter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import unnamed.AnalyticsTracker;

public class SuperWrongBookSubjectFragment extends LazyLoadFragment {

    private Unbinder unbinder;

    /**
     * 页面布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_super_wrong_subject;
    }

    /**
     * 科目列表
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    public SuperWrongBookSubjectAdapter mSubjectAdapter;
    private List<SuperSubjectBean> mSubjectBeans;

    /**
     *进入练习的来源
     */
    private int mFromType;
    /**
     * Passed on to the question screen; it stays 0 when the fragment was built with the
     * one-argument newInstance.
     */
    private int mRank;
    @BindView(R.id.v_empty_space)
    View mEmptySpaceView;

    /**
     * The argument keys written here must match the keys read in initView.
     */
    public static SuperWrongBookSubjectFragment newInstance(int fromType) {
        SuperWrongBookSubjectFragment fragment = new  SuperWrongBookSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SuperWrongBookSubjectFragment newInstance(int fromType, int rank) {
        SuperWrongBookSubjectFragment fragment = new  SuperWrongBookSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", fromType);
        bundle.putInt("QUESTION_RANK", rank);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // A missing key yields the default 0.
        mFromType = getArguments().getInt("question_cam_type", 0);
        mRank = getArguments().getInt("QUESTION_RANK", 0);
        // The adapter starts with no data, so rows appear only after setData supplies a list.
        mSubjectAdapter = new SuperWrongBookSubjectAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRecyclerView.setAdapter(mSubjectAdapter);

        // The adapter shows this view whenever its list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_text);
        LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
        llEmpty.setBackgroundColor(getResources().getColor(R.color.colorFFF7F7F7));
        tvEmpty.setText("暂无科目");
        mSubjectAdapter.setEmptyView(emptyView);

        mSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mSubjectBeans, the same list last handed to the adapter in
                // setData, so each tapped cell maps to its own entry.
                SubjectWrongQuestionActivity.newInstance(getActivity(), mSubjectBeans.get(position).getSubject_id(), mSubjectBeans.get(position).getSubject_name(), mFromType, mRank);
                // The analytics event is sent only when getMachineType returns 5; the navigation
                // above happens for every machine type.
                if (AppHelper.getMachineType(mActivity)==5){
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "cdb_ctb_xk","词典笔_错题本_学科入口");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * data must be a Bundle. If the adapter has not been created yet, the list is only stored.
     */
    public void setData(@Nullable Object data) {

            Bundle b= (Bundle)data;
            // This is an unchecked cast of the Serializable stored under "msg_what_1"; a missing
            // key gives null.
            mSubjectBeans = (List<SuperSubjectBean>) b.getSerializable("msg_what_1");
            if (mSubjectAdapter != null) {
                mSubjectAdapter.setNewInstance(mSubjectBeans);
            }
    }


}
