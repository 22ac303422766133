/*
 * Shows the answer records in one container with two tabs, personal practice and teacher-assigned
 * practice, switched by a radio group, and lets the user pick a grade and subject. The header's
 * right button opens SelectTextBookActivity with request code 0, passing the current selection.
 * The chosen result updates the header text and is posted on the event bus. mContentFragment
 * tracks the fragment on screen, and switchContent hides it and adds or shows the new one. The
 * activity registers on the event bus in initView and unregisters in onDestroy.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.PersonalPracticeFragment;
import com.talralio.apartmentsabc.ai.fragment.TeacherPracticeFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewUtils;

/**
 * 答卷界面
 * 包含个人练习和老师布置作业两个tab
 */
public class VolumeRecordActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(2131362811)
    HomeHeaderView mHeaderView;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_personal)
    RadioButton mRbPersonal;
    @BindView(R.id.rb_tab_teacher)
    RadioButton mRbTabTeacher;
    //个人练习界面
    private Fragment mPersonalPracticeFragment;
    //老师布置练习界面
    private Fragment mTeacherPracticeFragment;
    /**
     * The fragment now on screen; switchContent compares against it and hides it.
     */
    private Fragment mContentFragment;
    private Unbinder unbinder;
    //课程版本信息
    private SelectBookInfoCacheBean mSelectBookInfoCacheBean;
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, VolumeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int rightCount) {
                // The current selection is passed along, and it may be null before the first pick;
                // type is 2.
                Intent intent=new Intent(VolumeRecordActivity.this, SelectTextBookActivity.class);
                intent.putExtra("title","选择年级科目");
                intent.putExtra("select_book_info", getSelectBookInfoCacheBean(VolumeRecordActivity.this));
                intent.putExtra("type", 2 );
                // Request code 0 is the case handled in onActivityResult.
                startActivityForResult(intent,0);
            }
        });
    }

    @Override
    public void initView() {
        // Pairs with unRegister in onDestroy.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mHeaderView.setRightText("年级科目");
        mHeaderView.setRightVisibility(View.VISIBLE);
        mHeaderView.setRightTextSize(12);
        mHeaderView.setRightTextColor(2131099889);
        ViewUtils.applyTextStyle(this, 2131689635, mHeaderView.getRightTextView());
        mPersonalPracticeFragment = PersonalPracticeFragment.newInstance();
        mTeacherPracticeFragment = TeacherPracticeFragment.newInstance();
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(mRbPersonal.getId());
        // The personal tab is the first content: it is recorded as current and added to the
        // container straight away.
        mContentFragment = mPersonalPracticeFragment;
        // commitAllowingStateLoss does not throw if state is already saved, but the change may not
        // survive a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mContentFragment).commitAllowingStateLoss();
    }

    @Override
    public int setLayoutId() {
        return 2131558863;
    }    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    // If the extra is missing, the cast gives null and the header and bus are left
                    // as they are.
                    mSelectBookInfoCacheBean= (SelectBookInfoCacheBean) data.getSerializableExtra("select_book_info");
                    if (mSelectBookInfoCacheBean!=null){
                        mHeaderView.setRightText(mSelectBookInfoCacheBean.getOnGetCourseEntity().getIcon_name());
                        // Sends the new selection to any subscriber of "action_ai_chg_book".
                        IEventBus.post("action_ai_chg_book",mSelectBookInfoCacheBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_personal:
                switchContent(mContentFragment, mPersonalPracticeFragment);
                break;
            case R.id.rb_tab_teacher:
                switchContent(mContentFragment, mTeacherPracticeFragment);
                break;
            default:
                break;
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        // Does nothing when the target is already current. The first switch from personal to
        // teacher hides personal and adds teacher. Switching back finds personal already added, so
        // it hides teacher and shows personal.
        if (mContentFragment != to) {
            mContentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().beginTransaction().hide(from).commit();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment_container, to).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null before any selection is made.
     */
    public static SelectBookInfoCacheBean getSelectBookInfoCacheBean(VolumeRecordActivity activity){
        return activity.mSelectBookInfoCacheBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
    }
}
