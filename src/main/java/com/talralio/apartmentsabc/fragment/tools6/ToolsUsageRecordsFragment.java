/*
 * Shows a phone's app usage as a flat list of hour headers, each followed by the apps used in that
 * hour, or a fixed sample list with a notice when getUsrId() is empty or no device list is stored.
 * Both the first visible moment and a set of EventBus events run onLoginCallback. That method
 * either asks PhoneApi for records, which come back through onGetC50AppUserRecords, or fills the
 * sample list directly. The event handler drops reloads that come less than 1500 ms after the last
 * one, and it shares mLastRefreshTime and mC50DateFilter with the loader. An adapter change
 * observer marks the end of each load by posting EVENT_REFRESH_FINISH_7 and hiding the loading
 * state.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.c50.ToolsPhoneRecordsAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50AppUseRecordsBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.c50.PhoneRecordsEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.baidu.ocr.ui.R;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PreferenceStore;

public class ToolsUsageRecordsFragment extends LazyLoadFragment implements OnC50CommonListener {
    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;
    @BindView(R.id.rv_records)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    private Main6Activity mActivity;
    private ToolsPhoneRecordsAdapter mAdapter;
    private PhoneApi mC50Api;//C50相关接口
    /**
     * Date filter passed to getAppUseRecords; starts at 0 and is replaced only by an Integer
     * carried on EVENT_C50_REFRESH_DATE_FILTER.
     */
    private int mC50DateFilter;

    /**
     * Time in ms of the last reload that passed the throttle in onEvent; setting it back to 0 lets
     * the next reload through at once.
     */
    private long mLastRefreshTime = 0;
    private static final long MIN_REFRESH_INTERVAL = 1500; // 最小刷新间隔[刷新时间小于此则取消加载]

    /**
     * Simple class name of the host screen, read from the "class_name" argument; matching
     * ToolsFragment7's simple name switches the card and header styling.
     */
    private String mSimpleName = "";

    @Override
    public int setLayoutId() {
        return 2131559447;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        IEventBus.register(this);
        // The argument written by newInstance; a fragment created without it keeps the empty name
        // and gets the non-ToolsFragment7 styling.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mSimpleName = mBundle.getString("class_name");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; entries come later from onLoginCallback or
        // onGetC50AppUserRecords through setList.
        mAdapter = new ToolsPhoneRecordsAdapter(null, mSimpleName);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent; the adapter shows this view whenever its list is empty, for
        // example when building the sample header fails.
        View emptyView = LayoutInflater.from(mActivity).inflate(2131559225, null);
        mAdapter.setEmptyView(emptyView);

        // The cast requires the card's parent to be a LinearLayout, otherwise it throws
        // ClassCastException; the margins are changed on this same params object.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        float mEdge16Size = getResources().getDimension(R.dimen._16dp);
        float mEdge14Size = getResources().getDimension(R.dimen._14dp);
        float mEdge12Size = getResources().getDimension(R.dimen._12dp);
        float mEdge2Size = getResources().getDimension(R.dimen._2dp);
        // Under ToolsFragment7 the card is inset by 14dp on both sides, has 12dp corners and a 2dp
        // shadow, and shows the edge line; elsewhere it spans the full width with 16dp corners and
        // no shadow.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mLayoutParams.leftMargin = mLayoutParams.rightMargin = (int) mEdge14Size;
            mYcCardView.setRadius(mEdge12Size);
            mYcCardView.setCardElevation(mEdge2Size);
            mYcCardView.setMaxCardElevation(mEdge2Size);
        } else {
            mImgEdgeLine.setVisibility(View.GONE);
            mLayoutParams.leftMargin = mLayoutParams.rightMargin = 0;
            mYcCardView.setRadius(mEdge16Size);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    @Override
    public void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.debug("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                // Posted on every onScrolled callback, so one fling can send many events.
                EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
            }
        });
        // Each whole-list change, such as the one made by setList, ends the current load: the
        // finish event is posted and the loading state is hidden.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    if (getView() != null) {
                        // Posting to the view runs the finish step after the current change
                        // notification has returned; when the fragment has no view, nothing is
                        // posted.
                        getView().post(() -> {
                            try {
                                IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If posting throws, the finish event and disLoading run directly so the
                    // loading state is still cleared.
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // initView uses this activity as the Context for the layout manager, inflater and header
        // views; a host that is not Main6Activity throws ClassCastException here.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onLoginCallback runs, since a non-empty user id leads straight to a
        // request on it.
        mC50Api = new PhoneApi(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; after this no more events reach onEvent.
        IEventBus.unRegister(this);
    }

    /**
     * Stores the host's simple name under "class_name", the key initView reads to choose the
     * styling.
     */
    public static ToolsUsageRecordsFragment newInstance(String simpleName) {
        ToolsUsageRecordsFragment fragment = new ToolsUsageRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens only when the fragment first becomes visible, not when its view
        // is created.
        onLoginCallback();
    }

    private synchronized void onLoginCallback() {
        // With a user id, real records are requested and this method returns; the list is filled
        // later in onGetC50AppUserRecords. With no user id, a sample list with a notice header is
        // set at once.
        if (!TextUtils.isEmpty(getUsrId())) {
            // An IMEI that was never stored is read as "" and passed on as it is.
            String mImeiRead = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
            mC50Api.getAppUseRecords(mImeiRead, mC50DateFilter, ToolsUsageRecordsFragment.this);
            return;
        }
        List<PhoneRecordsEntity> list = new ArrayList<>();
        try {
            // A header left over from an earlier load is removed first, so the list carries only
            // one notice.
            if (mAdapter.getHeaderLayoutCount() != 0) {
                mAdapter.removeAllHeaderView();
            }
            int _12dp = (int) getResources().getDimension(R.dimen._12dp);
            int _6dp = (int) getResources().getDimension(R.dimen._6dp);
            TextView mTextView = new TextView(mActivity);
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.topMargin = _6dp;
            mLayoutParams.bottomMargin = _6dp;
            mTextView.setLayoutParams(mLayoutParams);
            // Top padding is 6dp only under ToolsFragment7 and 0 otherwise; the left and bottom
            // padding are always 12dp and 6dp.
            mTextView.setPadding(_12dp, ToolsFragment7.class.getSimpleName().equals(mSimpleName) ? _6dp : 0, 0, _6dp);
            mTextView.setText("以下内容为示例，绑定手机后显示实际信息");
            mTextView.setTextSize(12);
            mTextView.setTextColor(getResources().getColor(2131099871));
            mTextView.setGravity(Gravity.CENTER_VERTICAL);
            ViewUtils.applyLayout(mActivity, _12dp, 2131691451, mTextView);
            mAdapter.setHeaderView(mTextView);
            // Sample entries are added only after the header has been built; if any step above
            // throws, list stays empty and the adapter shows its empty view.
            getEmptyData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception, so the adapter observer still fires and ends the loading
        // state.
        mAdapter.setList(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // There is no break here: after the new filter is stored, this case falls through into
            // the throttled reload below, which a newly stored filter always passes.
            case "EVENT_C50_REFRESH_DATE_FILTER":
                Object data = event.getData();
                if (data instanceof Integer) {
                    this.mC50DateFilter = (int) data;
                    mLastRefreshTime = 0;
                    showLoading(false);
                }
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOOLS_REFRESH_LEARNPHONE":
            case "EVENT_C50_DEVICE_SHOW":
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD":
                // Throttle example: a reload passes at t=10000 ms; an event at 11000 ms is 1000 ms
                // later, below 1500, so loading is hidden and nothing reloads; an event at 11600
                // ms is 1600 ms later and reloads.
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastRefreshTime < MIN_REFRESH_INTERVAL) {
                    disLoading();
                    return;
                } else {
                    mLastRefreshTime = currentTime;
                    try {
                        onLoginCallback();
                        // Hides loading after a fixed delay whether or not data has arrived: 1000
                        // ms when the user id is empty (sample path), otherwise 3000 ms.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                            }
                        }, TextUtils.isEmpty(getUsrId()) ? 1000 : 3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This break sits inside the else branch and the throttled branch returns, so
                    // no reload path runs the scroll-to-top case below.
                    break;
                }
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    // Jumps to the first entry without animation.
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Turns the server records into header (type 0) and app item (type 1) entries, grouping
     * consecutive records that have the same hour. Example with an empty hours list and records
     * (20, 300), (20, 120), (19, 60): header 20 gets 420000, then items 300 and 120, then header
     * 19 gets 60000 and item 60. The items 120 and 60 get bottom spacing.
     */
    @Override
    public void onGetC50AppUserRecords(C50AppUseRecordsBean appUseRecordsBean) {
        try {
            List<C50AppUseRecordsBean.Record> recordList = appUseRecordsBean.getRecord();
            List<Integer> recordsHoursList = appUseRecordsBean.getHours();
            List<PhoneRecordsEntity> list = new ArrayList<>();
            // With no records the list stays empty; only the device check below can add sample
            // entries to it.
            if (recordList.size() > 0) {
                // A start value of -1 matches no hour, so the first counted record always opens a
                // group; time adds up the use times of the current group.
                int cHour = -1;
                int time = 0;
                PhoneRecordsEntity mRecordsHeader = null;
                PhoneRecordsEntity mRecordsAppItem = null;
                for (int m = 0; m < recordList.size(); m++) {
                    C50AppUseRecordsBean.Record mRecord = recordList.get(m);
                    int nTime = mRecord.getUse_time();
                    Logger2.info("useTime = " + nTime);
                    int nHour = mRecord.getHour();
                    String nTimeFrame;
                    // Any hour outside 1..23, including negative values or values above 23, gets
                    // the "00:00-01:00" label; for example, 9 gives "09:00-10:00".
                    if (nHour == 23) {
                        nTimeFrame = "23:00-00:00";
                    } else if (nHour == 22) {
                        nTimeFrame = "22:00-23:00";
                    } else if (nHour == 21) {
                        nTimeFrame = "21:00-22:00";
                    } else if (nHour == 20) {
                        nTimeFrame = "20:00-21:00";
                    } else if (nHour == 19) {
                        nTimeFrame = "19:00-20:00";
                    } else if (nHour == 18) {
                        nTimeFrame = "18:00-19:00";
                    } else if (nHour == 17) {
                        nTimeFrame = "17:00-18:00";
                    } else if (nHour == 16) {
                        nTimeFrame = "16:00-17:00";
                    } else if (nHour == 15) {
                        nTimeFrame = "15:00-16:00";
                    } else if (nHour == 14) {
                        nTimeFrame = "14:00-15:00";
                    } else if (nHour == 13) {
                        nTimeFrame = "13:00-14:00";
                    } else if (nHour == 12) {
                        nTimeFrame = "12:00-13:00";
                    } else if (nHour == 11) {
                        nTimeFrame = "11:00-12:00";
                    } else if (nHour == 10) {
                        nTimeFrame = "10:00-11:00";
                    } else if (nHour == 9) {
                        nTimeFrame = "09:00-10:00";
                    } else if (nHour == 8) {
                        nTimeFrame = "08:00-09:00";
                    } else if (nHour == 7) {
                        nTimeFrame = "07:00-08:00";
                    } else if (nHour == 6) {
                        nTimeFrame = "06:00-07:00";
                    } else if (nHour == 5) {
                        nTimeFrame = "05:00-06:00";
                    } else if (nHour == 4) {
                        nTimeFrame = "04:00-05:00";
                    } else if (nHour == 3) {
                        nTimeFrame = "03:00-04:00";
                    } else if (nHour == 2) {
                        nTimeFrame = "02:00-03:00";
                    } else if (nHour == 1) {
                        nTimeFrame = "01:00-02:00";
                    } else {
                        nTimeFrame = "00:00-01:00";
                    }
                    // Records with a use time of 0 or less add no entry and leave cHour unchanged,
                    // so they neither open nor close a group.
                    if (nTime > 0) {
                        // Only a change from the previous counted hour opens a header, so an hour
                        // that comes back after another hour gets a second header of its own.
                        if (cHour != nHour) {
                            //hour分类
                            if (mRecordsAppItem != null) {
                                // The last item of the group being closed gets bottom spacing. The
                                // add/remove pair puts the same object back at its own index, so
                                // the list length and order do not change.
                                mRecordsAppItem.setShowBottomSpace(true);
                                int index = list.indexOf(mRecordsAppItem);
                                //替换
                                list.add(index, mRecordsAppItem);
                                list.remove(index + 1);
                            }
                            if (mRecordsHeader != null) {
                                // With a non-empty hours list, the header time is read from it
                                // using the hour as the index; an hour past its end throws and
                                // lands in the outer catch. Otherwise the summed use time is
                                // multiplied by 1000.
                                mRecordsHeader.setTime(recordsHoursList.size() > 0 ? recordsHoursList.get(cHour) : time * 1000L);//化成 ms 使用的时间长度为：时分秒
                                int index = list.indexOf(mRecordsHeader);
                                //替换
                                list.add(index, mRecordsHeader);
                                list.remove(index + 1);
                            }
                            time = 0;
                            mRecordsHeader = new PhoneRecordsEntity();
                            mRecordsHeader.setType(0);
                            mRecordsHeader.setHour(nHour);
                            mRecordsHeader.setTime_frame(nTimeFrame);
                            list.add(mRecordsHeader);
                            cHour = nHour;
                        }
                        time += nTime;
                        mRecordsAppItem = new PhoneRecordsEntity();
                        mRecordsAppItem.setType(1);
                        mRecordsAppItem.setHour(nHour);
                        mRecordsAppItem.setTime_frame(nTimeFrame);
                        mRecordsAppItem.setIcon(mRecord.getIcon_uri());
                        mRecordsAppItem.setAppName(mRecord.getApp_name());
                        mRecordsAppItem.setUsageTime(nTime);
                        // Only the item of the final record gets spacing here; the items that
                        // close earlier groups get it at the next hour change.
                        mRecordsAppItem.setShowBottomSpace(m == recordList.size() - 1);
                        list.add(mRecordsAppItem);
                    }
                    // The last group is finished after the final record, counted or not
                    // (使用时间小于等于0), since no later hour change will close it.
                    if (m == recordList.size() - 1) {
                        // Null when no record had a positive use time, so no header needs its
                        // total set.
                        if (mRecordsHeader != null) {
                            // The hours-list lookup uses the last counted group's hour.
                            mRecordsHeader.setTime(recordsHoursList.size() > 0 ? recordsHoursList.get(cHour) : time * 1000L);//化成 ms 使用的时间长度为：时分秒
                            int index = list.indexOf(mRecordsHeader);
                            //替换
                            list.add(index, mRecordsHeader);
                            list.remove(index + 1);
                        }
                    }
                }
            }
            // Keeps every entry whose getItemType() is 0 and, of the others, only those with a
            // positive usage time.
            List<PhoneRecordsEntity> mList1 = new ArrayList<>();
            if (list.size() > 0) {
                for (PhoneRecordsEntity entity : list) {
                    if (entity.getItemType() == 0) {
                        mList1.add(entity);
                    } else {
                        if (entity.getUsageTime() > 0) {
                            //剔除使用时长为0的 item
                            mList1.add(entity);
                        }
                    }
                }
            }
            try {
                // The stored device list decides whether real data is shown on its own or followed
                // by the sample entries and the sample notice.
                String c50DevicesListStr = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
                List<C50UserDevicesBean> mList = JsonUtils.parseList(c50DevicesListStr, C50UserDevicesBean.class);
                // The header from an earlier load is removed so that setHeaderView adds exactly
                // one notice.
                if (mAdapter.getHeaderLayoutCount() != 0) {
                    mAdapter.removeAllHeaderView();
                }
                TextView mTextView = new TextView(mActivity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTextView.setLayoutParams(layoutParams);
                int _12dp = (int) getResources().getDimension(R.dimen._12dp);
                int _6dp = (int) getResources().getDimension(R.dimen._6dp);
                mTextView.setTextSize(12);
                mTextView.setTextColor(getResources().getColor(2131099871));
                mTextView.setGravity(Gravity.CENTER_VERTICAL);
                int _4dp = (int) getResources().getDimension(R.dimen._4dp);
                ViewUtils.applyLayout(mActivity, _4dp, 2131691451, mTextView);
                // Under ToolsFragment7 the notice gets 12dp top and 6dp bottom padding; elsewhere
                // it gets no top padding and 12dp at the bottom.
                if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                    mTextView.setPadding(_12dp, _12dp, 0, _6dp);
                } else {
                    mTextView.setPadding(_12dp, 0, 0, _12dp);
                }
                // A missing, unparsable or empty device list adds the notice and appends the
                // sample entries after any real entries already in mList1.
                if (mList == null || mList.size() == 0) {
                    mTextView.setText("以下内容为示例，绑定手机后显示实际信息");
                    getEmptyData(mList1);
                } else {
                    // With devices present the header is still added, with empty text, so the list
                    // keeps the same header layout.
                    mTextView.setText("");
                }
                mAdapter.setHeaderView(mTextView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if the header block threw, so the real entries are still shown and the
            // adapter observer ends the loading state.
            mAdapter.setList(mList1);
        } catch (Exception e) {
            // When this catch runs, setList is skipped and the adapter-change path does not run,
            // so the finish event and disLoading are called here instead.
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Appends 20 fixed sample entries to the given list without clearing it. They form five hour
     * groups, from 20:00 down to 16:00, each with a header whose time is 1562 and three app items.
     * The third item of each group has bottom spacing, matching the layout of real groups.
     */
    private void getEmptyData(List<PhoneRecordsEntity> mList) {
        PhoneRecordsEntity items = new PhoneRecordsEntity();
        items.setType(0);
        items.setTime_frame("20:00-21:00");
        items.setHour(20);
        items.setTime(1562L);
        mList.add(items);
        PhoneRecordsEntity mItems1 = new PhoneRecordsEntity();
        mItems1.setType(1);
        mItems1.setEmptyIcon(2131690677);
        mItems1.setAppName("百度网盘");
        mItems1.setUsageTime(673);
        mList.add(mItems1);
        PhoneRecordsEntity mItems2 = new PhoneRecordsEntity();
        mItems2.setType(1);
        mItems2.setEmptyIcon(2131690682);
        mItems2.setAppName("爱立熊");
        mItems2.setUsageTime(873);
        mList.add(mItems2);
        PhoneRecordsEntity mItems3 = new PhoneRecordsEntity();
        mItems3.setType(1);
        mItems3.setEmptyIcon(2131690679);
        mItems3.setAppName("钉钉");
        mItems3.setUsageTime(16);
        mItems3.setShowBottomSpace(true);
        mList.add(mItems3);

        PhoneRecordsEntity items2 = new PhoneRecordsEntity();
        items2.setType(0);
        items2.setTime_frame("19:00-20:00");
        items2.setHour(19);
        items2.setTime(1562L);
        mList.add(items2);
        PhoneRecordsEntity mItems4 = new PhoneRecordsEntity();
        mItems4.setType(1);
        mItems4.setEmptyIcon(2131690677);
        mItems4.setAppName("百度网盘");
        mItems4.setUsageTime(673);
        mList.add(mItems4);
        PhoneRecordsEntity mItems5 = new PhoneRecordsEntity();
        mItems5.setType(1);
        mItems5.setEmptyIcon(2131690682);
        mItems5.setAppName("爱立熊");
        mItems5.setUsageTime(873);
        mList.add(mItems5);
        PhoneRecordsEntity mItems6 = new PhoneRecordsEntity();
        mItems6.setType(1);
        mItems6.setEmptyIcon(2131690679);
        mItems6.setAppName("钉钉");
        mItems6.setUsageTime(16);
        mItems6.setShowBottomSpace(true);
        mList.add(mItems6);

        PhoneRecordsEntity items3 = new PhoneRecordsEntity();
        items3.setType(0);
        items3.setTime_frame("18:00-19:00");
        items3.setHour(18);
        items3.setTime(1562L);
        mList.add(items3);
        PhoneRecordsEntity mItems7 = new PhoneRecordsEntity();
        mItems7.setType(1);
        mItems7.setEmptyIcon(2131690677);
        mItems7.setAppName("百度网盘");
        mItems7.setUsageTime(673);
        mList.add(mItems7);
        PhoneRecordsEntity mItems8 = new PhoneRecordsEntity();
        mItems8.setType(1);
        mItems8.setEmptyIcon(2131690682);
        mItems8.setAppName("爱立熊");
        mItems8.setUsageTime(873);
        mList.add(mItems8);
        PhoneRecordsEntity mItems9 = new PhoneRecordsEntity();
        mItems9.setType(1);
        mItems9.setEmptyIcon(2131690679);
        mItems9.setAppName("钉钉");
        mItems9.setUsageTime(16);
        mItems9.setShowBottomSpace(true);
        mList.add(mItems9);

        PhoneRecordsEntity items4 = new PhoneRecordsEntity();
        items4.setType(0);
        items4.setTime_frame("17:00-18:00");
        items4.setHour(17);
        items4.setTime(1562L);
        mList.add(items4);
        PhoneRecordsEntity mItems10 = new PhoneRecordsEntity();
        mItems10.setType(1);
        mItems10.setEmptyIcon(2131690680);
        mItems10.setAppName("腾讯视频");
        mItems10.setUsageTime(673);
        mList.add(mItems10);
        PhoneRecordsEntity mItems11 = new PhoneRecordsEntity();
        mItems11.setType(1);
        mItems11.setEmptyIcon(2131690681);
        mItems11.setAppName("QQ音乐");
        mItems11.setUsageTime(873);
        mList.add(mItems11);
        PhoneRecordsEntity mItems12 = new PhoneRecordsEntity();
        mItems12.setType(1);
        mItems12.setEmptyIcon(2131690677);
        mItems12.setAppName("百度网盘");
        mItems12.setUsageTime(16);
        mItems12.setShowBottomSpace(true);
        mList.add(mItems12);

        PhoneRecordsEntity items5 = new PhoneRecordsEntity();
        items5.setType(0);
        items5.setTime_frame("16:00-17:00");
        items5.setHour(16);
        items5.setTime(1562L);
        mList.add(items5);
        PhoneRecordsEntity mItems13 = new PhoneRecordsEntity();
        mItems13.setType(1);
        mItems13.setEmptyIcon(2131690678);
        mItems13.setAppName("爱奇艺");
        mItems13.setUsageTime(673);
        mList.add(mItems13);
        PhoneRecordsEntity mItems14 = new PhoneRecordsEntity();
        mItems14.setType(1);
        mItems14.setEmptyIcon(2131690679);
        mItems14.setAppName("钉钉");
        mItems14.setUsageTime(873);
        mList.add(mItems14);
        PhoneRecordsEntity mItems15 = new PhoneRecordsEntity();
        mItems15.setType(1);
        mItems15.setEmptyIcon(2131690680);
        mItems15.setAppName("腾讯视频");
        mItems15.setUsageTime(16);
        mItems15.setShowBottomSpace(true);
        mList.add(mItems15);
    }
}
