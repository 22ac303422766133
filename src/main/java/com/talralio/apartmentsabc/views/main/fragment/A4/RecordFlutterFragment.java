/*
 * Hosts a Flutter page inside a FlutterBoostFragment, and every lifecycle override simply hands
 * off to the superclass. The one added step is in onCreate, which casts the hosting activity to
 * Main6Activity and keeps that reference for the fragment's lifetime.
 */
package com.talralio.apartmentsabc.views.main.fragment.A4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

public class RecordFlutterFragment extends FlutterBoostFragment {

    private String uniqueId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private Main6Activity mActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the fragment may only be attached to a Main6Activity; any other host
        // throws ClassCastException during creation. getActivity() is read here, after attachment,
        // so it is not null.
        mActivity = (Main6Activity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned is whatever FlutterBoostFragment builds, unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
