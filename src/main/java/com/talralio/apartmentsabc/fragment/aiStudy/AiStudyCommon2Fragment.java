/*
 * Shows up to five paper entries from a list passed in the fragment's arguments, and opens a
 * Flutter paper detail page when one is tapped. newInstance stores the list under
 * "question_result_list". initView binds the RecyclerView and creates the adapter, and initData
 * then reads the arguments and hands the trimmed list to that adapter, so initView has to run
 * first. onAttach caches the host activity, which initView uses to inflate the empty view, and
 * onDestroyView releases the view binding.
 */
package com.talralio.apartmentsabc.fragment.aiStudy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.aiStudy.AiCommon2PapersAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCommon2PapersItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiStudyCommon2Fragment extends LazyLoadFragment implements
        OnCommonListener,
        OnCustomItemClickListener<DeviceChildInfoBean.BooksBean>,OnPc20CommonListener {

    /**
     * Set in onAttach; the cast requires the host to be a Main6Activity and throws
     * ClassCastException for any other activity type.
     */
    private Main6Activity mActivity;
    private AiCommon2PapersAdapter mAdapter;
    @BindView(R.id.rv_paper)
    RecyclerView mRecyclerView;
    /**
     * Holds the binder returned by ButterKnife.bind in initView; onDestroyView calls unbind on it,
     * which sets mRecyclerView back to null.
     */
    private Unbinder mUnbinder;

    public static AiStudyCommon2Fragment newInstance(ArrayList<HuiBianShiJuanBean> waitCompleteResult) {
        AiStudyCommon2Fragment homeAiFragment = new AiStudyCommon2Fragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads, or initData finds no list and shows an empty
        // one.
        bundle.putParcelableArrayList("question_result_list", waitCompleteResult);
        homeAiFragment.setArguments(bundle);
        return homeAiFragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        try {
            // If there are no arguments, or initView has not yet created mAdapter, the
            // NullPointerException is caught below and the adapter keeps whatever list it had.
            ArrayList list=getArguments().getParcelableArrayList("question_result_list");
            List<HuiBianShiJuanBean> mList=new ArrayList<>();
            // Null and empty input both become a new empty list, so setList always receives a
            // non-null list.
            if (list==null||list.isEmpty()){
                mList= new ArrayList<HuiBianShiJuanBean>();
            }else {
                // show at most the first five papers
                mList = list.subList(0, Math.min(5, list.size()));
            }
            // For 8 papers Math.min gives 5 and entries 0 to 4 are shown; for 3 papers it gives 3
            // and all are shown. subList returns a view backed by the argument list, not a copy.
            mAdapter.setList(mList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ai_study_common2;
    }

    @Override
    public void initView(View decor) {
        mUnbinder = ButterKnife.bind(this, decor);
        // Overriding canScrollVertically to false means the list itself never scrolls vertically;
        // together with disabled nested scrolling, all rows are laid out at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; initData supplies the list afterwards.
        mAdapter = new AiCommon2PapersAdapter(null);
        mAdapter.setOnCommon2PapersItemClickListener(new OnCommon2PapersItemClickListener() {
            @Override
            public void onCommon2PapersItemClick(HuiBianShiJuanBean item, int position) {
                // Route arguments for the Flutter page: "source" is always 1 and "laiyuan" a fixed
                // label, while the other values come from the tapped item.
                Map<String, Object> params = new HashMap<>();
                params.put("paperId", item.getPaper_id());
                params.put("source", 1);
                params.put("title", item.getTitle());
                params.put("typeId", item.getType_id());
                params.put("gradeId", item.getGrade_id());
                params.put("courseId", item.getCourse_id());
                params.put("laiyuan", "教研精选");
                params.put("typeName", item.getType_name());
                // Builds a route to the Flutter page "paperDetailPage"; opaque(false) asks
                // FlutterBoost for a non-opaque container.
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(params)
                        .opaque(false)
                        .pageName("paperDetailPage")
                        .build();
                FlutterBoost.instance().open(options);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Inflates with mActivity and no parent, so it relies on onAttach having run before
        // initView.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.item_layout_empty_view, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IEventBus.unRegister(this);
        // unbind clears mRecyclerView; calling it a second time throws IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check means a later attach keeps the first activity reference found.
        if (mActivity == null) {
            mActivity = (Main6Activity) getActivity();
        }
    }
}
