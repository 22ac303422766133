/*
 * Shows and edits the profile of the child linked to one device, whose serial number comes from
 * the "dev_info" argument: avatar, name, sex, birthday, grade and class, school, and a list of
 * textbooks per course. initData loads the profile through ServerApi, and onPC20DeviceChildBean
 * copies it into the cached m* fields and the views. Each edit stores the new value in its cached
 * field, then calls modifyInfo with only that value set. onPC20UserModifyCallback works out from
 * the echoed arguments which view to refresh and which field to copy into the stored current-child
 * record. A textbook change goes from a row click to fetchDeviceBookVersions, then to a version
 * popup picked by grade id, then to modifyBookVersion; each callback hides the loading indicator
 * in its finally block.
 */
package com.talralio.apartmentsabc.fragment.pc20;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20BooksItemAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SexPopup;
import com.talralio.apartmentsabc.views.dialog.CustomChgBookVersionPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20HeadPortraitPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20SelectBookVerionPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.talralio.common.bean.pc20.PC20ChgCourseBean;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.idlefish.flutterboost.FlutterBoost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.StorageAndAddressUtils;
import unnamed.TimePickerBuilder;

/**
 * Implements three listener interfaces so the fragment is the callback target for both Api classes
 * and for the book adapter's row clicks.
 */
public class Pc20ChildInfoFragment extends MyFragment implements OnCommonListener,
        OnCustomItemClickListener<DeviceChildInfoBean.BooksBean>,
        OnPc20CommonListener {
    /**
     * Bound by ButterKnife in initView and released in onDestroyView; these views may be touched
     * only between those two calls.
     */
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;

    @BindView(R.id.tv_child_info_name)
    TextView mTvChildName;
    @BindView(R.id.tv_child_info_sex)
    TextView mTvChildSex;
    @BindView(R.id.img_child_info_sex)
    ImageView mImgChildSex;
    @BindView(R.id.tv_child_info_birthday)
    TextView mTvChildBirthday;
    @BindView(R.id.tv_child_info_grade)
    TextView mTvChildGrade;
    @BindView(R.id.tv_child_info_school)
    TextView mTvChildSchool;
    @BindView(R.id.rv_info_books)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_info_change_book)
    LinearLayout mLlChangeBook;
    @BindView(R.id.tv_info_version_title)
    TextView mTvVersionTitle;

    /**
     * Set from getActivity in initData or onViewCreated, whichever runs first; the cast requires
     * the host to be DevPC20InfoActivity.
     */
    private DevPC20InfoActivity mActivity;
    private CustomPC20HeadPortraitPopup mHeadPortraitPopup;
    private Unbinder mUnbinder;
    /**
     * Cached copy of the profile. It is filled by onPC20DeviceChildBean and overwritten by each
     * edit before its request, and the modify callback displays these fields rather than its own
     * arguments.
     */
    private String mHeadImageUri = "";
    private String mNickName = "";
    private String mBirthday = "";
    /**
     * 1 is boy and 2 is girl, as set by the sex popup; 0 is treated as unset, which hides the sex
     * icon when the profile loads.
     */
    private int mSex;
    /**
     * A grade id of 4 or more switches the book section title to "教材与课本" instead of "教材版本".
     */
    private int mGradeId;
    private int mClassId;
    private String mGradeName = "";
    private String mClassName = "";
    private String mSchool = "";
    private Pc20Api mPC20Api;
    private ServerApi mApi;
    /**
     * Null when the arguments are missing; loads then send an empty serial, and modifyInfo and
     * book row clicks do nothing.
     */
    private DevInfo mDeviceInfo;
    private PC20BooksItemAdapter mBooksAdapter;
    /**
     * The same list is handed to the adapter, so the version popups edit its entries in place and
     * only need notifyDataSetChanged.
     */
    private List<DeviceChildInfoBean.BooksBean> booksList;
    private CustomChgBookVersionPopup chgBookVersionPopup;
    /**
     * Sent with every modifyInfo call; it starts null and is reset to an empty list after a grade
     * change, before the profile is reloaded.
     */
    private ArrayList<PC20ChgCourseBean> pc20ChgCourseBeanList;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_pc20_child_info;
    }

    @Override
    public void initView(View view) {
        // Binding must happen before any bound view is used; the Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // Paired with unRegister in onDestroyView, so the school result is received while this
        // view exists.
        IEventBus.register(this);
        // Turns off the list's own vertical scrolling, so the RecyclerView never scrolls its rows
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; setList fills it when the profile arrives.
        mBooksAdapter = new PC20BooksItemAdapter(null);
        // Row clicks come back to onCustomItemClick(int, BooksBean), which starts the
        // textbook-version flow.
        mBooksAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mBooksAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Fallback for when onViewCreated has not yet stored the host activity.
        if (mActivity == null) {
            mActivity = (DevPC20InfoActivity) getActivity();
        }
        mPC20Api = new Pc20Api(mActivity);
        mApi = new ServerApi(mActivity);
        // getArguments is null if the fragment was built without newInstance; the catch then
        // leaves mDeviceInfo null.
        try {
            mDeviceInfo = (DevInfo) getArguments().getSerializable("dev_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismissed in the finally block of onPC20DeviceChildBean.
        mActivity.showMyLoading(false);
        // Falls back to an empty serial when there is no device info; the result goes to
        // onPC20DeviceChildBean.
        mApi.getDeviceChildInfoSimple(mDeviceInfo != null ? mDeviceInfo.getSn() : "", this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (mActivity == null) {
            mActivity = (DevPC20InfoActivity) getActivity();
        }
    }

    /**
     * Stores the device info under "dev_info", the same key initData reads back.
     */
    public static Pc20ChildInfoFragment newInstance(
            DevInfo devInfo) {
        Pc20ChildInfoFragment fragment = new Pc20ChildInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dev_info", devInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in initView before the views are unbound.
        IEventBus.unRegister(this);
        mUnbinder.unbind();
    }

    /**
     * Runs on the main thread. Only "EVENT_TOOLS_C50_SCHOOLRESULT" is handled: its String payload
     * becomes the school and is sent as the only set field. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        switch (id) {
            case "EVENT_TOOLS_C50_SCHOOLRESULT":
                mSchool = ((String) event.getData());
                modifyInfo("", "", -1, "", -1, -1, mSchool);
                break;
        }
    }

    /**
     * Built on the first birthday tap and reused after that.
     */
    private TimePickerView mTimePicker;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.img_head_portrait, R.id.tv_child_info_name,
            R.id.tv_child_info_sex, R.id.tv_child_info_birthday,
            R.id.tv_child_info_grade,
            R.id.tv_child_info_school})
    public void onViewClick(View view) {
        // Drops repeated taps that come too fast on the same view.
        if (ClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            // The avatar popup gets the current image and sex; the chosen image URI is cached
            // before the request so the callback can display it.
            case R.id.img_head_portrait:
                //头像选择
                mHeadPortraitPopup = new CustomPC20HeadPortraitPopup(mActivity,
                        mHeadImageUri,
                        mSex,
                        new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(int position, String itemData) {
                                mHeadImageUri = itemData;
                                // position is passed in the sex slot.
                                modifyInfo(mHeadImageUri, "", position, "", -1, -1, "");
                            }
                        });
                PopupHelper.showPopup(mActivity, mHeadPortraitPopup);
                break;
            case R.id.tv_child_info_name:
                //昵称修改
                onShowCommonEditPopup(2, mNickName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String itemData) {
                        mNickName = itemData;
                        modifyInfo("", mNickName, -1, "", -1, -1, "");
                    }
                });
                break;
            case R.id.tv_child_info_sex:
                //性别修改
                CustomC50SexPopup customC50SexPopup = new CustomC50SexPopup(mActivity, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String s) {
                        // Any label other than "男生" maps to 2, so the popup's two choices become 1
                        // or 2.
                        mSex = s.equals("男生") ? 1 : 2;
                        modifyInfo("", "", mSex, "", -1, -1, "");
                    }
                });
                // Back and outside-touch dismissal are off, so the popup can only close through
                // its own controls.
                new Popups.PopupBuilder(mActivity)
                        .setDismissOnTouchOutside(false)
                        .setDismissOnBackPressed(false)
                        .asCustom(customC50SexPopup)
                        .show();
                break;
            case R.id.tv_child_info_birthday:
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();
                break;
            case R.id.tv_child_info_grade:

                // The popup receives both the raw grade list and the names taken from it; "一年级" is
                // preselected when no class name is cached.
                List gradeList = PrinterHelper.getInstance().buildGradeList(false);
                ArrayList<String> strings1 = StorageAndAddressUtils.gradeNamesOf(gradeList);
                CustomC50SetGradePopup mSetGradePopup = new CustomC50SetGradePopup(mActivity, gradeList, strings1, TextUtils.isEmpty(mClassName) ? "一年级" : mClassName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String gradeName, String className, int gradeId, int classId) {
                        EventTracker.getInstance().trackEvent("拍印机_设备信息_年级");
                        mGradeId = gradeId;
                        mClassId = classId;
                        mGradeName = gradeName;
                        mClassName = className;
                        // Grade id and class id are both sent, which steers the callback into its
                        // grade branch; that branch reloads the books.
                        modifyInfo("", "", -1, "", mGradeId, mClassId, "");


                    }
                });

                new Popups.PopupBuilder(mActivity)
                        .setDismissOnBackPressed(false)
                        .setDismissOnTouchOutside(false)
                        .setHasShadow(false)
                        .asCustom(mSetGradePopup)
                        .show();
                break;
            case R.id.tv_child_info_school:
                // Request params are built from the activity and device type, and source
                // "c50_school" is added before the Flutter page "chooseSchoolPage" opens.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("source", "c50_school");
                FlutterBoost.instance().open("chooseSchoolPage", params);
                break;
        }
    }

    /**
     * Uses "" for unchanged strings and -1 for unchanged ints, e.g. a name edit sends ("", name,
     * -1, "", -1, -1, ""). Without device info nothing is sent and no loading is shown. The result
     * goes to onPC20UserModifyCallback.
     */
    private void modifyInfo(String headImageUri, String nickName, int sex,
                            String birthday, int gradeId, int classId,
                            String school) {
        if (mDeviceInfo != null) {
            // Dismissed in the finally block of onPC20UserModifyCallback.
            mActivity.showMyLoading(false);
            mPC20Api.modifyUserWithCourses(mDeviceInfo.getSn(), mDeviceInfo.getAddress(),
                    headImageUri, nickName, sex, birthday, gradeId, classId,
                    school, pc20ChgCourseBeanList, this);
        }
    }

    /**
     * Edit popup that cannot be dismissed by back press or outside touch; the listener receives
     * the edited text.
     */
    private void onShowCommonEditPopup(int type, String text,
                                       OnCustomItemClickListener<String> editListener) {
        CustomC50CommonEditPopup commonEditPopup = new CustomC50CommonEditPopup(mActivity, type,
                text, editListener);
        new Popups.PopupBuilder(mActivity)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .asCustom(commonEditPopup)
                .show();
    }

    /**
     * Passes an image path into the avatar popup, but only while that popup is showing; any
     * exception from the popup is printed and swallowed.
     */
    public void setImgHeadPortraitPopupContent(String imagePath) {
        if (mHeadPortraitPopup != null && mHeadPortraitPopup.isShow()) {
            try {
                mHeadPortraitPopup.setImagePath(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTimePicker() {
        // The selected date is now, so the picker opens on today rather than on the stored
        // birthday.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int mYear = startDate.get(Calendar.YEAR);
        // Month 0 is January, so the range starts on January 1 fifty years before the current
        // year; for year Y that is Y-50-01-01.
        startDate.set(mYear - 50, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Sets the end to today's own year, month and day, so no future date can be picked.
        endDate.set(mYear, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // Picking a date formats it and sends it as the only set field. The builder shows only
        // year, month and day wheels (setType), wraps them cyclically, and uses the custom layout
        // below.
        mTimePicker = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday = getTime(date);
                modifyInfo("", "", -1,
                        mBirthday, -1, -1, "");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.timer_picker_pc20_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Confirm calls returnData, which fires onTimeSelect, then dismisses;
                        // cancel only dismisses, so nothing is sent.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_pc20_timer_sure);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_pc20_timer_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(4)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(true)
                .setDividerColor(getResources().getColor(R.color.gray_level2))
                .build();
        //Dialog 模式下，在底部弹出
        Dialog mTimePickerDialog = mTimePicker.getDialog();
        // A dialog exists only when the picker runs in dialog mode. It is then made non-cancelable
        // and its container is pinned full-width to the bottom with zero side margins, a custom
        // animation and 0.3 dim.
        if (mTimePickerDialog != null) {
            mTimePickerDialog.setCancelable(false);
            mTimePickerDialog.setCanceledOnTouchOutside(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mTimePickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.timer_picker_pc20_dialog_animation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats as yyyy-MM-dd in the default time zone, e.g. a date in March 5 of year Y gives
     * "Y-03-05"; a new formatter is made on each call.
     */
    private String getTime(Date date) {
        Logger2.debug("choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Overwrites every cached field from the response and redraws all profile views. The grade
     * view shows the class name. Any exception is printed, and the loading is dismissed either
     * way.
     */
    @Override
    public void onPC20DeviceChildBean(DeviceChildInfoBean bean) {
        try {
            if (bean != null) {
                DeviceChildInfoBean.DeviceInfo deviceInfo = bean.getDevice_info();
                mHeadImageUri = deviceInfo.getDevice_icon();
                mNickName = deviceInfo.getNick_name();
                mBirthday = deviceInfo.getBirthday();
                mSex = deviceInfo.getSex();
                mGradeId = deviceInfo.getGrade_id();
                mGradeName = bean.getStage_name();
                mClassId = deviceInfo.getClass_id();
                mClassName = bean.getClass_name();
                mSchool = deviceInfo.getSchool();
                // Falls back to the default icon while loading or when the URI gives no image.
                ImageUtil.loadUrlImageCircleWithPlaceholder(mActivity, mHeadImageUri, mImgHeadPortrait, R.drawable.default_icon_c50);
                mTvChildName.setText(mNickName);
                // Sex 2 shows "女生" and any other value shows "男生"; the icon is hidden only when
                // sex is 0.
                mTvChildSex.setText(mSex == 2 ? "女生" : "男生");
                mImgChildSex.setVisibility(deviceInfo.getSex() != 0 ? View.VISIBLE : View.INVISIBLE);
                mImgChildSex.setImageResource(deviceInfo.getSex() == 2 ? R.drawable.icon_pc20_sex_2 : R.drawable.icon_pc20_sex_1);
                mTvChildBirthday.setText(mBirthday);
                mTvChildGrade.setText(mClassName);
                mTvChildSchool.setText(mSchool);

                booksList = bean.getBooks();
                // The class id is given to the adapter before the list, so rows bind with the
                // current class.
                mBooksAdapter.setClassId(mClassId);
                mBooksAdapter.setList(booksList);
                // The change-book section shows only for a non-empty list; its title depends on
                // whether the grade id is 4 or more.
                if (booksList != null && booksList.size() > 0) {
                    mLlChangeBook.setVisibility(View.VISIBLE);
                    mTvVersionTitle.setText(mGradeId >= 4 ? "教材与课本" : "教材版本");
                } else {
                    mLlChangeBook.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disMyLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The message is toasted whether or not the request succeeded. On success, exactly one branch
     * runs, in this order: avatar or sex, name, birthday, grade/class, school, grade string.
     * Because modifyInfo sets one field per call, the set field picks its branch; a birthday edit,
     * for example, arrives with empty image, -1 sex and empty name, so it reaches the birthday
     * branch.
     */
    @Override
    public void onPC20UserModifyCallback(boolean isCompleted, String msg, String headImageUri,
                                         String nickName, int sex, String birthday,
                                         int gradeId, int classId,
                                         String school, String grade, String classNo,
                                         int requestCode, String requestError, int errorCode) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            if (isCompleted) {
                String sn = mDeviceInfo != null ? mDeviceInfo.getSn() : "";
                PC20UserDevicesEntity currentChildDevInfo = null;
                try {
                    // The stored record is keyed by "KEY_PC20_CURRENT_CHILD_INFO" plus the current
                    // child id (default -1). If loading it fails, the record stays null and only
                    // the views are updated.
                    long currentId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    currentChildDevInfo = (PC20UserDevicesEntity) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Avatar and sex share this branch because the avatar popup sends its position in
                // the sex slot, so either edit refreshes both.
                if (!TextUtils.isEmpty(headImageUri) || sex != -1) {
                    ImageUtil.loadUrlImageCircleWithPlaceholder(mActivity, mHeadImageUri, mImgHeadPortrait, R.drawable.default_icon_c50);
                    if (currentChildDevInfo != null) {
                        currentChildDevInfo.setDevice_icon(mHeadImageUri);
                        currentChildDevInfo.setSex(mSex);
                    }
                    mTvChildSex.setText(mSex == 2 ? "女生" : "男生");
                    // After any avatar or sex change the icon is made visible, even though it was
                    // hidden for sex 0 at load.
                    mImgChildSex.setVisibility(View.VISIBLE);
                    mImgChildSex.setImageResource(mSex == 2 ? R.drawable.icon_pc20_sex_2 : R.drawable.icon_pc20_sex_1);
                } else if (!TextUtils.isEmpty(nickName)) {
                    mTvChildName.setText(mNickName);
                    if (currentChildDevInfo != null) {
                        currentChildDevInfo.setNick_name(mNickName);
                    }
                } else if (!TextUtils.isEmpty(birthday)) {
                    if (currentChildDevInfo != null) {
                        currentChildDevInfo.setBirthday(mBirthday);
                    }
                    mTvChildBirthday.setText(mBirthday);
                } else if (gradeId != -1 || classId != -1) {
                    mBooksAdapter.setClassId(mClassId);
                    // Tells other subscribers that the child info changed.
                    IEventBus.post(new EventBusEntity("EVENT_PC20_DEVICE_CHILD_INFO"));
                    mTvVersionTitle.setText(mGradeId >= 4 ? "教材与课本" : "教材版本");

                    mTvChildGrade.setText(mClassName);
                    // Resets the course list to empty before reloading the profile for the new
                    // grade; the reload refreshes the books and the title.
                    if (pc20ChgCourseBeanList == null) {
                        pc20ChgCourseBeanList = new ArrayList<>();
                    } else {
                        pc20ChgCourseBeanList.clear();
                    }
                    // The reply goes to onPC20DeviceChildBean, which redraws all fields with
                    // server values.
                    mApi.getDeviceChildInfoSimple(sn, this);
                } else if (!TextUtils.isEmpty(school)) {
                    mTvChildSchool.setText(mSchool);
                } else if (!TextUtils.isEmpty(grade)) {
                    if (pc20ChgCourseBeanList == null) {
                        pc20ChgCourseBeanList = new ArrayList<>();
                    } else {
                        pc20ChgCourseBeanList.clear();
                    }
                    mApi.getDeviceChildInfoSimple(sn, this);
                }
                // The child id is read again and the updated record is saved under the same key; a
                // refresh event is then posted. This happens only when the record was loaded.
                if (currentChildDevInfo != null) {
                    long currentId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + currentId, currentChildDevInfo);
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disMyLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Fetches the version choices for the clicked course and the current class, unless there is no
     * device info; the result goes to onGetPc20BookVersionBean.
     */
    @Override
    public void onCustomItemClick(int position, DeviceChildInfoBean.BooksBean itemData) {
        //切换教材版本
        if (mDeviceInfo == null) {
            return;
        }
        mActivity.showMyLoading(false);
        mPC20Api.fetchDeviceBookVersions(mDeviceInfo.getSn(),
                itemData, mClassId, Pc20ChildInfoFragment.this);
    }

    /**
     * A grade id below 10 shows a single-level version popup; otherwise a two-level popup lists
     * each version's books. A null or empty list shows nothing. The finally block dismisses the
     * loading started by the row click.
     */
    @Override
    public void onGetPc20BookVersionBean(List<PC20BookVersionBean> bookVersionBeanList, DeviceChildInfoBean.BooksBean itemData, int gradeId) {
        try {
            if (bookVersionBeanList != null && bookVersionBeanList.size() > 0) {
                if (gradeId < 10) {
                    // Opens with the row's current textbook id preselected and the course name as
                    // heading.
                    chgBookVersionPopup = new CustomChgBookVersionPopup(mActivity, bookVersionBeanList, itemData.getTextbook_id(), itemData.getCourse_name(), new CustomChgBookVersionPopup.OnBookSelectListener() {
                        @Override
                        public void onSelect(PC20BookVersionBean pc20BookVersionBean) {
                            // This popup is closed here explicitly before the list is updated.
                            if (chgBookVersionPopup != null) {
                                chgBookVersionPopup.dismiss();
                            }

                            if (booksList != null) {
                                // Updates the first row with the same course id. Its textbook name
                                // comes from the version's book whose textbook id matches the
                                // version's textbook id; if no book matches, the old name stays.
                                for (DeviceChildInfoBean.BooksBean books : booksList) {
                                    if (books.getCourse_id() == itemData.getCourse_id()) {
                                        books.setVersion_id(pc20BookVersionBean.getVersion_id());
                                        books.setVersion_name(pc20BookVersionBean.getVersion_name());
                                        books.setTextbook_id(pc20BookVersionBean.getTextbook_id());
                                        if (pc20BookVersionBean.getBook() != null && pc20BookVersionBean.getBook().size() > 0) {
                                            for (int i = 0; i < pc20BookVersionBean.getBook().size(); i++) {
                                                PC20BookVersionBean.BookBean bookBean = pc20BookVersionBean.getBook().get(i);
                                                if (bookBean.getTextbook_id() == pc20BookVersionBean.getTextbook_id()) {
                                                    books.setTextbook_name(bookBean.getName());
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                // The list is redrawn before the server confirms; the request
                                // below reports to onPC20BookVersionModifyCallback.
                                mBooksAdapter.notifyDataSetChanged();
                            }
                            EventTracker.getInstance().trackEvent("拍印机_设备信息_教材版本");
                            mActivity.showMyLoading(false);
                            mPC20Api.modifyBookVersion(mDeviceInfo.getSn(),
                                    mDeviceInfo.getAddress(),
                                    itemData.getCourse_id(),
                                    mClassId,
                                    pc20BookVersionBean.getTextbook_id(),
                                    Pc20ChildInfoFragment.this);
                        }
                    });

                    PopupHelper.showPopup(mActivity, chgBookVersionPopup);
                } else {
                    // Index i of bookBeans holds the book list of version i, matching
                    // bookVersionBeanList.
                    ArrayList<List<PC20BookVersionBean.BookBean>> bookBeans = new ArrayList<>();
                    for (int i = 0; i < bookVersionBeanList.size(); i++) {
                        bookBeans.add(bookVersionBeanList.get(i).getBook());
                    }
                    CustomPC20SelectBookVerionPopup bookVerionPopup = new CustomPC20SelectBookVerionPopup(mActivity, bookVersionBeanList, bookBeans, itemData.getCourse_name(), itemData.getTextbook_id(), new CustomPC20SelectBookVerionPopup.OnBookSelectListener() {
                        @Override
                        public void onSelect(int selectVersionId, String selectVersionName, int selectTextbookId, String selectBookName) {
                            // This popup returns version id, version name, textbook id and book
                            // name directly, so the matching row takes them as they are.
                            if (booksList != null) {
                                for (DeviceChildInfoBean.BooksBean books : booksList) {
                                    if (books.getCourse_id() == itemData.getCourse_id()) {
                                        books.setVersion_id(selectVersionId);
                                        books.setVersion_name(selectVersionName);
                                        books.setTextbook_id(selectTextbookId);
                                        books.setTextbook_name(selectBookName);
                                        break;
                                    }
                                }
                                mBooksAdapter.notifyDataSetChanged();
                            }
                            EventTracker.getInstance().trackEvent("拍印机_设备信息_教材版本");
                            mActivity.showMyLoading(false);
                            mPC20Api.modifyBookVersion(mDeviceInfo.getSn(),
                                    mDeviceInfo.getAddress(),
                                    itemData.getCourse_id(),
                                    mClassId,
                                    selectTextbookId,
                                    Pc20ChildInfoFragment.this);
                        }
                    });

                    // The book popup turns off back and outside-touch dismissal and has no shadow.
                    new Popups.PopupBuilder(mActivity)
                            .setDismissOnBackPressed(false)
                            .setDismissOnTouchOutside(false)
                            .setHasShadow(false)
                            .asCustom(bookVerionPopup)
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disMyLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Whatever isCompleted and msg hold, posts the refresh event and dismisses the loading shown
     * before modifyBookVersion; the message is not shown.
     */
    @Override
    public void onPC20BookVersionModifyCallback(boolean isCompleted, String msg, int requestCode) {
        try {
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disMyLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
