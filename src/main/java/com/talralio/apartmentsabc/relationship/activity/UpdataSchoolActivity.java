/*
 * Screen where the user searches for a school and saves it. Edits to the input field and the
 * keyboard action send the typed text, with the geocoded city as scope, to the search API. Results
 * come back in onGetSchoolSearch, which refills the list shared with the adapter. Tapping a row
 * copies its name into the field without searching again. The header's right click, or the
 * manual-entry dialog, calls setSchool, and its callback closes the screen. On each resume, if
 * location is on and permitted, a LocationHelper fix is geocoded into mProvinceName and mCityName.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.DrawableEditText;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.integral.utils.LocationHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.relationship.adapter.SchoolSearchRcyAdapter;
import com.talralio.apartmentsabc.relationship.popup.CustomAddressPopup;
import com.talralio.apartmentsabc.relationship.popup.SetSchoolDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.JsonBean;
import com.talralio.common.bean.relationship.SchoolSearchBean;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.relationship.OnGetSchoolSearchListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.StorageAndAddressUtils;
import unnamed.ToastUtils;

/**
 * The activity is its own listener for search results, set-school callbacks and the two footer
 * links.
 */
public class UpdataSchoolActivity extends BaseActivity implements OnGetSchoolSearchListener, OnSetGradeListener, View.OnClickListener {

    @BindView(R.id.head_room)
    HomeHeaderView mHeaderView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_input)
    DrawableEditText mEtInput;
    private int mRoleId;
    private String schoolName;
    private Unbinder unbinder;

    ServerApi mApi;
    SchoolSearchRcyAdapter mSchoolSearchRcyAdapter;
    private SetSchoolDialog mSetSchoolDialog;
    TextView mTvLocation;
    TextView mTvNotSchool;


    protected String mSchoolName;
    List<SchoolSearchBean> mSchoolSearchBeans;

    private LocationHelper mLocationUtils;
    private String mProvinceName;
    private String mCityName;
    /**
     * Decides whether a text change starts a search; it is set to false after a list pick, so
     * filling the field with the picked name does not query again.
     */
    private boolean isSearch;//是否需要搜索

    /**
     * Both extras are read back in initView; if "role" is absent, mRoleId becomes -1.
     */
    public static void newInstance(Context context, int roleId, String schoolName) {
        Intent in = new Intent(context, UpdataSchoolActivity.class);
        in.putExtra("role", roleId);
        in.putExtra("SCHOOL", schoolName);
        context.startActivity(in);
    }

    /**
     * Any running helper is stopped before a new one is created, so repeated resumes keep at most
     * one location request alive; each fix goes to setLocation.
     */
    private void getAreaLocation() {

        LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                setLocation(location);
            }
        };

        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
        mLocationUtils = new LocationHelper();
        mLocationUtils.requestLocation(this, locationCallback);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_updata_school;
    }

    @Override
    public void initView() {
        // Binding only while unbinder is null means a repeated initView does not create a second
        // Unbinder.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        mHeaderView.setIvRightVisibility(View.GONE);
        mApi = new ServerApi(this);
        mRoleId = getIntent().getIntExtra("role", -1);
        //传过来显示的学校
        schoolName = getIntent().getStringExtra("SCHOOL");

        if (!TextUtils.isEmpty(schoolName)) {
            mEtInput.setText(schoolName);
        }

        // This list instance is the adapter's data; onGetSchoolSearch changes it in place and item
        // clicks index into it, so it must not be reassigned.
        mSchoolSearchBeans = new ArrayList<>();

        mSchoolSearchRcyAdapter = new SchoolSearchRcyAdapter(mSchoolSearchBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSchoolSearchRcyAdapter);
        // The footer holding the location and "no school" links is added after the adapter's rows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.home_footview, null);
        mTvLocation = inflate.findViewById(R.id.tv_location);
        mTvNotSchool = inflate.findViewById(R.id.tv_not_school);
        mTvLocation.setOnClickListener(this);
        mTvNotSchool.setOnClickListener(this);
        mSchoolSearchRcyAdapter.addFooterView(inflate);
        mTvLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLocation.getPaint().setAntiAlias(true);

        mTvNotSchool.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvNotSchool.getPaint().setAntiAlias(true);

        // Fills the province, city and area lists once; alertPop uses them later.
        initAreaData();
    }


    @Override
    public void initListener() {

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action always forces a search, even when the text equals the last
                // name. Only this path shows the loading view, and both result callbacks dismiss
                // it.
                isSearch = true;
                if (v != null) {
                    mSchoolName = v.getText().toString();
                    if (!TextUtils.isEmpty(mSchoolName)) {
                        boolean ret = unnamed.NetworkUtils.isConnected(UpdataSchoolActivity.this);
                        if  (ret) {
                            //请求学校
                            if (isSearch) {
                                showLoading(true);
                                // mCityName stays null until a geocoded location has set it.
                                mApi.searchSchool(mCityName, mSchoolName, UpdataSchoolActivity.this);
                            }
                        } else {
                            ToastUtils.show("无网络");
                        }
                    }

                }
                // Returning true consumes every editor action, whatever its actionId.
                return true;
            }
        });

        mEtInput.setOnDrawableRightListener(new DrawableEditText.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                // mSchoolName is cleared before setText(""), so onTextChanged compares "" with ""
                // and sets isSearch to false. afterTextChanged then hides the clear icon and
                // empties the results, and isSearch is set back to true afterwards.
                mSchoolName = "";
                mEtInput.setText("");
                isSearch = true;
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, after a row pick sets mSchoolName to "X", setText("X") compares
                // equal, isSearch becomes false and afterTextChanged skips the request.
                isSearch = !TextUtils.equals(s, mSchoolName);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored after the comparison, so the next edit is compared with this text.
                mSchoolName = mEtInput.getText().toString();
                if (s.length() == 0) {
                    mEtInput.rightViewVisible(false);
                    mSchoolSearchRcyAdapter.setList(null);
                } else {
                    mEtInput.rightViewVisible(true);
                    boolean ret = unnamed.NetworkUtils.isConnected(UpdataSchoolActivity.this);

                    if  (ret) {
                        //请求学校
                        if (isSearch) {
                            // Typing sends one request per edit with no loading view.
                            mApi.searchSchool(mCityName, mSchoolName, UpdataSchoolActivity.this);
                        }
                    } else {
                        ToastUtils.show("无网络");
                    }

                }
            }
        });

        //选择学校
        mSchoolSearchRcyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the shared result list, and mSchoolName is set before setText
                // so the text watcher sees no change.
                mSchoolName = mSchoolSearchBeans.get(i).getName();
                mEtInput.setText(mSchoolName);
                isSearch = false;
            }
        });
        //选择学校完成
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                // Whatever the field holds, even empty text, is sent; success arrives in
                // onSetGradeCallback.
                mSchoolName = mEtInput.getText().toString();
                mApi.setSchool(mSchoolName, UpdataSchoolActivity.this);
                AppHelper.hideKeyboardForActivity(UpdataSchoolActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume means that coming back from the system location settings starts
        // locating once both providers are on.
        doChickLocaltionService();
    }

    @Override
    public void onGetSchoolSearch(List<SchoolSearchBean> list) {
        // Called even on the typing path, where no loading view was shown.
        disLoading();

        if ((list != null) && (list.size() > 0)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSchoolSearchBeans.clear();
            mSchoolSearchBeans.addAll(list);
            mSchoolSearchRcyAdapter.notifyDataSetChanged();
        } else {
            // A null or empty response hides the list, clears it and shows a "no results" toast.
            mRecyclerView.setVisibility(View.GONE);
            mSchoolSearchBeans.clear();
            ToastUtils.showMessage("搜索无结果");
            mSchoolSearchRcyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetSchoolError() {
        disLoading();
        ToastUtils.show("搜索失败");
    }

    @Override
    public void onSetGradeCallback(int type, String content, int code) {
        // Only type 1 closes the screen; content and code are not read.
        if (type == 1) {
            if (AppHelper.getMachineType(this) == 8) {
                // The event carries mSchoolName, the last name taken from the field, the list or the dialog.
                IEventBus.post(new EventBusEntity<>("EVENT_SCHOOL_CHG", mSchoolName));
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps on the same view id are ignored.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_location:
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Both network and GPS providers must be enabled. Otherwise the system location
                // settings open and the link stays visible; onResume checks again on return.
                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //打开
                    PermissionRequester.getInstance().request(this, 8, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean aBoolean) {
                            if (aBoolean) {
                                mTvLocation.setVisibility(View.INVISIBLE);
                                getAreaLocation();
                            }
                        }
                    }, PermissionConstants.LOCATION);

                } else {
                    //关闭
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    mTvLocation.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_not_school:
                // The dialog is created once and reused. The listener set below replaces the
                // earlier one on each click.
                if (mSetSchoolDialog == null) {
                    mSetSchoolDialog = new SetSchoolDialog(this);
                }
                if (!mSetSchoolDialog.isShowing()) {
                    mSetSchoolDialog.show();
                }

                mSetSchoolDialog.setOnSetSchoolListener(new SetSchoolDialog.OnSetSchoolListener() {
                    @Override
                    public void onSave(String schoolName) {
                        // Kept so that a successful save posts the name entered in the dialog.
                        mSchoolName = schoolName;
                        mApi.setSchool(schoolName, UpdataSchoolActivity.this);
                    }

                    @Override
                    public void onSelectSchool() {
                        alertPop();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Picker data in three levels: the second and third lists are built from the first by
     * buildCityAndAreaNames and are passed together to CustomAddressPopup.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    private void initAreaData() {
        options1Items.clear();
        options1Items.addAll(unnamed.StorageAndAddressUtils.loadProvinceList(this));
        options2Items.addAll(unnamed.StorageAndAddressUtils.buildCityAndAreaNames(options1Items, options3Items));

    }

    /**
     * 省市区弹框
     */
    public void alertPop() {
        String weight = "";
        String height = "北京";
        CustomAddressPopup customAddressPopup = new CustomAddressPopup(this, options1Items, options2Items, options3Items, weight, height, new CustomAddressPopup.OnSelectListener() {
            @Override
            public void onSelectDateClick(String string) {
                if (!TextUtils.isEmpty(string)) {
                    // alertPop is reached only from the dialog's onSelectSchool, so
                    // mSetSchoolDialog is set here; an empty selection leaves the hint unchanged.
                    mSetSchoolDialog.setSelectHint(string);
                }
            }
        });
        // The popup closes on Back but ignores touches outside it.
        new PopupBuilder.Builder(this)
                .setDismissOnBack(true)
                .setDismissOnOutside(false)
                .setShadowBackground(false)
                .setContent(customAddressPopup)
                .show();
    }

    /**
     * Asks the Geocoder for at most one address. The first address with a non-empty admin area
     * sets province and city and stops location updates. A null location, an IOException or no
     * address leaves the names unchanged and the helper running. mCityName can still be null when
     * the address has no locality.
     */
    private void setLocation(Location location) {
        if (location != null) {
            Geocoder gc = new Geocoder(this);
            List<Address> addrList = null;
            try {
                addrList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addrList != null && addrList.size() > 0) {
                for (int i = 0; i < addrList.size(); i++) {
                    Address address = addrList.get(i);
                    mProvinceName = address.getAdminArea();
                    mCityName = address.getLocality();

                    if (!TextUtils.isEmpty(mProvinceName)) {
                        mLocationUtils.stop();
                        return;
                    }

                }
            }

        }
    }

    /**
     * 查看定位服务是否开启
     */
    public void doChickLocaltionService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Same check as the location link, but it never opens settings: with either provider off,
        // it just shows the link.
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //打开
            PermissionRequester.getInstance().request(this, 8, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean aBoolean) {
                    if (aBoolean) {
                        // The link is hidden once permission is granted, since location will fill
                        // the city.
                        mTvLocation.setVisibility(View.INVISIBLE);
                        getAreaLocation();
                    }
                }
            }, PermissionConstants.LOCATION);

        } else {
            //关闭
            mTvLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and stopping the helper prevents later location
        // callbacks reaching a destroyed activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
    }

}
