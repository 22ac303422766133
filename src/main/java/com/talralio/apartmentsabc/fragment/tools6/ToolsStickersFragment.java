package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import androidx.fragment.app.Fragment;

public class ToolsStickersFragment extends Fragment {

    public static Object newInstance(int p0) {
        return null;
    }

    public TextView mTvDeviceName;

    public LinearLayout mlvAddLabel;

    public void onViewClicked(View p0) {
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
