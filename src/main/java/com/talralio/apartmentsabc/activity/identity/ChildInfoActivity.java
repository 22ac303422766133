/*
 * Shows one child's profile, fetched from the server by id, and lets the user edit it one field at
 * a time. initData requests the detail. onChildrenDetailCallback copies it into the mirror fields
 * and views, and uses the group id to choose which sections are visible. Each click handler opens
 * a popup, picker, Flutter page or the address flow, and its result goes through modifyInfo;
 * onModifyChildrenDetailCallback then refreshes the changed view, updates a cached card entity and
 * posts a change event. Subject textbook versions take their own path: fetchBookVersions, then
 * onGetPc20BookVersionBean, then modifyBookVersion. initListener needs the adapters that initView
 * creates.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.identity.ChildrenBooksItemAdapter;
import com.talralio.apartmentsabc.adapter.identity.InterestTopicsAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomChgBookVersionPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCreatedGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20HeadPortraitPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20SelectBookVerionPopup;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.mine.SetAddressActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ChildrenDetailBean;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.ProvinceCityBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetProvinceCityListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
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
import unnamed.DataUtil;
import unnamed.Logger2;
import unnamed.EventTracker;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TimePickerBuilder;

/**
 * Describe: 孩子信息页面
 */
public class ChildInfoActivity extends MyActivity implements OnCommonListener, OnPc20CommonListener, OnGetProvinceCityListener {

    /**
     * ButterKnife fills these views when initView binds the activity; they stay null before that
     * and are released in onDestroy.
     */
    @BindView(R.id.tv_child_name)
    TextView mTvChildName;
    @BindView(R.id.tv_child_phone_number)
    TextView mTvChildPhoneNumber;
    @BindView(R.id.tv_child_pp_number)
    TextView mTvChildPPNumber;
    @BindView(R.id.tv_child_birthday)
    TextView mTvChildBirthday;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_phase)
    TextView mTvPhase;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.rv_subject)
    RecyclerView mRvSubject;
    @BindView(R.id.rv_interest_topics)
    RecyclerView mRvInterestTopics;
    @BindView(R.id.tb_view)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.ll_subject)
    LinearLayout mLlSubject;
    @BindView(R.id.ll_school)
    LinearLayout mLlSchool;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrade;
    @BindView(R.id.ll_phase)
    LinearLayout mLlPhase;
    @BindView(R.id.ll_interest_topics)
    LinearLayout mLlInterestTopics;
    /**
     * Kept so binding happens only once and can be undone in onDestroy.
     */
    private Unbinder unbinder;

    private ServerApi mApi;
    private Pc20Api mPC20Api;

    /**
     * Server id of the child being edited; -1 when the launching intent carried no "original_id"
     * extra.
     */
    private long mChildId;
    /**
     * Last detail received; stays null until the first detail callback, and book clicks are
     * ignored while it is null.
     */
    private ChildrenDetailBean mDetailBean;
    private String mHeadImageUri;
    private String mNickName;
    /**
     * Gender code as received: 0 hides the sex icon, 2 shows the female icon, any other value
     * shows the male icon.
     */
    private int mSex;
    private String mPhone;
    /**
     * Birthday in seconds since the epoch, not milliseconds; it is multiplied by 1000 before
     * formatting.
     */
    private long mBirthday;
    private String mAddress;
    private String mSignature;
    /**
     * Grades below 5 put the class name in the grade row, and higher grades use the phase row.
     */
    private int mGradeId;
    private String mGradeName;
    /**
     * Selects the layout: 1 shows school, grade and subjects; 2 shows only the phase; any other
     * value shows school, phase and interest topics.
     */
    private int mGroupId;
    /**
     * Current class id; it is passed to version lookups and version changes, and it marks the
     * selected item in the grade popup.
     */
    private int mClassId;
    private String mClassName;
    /**
     * The city id, province id and address are set only from the address event, just before they
     * are sent to the server.
     */
    private int mCityId;
    private int mProvinceId;
    private String mSchool;

    /**
     * Built lazily on the first birthday click and reused after that.
     */
    private TimePickerView mTimePicker;
    private CustomPC20HeadPortraitPopup mHeadPortraitPopup;
    private InterestTopicsAdapter mInterestTopicsAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_child_info;
    }

    @Override
    public void initData() {
        // Both API objects must exist before any click handler or callback runs, because those use
        // them without null checks.
        mApi = new ServerApi(this);
        mPC20Api = new Pc20Api(this);

        // Key "original_id" matches the extra written by launch; a missing extra yields -1, which
        // is still sent to the server.
        mChildId = getIntent().getLongExtra("original_id", -1);
        // The loading indicator stays up until onChildrenDetailCallback hides it in its finally
        // block.
        showLoading(false);
        mApi.getChildrenDetail(mChildId, this);
    }

    @Override
    public void initView() {
        // Guard against binding twice if initView runs again, which would leak the first Unbinder.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // Pads the header view below the status bar and uses dark status icons to suit a light
        // background.
        ImmersionBar.with(this).titleBar(R.id.tb_view).statusBarDarkFont(true).init();
        // Registration is needed for onEvent to receive address and school results; onDestroy
        // unregisters.
        IEventBus.register(this);

        // Turning off vertical scrolling lets the list lay out all its rows without scrolling on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvSubject.setLayoutManager(linearLayoutManager);
        // Starts with no data; onChildrenDetailCallback fills it when the group id is 1.
        mBooksAdapter = new ChildrenBooksItemAdapter(null);
        mRvSubject.setAdapter(mBooksAdapter);

        // Four topics per row, with vertical scrolling turned off for the same reason as the
        // subject list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvInterestTopics.setLayoutManager(gridLayoutManager);
        // Selection state lives on these shared beans, so later topic updates change them in place
        // and then notify the adapter.
        List<MistakeClassesBean> mistakeClassesBeans = PrinterHelper.getInstance().getInterestTopics();
        mInterestTopicsAdapter = new InterestTopicsAdapter(mistakeClassesBeans);
        mRvInterestTopics.setAdapter(mInterestTopicsAdapter);
    }

    @Override
    public void initListener() {
        // Clicking a subject asks for that book's available versions for the device and the
        // current class; the answer arrives in onGetPc20BookVersionBean.
        mBooksAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ChildrenDetailBean.Books>() {
            @Override
            public void onCustomItemClick(int index, ChildrenDetailBean.Books books) {
                try {
                    if (mDetailBean == null) {
                        return;
                    }
                    showLoading(false);
                    mPC20Api.fetchBookVersions(mDetailBean.getDevice_sn(), books, mClassId, ChildInfoActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds the topic list from the selected flag of every bean at click time, not from the
        // clicked item alone; for example, with "A" and "C" selected it sends "A,C".
        mInterestTopicsAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<MistakeClassesBean>() {
            @Override
            public void onCustomItemClick(MistakeClassesBean data) {
                try {
                    List<MistakeClassesBean> mistakeClassesBeanList = mInterestTopicsAdapter.getData();
                    StringBuilder topics = new StringBuilder();
                    for (MistakeClassesBean bean : mistakeClassesBeanList) {
                        if (bean.isSelected()) {
                            if (!topics.toString().isEmpty()) {
                                topics.append(",");
                            }
                            topics.append(bean.getTitle());
                        }
                    }
                    // "1" stands for no topic selected
                    if (topics.toString().isEmpty()) {
                        topics.append("1");
                    }
                    // Only the topics argument carries a value; every other empty string or -1
                    // marks a field as unchanged.
                    modifyInfo("", "", -1,
                            -1, -1, -1, -1,
                            -1, "", "", topics.toString(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ll_head_portrait, R.id.tv_child_name, R.id.tv_child_birthday, R.id.tv_child_phone_number, R.id.tv_area, R.id.tv_signature, R.id.tv_grade, R.id.tv_school, R.id.tv_phase, R.id.iv_help})
    public void onViewClick(View view) {
        // Ignores rapid repeat taps so that only one popup or request is started.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_help:
                try {
                    PrinterHelper.getInstance().showHelp(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_head_portrait:
                // The popup gets the current avatar and sex so it can preselect them; its callback
                // saves both and sends them in one modify call.
                mHeadPortraitPopup = new CustomPC20HeadPortraitPopup(this,
                        mHeadImageUri, mSex, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(int sex, String data) {
                        mHeadImageUri = data;
                        mSex = sex;
                        // The avatar and sex travel together because the modify callback refreshes
                        // the avatar only when the URL is non-empty and sex is not -1.
                        modifyInfo(mHeadImageUri, "", sex,
                                -1, -1, -1, -1,
                                -1, "", "", "", "");
                    }
                });
                PopupHelper.showPopup(this, mHeadPortraitPopup);
                break;
            case R.id.tv_child_name:
                // Mode 2 of the shared edit popup is used for the nickname, and mode 4 for the
                // signature below.
                onShowCommonEditPopup(2, mNickName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String data) {
                        mNickName = data;
                        modifyInfo("", data, -1,
                                -1, -1, -1, -1,
                                -1, "", "", "", "");
                    }
                });
                break;
            case R.id.tv_child_phone_number:
                showToast("绑定/更换手机号");
                break;
            // School and phase rows both open the Flutter school chooser; the chosen school comes
            // back as the school result event handled in onEvent.
            case R.id.tv_school:
            case R.id.tv_phase:
                try {
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(this,
                            PrinterHelper.getInstance().getWebParams(this));
                    params.put("source", "c50_school");
                    FlutterBoost.instance().open("chooseSchoolPage", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_area:
                // Records which module is asking before the permission request; the permission
                // request code is 8.
                PreferenceStore.putString2(this,
                        "KEY_NAME_PERMISSION_TYPE", "MODULE_PROFILE");
                PermissionRequester.getInstance().request(this, 8, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {
                        // Cities load only when the permission is granted; the list arrives in
                        // onGetProvinceCity.
                        if (data) {
                            showLoading(false);
                            mApi.getXKZCity(ChildInfoActivity.this);
                        }
                    }
                }, PermissionConstants.ADDRESS_PERMISSIONS);
                break;
            case R.id.tv_signature:
                onShowCommonEditPopup(4, mSignature, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String data) {
                        mSignature = data;
                        modifyInfo("", "", -1,
                                -1, -1, -1, -1,
                                -1, "", "", "", data);
                    }
                });
                break;
            case R.id.tv_child_birthday:
                // The picker is built once and keeps its last position between opens.
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();
                break;
            case R.id.tv_grade:
                showLoading(false);
                // Fetches the class list each time, then marks as selected only the class whose id
                // equals mClassId before the popup is shown.
                mApi.getMistakeClasses(new OnCommonListener() {
                    @Override
                    public void onMistakeClassesCallback(List<MistakeClassesBean> mistakeClasses, String message) {
                        try {
                            disLoading();
                            for (MistakeClassesBean classesBean : mistakeClasses) {
                                classesBean.setSelected(classesBean.getId() == mClassId);
                            }
                            CustomCreatedGradePopup createdGradePopup = new CustomCreatedGradePopup(
                                    ChildInfoActivity.this, mGroupId, mistakeClasses,
                                    new OnCustomItemClickListener<MistakeClassesBean>() {
                                        @Override
                                        public void onCustomItemClick(MistakeClassesBean data) {
                                            // The chosen class is stored before the request so
                                            // that the modify callback can write mClassName or
                                            // mGradeName into the right row.
                                            mClassId = data.getId();
                                            mClassName = data.getTitle();
                                            mGradeId = data.getGrade_id();
                                            // Grades below 5 derive a label from the class id: for
                                            // example, grade 3 with class 8 fails "< 7" but passes
                                            // "< 10" and gets "初中". Grades of 5 and above use the
                                            // class title as it is.
                                            mGradeName = (mGradeId < 5) ?
                                                    (mClassId < 7) ? "小学" : (mClassId < 10) ? "初中" : "高中"
                                                    : data.getTitle();
                                            modifyInfo("", "", -1,
                                                    -1, mGradeId, mClassId, -1,
                                                    -1, "", "", "", "");
                                        }
                                    });
                            PopupHelper.showPopup(ChildInfoActivity.this, createdGradePopup);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a bottom-sheet date picker for the birthday that shows year, month and day only.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Dialog mPickerDialog;
        Calendar startDate = Calendar.getInstance();
        int startYear = startDate.get(Calendar.YEAR);
        // Month 0 is January, so the earliest date is 1 January fifty years before the current
        // year.
        startDate.set((startYear - 50), 0, 1);
        Calendar endDate = Calendar.getInstance();
        int endYear = endDate.get(Calendar.YEAR);
        // The latest selectable date is today, so a future birthday cannot be chosen.
        endDate.set(endYear, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts milliseconds to seconds for the server; for example, 1,600,000,000,000
                // ms becomes 1,600,000,000.
                mBirthday = date.getTime() / 1000;
                modifyInfo("", "", -1,
                        mBirthday, -1, -1, -1,
                        -1, "", "", "", "");
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_custom_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView title = v.findViewById(R.id.tv_title);
                        TextView negativeBtn = v.findViewById(R.id.tv_negative_button);
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current date to the
                                // OnTimeSelectListener above, and only then is the dialog closed;
                                // the negative button closes it without saving.
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });
                        negativeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePicker.dismiss();
                            }
                        });
                    }
                }).setDividerType(4).setLineSpacingMultiplier(2.0f).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setDividerColor(getResources().getColor(R.color.color_80)).build();

        // getDialog is non-null only because isDialog(true) was set; the block pins the picker to
        // the bottom edge with no side margins and a light dim.
        if ((mPickerDialog = mTimePicker.getDialog()) != null) {
            // Back press and outside taps cannot close the picker, so its two buttons are the only
            // way out.
            mPickerDialog.setCancelable(false);
            mPickerDialog.setCanceledOnTouchOutside(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mPickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Logger2.d("choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * The mode value i selects which field the shared edit popup edits; back press and outside
     * taps do not dismiss it.
     */
    private void onShowCommonEditPopup(int i, String content, OnCustomItemClickListener<String> itemClickListener){
        CustomC50CommonEditPopup customCommonEditPopup = new CustomC50CommonEditPopup(this, i, content, itemClickListener);
        new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customCommonEditPopup).show();
    }

    /**
     * Sends a partial update in which an empty string or -1 means "unchanged". Every caller fills
     * one field, or one related set (avatar with sex, grade with class, province and city with
     * address), because the callback picks its single refresh branch from whichever value is set.
     */
    private void modifyInfo(String avatar, String nickname, int sex,
                             long birthday, int grade, int classId, int provinceId, int cityId,
                            String address, String school, String topics, String signature) {
        try {
            showLoading(false);
            // The argument before the listener is always null here.
            mApi.modifyChildrenDetail(mChildId, avatar, nickname, sex, birthday,
                    grade, classId, provinceId, cityId, address, school, topics, signature, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code 100 is handled; the picked image goes into the
        // avatar popup only while that popup is still showing.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mHeadPortraitPopup != null && mHeadPortraitPopup.isShow()) {
                    try {
                        // A null or empty image list throws here and is caught, which leaves the
                        // popup unchanged.
                        mHeadPortraitPopup.setImagePath(images.get(0).path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The only entry point shown; it writes the id under the same key that initData reads.
     */
    public static void launch(Context context, long childId) {
        Intent intent = new Intent(context, ChildInfoActivity.class);
        intent.putExtra("original_id", childId);
        context.startActivity(intent);
    }

    @Override
    public void onChildrenDetailCallback(ChildrenDetailBean detail, String message) {
        try {
            mDetailBean = detail;
            if (detail != null) {
                mHeadImageUri = detail.getUser_avatar();
                ImageUtil.loadUrlImageCircleWithPlaceholder(this, mHeadImageUri, mImgHeadPortrait, R.drawable.user_profile_default_head_image);
                mNickName = detail.getScreen_name();
                mTvChildName.setText(mNickName);
                mSex = detail.getGender();
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when gender is 0.
                mImgSex.setVisibility(mSex == 0 ? View.INVISIBLE : View.VISIBLE);
                mImgSex.setImageResource(mSex == 2 ? R.drawable.sex_female_pic : R.drawable.sex_male_pic);

                mTvChildPPNumber.setText(detail.getNote_num());
                mBirthday = detail.getBirthday();
                // A birthday of zero or less leaves the field's existing text as it is.
                if (mBirthday > 0) {
                    mTvChildBirthday.setText(AppHelper.formatMillis(mBirthday * 1000, "yyyy-MM-dd"));
                }
                mPhone = detail.getPhone();
                mTvChildPhoneNumber.setText(DataUtil.formatPhone(mPhone));

                mTvArea.setText(detail.getAddress());
                mSignature = detail.getSignature();
                mTvSignature.setText(mSignature);

                mSchool = detail.getSchool();
                mTvSchool.setText(mSchool);

                mGradeId = detail.getGrade_id();
                mClassId = detail.getClass_id();
                // The same class-name lookup goes to the grade row for grades below 5 and to the
                // phase row otherwise, matching the label rule in the grade popup.
                if (mGradeId < 5) {
                    mTvGrade.setText(PrinterHelper.getInstance().getClassName(mClassId));
                } else {
                    mTvPhase.setText(PrinterHelper.getInstance().getClassName(mClassId));
                }
                mGroupId = detail.getGroup_id();
                if (mGroupId == 1) {
                    mLlSchool.setVisibility(View.VISIBLE);
                    mLlGrade.setVisibility(View.VISIBLE);
                    mLlPhase.setVisibility(View.GONE);
                    // The subject section shows only when the list has at least one book; a null
                    // or empty list hides it.
                    mBooksList = detail.getBooks();
                    mBooksAdapter.setList(mBooksList);
                    mLlSubject.setVisibility(mBooksList != null && mBooksList.size() > 0 ? View.VISIBLE : View.GONE);
                    mLlInterestTopics.setVisibility(View.GONE);
                } else if (mGroupId == 2) {
                    mLlSchool.setVisibility(View.GONE);
                    mLlGrade.setVisibility(View.GONE);
                    mLlPhase.setVisibility(View.VISIBLE);
                    mLlSubject.setVisibility(View.GONE);
                    mLlInterestTopics.setVisibility(View.GONE);
                } else {
                    mLlSchool.setVisibility(View.VISIBLE);
                    mLlGrade.setVisibility(View.GONE);
                    mLlPhase.setVisibility(View.VISIBLE);
                    mLlSubject.setVisibility(View.GONE);
                    mLlInterestTopics.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mBooksList is the same list given to the adapter, so editing its items and calling
     * notifyDataSetChanged updates the visible rows.
     */
    private ChildrenBooksItemAdapter mBooksAdapter;
    private List<ChildrenDetailBean.Books> mBooksList;
    private CustomChgBookVersionPopup chgBookVersionPopup;
    @Override
    public void onGetPc20BookVersionBean(List<PC20BookVersionBean> pc20BookVersionBeans, ChildrenDetailBean.Books books, int classId) {
        try {
            if (pc20BookVersionBeans != null && pc20BookVersionBeans.size() > 0) {
                int size = 10;
                if (classId < size) {
                    chgBookVersionPopup = new CustomChgBookVersionPopup(this, pc20BookVersionBeans,
                            books.getTextbook_id(), books.getCourse_name(), new CustomChgBookVersionPopup.OnBookSelectListener() {
                        @Override
                        public void onSelect(PC20BookVersionBean value) {
                            if (chgBookVersionPopup != null) {
                                chgBookVersionPopup.dismiss();
                            }
                            if (mBooksList != null) {
                                for (ChildrenDetailBean.Books books2 : mBooksList) {
                                    // Matches by course id, so only the first book with the
                                    // clicked course changes; the textbook name is copied from the
                                    // version's book with the same textbook id, and stays as it
                                    // was if none matches.
                                    if (books2.getCourse_id() == books.getCourse_id()) {
                                        books2.setVersion_id(value.getVersion_id());
                                        books2.setVersion_name(value.getVersion_name());
                                        books2.setTextbook_id(value.getTextbook_id());
                                        if (value.getBook() != null && value.getBook().size() > 0) {
                                            for (int i = 0; i < value.getBook().size(); i++) {
                                                PC20BookVersionBean.BookBean bookBean = value.getBook().get(i);
                                                if (bookBean.getTextbook_id() == value.getTextbook_id()) {
                                                    books2.setTextbook_name(bookBean.getName());
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                mBooksAdapter.notifyDataSetChanged();
                            }

                            EventTracker.getInstance().track("拍印机_设备信息_教材版本");
                            showLoading(false);
                            // The local list is updated before this request, and the callback does
                            // not read isSuccess, so the row shows the new version whatever the
                            // result.
                            mPC20Api.modifyBookVersion(mDetailBean.getDevice_sn(),
                                    "",books.getCourse_id(), mClassId,
                                    value.getTextbook_id(), ChildInfoActivity.this);
                        }
                    });
                    PopupHelper.showPopup(this, chgBookVersionPopup);
                } else {
                    // Collects each version's book list in the same order as the versions, so
                    // index i of allBooks belongs to version i.
                    List<List<PC20BookVersionBean.BookBean>> allBooks = new ArrayList<>();
                    for (int i = 0; i < pc20BookVersionBeans.size(); i++) {
                        allBooks.add(pc20BookVersionBeans.get(i).getBook());
                    }
                    CustomPC20SelectBookVerionPopup selectBookVerionPopup = new CustomPC20SelectBookVerionPopup(
                            this,
                            pc20BookVersionBeans,
                            allBooks,
                            books.getCourse_name(),
                            books.getTextbook_id(),
                            new CustomPC20SelectBookVerionPopup.OnBookSelectListener() {
                                @Override
                                public void onSelect(int bookId, String bookName, int chapterId, String chapterName) {
                                    if (mBooksList != null) {
                                        for (ChildrenDetailBean.Books books2 : mBooksList) {
                                            if (books2.getCourse_id() == books.getCourse_id()) {
                                                // In this popup the book id and name go into the
                                                // version fields, and the chapter id and name go
                                                // into the textbook fields.
                                                books2.setVersion_id(bookId);
                                                books2.setVersion_name(bookName);
                                                books2.setTextbook_id(chapterId);
                                                books2.setTextbook_name(chapterName);
                                                break;
                                            }
                                        }
                                        mBooksAdapter.notifyDataSetChanged();
                                    }

                                    EventTracker.getInstance().track("拍印机_设备信息_教材版本");
                                    showLoading(false);
                                    mPC20Api.modifyBookVersion(mDetailBean.getDevice_sn(),
                                            "",books.getCourse_id(), mClassId,
                                            chapterId, ChildInfoActivity.this);
                                }
                            }
                    );
                    // Outside taps, back press and dragging cannot close this popup.
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(false).asCustom(selectBookVerionPopup).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPC20BookVersionModifyCallback(boolean isSuccess, String message, int action) {
        try {
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetProvinceCity(List<ProvinceCityBean> list) {
        try {
            disLoading();
            // A null or empty list only hides the loading indicator; otherwise the list is
            // serialized to JSON and handed to the address screen.
            if (list != null && list.size() > 0) {
                String address = DataUtil.toJson(list);
                SetAddressActivity.launch(this, address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModifyChildrenDetailCallback(boolean isSuccess, String message,
                                               String headImgUrl, String nickname, int sex,
                                               long birthday, int grade, int classId,
                                               int provinceId, int cityId,
                                               String address, String school, String topics, String signature, String status) {
        try {
            if (isSuccess) {
                ToolsHomeCardEntity map;
                try {
                    // Loads the cached card entity; a read failure is treated as no cache, and the
                    // changed view is still updated.
                    map = PreferenceStore.getObjectAs(this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                } catch (Exception e) {
                    map = null;
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(headImgUrl) && sex != -1) {
                    ImageUtil.loadUrlImageCircleWithPlaceholder(this, headImgUrl, mImgHeadPortrait, R.drawable.user_profile_black_head_default);
                    if (map != null) {
                        map.setImg_url(headImgUrl);
                        map.setSex(sex);
                    }
                    mImgSex.setVisibility(sex == 0 ? View.INVISIBLE : View.VISIBLE);
                    mImgSex.setImageResource(sex == 2 ? R.drawable.sex_female_pic : R.drawable.sex_male_pic);
                } else {
                    if (!TextUtils.isEmpty(nickname)) {
                        mTvChildName.setText(nickname);
                        if (map != null) {
                            map.setName(nickname);
                        }
                    } else if (birthday != -1) {
                        if (map != null) {
                            map.setBirthday(birthday);
                        }
                        mTvChildBirthday.setText(AppHelper.formatMillis(birthday * 1000, "yyyy-MM-dd"));
                    } else if (!TextUtils.isEmpty(signature)) {
                        if (map != null) {
                            map.setSignature(signature);
                        }
                        mTvSignature.setText(signature);
                    } else if (provinceId != -1 && cityId != -1 && !TextUtils.isEmpty(address)){
                        mTvArea.setText(address);
                    }else if (!TextUtils.isEmpty(topics)) {
                        // "1" clears every topic. Otherwise each bean is selected only if its
                        // title equals a trimmed comma item; for example, "A, B" selects A and B.
                        if ("1".equals(topics)) {
                            for (MistakeClassesBean bean : mInterestTopicsAdapter.getData()) {
                                bean.setSelected(false);
                            }
                        } else {
                            String[] ts = topics.split(",");
                            for (MistakeClassesBean bean : mInterestTopicsAdapter.getData()) {
                                boolean selected = false;
                                for (String t : ts) {
                                    if (bean.getTitle().equals(t.trim())) {
                                        selected = true;
                                        break;
                                    }
                                }
                                bean.setSelected(selected);
                            }
                        }
                        mInterestTopicsAdapter.notifyDataSetChanged();
                    } else if (grade != -1 || classId != -1){
                        // Uses the class id from the callback, but takes the row text from
                        // mClassName or mGradeName set in the grade popup, then reloads the detail
                        // so the book list matches the new class.
                        mBooksAdapter.setClassId(classId);
                        if (mGradeId < 5) {
                            mTvGrade.setText(mClassName);
                        } else {
                            mTvPhase.setText(mGradeName);
                        }
                        mApi.getChildrenDetail(mChildId, ChildInfoActivity.this);
                    } else if (!TextUtils.isEmpty(school)){
                        mTvSchool.setText(school);
                    } else if (!TextUtils.isEmpty(status)) {
                        mApi.getChildrenDetail(mChildId, ChildInfoActivity.this);
                    }
                }

                // Saved and announced whenever a cache entry was loaded, even if the changed
                // field, such as the school, has no cache setter.
                if (map != null) {
                    PreferenceStore.saveObject(this, "KEY_NAME_CHILD_INFO_NEW_7", map);
                    IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                }
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to a destroyed activity; unbinding then releases the
        // bound views.
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity event) {
        switch (event.getId()) {
            // The address event carries the address text, province id and city id as message,
            // object and object2; a missing or wrongly typed value throws and is caught, so
            // nothing is sent.
            case "EVENT_UPGRADE_ADDRESS":
                try {
                    mAddress = (String) event.getMessage();
                    mProvinceId = (int) event.getObject();
                    mCityId = (int) event.getObject2();
                    modifyInfo("", "", -1,
                            -1, -1, -1, mProvinceId,
                            mCityId, mAddress, "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_C50_SCHOOLRESULT":
                // The school is stored and sent as the only changed field; the modify callback
                // then sets the school row.
                mSchool = (String) event.getData();
                modifyInfo("", "", -1,
                        -1, -1, -1, -1,
                        -1, "", mSchool, "", "");
                break;
        }
    }

}
