/*
 * Shows one device's recorded location track on an AMap map for a chosen day of the last seven and
 * a chosen hour range, with a seek bar that moves an avatar marker minute by minute. initView and
 * initData set up the map and a seven-column date grid, and getWeeksData selects today and
 * registers the map-loaded listener. onMapLoaded is the single request path: the map load, a date
 * tap and a time-popup choice all end there and call PhoneApi.getLocationTrack with this activity
 * as the callback. getC50LocationTrackCallback fills the point list and the minute-of-day maps,
 * sets up the seek bar ticks and calls drawPath. The seek bar then reads those shared maps.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.c50.ActionTrajectoryAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomActionTrajectoryEndTimePopup;
import com.talralio.apartmentsabc.views.dialog.CustomActionTrajectoryStartTimePopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50LocationTrackEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.Logger2;
import com.warkiz.widget.SeekParams;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.DateTimeUtil;

/**
 * 行动轨迹
 */
public class ActionTrajectoryActivity extends MyActivity implements OnCustomItemClickListener<String>,
        AMap.OnMapLoadedListener, OnC50CommonListener, AMap.InfoWindowAdapter {

    @BindView(R.id.rootView)
    HomeHeaderView mRootView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCurrentAddress)
    TextView mTvCurrentAddress;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.llCurrentAddress)
    LinearLayout mLlCurrentAddress;
    @BindView(R.id.imgHeadPortrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tvStartingPoint)
    TextView mTvStartingPoint;
    @BindView(R.id.tvEndingPoint)
    TextView mTvEndingPoint;
    @BindView(R.id.tvNoActionTrajectory)
    TextView mTvNoActionTrajectory;
    @BindView(R.id.tvTimeNoActionTrajectory)
    TextView mTvTimeNoActionTrajectory;
    @BindView(R.id.seekBar)
    IndicatorSeekBar mTimeSeekBar;

    private Unbinder mUnbinder;
    private ActionTrajectoryAdapter mAdapter;
    private CustomActionTrajectoryStartTimePopup mStartTimePopup;
    private CustomActionTrajectoryEndTimePopup mEndTimePopup;

    /**
     * Avatar marker created in drawPath's bitmap callback and moved by the seek bar; it stays null
     * until that callback runs.
     */
    private Marker mMarker;
    private AMap aMap;
    /**
     * Avatar location taken from the "img_path" extra; initData turns a missing value into an
     * empty string before it goes to ImageUtil.fetchUrlBitmapSized.
     */
    private String mUserAvater;
    private Polyline mPolyline;
    private Marker mStartMarker, mEndMarker;
    private PhoneApi mC50Api;
    /**
     * Holds the same list object the callback receives, so the in-place reverse done there is also
     * the order drawPath reads.
     */
    private List<C50LocationTrackEntity> mActionTrajectoryList = new ArrayList<>();
    private List<LatLng> mActionLatLngList = new ArrayList<>();
    /**
     * Minute of day (hour * 60 + minute) mapped to the first point recorded in that minute, in the
     * reversed list order; the seek bar progress is looked up here.
     */
    private Map<Long, LatLng> mActionLatLngMap = new HashMap<>();
    /**
     * Same minute keys as mActionLatLngMap, mapped to the address of that first point, shown in
     * mTvCurrentAddress.
     */
    private Map<Long, String> mActionAddressMap = new HashMap<>();
    /**
     * Info window view, inflated once in getInfoWindow and reused; render writes the marker title
     * into it.
     */
    private View mInfoWindow;
    /**
     * True only while a request started from a time popup is pending, so an empty or failed answer
     * shows the time-range message instead of the date message; reset in the callback's finally.
     */
    private boolean isTimeChg4GetData;
    /**
     * create_time of the first record after the callback reverses the list.
     */
    private long mFirstCreateTime;
    /**
     * Index into the adapter's seven dates, oldest first, so 6 is today; several checks treat 6 as
     * "today" and block times later than now.
     */
    private int mSearchDateIndex;

    @Override
    public int setLayoutId() {
        return 2131558472;
    }

    /**
     * Opens this screen; the image path travels as the "img_path" extra that initData reads.
     */
    public static void launch(Context context, String imgPath) {
        Intent intent = new Intent(context, ActionTrajectoryActivity.class);
        intent.putExtra("img_path", imgPath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Binds all the @BindView fields; mMapView and every view used below are null until this
        // runs.
        mUnbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Seven columns so the seven dates from getWeeksData sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; getWeeksData fills it with the date strings.
        mAdapter = new ActionTrajectoryAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // initData reads aMap, so initView must have run first to fetch it from mMapView.
        mUserAvater = getIntent().getStringExtra("img_path");

        if (TextUtils.isEmpty(mUserAvater)) {
            mUserAvater = "";
        }

        // Turns off the built-in map controls; the track is navigated only through the seek bar
        // and the date and time controls.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // Last step, since it selects today and registers the listener that issues the first
        // request.
        getWeeksData();
    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
        aMap.setInfoWindowAdapter(this);

        // The two handlers below run the same lookup: one for each move while dragging, one on
        // release. Progress is a minute of the day between the min and max set in the callback.
        mTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                boolean fromUser = seekParams.fromUser;
                int minutes = seekParams.progress;

                // Progress to clock time, e.g. 545 gives hour 9, minute 5 and "09:05".
                int hour = minutes / 60;
                int minute = minutes % 60;
                String formatTime = String.format("%02d:%02d", hour, minute);

                Logger2.d("onSeeking：当前进度条时间是：" + formatTime + "，minutes = " + minutes);

                // For today, a position after the current clock time is ignored, so the marker
                // keeps its last place; e.g. at 14:20, "14:21" returns here.
                if (mSearchDateIndex == 6) {
                    Calendar calendar = Calendar.getInstance();
                    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = calendar.get(Calendar.MINUTE);

                    if (hour > currentHour || (hour == currentHour && minute > currentMinute)) {
                        return;
                    }
                }

                try {
                    // Only minutes that had a recorded point are keys, so most positions miss and
                    // take the else branch.
                    LatLng latLng = mActionLatLngMap.get((long) minutes);
                    Logger2.d("onSeeking：当前经纬度是：" + latLng);

                    String noDataString = "暂无数据(当时可能存在网络信号差,设备关机等情况)";

                    mLlCurrentAddress.setVisibility(View.VISIBLE);

                    // On a hit the address falls back to the no-data text when empty, the info
                    // window shows the minute, and the marker glides to the point over 50 ms.
                    if (latLng != null) {
                        String action = mActionAddressMap.get((long) minutes);
                        mTvCurrentAddress.setText(TextUtils.isEmpty(action) ? noDataString : action);

                        // render is needed because the info window view is built once; changing
                        // the title alone does not update the text already on screen.
                        mMarker.setTitle(formatTime);
                        render(mMarker, mInfoWindow);

                        TranslateAnimation animation = new TranslateAnimation(latLng);
                        animation.setDuration(50);
                        mMarker.setAnimation(animation);
                        mMarker.startAnimation();
                    } else {
                        // On a miss for a past day the window shows "暂无数据" and the marker stays
                        // put; for today a miss changes nothing.
                        if (mSearchDateIndex != 6) {
                            mMarker.setTitle("暂无数据");
                            mTvCurrentAddress.setText("暂无数据(当时可能存在网络信号差,设备关机等情况)");

                            render(mMarker, mInfoWindow);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in this block, including calls on a marker not yet created, is
                    // only printed, so dragging keeps working.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Same steps as onSeeking, run once on release with the final progress.
                int minutes = seekBar.getProgress();
                int hour = minutes / 60;
                int minute = minutes % 60;
                String formatTime = String.format("%02d:%02d", hour, minute);

                Logger2.d("onSeeking：当前进度条时间是：" + formatTime + "，minutes = " + minutes);

                if (mSearchDateIndex == 6) {
                    Calendar calendar = Calendar.getInstance();
                    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = calendar.get(Calendar.MINUTE);

                    if (hour > currentHour || (hour == currentHour && minute > currentMinute)) {
                        return;
                    }
                }

                try {
                    LatLng latLng = mActionLatLngMap.get((long) minutes);
                    Logger2.d("onSeeking：当前经纬度是：" + latLng);

                    String noDataString = "暂无数据(当时可能存在网络信号差,设备关机等情况)";

                    mLlCurrentAddress.setVisibility(View.VISIBLE);

                    if (latLng != null) {
                        String action = mActionAddressMap.get((long) minutes);
                        mTvCurrentAddress.setText(TextUtils.isEmpty(action) ? noDataString : action);

                        mMarker.setTitle(formatTime);
                        render(mMarker, mInfoWindow);

                        TranslateAnimation animation = new TranslateAnimation(latLng);
                        animation.setDuration(50);
                        mMarker.setAnimation(animation);
                        mMarker.startAnimation();
                    } else {
                        if (mSearchDateIndex != 6) {
                            mMarker.setTitle("暂无数据");
                            mTvCurrentAddress.setText("暂无数据(当时可能存在网络信号差,设备关机等情况)");

                            render(mMarker, mInfoWindow);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs its lifecycle calls forwarded; this uses mMapView, which only the
        // bind in initView assigns.
        mMapView.onCreate(savedInstanceState);

        mC50Api = new PhoneApi(ActionTrajectoryActivity.this);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Default time range before any data: before 07:00 it is 00:00 to the next whole hour,
        // during the day 07:00 to the next whole hour, and from 22:00 the full 07:00–22:00.
        if (hour < 7) {
            mTvStartTime.setText("00:00");
            // Rounds up to a whole hour: 05:30 gives "06:00", 05:00 stays "05:00"; at 21:40 the
            // day branch gives "22:00".
            int startTime = minute > 0 ? hour + 1 : hour;
            mTvEndTime.setText(String.format("%02d:00", startTime));
        } else if (hour < 22) {
            mTvStartTime.setText("07:00");

            int startTime = minute > 0 ? hour + 1 : hour;
            mTvEndTime.setText(String.format("%02d:00", startTime));
        } else {
            mTvStartTime.setText("07:00");
            mTvEndTime.setText("22:00");
        }
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime})
    public void onViewClick(View view) {
        // Returns at once when ClickUtils.isFastClick reports true for this view.
        if (ClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            case R.id.tvStartTime: {//筛选时间
                try {
                    EventTracker.getInstance().onEvent("手机_行动轨迹_筛选时间");

                    // Created once with the times current at that moment; each later click passes
                    // the current end time and a fresh listener through setData.
                    if (mStartTimePopup == null) {
                        mStartTimePopup = new CustomActionTrajectoryStartTimePopup(this,
                                mTvStartTime.getText().toString(),
                                mTvEndTime.getText().toString());
                    }

                    mStartTimePopup.setData(mTvEndTime.getText().toString(), new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String data) {
                            // Marks this request as time-driven, so an empty result shows
                            // mTvTimeNoActionTrajectory.
                            isTimeChg4GetData = true;

                            mTvStartTime.setText(data);

                            // Old overlays are removed and the map cleared before re-requesting,
                            // so the new track isn't drawn over the old one; the selected date
                            // index is kept.
                            if (mPolyline != null) {
                                mPolyline.remove();
                            }

                            if (mStartMarker != null) {
                                mStartMarker.remove();
                            }

                            if (mEndMarker != null) {
                                mEndMarker.remove();
                            }

                            if (aMap != null) {
                                aMap.clear();
                            }

                            mLlCurrentAddress.setVisibility(View.GONE);
                            // Re-requests with the new start hour through the same path as the
                            // first load.
                            onMapLoaded();
                        }
                    });

                    if (!mStartTimePopup.isShowing()) {
                        mStartTimePopup.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.tvEndTime: {//筛选时间
                try {
                    EventTracker.getInstance().onEvent("手机_行动轨迹_筛选时间");

                    if (mEndTimePopup == null) {
                        mEndTimePopup = new CustomActionTrajectoryEndTimePopup(this,
                                mTvStartTime.getText().toString(),
                                mTvEndTime.getText().toString());
                    }

                    // Mirror of the start-time case: the start time is passed as the other bound,
                    // and a choice updates mTvEndTime before re-requesting.
                    mEndTimePopup.setData(mTvStartTime.getText().toString(), new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String data) {
                            isTimeChg4GetData = true;

                            mTvEndTime.setText(data);

                            if (mPolyline != null) {
                                mPolyline.remove();
                            }

                            if (mStartMarker != null) {
                                mStartMarker.remove();
                            }

                            if (mEndMarker != null) {
                                mEndMarker.remove();
                            }

                            if (aMap != null) {
                                aMap.clear();
                            }

                            mLlCurrentAddress.setVisibility(View.GONE);
                            onMapLoaded();
                        }
                    });

                    if (mEndTimePopup != null && !mEndTimePopup.isShowing()) {
                        mEndTimePopup.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onCustomItemClick(int position, String data) {
        try {
            EventTracker.getInstance().onEvent("手机_行动轨迹_切换日期");
            // A date change is not time-driven, so an empty result shows the date-level message.
            isTimeChg4GetData = false;

            Calendar calendar = Calendar.getInstance();
            int currentDay = calendar.get(Calendar.DATE);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            // Only the day of month from "yyyy-MM-dd" is compared, e.g. "2-" style parts aside,
            // "…-09" gives 9; within the seven listed dates that separates today from the rest.
            int itemDay = Integer.parseInt(data.split("-")[2]);
            // Past days get the full 07:00–22:00 window; today gets the same rounded-up range
            // onCreate uses.
            if (currentDay != itemDay) {
                mTvStartTime.setText("07:00");
                mTvEndTime.setText("22:00");
            } else {
                int currentMinute = calendar.get(Calendar.MINUTE);

                if (currentHour < 7) {
                    mTvStartTime.setText("00:00");
                    int startTime = currentMinute > 0 ? currentHour + 1 : currentHour;
                    mTvEndTime.setText(String.format("%02d:00", startTime));
                } else if (currentHour < 22) {
                    mTvStartTime.setText("07:00");
                    int startTime = currentMinute > 0 ? currentHour + 1 : currentHour;
                    mTvEndTime.setText(String.format("%02d:00", startTime));
                } else {
                    mTvStartTime.setText("07:00");
                    mTvEndTime.setText("22:00");
                }
            }

            // Must be set before onMapLoaded, which reads the date at this index.
            mSearchDateIndex = position;
            if (mPolyline != null) {
                mPolyline.remove();
            }

            if (mStartMarker != null) {
                mStartMarker.remove();
            }

            if (mEndMarker != null) {
                mEndMarker.remove();
            }

            if (aMap != null) {
                aMap.clear();
            }

            mLlCurrentAddress.setVisibility(View.GONE);
            // Clears overlays as the time popups do, then re-requests for the new date.
            onMapLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapLoaded() {
        // Called by AMap once the map is ready and directly by the date and time handlers; each
        // call issues one track request.
        showLoading(false);

        // The device IMEI comes from the "C50IMEI" preference, with an empty string when unset.
        String c50Imei = PreferenceStore.getStringWithDefault(ActionTrajectoryActivity.this, "C50IMEI", "");
        // With a fresh screen this is today, because getWeeksData set the index to the last of the
        // seven dates.
        String date = mAdapter.getItem(mSearchDateIndex);

        // Only the hour is sent, e.g. "07:00" gives 7, so the request always covers whole hours.
        String[] startTimeArr = mTvStartTime.getText().toString().split(":");
        int startTime = Integer.parseInt(startTimeArr[0]);

        String[] endTimeArr = mTvEndTime.getText().toString().split(":");
        int endTime = Integer.parseInt(endTimeArr[0]);

        // The answer arrives in getC50LocationTrackCallback.
        mC50Api.getLocationTrack(c50Imei, date, startTime, endTime, this);
    }

    private void getWeeksData() {
        List<String> list = new ArrayList<>();
        // Counts down so the list runs oldest to newest: index 0 is six days ago and index 6 is
        // today.
        for (int i = 6; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.DATE, -i);
            Date date = calendar.getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = simpleDateFormat.format(date);
            list.add(dateString);
        }

        Logger2.d("list = " + list);
        mAdapter.setList(list);
        // Selects the last date, today, so the first request is for today.
        mSearchDateIndex = mAdapter.getData().size() - 1;

        // Registered last, so the first onMapLoaded finds the adapter already filled and the index
        // set.
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * Copies the marker title into the tvTimeTitle view of the given info window view.
     */
    private void render(Marker marker, View view) {
        int title = R.id.tvTimeTitle;

        TextView titleUi = view.findViewById(title);
        titleUi.setText(marker.getTitle());
    }

    private void drawPath() {
        try {
            // Nothing is drawn for an empty track; the callback already returns earlier for an
            // empty successful answer.
            if (mActionTrajectoryList == null || mActionTrajectoryList.size() == 0)
                return;

            // After the callback's reverse, index 0 is the first point drawn, so its address
            // labels the starting point.
            C50LocationTrackEntity startAction = mActionTrajectoryList.get(0);
            C50LocationTrackEntity endAction = mActionTrajectoryList.get(mActionTrajectoryList.size() - 1);

            mTvStartingPoint.setText(startAction.getAddress());
            mTvEndingPoint.setText(endAction.getAddress());

            PolylineOptions polylineOptions = new PolylineOptions();
            LatLng startLatLng = null, endLatLng = null;

            int index = 0;
            // The first point becomes startLatLng; the last is taken only when its index differs
            // from 0, so with a single point endLatLng stays null.
            for (LatLng latLng : mActionLatLngList) {
                polylineOptions.add(latLng);
                if (index == 0) {
                    startLatLng = latLng;
                } else if (index == mActionLatLngList.size() - 1) {
                    endLatLng = latLng;
                }
                index++;
            }

            // 16-pixel line in a resource color; the polyline is kept so later reloads and
            // onDestroy can remove it.
            polylineOptions.width(16).color(getResources().getColor(2131099815));
            mPolyline = aMap.addPolyline(polylineOptions);

            // Own try block, so a failure placing the start or end marker still lets the avatar
            // step below run.
            try {
                MarkerOptions options = new MarkerOptions();
                options.position(startLatLng).icon(BitmapDescriptorFactory.fromResource(2131691657));
                mStartMarker = aMap.addMarker(options);
                mStartMarker.setClickable(false);

                options = new MarkerOptions();
                options.position(endLatLng).icon(BitmapDescriptorFactory.fromResource(2131691656));
                mEndMarker = aMap.addMarker(options);
                mEndMarker.setClickable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The avatar is fetched at 35dp square and arrives asynchronously, so everything in
            // onGetBitmap happens after this method returns.
            int dimensionPixelSize = (int) getResources().getDimension(R.dimen._35dp);
            ImageUtil.fetchUrlBitmapSized(this, dimensionPixelSize, dimensionPixelSize, mUserAvater, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // Drops the previous avatar marker so only one remains after a reload.
                    if (mMarker != null) {
                        mMarker.remove();
                    }

                    mImgHeadPortrait.setImageBitmap(bitmap);

                    // The marker icon is a bitmap of the whole ImageView, so its layout and
                    // framing show on the map, not just the raw image.
                    Bitmap view = ImageUtils.getViewBitmap(mImgHeadPortrait);

                    List<LatLng> points = polylineOptions.getPoints();

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng : points) {
                        builder.include(latLng);
                    }

                    // Fits the camera to every track point with 200 px padding.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

                    MarkerOptions markerOptions = new MarkerOptions();
                    // The marker starts on the first track point, whatever time the seek bar
                    // starts at.
                    LatLng latLng = points.get(0);

                    String currentTime = "暂无数据";
                    // Start hour, e.g. "07:00" gives 7; progress * 60 = 420 is the seek bar
                    // minimum set in the callback.
                    int progress = Integer.parseInt(mTvStartTime.getText().toString().split(":")[0]);
                    try {
                        // Only a point recorded exactly at the start minute (07:00 here) gives a
                        // time title; otherwise the title stays "暂无数据".
                        LatLng currentLatLng = mActionLatLngMap.get((long) (progress * 60));
                        String noDataString = "暂无数据(当时可能存在网络信号差,设备关机等情况)";

                        if (currentLatLng != null) {
                            // progress * 60 / 60 is just the start hour, so the title is always
                            // "HH:00", e.g. "07:00".
                            int hour = progress * 60 / 60;
                            int minute = (progress * 60) % 60;
                            currentTime = String.format("%02d:%02d", hour, minute);

                            String action = mActionAddressMap.get((long) (progress * 60));
                            mTvCurrentAddress.setText(TextUtils.isEmpty(action) ? noDataString : action);
                        } else {
                            mTvCurrentAddress.setText("暂无数据(当时可能存在网络信号差,设备关机等情况)");
                        }

                        mLlCurrentAddress.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The title set here is what getInfoWindow renders when showInfoWindow is
                    // called below.
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(view)).position(latLng).title(currentTime);
                    mMarker = aMap.addMarker(markerOptions);

                    if (mMarker != null) {
                        mMarker.setClickable(false);
                        // Puts the seek bar at the start of the range to match the marker and
                        // title.
                        mTimeSeekBar.setProgress(progress * 60);
                        mMarker.showInfoWindow();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs as soon as the fetch starts, not when the avatar arrives, so loading ends
            // before the marker appears.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LatLngBounds getBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (mActionTrajectoryList == null) {
            return builder.build();
        }
        for (LatLng latLng : mActionLatLngList) {
            builder.include(latLng);
        }
        return builder.build();
    }

    /**
     * 位置轨迹列表
     *
     * @param list
     * @param isSuccess
     * @param msg
     */
    @Override
    public void getC50LocationTrackCallback(List<C50LocationTrackEntity> list, boolean isSuccess, String msg) {
        try {
            // Replaces the track with this answer, which may be null; drawPath and the reverse
            // below both work on this same object.
            mActionTrajectoryList = list;

            // Every callback first wipes the three caches, and a success with a non-empty list also
            // wipes the map, so the minute maps always describe only the current request.
            mActionLatLngList.clear();
            mActionLatLngMap.clear();
            mActionAddressMap.clear();

            if (isSuccess) {
                // An empty result shows one of the empty-state messages.
                if (list == null || list.size() <= 0) {
                    // A request from a time popup shows the time-range message; one from a date
                    // tap or the first load shows the general one.
                    if (isTimeChg4GetData) {
                        mTvTimeNoActionTrajectory.setVisibility(View.VISIBLE);
                        mTvNoActionTrajectory.setVisibility(View.GONE);
                    } else {
                        mTvTimeNoActionTrajectory.setVisibility(View.GONE);
                        mTvNoActionTrajectory.setVisibility(View.VISIBLE);
                    }

                    disLoading();
                    return;
                }

                // Clears the map before the new track is drawn; drawPath adds the new polyline and
                // markers afterwards.
                aMap.clear();

                mActionLatLngList.clear();
                mActionLatLngMap.clear();
                mActionAddressMap.clear();

                mTvNoActionTrajectory.setVisibility(View.GONE);
                mTvTimeNoActionTrajectory.setVisibility(View.GONE);

                String startTimeString = mTvStartTime.getText().toString();
                String[] startTimeArr = startTimeString.split(":");
                int startTime = Integer.parseInt(startTimeArr[0]);

                String endTimeString = mTvEndTime.getText().toString();
                String[] endTimeArr = endTimeString.split(":");
                int endTime = Integer.parseInt(endTimeArr[0]);

                Logger2.d("getC50LocationTrackCallback：startTime = " + startTime
                        + "，endTime = " + endTime);

                // Span in whole hours, e.g. 07:00–22:00 gives 15.
                int count1 = endTime - startTime;
                Logger2.d("getC50LocationTrackCallback：count1 = " + count1);

                int count2;
                // Picks the seek bar tick count: the listed multiples of 3 get 4 ticks, the listed
                // even spans 3, any other span 2; e.g. 15 gives 4, 8 gives 3, 5 gives 2.
                switch (count1) {
                    case 4:
                    case 6:
                    case 8:
                    case 10:
                    case 14:
                    case 16:
                    case 20:
                    case 22:
                        count2 = 3;
                        break;
                    case 9:
                    case 12:
                    case 15:
                    case 18:
                    case 21:
                    case 24:
                        count2 = 4;
                        break;
                    default:
                        count2 = 2;
                        break;
                }

                Logger2.d("getC50LocationTrackCallback：count2 = " + count2 + "，listSize = " + list.size());

                // Reverses the order in place; the polyline, the start and end markers and the
                // first-point-per-minute rule below all follow this reversed order.
                Collections.reverse(list);
                for (int index = 0; index < list.size(); index++) {
                    C50LocationTrackEntity item = list.get(index);
                    long createTime = item.getCreate_time();

                    // Only the first record after reversal is stored here.
                    if (index == 0) {
                        mFirstCreateTime = createTime;
                    }

                    try {
                        // Formats create_time as "yyyy-MM-dd HH:mm:ss"; only the hour and minute
                        // are used, so seconds are dropped and records in the same minute share a
                        // key.
                        String formatTime = DateTimeUtil.getInstance().formatNormalizedDate(createTime, "yyyy-MM-dd HH:mm:ss");
                        String[] time = formatTime.split(" ");
                        String[] currentTime = time[1].split(":");

                        double latitude = item.getLatitude();
                        double longitude = item.getLongitude();

                        LatLng latLng = new LatLng(latitude, longitude);

                        // key in minutes of the day, e.g. 59 for 00:59
                        long mins = Long.parseLong(currentTime[0]) * 60 + Long.parseLong(currentTime[1]);
                        mActionLatLngList.add(latLng);

                        // Keeps the first record of each minute; e.g. points at 09:05:10 and
                        // 09:05:40 both key to 545, and the 09:05:10 one wins.
                        if (!mActionLatLngMap.containsKey(mins)) {
                            mActionLatLngMap.put(mins, latLng);
                        }

                        if (!mActionAddressMap.containsKey(mins)) {
                            mActionAddressMap.put(mins, item.getAddress());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                Logger2.d("mActionLatLngListSize = " + mActionLatLngList.size()
                        + "\n" + mActionLatLngList);
                Logger2.d("mActionLatLngMapSize = " + mActionLatLngMap.size()
                        + "\n" + mActionLatLngMap);
                Logger2.d("mActionAddressMapSize = " + mActionAddressMap.size()
                        + "\n" + mActionAddressMap);

                // Tick labels: the first is the start text, the last the end text, and any middle
                // ones whole hours an equal step apart.
                String[] arr = new String[count2];
                arr[0] = startTimeString;

                // 07:00–22:00: count3 = 15 / 3 = 5, giving "07:00", "12:00", "17:00", "22:00"; for
                // 3 ticks, 07:00–15:00 puts "11:00" in the middle.
                if (count2 == 4) {
                    int count3 = count1 / 3;
                    arr[1] = String.format("%02d:00", startTime + count3);
                    arr[2] = String.format("%02d:00", startTime + count3 + count3);
                } else if (count2 == 3) {
                    int count3 = count1 / 2;
                    arr[1] = String.format("%02d:00", startTime + count3);
                }

                // With 2 ticks this fills arr[1], so the array has no null entries in any branch.
                arr[count2 - 1] = endTimeString;

                Logger2.d("getC50LocationTrackCallback：arr = " + Arrays.toString(arr));

                // Range in minutes of the day, e.g. 07:00–22:00 gives 420 to 1320, the same units
                // as the map keys.
                mTimeSeekBar.setMax(endTime * 60);
                mTimeSeekBar.setMin(startTime * 60);
                mTimeSeekBar.setTickCount(count2);
                mTimeSeekBar.customTickTexts(arr);

                // Runs only after both maps are filled, since the avatar step reads the start
                // minute from them.
                drawPath();
            } else {
                // A failed request shows the same message choice as an empty one, plus the server
                // message as a toast when there is one.
                if (isTimeChg4GetData) {
                    mTvTimeNoActionTrajectory.setVisibility(View.VISIBLE);
                    mTvNoActionTrajectory.setVisibility(View.GONE);
                } else {
                    mTvTimeNoActionTrajectory.setVisibility(View.GONE);
                    mTvNoActionTrajectory.setVisibility(View.VISIBLE);
                }

                disLoading();

                if (!TextUtils.isEmpty(msg))
                    showToast(msg);
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                // Clears the flag after any outcome, so the next request counts as date-driven
                // unless a time popup sets it again.
                isTimeChg4GetData = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // MapView is null-checked here because the lifecycle can run without views being bound.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);

        if (mMapView != null) {
            mMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each cleanup step has its own try, so one failure does not skip the rest;
        // mMapView.onDestroy comes after the overlays are removed and the map cleared.
        try {
            if (mAdapter != null) {
                mAdapter.setOnCustomItemClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mPolyline != null) {
                mPolyline.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mStartMarker != null) {
                mStartMarker.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mEndMarker != null) {
                mEndMarker.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mMarker != null) {
                mMarker.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (aMap != null) {
                aMap.setInfoWindowAdapter(null);
                aMap.setOnMapLoadedListener(null);
                aMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mMapView != null) {
                mMapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unbinding comes last because the steps above still use the bound views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here means AMap uses getInfoWindow's view for the whole info window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated once and reused for every marker; render fills in the current title before it
        // is returned.
        if (mInfoWindow == null) {
            mInfoWindow = LayoutInflater.from(this).inflate(2131560471, null);
        }
        render(marker, mInfoWindow);
        return mInfoWindow;
    }
}
