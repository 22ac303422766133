/*
 * Runs the screen that creates a student status record from the student's name, sex, birthday,
 * parent name, parent relation, school, grade and class. Every input change calls onCheckStatus,
 * which dims the next button until all seven text fields are non-empty. Tapping next calls
 * onNextClick, which checks the fields again, builds an AddStatusEntity and sends it with
 * AiApi.addStatus. The reply comes back to onAddStatusCallback, which on success posts an EventBus
 * event and closes this screen and two earlier ones. The school value returns through an EventBus
 * event from ModifyActivity, and the birthday comes from a date picker that is built on first use
 * and reached by the picker's custom-layout listeners through getTimePicker.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomClassNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomIdentityNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomRelativesIdentityPopup;
import com.talralio.apartmentsabc.ai.widget.CustomSelectedClassPopup;
import com.talralio.apartmentsabc.ai.widget.CustomSelectedGradePopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AddStatusEntity;
import com.talralio.common.listener.ai.OnAddStatusListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.TimePickerBuilder;

/**
 * 类的介绍:创建学籍
 */
public class CreateStatusInfoActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnAddStatusListener {

    /**
     * Each bound field is assigned by CreateStatusInfoActivity_ViewBinding when initView calls
     * ButterKnife.bind, and is set back to null by unbind in onDestroy.
     */
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.et_student_name)
    ClearEditText mEtStudentName;
    @BindView(R.id.et_parents_name)
    ClearEditText mEtParentsName;
    @BindView(R.id.tv_man)
    TextView mTvMan;
    @BindView(R.id.tv_female)
    TextView mTvFemale;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Holds the binding returned in initView so that onDestroy can release it; it stays null if
     * bind was never reached.
     */
    private Unbinder unbinder;
    /**
     * Created in initData and used only by onNextClick to submit the record.
     */
    private AiApi mAiApi;
    /**
     * Stays null until the birthday field is tapped for the first time, and is then reused so the
     * lunar or solar mode chosen earlier is kept.
     */
    private TimePickerView mTimePicker;

    /**
     * Starts the screen with no extras, so every field begins empty except the default sex.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, CreateStatusInfoActivity.class));
    }

    // 供时间选择器的自定义布局监听访问
    public static TimePickerView getTimePicker(CreateStatusInfoActivity activity) {
        // Returns null if the birthday field has never been tapped, because the picker is built
        // lazily.
        return activity.mTimePicker;
    }

    /**
     * 检查学籍创建
     */
    private void onCheckStatus() {
        // The button is dimmed and made unclickable first, so each early return below leaves it
        // disabled; for example, a filled name with an empty birthday stops at the birthday check
        // with alpha 0.4.
        mTvNext.setAlpha(0.4f);
        mTvNext.setClickable(false);
        // Only the two typed names are trimmed, so a name made only of spaces counts as missing,
        // while the picker-filled views are tested exactly as shown.
        if (mEtStudentName.getText().toString().trim().isEmpty()) return;
        if (mTvBirthday.getText().toString().isEmpty()) return;
        if (mEtParentsName.getText().toString().trim().isEmpty()) return;
        if (mTvIdentity.getText().toString().isEmpty()) return;
        if (mTvSchool.getText().toString().isEmpty()) return;
        if (mTvGrade.getText().toString().isEmpty()) return;
        if (mTvClass.getText().toString().isEmpty()) return;
        // This is reached only when all seven texts are non-empty.
        mTvNext.setAlpha(1f);
        mTvNext.setClickable(true);
        mTvNext.setBackgroundResource(R.drawable.shape_bg_blue_oval);
    }


    /**
     * Runs the same seven checks in the same order as onCheckStatus, but shows a toast naming the
     * first missing field instead of only keeping the button disabled.
     */
    private void onNextClick() {
        String studentName = mEtStudentName.getText().toString().trim();
        if (studentName.isEmpty()) {
            showToast("请输入学员姓名");
            return;
        }
        String birthday = mTvBirthday.getText().toString();
        if (birthday.isEmpty()) {
            showToast("出生月日");
            return;
        }
        String parentsName = mEtParentsName.getText().toString().trim();
        if (parentsName.isEmpty()) {
            showToast("请输入家长姓名");
            return;
        }
        String identity = mTvIdentity.getText().toString();
        if (identity.isEmpty()) {
            showToast("点击选择身份");
            return;
        }
        String school = mTvSchool.getText().toString();
        if (school.isEmpty()) {
            showToast("点击选择学校");
            return;
        }
        String grade = mTvGrade.getText().toString();
        if (grade.isEmpty()) {
            showToast("点击选择年级");
            return;
        }
        String clas = mTvClass.getText().toString();
        if (clas.isEmpty()) {
            showToast("点击选择班级");
            return;
        }
        // The loading indicator shown here is dismissed in onAddStatusCallback on both the success
        // and the failure path.
        AppHelper.hideKeyboardForActivity(CreateStatusInfoActivity.this);
        showLoading(false);
        AddStatusEntity addStatusEntity = new AddStatusEntity();
        addStatusEntity.setName(studentName);
        // Sex is sent as 1 when the male option is selected and 2 otherwise; initView selects male
        // by default.
        addStatusEntity.setSex(mTvMan.isSelected() ? 1 : 2);
        // is_lunar is the inverse of mTimePicker.isLunarCalendar(): true sends 0 and false sends 1. In this
        // class the birthday text is set only from the picker callback, so the picker is non-null
        // once that check has passed.
        addStatusEntity.setIs_lunar(mTimePicker.isLunarCalendar() ? 0 : 1);
        addStatusEntity.setBirthday(birthday);
        addStatusEntity.setCurator_name(parentsName);
        addStatusEntity.setCurator_relate(identity);
        addStatusEntity.setSchool_name(school);
        addStatusEntity.setGrade_name(grade);
        addStatusEntity.setClass_name(clas);
        // This activity is passed as the listener, so the outcome arrives in onAddStatusCallback.
        mAiApi.addStatus(addStatusEntity, this);
    }


    @Override
    public void onAddStatusCallback(int code, String msg) {
        // Only code 1 counts as success; any other code shows the message it came with and leaves
        // the form filled for another try.
        if (code == 1) {
            showToast("创建学籍成功");
            // Event code 10082 with value true is posted before the screens close, so subscribers
            // receive it while the activity stack still holds these screens.
            EventBus.getDefault().post(new MessageEvent(10082, true));
            ActivityStack.getInstance().finishActivity(CreateStatusInfoActivity.class);
            ActivityStack.getInstance().finishActivity(VerifyPhoneActivity.class);
            ActivityStack.getInstance().finishActivity(SelectedAddTypeActivity.class);
            finish();
        } else {
            showToast(msg);
        }
        disLoading();
    }


    /**
     * Formats with the default locale and time zone into a zero-padded year-month-day string, for
     * example 2010-03-05; the log line records the raw millisecond value picked.
     */
    private String getTime(Date date) {
        Logger2.debug("choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 初始化Picker
     */
    private void initTimePicker() {
        // The wheels open on today's date.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        int now = startDate.get(Calendar.YEAR);
        // For a current year Y, the earliest selectable date is set with year Y-100, Calendar
        // month index 1 and day 1.
        startDate.set(now - 100, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable date is today, so no future birthday can be picked.
        endDate.set(now, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        //时间选择器 ，自定义布局
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTimePicker.isLunarCalendar();
                mTvBirthday.setText(String.format("%s%s", "", getTime(date)));
                onCheckStatus();
            }
        })
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_pickerview_custom_lunar, new TimePickerCustomListener(this))//自定义布局
                .setDividerType(2)
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .isCyclic(false)//是否循环滚动
                .setDividerColor(getResources().getColor(R.color.color_bg_orange))
                .build();

        // Only when the picker has a dialog is its container stretched to full width at the bottom
        // with zero side margins, and its window given a slide animation, bottom gravity and a 0.3
        // dim.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_create_status_info;
    }

    @Override
    public void initData() {
        mAiApi = new AiApi(this);
    }

    @Override
    public void initListener() {
        // The two typed fields are the only inputs watched character by character, and each change
        // reruns onCheckStatus; every other field rechecks from its own picker or popup callback.
        mHeaderView.setOnHomeHeadLeftClickListener(this);

        mEtStudentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCheckStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtParentsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCheckStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initView() {
        // Binding must come before the calls below, which use bound fields.
        unbinder = ButterKnife.bind(this);
        // The header view is used as the title bar, with a white status bar and dark status icons.
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // This registration is paired with the unregister in onDestroy, and it lets onEvenCallback
        // receive the school value.
        EventBus.getDefault().register(this);

        // Male is selected by default, so setSex sends 1 unless female is tapped.
        mTvMan.setSelected(true);//默认选中男
        mTvFemale.setSelected(false);//默认取消选中女
    }


    /**
     * The annotation lists the ids, and CreateStatusInfoActivity_ViewBinding attaches the actual
     * listeners that forward here.
     */
    @OnClick({R.id.tv_man, R.id.tv_female, R.id.tv_birthday, R.id.tv_identity, R.id.tv_school, R.id.tv_grade, R.id.tv_class, R.id.tv_next})
    public void onClickListener(View view) {
        // A click is dropped when ClickUtils.isFastDoubleClick reports true for the view id; every
        // other click first hides the keyboard.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        AppHelper.hideKeyboardForActivity(this);
        switch (view.getId()) {
            case R.id.tv_man://男
                mTvMan.setSelected(true);
                mTvFemale.setSelected(false);
                onCheckStatus();
                break;
            case R.id.tv_female://女
                mTvMan.setSelected(false);
                mTvFemale.setSelected(true);
                onCheckStatus();
                break;
            case R.id.tv_birthday://出生日期选择
                // The picker is built on the first tap only; the onCheckStatus call below runs
                // before any date is picked, so it reflects the fields as they were.
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();
                onCheckStatus();
                break;
            case R.id.tv_identity://身份选择
                //弹出popupWindow，选择自定义时跳转到自定义输入
                CustomRelativesIdentityPopup customRelativesIdentityPopup = new CustomRelativesIdentityPopup(this, (position, text) -> {
                    if (position == -1) {//自定义
                        CustomIdentityNamePopup customIdentityNamePopup = new CustomIdentityNamePopup(this, (position1, text1) -> {
                            mTvIdentity.setText(text1);
                            onCheckStatus();
                        });
                        new PopupBuilder.Builder(this)
                                .hasShadowBg(true)
                                .asCustom(customIdentityNamePopup)
                                .show();
                    } else {//其他
                        mTvIdentity.setText(text);
                        onCheckStatus();
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(customRelativesIdentityPopup)
                        .show();
                break;
            case R.id.tv_school://学校选择
                // Opens ModifyActivity with type 3 and the current school text; the chosen school
                // comes back through onEvenCallback rather than a result intent.
                ModifyActivity.newInstance(this, 3, mTvSchool.getText().toString());
                break;
            case R.id.tv_grade:
                //弹出popupWindow选择年级信息
                CustomSelectedGradePopup customSelectedGradePopup = new CustomSelectedGradePopup(this, (position, text) -> {
                    // The grade text gets a grade suffix appended, so a choice of 3 is shown as 3
                    // followed by that suffix.
                    mTvGrade.setText(String.format("%s年级", text));
                    onCheckStatus();
                });
                new PopupBuilder.Builder(this)
                        .asCustom(customSelectedGradePopup)
                        .show();
                break;
            case R.id.tv_class:
                // The class can be chosen only after a grade, and the toast asks the user to pick
                // a grade first.
                if (mTvGrade.getText().toString().isEmpty()) {
                    showToast("请先点击选择年级");
                    return;
                }
                //弹出popupWindow选择班级信息
                CustomSelectedClassPopup customSelectedClassPopup = new CustomSelectedClassPopup(this, (position, text) -> {
                    // A custom class name is shown with a class suffix appended to the typed text.
                    if (position == -1) {//自定义
                        CustomClassNamePopup customClassNamePopup = new CustomClassNamePopup(this, (position1, text1) -> {
                            mTvClass.setText(String.format("%s班", text1));
                            onCheckStatus();
                        });
                        new PopupBuilder.Builder(this)
                                .hasShadowBg(true)
                                .asCustom(customClassNamePopup)
                                .show();
                    } else {
                        // A preset class is labelled from its position rather than its text, so
                        // position 2 is shown as 2 followed by the class suffix.
                        mTvClass.setText(String.format("%d班", position));
                        onCheckStatus();
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(customSelectedClassPopup)
                        .show();
                break;
            case R.id.tv_next:
                onNextClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The views are unbound after the super call, and the unbinder null check covers the case
        // where initView never ran.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(MessageEvent event) {
        // Only event code 10083 with int value 3 fills the school field; any other code or value
        // is ignored.
        if (event.getEventCode() == 10083) {
            int postVal = event.getIntValue();
            String result = event.getStrValue();
            if (postVal == 3) {//学校
                mTvSchool.setText(result);
                onCheckStatus();
            }
        }
    }
}
