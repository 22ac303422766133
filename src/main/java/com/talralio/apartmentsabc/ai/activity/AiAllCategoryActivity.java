/*
 * Menu screen that opens the app's AI features. The "type" extra decides which of two pairs of
 * entries is visible. Each tap first passes a per-view fast-click guard. It then re-reads the
 * cached student id and name from preferences and uses the view id to pick a target: a native
 * activity, a Flutter page opened with request params, or the teaching assistant screen once
 * storage permission is granted. The header's left button closes the screen.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.ai.AiHomeBean;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;

import unnamed.ClickUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

/**
 * 更多页
 */
public class AiAllCategoryActivity extends BaseActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener {

    private final int SQITE_STORAGE_CODE = 100;
    /**
     * Student id taken from preferences on every click. It falls back to "0" when none is stored
     * and is sent as "studentId" to the Flutter routes.
     */
    private String mCacheStudentId;
    /**
     * Only overwritten when the cached student bean has a non-empty name, so otherwise it keeps
     * its earlier value (null before any). It is sent as "studentName" to the test record page.
     */
    private String mStudentName;
    private Unbinder unbinder;
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_record_paper_2)
    TextView mTvRecordPaper2;
    @BindView(R.id.tv_record_paper)
    TextView mTvRecordPaper;
    @BindView(R.id.tv_today_work_status)
    TextView mTvTodayWorkStatus;
    @BindView(R.id.tv_point)
    TextView mTvPoint;

    /**
     * Layout variant from the "type" extra; 0 selects one pair of visible entries and any other
     * value selects the other.
     */
    private int mType;
    private static int REQUEST_PRE_SET =101;

    /**
     * Opens this screen, passing the type under the "type" extra that initView reads back with a
     * default of 0.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, com.talralio.apartmentsabc.ai.activity.AiAllCategoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_all_category_time;
    }

    @Override
    public void initData() {
    }

    private void doIntent() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Binding has to run first, because the status bar setup and the visibility switch below
        // both use the bound views.
        unbinder = ButterKnife.bind(this);
        // Gives the status bar a white background and dark icons, and sets the header as the title
        // bar so it is kept clear of the status bar.
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.color_255_255_255).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mType = getIntent().getIntExtra("type", 0);
        // Example: type 0 shows tv_record_paper_2 and tv_point and hides tv_record_paper and
        // tv_today_work_status; type 1 does the reverse. Only the hidden-for-0 pair is clickable,
        // so those two entries can be reached only when type is not 0.
        if (mType == 0) {
            mTvRecordPaper2.setVisibility(View.VISIBLE);
            mTvRecordPaper.setVisibility(View.GONE);

            mTvTodayWorkStatus.setVisibility(View.GONE);
            mTvPoint.setVisibility(View.VISIBLE);

        } else {
            mTvRecordPaper.setVisibility(View.VISIBLE);
            mTvRecordPaper2.setVisibility(View.GONE);

            mTvTodayWorkStatus.setVisibility(View.VISIBLE);
            mTvPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @OnClick({R.id.ll_sq_list_storage, R.id.ll_smart_volume,
            R.id.ll_other_volume_3, R.id.ll_other_volume_4,
            R.id.tv_today_work_status, R.id.ll_wrong_train_mode_1,
            R.id.ll_super_wrong_book, R.id.ll_other_volume_6,
            R.id.tv_record_paper, R.id.ll_practice_records,
            R.id.ll_subject_camera_3, R.id.ll_test_record,
            R.id.ll_volume_record, R.id.ll_wrong_train_2})
    public void onClick(View view) {
        // Drops a repeat tap on the same view id inside the helper's time window, on top of the
        // binding's own debounce.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Student data is re-read on each tap, so a student change saved elsewhere takes effect
        // without recreating this screen.
        mCacheStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");

        AiHomeBean.StudentBean cacheStudentBean = PreferenceStore.getObjectAs(this, "aiStudentInfo", AiHomeBean.StudentBean.class);
        if (cacheStudentBean != null && !TextUtils.isEmpty(cacheStudentBean.getName())) {
            mStudentName = cacheStudentBean.getName();
        }
        switch (view.getId()) {
            case R.id.ll_sq_list_storage:
                hasSqListStoragePermissions();
                break;
            case R.id.ll_smart_volume:
                SmartVolumeActivity.newInstance(this);
                break;
            case R.id.ll_other_volume_3:
                OtherVolumeActivity.newInstance(this, 3);
                break;
            case R.id.ll_other_volume_4:
                OtherVolumeActivity.newInstance(this, 4);
                break;
            case R.id.ll_wrong_train_mode_1: {
                // Builds the base params for the printer's device type, then adds the student id
                // and the string mode "1" before opening the Flutter "wrongTrain" page.
                // ll_wrong_train_2 does the same with mode "2".
                HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("studentId", mCacheStudentId);
                params.put("mode", "1");
                FlutterBoost.instance().open("wrongTrain", params);
            }
            break;
            case R.id.ll_super_wrong_book: {
                SuperWrongBookActivity.newInstance(this);
            }
            break;
            case R.id.ll_other_volume_6:
                OtherVolumeActivity.newInstance(this, 6);
                break;
            case R.id.tv_record_paper:
                // Opens the subject camera with 2; ll_subject_camera_3 opens the same activity
                // with 3.
                SubjectCameraActivity.newInstance(this, 2);
                break;
            case R.id.ll_practice_records:
                PracticeRecordsActivity.newInstance(this);
                break;
            case R.id.ll_subject_camera_3:
                SubjectCameraActivity.newInstance(this, 3);
                break;
            case R.id.ll_test_record: {
                // Unlike the wrong-train pages, this one also gets the student name, which may be
                // null if no cached name was ever found.
                HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("studentId", mCacheStudentId);
                params.put("studentName", mStudentName);
                FlutterBoost.instance().open("testRecord", params);
            }
            break;
            case R.id.ll_volume_record:
                VolumeRecordActivity.newInstance(this);
                break;
            case R.id.ll_wrong_train_2: {
                HashMap<String, Object> params2 = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params2.put("studentId", mCacheStudentId);
                params2.put("mode", "2");
                FlutterBoost.instance().open("wrongTrain", params2);
            }
            break;
            case R.id.tv_today_work_status:
                TodayWorkStatusActivity.newInstance(this);
                break;
        }
    }


    private void hasSqListStoragePermissions() {

        // The teaching assistant opens only when the callback reports success for the storage
        // request; if permission is refused, the tap has no effect.
        PermissionRequester.getInstance().requestPermission(this, 2,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSuccess) {
                        if (isSuccess) {
                            AITeachingAssistantActivity.newInstance(AiAllCategoryActivity.this);
                        }
                    }
                }, PermissionConstants.STORAGE);
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
