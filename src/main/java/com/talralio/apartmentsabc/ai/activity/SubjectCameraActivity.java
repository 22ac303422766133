/*
 * Runs a camera screen that collects pictures for recording work and registers each one with the
 * server. initView binds views, reads the launch extras and asks for camera permission; only when
 * it is granted does initCamera build the Aliyun recorder, whose onPictureBack saves, lists and
 * uploads each shot. A successful upload calls requestCreatedOriginal, and the raw id it returns
 * is kept in mRawId and mRawIdList for later shots. mRecordingType picks the behaviour, and type 4
 * sends a picture to CutPictureActivity instead of listing it. The grade comes from a cached
 * preference or from getGradeInfo, and a known grade loads the courses that become the subject
 * tabs. The radio group, the subject tabs and event-bus messages all clear the picture lists
 * together, and gallery imports return through onActivityResult along the same list-and-upload
 * path.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.BlankFragment;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.widget.SwitchGradePopup;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.StudentWorkRegisterReqEntity;
import com.talralio.apartmentsabc.scanidentify.view.wiget.StringScrollPicker;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.NiceImageView;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.OrientationDetector;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.CreatedOriginalBean;
import com.talralio.common.bean.ai.CreatedOriginalEntity;
import com.talralio.common.bean.ai.OptionsBean;
import com.talralio.common.bean.ai.PictureListBean;
import com.talralio.common.bean.ai.StudentEntryRecordBean;
import com.talralio.common.bean.ai.StudentItemNode;
import com.talralio.common.bean.ai.SubjectBean;
import com.talralio.common.bean.ai.TakePhotoPictureBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.listener.ai.OnCreatedOriginalListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.CameraSizeUtils;
import unnamed.GradeClassHelper;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Acts as its own listener for pinch zoom, device orientation and the course, create-original,
 * get-grade and set-grade API callbacks, so every server reply for this screen lands in a method
 * of this class.
 */
public class SubjectCameraActivity extends BaseActivity implements
        ScaleGestureDetector.OnScaleGestureListener, OrientationDetector.OrientationChangedListener, OnGetCourseListener, OnCreatedOriginalListener, OnGetGradeListener, OnSetGradeListener {

    private static int REQUEST_PRE_SET = 100;

    private static String TAG = SubjectCameraActivity.class.getName();

    /**
     * Holds only a weak reference to the activity, so a pending delayed focus-reset message does
     * not keep a destroyed screen alive; such a message is dropped once the reference is cleared.
     */
    private CameraHandler mHandler = new CameraHandler(this);

    private final int CAMERA_STORAGE_CODE = 1;

    /**
     * Starts the screen with only a recording type; initView then reads go_to_type as false,
     * work_item_id as 0 and work_title as null.
     */
    public static void newInstance(Context context, int recordingType) {
        Intent intent = new Intent(context, SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        context.startActivity(intent);
    }

    /**
     * The integral flag travels as go_to_type, becomes isIntegralGoto and is later handed to
     * CorrectHomeworkActivity through CorrectHomeBean.
     */
    public static void newInstance(Context context, int recordingType, boolean integral) {
        Intent intent = new Intent(context, SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("go_to_type", integral);
        context.startActivity(intent);
    }

    /**
     * selectOptionId is read back into mSelectOptionId and currentName into mCurrentName when
     * initView runs.
     */
    public static void newInstance(Context context, int recordingType, int selectOptionId, int selectOptionType, String currentName) {
        Intent intent = new Intent(context, SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("work_item_id", selectOptionId);
        intent.putExtra("subject_id", selectOptionType);
        intent.putExtra("work_title", currentName);
        context.startActivity(intent);
    }

    /**
     * 闪光灯类型
     */
    private FlashType mFlashType = FlashType.OFF;
    /**
     * 阿里云的录制器
     */
    private AliyunIRecorder mRecorder;
    /**
     * 录题类型 1.作业 2.试卷
     */
    private int mRecordingType;

    /**
     * 图片列表
     */
    private List<PictureListBean> mBitmapList;

    /**
     * 作业项
     */
    private ArrayList<OptionsBean> mWorkItemBeans;

    private List<String> mOptionsStrList;

    private List<String> mOutLineList;
    @BindView(R.id.ll_tool)
    View mLlTool;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.tabLayout)
    TabLayout mSelectTabLayout;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;

    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.mFocusIndicator)
    FocusIndicator mFocusIndicator;

    /**
     * Receives only the single-pointer touches that the surface view's touch listener forwards,
     * and turns a tap into a focus request.
     */
    private GestureDetector mGestureDetector;


    @BindView(R.id.rb_by_character)
    RadioButton mRbByCharacter;
    @BindView(R.id.rb_by_trouble)
    RadioButton mRbByTrouble;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_picture)
    NiceImageView mIvPicture;
    @BindView(R.id.iv_show_picture)
    ImageView mIvShowPicture;
    @BindView(R.id.iv_import_picture)
    ImageView mIvImportPicture;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.tv_picture_num)
    TextView mTvPictureNum;
    @BindView(R.id.ll_picture_list)
    LinearLayout mLlPictureList;
    @BindView(R.id.ll_import_picture)
    LinearLayout mLlImportPicture;
    @BindView(R.id.lv_layout)
    LinearLayout mLvLayout;
    @BindView(R.id.fl_bottom)
    RelativeLayout mFlBottom;
    @BindView(R.id.group_records)
    Group mGroupRecords;
    @BindView(R.id.ll_scroll_picker)
    LinearLayout mLlScrollPicker;
    @BindView(R.id.courses_scroll_picker)
    StringScrollPicker mCoursesScrollPicker;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_records)
    ImageView mIvRecords;


    private WikiApi mWikiApi;

    private String mCurrentName;


    private List<OnGetCourseEntity> mGetCourseEntities;

    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Scale factor reported at the previous onScale or onScaleBegin call; onScale subtracts it to
     * get the change since then.
     */
    private float mLastScaleFactor;

    /**
     * Accumulated zoom level handed to the recorder, kept between 0 and 1 by onScale and carried
     * over from one pinch to the next.
     */
    private float mScaleFactor;

    /**
     * Server id returned by createOriginal; 0 means no record exists yet. For types other than 3
     * it is sent with the next upload, and switching subject, type or opening the records screen
     * sets it back to 0.
     */
    private int mRawId;
    private int mPhotoNumber;// 拍照文件编号，只增不减

    private ServerApi mApi;

    private StudentItemNode mStudentItemNode;

    private SubjectBean mSubjectBean;

    private List<SubjectBean> mSubjectBeanList;

    private List<BaseNode> mListFirst;

    private AiApi mAiApi;

    private OrientationDetector mOrientationDetector;

    /**
     * Every raw id returned by OnCreatedOriginalSuccess, in arrival order; it is passed to
     * CorrectHomeworkActivity and cleared whenever the picture lists are cleared.
     */
    private List<Integer> mRawIdList;

    /**
     * Uri of the most recent successful upload; requestCreatedOriginal reads it, so the create
     * call must follow the upload callback.
     */
    private String mImageUri;

    /**
     * Course id of the selected subject tab, set from the first course when tabs are built and
     * updated on each tab selection or book change.
     */
    private int mSubjectId;

    private String mSubjectName;

    private String mTime;

    /**
     * File paths of the listed pictures, kept index-for-index with mBitmapList; deleting a page
     * removes the same index from both lists.
     */
    private ArrayList<TakePhotoPictureBean> takePhotoPictureBeans;

    StudentWorkRegisterReqEntity mStudentWorkRegisterReqEntity;

    /**
     * 选中的作业项 id
     */
    private int mSelectOptionId;

    private int mCoursesPosition = 0;

    private int mOptionsPosition = 0;

    private String mTotalScore;

    private String mScore;

    private String mPaperName;

    private StudentEntryRecordBean mEntryRecordBeans;

    /**
     * Copy of the go_to_type extra, forwarded unchanged to CorrectHomeworkActivity.
     */
    private boolean isIntegralGoto;


    @Override
    public int setLayoutId() {
        return 2131558827;
    }

    @Override
    public void initData() {

    }

    /**
     * ButterKnife binding created in initView and released in onDestroy; the null check below
     * keeps the views from being bound twice.
     */
    private Unbinder unbinder;

    /**
     * Sets up the whole screen in order: view binding, status bar, event bus, launch extras,
     * per-type layout, camera permission, gestures, tabs, APIs and finally the grade and course
     * loading.
     */
    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // Pads mLlTool as the title bar beneath a transparent status bar with dark icons, because
        // fitsSystemWindows is off and the layout draws under it.
        ImmersionBar.with(this)
                .titleBar(mLlTool)
                .statusBarDarkFont(true)
                .statusBarColor(2131099764)
                .fitsSystemWindows(false)
                .init();


        _16sp = 16;
        _14sp = 14;

        // Registration is needed for onEventAysn to receive the record, book, student and
        // delete-page messages; onDestroy unregisters it.
        IEventBus.register(this);

        mRawIdList=new ArrayList<>();
        mGetCourseEntities=new ArrayList<>();
        mStudentWorkRegisterReqEntity = new StudentWorkRegisterReqEntity();

        // Missing extras fall back to defaults: type 1, option id 0, integral flag false and a
        // null title.
        isIntegralGoto = getIntent().getBooleanExtra("go_to_type", false);
        mRecordingType = getIntent().getIntExtra("recording_questions_type", 1);
        mSelectOptionId = getIntent().getIntExtra("work_item_id", 0);
        mCurrentName = getIntent().getStringExtra("work_title");
        // Type 3 and type 2 only change the guide line image. Type 4 hides the bottom bar, the
        // records group, the picture list and the scroll picker, because its pictures go straight
        // to the cut screen, and it moves the import button to the bottom start corner.
        if (mRecordingType == 3) {
            mIvLine.setBackgroundResource(2131230985);
        } else if (mRecordingType == 4) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlImportPicture.getLayoutParams();
            // applyDimension converts dp to pixels; on a screen with density 3, 24 dp gives a 72
            // px start margin and 56 dp a 168 px bottom margin.
            int HeightWidth22 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24, getResources().getDisplayMetrics());
            int HeightWidth45 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    56, getResources().getDisplayMetrics());
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.setMargins(HeightWidth22, 0, 0, HeightWidth45);
            mLlImportPicture.setLayoutParams(params);

            mFlBottom.setVisibility(View.GONE);
            mGroupRecords.setVisibility(View.GONE);
            mLlPictureList.setVisibility(View.GONE);
            mLlScrollPicker.setVisibility(View.GONE);
        } else if (mRecordingType == 1) {
            // mWorkItemBeans is created only for types 1 and 2; the student-selection message adds
            // three blank options to it when the type is 1.
            mWorkItemBeans = new ArrayList<>();
        } else if (mRecordingType == 2) {
            mWorkItemBeans = new ArrayList<>();
            mIvLine.setBackgroundResource(2131230972);
        }

        // OpenCV is initialised before the camera is requested, so it is ready before any picture
        // is taken.
        OpenCVUtils.initOpenCV(this);

        //申请权限后初始化相机
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isGo) {
                if (isGo) {
                    initCamera();
                }
            }
        }, PermissionConstants.CAMERA_INIT);

        takePhotoPictureBeans = new ArrayList<>();
        mBitmapList = new ArrayList<>();

        // A single tap focuses the camera on the tapped point, moves the indicator there and
        // schedules its reset.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mRecorder == null) {
                    return false;
                }
                // The indicator is centred on the tap point. For example, a tap at x = 300 with a
                // 100 px wide indicator gives a left margin of 250. The tapped point itself is
                // passed to setFocus.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                mRecorder.setFocus((int) e.getX(), (int) e.getY());//触摸聚焦
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                layoutParams.leftMargin = mFocusIndicatorX;
                layoutParams.topMargin = mFocusIndicatorY;
                mFocusIndicator.setLayoutParams(layoutParams);
                mFocusIndicator.startFocus();
                // 500ms 后关闭对焦图片
                mHandler.sendEmptyMessageDelayed(CameraHandler.FOCUS_AREA_RESET, 500);
                return false;
            }
        });
        // Pinch gestures are reported to this activity's onScaleBegin, onScale and onScaleEnd.
        scaleGestureDetector = new ScaleGestureDetector(this, this);
        // Events with two or more pointers go to the scale detector and events with one pointer go
        // to the tap detector. Returning true consumes every event, so the surface keeps receiving
        // the rest of each gesture after ACTION_DOWN.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() >= 2) {
                    scaleGestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 1) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        // The tabs take their titles from the pager adapter built in onGetCourseCallback, and a
        // page change made with setCurrentItem also selects the matching tab.
        mSelectTabLayout.setupWithViewPager(viewPager);
        // Restyles the tab text on each change: the selected tab is bold at the _16sp dimension
        // and the tab being left returns to normal weight at _14sp.
        mSelectTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) {
                    return;
                }
                String str = tab.getText().toString().trim();
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._16sp)),
                        0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(ss);

                Logger2.debug("位置" + tab.getPosition());
                // The tab position indexes mGetCourseEntities directly, which works because
                // onGetCourseCallback adds titles in list order.
                mSubjectId = mGetCourseEntities.get(tab.getPosition()).getCourseId();
                mSubjectName = mGetCourseEntities.get(tab.getPosition()).getIcon_name();
                // For every type except 3, a new subject starts a fresh record: the raw id goes
                // back to 0 and the posted event makes onEventAysn clear the listed pictures.
                if (mRecordingType != 3) {
                    mRawId = 0;
                    EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) {
                    return;
                }
                String str = tab.getText().toString().trim();
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, str.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._14sp)),
                        0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(ss);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mOptionsStrList = new ArrayList<>();
        // An empty click listener still makes the layout clickable, so taps on it are consumed and
        // do not reach the camera surface beneath it.
        mLvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mApi = new ServerApi(this);
        mWikiApi = new WikiApi(this);
        mAiApi = new AiApi(this);
        // The loading indicator stays up until the course list arrives in onGetCourseCallback, or
        // until onGetGradeCallback receives no grade.
        showLoading(false);
        // With a cached grade, setGrade loads the courses at once; otherwise the grade is
        // requested from the server and onGetGradeCallback continues the flow.
        RecordGradeBean recordGradeBean = PreferenceStore.getObjectAs(this, "KEY_CACHE_GRADE_INFO",
                RecordGradeBean.class);
        if (recordGradeBean != null) {
            setGrade(recordGradeBean);
        } else {
            mAiApi.getGradeInfo(this);
        }
    }

    /**
     * Switching the radio group toggles the screen between type 2 and type 3, with the matching
     * guide line, grade background and tab colours.
     */
    @Override
    public void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_by_character:
                        mRecordingType = 2;
                        mIvLine.setBackgroundResource(2131230972);
                        mTvGrade.setBackgroundResource(2131231034);
                        break;
                    case R.id.rb_by_trouble:
                        mRecordingType = 3;
                        mIvLine.setBackgroundResource(2131230985);
                        mTvGrade.setBackgroundResource(2131231035);
                        AnalyticsTracker.getInstance().onEvent(SubjectCameraActivity.this, "ctj_pllt_lt",
                                "错题机_批量录题_录题");
                        break;
                    default:
                        break;
                }
                // The null check covers a radio change that fires before or after the tab view is
                // bound; the tab colours follow the type, with one colour for type 2 and another
                // for the rest.
                if (mSelectTabLayout != null) {
                    mSelectTabLayout.setSelectedTabIndicatorColor(mRecordingType == 2
                            ? getResources().getColor(2131099819)
                            : getResources().getColor(2131100214));
                    mSelectTabLayout.setTabTextColors(
                            getResources().getColor(2131100159),
                            mRecordingType == 2
                                    ? getResources().getColor(2131099819)
                                    : getResources().getColor(2131100214));
                }
                // Changing the type discards the current record, the listed pictures and the raw
                // ids, so pictures of one type never mix with those of another.
                mRawId = 0;
                mRawIdList.clear();
                takePhotoPictureBeans.clear();
                mBitmapList.clear();
                mLlPictureList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles every toolbar and bottom-bar button by view id; the ids are listed in the annotation
     * and matched one by one below.
     */
    @OnClick({R.id.iv_close, R.id.iv_light, R.id.iv_video, R.id.iv_records,
            R.id.iv_import_picture, R.id.iv_take_photo, R.id.ll_picture_list, R.id.tv_grade})
    public void onClickListener(View view) {
        int vid = view.getId();
        if (vid == R.id.iv_close) {
            finish();
        } else if (vid == R.id.iv_light) {
            switchFlash();
        } else if (vid == R.id.iv_records) {
            // Resets the record the same way a subject change does, then opens the records list
            // with the current grade, unit and grade name.
            mRawId = 0;
            EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
            WorkRecordsActivity.newInstance(this, mRecordingType, mGradeId, mUnitId, mGradeName);
        } else if (vid == R.id.iv_import_picture) {
            // At most 10 pictures may be listed. With 10 already listed, type 1 shows the homework
            // message, type 2 the paper message and type 3 the default one.
            String error = "仅可连续拍摄10张图";
            if (mBitmapList.size() >= 10) {
                if (mRecordingType == 1) {
                    error = "一项作业仅可保存10张图";
                } else if (mRecordingType == 2) {
                    error = "一份试卷仅可保存10张图";
                } else if (mRecordingType != 3) {
                    error = null;
                }
                showToast(error);
            } else {
                // The torch is switched off before the picker opens, so the light does not stay on
                // while the camera screen is covered.
                if (mFlashType == FlashType.TORCH){
                    switchFlash();
                }
                // Opens the picker for a single item once permission is granted; the chosen file
                // comes back through onActivityResult, which handles request code 188.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGo) {
                        if (isGo) {
                            PictureSelectorHelper.getInstance().startSingleMediaWithoutFilter(SubjectCameraActivity.this,
                                    false, false);
                        }
                    }
                }, PermissionConstants.IMPORT_PICTURE);
            }
        } else if (vid == R.id.iv_take_photo) {
            // The same 10-picture limit and messages as the import button apply to the shutter.
            String error = "仅可连续拍摄10张图";
            if (mBitmapList.size() >= 10) {
                if (mRecordingType == 1) {
                    error = "一项作业仅可保存10张图";
                } else if (mRecordingType == 2) {
                    error = "一份试卷仅可保存10张图";
                } else if (mRecordingType != 3) {
                    error = null;
                }
                showToast(error);
            } else {
                // Permission group 7 with TAKE_PHOTO; the shot itself arrives later as a bitmap in
                // onPictureBack.
                PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGo) {
                        if (isGo) {
                            if (mRecorder != null) {
                                mRecorder.takePhoto(true);
                            }
                        }
                    }
                }, PermissionConstants.TAKE_PHOTO);
            }
        } else if (vid == R.id.ll_picture_list) {
            // Opens the review screen with the current subject, type, raw ids, picture paths and
            // grade, so the user can check or delete what has been collected.
            CorrectHomeBean correctHomeBean = new CorrectHomeBean();
            correctHomeBean.setSubjectId(mSubjectId);
            correctHomeBean.setCategory(mRecordingType);
            correctHomeBean.setOptionName("");
            correctHomeBean.setSubjectName(mSubjectName);
            correctHomeBean.setRawIdList(mRawIdList);
            correctHomeBean.setType(2);
            correctHomeBean.setTakePhotoPictureBeans(takePhotoPictureBeans);
            correctHomeBean.setTeacherEnter(false);
            correctHomeBean.setmGradeId(mGradeId);
            correctHomeBean.setIntegralGoto(isIntegralGoto);
            CorrectHomeworkActivity.newInstance(this, correctHomeBean);
        } else if (vid == R.id.tv_grade) {
            // Picking a different grade clears the saved book and course-version choices and
            // reloads the courses for that grade; picking the same grade only refreshes the stored
            // names and unit.
            SwitchGradePopup switchGradePopup = new SwitchGradePopup(this, mGradeName, true);
            switchGradePopup.setItemClickListener(new SwitchGradePopup.onItemsClickListener() {
                @Override
                public void onClickGrade(int gradeId, int classId, String gradeName) {
                    if (mGradeId != gradeId) {
                        PreferenceStore.putInt(SubjectCameraActivity.this, "key_select_subject_save_book", -1);
                        PreferenceStore.saveObject(SubjectCameraActivity.this, "key_select_course_version", null);
                        PreferenceStore.saveObject(SubjectCameraActivity.this, "KEY_SELECT_COURSE_BOOK", null);
                        mWikiApi.getCourseByStage(gradeId, SubjectCameraActivity.this);
                    }
                    mGradeName = gradeName;
                    mGradeId = gradeId;
                    mUnitId = classId;
                    mTvGrade.setText(gradeName + "");
                }

                @Override
                public void onClickFinish() {

                }
            });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false).asCustom(switchGradePopup).show();
        }
    }

    /**
     * Builds and configures the recorder after permission is granted; preview starts later in
     * onResume.
     */
    private void initCamera() {
        mOrientationDetector = new OrientationDetector(getApplicationContext());
        mOrientationDetector.setOrientationListener(this);
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mSurfaceView);
        // The first two entries returned are used as the video width and height.
        int[] scaling = CameraSizeUtils.getVideoSize(this, 3, 3);
        MediaInfo mMediaInfo = new MediaInfo();
        mMediaInfo.setVideoWidth(scaling[0]);
        mMediaInfo.setVideoHeight(scaling[1]);
        mMediaInfo.setVideoCodec(VideoCodecs.H264_SOFT_OPENH264); //SoftWARE编码，H.264编码
        mRecorder.setVideoQuality(VideoQuality.SSD);
        mRecorder.setCamera(CameraType.BACK);
        mMediaInfo.setCrf(25);//视频清晰度数值
        mRecorder.setMediaInfo(mMediaInfo);
        mRecorder.setVideoBitrate(0);
        // Of all the callbacks, only onError, onInitReady and onPictureBack do more than log.
        mRecorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long duration) {
                /**
                 * 分段合成的视频文件完成
                 *
                 */
                Logger2.debug("onComplete");
            }

            @Override
            public void onFinish(String s) {
                /**
                 *视频录制完成
                 *
                 */
                Logger2.debug("onFinish");
            }

            @Override
            public void onProgress(long duration) {
                /**
                 * 进度改变回调
                 *
                 */
                Logger2.debug("onProgress");
            }

            @Override
            public void onMaxDuration() {
                /**
                 *视频达到了录制最长时间
                 *
                 */
                Logger2.debug("onMaxDuration");
            }

            @Override
            public void onError(int errorCode) {
                Logger2.debug("onError");
                // A recorder error also hides any loading indicator left up by a photo upload.
                disLoading();
            }

            @Override
            public void onInitReady() {
                Logger2.debug("onInitReady");
                // Selects the back camera again once the recorder reports it is ready, on top of
                // the calls made during setup.
                mRecorder.setCamera(CameraType.BACK);
            }

            @Override
            public void onDrawReady() {
                Logger2.debug("onDrawReady");
            }

            // Receives each photo taken by takePhoto and moves the rest of the work onto the UI
            // thread, because it updates views and the picture lists.
            @Override
            public void onPictureBack(final Bitmap bitmap) {
                /**
                 *拍照完成返回图片
                 *
                 */
                Logger2.debug("onPictureBack");
                SubjectCameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            // The torch is turned off after every shot.
                            if (mFlashType == FlashType.TORCH) {
                                switchFlash();
                            }
                            //保存原图
                            // Listed pictures are numbered by a counter that only grows, so a
                            // number is never reused after a page is deleted. Type 4 lists no
                            // picture and its cut screen reads the file by the list's count.
                            final int id = mRecordingType == 4 ? mBitmapList.size() + 1 : ++mPhotoNumber;
                            // The full-size photo is written as a JPEG first; if saving fails the
                            // shot is dropped and nothing is listed or uploaded.
                            boolean saveStatus = ImageUtils.saveBitmapToFile(bitmap,
                                    FileUtils3.numberedOriginalFile(id),
                                    Bitmap.CompressFormat.JPEG, false);
                            if (saveStatus) {
                                // Types 1 to 3 animate the shot towards the thumbnail, add it to
                                // both picture lists, update the count and upload it.
                                if (mRecordingType == 1 ||
                                        mRecordingType == 2 ||
                                        mRecordingType == 3) {
                                    mIvShowPicture.setImageBitmap(bitmap);
                                    // The preview shrinks to nothing while it moves by its width
                                    // across and by its height minus its Y down; for a 200 by 300
                                    // view at Y 100 it moves 200 px right and 200 px down over 750
                                    // ms.
                                    setAnimation(0, mIvShowPicture.getWidth(), 0, mIvShowPicture.getHeight() - mIvShowPicture.getY(), 750, mIvShowPicture);
                                    File file = FileUtils3.numberedOriginalFile(id);
                                    TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
                                    takePhotoPictureBean.setPath(file.getPath());
                                    takePhotoPictureBeans.add(takePhotoPictureBean);
                                    PictureListBean pictureListBean = new PictureListBean();
                                    // The listed bitmap is decoded from the saved file, not taken
                                    // from the callback bitmap.
                                    pictureListBean.setPicture(ImageUtils.decodeBitmapFromPath(file.getPath()));
                                    mBitmapList.add(pictureListBean);

                                    mTvPictureNum.setText(mBitmapList.size() + "");
                                    mLlPictureList.setVisibility(View.VISIBLE);
                                    // The thumbnail is loaded asynchronously from the same saved
                                    // path.
                                    ImageUtil.fetchUrlBitmap(SubjectCameraActivity.this, file.getPath(), new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            mIvPicture.setImageBitmap(bitmap);
                                        }
                                    });
                                    // Each shot is uploaded under the loading indicator; upload
                                    // success leads to requestCreatedOriginal, whose reply hides
                                    // the indicator again.
                                    if (mRecordingType == 3) {
                                        showLoading(false);
                                        uploadOSSFile(file.getPath());
                                    } else {
                                        if (mRawId == 0) {
                                            showLoading(false);
                                            uploadOSSFile(file.getPath());
                                        } else {
                                            showLoading(false);
                                            uploadOSSFile(file.getPath());
                                        }
                                    }
                                } else if (mRecordingType == 4) {
                                    // Type 4 passes an empty path, so the cut screen finds the
                                    // saved file by itself.
                                    CutPictureActivity.newInstance(SubjectCameraActivity.this, "", 4);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onPictureDataBack(byte[] bytes) {
                Logger2.debug("onPictureDataBack");
            }
        });

        //曝光补偿范围[0,1]
        mRecorder.setExposureCompensationRatio(0.5f);
        //对焦的模式
        mRecorder.setFocusMode(0);
        //设置拍摄的方向
        mRecorder.setCamera(CameraType.BACK);


    }

    /**
     * Builds the create-original request from the uploaded uri, type, class, grade and subject.
     * For types other than 3 it also sends the current raw id, title and scores; a raw id of 0
     * asks for a new record, and the id returned in OnCreatedOriginalSuccess is sent with later
     * shots.
     */
    private void requestCreatedOriginal() {
        CreatedOriginalEntity createdOriginalEntity = new CreatedOriginalEntity();
        if (mRecordingType != 3) {
            createdOriginalEntity.setRaw_id(mRawId);
            createdOriginalEntity.setTitle(mPaperName);
            createdOriginalEntity.setScore(mScore);
            createdOriginalEntity.setTotal_score(mTotalScore);
        }
        createdOriginalEntity.setImage_uri(mImageUri);
        createdOriginalEntity.setCategory(mRecordingType);
        createdOriginalEntity.setClass_id(mUnitId);
        createdOriginalEntity.setGrade_id(mGradeId);
        createdOriginalEntity.setSubject_id(mSubjectId);
        mAiApi.createOriginal(createdOriginalEntity, false, this);
    }

    /**
     * Plays a translate and a shrink-to-zero together for the same duration. fillAfter keeps the
     * final scale of 0, so the preview stays hidden until the next animation starts.
     */
    private void setAnimation(float fromXDelta, float toXDelta, float fromYDelta,
                              float toYDelta, long changesTime, View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(changesTime);
        // Both scale pivots are at half the view's own size, its centre.
        ScaleAnimation mAnicPhotoDown = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnicPhotoDown.setDuration(changesTime);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mAnicPhotoDown);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Stores the grade and class ids and loads the courses for that grade; the displayed name is
     * looked up from the class id.
     */
    private void setGrade(RecordGradeBean gradeBean) {
        mGradeId = gradeBean.getGrade_id();
        mUnitId = gradeBean.getClass_id();
        mWikiApi.getCourseByStage(mGradeId, this);
        mGradeName = GradeClassHelper.getGradeName(gradeBean.getClass_id());
        mTvGrade.setText(mGradeName + "");
    }

    /**
     * 切换闪光灯
     */
    private void switchFlash() {
        if (mRecorder == null) {
            return;
        }
        if (mFlashType == FlashType.AUTO || mFlashType == FlashType.OFF) {
            mFlashType = FlashType.TORCH;
            mRecorder.setLight(mFlashType);
        } else {
            mFlashType = mRecorder.switchLight();
        }
        mIvLight.setImageResource(mFlashType == FlashType.TORCH ? 2131692867 : 2131692865);

    }

    /**
     * 上传截图oss
     *
     * @param filaPath
     */
    private void uploadOSSFile(String filaPath) {
        // Uploads the picture under the "solution" category. Only success with returned info
        // stores the uri and creates the record; any other result hides the loading indicator and
        // shows a toast.
        mApi.uploadFile("solution", filaPath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                if (isSuccess && uploadFileInfo != null) {
                    mImageUri = uploadFileInfo.getUri();
                    requestCreatedOriginal();
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Logs progress as a whole percentage; 512 of 1024 bytes logs 50.
                if (total >= curSize) {
                    Logger2.log("上传进度：" + "total：" + total + " " + "curSize：" + curSize
                            + " " + "percent：" + (int) (curSize / (float) total * 100));
                }
            }
        });
    }


    /**
     * Orientation updates stop while the screen is hidden and are re-enabled in onResume when the
     * device supports them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview starts here and stops in onPause, and both are skipped when the camera was never
        // initialised.
        if (mRecorder != null) {
            mRecorder.startPreview();
        }
        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mRecorder != null) {
            mRecorder.stopPreview();
        }
    }

    /**
     * Releases the binding, event bus, recorder and orientation listener. It then deletes the
     * temporary and question directories and asks the media scanner to rescan the question
     * directory so the deleted files drop out of the media store.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
        if (mRecorder != null) {
            mRecorder.destroy();
        }
        if (mOrientationDetector != null) {
            mOrientationDetector.setOrientationListener(null);
        }
        FileUtils2.deleteFile(FileUtils3.TEMPORARY_DIR);
        FileUtils2.deleteFile(FileUtils3.QUESTION_DIR);
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(FileUtils2.getFileByPath(FileUtils3.QUESTION_DIR));
        scannerIntent.setData(uri);
        sendBroadcast(scannerIntent);
    }

    /**
     * The back key is routed to onBackClick and consumed; all other keys keep their default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOrientationChanged(int rotation) {

    }


    /**
     * Returning false makes the detector keep measuring from the gesture's start, so
     * getScaleFactor is cumulative and subtracting the last value gives the change per event. If
     * the begin factor is 1.0 and events report 1.2 then 1.5, the zoom rises by 0.2 and then 0.3,
     * from 0 to 0.5, before being clamped to the 0 to 1 range.
     */
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (mRecorder == null) {
            return false;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += scaleFactor;
        mLastScaleFactor = scaleGestureDetector.getScaleFactor();
        if (mScaleFactor < 0F) {
            mScaleFactor = 0F;
        }

        if (mScaleFactor > 1F) {
            mScaleFactor = 1F;
        }
        mRecorder.setZoom(mScaleFactor);
        return false;
    }

    /**
     * Records the starting factor so the first onScale measures only the change since the pinch
     * began; returning true accepts the gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        mLastScaleFactor = scaleGestureDetector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }


    public float scale = 1;


    /**
     * Handles bus messages on the main thread, because every case touches views or lists that the
     * UI also uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject eventObject) {
        Bundle bundle = eventObject.getmBundle();
        switch (eventObject.what) {
            // Starts a new record: type 2 also drops its raw id here, and all types clear the raw
            // ids and both picture lists and hide the thumbnail.
            case "CHANGE_WRONG_QUESTIONS_RECORD":
                if (mRecordingType == 2) {
                    mRawId = 0;
                }
                mRawIdList.clear();
                takePhotoPictureBeans.clear();
                mBitmapList.clear();
                mLlPictureList.setVisibility(View.GONE);
                break;

            // Finds the course whose id matches the chosen book's subject and switches to its
            // page; the linked tab's selection listener then updates the subject and, for types
            // other than 3, resets the record.
            case "CHANGE_BOOK_COMPLETE":
                int subjectId = bundle.getInt("subject_id");
                if (mGetCourseEntities != null && mGetCourseEntities.size() > 0) {
                    for (int i = 0; i < mGetCourseEntities.size(); i++) {
                        if (subjectId == mGetCourseEntities.get(i).getCourseId()) {
                            mSubjectId = mGetCourseEntities.get(i).getCourseId();
                            mSubjectName = mGetCourseEntities.get(i).getIcon_name();
                            if (mSelectTabLayout != null) {
                                viewPager.setCurrentItem(i);
                            }
                            break;
                        }
                    }
                }
                break;

            // A message naming the student already selected is ignored. Otherwise the student and
            // option id are stored; type 3 clears its pictures, while other types take a non-zero
            // type from the bundle.
            case "SELECTSTUDENT_MESSAGE":
                if (bundle != null) {
                    StudentItemNode studentItemNode = (StudentItemNode) bundle.getSerializable("current_student");
                    if (mStudentItemNode != null && mStudentItemNode.getStudent_id() == studentItemNode.getStudent_id()) {
                        return;
                    }
                    mStudentItemNode = (StudentItemNode) bundle.getSerializable("current_student");
                    int type = bundle.getInt("select_student_type", 0);
                    mSelectOptionId = bundle.getInt("option_id", 0);

                    if (mRecordingType == 3) {
                        takePhotoPictureBeans.clear();
                        mBitmapList.clear();
                        mTvPictureNum.setText(mBitmapList.size() + "");
                    } else {
                        if (bundle.getInt("recording_questions_type", 0) != 0) {
                            mRecordingType = bundle.getInt("recording_questions_type", 0);
                        }
                    }
                    mCurrentName = bundle.getString("work_title", "");
                    if (mStudentItemNode != null) {
                        if (mRecordingType == 1 || mRecordingType == 2) {
                            if (mRecordingType == 1) {
                                OptionsBean optionsBean;
                                // Type 1 gets three blank homework options, sorted 1, 2 and 3.
                                for (int i = 0; i < 3; i++) {
                                    optionsBean = new OptionsBean();
                                    optionsBean.setCategory(1);
                                    optionsBean.setDisplay_sort(i + 1);
                                    optionsBean.setTitle("");
                                    mWorkItemBeans.add(optionsBean);
                                }
                            }
                            showLoading(false);
                        } else {
                            showLoading(false);
                        }
                    }
                }
                break;

            // Removes the same index from both picture lists so they stay aligned, and hides the
            // thumbnail once the list is empty.
            case "DELETE_THIS_PAGE":
                int deletePage = bundle.getInt("delete_page", 0);
                takePhotoPictureBeans.remove(deletePage);
                mBitmapList.remove(deletePage);
                if (mBitmapList != null && mBitmapList.size() == 0) {
                    mLlPictureList.setVisibility(View.GONE);
                }
                mTvPictureNum.setText(mBitmapList.size() + "");
                break;

            default:
                break;
        }
    }

    /**
     * Runs delayed UI work for the activity; its only message hides the focus indicator 500 ms
     * after a tap.
     */
    public static class CameraHandler extends Handler {

        private static final int FOCUS_AREA_RESET = 1;

        public final WeakReference<SubjectCameraActivity> activityRef;

        public CameraHandler(SubjectCameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SubjectCameraActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case FOCUS_AREA_RESET:
                        FocusIndicator fi = activity.mFocusIndicator;
                        if (fi != null) {
                            fi.endFocus();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Builds one tab and one blank page for each course and selects the first course as the
     * current subject. An empty or null list only hides the loading indicator and replaces the
     * stored list.
     */
    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> getCourseEntities) {
        disLoading();
        mGetCourseEntities = getCourseEntities;
        if (mGetCourseEntities != null && mGetCourseEntities.size() > 0) {
            List<String> mTabTitles = new ArrayList<>();
            ArrayList<LazyLoadFragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < mGetCourseEntities.size(); i++) {
                mTabTitles.add(mGetCourseEntities.get(i).getIcon_name());
                fragmentList.add(BlankFragment.newInstance());
            }
            mSubjectId = mGetCourseEntities.get(0).getCourseId();
            mSubjectName = mGetCourseEntities.get(0).getIcon_name();

            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, mTabTitles);
            viewPager.setAdapter(pagerAdapter);
            // With the offscreen limit set to the page count, every page stays in memory.
            viewPager.setOffscreenPageLimit(mTabTitles.size());
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Grade and unit used until a grade is loaded or picked; setGrade and the grade popups
     * overwrite them.
     */
    private int mGradeId = 2;
    private String mGradeName = "";

    private int mUnitId = 0;

    /**
     * Chooses the toast before storing the new id. For types other than 3, a raw id of 0 means the
     * paper record was just created and the user should continue shooting; otherwise the shot was
     * saved to history. The returned id then becomes the current raw id and is appended to
     * mRawIdList.
     */
    @Override
    public void OnCreatedOriginalSuccess(CreatedOriginalBean mOriginalBean) {
        if (mOriginalBean == null) {
            return;
        }
        String error = null;
        if (mRecordingType == 3) {
            error = "已保存在历史记录中";
        } else {
            if (mRawId == 0) {
                error = "试卷信息录入完成，请继续拍图";
            } else {
                error = "已保存在历史记录中";
            }
        }
        showToast(error);
        mRawId = mOriginalBean.getRaw_id();
        mRawIdList.add(mRawId);
        disLoading();
    }

    private int mPosition = 0;


    private int mFocusIndicatorX;

    private int mFocusIndicatorY;
    int _16sp;
    int _14sp;
    /**
     * With a grade from the server the normal setGrade flow continues. Without one, a grade popup
     * opens that cannot be closed by back, by tapping outside or automatically, so the user must
     * pick a grade to proceed.
     */
    @Override
    public void onGetGradeCallback(RecordGradeBean recordGradeBean) {
        if (recordGradeBean != null) {
            setGrade(recordGradeBean);
        } else {
            disLoading();
            SwitchGradePopup switchGradePopup = new SwitchGradePopup(this, mGradeName, false);
            switchGradePopup.setItemClickListener(new SwitchGradePopup.onItemsClickListener() {
                @Override
                public void onClickGrade(int gradeId, int classId, String gradeName) {
                    mGradeName = gradeName;
                    mGradeId = gradeId;
                    mUnitId = classId;
                    mTvGrade.setText(gradeName + "");
                }

                @Override
                public void onClickFinish() {
                }
            });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).autoDismiss(false).asCustom(switchGradePopup).show();
        }
    }


    /**
     * Type 1 counts as success and reloads the courses for the current grade; any other type shows
     * the server message.
     */
    @Override
    public void onSetGradeCallback(int type, String errMsg, int status) {
        if (type == 1) {
            mWikiApi.getCourseByStage(mGradeId, this);
        } else {
            showToast(errMsg);
        }
    }


    /**
     * Handles only successful results with request code 188, the picture picker. Type 4 sends the
     * first picked file to the cut screen, and other types list and upload it the same way a
     * camera shot is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String error = null;
            switch (requestCode) {
                case 188:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> medias = PictureResultParser.parse(data);
                    if (mRecordingType == 4) {
                        CutPictureActivity.newInstance(SubjectCameraActivity.this, medias.get(0).getPath(), 4);
                    } else {
                        // Rejects a pick that would take the list past 10; with 9 listed and 2
                        // picked the total of 11 is refused.
                        if ((medias.size() + mBitmapList.size()) > 10) {
                            error = "最多选择十张图片";
                            showToast(error);
                            return;
                        }
                        // The real path is preferred and the picker path is the fallback; an empty
                        // result skips the rest.
                        String str = medias.get(0).getRealPath();
                        if (TextUtils.isEmpty(str)) {
                            str = medias.get(0).getPath();
                        }
                        if (!TextUtils.isEmpty(str)) {
                            Bitmap bmp = ImageUtil.decodeBitmapFile(str);
                            // An undecodable file is dropped quietly, and images that MediaUtils
                            // judges long are refused with a toast.
                            if (bmp == null || bmp.isRecycled()) {
                                return;
                            }
                            if (MediaUtils.isLongImage(bmp.getWidth(), bmp.getHeight())) {
                                showToast("长图无法使用该功能");
                                return;
                            }
                            TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
                            takePhotoPictureBean.setPath(str);
                            takePhotoPictureBeans.add(takePhotoPictureBean);
                            PictureListBean pictureListBean = new PictureListBean();
                            pictureListBean.setPicture(ImageUtils.decodeBitmapFromPath(str));
                            mBitmapList.add(pictureListBean);
                            mTvPictureNum.setText(mBitmapList.size() + "");
                            mLlPictureList.setVisibility(View.VISIBLE);
                            ImageUtil.fetchUrlBitmap(this, str, new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    mIvPicture.setImageBitmap(bitmap);
                                }
                            });
                            if (mRecordingType == 3) {
                                showLoading(false);
                                uploadOSSFile(str);
                            } else {
                                if (mRawId == 0) {
                                    showLoading(false);
                                    uploadOSSFile(str);
                                } else {
                                    showLoading(false);
                                    uploadOSSFile(str);
                                }
                            }
                        }
                    }
                    break;
            }
        }

    }
}
