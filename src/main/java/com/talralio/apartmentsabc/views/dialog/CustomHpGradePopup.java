/*
 * Bottom popup for choosing a grade. It loads a grade list through WikiApi into a RecyclerView,
 * records the child grade that the adapter reports through onGradeClick, and passes it to
 * OnGradeSetListener on confirm. Two tabs switch between the grade list and a single toggleable
 * item. It also requests a device location when both the network and GPS providers are enabled,
 * geocodes it and shows the first non-empty admin area in tvLocation. onDismiss stops location
 * updates and unbinds the views. The next onShow rebinds them and restarts the location lookup,
 * and data loads only while the adapter is empty.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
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

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiGradeAdapter;
import com.talralio.apartmentsabc.integral.utils.LocationHelper;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiGrade;
import com.talralio.common.listener.wiki.OnGetWikiGradeListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.IOException;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class CustomHpGradePopup extends BottomPopupView implements WikiGradeAdapter.OnGradeClickListener {
    private Unbinder unbinder;
    @BindView(R.id.tv_family_education)
    TextView tvFamilyEducation;
    @BindView(R.id.tv_living_office)
    TextView tvLivingOffice;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.lv_grade)
    RecyclerView lv_grade;
    @BindView(R.id.tv_living_office_item)
    TextView tvLivingOfficeItem;
    /**
     * Last grade reported by the list. It stays null until the adapter calls onGradeClick, and
     * confirming without it closes the popup without notifying the listener.
     */
    public WikiGrade.WikiGradeChildren gradeInfo;
    /**
     * The current location request. getAreaLocation replaces it, and it is stopped on dismiss or
     * once an admin area has been shown.
     */
    private LocationHelper mLocationUtils;
    private WikiGradeAdapter adapter;
    private OnGradeSetListener mListener;
    private WikiApi api;


    /**
     * Receives the confirmed grade from the confirm button.
     */
    public interface OnGradeSetListener {
        void onGradeSetting(WikiGrade.WikiGradeChildren grade);
    }

    public CustomHpGradePopup(@NonNull Context context, OnGradeSetListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_settings_hp_grade;
    }

    /**
     * Height stays between 0.65 and 0.85 of XPopupUtils.getScreenHeight(getContext()), each truncated to int.
     */
    @Override
    public int getMaxHeight() {
        // For a 2000 px screen the height runs from 1300 (minimum) to 1700 (maximum).
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.65);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The API and the adapter are created here, the adapter with a null list, and onShow's
        // empty-data check and loadData depend on both.
        api = new WikiApi(getContext());
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        lv_grade.setLayoutManager(manager);
        adapter = new WikiGradeAdapter(getContext(), null);
        lv_grade.setAdapter(adapter);
        adapter.setOnGradeClickListener(this);
        // Runs after binding because it writes to tvLocation.
        doChickLocaltionService();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // unbinder is null only after onDismiss has run. A reshow therefore rebinds the views
            // and restarts the location lookup. On the first show onCreate has already bound them,
            // so this step is skipped.
            if (unbinder == null) {
                unbinder = ButterKnife.bind(this);
                doChickLocaltionService();
            }
            // Every show resets to the first tab: the grade list is visible and the single item is
            // hidden.
            tvFamilyEducation.setSelected(true);
            tvLivingOffice.setSelected(false);
            lv_grade.setVisibility(VISIBLE);
            tvLivingOfficeItem.setVisibility(GONE);

            // Data loads only while the list is empty, so a reshow after a successful load reuses
            // it and a failed load is retried on the next show.
            if (adapter != null && adapter.getData().size() == 0) {
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_close, R.id.tv_grade_confirm, R.id.img_location, R.id.tv_family_education, R.id.tv_living_office, R.id.tv_living_office_item})
    public void onViewClick(View view) {
        // Clicks that ClickUtils.isFastDoubleClick flags are ignored before any case runs.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_grade_confirm:
                // Dismisses whether or not a grade was chosen, but notifies only when both the
                // grade and the listener exist.
                if (gradeInfo != null && mListener != null) {
                    mListener.onGradeSetting(gradeInfo);
                }
                dismiss();
                break;
            case R.id.img_location:
                doChickLocaltionService();
                break;
            case R.id.tv_family_education:
                tvFamilyEducation.setSelected(true);
                tvLivingOffice.setSelected(false);
                lv_grade.setVisibility(VISIBLE);
                tvLivingOfficeItem.setVisibility(GONE);
                break;
            case R.id.tv_living_office:
                tvFamilyEducation.setSelected(false);
                tvLivingOffice.setSelected(true);
                lv_grade.setVisibility(GONE);
                tvLivingOfficeItem.setVisibility(VISIBLE);
                break;
            case R.id.tv_living_office_item:
                // The selection is flipped first, and the text colour and background then read the
                // new state, so they always match it.
                tvLivingOfficeItem.setSelected(!tvLivingOfficeItem.isSelected());
                tvLivingOfficeItem.setTextColor(getResources().getColor(tvLivingOfficeItem.isSelected() ? R.color.mainColor : R.color.c333));
                tvLivingOfficeItem.setBackgroundResource(tvLivingOfficeItem.isSelected() ? R.drawable.bg_blue_round_5 : R.drawable.bg_gray_round_5);
                break;
        }
    }

    /**
     * Both providers must be enabled. In that case the label is set to one status text and a
     * location request starts. Otherwise the label gets the other text and no request is made.
     */
    public void doChickLocaltionService() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            tvLocation.setText("定位中...");
            getAreaLocation();
        } else {
            tvLocation.setText("暂无定位");
        }
    }

    /**
     * Each call stops the previous helper and replaces mLocationUtils with a fresh one, so only the
     * latest request keeps reporting.
     */
    private void getAreaLocation() {
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                // A fix can arrive after onDismiss has unbound the views and nulled tvLocation,
                // and this check skips it then.
                if (tvLocation != null) {
                    setLocation(location);
                }
            }
        };
        if (mLocationUtils != null) {
            mLocationUtils.stop();
        }
        mLocationUtils = new LocationHelper();
        mLocationUtils.requestLocation(getContext(), callback);
    }

    // Shows the first non-empty admin area for the location and stops further updates.
    private void setLocation(Location location) {
        if (location != null) {
            Geocoder geocoder = new Geocoder(getContext());
            List<Address> addresses = null;
            try {
                // Asks for at most one address. An IOException is printed and leaves addresses
                // null, so nothing is shown and the updates keep running.
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    String addressLine = addresses.get(i).getAdminArea();
                    if (!TextUtils.isEmpty(addressLine)) {
                        tvLocation.setText(addressLine);
                        // Stops after the first non-empty admin area, so later fixes do not
                        // overwrite the label.
                        mLocationUtils.stop();
                        break;
                    }
                }
            }
        }
    }

    private void loadData() {
        api.getGrade(new OnGetWikiGradeListener() {
            @Override
            public void onGetGrade(List<WikiGrade> list, String errStr) {
                // The loading overlay is hidden on success and on failure alike. A null list shows
                // errStr as a toast and leaves the adapter empty.
                findViewById(R.id.rl_loading).setVisibility(View.GONE);
                if (list != null) {
                    adapter.setList(list);
                } else {
                    ToastUtils.show(errStr);
                }
            }
        });
    }

    @Override
    public void onGradeClick(WikiGrade.WikiGradeChildren info) {
        this.gradeInfo = info;
    }
}
