/*
 * FlutterBoost container fragment that records its hosting Main6Activity when created; each other
 * override just passes through to FlutterBoostFragment.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

public class FlutterReportFragment extends FlutterBoostFragment {
    private Main6Activity mActivity;
    private String uniqueId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a Main6Activity host; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (Main6Activity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
