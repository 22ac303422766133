/*
 * Shows daily sentences fetched through WebApi in a RecyclerView. It loads them the first time the
 * fragment becomes visible while the list is empty, and again whenever the
 * EVENT_REFRESH_DAILYSENTENCE_7 bus event arrives. Results come back through onGetDailySentenceNew
 * into the adapter. An adapter data observer then posts EVENT_REFRESH_FINISH_7 and hides the
 * loading indicator. initView must run before initListener and the visibility callback, since both
 * use the adapter it creates, and the fragment stays on the bus until onDestroy.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.StudyDaily7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NetworkUtils;
import unnamed.Logger2;

public class StudyDaily7Fragment extends LazyLoadFragment implements OnGetDailySentenceNewListener {

    @BindView(R.id.recycler_view)
    RecyclerView            mRecyclerView;
    /**
     * Set in onCreate and used as the context of the layout manager in initView.
     */
    private Main6Activity      mActivity;
    private StudyDaily7Adapter mAdapter;
    private WebApi          mWebApi;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_study_daily_7;
    }


    public static StudyDaily7Fragment newInstance() {
        return new StudyDaily7Fragment();
    }

    @Override
    public void initData() {
        // Builds the client only once; if the constructor throws, the exception is printed and the
        // field stays null, so later requests fail inside the try blocks of their callers.
        if (null == mWebApi) {
            try {
                mWebApi = new WebApi(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        // Uses the adapter created in initView, so that call must have run first; each onChanged
        // notification ends the current refresh cycle.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private void refreshFinished() {
                try {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    if (null != getView()) {
                        // Posting to the view's message queue lets the list finish its update
                        // before the finish event goes out; with no view attached nothing is sent.
                        getView().post(() -> refreshFinished());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If posting failed, the finish event and the loading dismissal run at once so
                    // listeners and the spinner are not left waiting.
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        /*注册事件*/
        IEventBus.register(this);
        // Starts with no data so the empty view shows until a result arrives; the visibility check
        // relies on this empty list to trigger the first load.
        mAdapter = new StudyDaily7Adapter(null);
        View emptyView = LayoutInflater.from(this.getContext()).inflate(R.layout.empty_view_view, null);
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutmanager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be Main6Activity; any other host throws ClassCastException
        // here.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*注销事件*/
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Events with other ids are ignored.
        switch (eventBusEntity.getId()) {
            case "EVENT_TOP_REFRESH_TOOLS": {
                try {
                    // Jumps back to the first sentence when a top refresh of the tools is
                    // requested.
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case "EVENT_REFRESH_DAILYSENTENCE_7": {
                try {
                    // Fetches without the emptiness and network checks that the visibility path
                    // applies.
                    mWebApi.getDailySentenceNew(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.debug("onFragmentVisibleChange：isVisible = " + isVisible);
        /*加载数据*/
        if (isVisible) {
            // Loads only on becoming visible with an empty list, so returning after a successful
            // load does not fetch again; with no network nothing is requested and no loading
            // indicator is shown.
            if (mAdapter.getData().isEmpty()) {
                try {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        showLoading(false);
                        mWebApi.getDailySentenceNew(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGetDailySentenceNew(List<DailySentenceNew> list) {
        try {
            // Replaces the adapter contents; exceptions are printed rather than thrown back into
            // the WebApi callback.
            mAdapter.setList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
