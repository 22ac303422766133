/*
 * Home screen for image printing with three entries: couple matching, free piece printing and
 * piece image printing. initView binds the views, applies the status-bar styling and hides the
 * piece-print entry, and onDestroy releases the binding. Every tap goes through onViewClick. The
 * couple and piece entries first ask for permissions. The couple entry then chooses among three
 * screens from a stored flag, network state, user checks and a wrong-question config fetched from
 * UserManager.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.piece.ImagePieceActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ClickUtils;
import unnamed.UserManager;

/**
 * Everything happens here, because ImageHomePresenter declares no members and the contract
 * interfaces are empty.
 */
public class ImageHomeActivity extends MVPBaseActivity<ImageHomeContract.View, ImageHomePresenter>
        implements ImageHomeContract.View {
    @BindView(R.id.root_actionbar)
    View mRootActionbar;
    @BindView(R.id.ll_piece_image_print)
    LinearLayout mLlPieceImagePrint;
    /**
     * Holds the binding from initView so that onDestroy can release it. It stays null if initView
     * never ran.
     */
    private Unbinder mUnbinder;

    /**
     * Passes no extras, because the screen reads no input.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ImageHomeActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_home;
    }

    @Override
    public void initView() {
        // Binding must come before the ImmersionBar call, because mRootActionbar is null until
        // this line runs.
        mUnbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .init();
        // 拼图打印屏蔽
        mLlPieceImagePrint.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onDestroy runs without initView having bound anything.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.ll_romantic, R.id.ll_free_piece, R.id.ll_piece_image_print})
    public void onViewClick(View view) {
        // A tap is dropped whenever ClickUtils.isFastClick returns true. This check runs on top of
        // the debounced listener installed by the binding class.
        if (ClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            // 搭配情侣
            case R.id.ll_romantic:
                // Permission gate with request code 2: the callback's flag decides whether
                // anything opens, and a false value does nothing.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (data) {
                            // Branches are checked in order. If the stored flag is true,
                            // ImageRomanticActivity opens whether or not the device is online.
                            // Otherwise, if the network is up, the phone check passes and the user
                            // id is non-empty, the screen is picked from the fetched config. In
                            // every other case the new A4 screen opens.
                            if (PreferenceStore.getBoolean(ImageHomeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                ImageRomanticActivity.launch(ImageHomeActivity.this);
                            } else if (NetworkUtils.isNetworkAvailable(ImageHomeActivity.this) && getUsrPhone() && !getUsrId().isEmpty()) {
                                // 根据错题配置选择 A4 页面
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean wrongConfigBean) {

                                        // Any exception while reading the config or launching
                                        // falls back to the new A4 screen. If that launch also
                                        // throws, it is only logged and nothing opens.
                                        try {
                                            if (wrongConfigBean != null) {

                                                WrongConfigBean.A4PrintSettingBean a4_print_setting = wrongConfigBean.getA4_print_setting();
                                                if (a4_print_setting != null) {
                                                    // Only a version of exactly 1 selects the new
                                                    // screen. For example, 0 or 2 opens
                                                    // ImageA4RomanticActivity, while a null bean or a
                                                    // null setting goes to the new screen.
                                                    if (a4_print_setting.getA4_mistake_version() != 1) {
                                                        // 旧版的
                                                        ImageA4RomanticActivity.launch(ImageHomeActivity.this);
                                                    } else {
                                                        // 新版的
                                                        ImageA4RomanticNewActivity.launch(ImageHomeActivity.this);
                                                    }

                                                } else {
                                                    // 新版的
                                                    ImageA4RomanticNewActivity.launch(ImageHomeActivity.this);
                                                }
                                            } else {
                                                // 新版的
                                                ImageA4RomanticNewActivity.launch(ImageHomeActivity.this);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // 异常时仍走新版
                                            try {
                                                ImageA4RomanticNewActivity.launch(ImageHomeActivity.this);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                // 新版的
                                ImageA4RomanticNewActivity.launch(ImageHomeActivity.this);
                            }
                        }
                    }
                }, PermissionConstants.PERMISSIONS);

                break;

            // 自由拼图
            case R.id.ll_free_piece:
                // The third argument is 297 only when the machine type is 3 and the stored flag is
                // false. For example, type 3 with the flag true gives 200, and any other type
                // gives 200. Unlike the other entries, this one opens without a permission
                // request.
                FreePieceImagePrintActivity.launch(this, 2, AppHelper.getMachineType(this) == 3 && !PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false) ? 297 : 200,
                        "", 0L);

                break;

            // 图片拼图打印
            case R.id.ll_piece_image_print:
                // Uses the same permission gate as the couple entry: ImagePieceActivity opens only
                // when the callback reports true.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean autoBool) {
                        if (autoBool) {
                            ImagePieceActivity.launch(ImageHomeActivity.this);
                        }
                    }
                }, PermissionConstants.PERMISSIONS);

                break;

            default:
                break;
        }
    }
}
