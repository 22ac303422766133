/*
 * Lets the user pick a province and a city from a two-level list handed over by the launcher, or
 * fill them in from the device's location, and then saves the choice. initView reads the list from
 * the intent, sets up both adapters and calls initProvinceCity, which preselects the first
 * province and starts the location lookup. The two item listeners and getCurAddressId all write
 * the same selection fields (names, ids, province position), and the title's right button reads
 * those fields when the user confirms. A location fix goes through getAddress to Geocoder and then
 * to getCurAddressId, which matches the place names against the list. On confirm, the result is
 * either posted on the event bus when a ChildInfoActivity is in the stack, or sent through
 * UserApi.updateAddress, whose callback onUpdateResult posts events and finishes the screen.
 */
package com.talralio.apartmentsabc.views.mine;

import android.Manifest;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.identity.ChildInfoActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.mine.adapter.CityAdapter;
import com.talralio.apartmentsabc.views.mine.adapter.ProvinceAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.CityBean;
import com.talralio.common.bean.ProvinceCityBean;
import unnamed.JsonUtils;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.user.OnUpdateUserInfoListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.permission.base.IPermission;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityStackManager;
import unnamed.AppPermissions;
import unnamed.HandlerUtil;
import unnamed.LogUtil;
import unnamed.PermissionGroups;
import unnamed.PermissionHelper;
import unnamed.PermissionRequestManager;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class SetAddressActivity extends BaseActivity implements View.OnClickListener, OnUpdateUserInfoListener {
    /**
     * Request code passed to ActivityCompat.requestPermissions; onRequestPermissionsResult handles
     * only answers that carry this code.
     */
    public static final int LOCATION_CODE = 301;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_select_cur_city)
    TextView tvSelectCurCity;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;


    /**
     * Province list taken from the intent extra; each entry owns its child city list, and the
     * select flags on the entries are changed in place so the adapters can highlight rows.
     */
    List<ProvinceCityBean> provinceCityBeanList;
    /**
     * Starts as an empty list; once a province is chosen it refers to that province's own child
     * list, so clearing flags here also clears them on that province's children.
     */
    List<CityBean> cityBeanList;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    private Unbinder mUnbinder;
    private UserInfo userInfo;
    private LocationManager locationManager;
    private String locationProvider = null;

    private String mSelectProvinceName = ""; //当前选择的省份名
    private String mSelectCityName = ""; //当前选择的市区名
    /**
     * -1 means nothing is chosen; the confirm handler refuses to save while either id is -1.
     */
    private int mSelectProvinceId = -1; //当前选择的省份id
    private int mSelectCityId = -1; //当前选择的市区id

    private String mProvinceName;
    private String mCityName;
    /**
     * Index in provinceCityBeanList of the province last tapped or preselected; the city click
     * handler reads the province name and id back through this index.
     */
    private int mSelectProvincePosition;
    private UserApi api;
    /**
     * Starts true and is cleared only when getCurAddressId finds a match; each 8-second timeout
     * runnable shows the failure text only while the flag is still true.
     */
    private boolean mGpsErroe = true;

    /**
     * 自定义一个地理位置监听器
     */
    public LocationListener locationListener = new LocationListener() {
        /**
         * 当位置发生变化时 回调
         * @param location
         */
        @Override
        public void onLocationChanged(Location location) {
            // Each fix delivered by requestLocationUpdates is geocoded; the listener stays
            // registered until onDestroy removes it, so later fixes run the match again.
            if (location != null) {
                LogUtil.d("监视地理位置变化-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                getAddress(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            // 当 定位打开时 调用

            ToastUtil.show( "GPS已打开");
        }

        @Override
        public void onProviderDisabled(String provider) {
            // 当 定位关闭时 调用
            ToastUtil.show( "GPS被关闭");
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    public void initData() {
        // Cached user; when it is null the confirm handler does nothing at all.
        userInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        // Binding must happen before any bound view is used, because initProvinceCity, called
        // below, writes to tvAddress.
        mUnbinder = ButterKnife.bind(this);
        // The cast matches the launch methods, which put an ArrayList under "bean_list"; without
        // that extra the field is null, and initProvinceCity then skips the preselection.
        provinceCityBeanList = (ArrayList<ProvinceCityBean>) getIntent().getSerializableExtra("bean_list");
        cityBeanList = new ArrayList<>();
        // Both adapters start empty; initProvinceCity fills them once the list is known.
        provinceAdapter = new ProvinceAdapter(this, new ArrayList<>());
        cityAdapter = new CityAdapter(this, new ArrayList<>());

        mTitleView.setIvRightVisibility(View.GONE);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.setAdapter(provinceAdapter);

        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter);

        api = new UserApi(this);
        // Preselects the first province and starts locating, which may ask for permission or open
        // the settings screen.
        initProvinceCity();
    }

    @Override
    public void initListener() {
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                LogUtil.d("BaseQuickAdapter click position" + position);
                if(provinceCityBeanList.size() > 0) {
                    // Clears the previously selected province and every one of its cities, so
                    // after the switch no city stays marked and only the tapped province is
                    // marked.
                    for(int index = 0; index < provinceCityBeanList.size(); index++) {
                        if(provinceCityBeanList.get(index).isSelect()) {
                            provinceCityBeanList.get(index).setSelect(false);
                            for (int i = 0; i < provinceCityBeanList.get(index).getChild().size(); i++) {
                                provinceCityBeanList.get(index).getChild().get(i).setSelect(false);
                            }
                        }
                    }
                    provinceCityBeanList.get(position).setSelect(true);
                    mSelectProvinceName = provinceCityBeanList.get(position).getName();
                    mSelectProvinceId = provinceCityBeanList.get(position).getId();
                    mSelectProvincePosition = position;
                    // The city id is reset because an id from the former province would not belong
                    // to the new one; the city name is left as it is, so the confirm handler's id
                    // check is what makes the user pick a city again.
                    mSelectCityId = -1;
                    // A null child list leaves both cityBeanList and the city adapter unchanged.
                    if(provinceCityBeanList.get(position).getChild() != null) {
                        cityBeanList = provinceCityBeanList.get(position).getChild();
                        cityAdapter.setList(cityBeanList);
                        cityAdapter.notifyDataSetChanged();
                    }
                    // Redraws the provinces so the highlight moves from the old row to the tapped
                    // one.
                    provinceAdapter.notifyDataSetChanged();
                }
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Every city flag is cleared first so that only the tapped city stays highlighted.
                if(cityBeanList.size() > 0) {
                    for(int i = 0; i < cityBeanList.size(); i++) {
                        cityBeanList.get(i).setSelect(false);
                    }
                    // The province name and id are read again from the stored position because
                    // getCurAddressId may have overwritten them with the located province, while
                    // the tapped city belongs to the province at mSelectProvincePosition.
                    mSelectProvinceName = provinceCityBeanList.get(mSelectProvincePosition).getName();
                    mSelectProvinceId = provinceCityBeanList.get(mSelectProvincePosition).getId();
                    cityBeanList.get(position).setSelect(true);
                    mSelectCityName = cityBeanList.get(position).getName();
                    mSelectCityId = cityBeanList.get(position).getId();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
        mTitleView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int type) {
                // The city is checked before the province, so when both names are empty the city
                // prompt is the one shown.
                if(TextUtils.isEmpty(mSelectCityName)) {
                    showToast("请选择市区");
                    return;
                }
                if(TextUtils.isEmpty(mSelectProvinceName)) {
                    showToast("请选择省份");
                    return;
                }

                if(null != userInfo) {
                    // Names alone are not enough, because after a province switch the city name
                    // can remain while its id is -1. Example: province id 5 and city id -1 fail
                    // the first test and the second test, so the toast asks for a city.
                    if(mSelectProvinceId == -1 || mSelectCityId == -1) {
                        ToastUtil.show(mSelectProvinceId == -1 ? "请选择省份" : mSelectCityId != -1 ? "请选择省市区" : "请选择市区");
                        return;
                    }
                    // Example: province 广东 and city 广州 join to 广东广州, and equal names such as 北京
                    // and 北京 collapse to a single 北京.
                    String address = mSelectProvinceName + mSelectCityName;
                    // 一线城市之类的 省市显示为同一个 只需要数据一样，则显示一个。
                    if(mSelectProvinceName.equals(mSelectCityName)) {
                        address = mSelectCityName;
                    }

                    // 如果从填写儿童那儿过来，则保存到那个页面去
                    if(null != ActivityStackManager.getInstance().findActivity(ChildInfoActivity.class)) {
                        // The event carries the address text and both ids; on this path no server
                        // update is made and the screen closes at once.
                        IEventBus.post(new EventBusEntity(
                                "EVENT_UPGRADE_ADDRESS",address, mSelectProvinceId, mSelectCityId));
                        finish();
                    } else {
                        // The loading indicator stays up until onUpdateResult calls disLoading.
                        showLoading(true);
                        //更新用户信息
                        api.updateAddress(address, mSelectProvinceId, mSelectCityId, SetAddressActivity.this);
                    }
                }
            }
        });
    }

    @Override
    @OnClick(R.id.tv_select_cur_city)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_cur_city:
                // Drops the current city choice before locating again, so a failed lookup leaves
                // no city selected; the province choice is kept.
                if(cityBeanList.size() > 0) {
                    for(int index = 0; index < cityBeanList.size(); index++) {
                        cityBeanList.get(index).setSelect(false);
                    }
                        mSelectCityName = "";
                        mSelectCityId = -1;
                        cityAdapter.setList(cityBeanList);

                }
                // locationManager was already set in initProvinceCity during initView. Both the
                // network and the GPS provider must be enabled; otherwise the user is sent to
                // location settings and the current-location row shows failure.
                if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    getLocation();
                } else {
                    // 没有可用的 GPS 提供器 跳到设置页
                    openLocationSettings();
                    tvAddress.setText("定位失败");
                    tvSelectCurCity.setVisibility(View.GONE);
                }


                break;
        }
    }

    @Override
    public void onUpdateResult(boolean result) {
        // The loading indicator is dismissed whatever the result; on failure the screen stays open
        // with the selection intact.
        disLoading();
        //更新用户信息结果
        if(result) {
            //通过监听更新eventBus
            IEventBus.post(new EventBusEntity("EVENT_UPGRADE_ADDRESS"));
            // The Flutter event is sent with an empty map as its payload.
            HashMap<String, Object> map = new HashMap<>();
            FlutterBoost.instance().sendEventToFlutter("editAddressResult", map);
            finish();
        }
    }

    /** The province list given as JSON, as the profile screens hold it. */
    public static void launch(Context context, String provinceCityJson) {
        // Parses the JSON and turns a null result into an empty list; the entries go into a new
        // ArrayList because the other overload takes that type for the Serializable extra.
        List<ProvinceCityBean> list = JsonUtils.parseList(provinceCityJson, ProvinceCityBean.class);
        launch(context, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    public static void launch(Context context, ArrayList<ProvinceCityBean> provinceCityBeanList) {
        Intent intent = new Intent(context, SetAddressActivity.class);
        // Stored under "bean_list", the key that initView reads back.
        intent.putExtra("bean_list", provinceCityBeanList);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Chooses GPS before network among the enabled providers, asks for location permission through
     * the permission manager, then uses the last known fix or waits for updates with an 8-second
     * failure fallback. When neither provider is enabled it shows failure and makes no request.
     */
    private void getLocation() {
        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);
        List<String> providers  = locationManager.getProviders(true);

        if(providers.contains(LocationManager.GPS_PROVIDER)){
            locationProvider=LocationManager.GPS_PROVIDER;
            LogUtil.d("定位方式GPS");
        }else if(providers.contains(LocationManager.NETWORK_PROVIDER)){
            locationProvider=LocationManager.NETWORK_PROVIDER;
            LogUtil.d("定位方式Network");
        }else{
            // 先显示定位失败 在提示去设置
            tvAddress.setText("定位失败");
            tvSelectCurCity.setVisibility(View.GONE);
            return;
        }

        PermissionRequestManager.getInstance().request(this, 8, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean granted) {
                if(granted) {
                    // Returns quietly only when fine and coarse permission are both missing;
                    // holding either one is enough to go on.
                    if (ContextCompat.checkSelfPermission(SetAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SetAddressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // 获得手机基站，网络或GPS定位的信息
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    // 如有位置信息，则去反地理编码
                    if (location != null) {
                        LogUtil.d("获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                        getAddress(location);
                    } else {
                        // 第一次定位一般都是空，则需要发起监听，反应地理位置信息变化的时候
                        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                        //8s get location error direct end locate set error msg
                        HandlerUtil.postDelayed(new Runnable() {
                            // Runs 8000 ms after the updates are requested whether or not a fix
                            // has arrived; mGpsErroe decides whether failure is shown, and the
                            // null checks cover views already cleared by unbinding in onDestroy.
                            @Override
                            public void run() {
                                try {
                                    if(mGpsErroe) {
                                        if(tvAddress == null || tvSelectCurCity == null) {
                                            return;
                                        }
                                        tvAddress.setText("定位失败");
                                        tvSelectCurCity.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 8000L);
                    }
                }
            }
        }, PermissionGroups.LOCATION);
    }

    /**
     * Reverse-geocodes the location, asking for one result; the first address that has both an
     * admin area (taken as the province) and a locality (taken as the city) is passed to
     * getCurAddressId. Errors, including Geocoder I/O failures, are caught and printed. Every
     * shown caller ignores the returned list.
     */
    private List<Address> getAddress(Location location) {
        List<Address> addressList = null;
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                /**
                 * 参数一 ：纬度
                 * 参数二 ：经度
                 * 参数三 ：返回结果集个数
                 */
                addressList = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                LogUtil.d("获取地址信息：" + addressList.toString());
                // Because at most one result is requested, this loop runs at most once.
                for (int i = 0; i < addressList.size(); i++) {
                    Address address = addressList.get(i);
                    mProvinceName = address.getAdminArea();
                    mCityName = address.getLocality();
                    if(!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
                        getCurAddressId(mProvinceName, mCityName);
                        break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addressList;
    }

    /**
     * Preselects the first province and shows its cities, then starts locating. With both
     * providers on and both permissions held it calls getLocation; with a permission missing it
     * asks the system; with a provider off it opens settings and returns early.
     */
    public void initProvinceCity() {
        if(provinceCityBeanList != null && provinceCityBeanList.size() > 0) {
            provinceCityBeanList.get(0).setSelect(true);
            mSelectProvinceName = provinceCityBeanList.get(0).getName();
            mSelectProvincePosition = 0;
            mSelectProvinceId = provinceCityBeanList.get(0).getId();
            mSelectCityId = -1;
                // cityBeanList becomes the first province's own child list, which may be null; in
                // that case the city adapter stays empty.
                cityBeanList = provinceCityBeanList.get(0).getChild();

            if (cityBeanList != null && cityBeanList.size() > 0) {
                cityAdapter.setList(cityBeanList);
            }
            provinceAdapter.setList(provinceCityBeanList);
        }
        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);

        // Same provider rule as the current-city click: network and GPS must both be enabled.
        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 已授予权限
                getLocation();
            } else {
                // 如果没有授予定位权限，则申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        } else {
            // 没有可用的 GPS 提供器 跳到设置页
            // 先提示去设置
            openLocationSettings();
            tvAddress.setText("定位失败");
            tvSelectCurCity.setVisibility(View.GONE);
            return;
        }

        // Reached after either branch above and checks both permissions again through
        // PermissionHelper. When they are held, locating runs here through the request manager, so
        // with permissions already granted both this block and the earlier getLocation call start
        // a lookup; when they are not held, getLocation is called, and it asks for them itself.
        List<IPermission> permissions = new ArrayList<>();

        permissions.add(AppPermissions.getAccessFineLocation());
        permissions.add(AppPermissions.getAccessCoarseLocation());
        if(PermissionHelper.isGranted(this, permissions)){
            PermissionRequestManager.getInstance().request(this, 8, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean granted) {
                    if(granted) {
                        // A SecurityException from the location calls is caught and printed, and
                        // the address row is left as it was.
                        try {
                            if (locationManager == null) {
                                locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);
                            }

                            List<String> providers = locationManager.getProviders(true);

                            // Unlike getLocation, this path prefers the network provider over GPS.
                            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                                locationProvider = LocationManager.NETWORK_PROVIDER;
                            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                                locationProvider = LocationManager.GPS_PROVIDER;
                            }
                            Location location = locationManager.getLastKnownLocation(locationProvider);
                            if (location != null) {
                                getAddress(location);
                                LogUtil.d("获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                            } else {
                                // A minimum time of 0 and a minimum distance of 0 ask for updates
                                // as often as the provider sends them, where getLocation uses 3000
                                // ms and 1 m.
                                locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                                //8s get location error direct end locate set error msg
                                HandlerUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(mGpsErroe) {
                                                if(tvAddress == null || tvSelectCurCity == null) {
                                                    return;
                                                }
                                                tvAddress.setText("定位失败");
                                                tvSelectCurCity.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 8000L);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On refusal the row shows the failure text and the current-city row is
                        // hidden.
                        ToastUtil.show("您已禁止晨星获取定位权限");
                        tvAddress.setText("定位失败");
                        tvSelectCurCity.setVisibility(View.GONE);
                    }
                }
            }, PermissionGroups.LOCATION);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // Both results must be granted, index 0 for fine and index 1 for coarse, in the order
            // the permissions were requested in initProvinceCity.
            if (grantResults.length > 0 && grantResults[0] == getPackageManager().PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                try {
                    if (locationManager == null) {
                        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);
                    }

                    // Same flow as the granted branch in initProvinceCity: network is preferred,
                    // the last fix is used if there is one, and otherwise updates start along with
                    // the 8-second fallback.
                    List<String> providers = locationManager.getProviders(true);
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;
                    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    }
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    if (location != null) {
                        getAddress(location);
                        LogUtil.d("获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                    } else {
                        locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                        //8s get location error direct end locate set error msg
                        HandlerUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(mGpsErroe) {
                                        if(tvAddress == null || tvSelectCurCity == null) {
                                            return;
                                        }
                                        tvAddress.setText("定位失败");
                                        tvSelectCurCity.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 8000L);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                // 权限被拒绝，恢复默认状态
                ToastUtil.show("您已禁止晨星获取定位权限");
                tvAddress.setText("定位失败");
                tvSelectCurCity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按定位得到的省市名（取前两个字）匹配省市列表，找到则记下省市id并显示当前地址
     * */
    public void getCurAddressId(String provinceName, String cityName) {
        //判断是否在城市id数组里
        if(provinceCityBeanList == null || provinceCityBeanList.size() <= 0) {
            return;
        }
        // Only the first two characters are compared on both sides, so suffixes such as 省 or 市
        // don't matter. Example: 广东省 from the geocoder and 广东 in the list both give 广东.
        String lat_provinceName = provinceName.substring(0, 2);
        String lat_cityName = cityName.substring(0, 2);

        boolean checkResult = false;
        for(int i = 0; i < provinceCityBeanList.size(); i++) {
            if(provinceCityBeanList.get(i).getName().substring(0, 2).equals(lat_provinceName)) {
                // The province id is written as soon as the province matches, even if no city
                // matches later; in that case the name, the province position and the city id stay
                // unchanged.
                mSelectProvinceId = provinceCityBeanList.get(i).getId();

                for(int cityIndex = 0; cityIndex < provinceCityBeanList.get(i).getChild().size(); cityIndex++) {
                    CityBean cityBean = provinceCityBeanList.get(i).getChild().get(cityIndex);
                    if(cityBean.getName().substring(0, 2).equals(lat_cityName)) {
                        checkResult = true;
                        mSelectCityId = cityBean.getId();
                        break;
                    }
                }

                // Stops at the first province whose prefix matches, so later provinces with the
                // same prefix are never tried.
                break;
            }
        }

        // On a match the full located names are stored with 省 and 市 removed. Example: 广东省 and 广州市
        // become 广东 and 广州 and are shown as 广东广州. replace removes every occurrence of the
        // character, not only a trailing one.
        if(checkResult) {
            mSelectProvinceName = provinceName;
            if(mSelectProvinceName.contains("省")) {
                mSelectProvinceName = mSelectProvinceName.replace("省", "");
            }
            mSelectCityName = cityName;
            if(mSelectCityName.contains("市")) {
                mSelectCityName = mSelectCityName.replace("市", "");
            }
            tvAddress.setText(mSelectProvinceName + mSelectCityName);
            tvAddress.setTextColor(getResources().getColor(R.color.color_1f2124));
            // Clearing the flag stops any pending 8-second timeout from overwriting the address
            // just found.
            mGpsErroe = false;
            tvSelectCurCity.setVisibility(View.VISIBLE);
        } else {
            // Setting the flag again lets a pending timeout still show failure; the current-city
            // row is not hidden on this path.
            mGpsErroe = true;
            tvAddress.setText("定位失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager is set in initProvinceCity, so it is normally non-null here. All
        // registration paths use the same listener, so this one call removes them all.
        if (locationManager != null) {
            // 记得在activity或fragment销毁时取消注册定位监听器
            // 使用 removeUpdates(listener) 方法，并传入你的listener作为参数
            locationManager.removeUpdates(locationListener);
        }
        // Unbinding clears the bound views, which is why the delayed runnables check them for null
        // before use.
        if(null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Tries the location settings screen first, then the general settings screen, then falls back
     * to a toast if neither can be opened. Every caller sets the failure text right after this
     * returns.
     */
    private void openLocationSettings() {
        // 尝试直接打开"设置 > 定位"页面
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            LogUtil.d("SetAddressActivity 无位置源设置页，降级打开系统设置: " + e.getMessage());
            // 降级打开系统设置总页
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException e2) {
                LogUtil.d("SetAddressActivity 无系统设置页: " + e2.getMessage());
                ToastUtil.show("无法打开设置页面，请手动开启定位服务");
            }
        }
    }
}
