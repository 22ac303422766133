/*
 * Home screen fragment with eight print and copy entries. Each entry logs an analytics event and
 * opens its own activity, but only after a repeat-click check and a login check pass. The first
 * time the fragment becomes visible it creates two API clients and requests banners and the device
 * list, with itself as the callback for both. Banners fill the HomeConner view. The device list is
 * reduced to one entity, which is posted on the event bus as EVENT_UPDATE_BOX_DEVICE_INFO. View
 * fields are bound in initView and released in onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxAccountBookCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxBillPrintActivity;
import com.talralio.apartmentsabc.activity.box.BoxDriverLicenseCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxFileCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxIDCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxLocalDocPrintActivity;
import com.talralio.apartmentsabc.activity.box.BoxPicturePrintActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.UserManager;

public class BoxHomeFragment  extends LazyLoadFragment implements ViewPager.OnPageChangeListener,
        OnGetBannnersListener, IYinJiYunApi {

    @BindView(R.id.root_type)
    View mRootActionbar;

    @BindView(R.id.sy_banner)
    HomeConner mBanner;

    @BindView(R.id.online_print)
    RelativeLayout mOnlinePrint;
    @BindView(R.id.local_print)
    RelativeLayout mLocalPrint;
    @BindView(R.id.picture_print)
    RelativeLayout mPicturePrint;
    @BindView(R.id.invoice_print)
    RelativeLayout mInvoicePrint;

    @BindView(R.id.file_copy)
    RelativeLayout mFileCopy;
    @BindView(R.id.id_copy)
    RelativeLayout mIdCopy;
    @BindView(R.id.driver_license_copy)
    RelativeLayout mDriverLicenseCopy;
    @BindView(R.id.account_book_copy)
    RelativeLayout mAccountBookCopy;

    /**
     * Set in initView and used only in onDestroy; stays null if the view was never created, which
     * the null check there covers.
     */
    private Unbinder unbinder;
    /**
     * Both API clients are created on first visibility, not in initView, so they are null until
     * onFragmentFirstVisible runs.
     */
    private ServerApi mApi;
    private YinJiYunApiClient mBoxApi;

    public static BoxHomeFragment newInstance() {
        BoxHomeFragment fragment = new BoxHomeFragment();
        return fragment;
    }


    /**
     * The binding class attaches this method to all eight entries through a debouncing listener,
     * and view.getId() picks the branch, so an id added to this list also needs a case below.
     */
    @OnClick({R.id.online_print, R.id.local_print, R.id.picture_print,
            R.id.invoice_print, R.id.file_copy, R.id.id_copy,
            R.id.driver_license_copy, R.id.account_book_copy})
    public void OnClickView(View view) {
        // Returns before any logging, so a rejected repeated tap neither counts an event nor opens
        // a second screen.
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // An empty or null user id shows the login prompt instead of opening any screen.
        if (!TextUtils.isEmpty(getUsrId())) {
            switch (view.getId()) {
                //线上文档打印
                case R.id.online_print:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_online-document","首页-线上文档打印");
                    OfficeHomeActivity.start(mActivity,0);
                    break;
                //本地文档打印
                case R.id.local_print:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_local-document","首页-本地文档打印");
                    BoxLocalDocPrintActivity.launch(mActivity);
                    break;
                //图片打印
                case R.id.picture_print:
                    // Unlike the other entries, this event label has the user tag appended to it.
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_photo","首页-首页-图片打印"+ UserManager.getInstance().getUserTag());
                    BoxPicturePrintActivity.launch(mActivity);
                    break;
                //发票打印
                case R.id.invoice_print:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_Invoice","首页-发票打印");
                    BoxBillPrintActivity.launch(mActivity);
                    break;
                //文件复印
                case R.id.file_copy:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_copyfile","首页-文件复印");
                    // The file copy screen is the only one launched with a title string.
                    BoxFileCopyActivity.launch(mActivity,"文件复印");
                    break;
                //身份证复印
                case R.id.id_copy:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_identity-card","首页-身份证复印");
                    BoxIDCopyActivity.launch(mActivity);
                    break;
                //驾驶证复印
                case R.id.driver_license_copy:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_driving-licence","首页-驾驶证复印");
                    BoxDriverLicenseCopyActivity.launch(mActivity);
                    break;
                //户口本复印
                case R.id.account_book_copy:
                    AnalyticsTracker.getInstance().onEvent(mActivity,"hz_click_residence-booklet","首页-户口本复印");
                    BoxAccountBookCopyActivity.launch(mActivity);
                    break;
            }
        } else {
            loginPopup();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_box_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        // Must run before the ImmersionBar call below, which needs mRootActionbar to be bound
        // already.
        unbinder = ButterKnife.bind(this, rootView);
        //沉浸式状态栏，以顶部栏为标题栏
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(mRootActionbar).fitsSystemWindows(false).init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when initView never ran, and calling unbind twice would throw, so it is
        // only called when binding happened.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Requests start only on first visibility, so a fragment that is never shown sends none; 2
        // is passed to getBannersByMachine as-is.
        mApi = new ServerApi(mActivity);
        mApi.getBannersByMachine(2, this);
        mBoxApi = new YinJiYunApiClient(mActivity);
        mBoxApi.getDeviceList(this);
    }

    /**
     * The three page-change callbacks are left empty, so page events have no effect in this
     * fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void oOnGetBanners(List<BannerInfo> bannersEntities) {
        // mBanner is null after unbind, so a response arriving after onDestroy is ignored; a null
        // or empty list keeps the current banner images.
        if (mBanner != null && bannersEntities != null && bannersEntities.size() > 0) {
            mBanner.setBannerImages(bannersEntities);
        }
    }

    @Override
    public void onGetDeviceListCallback(List<GetDeviceListEntity> list) {
        // Any exception is only printed, and disLoading is then skipped.
        try {
            // A null list posts nothing but still calls disLoading; a non-null empty list posts
            // the fresh, empty entity created below.
            if (null != list) {

                List<GetDeviceListEntity> onLineList = new ArrayList<>();
                GetDeviceListEntity data = new GetDeviceListEntity();

                // Keeps only items whose devices object is present with status 2.
                for (GetDeviceListEntity item : list) {
                    if (item.getDevices() != null && item.getDevices().getStatus() == 2) {
                        onLineList.add(item);
                    }
                }

                // data ends as the first default entry of onLineList, or else its first entry, and
                // the touched entries get setSelect(true); e.g. [A, B(default)] posts B, while [A,
                // B] posts A.
                if (onLineList.size() > 0) {
                    for (GetDeviceListEntity item : onLineList) {
                        data = item;
                        if (item.getIs_default() == 1) {//是默认设备
                            item.setSelect(true);
                            break;
                        } else {
                            data = onLineList.get(0);
                            data.setSelect(true);
                        }
                    }
                } else {
                    // When no entry passes the filter, the same choice runs over the whole list
                    // with setSelect(false), so the posted entity is marked unselected.
                    for (GetDeviceListEntity item : list) {
                        data = item;
                        if (item.getIs_default() == 1) {//是默认设备
                            item.setSelect(false);
                            break;
                        } else {
                            data = list.get(0);
                            data.setSelect(false);
                        }
                    }
                }
                IEventBus.post(new EventBusEntity("EVENT_UPDATE_BOX_DEVICE_INFO", data));
            }
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
