/*
 * Collects a child's profile for one device and saves it to the server: portrait, nickname, sex,
 * birthday, grade, school and a textbook version per course. initView reads the device serial,
 * creates the API object and asks for the child's current info, while onCreate loads the four
 * preset portraits. Server answers come back through the listener methods this activity
 * implements, and these fill shared fields such as imageUrl, mSex, mClassId and
 * pc20ChgCourseBeanList. Picking a grade reloads the books for that grade, and tapping a book
 * fetches its versions. Submit, the header back button and the hardware back key all end in
 * saveInfo. A successful save stores device and child records locally, posts events and closes the
 * screen.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomPC20FinishConfirmPopup;
import com.talralio.apartmentsabc.adapter.pc20.PC20SetBookAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SexPopup;
import com.talralio.apartmentsabc.views.dialog.CustomChgBookVersionPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20HeadPortraitPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20SelectBookVerionPopup;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.talralio.common.bean.pc20.PC20ChgCourseBean;
import com.talralio.common.bean.pc20.PC20ChildInfoBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.user.OnUpdatePortraitListener;
import com.talralio.common.sp.SPKey;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.DatePickerBuilder;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.GradeClassHelper;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.StorageAndAddressUtils;

/**
 * Passed as the listener to Pc20Api requests, so child info, book versions and the save result
 * arrive through the overridden callbacks below. The popup-specific listeners are anonymous
 * classes instead.
 */
public class Pc20SetChildInfoActivity extends MyActivity implements OnPc20CommonListener, OnUpdatePortraitListener {


    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;

    @BindView(R.id.img_adv)
    ImageView mImgAdv;

    /**
     * Holds the portrait chosen in the portrait popup. It is made visible, and the default block
     * below is hidden, whenever a portrait is picked there or onUpdatePortrait succeeds.
     */
    @BindView(R.id.fl_head_portrait)
    FrameLayout mFlHeadPortrait;
    @BindView(R.id.ll_default_head_portrait)
    LinearLayout mLlDefaultHeadPortrait;
    /**
     * The four preset portrait frames act as one radio group: every tap handler and initView
     * selects exactly one of them and clears the other three.
     */
    @BindView(R.id.fl_head_portrait1)
    FrameLayout mFlHeadPortrait1;
    @BindView(R.id.img_head_portrait1)
    ImageView mImgHeadPortrait1;

    @BindView(R.id.fl_head_portrait2)
    FrameLayout mFlHeadPortrait2;
    @BindView(R.id.img_head_portrait2)
    ImageView mImgHeadPortrait2;

    @BindView(R.id.fl_head_portrait3)
    FrameLayout mFlHeadPortrait3;
    @BindView(R.id.img_head_portrait3)
    ImageView mImgHeadPortrait3;
    @BindView(R.id.fl_head_portrait4)
    FrameLayout mFlHeadPortrait4;
    @BindView(R.id.img_head_portrait4)
    ImageView mImgHeadPortrait4;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;

    @BindView(R.id.tv_child_name)
    TextView mTvChildName;

    @BindView(R.id.img_child_sex)
    ImageView mImgChildSex;
    @BindView(R.id.tv_child_sex)
    TextView mTvChildSex;

    @BindView(R.id.tv_child_birthday)
    TextView mTvChildBirthday;

    @BindView(R.id.tv_child_grade)
    TextView mTvChildGrade;

    @BindView(R.id.tv_child_school)
    TextView mTvChildSchool;

    /**
     * Lists one row per course book. Its layout manager refuses vertical scrolling, so the rows
     * scroll with the outer NestedScrollView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_version_title)
    TextView mTvVersionTitle;

    @BindView(R.id.home_header_view)
    HomeHeaderView mHomeHeaderView;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.lv_change_book)
    LinearLayout lvChangeBook;

    private CustomPC20HeadPortraitPopup mHeadPortraitPopup;

    /**
     * Head image URL sent by saveInfo. It is set by the portrait popup, the preset frames, the
     * default-icon callback or the server's child info, whichever ran last.
     */
    private String imageUrl; // 选中的头像
    private String name;
    /**
     * -1 until something sets it. The sex popup writes 1 or 2 and the preset frames write 1 for
     * the first two and 2 for the last two; the portrait popup writes its own position value.
     */
    private int mSex = -1; // 默认没有设置性别
    private String mBirthday; // 生日
    /**
     * The grade popup writes this from its fourth callback argument. Server info outside 1..12 is
     * replaced by 1.
     */
    private int mClassId; // 班级id
    private String mClassName; // 年级名称
    private String mGradeName;
    private boolean haveClass;
    private String mSchool; // 学校
    /**
     * Read from the launch intent extra "DEVICE_SN" and used in every server request made here.
     */
    private String deviceSn;// 设备序列号
    private DevInfo mDeviceInfo;
    private Pc20Api mPc20Api;
    private String mNickName; //  昵称
    private int mGradeId; // 年级

    private String mHeadPortrait1; // 默认头像1
    private String mHeadPortrait2; // 默认头像2
    private String mHeadPortrait3; // 默认头像3
    private String mHeadPortrait4; // 默认头像4
    /**
     * Built on first use by initTimePicker and then reused, so the range and initial date are
     * fixed for the life of the activity.
     */
    private TimePickerView mTimePicker; // 底部出现的日期选择器
    private Unbinder unbinder;
    private boolean isCreated; // 是否创建了
    /**
     * Measured once after the first layout in setupScrollListener. It stays 0 until then, and
     * updateTitleAlpha relies on its branches to avoid dividing by that 0.
     */
    private int mImgAdvHeight = 0;
    /**
     * Parsed from the stored device list. When it holds exactly one entry, the second portrait of
     * each boy/girl pair becomes the default instead of the first.
     */
    private List<PC20UserDevicesEntity> mPc20DevicesList;


    @Override
    public int setLayoutId() {
        return R.layout.activity_pc20_set_child_info;
    }

    /**
     * The serial travels as the "DEVICE_SN" extra that initView reads. FLAG_ACTIVITY_SINGLE_TOP
     * reuses an instance already on top of the task instead of stacking a second one.
     */
    public static void launch(Context context, String deviceSn) {
        Intent intent = new Intent(context, Pc20SetChildInfoActivity.class);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    /**
     * ButterKnife routes clicks from these eleven view ids here, so any new clickable id must be
     * added to both the annotation and the switch.
     */
    @OnClick({R.id.ll_head_portrait, R.id.fl_head_portrait1, R.id.fl_head_portrait2, R.id.fl_head_portrait3,
            R.id.fl_head_portrait4, R.id.tv_child_name, R.id.tv_child_sex, R.id.tv_child_grade,
            R.id.tv_child_birthday, R.id.tv_child_school, R.id.tv_btn_submit})
    public void initClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_portrait:
                // The popup opens with the current URL and sex. Its callback supplies the chosen
                // URL and a position that is stored directly as mSex.
                PopupHelper.showPopup(this, mHeadPortraitPopup =
                        new CustomPC20HeadPortraitPopup(this, imageUrl, mSex, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(int pos, String data) {
                                imageUrl = data;
                                mFlHeadPortrait.setVisibility(View.VISIBLE);
                                mLlDefaultHeadPortrait.setVisibility(View.GONE);
                                ImageLoader2.load(Pc20SetChildInfoActivity.this, imageUrl,
                                        mImgHeadPortrait, R.mipmap.ic_pc20_default_head, R.mipmap.ic_pc20_default_head);
                                mSex = pos;
                                // The label and icon follow mSex. For example, 2 gives the girl
                                // label and girl icon, 0 gives the "not set" label with the boy
                                // icon, and any other value gives the boy label and icon.
                                mTvChildSex.setText(mSex == 0 ? "未设置" : mSex == 2 ? "女生" : "男生");
                                mImgChildSex.setImageResource(mSex == 2 ? R.mipmap.img_girl_select : R.mipmap.img_boy_select);
                            }
                        }));
                break;
            case R.id.tv_btn_submit:
                // Without a current device the button does nothing, which also keeps saveInfo from
                // reading an address off a null device.
                if (mDeviceInfo != null) {
                    showLoading(false);
                    // Group membership is checked before saving, because a device the user is not
                    // yet bound to must be bound first.
                    mPc20Api.checkGroupMembers(mDeviceInfo, new OnPc20CommonListener() {
                        @Override
                        public void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity pc20GroupHasEntity, String msg) {
                            try {
                                // The loading dialog is dismissed first thing, so it closes even
                                // when a later step throws into the catch below.
                                disLoading();
                                if (pc20GroupHasEntity != null) {
                                    // Any is_user_bind value other than 1 goes through binding
                                    // first. Only bind result code 1 continues to saveInfo; every
                                    // other code takes the failure branch.
                                    if (pc20GroupHasEntity.getIs_user_bind() != 1) {
                                        mPc20Api.bindPc20Device(0L, mDeviceInfo, new OnPc20CommonListener() {
                                            @Override
                                            public void onBindPc20DeviceCallback(int code, int userID, int deviceID, String msg) {
                                                disLoading();
                                                if (code == 1) {
                                                    // The device event report encodes the connection
                                                    // type as 1 for a phone-network device and 2
                                                    // otherwise, and it carries the current class name.
                                                    int phoneNetType = PrintManager2.getInstance().isPhoneNetDevice(mDeviceInfo) ? 1 : 2;
                                                    mPc20Api.reportDeviceEvent(mDeviceInfo.getSn(),
                                                            phoneNetType, "保存年级", GradeClassHelper.getClassName(mClassId));
                                                    saveInfo(imageUrl, mNickName, mSex, mBirthday, mGradeId, mClassId, mSchool, pc20ChgCourseBeanList);
                                                } else {
                                                    // On a failed bind, the device is stored as unbound
                                                    // and the server message is shown before leaving.
                                                    mDeviceInfo.setBind_status(0);
                                                    PrintManager2.getInstance().saveDeviceInfo(mDeviceInfo);
                                                    showToast(msg);
                                                    // Codes 41000 and 41001 also clear the need-bind
                                                    // flag, delete the stored device info for the
                                                    // current child id, flag a rebind and drop the
                                                    // device from the device store.
                                                    if (code == 41000 || code == 41001) {
                                                        PreferenceStore.putBoolean(Pc20SetChildInfoActivity.this, "KEY_PC20_IS_NEED_BIND", false);
                                                        long id = PreferenceStore.getLong(Pc20SetChildInfoActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                        PreferenceStore.remove(Pc20SetChildInfoActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + id);
                                                        PrintManager2.getInstance().setNeedRebind(true);
                                                        DeviceStore.removeDevice(Pc20SetChildInfoActivity.this, mDeviceInfo);
                                                    }
                                                    // Every failed bind, whatever its code, unwinds the
                                                    // stack back to Main6Activity.
                                                    ActivityStack.getInstance().backTo(Main6Activity.class);
                                                }
                                            }
                                        });
                                    } else {
                                        // A device the user is already bound to saves right away,
                                        // with no bind call.
                                        saveInfo(imageUrl, mNickName, mSex, mBirthday, mGradeId, mClassId, mSchool, pc20ChgCourseBeanList);
                                    }
                                } else {
                                    // A null membership result means the request failed, so only
                                    // the server message is shown.
                                    showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            // Edit type 2 is passed through to the shared edit popup. The confirmed text replaces
            // the nickname and its label.
            case R.id.tv_child_name:// 更改名字
                onShowCommonEditPopup(2, mNickName,
                        new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String data) {
                                mNickName = data;
                                mTvChildName.setText(mNickName);
                            }
                        });
                break;
            case R.id.tv_child_sex:
                CustomC50SexPopup sexPopup =
                        new CustomC50SexPopup(this, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String data) {
                                // Only the exact text "男生" maps to 1; any other choice from the
                                // popup maps to 2.
                                mSex = data.equals("男生") ? 1 : 2;
                                mTvChildSex.setText(mSex == 0 ? "未设置" : mSex == 2 ? "女生" : "男生");
                                mImgChildSex.setImageResource(mSex == 2 ? R.mipmap.img_girl_select : R.mipmap.img_boy_select);
                            }
                        });
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .withPopup(sexPopup)
                        .show();
                break;
            case R.id.tv_child_grade:// 选择年级
                // Grade names are derived from the same list the popup receives. The popup
                // preselects the current class name, or the first-grade label when none is set
                // yet.
                List mAllGradeList =
                        PrinterHelper.getInstance().buildGradeList(false);
                ArrayList mGradeNameList = StorageAndAddressUtils.gradeNamesOf(mAllGradeList);
                CustomC50SetGradePopup gradePopup = new CustomC50SetGradePopup(this, mAllGradeList, mGradeNameList, TextUtils.isEmpty(mClassName) ? "一年级" : mClassName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String gradeName, String name, int classID, int deviceID) {
                        // Choosing a grade re-enables submit, which onGetPc20ChildInfoCallback
                        // disables at alpha 0.4 after loading the child's info.
                        tvBtnSubmit.setClickable(true);
                        tvBtnSubmit.setAlpha(1);
                        // The popup's third argument becomes the grade id and its fourth the class
                        // id. Both are later sent by saveInfo in that order.
                        mGradeId = classID;
                        mClassId = deviceID;
                        mGradeName = gradeName;
                        mClassName = name;
                        // Grade ids of 4 and above show the "textbooks and books" title; lower ids
                        // show the "textbook version" title.
                        mTvVersionTitle.setText(mGradeId >= 4 ? "教材与课本" : "教材版本");
                        mTvChildGrade.setText(mClassName);
                        mAdapter.setClassId(mClassId);
                        // Books for the new class are requested again. The answer comes back into
                        // onGetPc20ChildInfoCallback and normally takes its non-zero-code branch,
                        // which refreshes the list.
                        mPc20Api.getPc20ChildInfoByGrade(deviceSn, mClassId, Pc20SetChildInfoActivity.this);
                    }
                });
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoOpenSoftInput(false)
                        .withPopup(gradePopup)
                        .show();
                break;
            case R.id.tv_child_birthday://  出生日期 日期控件
                // The picker is built on first use only, so later taps reopen the same dialog with
                // the last selection.
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();
                break;
            case R.id.tv_child_school:// 选择学校
                // School selection happens on a FlutterBoost page. The chosen school comes back as
                // the "EVENT_TOOLS_C50_SCHOOLRESULT" event handled in onEvent.
                HashMap<String, Object> map = AppHelper.buildPageParams(this, PrinterHelper.getInstance().getDeviceType(this));
                map.put("source", "c50_school");
                FlutterBoost.instance().open("chooseSchoolPage", map);
                break;
            case R.id.fl_head_portrait1:
                // A fallback URL is used when the default icons have not loaded yet, so a tap
                // never saves an empty image. The first two frames also set mSex to 1.
                if (TextUtils.isEmpty(mHeadPortrait1)) {
                    mHeadPortrait1 = "https://cdn.printer-assets.example/resource/pc20/aimg/nan_1.png";
                }
                imageUrl = mHeadPortrait1;
                mSex = 1;
                mFlHeadPortrait1.setSelected(true);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(false);
                break;
            case R.id.fl_head_portrait2:
                // Second boy frame: the same fallback and sex value as the first, with only this
                // frame selected.
                if (TextUtils.isEmpty(mHeadPortrait2)) {
                    mHeadPortrait2 = "https://cdn.printer-assets.example/resource/pc20/aimg/nan_1.png";
                }
                imageUrl = mHeadPortrait2;
                mSex = 1;
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(true);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(false);
                break;
            case R.id.fl_head_portrait3:
                // The girl frames use the girl fallback URL and set mSex to 2.
                if (TextUtils.isEmpty(mHeadPortrait3)) {
                    mHeadPortrait3 = "https://cdn.printer-assets.example/resource/pc20/aimg/nv_1.png";
                }
                imageUrl = mHeadPortrait3;
                mSex = 2;
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(true);
                mFlHeadPortrait4.setSelected(false);
                break;
            case R.id.fl_head_portrait4:
                // Fourth frame: the girl fallback, mSex 2, and only this frame selected.
                if (TextUtils.isEmpty(mHeadPortrait4)) {
                    mHeadPortrait4 = "https://cdn.printer-assets.example/resource/pc20/aimg/nv_1.png";
                }
                imageUrl = mHeadPortrait4;
                mSex = 2;
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(true);
                break;
        }
    }

    @Override
    public void initView() {
        // The unbinder guard keeps views from being bound a second time if initView runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // The status bar is drawn over the content with dark icons, so the header is padded by the
        // status bar height to stay below it.
        ImmersionBar.with(this).titleBar(mHomeHeaderView).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(false).init();
        IEventBus.register(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        mHomeHeaderView.setPadding(0, statusBarHeight, 0, 0);
        deviceSn = getIntent().getStringExtra("DEVICE_SN");
        // The device comes from the print manager, not the intent. It may be null, and the save
        // paths check for that.
        mDeviceInfo = PrintManager2.getInstance().getCurrentDevice();
        mPc20Api = new Pc20Api(this);

        // The adapter starts with an empty list. Rows appear once a child-info callback calls
        // setList.
        mAdapter = new PC20SetBookAdapter(new ArrayList<PC20ChildInfoBean.BooksBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager); // 创建布局管理
        mRecyclerView.setAdapter(mAdapter); // 设置Adapter
        // This activity is passed as the listener, so the device's child info arrives through the
        // callbacks it implements.
        mPc20Api.getPc20DeviceInfo(deviceSn, this);

        String pc20Devices = PreferenceStore.getString(this, "KEY_NAME_PC20_DEVICE_LIST", "");
        // A single stored device selects the second preset frame. Every other case, including an
        // empty string, a parse failure or any other count, falls through to selecting the first.
        if (!pc20Devices.isEmpty()) {
            try {
                mPc20DevicesList = JsonUtils.parseList(pc20Devices, PC20UserDevicesEntity.class);
                if (mPc20DevicesList != null && mPc20DevicesList.size() == 1) {
                    mFlHeadPortrait1.setSelected(false);
                    mFlHeadPortrait2.setSelected(true);
                    mFlHeadPortrait3.setSelected(false);
                    mFlHeadPortrait4.setSelected(false);
                    // The early return skips the shared tail, so the scroll listener has to be
                    // installed here as well.
                    setupScrollListener();
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        mFlHeadPortrait1.setSelected(true);
        mFlHeadPortrait2.setSelected(false);
        mFlHeadPortrait3.setSelected(false);
        mFlHeadPortrait4.setSelected(false);
        setupScrollListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with data is handled. Request 100 carries picked images, and the
        // first one's path goes to the portrait popup if that popup is still showing.
        if (resultCode == 1004 && data != null) {
            switch (requestCode) {
                case 100:
                    ArrayList<ImageItem> mImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (mHeadPortraitPopup != null && mHeadPortraitPopup.isShow()) {
                        try {
                            // An empty or missing image list throws here and is caught, leaving
                            // the popup unchanged.
                            mHeadPortraitPopup.setImagePath(mImageList.get(0).path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // 监听左边按钮点击事件
        mHomeHeaderView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                CustomPC20FinishConfirmPopup popup = new CustomPC20FinishConfirmPopup(Pc20SetChildInfoActivity.this, new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(int data) {
                        if (mDeviceInfo == null) {
                            finish();
                            return;
                        }
                        int phoneNetType = PrintManager2.getInstance().isPhoneNetDevice(mDeviceInfo) ? 1 : 2;
                        mPc20Api.reportDeviceEvent(mDeviceInfo.getSn(), phoneNetType, "跳过年级设置", GradeClassHelper.getClassName(mClassId));
                        saveInfo(imageUrl, mNickName, mSex, mBirthday, mGradeId, mClassId, mSchool, pc20ChgCourseBeanList);
                    }
                });
                new PopupBuilder.Builder(Pc20SetChildInfoActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .withPopup(popup)
                        .show();

            }
        });
        // Tapping a book row requests that course's versions for the current class. The list
        // arrives in onGetPc20BookVersionBean, which also dismisses the loading dialog.
        mAdapter.setListener(new PC20SetBookAdapter.OnBookItemClickListener() {

            @Override
            public void onItemClick(PC20ChildInfoBean.BooksBean booksBean) {
                if (booksBean != null) {
                    showLoading(false);
                    mPc20Api.fetchChildBookVersions(deviceSn, booksBean, mClassId, Pc20SetChildInfoActivity.this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics event labels the device as 4G, WiFi or, when neither check matches,
        // Bluetooth.
        Map<String, Object> map4 = new HashMap<>();
        map4.put("设备", PrintManager2.getInstance().is4GDevice() ? "4G版" :
                PrintManager2.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版");
        EventTracker.getInstance().track("拍印机_设置孩子信息", map4);
        // 获取默认头像
        showLoading(false);
        // mPc20Api is only assigned in initView, so initView must already have run before this
        // call.
        mPc20Api.getPC20DefaultIcon(new OnPc20CommonListener() {
            @Override
            public void onGetPC20DefaultIconCallback(List<List<String>> data, String msg) {
                try {
                    // The data is expected to be two lists, boys first and girls second, each with
                    // at least two URLs. A shorter shape throws, is caught, and leaves the
                    // remaining portraits for the finally block.
                    List<String> boyList = data.get(0);
                    mHeadPortrait1 = boyList.get(0);
                    ImageLoader2.load(Pc20SetChildInfoActivity.this, mHeadPortrait1, mImgHeadPortrait1, R.mipmap.img_pc20_head_portrait1, R.mipmap.img_pc20_head_portrait1);
                    mHeadPortrait2 = boyList.get(1);
                    ImageLoader2.load(Pc20SetChildInfoActivity.this, mHeadPortrait2, mImgHeadPortrait2, R.mipmap.img_pc20_head_portrait2, R.mipmap.img_pc20_head_portrait2);
                    List<String> girlList = data.get(1);
                    mHeadPortrait3 = girlList.get(0);
                    ImageLoader2.load(Pc20SetChildInfoActivity.this, mHeadPortrait3, mImgHeadPortrait3, R.mipmap.img_pc20_head_portrait3, R.mipmap.img_pc20_head_portrait3);
                    mHeadPortrait4 = girlList.get(1);
                    ImageLoader2.load(Pc20SetChildInfoActivity.this, mHeadPortrait4, mImgHeadPortrait4, R.mipmap.img_pc20_head_portrait4, R.mipmap.img_pc20_head_portrait4);

                    // Same rule as initView: with exactly one stored device the second portrait of
                    // the pair is the default. For example, mSex 2 picks mHeadPortrait4 there and
                    // mHeadPortrait3 otherwise.
                    if (mPc20DevicesList != null && mPc20DevicesList.size() == 1) {
                        imageUrl = mSex == 2 ? mHeadPortrait4 : mHeadPortrait2;
                    } else {
                        imageUrl = mSex == 2 ? mHeadPortrait3 : mHeadPortrait1;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Whatever the callback delivered, each preset still empty gets a fallback
                    // URL, so later frame taps and child-info defaults always find one.
                    try {
                        disLoading();
                        if (TextUtils.isEmpty(mHeadPortrait1)) {
                            mHeadPortrait1 = "https://cdn.printer-assets.example/resource/pc20/aimg/nan_1.png";
                        }
                        if (TextUtils.isEmpty(mHeadPortrait2)) {
                            mHeadPortrait2 = "https://cdn.printer-assets.example/resource/pc20/aimg/nan_1.png";
                        }
                        if (TextUtils.isEmpty(mHeadPortrait3)) {
                            mHeadPortrait3 = "https://cdn.printer-assets.example/resource/pc20/aimg/nv_1.png";
                        }
                        if (TextUtils.isEmpty(mHeadPortrait4)) {
                            mHeadPortrait4 = "https://cdn.printer-assets.example/resource/pc20/aimg/nv_1.png";
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; unbinding also releases the ButterKnife view
        // references.
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Formats the date as year-month-day in the default time zone. For example, 5 March 2012
     * becomes "2012-03-05".
     */
    private String getTime(Date date) {
        Logger2.d("choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Calendar months are zero-based, so the picker opens on 15 June 2015. Its range runs from 1
     * January 1980 up to today. The current year is read before that calendar is reset to 1980.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 5, 15);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        endDate.set(1980, 0, 1);

        Calendar endCurrentDate = Calendar.getInstance();
        endCurrentDate.set(year, endCurrentDate.get(Calendar.MONTH), endCurrentDate.get(Calendar.DATE));
        //时间选择器
        Dialog mDialog = (mTimePicker = new DatePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mBirthday = getTime(date);
                mTvChildBirthday.setText(TextUtils.isEmpty(mBirthday) ? "未填写" : mBirthday);
            }
        })
                .setDate(startDate)
                .setRangDate(endDate, endCurrentDate)//设置时间范围
                .setLayoutRes(R.layout.item_time_picker_layout, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvSure = (TextView) view.findViewById(R.id.bt_confirm);
                        TextView cancelBtn = (TextView) view.findViewById(R.id.bt_cancel);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.0f)//设置分割线的间距
                .setType(new boolean[]{true, true, true, false, false, false})// 设置显示的item单位
                .isDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.common_txt_body))
                .build()).getDialog();
        if (mDialog != null) {
            // The dialog can only close through its buttons. Its container spans the full width at
            // the bottom, slides in, and dims the screen behind it to 30%.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Shared by the edit rows. The popup cannot be dismissed by back or by an outside touch, so
     * the listener decides the outcome.
     */
    private void onShowCommonEditPopup(int editType, String text, OnCustomItemClickListener<String> listener) {
        CustomC50CommonEditPopup popup = new CustomC50CommonEditPopup(this, editType, text, listener);
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .withPopup(popup)
                .show();
    }

    /**
     * Requires mDeviceInfo to be non-null, because its address is read here. courseList may be
     * null when no books were ever loaded. The result arrives in onPC20UserModifyCallback.
     */
    private void saveInfo(String headImg, String nickName, int sex, String birthday, int gradeId, int classId,
                          String school, List<PC20ChgCourseBean> courseList) {
        showLoading(false);
        mPc20Api.modifyUserWithCourses(deviceSn, mDeviceInfo.getAddress(), headImg, nickName, sex, birthday, gradeId,
                classId, school, courseList, this);
    }

    /**
     * Runs on the main thread. Only the school result is handled, and a payload that is not a
     * String throws a ClassCastException that the catch absorbs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_TOOLS_C50_SCHOOLRESULT":
                try {
                    mSchool = (String) entity.getData();
                    if (mTvChildSchool != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvChildSchool.setText(mSchool);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A null bean is ignored. Code 0 loads the whole profile into the fields; any other code only
     * replaces the book list, as after a grade change.
     */
    @Override
    public void onGetPc20ChildInfoCallback(PC20ChildInfoBean childInfoBean, int code, String msg) {
        if (childInfoBean != null) {
            if (code == 0) {
                // 头像
                imageUrl = childInfoBean.getHead_img();
                // An empty server image falls back to a preset by the server's sex value, using
                // the second-of-pair rule when exactly one device is stored.
                if (TextUtils.isEmpty(imageUrl) && mPc20DevicesList != null && mPc20DevicesList.size() == 1) {
                    imageUrl = childInfoBean.getSex() == 2 ? mHeadPortrait4 : mHeadPortrait2;
                } else if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = childInfoBean.getSex() == 2 ? mHeadPortrait3 : mHeadPortrait1;
                }
                // 名字
                mNickName = childInfoBean.getNick_name();

                mTvChildName.setText(mNickName);
                // 性别
                mSex = childInfoBean.getSex();
                // 生日
                mBirthday = childInfoBean.getBirthday();
                // 学校
                mSchool = childInfoBean.getSchool();
                // 年级
                haveClass = (childInfoBean.getClass_id() >= 1 && childInfoBean.getClass_id() <= 12) ? true : false;
                mClassId = childInfoBean.getClass_id();
                mGradeId = childInfoBean.getStage_id();
                if (haveClass) {
                    mClassId = childInfoBean.getClass_id();
                } else {
                    mClassId = 1;
                }

                // Submit stays disabled until a grade is picked in the grade popup.
                tvBtnSubmit.setClickable(false);
                tvBtnSubmit.setAlpha(0.4f);
                mClassName = GradeClassHelper.getClassName(childInfoBean.getClass_id());// 年级名称

                mAdapter.setClassId(mClassId);
                // 课本
                booksBeanList = childInfoBean.getBooks();
                if (booksBeanList != null) {
                    // The outgoing course list is seeded from the server's current books, so
                    // saving without changes resends the existing versions.
                    addDefaultData(booksBeanList);
                }
            } else {
                booksBeanList = childInfoBean.getBooks();
                if (booksBeanList != null) {
                    mAdapter.setList(booksBeanList);
                    // The change-book section is shown only when books came back, and hidden
                    // otherwise.
                    lvChangeBook.setVisibility(View.VISIBLE);
                    addDefaultData(booksBeanList);
                } else {
                    lvChangeBook.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Edited in place by both version popups, followed by notifyDataSetChanged to redraw the rows.
     */
    private List<PC20ChildInfoBean.BooksBean> booksBeanList;
    private CustomChgBookVersionPopup chgBookVersionPopup;

    /**
     * The courses sent by saveInfo, with at most one entry per course id kept by the upsert loops.
     * It stays null until books are loaded or a version is picked.
     */
    List<PC20ChgCourseBean> pc20ChgCourseBeanList = null;

    /**
     * Rebuilds the list from scratch, so version picks made earlier are dropped. For example,
     * books for courses 3 and 5 give two entries that carry their version and textbook ids.
     */
    private void addDefaultData(List<PC20ChildInfoBean.BooksBean> booksBeanList) {
        if (pc20ChgCourseBeanList == null) {
            pc20ChgCourseBeanList = new ArrayList<>();
        }
        pc20ChgCourseBeanList.clear();
        for (PC20ChildInfoBean.BooksBean bookBean : booksBeanList) {
            PC20ChgCourseBean pc20ChgCourseBean = new PC20ChgCourseBean();
            pc20ChgCourseBean.setCourse_id(bookBean.getCourse_id());
            pc20ChgCourseBean.setVersion_id(bookBean.getVersion_id());
            pc20ChgCourseBean.setTextbook_id(bookBean.getTextbook_id());
            pc20ChgCourseBeanList.add(pc20ChgCourseBean);
        }
    }

    @Override
    public void onGetPc20BookVersionBean(List<PC20BookVersionBean> pc20BookVersionBeanList,
                                         PC20ChildInfoBean.BooksBean selectBook,
                                         int allRestartCount) {
        disLoading();
        // A null or empty version list only dismisses the loading dialog. Fewer than 10 gives a
        // single-level popup; otherwise a two-level version-and-book popup is shown.
        if (pc20BookVersionBeanList != null && pc20BookVersionBeanList.size() > 0) {
            if (allRestartCount < 10) {
                PopupHelper.showPopup(this, chgBookVersionPopup =
                        new CustomChgBookVersionPopup(this, pc20BookVersionBeanList, selectBook.getTextbook_id(),
                                selectBook.getCourse_name(),
                                new CustomChgBookVersionPopup.OnBookSelectListener() {
                                    @Override
                                    public void onSelect(PC20BookVersionBean bean) {
                                        if (chgBookVersionPopup != null) {
                                            chgBookVersionPopup.dismiss();
                                        }
                                        if (booksBeanList != null) {
                                            for (PC20ChildInfoBean.BooksBean booksBean : booksBeanList) {
                                                // Rows are matched on course id, and only the first
                                                // match is updated. The textbook name is looked up
                                                // in the chosen version's book list by textbook id,
                                                // and the old name stays if none matches.
                                                if (booksBean.getCourse_id() == selectBook.getCourse_id()) {
                                                    booksBean.setVersion_id(bean.getVersion_id());
                                                    booksBean.setVersion_name(bean.getVersion_name());
                                                    booksBean.setTextbook_id(bean.getTextbook_id());
                                                    if (bean.getBook() != null && bean.getBook().size() > 0) {
                                                        for (int i = 0; i < bean.getBook().size(); i++) {
                                                            if (bean.getBook().get(i).getTextbook_id() == bean.getTextbook_id()) {
                                                                booksBean.setTextbook_name(bean.getBook().get(i).getName());
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        // An entry with the same course id is replaced; otherwise
                                        // one is appended. For example, if course 3 holds version
                                        // 5 and version 7 is picked, the size stays the same and
                                        // course 3 now holds 7.
                                        if (pc20ChgCourseBeanList == null) {
                                            pc20ChgCourseBeanList = new ArrayList<>();
                                        }
                                        PC20ChgCourseBean pc20ChgCourseBean = new PC20ChgCourseBean();
                                        pc20ChgCourseBean.setCourse_id(selectBook.getCourse_id());
                                        pc20ChgCourseBean.setVersion_id(bean.getVersion_id());
                                        pc20ChgCourseBean.setTextbook_id(bean.getTextbook_id());
                                        boolean isFind = false;
                                        if (pc20ChgCourseBeanList != null && pc20ChgCourseBeanList.size() > 0) {
                                            for (int i = 0; i < pc20ChgCourseBeanList.size(); i++) {
                                                if (pc20ChgCourseBeanList.get(i).getCourse_id() ==
                                                        selectBook.getCourse_id()) {
                                                    pc20ChgCourseBeanList.set(i, pc20ChgCourseBean);
                                                    isFind = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!isFind) {
                                            pc20ChgCourseBeanList.add(pc20ChgCourseBean);
                                        }
                                    }
                                }));
            } else {
                // The per-version book lists are kept index-aligned with the versions, so the
                // popup can show the books of whichever version is highlighted.
                ArrayList<List<PC20BookVersionBean.BookBean>> bookBeanList = new ArrayList<>();
                for (int i = 0; i < pc20BookVersionBeanList.size(); i++) {
                    bookBeanList.add(pc20BookVersionBeanList.get(i).getBook());
                }
                CustomPC20SelectBookVerionPopup popup
                        = new CustomPC20SelectBookVerionPopup(this, pc20BookVersionBeanList, bookBeanList, selectBook.getCourse_name(),
                        selectBook.getTextbook_id(),
                        new CustomPC20SelectBookVerionPopup.OnBookSelectListener() {
                            @Override
                            public void onSelect(int versionId, String versionName, int bookId, String bookName) {
                                // This popup returns the ids and names directly, so no lookup is
                                // needed. The row and the course entry are updated the same way as
                                // in the single-level popup.
                                if (booksBeanList != null) {
                                    for (PC20ChildInfoBean.BooksBean booksBean : booksBeanList) {
                                        if (booksBean.getCourse_id() == selectBook.getCourse_id()) {
                                            booksBean.setVersion_id(versionId);
                                            booksBean.setVersion_name(versionName);
                                            booksBean.setTextbook_id(bookId);
                                            booksBean.setTextbook_name(bookName);
                                            break;
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (pc20ChgCourseBeanList == null) {
                                    pc20ChgCourseBeanList = new ArrayList<>();
                                }
                                PC20ChgCourseBean pc20ChgCourseBean = new PC20ChgCourseBean();
                                pc20ChgCourseBean.setCourse_id(selectBook.getCourse_id());
                                pc20ChgCourseBean.setVersion_id(versionId);
                                pc20ChgCourseBean.setTextbook_id(bookId);
                                boolean isFind = false;
                                if (pc20ChgCourseBeanList != null && pc20ChgCourseBeanList.size() > 0) {
                                    for (int i = 0; i < pc20ChgCourseBeanList.size(); i++) {
                                        if (pc20ChgCourseBeanList.get(i).getCourse_id() == selectBook.getCourse_id()) {
                                            pc20ChgCourseBeanList.set(i, pc20ChgCourseBean);
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    pc20ChgCourseBeanList.add(pc20ChgCourseBean);
                                }
                            }
                        });
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoOpenSoftInput(false)
                        .withPopup(popup)
                        .show();
            }
        }
    }

    /**
     * Created in initView. initListener sets its click listener, so initView must run before
     * initListener.
     */
    PC20SetBookAdapter mAdapter;

    /**
     * Success stores the device and child records and notifies other screens; failure only shows
     * the message.
     */
    @Override
    public void onPC20UserModifyCallback(boolean isSuccess, String msg, String head_img,
                                         String nick_name, int sex,
                                         String birthday, int stage_id,
                                         int class_id, String school,
                                         String stageName, String className,
                                         int userId, String deviceName, int deviceId) {
        disLoading();
        if (isSuccess) {
            isCreated = true;
            Map<String, Object> map4 = new HashMap<>();
            map4.put("设备", PrintManager2.getInstance().is4GDevice() ? "4G版" :
                    PrintManager2.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版");
            EventTracker.getInstance().track("拍印机_设置孩子信息_完成", map4);
            // The child record uses the values returned by the server. Serial, address and names
            // come from the current device, which must not be null here.
            PC20UserDevicesEntity userDevicesEntity = new PC20UserDevicesEntity();
            userDevicesEntity.setDevice_icon(head_img);
            userDevicesEntity.setNick_name(nick_name);
            userDevicesEntity.setBirthday(birthday);
            userDevicesEntity.setSchool(school);
            userDevicesEntity.setClass_id(class_id);
            userDevicesEntity.setGrade_id(stage_id);
            userDevicesEntity.setDevice_sn(deviceSn);
            userDevicesEntity.setMac_address(mDeviceInfo.getAddress());
            userDevicesEntity.setDevice_name(mDeviceInfo.getName());
            userDevicesEntity.setName_two(mDeviceInfo.getNameTwo());
            mDeviceInfo.setUser_bind(1);
            mDeviceInfo.setVoltage(mGradeId);
            mDeviceInfo.setBatteryPower(mClassId);
            PrintManager2.getInstance().saveDeviceInfo(mDeviceInfo);
            // 当前孩子的id
            long id = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            // 保存当前孩子的信息
            PreferenceStore.putObject(this, "KEY_PC20_CURRENT_DEVICE_INFO" + id, mDeviceInfo);
            DeviceStore.addDevice(this, mDeviceInfo);
            PreferenceStore.putObject(this, "KEY_PC20_CURRENT_CHILD_INFO" + id, userDevicesEntity);
            // Both device-model preference keys are set to 15 so that other screens see this
            // device model.
            PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
            PreferenceStore.putInt(this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 15);
            // These events tell other screens that setup and binding finished, so they can refresh
            // or close.
            IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));
            PreferenceStore.putBoolean(this, "KEY_PC20_IS_NEED_BIND", false);
            IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));
            IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", 0));

            // The Wi-Fi setup screen is closed along with this one, so back navigation does not
            // return to setup.
            ActivityStack.getInstance().finishActivity(PC20NewWifiConfigActivity.class);
            disLoading();
            finish();
        } else {
            disLoading();
            showToast(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, and a confirmation popup is shown instead.
        // Confirming saves the current values without the skip event the header arrow reports.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomPC20FinishConfirmPopup popup = new CustomPC20FinishConfirmPopup(this, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int data) {
                    if (mDeviceInfo == null) {
                        finish();
                        return;
                    }
                    saveInfo(imageUrl, mNickName, mSex, mBirthday, mGradeId, mClassId, mSchool, pc20ChgCourseBeanList);
                }
            });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .withPopup(popup)
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdatePortrait(boolean success, String portrait) {
        disLoading();
        if (success) {
            mFlHeadPortrait.setVisibility(View.VISIBLE);
            mLlDefaultHeadPortrait.setVisibility(View.GONE);
            ImageLoader2.load(this, portrait, mImgHeadPortrait, R.mipmap.ic_pc20_default_head, R.mipmap.ic_pc20_default_head);
        }
    }

    /**
     * Waits for the first layout pass so the ad image has a real height. The listener removes
     * itself, so the height is measured once.
     */
    private void setupScrollListener() {
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mImgAdvHeight = mImgAdv.getHeight(); // 获取 img_adv 的实际高度
                mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // 根据滚动距离动态改变透明度
                        updateTitleAlpha(scrollY);
                    }
                });
            }
        });
    }

    /**
     * Alpha grows from 0 to 1 as the ad image scrolls away. For example, with a height of 300,
     * scrollY 150 gives 0.5 and scrollY 400 gives 1. While the height is still 0, any positive
     * scrollY takes the second branch, so the division is never reached.
     */
    private void updateTitleAlpha(int scrollY) {
        float alpha;
        if (scrollY <= 0) {
            // 完全显示时透明度为 0
            alpha = 0f;
        } else if (scrollY >= mImgAdvHeight) {
            // 完全隐藏时透明度为 1
            alpha = 1f;
        } else {
            // 渐变时透明度从 0 到 1
            alpha = (float) scrollY / mImgAdvHeight;
        }
        Logger2.d("scrollY = " + scrollY + "，alpha = " + alpha);
        mHomeHeaderView.setTitleAlpha(alpha);
    }
}
