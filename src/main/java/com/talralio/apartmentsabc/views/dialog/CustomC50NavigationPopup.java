/*
 * Shows a bottom popup that hands a start point and a destination to NavigationHelper. The
 * constructor stores both coordinate pairs and both names. Each of the three buttons goes through
 * onClick, which starts route navigation, plain navigation or nothing, and then always dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.NavigationHelper;

public class CustomC50NavigationPopup extends BottomPopupView {
    /**
     * Start point fields. Per the constructor annotations, the start name may be null while the
     * destination name is declared non-null.
     */
    private double slat;
    private double slon;
    private String sname;
    private double dlat;
    private double dlon;
    private String dname;

    private Unbinder unbinder;

    public CustomC50NavigationPopup(@NonNull Context context, double slat, double slon, @Nullable String sname,
                                    double dlat, double dlon, @NonNull String dname) {
        super(context);
        this.slat = slat;
        this.slon = slon;
        this.sname = sname;
        this.dlat = dlat;
        this.dlon = dlon;
        this.dname = dname;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_navigation;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.id_btn_route_navigation,R.id.id_btn_navigation,R.id.id_btn_close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_btn_route_navigation:
                NavigationHelper.getInstance().startRouteNavigation(getContext(),slat,slon,sname,dlat,dlon,dname);
                break;
            case R.id.id_btn_navigation:
                NavigationHelper.getInstance().startNavigation(getContext(),slat,slon,sname,dlat,dlon,dname);
                break;
            // Close needs no action of its own, because the shared dismiss below handles it.
            case R.id.id_btn_close:

                break;
        }
        // Runs for every button, so choosing a navigation mode also closes the popup.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding here only attaches click listeners, because this popup has no bound view fields.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if(unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
