/*
 * Hosts a Flutter page inside a FlutterBoostFragment without adding any behaviour. Each override,
 * including onCreateView and the permission callback, just calls the superclass and returns its
 * result.
 */
package com.talralio.apartmentsabc.views.main.fragment.A4.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

public class ModuleFlutterFragment extends FlutterBoostFragment {

    private String uniqueId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built by FlutterBoostFragment unchanged; any extra setup of the view
        // would go between these two lines.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        // Permission results are passed on to the superclass unchanged. Without this call,
        // FlutterBoostFragment would not receive them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
