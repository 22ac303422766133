/*
 * Pages a list of practice records from AiApi into a PracticePersonRecordsAdapter. Each time the
 * fragment resumes, it checks the location providers to decide whether that list or a panel
 * linking to location settings is shown. When both the network and GPS providers are on, a
 * LocationHelper fix is reverse-geocoded, and the first non-empty administrative area is posted as
 * a sticky "refreshTab" EventBus event. Paging runs through SmartRefreshLayout:
 * onFragmentFirstVisible creates mAiApi and starts a refresh, onRefresh and onLoadMore request
 * page mPageNum, and onGetOnGetPaperList appends the result.
 */
package com.talralio.apartmentsabc.integral.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.AiWebViewActivity;
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticePersonRecordsAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.integral.utils.LocationHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.listener.ai.OnGetPaperListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class AreaIntegralRankFragment extends LazyLoadFragment implements OnGetPaperListListener, OnRefreshListener, OnLoadMoreListener, OnCustomItemClickListener<PersonRecordsBean> {

    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rank_list)
    LinearLayout mRankList;
    @BindView(R.id.location)
    LinearLayout mLocation;
    @BindView(R.id.tv_open_location)
    TextView mTvOpenLocation;

    /**
     * Backing list passed to the adapter in initView, so it holds every loaded page; it is cleared
     * only when a response for page 0 arrives.
     */
    private List<PersonRecordsBean> mPersonRecordsBeans;
    private PracticePersonRecordsAdapter mAdapter;

    private String mStudentId;
    /**
     * Zero-based page requested next; onRefresh resets it to 0, and it advances only after a full
     * page of 20 items.
     */
    private int mPageNum;

    private AiApi mAiApi;
    /**
     * Current location request; each getAreaLocation call replaces it, and it is stopped when a
     * province is found or in onDestroy.
     */
    private LocationHelper mLocationUtils;


    private String mProvinceName = null;

    @Override
    public void onCustomItemClick(int i, int index, PersonRecordsBean personRecordsBean) {
        // The index selects the action: 0 and 2 open PracticePersonActivity with the record's
        // title and id, differing only in the last flag (false for 0, true for 2). Any other value
        // opens the practice-record web page for the record's code. The first argument is not
        // used.
        if (index == 0) {
            PracticePersonActivity.newInstance(mActivity, personRecordsBean.getTitle(), 5, personRecordsBean.getId(), 1, false);
        } else if (index == 2) {
            PracticePersonActivity.newInstance(mActivity, personRecordsBean.getTitle(), 5, personRecordsBean.getId(), 1, true);
        } else {
            AiWebViewActivity.newInstance(getContext(), AiWebPageType.PRACTICE_RECORD, personRecordsBean.getCode());
        }
    }

    private void getAreaLocation() {
        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
        final LocationHelper helper = new LocationHelper();
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                // The callback compares the captured helper with the field by identity, so once a
                // newer helper is assigned the older one's fixes are dropped.
                if (helper != mLocationUtils) {
                    return;
                }
                setLocation(location);

            }
        };
        // The previous helper is stopped and a new one created on each call, and every resume with
        // location on makes this call. Callbacks from a replaced helper are ignored.
        mLocationUtils = helper;
        mLocationUtils.requestLocation(getContext(), callback);
    }

    public static AreaIntegralRankFragment newInstance() {
        return new AreaIntegralRankFragment();
    }

    /**
     * A null location is ignored. Geocoder is asked for at most one address. An IOException is
     * printed and leaves the list null, so nothing is posted and the helper keeps running for a
     * later fix.
     */
    private void setLocation(Location location) {
        if (location != null) {
            Geocoder geocoder = new Geocoder(getContext());
            List<Address> list = null;
            try {
                // 根据经纬度获取地址
                list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (list != null && list.size() > 0) {
                // The first address with a non-empty admin area stops location updates and is
                // posted. If every address has an empty one, updates continue and mProvinceName
                // keeps that empty value.
                for (int i = 0; i < list.size(); i++) {
                    mProvinceName = list.get(i).getAdminArea();
                    if (!TextUtils.isEmpty(mProvinceName)) {
                        mLocationUtils.stop();
                        EventBus.getDefault().postSticky(new EventBusEntity("refreshTab", mProvinceName));
                        break;
                    }
                }
            }
        }
    }

    public void doChickLocaltionService() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Both providers must be on. If either is off, the rank list is hidden, the settings link
        // is shown and no location is requested.
        if (isNetwork && isGPS) {
            mRankList.setVisibility(View.VISIBLE);
            mLocation.setVisibility(View.GONE);
            getAreaLocation();
        } else {
            mRankList.setVisibility(View.GONE);
            mLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.smart_recycler_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Falls back to "0" when no student id is stored; the same id is sent with every page
        // request.
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.recyclerview_empty_item, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("");

        mPersonRecordsBeans = new ArrayList<>();
        // The adapter receives the same list instance that onGetOnGetPaperList later fills and
        // passes back through setList.
        mAdapter = new PracticePersonRecordsAdapter(mPersonRecordsBeans);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        // Underlines the settings link text and turns on anti-aliasing for its paint.
        mTvOpenLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvOpenLocation.getPaint().setAntiAlias(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Stops the outstanding location request along with releasing the view bindings.
        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mAiApi = new AiApi(mActivity);

        // autoRefresh leads to onRefresh, which needs the mAiApi created on the line above.
        mRefreshLayout.autoRefresh();
    }

    @SuppressLint("NewApi")
    @Override
    public void onGetOnGetPaperList(List<PersonRecordsBean> data) {
        // Responses that arrive after the host activity is finishing or destroyed are dropped
        // without touching the list.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        if (mPageNum == 0) {
            mPersonRecordsBeans.clear();
        }
        // Any non-null page whose size is not exactly 20 ends paging. For example, page 0 with 20
        // items advances mPageNum to 1; page 1 with 7 items then marks no more data, leaving 27
        // items and mPageNum at 1.
        if (data != null && data.size() != 20) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPageNum++;
        }
        if (data != null) {
            mPersonRecordsBeans.addAll(data);
        }
        mAdapter.setList(mPersonRecordsBeans);

        // Both are finished on every response because the same callback serves refresh and
        // load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Requests page mPageNum, which the last full response has already advanced; mAiApi must
        // exist from onFragmentFirstVisible.
        mAiApi.getPaperList(1, mPageNum, mStudentId, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the shown rows, resets to page 0 and re-enables the adapter's load-more before
        // requesting, so a list that had reached its end can page again.
        mAdapter.setList(null);
        mPageNum = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAiApi.getPaperList(1, mPageNum, mStudentId, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the providers on every resume, so returning from the location settings screen
        // updates the panel and requests a location.
        doChickLocaltionService();
    }

    @OnClick({R.id.tv_open_location})
    public void onViewClick(View view) {
        // Clicks that ClickUtils.isFastClick flags for this view id are ignored.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_open_location) {
            getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
