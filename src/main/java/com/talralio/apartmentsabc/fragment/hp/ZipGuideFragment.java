/*
 * Shows a guide for importing a compressed file from one of four other apps, and opens the chosen
 * app on request. newInstance stores the type in the argument bundle, and initData reads it into
 * mImportType and fills three or four step rows for that type. onViewClick maps the same field to
 * a popup type and a package name. Depending on whether that package is installed and found in
 * tasks, the click opens it directly, asks first through a confirmation popup, or shows a
 * not-installed popup.
 */
package com.talralio.apartmentsabc.fragment.hp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.dialog.CustomOpenThridAppPopup;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;

public class ZipGuideFragment extends LazyLoadFragment {
    @BindView(R.id.img_step_one)
    ImageView mImgStepOne;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.img_step_two)
    ImageView mImgStepTwo;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.img_step_three)
    ImageView mImgStepThree;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;
    @BindView(R.id.img_step_four)
    ImageView mImgStepFour;
    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    @BindView(R.id.tv_select_zip)
    TextView mTvSelectZip;
    //1qq邮箱 2钉钉 3WPS
    private int mImportType;

    /**
     * Uses the same "select_index" key that initData reads back.
     */
    public static ZipGuideFragment newInstance(int pType) {
        ZipGuideFragment fragment = new ZipGuideFragment();
        Bundle args = new Bundle();
        args.putInt("select_index", pType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_zip_guide;
    }

    @Override
    public void initView(View v) {
        // Must run before initData, which writes to every bound view field.
        ButterKnife.bind(this, v);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A missing argument yields 0, which reaches the final else branch.
        mImportType = getArguments().getInt("select_index", 0);
        // Only the type-2 branch shows the fourth row again; every other type keeps three steps.
        mLlStepFour.setVisibility(View.GONE);
        if (mImportType == 1) {
            mImgStepOne.setImageResource(R.mipmap.ioc_qqmail_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_qqmail_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_qqmail_step_three);

            mTvStepOne.setText("选中文件，单击打开文件");
            mTvStepTwo.setText("点击文件右上角“...”,选择用“其他应用打开”");
            mTvStepThree.setText("选择“印小宝”APP打开，即可完成解压并打印文档");

            mTvSelectZip.setText("前往QQ邮箱导入");
        } else if (mImportType == 2) {
            mLlStepFour.setVisibility(View.VISIBLE);
            mImgStepOne.setImageResource(R.mipmap.ioc_dd_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_dd_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_dd_step_three);
            mImgStepFour.setImageResource(R.mipmap.ioc_dd_step_four);

            mTvStepOne.setText("在钉钉聊天窗口，单击打开文件");
            mTvStepTwo.setText("点击文件左下角“用其他应用打开”");
            mTvStepThree.setText("选择“更多”");
            mTvStepFour.setText("选择印小宝App打开，即可完成解压并打印文档");

            mTvSelectZip.setText("前往钉钉导入");
        } else if (mImportType == 3) {
            mImgStepOne.setImageResource(R.mipmap.ioc_wps_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_wps_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_wps_step_three);

            mTvStepOne.setText("打开文件，点击下方的“分享”按键");
            mTvStepTwo.setText("选中用“以文件发送”打开");
            mTvStepThree.setText("选择印小宝App打开，即可完成解压并打印文档");

            mTvSelectZip.setText("前往WPS导入");
        } else {
            mImgStepOne.setImageResource(R.mipmap.ioc_qq_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_qq_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_qq_step_three);

            mTvStepOne.setText("在QQ聊天窗口，单击打开文件");
            mTvStepTwo.setText("点击文件右上角“...”,选择用“其他应用打开”");
            mTvStepThree.setText("选择“印小宝”APP打开，即可完成解压并打印文档");

            mTvSelectZip.setText("前往QQ导入");
        }
    }

    @OnClick({R.id.tv_select_zip})
    public void onViewClick(View v) {
        // Returns early on a rapid repeat tap as reported by ClickUtils, in addition to the
        // binding's debouncing listener.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.tv_select_zip) {
            // Maps the import type to the popup type: 1 gives 3, 2 gives 1, 3 gives 4, and any
            // other value keeps 0. For example, type 2 shows the popup with type 1, the same value
            // DocumentImportFragment passes for the same package.
            int mDialogType = 0;
            if (mImportType == 1) {
                mDialogType = 3;
            } else if (mImportType == 2) {
                mDialogType = 1;
            } else if (mImportType == 3) {
                mDialogType = 4;
            }

            // pkgName is assigned on every branch, which lets the anonymous callback below capture
            // it as effectively final.
            String pkgName;
            if (mImportType == 1) {
                pkgName = "com.tencent.androidqqmail";//QQ邮箱
            } else if (mImportType == 2) {
                pkgName = "com.alibaba.android.rimet";//钉钉
            } else if (mImportType == 3) {
                pkgName = "cn.wps.moffice_eng";//WPS
            } else {
                pkgName = "com.tencent.mobileqq";//QQ
            }

            if (PrinterHelper.getInstance().isPackageInstalled(mActivity, pkgName)) {
                // An installed package that is present in tasks opens directly; otherwise a popup
                // asks before opening it.
                if (PrinterHelper.getInstance().isPackageInTasks(mActivity, pkgName)){
                    AppHelper.openAppByPackageKeyword(mActivity, pkgName);
                }else {
                    // The callback ignores its boolean argument and opens pkgName.
                    CustomOpenThridAppPopup mCustomOpenThridAppPopup = new CustomOpenThridAppPopup(mActivity, mDialogType, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean e) {
                            AppHelper.openAppByPackageKeyword(mActivity, pkgName);
                        }
                    });
                    // Neither popup can be dismissed by back press or by touching outside it.
                    new PopupBuilder.Builder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setCustomPopup(mCustomOpenThridAppPopup).show();
                }
            } else {
                CustomNotInstalledPopup mCustomNotInstalledPopup = new CustomNotInstalledPopup(mActivity);
                new PopupBuilder.Builder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setCustomPopup(mCustomNotInstalledPopup).show();
            }
        }
    }
}
