/*
 * Shows a location-monitoring screen for a device whose IMEI is read from preferences under
 * "C50IMEI". It shows two status labels for safe and risk zones, the current address in a list
 * header, and a paged history of location records inside a sliding-up panel. Loading runs as a
 * chain: initData or onNewIntent asks PhoneApi for basic data with the refresh flag set,
 * getC50LocationBasicCallback then requests the record page held in mPageNum, and
 * getC50LocationRecordCallback appends that page, advances the counter and hides the loading view.
 * Later pages come from the load-more listener, and onResume re-fetches only the basic data once a
 * record page has arrived.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.LocationProtectionAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomEnterGuardingRangePopup;
import com.talralio.apartmentsabc.views.slidingUpPanel.SlidingUpPanelLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50LocationBasicEntity;
import com.talralio.common.bean.c50.C50LocationRecordEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

/**
 * Serves as both the load-more listener and the PhoneApi result listener, so every request below
 * passes this activity as its callback target.
 */
public class LocationProtectionActivity extends MyActivity implements OnLoadMoreListener, OnC50CommonListener {

    @BindView(R.id.root_view)
    HomeHeaderView mRootView;
    @BindView(R.id.tv_setting_safe_zone)
    TextView mTvSettingSafeZone;
    @BindView(R.id.tv_setting_risk_zone)
    TextView mTvSettingRiskZone;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout mSlidingUpPanel;
    @BindView(R.id.img_top_view)
    ImageView mImgTopView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds a mixed list: date header items with itemType 0 and record items with itemType 1, as
     * built in getC50LocationRecordCallback.
     */
    private LocationProtectionAdapter mAdapter;
    /**
     * Lives inside the inflated list header rather than the activity layout, so it is looked up by
     * hand in initView instead of bound by ButterKnife.
     */
    private TextView mTvCurrentAddress;

    /**
     * Index of the next record page to request, starting at 0. It is incremented only after a
     * callback appends a non-empty page.
     */
    private int mPageNum;
    /**
     * record_date of the last record appended, kept across pages. A day header is inserted
     * whenever the next record's date differs from it. It stays empty until the first dated record
     * arrives.
     */
    private String mDateTag = "";

    private Unbinder mUnbinder;
    private PhoneApi mC50Api;
    /**
     * Stays false until the first record callback runs. It keeps onResume from repeating the
     * basic-data request that initData has already started.
     */
    private boolean isGetC50LocationBasic;

    @Override
    public int setLayoutId() {
        return R.layout.activity_location_protection;
    }

    /**
     * Starts the screen with a plain intent carrying no extras; all inputs come from preferences.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LocationProtectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Binding must happen before any bound field is used below. The returned Unbinder is kept
        // so onDestroy can release the views.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data. Enabling the header and footer while empty keeps the
        // address header visible before any records arrive.
        mAdapter = new LocationProtectionAdapter(null);
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this).inflate(R.layout.item_location_protection_header, null);
        mTvCurrentAddress = headerView.findViewById(R.id.tv_current_address);
        mAdapter.setHeaderView(headerView);
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setFooterWithEmptyEnable(true);
        mRecyclerView.setAdapter(mAdapter);

        // Both zone labels start in the grey not-enabled style until getC50LocationBasicCallback
        // replaces them with the server counts.
        mTvSettingSafeZone.setText("未开启");
        mTvSettingSafeZone.setTextColor(getResources().getColor(R.color.gray_999999));
        mTvSettingSafeZone.setBackgroundResource(R.drawable.ic_un_open_safe_zone);
        ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_open, mTvSettingSafeZone);
        mTvSettingRiskZone.setText("未开启");
        mTvSettingRiskZone.setTextColor(getResources().getColor(R.color.gray_999999));
        mTvSettingRiskZone.setBackgroundResource(R.drawable.ic_un_open_safe_zone);
        ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_open, mTvSettingRiskZone);

        // Pull-to-refresh is turned off, so paging is driven only by load-more.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRootView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        mSlidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Logger2.info("onPanelSlide, offset：" + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Logger2.info("onPanelStateChanged：" + newState);
                // Flips the arrow image upside down while the list is expanded and back when it
                // collapses; other states leave it as it was.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    EventTracker.getInstance().trackEvent("手机_位置监护_查看数据列表");
                    mImgTopView.setRotation(180);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mImgTopView.setRotation(0);
                }
            }
        });
        // Tapping the faded area outside the panel collapses it.
        mSlidingUpPanel.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public void initData() {
        // Reuses one PhoneApi instance across initData, onNewIntent and later requests.
        if (mC50Api == null) {
            mC50Api = new PhoneApi(this);
        }
        showLoading(false);
        mPageNum = 0;
        String c50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
        // Passing true makes the basic-data callback chain straight into loading the record page
        // at mPageNum, which is 0 here.
        mC50Api.getLocationBasic(c50IMEI, true, this);
    }

    @OnClick({R.id.img_safe_zone
            , R.id.tv_setting_safe_zone
            , R.id.img_risk_zone
            , R.id.tv_setting_risk_zone})
    public void onViewClick(View view) {
        // Drops repeated taps on the same view, on top of the debouncing listener installed by the
        // view binding.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_risk_zone:
            case R.id.tv_setting_risk_zone: {
                EventTracker.getInstance().trackEvent("手机_位置监护_风险区");
                // GuardianAreaActivity receives 1 from the risk-zone controls and 0 from the
                // safe-zone controls.
                GuardianAreaActivity.launch(this, 1);
                break;
            }
            case R.id.img_safe_zone:
            case R.id.tv_setting_safe_zone: {
                EventTracker.getInstance().trackEvent("手机_位置监护_安全区");
                GuardianAreaActivity.launch(this, 0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String c50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
        // Requests the page at the current mPageNum. The list grows only if the callback reports a
        // non-empty result with its refresh flag set.
        mC50Api.getLocationRecords(c50IMEI, mPageNum, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGetC50LocationBasic) {
            String c50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
            // Passing false stops the callback from fetching records again. The list and page
            // counter stay as they are, and only the zone labels, address and zone alert are
            // refreshed.
            mC50Api.getLocationBasic(c50IMEI, false, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the initData steps for a new intent. mPageNum is reset to 0 before the chained
        // record request.
        if (intent != null) {
            if (mC50Api == null) {
                mC50Api = new PhoneApi(this);
            }
            showLoading(false);
            mPageNum = 0;
            String c50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
            mC50Api.getLocationBasic(c50IMEI, true, this);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel. Only a back press with the panel in
        // another state leaves the screen.
        if (mSlidingUpPanel != null) {
            if (mSlidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                    || mSlidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                mSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getC50LocationBasicCallback(C50LocationBasicEntity data, boolean isRefresh, String msg) {
        try {
            if (data != null) {
                int safeCount = data.getSafe_count();
                // A count of 0 shows the grey not-enabled style. Any other count fills the format
                // string, so 3 shows the label with "3" in green with the edit icon.
                if (safeCount == 0) {
                    mTvSettingSafeZone.setText("未开启");
                    mTvSettingSafeZone.setTextColor(getResources().getColor(R.color.gray_999999));
                    mTvSettingSafeZone.setBackgroundResource(R.drawable.ic_un_open_safe_zone);
                    ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_open, mTvSettingSafeZone);
                } else {
                    mTvSettingSafeZone.setText(String.format("已生效 %d 个区域", safeCount));
                    mTvSettingSafeZone.setTextColor(getResources().getColor(R.color.green_4ef5a7));
                    mTvSettingSafeZone.setBackgroundResource(R.drawable.ic_open_zone);
                    ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_edit, mTvSettingSafeZone);
                }
                int dangerCount = data.getDanger_count();
                if (dangerCount == 0) {
                    mTvSettingRiskZone.setText("未开启");
                    mTvSettingRiskZone.setTextColor(getResources().getColor(R.color.gray_999999));
                    mTvSettingRiskZone.setBackgroundResource(R.drawable.ic_un_open_safe_zone);
                    ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_open, mTvSettingRiskZone);
                } else {
                    mTvSettingRiskZone.setText(String.format("已生效 %d 个区域", dangerCount));
                    mTvSettingRiskZone.setTextColor(getResources().getColor(R.color.green_4ef5a7));
                    mTvSettingRiskZone.setBackgroundResource(R.drawable.ic_open_zone);
                    ViewUtils.setTextViewDrawable(this, 0, R.mipmap.ic_un_edit, mTvSettingRiskZone);
                }

                // The current address from the phone location goes into the header text view
                // created in initView.
                C50LocationBasicEntity.Phone_location phoneLocation = data.getPhone_location();

                mTvCurrentAddress.setText(phoneLocation.getAddress());

                final C50LocationBasicEntity.Zone zone = data.getZone();
                // Without a zone object no alert is shown and nothing is marked read.
                if (zone != null) {
                    int zoneType = zone.getType();
                    int zoneTip = zone.getTip();
                    final String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    final int read = zone.getRead();

                    boolean isShowAddressDialog = false;
                    // The popup appears only when type is 2, tip is 1 or 3, read is 0 and risk is
                    // 1. For example, type 2, tip 3, read 0, risk 1 shows it. Type 2 with tip 2
                    // skips it and marks the zone read at once.
                    if (zoneType == 2 && (zoneTip == 1 || zoneTip == 3)) {
                        int risk = zone.getRisk();
                        if (read == 0 && risk == 1 ) {
                            CustomEnterGuardingRangePopup customEnterGuardingRangePopup = new CustomEnterGuardingRangePopup(this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mC50Api.markLocationRead(imei, zone.getId(), LocationProtectionActivity.this);
                                }
                            });
                            // The popup cannot be closed by back or by an outside tap. The zone is
                            // marked read only when the user makes a selection in it.
                            new PopupBuilder.Builder(this)
                                    .setAutoDismiss(false)
                                    .setCancelable(false)
                                    .asCustom(customEnterGuardingRangePopup)
                                    .show();
                            isShowAddressDialog = true;
                        }
                    }
                    // In every other case with a zone present, the zone is marked read
                    // immediately.
                    if (!isShowAddressDialog) {
                        mC50Api.markLocationRead(imei, zone.getId(), this);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Because this is in finally, the record page is still requested on the refresh path
            // even if the body above threw or data was null. Calls from onResume pass false and
            // skip it.
            if (isRefresh) {
                try {
                    String c50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    mC50Api.getLocationRecords(c50IMEI, mPageNum, this);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getC50LocationRecordCallback(List<C50LocationRecordEntity> data, boolean isRefresh, String msg) {
        try {
            // Set before any checks, so even an empty or failed result enables the onResume
            // reload.
            isGetC50LocationBasic = true;
            if (isRefresh && data != null && data.size() > 0) {
                List<C50LocationRecordEntity> dataList = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);// 获取年份
                // Calendar months start at 0, so 1 is added to get the calendar month number for
                // the date string.
                int month = cal.get(Calendar.MONTH) + 1;// 获取月份
                int day = cal.get(Calendar.DATE);// 获取日

                // Builds today's date as year-month-day with the month and day zero-padded to two
                // digits. It must match the form of record_date for the comparison below to work.
                String currentDate = String.format("%d-%02d-%02d", year, month, day);
                Logger2.debug("currentDate = " + currentDate);
                for (C50LocationRecordEntity recordEntity : data) {
                    String recordDate = recordEntity.getRecord_date();
                    // Before any tag exists, a header is added only if the first record is not
                    // from today, so today's records on the first page appear without a header.
                    // After that, a header is added each time a record's date differs from the
                    // previous record's date. A record with an empty date never gets a header.
                    if (((TextUtils.isEmpty(mDateTag) && !TextUtils.isEmpty(recordDate) && !recordDate.equals(currentDate)))
                            || (!TextUtils.isEmpty(mDateTag) && !TextUtils.isEmpty(recordDate) && !recordDate.equals(mDateTag))) {
                        C50LocationRecordEntity learnHeaderBean = new C50LocationRecordEntity();
                        learnHeaderBean.setRecord_date(Utils.getInstance().formatWeekdayDate(recordDate));
                        learnHeaderBean.setItemType(0);
                        dataList.add(learnHeaderBean);
                    }
                    // Empty dates leave the tag unchanged, so the next dated record is compared
                    // with the last known day.
                    if (!TextUtils.isEmpty(recordDate)) {
                        mDateTag = recordDate;
                    }
                    recordEntity.setItemType(1);
                    dataList.add(recordEntity);
                }
                // Items are appended rather than replacing the list. The page counter moves only
                // after this succeeds.
                mAdapter.addData(dataList);
                mPageNum++;
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                // Load-more is always ended here. A null result or fewer than 20 records is
                // treated as the last page; for example, 12 records add the no-more-data footer
                // and turn load-more off.
                mRefreshLayout.finishLoadMore();
                if (data == null || data.size() < 20) {
                    @SuppressLint("InflateParams") View footerView = LayoutInflater.from(this).inflate(R.layout.item_no_more_data_view, null);
                    mAdapter.setFooterView(footerView);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Hides the loading view opened by initData or onNewIntent. Placing it in finally
                // ensures the view is hidden whether the page was appended or failed.
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void setC50LocationReadCallback(boolean isSuccess) {
        // A successful mark-as-read posts "EVENT_C50_READ_RECORD" on the event bus. Either way the
        // loading view is hidden, each step in its own try so one failure does not skip the next.
        if (isSuccess) {
            try {
                IEventBus.post(new EventBusEntity("EVENT_C50_READ_RECORD"));
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                try {
                    disLoading();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            try {
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
