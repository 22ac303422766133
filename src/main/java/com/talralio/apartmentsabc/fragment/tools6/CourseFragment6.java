/*
 * Shows a course home page rendered by Flutter as a nested child of a lazily loaded fragment.
 * initView styles the status bar, then adds a FlutterBoost fragment opened at the coursesHomePage
 * route. It passes that fragment request parameters built for the current device type. onCreate
 * stores the host activity for the base class.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.main.fragment.A4.pop.ModuleFlutterFragment;
import com.baidu.netdisk.R;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;

/**
 * summary: 课程页面
 **/
public class CourseFragment6 extends LazyLoadFragment {

    public static CourseFragment6 newInstance() {
        return new CourseFragment6();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discover_two_layout;
    }

    @Override
    public void initView(View rootView) {
        // The status bar area gets a white background with dark icons so they stay visible, and
        // fitsSystemWindows keeps content below it.
        ImmersionBar.with(this).statusBarView(rootView.findViewById(R.id.mStatusBarView)).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        HashMap<String,Object> map = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
        // The builder reuses a cached Flutter engine rather than starting a new one, and hands the
        // parameter map to the Flutter route.
        FlutterBoostFragment fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(ModuleFlutterFragment.class)
                .url("coursesHomePage")
                .urlParams(map)
                .build();
        fragmentTransaction.add(R.id.mFlFlutterContainer, fragment);
        fragmentTransaction.setTransition(8192);
        // commit only schedules the add; the Flutter page appears once the child manager runs its
        // pending transactions.
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a Main6Activity.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
