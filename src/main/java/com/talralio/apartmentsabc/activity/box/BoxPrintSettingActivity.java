/*
 * Screen where the user sets up a print job on a bound box device and then submits it. initData
 * reads the job details from the launch Intent and asks YinJiYunApiClient for the device list. The
 * answer arrives in onGetDeviceListCallback, which filters the online devices, picks the device to
 * show and fills the device views. onViewClick updates the shared duplex, color, range and copies
 * fields as the user taps. The print tap combines those fields into a DocPrintNewBean.DataBean and
 * hands it to BoxPrintResultActivity.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.dialog.CustomBoxChgPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxConnectStatePopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxPrintRangePopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.DocPrintNewBean;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class BoxPrintSettingActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi {

    /**
     * ButterKnife fills these views only when initView calls ButterKnife.bind, so no method may
     * touch them before that.
     */
    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.mTvPreview)
    TextView mTvPreview;
    @BindView(R.id.mTvChgPrint)
    TextView mTvChgPrint;
    @BindView(R.id.mTvOnLine)
    TextView mTvOnLine;
    @BindView(R.id.mTvDeviceName)
    TextView mTvDeviceName;
    @BindView(R.id.mTvDefaultDevice)
    TextView mTvDefaultDevice;
    @BindView(R.id.mTvTwoSided)
    TextView mTvTwoSided;
    @BindView(R.id.mTvSingle)
    TextView mTvSingle;
    @BindView(R.id.mTvColor)
    TextView mTvColor;
    @BindView(R.id.mTvColourless)
    TextView mTvColourless;
    @BindView(R.id.mTvStartPage)
    TextView mTvStartPage;
    @BindView(R.id.mTvEndPage)
    TextView mTvEndPage;
    @BindView(R.id.mLlPrintRange)
    LinearLayout mLlPrintRange;
    @BindView(R.id.mIvReduce)
    ImageView mIvReduce;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mTvCopies)
    TextView mTvCopies;
    @BindView(R.id.mLlDuplexSelection)
    LinearLayout mLlDuplexSelection;
    @BindView(R.id.mLlColorSelection)
    LinearLayout mLlColorSelection;
    @BindView(R.id.mTvSubtitle)
    TextView mTvSubtitle;
    @BindView(R.id.mTvPrint)
    TextView mTvPrint;
    @BindView(R.id.mLlRange)
    LinearLayout mLlRange;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in initView.
     */
    private Unbinder mUnbinder;
    private BindUserEntity mUserEntity;
    /**
     * Created in initData and passed this activity as listener, so the device list comes back
     * through onGetDeviceListCallback.
     */
    private YinJiYunApiClient mBoxApi;
    private GetDeviceListEntity mCurrentDeviceEntity; //当前显示的打印机实体类

    private boolean mTwoSided; //是否双面打印
    private boolean mColorPrint; //是否彩色打印
    private String mPrintTitle; //打印标题
    /**
     * Page count passed in by the caller; it seeds the end page and bounds the range picker.
     */
    private int mRange; //页面范围
    /**
     * Print type code sent with the job, kept in step with mColorPrint and mTwoSided: the tens
     * digit is 2 for color and 1 for monochrome, the ones digit is 1 for duplex and 0 for single,
     * so color plus duplex gives 221. It keeps the caller's value until one of the duplex or color
     * options is clicked.
     */
    private int mType;
    private int mStartPage = 1; //开始页码
    private int mEndPage = 1; //结束页码
    private int mCopiesNum; //打印份数
    /**
     * Sent unchanged with the job; the value 2 also hides the range and color options in initData.
     */
    private int mRecordingType;
    private String mEvenId; //友盟统计
    private String mEvenDescribe; //友盟统计
    /**
     * Full device list from the last callback; it stays null until that callback arrives.
     */
    private List<GetDeviceListEntity> mList;
    /**
     * Subset of mList with status 2 and a support_ito value matching the stored preference; only
     * these can be chosen in the switch popup.
     */
    private List<GetDeviceListEntity> mNewOnlineList;
    /**
     * Only the first id is sent with the job; a null list sends 0.
     */
    private List<Integer> mFileIds;
    private String mFileUrl;
    private PaperPrintBean mPaperPrintBean;//通过intent传入的参数，可能为空

    /**
     * Starts the screen with the extras that initData reads back; each key must match the key used
     * there exactly, including "box_preview_ulr". fileIds is cast to Serializable, so the cast
     * throws at runtime if the list type isn't Serializable.
     */
    public static void launch(Context mContext, String printTitle, int range, int type, int recordingType, List<Integer> fileIds, String fileUrl, String evenId, String evenDescribe) {
        Intent intent = new Intent(mContext, BoxPrintSettingActivity.class);
        intent.putExtra("box_print_title", printTitle);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_print_type", type);
        intent.putExtra("box_print_recording_type", recordingType);
        intent.putExtra("box_print_fileid", (Serializable) fileIds);
        intent.putExtra("box_preview_ulr", fileUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        mContext.startActivity(intent);
    }

    /**
     * Same as the other launch overload, but also stores a PaperPrintBean under "bean". initData
     * reads it back with getSerializableExtra, and onViewClick uses it to pick the
     * BoxPrintResultActivity overload.
     */
    public static void launch(Context mContext, String printTitle, int range, int type, int recordingType, List<Integer> fileIds, String fileUrl, String evenId, String evenDescribe,PaperPrintBean printBean) {
        Intent intent = new Intent(mContext, BoxPrintSettingActivity.class);
        intent.putExtra("box_print_title", printTitle);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_print_type", type);
        intent.putExtra("box_print_recording_type", recordingType);
        intent.putExtra("box_print_fileid", (Serializable) fileIds);
        intent.putExtra("box_preview_ulr", fileUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("bean",printBean);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558558;
    }

    @Override
    public void initData() {
        // The device list is requested first and the loading view is shown.
        // onGetDeviceListCallback always calls disLoading, even after an exception.
        mBoxApi = new YinJiYunApiClient(this);
        showLoading(false);
        mBoxApi.getDeviceList(this);
        mUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // The start value of copies is taken from the text the layout puts in mTvCopies; parseInt
        // throws if that text is not a whole number.
        mCopiesNum = Integer.parseInt(mTvCopies.getText().toString());
        mEvenId=getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe=getIntent().getStringExtra("box_umeng_describe");
        mPrintTitle = getIntent().getStringExtra("box_print_title");
        mRange = getIntent().getIntExtra("box_print_range", 0);
        mType = getIntent().getIntExtra("box_print_type", 0);
        mRecordingType = getIntent().getIntExtra("box_print_recording_type", 0);
        mFileIds = (List<Integer>) getIntent().getSerializableExtra("box_print_fileid");
        mFileUrl = getIntent().getStringExtra("box_preview_ulr");
        mPaperPrintBean= (PaperPrintBean) getIntent().getSerializableExtra("bean");
        // When the record type is not 2, only the visual selection is set to monochrome. This
        // matches mColorPrint, which starts as false.
        if (mRecordingType == 2) {
            //记录类型为2时，隐藏页面范围和彩色打印选项
            mLlRange.setVisibility(View.GONE);
            mLlColorSelection.setVisibility(View.GONE);
        } else {
            mTvColor.setSelected(false);
            mTvColourless.setSelected(true);
        }
        mTvSubtitle.setText(mPrintTitle);
        // Before the user picks a range, the job covers pages 1 through mRange; with the default
        // range of 0 the end page is 0.
        mEndPage = mRange;
        mTvEndPage.setText(mRange + "");
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onGetDeviceListCallback(List<GetDeviceListEntity> list) {
        try {
            // The stored support_ito value defaults to 1, so only devices reporting 1 pass the
            // online filter unless another value was saved.
            int supportIto = PreferenceStore.getInt(BoxPrintSettingActivity.this, "boxSupportIto", 1);
            mList = list;
            if (mList != null && mList.size() > 0) {
                // This placeholder is always replaced below, because a non-empty list makes one of
                // the loops run at least once.
                mCurrentDeviceEntity = new GetDeviceListEntity();
                mNewOnlineList = new ArrayList<>();
                for (GetDeviceListEntity entity : mList) {
                    GetDeviceListEntity.DevicesBean devicesBean = entity.getDevices();
                    // Status 2 is the value shown as online further down; devices without a
                    // DevicesBean are skipped.
                    if (devicesBean != null && devicesBean.getStatus() == 2 && supportIto == devicesBean.getSupport_ito()) {
                        mNewOnlineList.add(entity);
                    }
                }
                if (mNewOnlineList.size() > 0) {
                    // Each pass that doesn't hit a default device selects the first online device.
                    // If a default appears later, the first device is deselected and the default
                    // is selected. Example: with online devices A, B(default), pass one selects A,
                    // pass two deselects A, selects B and stops. If A itself is the default,
                    // setSelect(false) and setSelect(true) hit the same object, so A ends up
                    // selected.
                    for (GetDeviceListEntity device : mNewOnlineList) {
                        if (device.getIs_default() == 1) {
                            //当在线列表中存在默认设备时，显示默认设备
                            mCurrentDeviceEntity = device;
                            mNewOnlineList.get(0).setSelect(false);
                            device.setSelect(true);
                            break;
                        }
                        //否则显示在线设备的第一条数据
                        mCurrentDeviceEntity = mNewOnlineList.get(0);
                        mCurrentDeviceEntity.setSelect(true);
                    }
                    // With a single online device the switch popup would have nothing else to
                    // offer.
                    if (mNewOnlineList.size() == 1) {
                        //如果切换设备列表中只有一台设备，隐藏切换打印
                        mTvChgPrint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //没有在线设备
                    for (GetDeviceListEntity device : mList) {
                        if (device.getIs_default() == 1) {
                            //当在Box设备列表中存在默认设备时，显示默认设备
                            mCurrentDeviceEntity = device;
                            device.setSelect(false);
                            break;
                        }
                        //否则显示设备列表的第一条数据
                        mCurrentDeviceEntity = mList.get(0);
                        mCurrentDeviceEntity.setSelect(false);
                    }
                    //切换打印控件隐藏
                    mTvChgPrint.setVisibility(View.INVISIBLE);
                }
                //设置当前打印机信息到view中，显示出来
                mTvDeviceName.setText(mCurrentDeviceEntity.getDevices().getName());
                int status = mCurrentDeviceEntity.getDevices().getStatus();
                // Status 2 is shown as online, 1 as printer not connected, and any other value as
                // offline, each with its own text color.
                mTvOnLine.setTextColor(getResources().getColor(status == 2 ? 2131099847 : status == 1 ? 2131100155 : 2131099958));
                mTvOnLine.setText(" " + mCurrentDeviceEntity.getDevices().getPrinterName() + (status == 2 ? "在线" : (status == 1 ? "打印机未连接" : "离线")) + " ");
                mTvDefaultDevice.setVisibility(mCurrentDeviceEntity.getIs_default() == 1 ? View.VISIBLE : View.GONE);
                // The duplex row appears only when the device reports double-sided support.
                mLlDuplexSelection.setVisibility(mCurrentDeviceEntity.getDevices() == null || !mCurrentDeviceEntity.getDevices().isSupportDoubleSide() ? View.GONE : View.VISIBLE);
                if (mLlDuplexSelection.getVisibility() == View.VISIBLE) {
                    // Clicking single-sided goes through onViewClick, so mTwoSided and mType are
                    // reset to single-sided. This passes through the fast double-click guard like
                    // any user tap.
                    mTvSingle.performClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.mTvPreview, R.id.mTvChgPrint, R.id.mIvReduce, R.id.mIvAdd, R.id.mLlPrintRange, R.id.mTvColor, R.id.mTvColourless, R.id.mTvPrint, R.id.mTvSingle, R.id.mTvTwoSided})
    public void onViewClick(View view) {
        // A tap that ClickUtils rejects as too fast is dropped. This also affects the performClick
        // calls this class makes.
        if (ClickUtils.isFastDoubleClick(view))
            return;
        switch (view.getId()) {
            case R.id.mTvPreview:
                //跳转至预览
                BoxPreviewActivity.launch(BoxPrintSettingActivity.this, mFileUrl);
                break;
            case R.id.mTvChgPrint:
                // mList is only set by the device-list callback, so this check relies on that
                // callback having run.
                if (mList.size() <= 0) {
                    CustomBoxConnectStatePopup connectStatePopup = new CustomBoxConnectStatePopup(BoxPrintSettingActivity.this, "还未绑定设备哦～");
                    new Popups.Builder(BoxPrintSettingActivity.this).asCustom(connectStatePopup).show();
                    return;
                }
                //弹出打印机设备切换列表
                CustomBoxChgPrintPopup popup = new CustomBoxChgPrintPopup(BoxPrintSettingActivity.this, mNewOnlineList, new CustomBoxChgPrintPopup.OnSelectListener() {
                    @Override
                    public void onConfigureClick(GetDeviceListEntity deviceEntity) {
                        boolean isOk = mCurrentDeviceEntity != null && mCurrentDeviceEntity.getImei() != deviceEntity.getImei();
                        mCurrentDeviceEntity = deviceEntity;
                        if (mCurrentDeviceEntity != null) {
                            GetDeviceListEntity.DevicesBean deviceBean = deviceEntity.getDevices();
                            //设置当前打印机信息到view中，显示出来
                            mTvDeviceName.setText(deviceBean.getName());
                            int status = deviceBean.getStatus();
                            mTvOnLine.setTextColor(getResources().getColor(status == 2 ? 2131099847 : status == 1 ? 2131100155 : 2131099958));
                            // Unlike the first fill in the callback, this text is built with
                            // String.format and has no surrounding spaces.
                            mTvOnLine.setText(String.format("%s %s", deviceBean.getPrinterName(), status == 2 ? "在线" : (status == 1 ? "打印机未连接" : "离线")));
                            mTvDefaultDevice.setVisibility(deviceEntity.getIs_default() == 1 ? View.VISIBLE : View.GONE);
                            mLlDuplexSelection.setVisibility(mCurrentDeviceEntity.getDevices() == null || !mCurrentDeviceEntity.getDevices().isSupportDoubleSide() ? View.GONE : View.VISIBLE);
                            if (isOk && mCurrentDeviceEntity.getDevices() != null && !mCurrentDeviceEntity.getDevices().isSupportDoubleSide()) {
                                mTvSingle.performClick();
                            }
                        }
                    }
                });
                new Popups.Builder(BoxPrintSettingActivity.this).asCustom(popup).show();
                break;
            case R.id.mTvSingle:
                //单面打印
                mTvSingle.setSelected(true);
                mTvTwoSided.setSelected(false);
                mTwoSided = false;
                mType = mColorPrint ? 220 : 210;
                break;
            case R.id.mTvTwoSided:
                //双面打印
                mTvSingle.setSelected(false);
                mTvTwoSided.setSelected(true);
                mTwoSided = true;
                mType = mColorPrint ? 221 : 211;
                break;
            case R.id.mTvColor:
                //彩色打印
                mTvColor.setSelected(true);
                mTvColourless.setSelected(false);
                mColorPrint = true;
                mType = mTwoSided ? 221 : 220;
                break;
            case R.id.mTvColourless:
                //黑白打印
                mTvColor.setSelected(false);
                mTvColourless.setSelected(true);
                mColorPrint = false;
                mType = mTwoSided ? 211 : 210;
                break;
            case R.id.mLlPrintRange:
                //选择打印范围
                CustomBoxPrintRangePopup printRangePopup = new CustomBoxPrintRangePopup(BoxPrintSettingActivity.this, mRange, new CustomBoxPrintRangePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(int startPage, int endPage) {
                        mStartPage = startPage + 1;
                        mEndPage = endPage + 1;
                        mTvStartPage.setText(mStartPage + "");
                        mTvEndPage.setText(mEndPage + "");
                    }
                });
                new Popups.Builder(BoxPrintSettingActivity.this).asCustom(printRangePopup).show();
                break;
            case R.id.mIvReduce:
                //减少份数
                mTvCopies.setText(String.format("%d", mCopiesNum == 1 ? 1 : --mCopiesNum));
                mIvReduce.setAlpha(mCopiesNum == 1 ? 0.4f : 1f);
                mIvAdd.setAlpha(mCopiesNum == 99 ? 0.4f : 1f);
                break;
            case R.id.mIvAdd:
                //增加份数
                mTvCopies.setText((mCopiesNum < 99 ? ++mCopiesNum : 99) + "");
                mIvReduce.setAlpha(mCopiesNum == 1 ? 0.4f : 1f);
                mIvAdd.setAlpha(mCopiesNum == 99 ? 0.4f : 1f);
                break;
            case R.id.mTvPrint:
                //友盟统计
                if(!TextUtils.isEmpty(UserManager.getInstance().getSource())){
                    AnalyticsTracker.getInstance().onEventValue(BoxPrintSettingActivity.this, "hz_dayin", "laiyuan", UserManager.getInstance().getSource());
                }
                if(!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)){
                    AnalyticsTracker.getInstance().onEvent(BoxPrintSettingActivity.this,mEvenId,mEvenDescribe);
                }
                //打印
                if (mList.size() <= 0) {
                    CustomBoxConnectStatePopup connectStatePopup = new CustomBoxConnectStatePopup(BoxPrintSettingActivity.this, "还未绑定设备哦～");
                    new Popups.Builder(BoxPrintSettingActivity.this).asCustom(connectStatePopup).show();
                    return;
                }
                // Printing needs at least one online device. When this check passes,
                // mCurrentDeviceEntity is an online device chosen by the callback or by the switch
                // popup.
                if (mNewOnlineList.size() <= 0) {
                    CustomBoxConnectStatePopup connectStatePopup = new CustomBoxConnectStatePopup(BoxPrintSettingActivity.this, "设备离线 或 打印机未连接～");
                    new Popups.Builder(BoxPrintSettingActivity.this).asCustom(connectStatePopup).show();
                    return;
                }
                // A missing cached box user, read in initData, sends the user to the login popup
                // instead of building the job.
                if (mUserEntity == null) {
                    loginPopup();
                    return;
                }
                DocPrintNewBean.DataBean data = new DocPrintNewBean.DataBean();
                data.setPrintRecordingType(mRecordingType);
                // The job is sent with source 1 and document page size 0. All other values come
                // from the fields set on this screen.
                data.setSource(1);
                data.setUserId(mUserEntity.getEngi_uuid());
                data.setImei(mCurrentDeviceEntity.getDevices().getImei());
                List<DocPrintNewBean.DataBean.ParamsBean> params = new ArrayList<>();
                DocPrintNewBean.DataBean.ParamsBean paramsBean = new DocPrintNewBean.DataBean.ParamsBean();
                paramsBean.setPrintType(mType);
                // The job always has exactly one params entry, built from the first file id.
                paramsBean.setFileId(mFileIds != null ? mFileIds.get(0) : 0);
                paramsBean.setStartPage(mStartPage);
                paramsBean.setEndPage(mEndPage);
                paramsBean.setCopies(mCopiesNum);
                paramsBean.setDuplex(mTwoSided);
                paramsBean.setColorPrint(mColorPrint);
                paramsBean.setDocPageSize(0);
                params.add(paramsBean);
                data.setParams(params);
                //跳转至打印结果页
                if (mPaperPrintBean != null) {
                    //带PaperPrintBean参数的跳转
                    BoxPrintResultActivity.launch(BoxPrintSettingActivity.this, data,mPaperPrintBean);
                } else {
                    // Without a PaperPrintBean from the Intent, only the job data is passed on.
                    BoxPrintResultActivity.launch(BoxPrintSettingActivity.this, data);
                }
                break;
        }
    }

}
