/*
 * Shows one device's guardian areas in one of two modes picked by the launch extra "type": 1 means
 * risk areas and any other value means safe areas. initView binds views and builds the adapter,
 * and initData creates the API client and shows a loading indicator. Each onResume requests the
 * list for the IMEI kept in preferences, and getC50LocationListCallback loads that list into the
 * adapter. Tapping a row opens GuardingRangeSettingActivity on that area, while toggling a row's
 * switch sends a status change whose callback flips the row locally. The add button opens the same
 * editor for a new area until five exist.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.GuardianAreaAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50GuardianAreaEntity;
import com.talralio.common.listener.OnC50CommonListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class GuardianAreaActivity extends MyActivity implements OnC50CommonListener, OnCustomItemClickListener<C50GuardianAreaEntity> {
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_set_guardian_area_title)
    TextView mTvSetGuardianAreaTitle;
    @BindView(R.id.tv_set_guardian_area_hint)
    TextView mTvSetGuardianAreaHint;
    @BindView(R.id.img_set_guardian_area)
    ImageView mImgSetGuardianArea;
    @BindView(R.id.tv_add_guardian_area)
    TextView mTvAddGuardianArea;
    @BindView(R.id.rv_tabs)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private GuardianAreaAdapter mAdapter;
    /**
     * 1 selects risk-area mode; every other value, including the default 0 when the extra is
     * missing, selects safe-area mode.
     */
    private int mSetGuardianAreaType;
    private PhoneApi mC50Api;
    /**
     * mAreaIndex and mAreaEntity remember the row whose switch was last toggled, so the status
     * callback knows which item to flip and redraw.
     */
    private int mAreaIndex;
    private C50GuardianAreaEntity mAreaEntity;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, GuardianAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.c50_activity_guardian_area;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // 沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(mLlTitle)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .init();
        // Read before the adapter is built because the adapter takes the mode in its constructor.
        mSetGuardianAreaType = getIntent().getIntExtra("type", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; the list arrives through getC50LocationListCallback after onResume
        // queries it.
        mAdapter = new GuardianAreaAdapter(null, mSetGuardianAreaType);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty, null);
        TextView tvEmptyHint = emptyView.findViewById(R.id.tv_hint);
        tvEmptyHint.setText("未设置安全区域");
        // The adapter shows this view while its list is empty.
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        // 布局
        mLlTitle.setBackgroundResource(mSetGuardianAreaType == 1 ? R.mipmap.c50_bg_guardian_area_danger : R.mipmap.c50_bg_guardian_area_safe);
        mTvSetGuardianAreaTitle.setText(mSetGuardianAreaType == 1 ? "风险区域设置" : "安全区域设置");
        mTvSetGuardianAreaHint.setText(mSetGuardianAreaType == 1 ? "孩子进入你设置的高风险区域会有警报" : "孩子离开你设置的安全区域，会及时提醒");
        mImgSetGuardianArea.setImageResource(mSetGuardianAreaType == 1 ? R.mipmap.c50_img_guardian_area_dangered : R.mipmap.c50_img_guardian_area_safed);
        mTvAddGuardianArea.setText(mSetGuardianAreaType == 1 ? "新增风险区域" : "新增安全区域");
    }

    @Override
    public void initData() {
        mC50Api = new PhoneApi(this);
        // This indicator is hidden again in the list callback.
        showLoading(false);
    }

    @Override
    public void initListener() {
        // Needs mAdapter from initView, so initView must run first.
        mAdapter.setOnCustomClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String C50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
        // Maps the screen mode to the API's area type: mode 1 (risk) sends 2, and mode 0 (safe)
        // sends 1. Querying in onResume also refreshes the list each time the editor screen closes
        // and this one returns.
        int type = mSetGuardianAreaType == 1 ? 2 : 1;
        mC50Api.getLocationList(C50IMEI, type, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void getC50LocationListCallback(boolean isOk, List<C50GuardianAreaEntity> areaList, String msg) {
        try {
            mAdapter.setList(areaList);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            // The finally block hides the loading indicator whether or not setList throws.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({2131363457, R.id.tv_add_guardian_area})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case 2131363457:
                finish();
                break;
            case R.id.tv_add_guardian_area:
                // Caps the list at five: with 4 areas the editor opens, and with 5 a toast reports
                // the limit instead.
                if (mAdapter.getData().size() < 5) {
                    if (mSetGuardianAreaType != 1)
                        EventTracker.getInstance().onEvent("手机_位置监护_安全区_新增");
                    else
                        EventTracker.getInstance().onEvent("手机_位置监护_风险区_新增");
                    // Passing null for the area opens the editor for a new area rather than an
                    // existing one.
                    GuardingRangeSettingActivity.launch(this, mSetGuardianAreaType, null, null);
                } else
                    showToast("最多设置5个" + (mSetGuardianAreaType == 1 ? "危险" : "安全") + "区域");
                break;
        }
    }

    @Override
    public void onModifyLocationZone4StatusCallback(boolean isOk, String msg) {
        try {
            if (isOk) {
                // Flips the stored entity's status between 0 and 1 only after the server accepts
                // the change, then redraws just that row.
                mAreaEntity.setStatus(mAreaEntity.getStatus() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(mAreaIndex);
            }
            if (!TextUtils.isEmpty(msg))
                showToast(msg);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCustomItemClick(int position, Switch switchView, C50GuardianAreaEntity areaEntity) {
        try {
            mAreaIndex = position;
            mAreaEntity = areaEntity;
            showLoading(false);
            String C50IMEI = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
            // The switch's checked state decides the status sent: checked sends 0 and unchecked
            // sends 1. Loading is shown first and hidden in onModifyLocationZone4StatusCallback.
            mC50Api.modifyLocationZoneStatus(C50IMEI, areaEntity.getId(), switchView.isChecked() ? 0 : 1, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCustomItemClick(int position, C50GuardianAreaEntity areaEntity) {
        try {
            // Passing the tapped entity opens the editor on that existing area.
            GuardingRangeSettingActivity.launch(this, mSetGuardianAreaType, areaEntity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
