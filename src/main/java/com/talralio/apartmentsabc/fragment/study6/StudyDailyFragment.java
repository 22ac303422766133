/*
 * Shows a list of daily sentences and reloads it from the web API each time the fragment becomes
 * visible, provided a network is connected. initData creates the API client once and the
 * visibility callback reuses it, while the response callback replaces the adapter's list. Tapping
 * an entry opens either a common print preview or the daily screen, chosen by a stored preference.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.adapter.study6.StudyDailyAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.daily.home.Daily6Activity;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;

import java.util.List;

import unnamed.NetworkUtils;
import unnamed.PreferenceStore;

public class StudyDailyFragment extends LazyLoadFragment implements OnGetDailySentenceNewListener, OnCustomItemClickListener<DailySentenceNew> {

    private Main6Activity     mActivity;
    private StudyDailyAdapter mAdapter;
    private WebApi            mWebApi;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public void onCustomItemClick(int position, DailySentenceNew dailySentenceNew) {
        // 读取是否为通用模式
        boolean commonModel = PreferenceStore.getBoolean(getContext(),"ILEADTEK_COMMON_MODEL" ,true);
        if(commonModel) {
            CommonPrintPreviewActivity.launch(getContext(),1001, dailySentenceNew);
        } else {
            Daily6Activity.launch(mActivity, dailySentenceNew);
        }
    }

    public static StudyDailyFragment newInstance() {
        return new StudyDailyFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_daily_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not a Main6Activity; Daily6Activity.launch later receives
        // this reference.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // The adapter starts with no data, so the empty layout shows until the first response
        // arrives.
        mAdapter = new StudyDailyAdapter(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_layout, null);
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible){
        super.onFragmentVisibleChange(isVisible);

        // Runs on every change to visible, so each return to this fragment issues a new request.
        if(isVisible) {
            try {
                // If creating the client throws, mWebApi stays null and the call below throws as
                // well, which the second catch absorbs.
                if(mWebApi == null){
                    mWebApi = new WebApi(getContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(NetworkUtils.isNetworkConnected(getContext())){
                    mWebApi.getDailySentenceNew(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        try {
            if(mWebApi == null){
                mWebApi = new WebApi(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void onGetDailySentenceNew(List<DailySentenceNew> list) {
        // Replaces rather than appends, so repeated loads on each visibility change do not
        // duplicate rows.
        mAdapter.setList(list);
    }
}
