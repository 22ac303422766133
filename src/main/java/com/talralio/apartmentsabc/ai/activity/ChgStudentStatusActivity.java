/*
 * Lets the user edit a student record that arrives in the "serializableBean" extra, then sends it
 * to the server in two chained calls. Fields are filled from the bean. They change through the
 * name edits, popups, the date picker or ModifyActivity, whose results come back as EventBus
 * events. Changes to any of the seven required fields rerun onCheckStatus, which enables the
 * confirm button only while all of them are non-empty. Confirming builds an
 * EditStudentStatusEntity and calls editStudentStatus. Its success callback calls submitAccess,
 * and success there sets a result and finishes.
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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AccessEntity;
import com.talralio.common.bean.ai.AccessListBean;
import com.talralio.common.bean.ai.EditStudentStatusEntity;
import com.talralio.common.listener.ai.OnAccessListener;
import com.talralio.common.listener.ai.OnEditStudentStatusListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.TimePickerBuilder;

/**
 * <p>Description: 修改学生信息页面 </p>
 */
public class ChgStudentStatusActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnAccessListener, OnEditStudentStatusListener {


    /**
     * ButterKnife.bind in initView injects these views, so they are null until initView has run
     * and anything touching them must come after it.
     */
    @BindView(R.id.head_layout)HomeHeaderView mHeaderView;
    @BindView(R.id.et_student_name)ClearEditText mEtStudentName;
    @BindView(R.id.et_parents_name)ClearEditText mEtParentsName;

    /**
     * mTvMan and mTvFemale work as a two-way toggle through their selected state;
     * onConfirmModifyClick sends sex 1 when mTvMan is selected and 2 otherwise.
     */
    @BindView(R.id.tv_man)TextView mTvMan;
    @BindView(R.id.tv_female)TextView mTvFemale;
    /**
     * Holds the birthday as the bean's string when loaded, or as "yyyy-MM-dd" text from getTime
     * after a picker selection.
     */
    @BindView(R.id.tv_birthday)TextView mTvBirthday;
    @BindView(R.id.tv_phone_num)TextView mTvPhoneNum;
    @BindView(R.id.tv_address)TextView mTvAddress;
    @BindView(R.id.tv_identity)TextView mTvIdentity;
    @BindView(R.id.tv_school_name)TextView mTvSchoolName;
    @BindView(R.id.tv_grade)TextView mTvGrade;
    @BindView(R.id.tv_class_name)TextView mTvClassName;
    /**
     * onCheckStatus drives this button: 0.4 alpha and unclickable while any required field is
     * empty, full alpha and clickable once all are filled.
     */
    @BindView(R.id.tv_confirm_modify)TextView mTvConfirmModify;



    //时间选择器
    private TimePickerView mTimePicker;

    private Unbinder unbinder;

    /**
     * Used as the result code passed to setResult when the access submission succeeds.
     */
    private static int REQUEST_ACCESS_SET = 0x66;
    /**
     * Stays null when the screen is started without the extra; initViewContent then fills nothing
     * and the confirm branch does nothing.
     */
    private AccessListBean mAccessListBean;//要修饰的数据对象


    /**
     * Created in initData with this activity and used for both server calls, editStudentStatus and
     * submitAccess.
     */
    private AiApi mAiApi;

    /**
     * Rebuilt from the current field values on each confirm.
     */
    private EditStudentStatusEntity mStatusEntity;

    /**
     * Static accessor that lets WeightCheckListener reach the picker through
     * TimePickerLayoutListener's activity field; it returns null until the birthday field has been
     * tapped once, because the picker is built lazily.
     */
    public static TimePickerView getTimePicker(ChgStudentStatusActivity activity) {
        return activity.mTimePicker;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chg_student_status_layout;
    }

    @Override
    public void initData() {
        // initData reads and writes bound views, so it depends on initView having bound them
        // first.
        mAiApi = new AiApi(this);

        //初始化时默认为“男”
        mTvMan.setSelected(true);
        // The male default is set before the bean is read, so one sex stays selected when no bean
        // is passed; initViewContent overrides it from the bean.
        mTvFemale.setSelected(false);

        //得到传递过来的信息对象
        mAccessListBean = (AccessListBean) getIntent().getSerializableExtra("serializableBean");
        //初始化视图内容
        initViewContent();
    }

    @Override
    public void initListener() {
        // The header's back button reaches onLeftClick through this registration.
        mHeaderView.setOnHomeHeadLeftClickListener(this);

        // One watcher is shared by both name fields and rechecks on every change; the other
        // required fields recheck from their own selection callbacks.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCheckStatus();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        mEtStudentName.addTextChangedListener(textWatcher);
        mEtParentsName.addTextChangedListener(textWatcher);
    }

    /**
     * Disables the button first, then returns at the first trimmed field that is empty, so only a
     * pass through all seven checks re-enables it. For example, a student name of "  " trims to
     * empty and leaves the button disabled.
     */
    private void onCheckStatus() {
        mTvConfirmModify.setAlpha(0.4f);
        mTvConfirmModify.setClickable(false);

        String studentName = mEtStudentName.getText().toString().trim();
        if (studentName.isEmpty()) return;

        String birthday = mTvBirthday.getText().toString().trim();
        if (birthday.isEmpty()) return;


        String parentsName = mEtParentsName.getText().toString().trim();
        if (parentsName.isEmpty()) return;

        String identity = mTvIdentity.getText().toString().trim();
        if (identity.isEmpty()) return;


        String schoolName = mTvSchoolName.getText().toString().trim();
        if (schoolName.isEmpty()) return;

        String grade = mTvGrade.getText().toString().trim();
        if (grade.isEmpty()) return;

        String className = mTvClassName.getText().toString().trim();
        if (className.isEmpty()) return;

        mTvConfirmModify.setAlpha(1.0f);
        mTvConfirmModify.setClickable(true);
        mTvConfirmModify.setBackgroundResource(R.drawable.bg_blue_border_corner_24_selector);
    }

    @Override
    public void initView() {
        // Binding must come before any view access in initData and initListener.
        unbinder = ButterKnife.bind(this);
        // 状态栏处理
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_bg_while)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();

        // Registration pairs with the unregister in onDestroy; onEvenCallback receives
        // ModifyActivity results only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the views.
        if(unbinder != null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    /*******************************************************************************************************************************
     *
     * 设置信息页面
     *
     ********************************************************************************************************************************/
    //初始化视图内容
    private void initViewContent(){
        if(mAccessListBean != null){
            //显示信息
            AccessListBean.StudentBean student = mAccessListBean.getStudent();
            // After the text is set, setSelection puts the cursor at its end.
            mEtStudentName.setText(student.getName());
            mEtStudentName.setSelection(mEtStudentName.getText().length());
            // Sex 1 selects male and 2 female; any other value leaves both unselected, and
            // onConfirmModifyClick would then send 2.
            mTvMan.setSelected(student.getSex() == 1);
            mTvFemale.setSelected(student.getSex() == 2);
            student.getIs_lunar();
             mTvBirthday.setText(String.format("%s%s",  "", student.getBirthday()));

            mTvPhoneNum.setText(student.getPhone());

            mTvAddress.setText(student.getAddress());

            //家长姓名
            mEtParentsName.setText(student.getCurator_name());
            mEtParentsName.setSelection(mEtParentsName.getText().length());
            //身份
            mTvIdentity.setText(student.getCurator_relate());

            //学校名称
            mTvSchoolName.setText(student.getSchool_name());
            //年级名称
            mTvGrade.setText(student.getGrade_name());
            //班级名称
            mTvClassName.setText(student.getClass_name());

            // Rechecks once every field is set, so the button state matches the loaded values.
            onCheckStatus();
        }
    }



    /**
     * Passes the bean as a serializable extra under the same key that initData reads back.
     */
    public static void newInstance(Context context, AccessListBean bean) {
        Intent intent = new Intent(context, ChgStudentStatusActivity.class);
        intent.putExtra("serializableBean",bean);
        context.startActivity(intent);
    }



    /*******************************************************************************************************************************
     *
     * 修改信息页面按钮点击
     *
     ********************************************************************************************************************************/
    @OnClick({R.id.tv_man, R.id.tv_female,
              R.id.tv_birthday,R.id.tv_identity, R.id.tv_school_name, R.id.tv_grade,
              R.id.tv_class_name,
              R.id.tv_confirm_modify,R.id.tv_address})
    public void onViewClick(View view) {
        // A tap that ClickUtils.isFastDoubleClick flags for this id is dropped before any popup or
        // screen opens.
        final int viewId = view.getId();
        //重复点击屏蔽
        if(ClickUtils.isFastDoubleClick(viewId)) return;

        switch (viewId){

            case R.id.tv_man:
                // Sex is not among the required fields, so toggling it does not call
                // onCheckStatus.
                mTvMan.setSelected(true);
                mTvFemale.setSelected(false);
                break;
            case R.id.tv_female:
                mTvMan.setSelected(false);
                mTvFemale.setSelected(true);
                break;
            case R.id.tv_birthday:
                // The picker is built on the first tap and reused on later taps.
                if(mTimePicker == null){
                    initTimePicker();//初始化时间选择器
                }
                mTimePicker.show();//弹出时间选择器
                break;
            case R.id.tv_address:
                //修改地址
                ModifyActivity.newInstance(this,6, mTvAddress.getText().toString());
                break;
            case R.id.tv_identity:
                CustomRelativesIdentityPopup identityPopup = new CustomRelativesIdentityPopup(ChgStudentStatusActivity.this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position -1 opens a second popup for a free-text identity, with the soft
                        // keyboard opened; any other position uses the chosen text directly.
                        if(position == -1){
                            //自定义身份
                            CustomIdentityNamePopup customIdentityNamePopup = new CustomIdentityNamePopup(ChgStudentStatusActivity.this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                    mTvIdentity.setText(text);

                                    onCheckStatus();
                                }
                            });

                            new PopupBuilder.Builder(ChgStudentStatusActivity.this)
                                    .autoOpenSoftInput(true)
                                    .asCustom(customIdentityNamePopup)
                                    .show();
                        }else{
                            mTvIdentity.setText(text);

                            onCheckStatus();
                        }
                    }
                });
                new PopupBuilder.Builder(this).asCustom(identityPopup).show();
                break;
            case R.id.tv_school_name:
                //修改学校名称
                ModifyActivity.newInstance(this,3, mTvSchoolName.getText().toString());
                break;
            case R.id.tv_grade:
                //显示年级选择
                CustomSelectedGradePopup gradePopup = new CustomSelectedGradePopup(ChgStudentStatusActivity.this, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String text) {
                        // Appends "年级" to the chosen text, so a text of "3" becomes "3年级".
                        mTvGrade.setText(String.format("%s年级", text));

                        onCheckStatus();
                    }
                });
                new PopupBuilder.Builder(this).asCustom(gradePopup).show();
                break;

            case R.id.tv_class_name:
                //显示班级选择
                CustomSelectedClassPopup classPopup = new CustomSelectedClassPopup(ChgStudentStatusActivity.this, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String text) {
                        // For i equal to -1, a free-text popup opens and its text gets "班"
                        // appended. Any other value formats the index i rather than the text, so i
                        // of 2 gives "2班".
                        if(i == -1){
                            CustomClassNamePopup classNamePopup = new CustomClassNamePopup(ChgStudentStatusActivity.this, new OnSelectListener() {
                                @Override
                                public void onSelect(int i, String text) {
                                    mTvClassName.setText(String.format("%s班",   text));
                                    onCheckStatus();
                                }
                            });
                            new PopupBuilder.Builder(ChgStudentStatusActivity.this)
                                    .autoOpenSoftInput(true)
                                    .asCustom(classNamePopup)
                                    .show();
                        }else{
                            mTvClassName.setText(String.format("%d班",  i));
                            onCheckStatus();
                        }

                    }
                });
                new PopupBuilder.Builder(this).asCustom(classPopup).show();
                break;
            // Without a bean there is no student id to send, so the confirm tap is ignored.
            case R.id.tv_confirm_modify:
                //确认修改
                if(mAccessListBean!=null){
                    onConfirmModifyClick();
                }
                break;
        }
    }

    /**
     * Checks the same seven fields in the same order as onCheckStatus, but shows a toast naming
     * the first missing one instead of silently returning.
     */
    private void onConfirmModifyClick() {
        String studentName = mEtStudentName.getText().toString().trim();
        if (studentName.isEmpty()) {
            showToast("请输入学员姓名");
            return;
        }

        String birthday = mTvBirthday.getText().toString().trim();
        if (birthday.isEmpty()) {
            showToast("请选择出生年月");
            return;
        }

        String parentsName = mEtParentsName.getText().toString().trim();
        if (parentsName.isEmpty()) {
            showToast("请输入家长姓名");
            return;
        }

        String identity = mTvIdentity.getText().toString().trim();
        if (identity.isEmpty()) {
            showToast("请选择家长身份");
            return;
        }

        String schoolName = mTvSchoolName.getText().toString().trim();
        if (schoolName.isEmpty()) {
            showToast("请选择学校");
            return;
        }

        String grade = mTvGrade.getText().toString().trim();
        if (grade.isEmpty()) {
            showToast("请选择年级");
            return;
        }

        String className = mTvClassName.getText().toString().trim();
        if (className.isEmpty()) {
            showToast("请选择班级");
            return;
        }

        mStatusEntity = new EditStudentStatusEntity();
        // The student id comes from the bean, not from the form.
        mStatusEntity.setStudent_id(String.valueOf(mAccessListBean.getStudent().getStudent_id()));
        // The head image is sent as an empty string, and is_lunar is always sent as 1.
        mStatusEntity.setHead_img("");
        mStatusEntity.setName(studentName);
        mStatusEntity.setSex(mTvMan.isSelected() ? 1 : 2);
        mStatusEntity.setIs_lunar(1);
        mStatusEntity.setBirthday(birthday);
        mStatusEntity.setSchool_name(schoolName);
        mStatusEntity.setGrade_name(grade);
        mStatusEntity.setClass_name(className);

        mStatusEntity.setCurator_name(parentsName);
        mStatusEntity.setCurator_relate(identity);

        // The loading indicator stays up across both server calls. It is hidden in the failure
        // branch of onEditStudentStatusCallback or in onGetAccessCallback.
        showLoading(false);
        // Passing this routes the result to onEditStudentStatusCallback.
        mAiApi.editStudentStatus(mStatusEntity, this);
    }

    /*******************************************************************************************************************************
     *
     * 初始化时间选择控件
     *
     ********************************************************************************************************************************/
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Two separate Calendar instances keep the start and end bounds from sharing state with
        // selectedDate.
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        // Calendar months are zero-based, so month 0 is January; for a current year Y the range
        // starts on January 1 of Y-100.
        startDate.set(year - 100, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Rebuilds today's date from its own fields, so the range ends today and future birthdays
        // cannot be picked.
        endDate.set(year, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器 ，自定义布局
        mTimePicker = new TimePickerBuilder(ChgStudentStatusActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // On selection, writes the date as formatted by getTime and then rechecks the
                // confirm button.
                mTvBirthday.setText(String.format("%s%s", mTimePicker.isLunarCalendar() ? "" : "",
                        getTime(date)));
                //出生日期选择完毕，检查是否满足可设置状态
                onCheckStatus();
            }
        }).setDate(selectedDate)//设置默认时间
                .setRangDate(startDate, endDate)//设置有效时间起始时间
                .setLayoutRes(R.layout.common_time_picker_pop_window, new TimePickerLayoutListener(this))
                .setDividerType(2)//线条样式
                .setLineSpacingMultiplier(2.0F)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)//是否能够循环滚动
                .setBgColor(this.getResources().getColor(R.color.transparent_white))
                .build();


        // 弹出选择器之后，配置是否需要全屏显示并且底部显示
        Dialog mDialog = mTimePicker.getDialog();
        // Only when getDialog() returns a dialog are getDialogContainerLayout()'s params set to full width and bottom gravity.
        // The dialog window then gets the slide animation, bottom gravity and a 0.3 dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Zero side margins let the picker span the dialog's full width.
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.talralio.common.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with the default locale and time zone, so a selected date shows as year-month-day
     * such as "2000-05-01"; the millis are logged first.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Logger2.d("choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }



    /**
     * Second step's result. Code 1 sets REQUEST_ACCESS_SET as the result code with an empty intent
     * and closes the screen. Any other code shows the server message and keeps the screen open.
     * Loading is hidden either way.
     */
    @Override
    public void onGetAccessCallback(int code, String message) {
        disLoading();
        if (code == 1) {
            Intent intent = new Intent();
            setResult(REQUEST_ACCESS_SET, intent);
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    /**
     * Handles only event code 10083, delivered on the main thread. The int value 6 updates the
     * address and 3 updates the school, matching the codes passed to ModifyActivity. Setting the
     * school reruns onCheckStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(MessageEvent event) {
        if(event.getEventCode() == 10083){
            int code = event.getIntValue();
            String value = event.getStrValue();
            //修改地址返回
            if(code == 6){
                // Address is not a required field, so no recheck follows it.
                mTvAddress.setText(value);
            }
            //修改学校返回
            else if (code == 3){
                mTvSchoolName.setText(value);
                onCheckStatus();
            }
        }
    }

    /**
     * First step's result. On status 1 the loading stays up while an AccessEntity is built from
     * the bean's id, student id (as a string), is_agency and tag 1, then passed to submitAccess.
     * Any other status shows the error and hides the loading.
     */
    @Override
    public void onEditStudentStatusCallback(int status, String errorMsg) {
        if (status == 1) {
            AccessEntity accessEntity = new AccessEntity();
            accessEntity.setId(mAccessListBean.getId());
            accessEntity.setStudent_id(mAccessListBean.getStudent().getStudent_id() + "");
            accessEntity.setIs_agency(mAccessListBean.getIs_agency());
            accessEntity.setTag(1);
            mAiApi.submitAccess(accessEntity, this);
        } else {//服务端状态异常
            showToast(errorMsg);
            disLoading();
        }
    }



}
