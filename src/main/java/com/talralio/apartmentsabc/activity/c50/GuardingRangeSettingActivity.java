/*
 * Lets a user outline a guardian area on an AMap map with one finger stroke, name it, pick enter
 * and leave reminders and, for type 1 areas, risk reminder settings, then create, modify or delete
 * that area through PhoneApi. Setup runs through initView (intent extras, map and geocoder),
 * initData (map UI, point list, PhoneApi) and onCreate, which waits for onMapLoaded. That step
 * either fetches an existing area's details to redraw its outline and fill the form, or fetches
 * the device location and reverse-geocodes it to centre the camera and set the POI search area.
 * Touches on the drawing overlay collect points into mPointsList and close them into mPolygon.
 * Saving is a chain of callbacks (location permission, map screenshot, PNG upload, then a create
 * or modify request whose reply finishes the activity), and mAreaEntity decides throughout whether
 * the form runs in edit mode or create mode.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.PoiOverlay;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomC50PoiSearchResultPopup;
import com.talralio.apartmentsabc.views.dialog.CustomClearGuardingRangePopup;
import com.talralio.apartmentsabc.views.dialog.CustomReminderFrequencyPopup;
import com.talralio.apartmentsabc.views.dialog.CustomStartDrawingRangeHintPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.c50.C50GuardianAreaDetailsEntity;
import com.talralio.common.bean.c50.C50GuardianAreaEntity;
import com.talralio.common.bean.c50.C50GuardianAreaLatLngEntity;
import com.talralio.common.bean.c50.C50LocationInfoBean;
import com.talralio.common.bean.c50.CreateLocationZoneBean;
import com.talralio.common.bean.c50.ModifyLocationZoneBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Implements the POI, geocode, screenshot, upload, map-load and PhoneApi callbacks itself, so
 * every asynchronous result of the screen arrives on this one instance and works on its shared
 * fields.
 */
@SuppressLint("WrongConstant")
public class GuardingRangeSettingActivity extends MyActivity implements PoiSearch.OnPoiSearchListener, OnC50CommonListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapScreenShotListener, OnUploadFileListener, AMap.OnMapLoadedListener {

    @BindView(R.id.root_view)
    HomeHeaderView mRootView;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.img_clear_search)
    ImageView mImgClearSearch;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.ll_drawing_range)
    LinearLayout mLlDrawingRange;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.drawing_view)
    View mDrawingView;
    @BindView(R.id.ll_range_settings)
    LinearLayout mLlRangeSettings;
    @BindView(R.id.et_area_name)
    EditText mEtAreaName;
    @BindView(R.id.tv_enter_reminder)
    TextView mTvEnterReminder;
    @BindView(R.id.tv_leave_reminder)
    TextView mTvLeaveReminder;
    @BindView(R.id.ll_risk_zone_view)
    LinearLayout mLlRiskZoneView;
    @BindView(R.id.switch_risk_zone)
    Switch mRiskZoneSwitch;
    @BindView(R.id.tv_reminder_frequency)
    TextView mTvReminderFrequency;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_reminder_frequency)
    LinearLayout mLlReminderFrequency;

    /**
     * Area type from the intent, 0 when absent; 1 selects the risk colours, enables the risk row
     * and is sent to the server as type 2, while any other value is sent as type 1.
     */
    private int mSetGuardianAreaType;
    /**
     * Non-null when an existing area is edited; it switches form checks to checkOriginalStatus,
     * makes the header action delete the area on the server and makes saving modify instead of
     * create.
     */
    private C50GuardianAreaEntity mAreaEntity;
    private AMap aMap;
    /**
     * Set once a finger lift has closed a new outline; from then on checkOriginalStatus returns at
     * once and leaves the save button as the touch handler set it.
     */
    private boolean isSetRange;
    private GeocodeSearch mGeocoderSearch;
    /**
     * Position the camera is centred on after reverse geocoding; it is first taken from the
     * details entity on a redraw, then replaced by the fetched device location.
     */
    private LatLonPoint mLatLonPoint;
    private PoiSearch mPoiSearch;
    private PoiResult mPoiResult;
    private PoiSearch.Query mPoiSearchQuery;
    /**
     * Region that POI searches are limited to; it stays empty until onRegeocodeSearched fills it
     * with the most specific non-empty place name.
     */
    private String mPOISearchArea = "";
    private CustomReminderFrequencyPopup mReminderFrequency;
    private Unbinder mUnbinder;
    /**
     * Map coordinates of the current stroke or loaded outline in drawing order; a finished stroke
     * ends with a copy of its first point so the ring is closed.
     */
    private List<LatLng> mPointsList;
    /**
     * Newest preview line of the stroke; each move event adds another one and this field only
     * keeps the latest.
     */
    private Polyline mPolyline;
    /**
     * Closed outline that save reads its points from; null until a stroke ends or stored details
     * are drawn.
     */
    private Polygon mPolygon;
    private PhoneApi mC50Api;
    /**
     * Stored details of the edited area, the baseline checkOriginalStatus compares the form
     * against.
     */
    private C50GuardianAreaDetailsEntity mDetailsEntity;
    /**
     * True when details came in through the intent, as happens when the redraw button relaunches
     * this screen; onMapLoaded then skips fetching details and centres on the device instead.
     */
    private boolean isRedraw;
    /**
     * Created on the first screenshot upload and reused for later ones.
     */
    private ServerApi mApi;

    /**
     * @param type           区域类型（1 为风险区）
     * @param areaEntity     列表的区域实体类
     * @param detailsEntity  区域详情的实体类
     */
    public static void launch(Context context, int type, C50GuardianAreaEntity areaEntity, C50GuardianAreaDetailsEntity detailsEntity) {
        // The extras are read back in initView under these same keys; a null areaEntity means a
        // new area, and a non-null detailsEntity marks the launch as a redraw.
        Intent intent = new Intent(context, GuardingRangeSettingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("serializableBean", areaEntity);
        intent.putExtra("serializableModel", detailsEntity);
        context.startActivity(intent);
    }

    /**
     * Wires the header actions, the form inputs that refresh the save button, keyboard search and
     * the finger-drawing overlay.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        mRootView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The header back action goes through onBackClick like the system back key, so the
                // keyboard is hidden before finishing.
                onBackClick();
            }
        });

        mRootView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int id) {
                if (id == R.id.right_id) {
                    // Any selection in the popup is taken as confirmation; the handler does not
                    // look at which item was chosen.
                    CustomClearGuardingRangePopup popup = new CustomClearGuardingRangePopup(GuardingRangeSettingActivity.this, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // An unsaved area exists only on the map, so clearing points and
                            // overlays and going back to drawing mode is enough; a saved one is
                            // deleted on the server and onDeleteLocationZoneCallback closes the
                            // screen.
                            if (mAreaEntity == null) {
                                mPointsList.clear();
                                if (mPolyline != null) {
                                    mPolyline.remove();
                                }
                                if (mPolygon != null) {
                                    mPolygon.remove();
                                }
                                if (aMap != null) {
                                    aMap.clear();
                                }

                                onDrawingRangeViewStatus(true, false);
                            } else {
                                showLoading(false);
                                // The device id is read from preferences with an empty default and
                                // passed to the API unchanged.
                                String C50IMEI = PreferenceStore.getStringWithDefault(GuardingRangeSettingActivity.this, "C50IMEI", "");
                                mC50Api.deleteLocationZone(C50IMEI, mAreaEntity.getId(), GuardingRangeSettingActivity.this);
                            }
                        }
                    });
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(GuardingRangeSettingActivity.this);
                    builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(popup).show();
                }
            }
        });

        mEtAreaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edit mode enables save only when something differs from the stored details,
                // while create mode only needs a non-empty name.
                if (mAreaEntity != null) {
                    checkOriginalStatus();
                } else {
                    checkStatus();
                }
            }
        });

        // Only toggles the clear icon; searching is started by the keyboard action or the search
        // button.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon hides but keeps its space in the layout.
                mImgClearSearch.setVisibility(mEtSearch.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // 监听软键盘中搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        doSearchQuery(searchKey);
                    } else {
                        showToast("请输入搜索关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        mRiskZoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Dims the frequency row to 0.3 alpha and makes it unclickable while the risk
                // switch is off; the click handler also refuses to open the frequency popup in
                // that state.
                mLlReminderFrequency.setAlpha(isChecked ? 1f : 0.3f);
                mTvReminderFrequency.setClickable(isChecked);

                if (mAreaEntity != null) {
                    checkOriginalStatus();
                } else {
                    checkStatus();
                }

            }
        });

        // The overlay is visible only in drawing mode, and returning true for every event keeps
        // the stroke from reaching the views below it.
        mDrawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int eventAction = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                Point point = new Point(x, y);

                // A down event adds the first point of a stroke; earlier points are removed only
                // by the clear, start-drawing and redraw actions.
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    Logger2.debug("touch the MapView：MotionEvent.ACTION_DOWN");
                    // Converts the touch position to a map coordinate with the current projection,
                    // so each point stays tied to the map spot it was drawn over.
                    LatLng latLng = aMap.getProjection().fromScreenLocation(point);
                    mPointsList.add(latLng);
                } else if (eventAction == MotionEvent.ACTION_UP) {
                    Logger2.debug("touch the MapView：MotionEvent.ACTION_UP");
                    try {
                        // With an empty list this get throws, and the outer catch then skips the
                        // whole finishing step, so the screen stays in drawing mode.
                        LatLng firstLatLng = mPointsList.get(0);
                        // Repeating the first point closes the ring: points A, B, C become A, B,
                        // C, A.
                        mPointsList.add(firstLatLng);

                        // The loading shown here is hidden again by onDrawingRangeViewStatus at
                        // the end of this block.
                        showLoading(false);

                        // Only the newest preview line is removed before the polygon is drawn from
                        // the same points.
                        if (mPolyline != null) {
                            mPolyline.remove();
                        }
                        PolygonOptions rectangleOptions = new PolygonOptions();
                        rectangleOptions.addAll(mPointsList);
                        // Type 1 uses one colour pair for fill and stroke and every other type
                        // another; details loading makes the same choice.
                        rectangleOptions.fillColor(getResources().getColor(mSetGuardianAreaType == 1 ? R.color.c_13_FF_670F : R.color.c_03_5ADA));
                        rectangleOptions.strokeColor(getResources().getColor(mSetGuardianAreaType == 1 ? R.color.c_FF_670F : R.color.c_0364FF));
                        rectangleOptions.strokeWidth(6f);
                        mPolygon = aMap.addPolygon(rectangleOptions);

                        try {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (LatLng latLng : mPointsList) {
                                builder.include(latLng);
                            }
                            LatLngBounds bounds = builder.build();
                            // Fits the camera to the outline's bounding box with 200 px padding; a
                            // failure here is caught on its own so the outline still counts as
                            // drawn.
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isSetRange = true;

                        // A new outline is always a change for an existing area, so save is
                        // enabled directly instead of comparing fields.
                        if (mAreaEntity != null) {
                            mTvSave.setSelected(true);
                            mTvSave.setAlpha(1f);
                        } else {
                            checkStatus();
                        }

                        // The risk row appears only for type 1 areas whose enter reminder is on,
                        // the same rule the enter click and details loading apply.
                        if (mSetGuardianAreaType == 1) {
                            mLlRiskZoneView.setVisibility(mTvEnterReminder.isSelected() ? View.VISIBLE : View.GONE);
                        } else {
                            mLlRiskZoneView.setVisibility(View.GONE);
                        }

                        // Moves to settings mode: the form panel shows and the drawing overlay
                        // hides.
                        onDrawingRangeViewStatus(true, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (eventAction == MotionEvent.ACTION_MOVE) {
                    Logger2.debug("touch the MapView：MotionEvent.ACTION_MOVE");
                    LatLng latLng = aMap.getProjection().fromScreenLocation(point);

                    mPointsList.add(latLng);

                    // Each move adds a new polyline holding all points so far, so the preview
                    // grows with the stroke.
                    mPolyline = aMap.addPolyline(new PolylineOptions().
                            addAll(mPointsList).width(6f).color(getResources().getColor(mSetGuardianAreaType == 1 ? R.color.c_FF_670F : R.color.c_0364FF)));
                }
                return true;
            }
        });
    }

    /**
     * Starts an asynchronous keyword POI search; onPoiSearched receives the result and hides the
     * loading shown here on every path.
     */
    private void doSearchQuery(String searchKey) {

        showLoading(false);
        // No category is given, and the third argument is the region, which setCityLimit(true)
        // makes results stay inside.
        mPoiSearchQuery = new PoiSearch.Query(searchKey, "", mPOISearchArea);
        // Asks for the first page of up to 50 results; no further pages are requested anywhere.
        mPoiSearchQuery.setPageSize(50);
        mPoiSearchQuery.setPageNum(0);
        mPoiSearchQuery.setCityLimit(true);

        try {
            mPoiSearch = new PoiSearch(GuardingRangeSettingActivity.this, mPoiSearchQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registering this activity routes the result to onPoiSearched.
        mPoiSearch.setOnPoiSearchListener(this);

        //异步请求
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_guarding_range_setting;
    }

    @Override
    public void initView() {
        // Binding comes first because every later step uses bound views; the returned unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        //顶部状态栏颜色处理
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // The type defaults to 0 when the extra is missing.
        mSetGuardianAreaType = getIntent().getIntExtra("type", 0);
        Serializable serializableBean = getIntent().getSerializableExtra("serializableBean");
        if (null != serializableBean && serializableBean instanceof C50GuardianAreaEntity) {
            mAreaEntity = (C50GuardianAreaEntity) serializableBean;
        }
        Serializable serializableModel = getIntent().getSerializableExtra("serializableModel");
        if (null != serializableModel && serializableModel instanceof C50GuardianAreaDetailsEntity) {
            mDetailsEntity = (C50GuardianAreaDetailsEntity) serializableModel;
            // Details in the intent mean a redraw relaunch, so the saved outline is not fetched
            // again.
            isRedraw = true;
        } else {
            isRedraw = false;
        }

        // The map and geocoder are set up once; if the geocoder constructor throws, the error is
        // only printed and mGeocoderSearch stays unset.
        if(aMap == null){
            aMap = mMapView.getMap();
            try {
                mGeocoderSearch = new GeocodeSearch(this);
                //设置监听
                mGeocoderSearch.setOnGeocodeSearchListener(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }

        mRootView.setRightTextColor(R.color.c_FF_670F);
        mRootView.setRightTextSize(14);
        // New areas and redraws start with no header action and one default reminder: enter for
        // type 1, leave for type 0, and neither for any other type.
        if (mAreaEntity == null || isRedraw) {
            mRootView.setRightText("");
            mTvEnterReminder.setSelected(mSetGuardianAreaType == 1);
            mTvLeaveReminder.setSelected(mSetGuardianAreaType == 0);
        }
    }

    @Override
    public void initData() {

        // aMap is assigned in initView, so this must run after it.
        UiSettings setting = aMap.getUiSettings();
        //隐藏缩放按钮
        setting.setZoomControlsEnabled(false);
        //隐藏地图指南针
        setting.setCompassEnabled(false);
        //隐藏定位按钮
        setting.setMyLocationButtonEnabled(false);
        //比例尺控件：
        setting.setScaleControlsEnabled(false);
        // 设置地图是否可以倾斜
        setting.setTiltGesturesEnabled(false);

        // The point list and PhoneApi are created here, before any touch or map callback can reach
        // them.
        mPointsList = new ArrayList<>();
        mC50Api = new PhoneApi(this);
    }

    /**
     * Create-mode rule: save is selected and fully opaque exactly when the trimmed name is
     * non-empty; a name of only spaces gives a disabled button at 0.3 alpha.
     */
    private void checkStatus(){
        boolean areaName = !mEtAreaName.getText().toString().trim().isEmpty();
        mTvSave.setSelected(areaName);
        mTvSave.setAlpha(areaName ? 1f : 0.3f);
    }

    /**
     * Edit-mode rule: save is enabled only when at least one form value differs from
     * mDetailsEntity, so it needs mDetailsEntity set and a numeric frequency text.
     */
    private void checkOriginalStatus(){
        // After a new outline is drawn, the touch handler has already enabled save and it stays
        // enabled whatever the form holds.
        if (isSetRange){
            return;
        }
        //区域名称
        boolean areaName = mDetailsEntity.getTitle().equals(mEtAreaName.getText().toString().trim());
        //是否为风险区
        boolean isRisk = mRiskZoneSwitch.isChecked();
        // True when the switch matches the stored risk flag, 1 with checked or 0 with unchecked;
        // any other stored value never matches.
        boolean risk = mDetailsEntity.getRisk() == 1 && isRisk || mDetailsEntity.getRisk() == 0 && !isRisk;
        //进入提醒
        boolean enterHome = mTvEnterReminder.isSelected() ? (mDetailsEntity.getTip() == 1 || mDetailsEntity.getTip() == 3) : mDetailsEntity.getTip() == 2;
        //离开提醒
        boolean leaveHome = mTvLeaveReminder.isSelected() ? (mDetailsEntity.getTip() == 2 || mDetailsEntity.getTip() == 3) : mDetailsEntity.getTip() == 1;
        //提醒频率
        String reminderFrequency = mTvReminderFrequency.getText().toString();
        // Throws NumberFormatException if the frequency text is not an integer.
        boolean second = mDetailsEntity.getSecond() == Integer.parseInt(reminderFrequency);

        // The enter and leave checks above read the stored tip as 1 enter only, 2 leave only, 3
        // both; stored tip 3 with only enter now selected gives enterHome true and leaveHome
        // false, so b is false and save turns on.
        boolean b = areaName && risk && enterHome && leaveHome && second;
        mTvSave.setSelected(!b);
        mTvSave.setAlpha(!b ? 1f : 0.3f);
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackClick, as onBackPressed is, so both paths
        // hide the keyboard and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.img_clear_search, R.id.img_search, R.id.tv_start_drawing_range, R.id.tv_back, R.id.tv_enter_reminder, R.id.tv_leave_reminder, R.id.tv_reminder_frequency, R.id.regraw, R.id.tv_save})
    public void onViewClick(View view) {
        // Ignores rapid repeated taps on the same view.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_clear_search:
                // Emptying the text also hides the clear icon through the search text watcher.
                mEtSearch.setText("");
                break;
            case R.id.img_search:
                // Same validation as the keyboard search action.
                String searchKey = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    doSearchQuery(searchKey);
                } else {
                    showToast("请输入搜索关键字");
                }
                break;
            case R.id.tv_back:
                if (mAreaEntity != null && !isRedraw) {
                    // For an existing area that is not being redrawn, going back reloads the area
                    // through onMapLoaded.
                    onMapLoaded();
                } else {
                    // New areas and redraws simply return to browse mode.
                    onDrawingRangeViewStatus(false, false);
                }
                break;
            case R.id.tv_start_drawing_range:
                // Starting a new stroke wipes the previous points and every map overlay, including
                // any POI marker.
                mPointsList.clear();
                if (mPolyline != null) {
                    mPolyline.remove();
                }
                if (mPolygon != null) {
                    mPolygon.remove();
                }
                if (aMap != null) {
                    aMap.clear();
                }

                // The hint popup appears while this preference is true, which is the default; this
                // class only reads the key and never writes it.
                boolean isShowRangeHint = PreferenceStore.getBoolean(GuardingRangeSettingActivity.this, "KEY_NAME_IS_SHOW_C50_DRAWING_RANGE_HINT", true);
                if (isShowRangeHint) {
                    CustomStartDrawingRangeHintPopup popup = new CustomStartDrawingRangeHintPopup(GuardingRangeSettingActivity.this);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(GuardingRangeSettingActivity.this);
                    builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setPopupDismissListener(new PopupDismissListener() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);

                            // Drawing mode begins only once the hint popup starts to dismiss.
                            onDrawingRangeViewStatus(true, false);
                        }
                    }).asCustom(popup).show();
                } else {
                    onDrawingRangeViewStatus(true, false);
                }
                break;
            case R.id.tv_enter_reminder:
                // Refuses to clear enter while it is the only reminder selected, so at least one
                // of enter or leave always stays on.
                if (!mTvLeaveReminder.isSelected() && mTvEnterReminder.isSelected()) {
                    showToast("请至少选择一个提醒方式");
                    return;
                }
                boolean isEnter = mTvEnterReminder.isSelected();
                mTvEnterReminder.setSelected(!isEnter);
                if (mSetGuardianAreaType == 1) {
                    mLlRiskZoneView.setVisibility(mTvEnterReminder.isSelected() ? View.VISIBLE : View.GONE);
                } else {
                    mLlRiskZoneView.setVisibility(View.GONE);
                }
                if (mAreaEntity != null) {
                    checkOriginalStatus();
                } else {
                    checkStatus();
                }
                break;
            case R.id.tv_leave_reminder:
                // Same guard for leave: it cannot be cleared while enter is off.
                if (mTvLeaveReminder.isSelected() && !mTvEnterReminder.isSelected()) {
                    showToast("请至少选择一个提醒方式");
                    return;
                }
                boolean isLeave = mTvLeaveReminder.isSelected();
                mTvLeaveReminder.setSelected(!isLeave);
                if (mAreaEntity != null) {
                    checkOriginalStatus();
                } else {
                    checkStatus();
                }
                break;
            case R.id.tv_reminder_frequency:
                if (!mRiskZoneSwitch.isChecked()){
                    return;
                }
                // The frequency popup is built once, seeded with the current text, and then
                // reused; later taps only replace its listener.
                if (mReminderFrequency == null) {
                    mReminderFrequency = new CustomReminderFrequencyPopup(this, mTvReminderFrequency.getText().toString(), new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String bean) {
                            // The chosen value becomes the frequency text that checkOriginalStatus
                            // and save parse as an integer.
                            mTvReminderFrequency.setText(bean);
                            if (mAreaEntity != null) {
                                checkOriginalStatus();
                            } else {
                                checkStatus();
                            }
                        }
                    });
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    // This only configures the popup; it is shown by the check below.
                    builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setHasStatusBar(false).asCustom(mReminderFrequency);
                } else {
                    mReminderFrequency.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String bean) {
                            mTvReminderFrequency.setText(bean);
                            if (mAreaEntity != null) {
                                checkOriginalStatus();
                            } else {
                                checkStatus();
                            }
                        }
                    });
                }
                // Keeps the reused popup from being shown again while it is already on screen.
                if (mReminderFrequency != null && !mReminderFrequency.isShow()) {
                    mReminderFrequency.show();
                }
                break;
            case R.id.regraw:
                mPointsList.clear();
                if (mPolyline != null) {
                    mPolyline.remove();
                }
                if (mPolygon != null) {
                    mPolygon.remove();
                }
                if (aMap != null) {
                    aMap.clear();
                }
                // A new area returns to browse mode; an existing one relaunches this screen with
                // the same extras and closes this one, so the new instance gets non-null details
                // and starts as a redraw.
                if(mAreaEntity == null){
                    onDrawingRangeViewStatus(false, false);
                }else {
                    GuardingRangeSettingActivity.launch(this, mSetGuardianAreaType, mAreaEntity, mDetailsEntity);
                    finish();
                }
                break;
            case R.id.tv_save:
                // A disabled save does nothing; the checks below cover the remaining preconditions
                // with a toast each.
                if (!mTvSave.isSelected()){
                    return;
                }
                if (TextUtils.isEmpty(mEtAreaName.getText().toString().trim())) {
                    showToast("请输入区域名称");
                    return;
                }
                // A missing polygon and one with no points stop the save with the same message,
                // naming the area kind from the type.
                if (mPolygon == null) {
                    showToast("请先绘制" + (mSetGuardianAreaType == 1 ? "危险" : "安全") + "区域");
                    return;
                }
                if (mPolygon.getPoints().size() == 0) {
                    showToast("请先绘制" + (mSetGuardianAreaType == 1 ? "危险" : "安全") + "区域");
                    return;
                }

                //申请权限
                PermissionRequester.getInstance().requestPermission(GuardingRangeSettingActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean itemEntity) {
                        if (itemEntity) {
                            // An analytics event is sent only when a strong risk reminder is being
                            // saved.
                            if (mTvEnterReminder.isSelected() && mRiskZoneSwitch.isChecked()) {
                                EventTracker.getInstance().track("手机_位置监护_风险区_开启强提醒");
                            }
                            // Loading stays up across screenshot, upload and save request, and is
                            // hidden by whichever callback ends the chain.
                            showLoading(false);
                            //进行地图截屏
                            aMap.getMapScreenShot(GuardingRangeSettingActivity.this);
                        }
                    }
                }, PermissionConstants.LOCATION_PERMISSIONS);

                break;
        }
    }

    /**
     * Sets one of three modes: (false, false) browse with search bar, draw entry and the browse
     * hint; (true, false) drawing with back button, touch overlay and the drawing hint; (true,
     * true) settings with the form panel and no hint. The header offers delete only for an
     * existing area, and loading is always hidden here, which callers that showed it depend on.
     */
    private void onDrawingRangeViewStatus(boolean isDrawingRange, boolean isShowRangeSetting) {
        mLlSearch.setVisibility(!isDrawingRange ? View.VISIBLE : View.GONE);
        mLlDrawingRange.setVisibility(!isDrawingRange ? View.VISIBLE : View.GONE);
        mLlBack.setVisibility(isDrawingRange && !isShowRangeSetting ? View.VISIBLE : View.GONE);
        mRootView.setRightText(mAreaEntity != null ? "删除" : "");
        mTvHint.setText(isDrawingRange && !isShowRangeSetting ? "请一笔绘制出守护区域，并确保范围闭合" : "地图支持缩放与拖动，请将守护区域放置在页面中部，方便绘制");
        mTvHint.setVisibility(isDrawingRange && isShowRangeSetting ? View.GONE : View.VISIBLE);
        mLlRangeSettings.setVisibility(isDrawingRange && isShowRangeSetting ? View.VISIBLE : View.GONE);
        mDrawingView.setVisibility(isDrawingRange && !isShowRangeSetting ? View.VISIBLE : View.GONE);

        disLoading();
    }

    @Override
    public void onBackClick() {
        //收起键盘
        AppHelper.hideKeyboardForActivity(this);
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Forward geocoding is never started in this class; a result would only be logged.
        Logger2.debug("onGeocodeSearched：result = " + result + "，rCode= " + rCode);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // aMap is assigned only in initView, so that must already have run inside super.onCreate
        // for the listener registration below to work.
        super.onCreate(savedInstanceState);
        // The MapView has to receive the saved state before the map is used.
        mMapView.onCreate(savedInstanceState);
        // Loading covers the map load and the request onMapLoaded starts.
        showLoading(false);
        aMap.setOnMapLoadedListener(this);
        // Only a redraw of an existing area shows delete at this point; onDrawingRangeViewStatus
        // later shows it for any existing area.
        if (mAreaEntity == null || !isRedraw) {
            mRootView.setRightText("");
        } else {
            mRootView.setRightText("删除");
        }
    }

    @Override
    public void onMapLoaded() {
        //地图加载成功
        //获取设备定位
        try {
            // Empty string when no device id is stored.
            String C50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
            // Existing areas fetch their details to fill the form and draw the outline; new areas
            // and redraws only centre on the device.
            if (mAreaEntity != null && !isRedraw) {
                mC50Api.getLocationDetailed(C50IMEI, mAreaEntity.getId(), this);
            } else {
                if (mDetailsEntity != null) {
                    // A parse failure here is caught below, which also skips the device location
                    // request.
                    mLatLonPoint = new LatLonPoint(Double.parseDouble(mDetailsEntity.getLatitude()), Double.parseDouble(mDetailsEntity.getLongitude()));
                }
                mC50Api.getDeviceLocation(C50IMEI, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Results of older searches are dropped by comparing with the latest query, and loading is
     * hidden in finally on every path.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        //搜索poi的结果
        try {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null) {
                    if (result.getQuery().equals(mPoiSearchQuery)) {
                        //是否是同一条
                        mPoiResult = result;
                        //获取数据
                        List<PoiItem> poiItems = result.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            CustomC50PoiSearchResultPopup popup = new CustomC50PoiSearchResultPopup(GuardingRangeSettingActivity.this, poiItems, new OnCustomItemClickListener<PoiItem>() {
                                @Override
                                public void onCustomItemClick(int position, PoiItem bean) {
                                    // Shows the chosen place's title with the cursor at its end.
                                    mEtSearch.setText(bean.getTitle());
                                    mEtSearch.setSelection(mEtSearch.getText().length());

                                    // Clears the whole map, including any drawn outline, then
                                    // shows a single marker for the chosen place and zooms to it.
                                    aMap.clear();
                                    List<PoiItem> poiItems = new ArrayList<PoiItem>();
                                    poiItems.add(bean);
                                    PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                                    poiOverlay.removeFromMap();
                                    poiOverlay.addToMap();
                                    poiOverlay.zoomToSpan();
                                }
                            });
                            PopupBuilder.Builder builder = new PopupBuilder.Builder(GuardingRangeSettingActivity.this);
                            // Anchors the result list just below the search bar.
                            builder.setPosition(PopupPosition.Bottom).setAnimation(PopupAnimation.ScrollAlphaFromTop).atView(mLlSearch).asCustom(popup).show();
                        } else {
                            showToast("对不起，没有搜索到相关数据！");
                        }
                    }
                } else {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                Logger2.debug("rCode = " + rCode);
                showToast("对不起，没有失败~");
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Fills the form from the stored details, draws the saved outline and switches to settings
     * mode; a null bean only shows the message.
     */
    @Override
    public void getC50LocationDetailedCallback(C50GuardianAreaDetailsEntity detailedBean, String msg) {
        try {
            // Stored before the form is filled so checkOriginalStatus compares against these
            // values.
            mDetailsEntity = detailedBean;

            if (detailedBean != null) {
                mEtAreaName.setText(detailedBean.getTitle());
                int tip = detailedBean.getTip();
                // Decodes tip as 1 enter only, 2 leave only, 3 both; tip 3 selects both reminders.
                mTvEnterReminder.setSelected(tip == 1 || tip == 3);
                mTvLeaveReminder.setSelected(tip == 2 || tip == 3);
                // The risk switch and frequency are loaded only for type 1 areas with enter on;
                // otherwise the risk row is hidden.
                if (mSetGuardianAreaType == 1 && mTvEnterReminder.isSelected()) {
                    mLlRiskZoneView.setVisibility(View.VISIBLE);
                    int risk = detailedBean.getRisk();
                    mRiskZoneSwitch.setChecked(risk == 1);

                    int second = detailedBean.getSecond();
                    mTvReminderFrequency.setText(String.valueOf(second));

                    mTvReminderFrequency.setClickable(mRiskZoneSwitch.isClickable());

                    mLlReminderFrequency.setAlpha(mRiskZoneSwitch.isChecked() ? 1f : 0.3f);

                } else {
                    mLlRiskZoneView.setVisibility(View.GONE);
                }

                // Runs after all fields are filled, so with nothing changed save starts disabled
                // at 0.3 alpha.
                checkOriginalStatus();

                // The outline is stored as a JSON list of coordinates, and its points are appended
                // to whatever mPointsList already holds.
                List<C50GuardianAreaLatLngEntity> latLngEntities = JsonUtils.parseList(detailedBean.getLines(), C50GuardianAreaLatLngEntity.class);
                if (latLngEntities != null) {
                    if (latLngEntities.size() > 0) {
                        for (C50GuardianAreaLatLngEntity entity : latLngEntities) {
                            LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                            mPointsList.add(latLng);
                        }
                    }
                }

                // Styled the same way as a hand-drawn outline.
                PolygonOptions rectangleOptions = new PolygonOptions();
                rectangleOptions.addAll(mPointsList);
                rectangleOptions.fillColor(getResources().getColor(mSetGuardianAreaType == 1 ? R.color.c_13_FF_670F : R.color.c_03_5ADA));
                rectangleOptions.strokeColor(getResources().getColor(mSetGuardianAreaType == 1 ? R.color.c_FF_670F : R.color.c_0364FF));
                rectangleOptions.strokeWidth(6f);
                mPolygon = aMap.addPolygon(rectangleOptions);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng latLng : mPointsList) {
                    builder.include(latLng);
                }
                // Fits the camera to the saved outline with the same 200 px padding used after
                // drawing.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

                onDrawingRangeViewStatus(true, true);

            } else if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Centres on the device in two steps: store its position, then reverse-geocode it;
     * onRegeocodeSearched moves the camera and sets the search area.
     */
    @Override
    public void onGetC50DeviceLocation(C50LocationInfoBean bean) {
        try {
            C50LocationInfoBean.Phone_location content = bean.getContent();
            mLatLonPoint = new LatLonPoint(content.getLatitude(), content.getLongitude());
            // Search radius 200 with AMAP coordinates; the result arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 200, GeocodeSearch.AMAP);
            mGeocoderSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Loading is hidden here while the reverse geocode is still pending.
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shows the server message if there is one and closes the screen whether or not the change
     * succeeded.
     */
    @Override
    public void onModifyLocationZoneCallback(boolean result, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            finish();
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same handling as the modify reply: show any message, then finish.
     */
    @Override
    public void onCreateLocationZoneCallback(boolean result, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            finish();
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same handling for deletion, which closes the screen after either result.
     */
    @Override
    public void onDeleteLocationZoneCallback(boolean result, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        try {
            if (i == AMapException.CODE_AMAP_SUCCESS) {
                if (null != result) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    Logger2.debug("onRegeocodeSearched success: " + PrinterHelper.getInstance().getAddressInfo(address));
                    // The result is used only when it carries a formatted address; the camera then
                    // zooms to level 18 on the device position.
                    if (address != null && address.getFormatAddress() != null) {
                        String country = address.getCountry();
                        String province = address.getProvince();
                        String city = address.getCity();
                        String district = address.getDistrict();

                        //将镜头移到设备位置
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(PrinterHelper.getInstance().toLatLng(mLatLonPoint), 18));

                        // Picks the most specific non-empty name for the search area: an empty
                        // district and a non-empty city give the city, and with district, city and
                        // province all empty the country is used as it is.
                        if (!TextUtils.isEmpty(district)) {
                            mPOISearchArea = district;
                        } else if (!TextUtils.isEmpty(city)) {
                            mPOISearchArea = city;
                        } else if (!TextUtils.isEmpty(province)) {
                            mPOISearchArea = province;
                        } else {
                            mPOISearchArea = country;
                        }

                    } else {
                        Logger2.debug("onRegeocodeSearched：no address 2 search");
                    }
                } else {
                    Logger2.debug("onRegeocodeSearched：no address 4 search");
                }
            } else {
                Logger2.debug("onRegeocodeSearched：rCode = " + i);
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    //重写生命周期方法，保存地图状态，（注意：mMapView必须重写以下生命周期方法）
    @Override
    public void onResume() {
        super.onResume();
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        // Nothing is forwarded to the MapView here; only resume, pause, save state and destroy
        // are.
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Each cleanup step has its own try so a failure in one does not skip the rest.
        super.onDestroy();
        try {
            if (mPolyline != null) {
                mPolyline.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mPolygon != null) {
                mPolygon.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Detaching the search listeners keeps late asynchronous results from calling into the
            // destroyed activity.
            if (mPoiSearch != null) {
                mPoiSearch.setOnPoiSearchListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mGeocoderSearch != null) {
                mGeocoderSearch.setOnGeocodeSearchListener(null);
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

        // Unbinding runs last, after nothing above touches the bound views any more.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * The one-argument callback is left empty; the two-argument form below handles the screenshot.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    /**
     * Writes the map snapshot to a PNG file and uploads it as the area thumbnail; a successful
     * upload continues in onUploadFile.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        if (null == bitmap) {
            return;
        }
        try {
            // The file name is derived from the current time.
            File file = TempFileUtils.createImgFile(System.currentTimeMillis());
            FileOutputStream fos = new FileOutputStream(file.getPath());
            // PNG is lossless, so the quality value 100 does not change the output.
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Collects one log line: a failure note when compression failed, plus the message the
            // second argument selects.
            StringBuilder builder = new StringBuilder();
            if (b) {
                //上传区域缩略图
                if (mApi == null) {
                    mApi = new ServerApi(this);
                }
                // The upload reports back through onUploadFile and onUploadProgress on this
                // activity, and loading stays up until then.
                mApi.uploadFile("cphone", file.getPath(), this);

            } else {
                disLoading();
                builder.append("截屏失败 ");
                showToast("保存地图失败");
            }
            // The second argument only chooses which log message is written.
            if (i != 0) {
                builder.append("地图渲染完成，截屏无网格");
            } else {
                builder.append("地图未渲染完成，截屏有网格");
            }
            Logger2.debug(builder.toString());
        } catch (Exception e){
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * After a successful upload builds the create or modify request from the form, the polygon and
     * the uploaded image URI; after a failed one hides loading and asks the user to save again.
     */
    @Override
    public void onUploadFile(boolean flag, UploadFileInfo bean) {
        try {
            if (flag) {
                String areaName = mEtAreaName.getText().toString().trim();
                String C50IMEI = PreferenceStore.getStringWithDefault(GuardingRangeSettingActivity.this, "C50IMEI", "");
                if (mAreaEntity != null) {
                    ModifyLocationZoneBean modifyLocationZoneBean = new ModifyLocationZoneBean();
                    modifyLocationZoneBean.setPhone_clientid(C50IMEI);
                    modifyLocationZoneBean.setZone_id(mAreaEntity.getId());
                    modifyLocationZoneBean.setTitle(areaName);
                    // Type 1 is sent as 2 and every other type as 1.
                    modifyLocationZoneBean.setType(mSetGuardianAreaType == 1 ? 2 : 1);
                    modifyLocationZoneBean.setImage_uri(bean.getUri());
                    // The outline is taken from mPolygon and sent as Gson JSON of its points.
                    List<LatLng> points = mPolygon.getPoints();
                    Logger2.debug("points = " + points);
                    modifyLocationZoneBean.setLines(new Gson().toJson(points));

                    // Encodes the reminders as details loading decodes them: leave and enter gives
                    // 3, leave only 2, enter only 1; the click guards keep at least one selected.
                    int tip = mTvLeaveReminder.isSelected() ? mTvEnterReminder.isSelected() ? 3 : 2 : 1;
                    modifyLocationZoneBean.setTip(tip);
                    // The modify branch reports risk as 1 only for a type 1 area with the enter
                    // reminder on and the switch checked, as creation does.
                    modifyLocationZoneBean.setRisk((mSetGuardianAreaType == 1 && mTvEnterReminder.isSelected() && mRiskZoneSwitch.isChecked()) ? 1 : 0);
                    modifyLocationZoneBean.setSecond(Integer.parseInt(mTvReminderFrequency.getText().toString()));
                    // The stored latitude and longitude are the centre Utils computes from the
                    // outline points.
                    LatLng center = Utils.getInstance().getCenterLatLng(points);
                    modifyLocationZoneBean.setLatitude(center.latitude);
                    modifyLocationZoneBean.setLongitude(center.longitude);
                    // The reply arrives in onModifyLocationZoneCallback, which finishes the
                    // screen.
                    mC50Api.modifyLocationZone(modifyLocationZoneBean, GuardingRangeSettingActivity.this);
                } else {
                    CreateLocationZoneBean createLocationZoneBean = new CreateLocationZoneBean();
                    createLocationZoneBean.setPhone_clientid(C50IMEI);
                    createLocationZoneBean.setTitle(areaName);
                    createLocationZoneBean.setType(mSetGuardianAreaType == 1 ? 2 : 1);
                    createLocationZoneBean.setImage_uri(bean.getUri());
                    List<LatLng> points = mPolygon.getPoints();
                    Logger2.debug("points = " + points);
                    // Same payload as the modify branch, without a zone id.
                    createLocationZoneBean.setLines(new Gson().toJson(points));

                    int tip = mTvLeaveReminder.isSelected() ? mTvEnterReminder.isSelected() ? 3 : 2 : 1;
                    createLocationZoneBean.setTip(tip);
                    createLocationZoneBean.setRisk((mSetGuardianAreaType == 1 && mTvEnterReminder.isSelected() && mRiskZoneSwitch.isChecked()) ? 1 : 0);
                    createLocationZoneBean.setSecond(Integer.parseInt(mTvReminderFrequency.getText().toString()));
                    LatLng center = Utils.getInstance().getCenterLatLng(points);
                    createLocationZoneBean.setLatitude(center.latitude);
                    createLocationZoneBean.setLongitude(center.longitude);
                    // The reply arrives in onCreateLocationZoneCallback, which finishes the
                    // screen.
                    mC50Api.createLocationZone(createLocationZoneBean, GuardingRangeSettingActivity.this);
                }
            } else {
                disLoading();
                showToast("地图缩略图上传失败，请重新保存");
            }
        } catch (Exception e){
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Only logs progress: total 2000 and curSize 500 give 25 percent. A total below curSize is
     * skipped, and total and curSize both 0 give 0/0 as NaN, which the int cast turns into 0.
     */
    @Override
    public void onUploadProgress(long total, long curSize) {
        if (total >= curSize) {
            int percent = (int) ((((float) curSize) / total) * 100);
            Logger2.info("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
        }
    }
}
