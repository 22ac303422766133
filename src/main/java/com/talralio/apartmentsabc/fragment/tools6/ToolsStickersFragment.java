package com.talralio.apartmentsabc.fragment.tools6;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import android.os.Bundle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;


/**
 * The sticker-printer page of the tools tab (machine type given as "arg0"): banner and
 * shortcuts; taps that need a signed-in user ask for sign-in first.
 */
public class ToolsStickersFragment extends LazyLoadFragment {
    private Unbinder mUnbinder;

    public static ToolsStickersFragment newInstance(int p0) {
        ToolsStickersFragment fragment = new ToolsStickersFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", p0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_stickers;
    }

    @Override
    public void initView(View view) {
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    public TextView mTvDeviceName;

    public LinearLayout mlvAddLabel;

    public void onViewClicked(View view) {
        if (!hasLogin()) {
            loginPopup();
        }
    }

    public TextView mTvPositionOne;

    public TextView mTvPositionTwo;

    public TextView mTvPositionThree;

    public TextView mTvPositionFourth;

    public TextView mTvPositionFive;

    public TextView mTvPositionSix;

    public TextView tvPrintDetail;

    public HomeConner banner;

    public LinearLayout lvNewYear;

    public LinearLayout lvNewYear2;

    public LinearLayout mLlTopFunction7;

    public TextView mTvDeviceName7;

    public YcCardView mYcCardView;

    public ImageView mImgEdgeLine;

    public LinearLayout mLlContent;

    public LinearLayout mLlFunction;

    public LinearLayout mLlBanner;

    public void onItemViewClicked(View p0) {
    }
}
