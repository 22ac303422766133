/*
 * Shows a tracked phone's reported position on an AMap map next to the viewer's own position, with
 * the distance, the full address, the time since the phone's last report and a zone status banner.
 * initView binds the views, requests the location settings and marks the loading overlay. onCreate
 * creates a single-fix AMapLocationClient and asks PhoneApi for the device location. Each
 * onGetC50DeviceLocation reply stores the phone position and report time, starts a reverse
 * geocode, renders the zone banner, then starts one own-location fix and a 60-second timer whose
 * expiry requests the device location again, so the cycle repeats. onLocationChanged combines both
 * positions to move the camera, place the avatar marker and fill the distance texts, and
 * onRegeocodeSearched fills the address. The static accessors at the end let other classes read
 * and write this activity's private state.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomC50NavigationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomEnterGuardingRangePopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50LocationInfoBean;
import com.talralio.common.bean.c50.C50SettingLocationBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;

public class AMapLocationActivity extends MyActivity implements GeocodeSearch.OnGeocodeSearchListener, OnC50CommonListener, AMap.InfoWindowAdapter {

    /**
     * Cached formatter reused by formatUTC. It is created on the first call, and later calls
     * reapply their pattern to the same instance.
     */
    private SimpleDateFormat sdf = null;

    /**
     * Taken from mMapView in initView. initData and initListener use it without a null check, so
     * they depend on initView having run first.
     */
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created once in onCreate. It takes one fix per startLocation call, and startLocation is
     * called again after every device-location reply.
     */
    private AMapLocationClient mLocationClient;
    @BindView(R.id.flv_loading)
    FrameLayout flvLoading;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.title_view)
    View mTitleView;
    @BindView(R.id.mImgHeadPortrait)
    ImageView mImgHeadPortrait;
    /**
     * Inflated on the first getInfoWindow call and reused for every marker after that.
     */
    private View mInfoWindow;
    private MyLocationStyle myLocationStyle;
    /**
     * Phone position from the latest device-location reply. onRegeocodeSearched centres the camera
     * on it once the address arrives.
     */
    private LatLonPoint mLatLonPoint;
    @BindView(R.id.img_location)
    ImageView mImgLocation;
    private GeocodeSearch mGeocoderSearch;
    /**
     * Viewer's own position from the last successful fix. It stays null until that fix, so the
     * navigation popup falls back to 0,0 until then.
     */
    private LatLng mMineLatLng;
    private String mName = "";
    private String mUserAvater = "";//头像
    @BindView(R.id.mTvDistance)
    TextView mTvDistance;
    @BindView(R.id.tv_away_from)
    TextView mTvAwayFrom;
    @BindView(R.id.tv_location_protection)
    TextView mTvLocationProtection;
    /**
     * Created in initView. Each of its requests reports back to this activity through
     * OnC50CommonListener.
     */
    private PhoneApi mC50Api;
    @BindView(R.id.tv_location_time)
    TextView mTvLocationTime;
    //最后更新时间（秒）
    private long mLastUpdateTime;
    /**
     * Set by onGetC50DeviceLocation. onLocationChanged reads it without a null check; a null value
     * throws inside its inner try, and the loading overlay then stays visible.
     */
    private C50LocationInfoBean.Phone_location mPhoneLocation;
    /**
     * Single 60-second countdown that requests the device location when it expires. It is rebuilt
     * or restarted after each reply.
     */
    private CountDownTimer mGetC50DeviceLocationTimer;
    @BindView(R.id.linear_location)
    LinearLayout mLlLocation;
    @BindView(R.id.tv_location_all_address)
    TextView mTvLocationAllAddress;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_action_trajectory)
    TextView mTvActionTrajectory;
    @BindView(R.id.linear_status)
    LinearLayout mLlStatus;//状态的背景
    @BindView(R.id.img_status)
    ImageView mImgStatus;//状态的图标
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Zone record from the latest reply. Its read flag becomes 1 after a successful
     * markLocationRead and 0 on the read-record event.
     */
    private C50LocationInfoBean.Zone mZone;

    //首次进入时显示加载层
    boolean isFirst = true;
    /**
     * Avatar marker at the phone's position. It is removed and re-added each time an own fix
     * succeeds.
     */
    private Marker mChildMarker;
    private Marker mParentMarker;

    /**
     * Runs on the main thread. The read-record event reopens the current zone as unread and hides
     * the banner; every other id falls through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        switch (id) {
            case "EVENT_C50_READ_RECORD":
                try {
                    if (mZone != null) {
                        mZone.setRead(0);
                    }
                    mLlStatus.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onC50SettingLocationCallback(C50SettingLocationBean bean, String errorDes) {
        try {
            if (bean != null) {
                int action_location = bean.getAction_location();
                //是否开启了行动轨迹
                int zone_location = bean.getZone_location();
                //是否开启了位置监护
                mTvLocationProtection.setVisibility(zone_location == 1 ? View.VISIBLE : View.GONE);
                mTvActionTrajectory.setVisibility(action_location == 1 ? View.VISIBLE : View.GONE);
                mLlLocation.setVisibility((action_location == 1 || zone_location == 1) ? View.VISIBLE : View.GONE);
            } else if (!TextUtils.isEmpty(errorDes)) {
                mLlLocation.setVisibility(View.GONE);
                showToast(errorDes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onC50DeviceSync(boolean isSuccess, String errorDes) {
        try {
            if (!isSuccess && !TextUtils.isEmpty(errorDes)) {
                showToast(errorDes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two extras are read back in initData under the same keys.
     */
    public static void launch(Context context, String name, String imgPath) {
        Intent intent = new Intent(context, AMapLocationActivity.class);
        intent.putExtra("student_name", name);
        intent.putExtra("img_path", imgPath);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558485;
    }

    @OnClick({R.id.img_back
            , R.id.img_location
            , R.id.tv_location_protection
            , R.id.tv_action_trajectory
            , R.id.tv_navigation})
    public void onViewClick(View view) {
        // Debounces rapid taps before any case runs.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.img_back: //返回按钮
                finish();
                break;
            case R.id.img_location://在线定位
                //连续点击的话，点了一次后，后面直接无效
                if (mImgLocation != null && !mImgLocation.isSelected() && mLocationClient != null) {
                    //选中状态
                    if (mImgLocation != null) {
                        mImgLocation.setSelected(true);
                        mImgLocation.clearAnimation();
                        Animation operatingAnim = AnimationUtils.loadAnimation(this, 2130772054);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        mImgLocation.startAnimation(operatingAnim);
                    }
                    String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    // Shows the loading dialog only when the overlay is hidden, so two loading
                    // layers are never stacked.
                    if (flvLoading.getVisibility() == View.GONE) {
                        showLoading(false);
                    }
                    //同步下状态，然后再获取定位信息
                    mC50Api.syncDevice(imei, this);
                    mImgLocation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mC50Api.getDeviceLocation(imei, AMapLocationActivity.this);
                        }
                    }, 5 * 1000);
                }
                break;
            case R.id.tv_location_protection://位置监护
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("laiyuan", "手机状态页");
                    EventTracker.getInstance().trackWithParams("手机_位置监护", map);
                    LocationProtectionActivity.launch(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_action_trajectory://行动轨迹
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("laiyuan", "手机状态页");
                    EventTracker.getInstance().trackWithParams("手机_行动轨迹", map);
                    ActionTrajectoryActivity.launch(this, mUserAvater);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_navigation://导航
                String mapTitle = mTvLocationAllAddress.getText().toString();
                // Falls back to 1,1 for the phone and 0,0 for the viewer when the matching
                // position has not arrived yet.
                double latitude_ = mPhoneLocation != null ? mPhoneLocation.getLatitude() : 1, longitude_ = mPhoneLocation != null ? mPhoneLocation.getLongitude() : 1;
                double latitude = mMineLatLng != null ? mMineLatLng.latitude : 0, longitude = mMineLatLng != null ? mMineLatLng.longitude : 0;
                CustomC50NavigationPopup popup = new CustomC50NavigationPopup(this, latitude, longitude, "我的位置", latitude_, longitude_, mapTitle);
                // The popup cannot be dismissed by an outside touch or the back key.
                new PopupHelper.PopupBuilder(this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setCustomPopup(popup).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Views must be bound before any @BindView field is touched. The binder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarColor(2131099764)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // Paired with IEventBus.unRegister in onDestroy; onEvent only receives events between the
        // two calls.
        IEventBus.register(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int margin = (int) getResources().getDimension(R.dimen._16dp);
        // Top padding is the status bar height plus 16dp. For example, a 72 px status bar and a 48
        // px margin give 120 px.
        mTitleView.setPadding(0, statusBarHeight + margin, 0, 0);
        //隐私
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        mC50Api = new PhoneApi(this);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        if (isFirst) {
            flvLoading.setVisibility(View.VISIBLE);
        }
        // The result arrives in onC50SettingLocationCallback, which toggles the protection and
        // trajectory buttons.
        mC50Api.c50SettingLocation(this);
        EventTracker.getInstance().track("手机_位置访问");
    }

    @Override
    public void initData() {
        // A missing name defaults to "孩子", which is the name that appears in the distance
        // sentence. A missing avatar path becomes an empty string before it is passed to the image
        // fetch.
        Intent intent = getIntent();
        mName = intent.getStringExtra("student_name");
        mUserAvater = intent.getStringExtra("img_path");
        if (TextUtils.isEmpty(mName)) {
            mName = "孩子";
        }
        if (TextUtils.isEmpty(mUserAvater)) {
            mUserAvater = "";
        }
        /**
         * 设置默认UI与 显示属性
         * */
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 设置是否允许显示缩放按钮
        uiSettings.setCompassEnabled(false);//设置指南针是否可以显示

        uiSettings.setMyLocationButtonEnabled(true);//是否显示位置图标
        uiSettings.setScaleControlsEnabled(false);//是否显示比例尺控件
        uiSettings.setTiltGesturesEnabled(false);//设置地图是否可由两指多指向下旋转。
        //设置定位的类型为定位模式
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        BitmapDescriptor markerOptions = BitmapDescriptorFactory.fromResource(2131690630);
        myLocationStyle.myLocationIcon(markerOptions);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);//不显示定位层
        try {
            // The constructor can throw AMapException. If it does, mGeocoderSearch stays null, and
            // the later geocode call in onGetC50DeviceLocation throws inside that method's try,
            // which skips the zone handling but still runs its finally block.
            mGeocoderSearch = new GeocodeSearch(this);
            //解析结果回调监听
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Makes getInfoWindow supply the view used for every marker's info window.
        aMap.setInfoWindowAdapter(this);//自定义marker的信息窗口
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            // Forwards the pause to the map view, as the map lifecycle requires.
            mMapView.onPause();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Logger2.debug("onGeocodeSearched：result = " + result + "，rCode= " + rCode);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                //获取到详细地址
                Logger2.debug("onRegeocodeSearched success: " + PrinterHelper.getInstance().getAddressInfo(regeocodeAddress));
                if ((regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null)) {
                    String formatAddress = regeocodeAddress.getFormatAddress();//完整的地址
                    //使地图上的点在屏幕正中央
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(PrinterHelper.getInstance().toLatLng(mLatLonPoint), 18));
                    try {
                        if (!TextUtils.isEmpty(formatAddress))
                            mTvLocationAllAddress.setText(formatAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger2.debug("onRegeocodeSearched：no address 2 search");
                }
            } else {
                Logger2.debug("onRegeocodeSearched：no address 4 search");
            }
        } else {
            Logger2.debug("onRegeocodeSearched：rCode = " + rCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
        try {
            if (mLlStatus != null)
                mLlStatus.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        // The client is built only once, with the listener attached before any startLocation call.
        if (mLocationClient == null) {
            //初始化定位
            try {
                mLocationClient = new AMapLocationClient(this);
                //初始化AMapLocationClientOption对象
                mLocationOption = getDefaultOption();
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //设置定位监听
                mLocationClient.setLocationListener(mLocationListener);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mImgLocation != null) {
                    mImgLocation.setSelected(true);
                    //动画的效果
                    mImgLocation.clearAnimation();
                    Animation operatingAnim = AnimationUtils.loadAnimation(this, 2130772054);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    mImgLocation.startAnimation(operatingAnim);
                }
                String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                mC50Api.getDeviceLocation(imei, this);
            }
        }
    }

    /**
     * Index 0 to 3 each select a distinct share platform, and any other index, negative ones
     * included, falls to the fifth. A fixed toast then follows in every case.
     */
    public void onDealShareEven(int index) {
        String platform;
        if (index == 0) {
            platform = Wechat.NAME;
        } else if (index == 1) {
            platform = WechatMoments.NAME;
        } else if (index == 2) {
            platform = QQ.NAME;
        } else if (index == 3) {
            platform = QZone.NAME;
        } else {
            platform = Dingding.NAME;
        }
        showToast("9月13日 16:10的时候我已经让产品补充需求了，但是不说分享内容，我也没办法");
    }

    //设置定位的默认参数
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        //设置定位间隔,单位毫秒
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位
        mOption.setOnceLocation(true);
        //可选，设置是否等待设备wifi刷新
        mOption.setOnceLocationLatest(true);
        //可选，设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(false);
        //geo语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * The title joins country, province, city, district, street and street number with no
     * separators between them.
     */
    private MarkerOptions getMarkerOptions(AMapLocation amapLocation) {
        //设置图标
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(2131690630));
        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        options.position(latLng);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() +
                amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
        options.title(stringBuffer.toString());
        options.snippet("这里好火");
        options.period(60);
        return options;
    }

    //定位的监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            try {
                //判断是否定位成功，失败时根据错误码进行提示
                if (aMapLocation != null) {
                    // Error code 0 means the fix succeeded. Any other code, or a null location,
                    // leaves the loading overlay visible.
                    if (aMapLocation.getErrorCode() == 0) {
                        if (mParentMarker != null)
                            mParentMarker.remove();
                        Logger2.debug("onLocationChanged success: " + PrinterHelper.getInstance().getLocationInfo(aMapLocation));
                        mMineLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        try {
                            long timStamp = System.currentTimeMillis();
                            // currentTime is only logged, for comparison with the stored report
                            // time.
                            String currentTime = formatUTC(timStamp, "yyyy-MM-dd HH:mm:ss");
                            // Seconds become milliseconds. For example, a stored 1,700,000,000
                            // becomes 1,700,000,000,000 ms before formatting.
                            String updateTime = formatUTC(mLastUpdateTime * 1000, "yyyy-MM-dd HH:mm:ss");
                            Logger2.debug("回调时间: " + currentTime + "，上次更新时间: " + updateTime);
                            // Round-trips through text: the formatted time is parsed again by
                            // getTimeFormatText, and both steps use the device's default time
                            // zone.
                            String desc = getTimeFormatText(updateTime);
                            mTvLocationTime.setText(desc);
                            mTvLocationTime.setVisibility(mLastUpdateTime == 0 ? View.GONE : View.VISIBLE);
                            LatLng latLng = new LatLng(mPhoneLocation.getLatitude(), mPhoneLocation.getLongitude());
                            /** 将镜头移到手机所在的位置*/
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));
                            aMap.moveCamera(cameraUpdate);
                            int markerSize = (int) getResources().getDimension(R.dimen._35dp);
                            // The fetch is asynchronous. Both callbacks capture latLng and desc,
                            // so they use this fix's values even if they run later.
                            ImageUtil.fetchUrlBitmapSized(AMapLocationActivity.this, markerSize, markerSize, mUserAvater, new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    if (mChildMarker != null) {
                                        mChildMarker.remove();
                                    }
                                    mImgHeadPortrait.setImageBitmap(bitmap);
                                    // Captures the image view after the avatar is set, so the
                                    // marker icon is a snapshot of that view rather than the raw
                                    // bitmap.
                                    bitmap = ImageUtils.captureView(mImgHeadPortrait);
                                    MarkerOptions markerOptions = new MarkerOptions()
                                            .position(latLng)
                                            .title(desc)
                                            .draggable(false)
                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                    // The previous child marker was removed just above, so a new
                                    // marker is added only when the map reports no other marker on
                                    // screen.
                                    if (aMap.getMapScreenMarkers().size() == 0) {
                                        mChildMarker = aMap.addMarker(markerOptions);
                                    }
                                    if (mChildMarker != null) {
                                        mChildMarker.showInfoWindow();
                                    }
                                    try {
                                        // The distance is in metres. At 1000 m and above it is
                                        // shown in kilometres with one decimal: 1534 m gives "1.5"
                                        // with 公里, and 850.27 m gives "850.3" with 米.
                                        float distance = AMapUtils.calculateLineDistance(mMineLatLng, latLng);
                                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                        String distanceStr = decimalFormat.format((distance >= 1000) ? distance / 1000 : (distance));

                                        mTvDistance.setText(String.format("距您%s%s", distanceStr, (distance >= 1000) ? "公里" : "米"));
                                        mTvAwayFrom.setText(String.format("您距离%s还有%s%s", mName, distanceStr, (distance >= 1000) ? "公里" : "米"));
                                        mTvAwayFrom.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onGetBitmapError() {
                                    // Falls back to the bundled icon when the avatar cannot be
                                    // loaded. The distance texts are not updated on this path.
                                    if (mChildMarker != null) {
                                        mChildMarker.remove();
                                    }
                                    MarkerOptions markerOptions = new MarkerOptions()
                                            .position(latLng)
                                            .title(desc)
                                            .draggable(false)
                                            .icon(BitmapDescriptorFactory.fromResource(2131690630));
                                    if (aMap.getMapScreenMarkers().size() == 0) {
                                        mChildMarker = aMap.addMarker(markerOptions);
                                    }
                                    if (mChildMarker != null) {
                                        mChildMarker.showInfoWindow();
                                    }
                                }
                            });
                            // Hides the overlay once the avatar fetch has started, without waiting
                            // for the marker to appear.
                            flvLoading.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            flvLoading.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Codes 12 and 13 are logged as missing location permission. Both this
                        // branch and the general error branch keep the overlay visible.
                        if (aMapLocation != null && (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13)) {
                            Logger2.debug("onLocationChanged：app无定位权限，跳转到系统定位权限设置页，手动打开系统定位权限");
                            flvLoading.setVisibility(View.VISIBLE);
                        } else {
                            Logger2.debug("onLocationChanged：location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + "，errInfo:"
                                    + aMapLocation.getErrorInfo());
                            flvLoading.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Logger2.debug("onLocationChanged：aMapLocation is null");
                    flvLoading.setVisibility(View.VISIBLE);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                flvLoading.setVisibility(View.VISIBLE);
            } finally {
                if (mImgLocation != null) {
                    mImgLocation.setSelected(false);
                    mImgLocation.clearAnimation();
                }
                disLoading();
            }
        }
    };

    /**
     * Formats in the device's default time zone. An empty pattern falls back to the full date-time
     * pattern, and the string "null" is returned if the formatter could not be created.
     */
    public String formatUTC(long l_date_time, String str_format_mode) {
        if (TextUtils.isEmpty(str_format_mode)) {
            str_format_mode = "yyyy-MM-dd HH:mm:ss";
        }
        if (null == sdf) {
            try {
                sdf = new SimpleDateFormat(str_format_mode, Locale.CHINA);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            sdf.applyPattern(str_format_mode);
        }
        return sdf == null ? "null" : sdf.format(l_date_time);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (mInfoWindow == null) {
            mInfoWindow = LayoutInflater.from(this).inflate(2131560471, null);
        }
        render(marker, mInfoWindow);
        return mInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 自定义infowindow窗口
     */
    private void render(Marker marker, View view) {
        String number = marker.getTitle();//获取marker的title
        TextView title = view.findViewById(2131366791);
        title.setText(number);
    }

    /**
     * Uses strict greater-than thresholds and truncating division, with 372-day years and 31-day
     * months. A 90-minute difference (5,400,000 ms) exceeds one hour and yields "1小时前". Exactly
     * 60,000 ms, or any future time, yields "刚刚". Unparseable input such as "null" throws
     * ParseException to the caller.
     */
    public String getTimeFormatText(String date) throws ParseException {
        Date paramDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        if (paramDate == null) {
            return "";
        }
        long diff = new Date().getTime() - paramDate.getTime();
        if (diff > 372L * 3600 * 24 * 1000) {
            return diff / (372L * 3600 * 24 * 1000) + "年前";
        } else if (diff > 31L * 3600 * 24 * 1000) {
            return diff / (31L * 3600 * 24 * 1000) + "个月前";
        } else if (diff > 3600 * 24 * 1000) {
            return diff / (3600 * 24 * 1000) + "天前";
        } else if (diff > 3600 * 1000) {
            return diff / (3600 * 1000) + "小时前";
        } else if (diff > 60 * 1000) {
            return diff / (60 * 1000) + "分钟前";
        } else {
            return "刚刚";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        //销毁定位客户端
        try {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            if (mMapView != null) {
                mMapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onGetC50DeviceLocationTimerCancel();
        mLocationOption = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }


    @Override
    public void onGetC50DeviceLocation(C50LocationInfoBean locationInfoBean) {
        try {
            mLastUpdateTime = locationInfoBean.getCreate_time();
            mPhoneLocation = locationInfoBean.getContent();
            mLatLonPoint = new LatLonPoint(mPhoneLocation.getLatitude(), mPhoneLocation.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 200, "autonavi");
            //异步根据经纬度查询地址
            mGeocoderSearch.getFromLocationAsyn(query);
            mZone = locationInfoBean.getZone();
            if (mZone != null) {
                int type = mZone.getType();
                int tip = mZone.getTip();
                final String imeiCache = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                int read = mZone.getRead();
                int test;
                // The status code (0 enter safe, 1 leave safe, 2 leave risk, 3 enter risk) is
                // derived as follows. With type 2, a tip other than 1 or 3 gives 2. Tip 1 or 3
                // with read 0 and risk 1 gives 3 and opens the popup, and any other read or risk
                // value gives 0. With another type, tip 2 gives 1 and any other tip gives 0.
                if (type == 2) {
                    if (tip != 1 && tip != 3) {
                        test = 2;//离开风险区域
                    } else {
                        int risk = mZone.getRisk();
                        if (read == 0 && risk == 1) {
                            //未读的风险提醒，确认后再标记为已读
                            CustomEnterGuardingRangePopup popup = new CustomEnterGuardingRangePopup(this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // For status 3, the zone is marked read only after the user
                                    // makes a selection in the popup.
                                    mC50Api.markLocationRead(imeiCache, mZone.getId(), AMapLocationActivity.this);
                                }
                            });
                            new PopupHelper.PopupBuilder(this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setCustomPopup(popup).show();
                            test = 3;//进入风险区域
                        } else {
                            test = 0;
                        }
                    }
                } else if (tip == 2) {
                    test = 1;//离开安全区域
                } else {
                    test = 0;//进入安全区域
                }
                // Every status except 3 is marked read immediately, which also triggers
                // setC50LocationReadCallback.
                if (test != 3) {
                    mC50Api.markLocationRead(imeiCache, mZone.getId(), this);
                }
                mLlStatus.setVisibility(View.VISIBLE);
                // The background, icon, text and colour each follow the same four-way status
                // choice.
                mLlStatus.setBackgroundResource(test == 1 ? 2131233373 : (test == 2 ? 2131233111 : (test == 3 ? 2131233365 : 2131233168)));
                mImgStatus.setImageResource(test == 1 ? 2131691888 : (test == 2 ? 2131691889 : (test == 3 ? 2131691684 : 2131691791)));
                mTvStatus.setText(test == 1 ? "离开安全区" : (test == 2 ? "离开风险区" : (test == 3 ? "进入风险区" : "进入安全区")));
                mTvStatus.setTextColor(getResources().getColor(test == 1 ? 2131100141 : (test == 2 ? 2131099815 : (test == 3 ? 2131100130 : 2131099871))));
            } else {
                mLlStatus.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (mLocationClient != null)
                    mLocationClient.startLocation();
                if (mGetC50DeviceLocationTimer != null)
                    mGetC50DeviceLocationTimer.start();
                else if (!isDestroyed())
                    onGetC50DeviceLocationTimerShow();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setC50LocationReadCallback(boolean isSuccess) {
        if (isSuccess) {
            try {
                mZone.setRead(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the reference keeps a later reply from restarting a cancelled timer; a new one is
     * only created while the activity is not destroyed.
     */
    private void onGetC50DeviceLocationTimerCancel() {
        try {
            if (mGetC50DeviceLocationTimer != null) {
                mGetC50DeviceLocationTimer.cancel();
                mGetC50DeviceLocationTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One 60-second countdown with a single onFinish and an empty onTick. It does not repeat by
     * itself; the next reply's finally block restarts it.
     */
    private void onGetC50DeviceLocationTimerShow() {
        try {
            mGetC50DeviceLocationTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Logger2.debug("获取设备状态，并且界面可见，进行网络请求");
                    String imei = PreferenceStore.getStringWithDefault(AMapLocationActivity.this, "C50IMEI", "");
                    mC50Api.getDeviceLocation(imei, AMapLocationActivity.this);
                }
            };
            mGetC50DeviceLocationTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors read or write the given instance's private fields directly, with no
     * null check on the activity argument.
     */
    public static String getName(AMapLocationActivity activity) {
        return activity.mName;
    }

    public static PhoneApi getC50Api(AMapLocationActivity activity) {
        return activity.mC50Api;
    }

    public static AMap getAMap(AMapLocationActivity activity) {
        return activity.aMap;
    }

    public static Marker getParentMarker(AMapLocationActivity activity) {
        return activity.mParentMarker;
    }

    public static Marker getChildMarker(AMapLocationActivity activity) {
        return activity.mChildMarker;
    }

    public static LatLng getMineLatLng(AMapLocationActivity activity) {
        return activity.mMineLatLng;
    }

    public static String getUserAvater(AMapLocationActivity activity) {
        return activity.mUserAvater;
    }

    public static void setMineLatLng(AMapLocationActivity activity, LatLng latlng) {
        activity.mMineLatLng = latlng;
    }

    public static long getLastUpdateTime(AMapLocationActivity activity) {
        return activity.mLastUpdateTime;
    }


    public static C50LocationInfoBean.Zone getZone(AMapLocationActivity activity) {
        return activity.mZone;
    }

    public static C50LocationInfoBean.Phone_location getPhoneLocation(AMapLocationActivity activity) {
        return activity.mPhoneLocation;
    }

    public static void setChildMarker(AMapLocationActivity activity, Marker marker) {
        activity.mChildMarker = marker;
    }
}
