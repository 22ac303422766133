/*
 * Shows a step-by-step guide for importing a document from one of two other apps, and opens the
 * chosen app on request. The choice is passed to newInstance, stored in the argument bundle under
 * "select_index", and read into mImportType by initData. That one field then steers both the guide
 * content and the click handling. initData fills either four step rows (type 1) or three (any
 * other value), and a tap on the import button may first run a storage-access check before
 * openThirdCliend opens the app, asks first, or reports it is not installed.
 */
package com.talralio.apartmentsabc.fragment.hp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import unnamed.Logger2;
import unnamed.PopupBuilder;

public class DocumentImportFragment extends LazyLoadFragment {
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
    //1钉钉 其他QQ
    private int mImportType;

    /**
     * The selection goes into the arguments bundle so it survives fragment recreation; initData
     * reads it back with the same key.
     */
    public static DocumentImportFragment newInstance(int pSelectIndex) {
        DocumentImportFragment fragment = new DocumentImportFragment();
        Bundle args = new Bundle();
        args.putInt("select_index", pSelectIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_document_import;
    }

    @Override
    public void initView(View v) {
        // This binding must run before initData, because every view field used there is assigned
        // here.
        ButterKnife.bind(this, v);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // getInt falls back to 0 when the key is missing, which selects the three-step variant.
        mImportType = getArguments().getInt("select_index", 0);
        // The fourth row is hidden first and only the type-1 branch shows it again, so every other
        // type sees three steps.
        mLlStepFour.setVisibility(View.GONE);
        if (mImportType == 1) {
            mLlStepFour.setVisibility(View.VISIBLE);

            mImgStepOne.setImageResource(R.mipmap.ioc_dd_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_dd_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_dd_step_three);
            mImgStepFour.setImageResource(R.mipmap.ioc_dd_step_four);

            mTvStepOne.setText("在钉钉聊天窗口，单击打开文件");
            mTvStepTwo.setText("点击文件左下角“用其他应用打开”");
            mTvStepThree.setText("选择“更多”");
            mTvStepFour.setText("选择印小宝App打开，即可打印文档");

            mTvSelectZip.setText("去钉钉导入");
        } else {
            mImgStepOne.setImageResource(R.mipmap.ioc_qq_step_one);
            mImgStepTwo.setImageResource(R.mipmap.ioc_qq_step_two);
            mImgStepThree.setImageResource(R.mipmap.ioc_qq_step_three);

            mTvStepOne.setText("在QQ聊天窗口，单击打开文件");
            mTvStepTwo.setText("点击文件右上角“...”,选择用“其他应用打开”");
            mTvStepThree.setText("选择“印小宝”APP打开，即可打印文档");

            mTvSelectZip.setText("去QQ导入");
        }
    }

    @OnClick({R.id.tv_select_zip})
    public void onViewClick(View v) {
        // Returns early on a rapid repeat tap as reported by ClickUtils. This check is in addition
        // to the debouncing listener installed by the binding class.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.tv_select_zip) {
            if (mImportType == 1) {
                // On API 30 (R) and later, type 1 needs all-files access first. Below that level,
                // or for any other type, the app is opened at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Logger2.i("isExternalStorageManager" + Environment.isExternalStorageManager());
                    // Without the access, only the system settings page for this app is opened and
                    // the target app is not launched, so the user must tap again after granting
                    // it.
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                        startActivity(intent);
                    } else {
                        openThirdCliend();
                    }
                } else {
                    openThirdCliend();
                }
            } else {
                openThirdCliend();
            }
        }
    }

    /**
     * Picks the package for mImportType and then takes one of three outcomes. If the package is
     * installed and present in tasks, it opens directly; if installed but not in tasks, a
     * confirmation popup opens it; if not installed, a not-installed popup is shown.
     */
    private void openThirdCliend() {
        String pkgName;
        if (mImportType == 1) {
            pkgName = "com.alibaba.android.rimet";
        } else {
            pkgName = "com.tencent.mobileqq";//QQ
        }
        if (PrinterHelper.getInstance().isPackageInstalled(mActivity, pkgName)) {
            if (PrinterHelper.getInstance().isPackageInTasks(mActivity, pkgName)){
                AppHelper.openAppByPackageKeyword(mActivity, pkgName);
            }else {
                // The popup receives mImportType as its type value. Its callback ignores the
                // boolean argument and always opens pkgName.
                CustomOpenThridAppPopup mCustomOpenThridAppPopup = new CustomOpenThridAppPopup(mActivity, mImportType, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean e) {
                        AppHelper.openAppByPackageKeyword(mActivity, pkgName);
                    }
                });
                // Both popups are shown with back-press and outside-touch dismissal turned off, so
                // the user must act inside them.
                new PopupBuilder.Builder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setCustomPopup(mCustomOpenThridAppPopup).show();
            }
        } else {
            CustomNotInstalledPopup mCustomNotInstalledPopup = new CustomNotInstalledPopup(mActivity);
            new PopupBuilder.Builder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setCustomPopup(mCustomNotInstalledPopup).show();
        }
    }
}
