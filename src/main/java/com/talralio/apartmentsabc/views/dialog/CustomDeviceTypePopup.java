/*
 * Shows a bottom sheet in which the user picks one of six device types (0 to 5), each with its own
 * button, and previews a picture of the chosen type in a banner. onCreate preselects the button
 * for the stored machine type by simulating a click. From there, onClick restyles the buttons,
 * sets a hint text, and either draws a cached picture or asks ServerApi for all pictures at once;
 * the OnGetMachineImage callback then fills the URI fields and redraws the banner. mDeviceType is
 * the selection state that all these paths share. On confirm, the choice is compared with the
 * stored machine type, and a different choice is reported through OnSelectListener, after a
 * confirmation popup when PrintManager2 reports a ready printer.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.DeviceConner;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.BannerIndicator;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.MachineBean;
import com.talralio.common.bean.MachineImageBean;
import com.talralio.common.listener.OnGetMachineImageListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

/**
 * The popup is its own OnGetMachineImageListener, so every ServerApi request started from onClick
 * calls back into OnGetMachineImage on this same instance.
 */
public class CustomDeviceTypePopup extends BottomPopupView implements OnGetMachineImageListener {
    /**
     * Kept as BaseActivity so the popup can show and hide the loading indicator around image
     * requests, and so the callback can check whether the activity is finishing or destroyed.
     */
    private BaseActivity mActivity;

    /**
     * Receives the one-item list built by setBannerImages; that method checks it for null because
     * a server response can arrive after onDismiss has unbound the views.
     */
    @BindView(R.id.banner)
    DeviceConner mBanner;
    @BindView(R.id.indicator)
    BannerIndicator mIndicator;

    @BindView(R.id.tv_device_type)
    TextView mTvDeviceType;
    @BindView(R.id.tv_pmp_print)
    TextView mTvPMPPrint;
    @BindView(R.id.tv_plp_print)
    TextView mTvPLPPrint;
    /**
     * Cleared by onRestView and then given the description text of the selected device in each
     * selection branch of onClick.
     */
    @BindView(R.id.tv_device_hint)
    TextView mTvDeviceHint;
    @BindView(R.id.tv_box_print)
    TextView mTvBoxPrint;

    @BindView(R.id.tv_a4_print)
    TextView mTvA4Print;
    @BindView(R.id.tv_c1_print)
    TextView mTvC1Print;
    /**
     * Its visibility always follows mTvC1Print's, and both are driven by the showC1 preference in
     * onCreate.
     */
    @BindView(R.id.sp_pc_print)
    Space mSpC1Print;

    @BindView(R.id.tv_pen_print)
    TextView mTvPenPrint;
    /**
     * Its visibility always follows mTvPenPrint's, and both are driven by the showD2 preference in
     * onCreate.
     */
    @BindView(R.id.sp_pen_print)
    Space mSpPenPrint;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Picture URIs per device type, written only in OnGetMachineImage: type 0 uses mAppBimgUri, 1
     * mLabelBimgUri, 2 mCloudBimgUri, 3 mCloudBimga4Uri, 4 mCloudBimgaC1Uri and 5
     * mCloudBimgaD2Uri. While the URI of the clicked type is empty, the click starts a server
     * request instead of drawing the banner.
     */
    private String mCloudBimgUri;
    private String mCloudBimga4Uri;
    private String mCloudBimgaC1Uri;
    private String mCloudBimgaD2Uri;
    private String mAppBimgUri;
    private String mLabelBimgUri;

    /**
     * The selected device type, 0 to 5 once any button has been clicked. Starting at -1 means the
     * first simulated click in onCreate always passes the "different from the current selection"
     * guard in onClick, so the initial button is styled and its picture requested.
     */
    private int mDeviceType = -1;

    /**
     * Stays true until setBannerImages has run once. On that first run, the A4 hint preference can
     * force the A4 picture.
     */
    private boolean isFirst = true;

    /**
     * Receives the confirmed device type. It may be null, and every call site checks for that
     * before calling it.
     */
    private OnSelectListener mListener;

    /**
     * Holds the ButterKnife binding created in onCreate so that onDismiss can release it.
     */
    private Unbinder unbinder;

    /**
     * The activity is stored separately from the Context given to the base class so that
     * showLoading, disLoading and the lifecycle checks in the callback can reach BaseActivity
     * methods.
     */
    public CustomDeviceTypePopup(@NonNull BaseActivity context, OnSelectListener onSelectListener) {
        super(context);
        mActivity = context;
        mListener = onSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        // The layout resource the popup library inflates as this sheet's content; every id bound
        // above must exist in it.
        return 2131560358;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 90% of the value from XPopupUtils.getAppHeight, truncated to int. For example, 2000 gives
        // 1800.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .9f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen before the performClick calls below, because ButterKnife also
        // attaches the @OnClick handler here; without it the simulated clicks would reach no
        // handler.
        unbinder = ButterKnife.bind(this);
        // The machine type stored for the current device. Values 1 to 5 map to the buttons; any
        // other value falls through to the PMP button (type 0).
        int itemType = AppHelper.getMachineType(getContext());
        // When this flag is true and the stored type is neither 1 nor 2, the A4 button is
        // preselected even for stored types 4 and 5, because the flag is tested before those
        // branches.
        boolean showA4Printer = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // preselect the button of the current machine type
        if (itemType == 1) {
            mTvPLPPrint.performClick();
        } else if (itemType == 2) {
            mTvBoxPrint.performClick();
        } else if (showA4Printer || (itemType == 3)) {
            mTvA4Print.performClick();
        } else if (itemType == 4) {
            mTvC1Print.performClick();
        } else if (itemType == 5) {
            mTvPenPrint.performClick();
        } else {
            mTvPMPPrint.performClick();
        }

        // The C1 button and its spacer are shown unless the showC1 preference is false (default
        // true). This runs after the preselection, so a preselected C1 button can still end up
        // hidden.
        boolean gotoC1 = PreferenceStore.getBoolean(getContext(), "showC1", true);
        mTvC1Print.setVisibility(gotoC1 ? View.VISIBLE : View.GONE);
        mSpC1Print.setVisibility(gotoC1 ? View.VISIBLE : View.GONE);

        // The pen button and its spacer stay hidden unless the showD2 preference is true (default
        // false).
        boolean showD2 = PreferenceStore.getBoolean(getContext(), "showD2", false);
        mTvPenPrint.setVisibility(showD2 ? View.VISIBLE : View.GONE);
        mSpPenPrint.setVisibility(showD2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the ButterKnife bindings, which clears the bound view fields, so a late
        // callback must not rely on them being set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // puts every device button back into its unselected look for the given machine type
    private void onRestView(int itemType) {
        mTvDeviceHint.setText("");
        // The unselected style depends only on the stored machine type, not on which button is
        // styled. For example, itemType 2 gives all six buttons the same background id. Types 4
        // and 5 reuse type 1's background, and any other type falls to the last id.
        mTvPMPPrint.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        mTvPLPPrint.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        mTvBoxPrint.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        mTvA4Print.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        mTvC1Print.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        mTvPenPrint.setBackgroundResource(itemType == 1 ? 2131233540
                : itemType == 2 ? 2131233538
                : itemType == 3 ? 2131233542
                : itemType == 4 || itemType == 5 ? 2131233540
                : 2131233539);
        // Text colours follow the same per-machine-type rule. Types 4 and 5 reuse type 1's colour,
        // and an unknown type gets the same colour id as type 3, whereas its background id differs
        // from type 3's.
        mTvPMPPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        mTvPLPPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        mTvBoxPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        mTvA4Print.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        mTvC1Print.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        mTvPenPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099844)
                : itemType == 2 ? getResources().getColor(2131099889)
                : itemType == 3 ? getResources().getColor(2131099958)
                : itemType == 4 ? getResources().getColor(2131099844)
                : itemType == 5 ? getResources().getColor(2131099844)
                : getResources().getColor(2131099958));
        // All six buttons get the same compound drawable arguments; the selection branch in
        // onClick then replaces them on the chosen button only.
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvPMPPrint);
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvPLPPrint);
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvBoxPrint);
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvA4Print);
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvC1Print);
        ViewUtils.setCompoundDrawable(getContext(), 0, 2131233054, mTvPenPrint);
    }

    /**
     * Builds a one-item banner list whose image and thumbnail both use the cached URI of the
     * selected type; the machine number and name are left empty.
     */
    private void setBannerImages() {
        List<MachineBean> machineBeans = new ArrayList<>();
        MachineBean machineBean = new MachineBean();
        boolean showA4Printer = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Example: on the first call with the A4 hint flag set, id 3 and the A4 URI are used even
        // if mDeviceType is 1. On later calls, only mDeviceType == 3 picks the A4 entry.
        if ((isFirst && showA4Printer) || (mDeviceType == 3)) {
            machineBean.setId(3);
            machineBean.setImage_uri(mCloudBimga4Uri);
            machineBean.setThumb_uri(mCloudBimga4Uri);
        } else {
            if (mDeviceType == 2) {
                machineBean.setId(2);
                machineBean.setImage_uri(mCloudBimgUri);
                machineBean.setThumb_uri(mCloudBimgUri);
            } else if (mDeviceType == 1) {
                machineBean.setId(1);
                machineBean.setImage_uri(mLabelBimgUri);
                machineBean.setThumb_uri(mLabelBimgUri);
            } else if (mDeviceType == 4) {
                machineBean.setId(4);
                machineBean.setImage_uri(mCloudBimgaC1Uri);
                machineBean.setThumb_uri(mCloudBimgaC1Uri);
            } else if (mDeviceType == 5) {
                machineBean.setId(5);
                machineBean.setImage_uri(mCloudBimgaD2Uri);
                machineBean.setThumb_uri(mCloudBimgaD2Uri);
            } else {
                // Any other value, including the initial -1, falls to id 0 and the app picture.
                machineBean.setId(0);
                machineBean.setImage_uri(mAppBimgUri);
                machineBean.setThumb_uri(mAppBimgUri);
            }
        }
        machineBean.setMachine_no("");
        machineBean.setName("");
        machineBeans.add(machineBean);
        if (mBanner != null) {
            mBanner.setBannerImages(machineBeans);
        }
        // Cleared even when mBanner is null, so the first-call A4 override applies at most once
        // per popup instance. If the first selection had to wait for a server response, the flag
        // is still true when that response redraws the banner.
        isFirst = false;
    }

    /**
     * Lets code outside the class read the current selection; the popup argument must not be null.
     */
    public static int getDeviceType(CustomDeviceTypePopup popup) {
        return popup.mDeviceType;
    }

    /**
     * Lets code outside the class reach the listener given to the constructor; the popup argument
     * must not be null.
     */
    public static OnSelectListener getListener(CustomDeviceTypePopup popup) {
        return popup.mListener;
    }


    /**
     * One handler serves all eight bound ids. The six device buttons follow one pattern: ignore a
     * click on the type already selected; otherwise record the type, reset all buttons, give the
     * clicked one the selected style for the stored machine type, set its hint and show its
     * picture.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_a4_print, R.id.tv_pen_print, R.id.tv_c1_print, R.id.tv_pmp_print, R.id.tv_plp_print, R.id.tv_box_print, R.id.tv_close})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_pmp_print) {
            // Reselecting the current type is ignored, so repeated taps neither restyle the
            // buttons nor start another server request.
            if (mDeviceType != 0) {
                mDeviceType = 0;
                // The stored machine type is read on every click and drives both the reset style
                // and the selected style below.
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("错题机多款机型展示");
                // Selected style: types 4 and 5 share the background and icon ids, and their text
                // colour ids are also the same.
                mTvPMPPrint.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvPMPPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvPMPPrint);
                // Only this type's URI is checked. A single request fills all six URIs through
                // OnGetMachineImage, so later picks of other types are drawn from the cache unless
                // the server left their URIs empty.
                if (TextUtils.isEmpty(mAppBimgUri)) {
                    // Loading is shown here and hidden in OnGetMachineImage, which draws the
                    // banner for whatever mDeviceType holds when the response arrives.
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_plp_print) {
            if (mDeviceType != 1) {
                mDeviceType = 1;
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("小橙贴贴机机型展示");
                mTvPLPPrint.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvPLPPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvPLPPrint);
                // Type 1 follows the same pattern as type 0, keyed on mLabelBimgUri.
                if (TextUtils.isEmpty(mLabelBimgUri)) {
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_box_print) {
            if (mDeviceType != 2) {
                mDeviceType = 2;
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("小橙智能云盒机型展示");
                mTvBoxPrint.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvBoxPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvBoxPrint);
                // Type 2 follows the same pattern, keyed on mCloudBimgUri.
                if (TextUtils.isEmpty(mCloudBimgUri)) {
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_a4_print) {
            if (mDeviceType != 3) {
                mDeviceType = 3;
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("小橙A4机型展示");
                mTvA4Print.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvA4Print.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvA4Print);
                // Type 3 follows the same pattern, keyed on mCloudBimga4Uri. In setBannerImages
                // this type also wins over the others whenever mDeviceType is 3.
                if (TextUtils.isEmpty(mCloudBimga4Uri)) {
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_c1_print) {
            if (mDeviceType != 4) {
                mDeviceType = 4;
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("迷你彩色打印机机型展示");
                mTvC1Print.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvC1Print.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvC1Print);
                // Type 4 follows the same pattern, keyed on mCloudBimgaC1Uri.
                if (TextUtils.isEmpty(mCloudBimgaC1Uri)) {
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_pen_print) {
            if (mDeviceType != 5) {
                mDeviceType = 5;
                int itemType = AppHelper.getMachineType(getContext());
                onRestView(itemType);
                mTvDeviceHint.setText("全科学习笔机型展示");
                mTvPenPrint.setBackgroundResource(itemType == 1 ? 2131233537
                        : itemType == 2 ? 2131233545
                        : itemType == 3 ? 2131233547
                        : itemType == 4 || itemType == 5 ? 2131233526
                        : 2131233532);
                mTvPenPrint.setTextColor(itemType == 1 ? getResources().getColor(2131099927)
                        : itemType == 2 ? getResources().getColor(2131099847)
                        : itemType == 3 ? getResources().getColor(2131099868)
                        : itemType == 4 ? getResources().getColor(2131099819)
                        : itemType == 5 ? getResources().getColor(2131099819)
                        : getResources().getColor(2131100427));
                ViewUtils.setCompoundDrawable(getContext(), 0, itemType == 1 ? 2131692692
                        : itemType == 2 ? 2131690115
                        : itemType == 3 ? 2131689501
                        : itemType == 4 || itemType == 5 ? 2131690201
                        : 2131692243, mTvPenPrint);
                // Type 5 follows the same pattern, keyed on mCloudBimgaD2Uri.
                if (TextUtils.isEmpty(mCloudBimgaD2Uri)) {
                    mActivity.showLoading(true);
                    new ServerApi(getContext()).getMachineImage(this);
                } else {
                    setBannerImages();
                }
            }
        } else if (viewId == R.id.tv_close) {
            // Closes the sheet without notifying the listener, whatever is selected.
            dismiss();
        } else if (viewId == R.id.tv_confirm) {
            // Confirm compares the chosen type with the stored machine type. The same type only
            // dismisses, without calling the listener. A different type is reported to the
            // listener, after a confirmation popup when a printer is ready. Example: stored 1,
            // chosen 3, printer ready leads to the popup, and its position 1 sends 3 and closes
            // the sheet.
            int itemType = AppHelper.getMachineType(getContext());
            if (itemType == 1) {
                if (mDeviceType != 1) {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        // The confirmation popup receives the target type. Only its position 1
                        // commits the change; for any other position this sheet does nothing and
                        // stays open.
                        CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 1) {
                                    if (mListener != null) {
                                        mListener.onSelect(mDeviceType);
                                    }
                                    dismiss();
                                }
                            }
                        });

                        // The confirmation cannot be dismissed by the back key or by touching
                        // outside, so it ends only through its own selection.
                        new PopupBuilder.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        // Without a ready printer, the choice is committed at once with no
                        // confirmation.
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else if (itemType == 2) {
                // Stored type 2 gets the same rule: only a different choice reaches the listener.
                if (mDeviceType != 2) {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 1) {
                                    if (mListener != null) {
                                        mListener.onSelect(mDeviceType);
                                    }
                                    dismiss();
                                }
                            }
                        });

                        new PopupBuilder.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else if (itemType == 3) {
                // Stored type 3 gets the same rule, independent of the A4 hint flag.
                if (mDeviceType != 3) {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 1) {
                                    if (mListener != null) {
                                        mListener.onSelect(mDeviceType);
                                    }
                                    dismiss();
                                }
                            }
                        });

                        new PopupBuilder.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else if (itemType == 4) {
                // Stored type 4 gets the same rule.
                if (mDeviceType != 4) {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 1) {
                                    if (mListener != null) {
                                        mListener.onSelect(mDeviceType);
                                    }
                                    dismiss();
                                }
                            }
                        });

                        new PopupBuilder.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else if (itemType == 5) {
                // Stored type 5 gets the same rule.
                if (mDeviceType != 5) {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 1) {
                                    if (mListener != null) {
                                        mListener.onSelect(mDeviceType);
                                    }
                                    dismiss();
                                }
                            }
                        });

                        new PopupBuilder.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        if (mListener != null) {
                            mListener.onSelect(mDeviceType);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else {
                // unknown machine type: the stored A4 hint decides which device counts as current
                boolean showA4Printer = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // With the flag set, type 3 counts as the current device here; without it, type 0
                // does (see the branch below).
                if (showA4Printer) {
                    if (mDeviceType == 3) {
                        dismiss();
                    } else {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    if (position == 1) {
                                        // Confirming through the popup clears the A4 hint flag, so
                                        // onCreate and setBannerImages in later popups stop
                                        // treating A4 as the current device.
                                        PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                        if (mListener != null) {
                                            mListener.onSelect(mDeviceType);
                                        }
                                        dismiss();
                                    }
                                }
                            });

                            new PopupBuilder.Builder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    }
                } else {
                    // Type 0 counts as current when the flag is unset, matching the PMP
                    // preselection that onCreate makes for unknown machine types.
                    if (mDeviceType != 0) {
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            CustomChgDevicePopup popup = new CustomChgDevicePopup(getContext(), mDeviceType, new com.lxj.xpopup.interfaces.OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    if (position == 1) {
                                        PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                        if (mListener != null) {
                                            mListener.onSelect(mDeviceType);
                                        }
                                        dismiss();
                                    }
                                }
                            });

                            new PopupBuilder.Builder(getContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onSelect(mDeviceType);
                            }
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void OnGetMachineImage(MachineImageBean bean) {
        // Loading is hidden before any check, so it also ends when the bean is null or the
        // activity is closing.
        mActivity.disLoading();
        // The response is dropped when the bean is null or the activity is finishing or destroyed.
        // The URIs then stay empty, and the next click on an uncached type sends a new request.
        if (bean != null && mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            mAppBimgUri = bean.getApp_bimg_uri();
            mLabelBimgUri = bean.getLabel_bimg_uri();
            mCloudBimgUri = bean.getCloud_bimg_uri();
            mCloudBimga4Uri = bean.getCloud_bimga4_uri();
            // The C1 and D2 URIs come from getCloud_mbrush_uri and getElectron_bimg_uri, whose
            // names do not match their fields as the other getters' names do.
            mCloudBimgaC1Uri = bean.getCloud_mbrush_uri();
            mCloudBimgaD2Uri = bean.getElectron_bimg_uri();
            // Draws using mDeviceType at response time, which may differ from the type whose click
            // started the request if the user tapped another button meanwhile.
            setBannerImages();
        }
    }

    /**
     * Receives the chosen device type, 0 to 5, as position. It is called only on confirm, and only
     * when the choice differs from the type treated as current.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
