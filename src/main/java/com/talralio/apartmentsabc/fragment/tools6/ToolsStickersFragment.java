/*
 * Fills the sticker-printer tools page and routes its taps. initView binds the views once through
 * ButterKnife, creates the ServerApi and labels the six shortcut text views from ITEM_NAMES. Each
 * time the page turns visible, onFragmentVisibleChange refreshes both device-name lines from
 * PrintManager2 and requests banners for the machine type stored under "arg0". Both click handlers
 * drop rapid repeat taps and map the tapped view to a shortcut index for openItem. openItem checks
 * sign-in for the template entry and asks for the matching permission group before it starts the
 * next screen, while the device tiles show an info popup or the device list instead.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceInfoPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.system.OnGetBannnersListener;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;


/**
 * The sticker-printer page of the tools tab (machine type given as "arg0"): banner and
 * shortcuts; taps that need a signed-in user ask for sign-in first.
 */
public class ToolsStickersFragment extends LazyLoadFragment {
    /**
     * Request code for the system enable-Bluetooth screen, which onViewClicked starts when the
     * adapter is off.
     */
    private static final int REQUEST_ENABLE_BT = 10101;
    /** The six shortcuts ll_item1..ll_item6 in order; each opens what its name says. */
    private static final String[] ITEM_NAMES = {"图片打印", "文档打印", "文本打印", "标签编辑", "模板打印", "草稿箱"};
    /**
     * Set by the first initView and kept afterwards, so the views are bound once; onDestroy
     * releases the bindings through it.
     */
    private Unbinder mUnbinder;
    /**
     * Created anew on every initView; onFragmentVisibleChange calls it without a null check, so
     * initView must run before the page first turns visible.
     */
    private ServerApi mApi;

    /**
     * Stores the machine type under "arg0", which onFragmentVisibleChange reads back for the
     * banner request. For example, newInstance(6) asks for banners of machine 6, while a fragment
     * built without arguments falls back to 2.
     */
    public static ToolsStickersFragment newInstance(int machineType) {
        ToolsStickersFragment fragment = new ToolsStickersFragment();
        Bundle args = new Bundle();
        args.putInt("arg0", machineType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_stickers;
    }

    @Override
    public void initView(View view) {
        // Binding only while no Unbinder exists keeps a repeated initView from binding the same
        // fields a second time.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        mApi = new ServerApi(getActivity());
        // The order matches ITEM_NAMES, so positions[i] gets the name of shortcut i. Both arrays
        // hold six entries, and each text view must already be bound, or setText throws a
        // NullPointerException.
        TextView[] positions = {mTvPositionOne, mTvPositionTwo, mTvPositionThree, mTvPositionFourth, mTvPositionFive, mTvPositionSix};
        for (int i = 0; i < positions.length; i++) {
            positions[i].setText(ITEM_NAMES[i]);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to visible triggers the refresh; hiding the page does nothing here.
        if (!isVisible) {
            return;
        }
        // The device line shows the connected label printer's name (as the type-1 device tile tells it), else "未连接".
        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isL1Device() && PrintManager2.getInstance().getDevInfo() != null) {
            // The device's second name, shortened by ellipsizeByWidth with a limit of 17; the same
            // text goes to both name lines so they always match.
            String deviceName = PrinterHelper.getInstance().ellipsizeByWidth(PrintManager2.getInstance().getDevInfo().getNameTwo(), 17);
            mTvDeviceName.setText(deviceName);
            mTvDeviceName7.setText(deviceName);
        } else {
            mTvDeviceName.setText("未连接");
            mTvDeviceName7.setText("未连接");
        }
        // A new banner request is made on every visible change. A missing argument bundle or key
        // falls back to machine type 2.
        mApi.getBannersByMachine(getArguments() != null ? getArguments().getInt("arg0", 2) : 2, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> bannerInfos) {
                // A null or empty list keeps the current banner images. The banner null check
                // covers a reply that arrives after the views were unbound.
                if (bannerInfos != null && bannerInfos.size() > 0 && banner != null) {
                    banner.setBannerImages(bannerInfos);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // mUnbinder is null if initView never ran, so the check avoids unbinding nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * First device-name line; onFragmentVisibleChange always gives it the same text as
     * mTvDeviceName7.
     */
    public TextView mTvDeviceName;

    public LinearLayout mlvAddLabel;

    /**
     * Click handler for the device tiles and three shortcut views, and any other id is ignored.
     * For example, a tap on lv_add_label opens shortcut 3, the label editor, once the print
     * permissions are granted.
     */
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_device_name_7 || id == R.id.tv_print_detail) {
            // Connected: the device's info popup; otherwise the device list (Bluetooth on first).
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isL1Device()) {
                new PopupBuilder.Builder(mActivity)
                        .setDismissOnTouchOutside(false)
                        .setCustomPopup(new CustomDeviceInfoPopup(mActivity))
                        .show();
            } else {
                // Permission group 0 must be granted first. With Bluetooth on, the device list
                // opens; otherwise the system enable screen starts with REQUEST_ENABLE_BT. A
                // denial does nothing.
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                DeviceAll6Activity.launch(mActivity);
                            } else {
                                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
            }
        } else if (id == R.id.lv_add_label) {
            // These three views map onto the same indices as ll_item4, ll_item5 and ll_item1.
            openItem(3);
        } else if (id == R.id.ll_template) {
            openItem(4);
        } else if (id == R.id.tv_localImg) {
            openItem(0);
        }
    }

    /** Opens shortcut {@code index} of {@link #ITEM_NAMES}; the template shop needs a signed-in user. */
    private void openItem(int index) {
        // Only index 4 checks the user id. When getUsrId is null or empty, the sign-in popup shows
        // and nothing opens.
        if (index == 4 && TextUtils.isEmpty(getUsrId())) {
            loginPopup();
            return;
        }
        switch (index) {
            case 0:
                // Image printing asks for permission group 2 and opens the image screen only when
                // every permission is granted.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            ImageRomanticActivity.launch(mActivity);
                        }
                    }
                });
                break;
            case 5:
                // Drafts open without any permission request, with false passed under
                // "isShowReplaceDialog".
                Intent draft = new Intent(mActivity, HomeDraftActivity.class);
                draft.putExtra("isShowReplaceDialog", false);
                startActivity(draft);
                break;
            default:
                // Indices 1 to 4 share permission group 1 with PRINT_PERMISSIONS. The callback
                // branches on index, so any index other than 0, 1, 2, 3 and 5 reaches the template
                // screen.
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (!isAllGranted) {
                            return;
                        }
                        if (index == 1) {
                            FilePrintActivity.launch(mActivity);
                        } else if (index == 2) {
                            Intent intent = new Intent(mActivity, TextHomeActivity.class);
                            // Selects tab 1 of the text screen through the "fragment_tab" extra.
                            intent.putExtra("fragment_tab", 1);
                            jump(intent, false);
                        } else if (index == 3) {
                            jump(LabelActivity.class, false);
                        } else {
                            jump(TemplatesHomeActivity.class, false);
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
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

    /**
     * Second device-name line, always set together with mTvDeviceName.
     */
    public TextView mTvDeviceName7;

    public YcCardView mYcCardView;

    public ImageView mImgEdgeLine;

    public LinearLayout mLlContent;

    public LinearLayout mLlFunction;

    public LinearLayout mLlBanner;

    /**
     * Finds the tapped view among ll_item1..ll_item6 and opens the shortcut at the matching
     * position; an id outside the six does nothing. For example, ll_item3 is position 2, text
     * printing.
     */
    public void onItemViewClicked(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int[] items = {R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6};
        for (int i = 0; i < items.length; i++) {
            if (items[i] == view.getId()) {
                openItem(i);
            }
        }
    }
}
