/*
 * Hosts MsgFragment in a plain activity. initView adds a new fragment to the mLlCt container with
 * a transition and commits it; initData and initListener do nothing.
 */
package com.talralio.apartmentsabc.activity.msg;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.MsgFragment;

public class MsgActivity extends MyActivity {

    @Override
    public int setLayoutId() {
        return R.layout.ac_msg;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // newInstance takes no arguments, so the fragment receives nothing from this activity's
        // intent.
        MsgFragment frag = MsgFragment.newInstance();
        transaction.add(R.id.mLlCt, frag);
        transaction.setTransition(8192);
        transaction.commit();
    }
}
