/*
 * Runs a camera screen that collects pictures of homework, exam papers or continuous shots, with a
 * horizontal subject picker, and hands the pages to CropWrongImageActivity. initView reads the
 * intent extras and asks for camera permission; only when permission is granted does initCamera
 * build the recorder. The grade comes from the extras, from a grade lookup, or from a FlutterBoost
 * class-sheet page whose answer arrives as an event, and that grade drives the course request that
 * fills the picker. Captured and imported pictures are appended together to takePhotoPictureBeans
 * and mBitmapList, which event-bus messages can trim or clear. An accelerometer listener records
 * portrait or landscape, so each captured page carries an orientation.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.StudentWorkRegisterReqEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.NiceImageView;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.OrientationDetector;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.CreatedOriginalBean;
import com.talralio.common.bean.ai.PictureListBean;
import com.talralio.common.bean.ai.StudentItemNode;
import com.talralio.common.bean.ai.TakePhotoPictureBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.listener.ai.OnCreatedOriginalListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnSetGradeListener;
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
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.CameraSizeUtils;
import unnamed.GradeClassHelper;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * PC20下选择科目是拍照
 */
public class PC20SubjectCameraActivity extends BaseActivity implements ScaleGestureDetector.OnScaleGestureListener, OrientationDetector.OrientationChangedListener, OnGetCourseListener, OnCreatedOriginalListener
        , OnGetGradeListener, OnSetGradeListener, SensorEventListener {

    private static String TAG = PC20SubjectCameraActivity.class.getName();

    /**
     * Holds the ButterKnife binding created in initView and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.iv_picture)
    NiceImageView mIvPicture;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.ll_import_picture)
    LinearLayout mLlImportPicture;
    @BindView(R.id.iv_import_picture)
    ImageView mIvImportPicture;
    @BindView(R.id.iv_show_picture)
    ImageView mIvShowPicture;
    @BindView(R.id.tv_picture_num)
    TextView mTvPictureNum;
    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.ll_picture_list)
    LinearLayout mLlPictureList;
    @BindView(R.id.ll_tool)
    View mLlTool;
    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.v_point)
    View vPoint;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_scroll_picker)
    LinearLayout mLvScrollPicker;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Only onSensorChanged writes this, and it is read when a captured photo arrives. It stays 0
     * until the first accelerometer event, so a page captured before then carries orientation 0.
     */
    private int mCurrentOrientation = 0;   //1竖屏,2横屏
    private ItemAdapter adapter;
    /**
     * Kept in step with takePhotoPictureBeans: index i here is the decoded thumbnail for the page
     * whose path and metadata sit at index i there. Its size is the page count shown on screen,
     * and the ten-page limit is checked against it.
     */
    private List<PictureListBean> mBitmapList;// 用于 bitmap 存储

    /**
     * Receives each raw id reported to OnCreatedOriginalSuccess and is emptied whenever the page
     * lists are cleared.
     */
    private List<Integer> mRawIdList;// 用于 rawId 存储
    /**
     * Stays null until camera permission is granted and initCamera runs, so uses of it outside
     * initCamera first check for null.
     */
    private AliyunIRecorder mRecorder;
    /**
     * Zoom level passed to the recorder, kept between 0 and 1 by onScale; mLastScaleFactor holds
     * the detector factor from the previous event, so only the change since then is added.
     */
    private float mScaleFactor;
    private float mLastScaleFactor;
    private GestureDetector mGestureDetector;
    /**
     * Carries the delayed message 1 that ends the focus indicator animation after a tap.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);

    private OrientationDetector mOrientationDetector;
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    /**
     * switchFlash changes this, and both capture and import call switchFlash first while it is
     * TORCH.
     */
    private FlashType mFlashType = FlashType.OFF;// 闪光灯类型，默认关闭
    private ArrayList<TakePhotoPictureBean> takePhotoPictureBeans;
    /**
     * Defaults to 3 when the extra is missing. Value 2 hides the subject picker and attaches title
     * and scores to every page.
     */
    private int mRecordingType;//录入类型：1作业，2试卷，3连续拍照
    private int mRawId;
    /**
     * The counter value is the file number passed to FileUtils3.numberedOriginalFile, so the first
     * capture writes file 1.
     */
    private int mPhotoNumber;// 拍照文件编号，只增不减
    private List<OnGetCourseEntity> mGetCourseEntities;
    private AiApi mAiApi;
    private WikiApi mWikiApi;
    private StudentItemNode mStudentItemNode;
    private String deviceSn;
    private int mNodeId;
    StudentWorkRegisterReqEntity mStudentWorkRegisterReqEntity;
    private String mImageUri;
    private ServerApi mApi;
    int _14sp;
    int _16sp;
    private int mGradeId;//年级id
    private String mGradeName = "";//年级名称
    private int mClassId = 0;//班级id
    /**
     * Defaults to 1 and is overwritten by dealBackClassSheet or, when a stored card exists, by
     * selectClassSheet.
     */
    private int mClassVersion = 1;//班级版本
    private String mPaperName;
    private String mScore;
    private String mTotalScore;
    private int mSubjectId;
    private String mSubjectName;
    private String mKnowledge;//知识点选项表
    private String mCourses;//关联课程表
    /**
     * When true, initView asks getGrade for the grade (unless the type-2 branch applies), and the
     * flag is passed on to CropWrongImageActivity.
     */
    private boolean isNew;

    /**
     * Starts the screen with subject, class and grade known. NODE_ID, SCORE, TOTAL_SCORE, raw_id
     * and ISNEW are absent, so initView reads 0, 0, 0, 0 and false for them.
     */
    public static void newInstance(Context context, int recordingType, String deviceSn, int subjectId, int classId, int gradeId) {
        Intent intent = new Intent(context, PC20SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("class_id", classId);
        intent.putExtra("gradeId", gradeId);
        context.startActivity(intent);
    }

    /**
     * Handles events with code 10090, whose message is read as the map expected by
     * dealBackClassSheet. A failed cast or unboxing there is caught and logged, and the loading
     * indicator is still dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10090) {
            try {
                disLoading();
                dealBackClassSheet((Map<String, Object>) event.getMessage());
            } catch (Exception e) {
                disLoading();
                e.printStackTrace();
                Logger2.debug(e.getMessage());
            }
        }
    }

    /**
     * Variant for a known node id that leaves out grade and class. initView therefore reads 0 for
     * both and gets the grade from getGrade or getGradeInfo.
     */
    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int subjectId, boolean isNew) {
        Intent intent = new Intent(context, PC20SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("NODE_ID", NodeId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("ISNEW", isNew);
        context.startActivity(intent);
    }

    /**
     * Same as the previous variant but without ISNEW, so isNew is false and initView falls through
     * to getGradeInfo.
     */
    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int subjectId) {
        Intent intent = new Intent(context, PC20SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("NODE_ID", NodeId);
        intent.putExtra("subject_id", subjectId);
        context.startActivity(intent);
    }

    /**
     * Scores travel as ints and are stored by initView as their decimal strings; this overload
     * fixes isNew to false.
     */
    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int gradeId, int classId, int score, int totalScore, int subjectId, String knowledgeOptionList, String course) {
        newInstance(context, recordingType, NodeId, deviceSn, gradeId, classId, score, totalScore, subjectId, knowledgeOptionList, course, false);
    }

    /**
     * Full variant for a known grade and class. With recording type 2 and both ids positive,
     * initView only shows the class name and requests neither grade nor courses.
     */
    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int gradeId, int classId, int score, int totalScore, int subjectId, String knowledgeOptionList, String course, boolean isNew) {
        Intent intent = new Intent(context, PC20SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("NODE_ID", NodeId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("class_id", classId);
        intent.putExtra("SCORE", score);
        intent.putExtra("TOTAL_SCORE", totalScore);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("knowledge_option_list", knowledgeOptionList);
        intent.putExtra("course", course);
        intent.putExtra("ISNEW", isNew);
        context.startActivity(intent);
    }

    /**
     * Adds raw_id, which becomes mRawId and is put into the CorrectHomeBean when it is positive;
     * isNew is fixed to false.
     */
    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int gradeId, int classId, int score, int totalScore, int subjectId, String knowledgeOptionList, String course, int rawId) {
        newInstance(context, recordingType, NodeId, deviceSn, gradeId, classId, score, totalScore, subjectId, knowledgeOptionList, course, rawId, false);
    }

    public static void newInstance(Context context, int recordingType, int NodeId, String deviceSn, int gradeId, int classId, int score, int totalScore, int subjectId, String knowledgeOptionList, String course, int rawId, boolean isNew) {
        Intent intent = new Intent(context, PC20SubjectCameraActivity.class);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("NODE_ID", NodeId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("class_id", classId);
        intent.putExtra("SCORE", score);
        intent.putExtra("TOTAL_SCORE", totalScore);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("knowledge_option_list", knowledgeOptionList);
        intent.putExtra("course", course);
        intent.putExtra("raw_id", rawId);
        intent.putExtra("ISNEW", isNew);
        context.startActivity(intent);
    }

    /**
     * Copies grade id, class id, class version and class name out of the class-sheet map, shows
     * the name, and requests the courses for that grade; the answer arrives in
     * onGetCourseCallback. A missing numeric key makes the Integer unboxing throw, and onEvent
     * catches it.
     */
    private void dealBackClassSheet(Map<String, Object> map) {
        mGradeId = (Integer) map.get("gradeId");
        mClassId = (Integer) map.get("classId");
        mClassVersion = (Integer) map.get("classVersion");
        mGradeName = (String) map.get("className");
        mTvGrade.setText("- " + mGradeName + " -");
        mWikiApi.getCourseByGrade(deviceSn, 1, mGradeId, this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_scroll_model_choice;
    }

    /**
     * Sets things up in a fixed order: bind the views, read the extras, request camera permission,
     * wire the gestures, create the API clients, choose how the grade is obtained, and finally
     * look up the accelerometer.
     */
    @Override
    public void initView() {
        // Binding only while unbinder is null keeps a repeated call from binding the views a
        // second time.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mLlTool)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_282828)
                .fitsSystemWindows(false)
                .init();

        _14sp = 14;
        _16sp = 16;
        // Registration lets the three @Subscribe handlers receive posts until onDestroy
        // unregisters this activity.
        IEventBus.register(this);
        mRawIdList = new ArrayList<>();
        mGetCourseEntities = new ArrayList<>();
        mStudentWorkRegisterReqEntity = new StudentWorkRegisterReqEntity();
        // Each extra has a default for launch variants that omit it: recording type 3; node,
        // grade, class, scores, subject and raw id 0; isNew false; null for the knowledge and
        // course strings.
        mRecordingType = getIntent().getIntExtra("recording_questions_type", 3);
        deviceSn = getIntent().getStringExtra("DEVICE_SN");
        mNodeId = getIntent().getIntExtra("NODE_ID", 0);
        mGradeId = getIntent().getIntExtra("gradeId", 0);
        mClassId = getIntent().getIntExtra("class_id", 0);
        // Scores are kept as strings because they are copied onto each paper page's
        // TakePhotoPictureBean; an absent extra becomes "0".
        mScore = String.valueOf(getIntent().getIntExtra("SCORE", 0));
        mTotalScore = String.valueOf(getIntent().getIntExtra("TOTAL_SCORE", 0));
        mSubjectId = getIntent().getIntExtra("subject_id", 0);
        mKnowledge = getIntent().getStringExtra("knowledge_option_list");
        mCourses = getIntent().getStringExtra("course");
        mRawId = getIntent().getIntExtra("raw_id", 0);
        isNew = getIntent().getBooleanExtra("ISNEW", false);

        // Recording type 2 shows the point marker in place of the subject picker.
        mLvScrollPicker.setVisibility(mRecordingType == 2 ? View.GONE : View.VISIBLE);
        vPoint.setVisibility(mRecordingType == 2 ? View.VISIBLE : View.GONE);

        OpenCVUtils.initOpenCV(this);
        //请求相机权限
        PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean granted) {
                if (granted) {
                    initCamera();
                }
            }
        }, PermissionConstants.CAMERA_PREVIEW);

        // Both page lists start empty and are appended to together by capture and import.
        takePhotoPictureBeans = new ArrayList<>();
        mBitmapList = new ArrayList<>();

        //初始化手势识别
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 单击
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Without a recorder there is nothing to focus, so the tap is ignored.
                if (mRecorder == null) {
                    return false;
                }

                // The indicator margins are the indicator's top-left corner and the focus point is
                // the tap point. For example, a tap at (500, 800) with a 100x100 indicator gives
                // margins (450, 750).
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                // The focus point passed to the recorder is the raw tap position; the margins
                // above only place the indicator so that it is centred on that point.
                mRecorder.setFocus((int) e.getX(), (int) e.getY());
                FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                param1.leftMargin = mFocusIndicatorX;
                param1.topMargin = mFocusIndicatorY;
                mFocusIndicator.setLayoutParams(param1);
                mFocusIndicator.startFocus();
                // Message 1 tells ActivityHandler to end the indicator animation 500 ms later.
                mHandler.sendEmptyMessageDelayed(1, 500);
                return false;
            }
        });
        // This activity is its own scale listener; see onScale.
        scaleGestureDetector = new ScaleGestureDetector(this, this);
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Two or more pointers go only to the pinch detector and a single pointer only to
                // the tap detector, so a pinch never triggers focus. Returning true keeps the rest
                // of each gesture coming to this listener.
                if (event.getPointerCount() >= 2) {
                    scaleGestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 1) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        mApi = new ServerApi(this);
        mWikiApi = new WikiApi(this);
        mAiApi = new AiApi(this);

        // The stored card is only checked for presence here; the class name itself comes from
        // GradeClassHelper.
        ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        // Chooses the grade source. Type 2 with a known grade and class only shows the class name.
        // Otherwise loading is shown, and isNew calls getGrade, a known grade and class requests
        // courses directly, and anything else calls getGradeInfo.
        if (mRecordingType == 2 && mGradeId > 0 && mClassId > 0) {
            if (entity != null) {
                mGradeName = GradeClassHelper.getClassName(mClassId);
                mTvGrade.setText("- " + mGradeName + " -");

            }
        } else {
            showLoading(false);
            if (isNew) {
                mAiApi.getGrade(isNew, deviceSn, this);
            } else {
                if (mGradeId > 0 && mClassId > 0) {
                    mWikiApi.getCourseByGrade(deviceSn, 1, mGradeId, this);
                    // The grade name is looked up from the class id, the same way setGrade does
                    // it.
                    mGradeName = GradeClassHelper.getGradeName(mClassId);
                    mTvGrade.setText("- " + mGradeName + " -");
                } else {
                    mAiApi.getGradeInfo(this);
                }
            }
        }
        //获取SensorManager负责管理传感器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Creates the recorder on the surface view, sets size, codec, quality and CRF, and installs
     * the callback that turns each photo into a saved page. The back camera is requested before
     * the callback is attached, after it, and again in onInitReady.
     */
    private void initCamera() {
        // The detector is enabled in onResume only if it can detect orientation. Its callback only
        // logs; the orientation stored on pages comes from the accelerometer.
        mOrientationDetector = new OrientationDetector(getApplicationContext());
        mOrientationDetector.setOrientationListener(this);
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mSurfaceView);

        // CameraSizeUtils returns the video width at index 0 and the height at index 1.
        int[] ratio = CameraSizeUtils.getVideoSize(this, 3, 3);
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(ratio[0]);
        mediaInfo.setVideoHeight(ratio[1]);
        mediaInfo.setVideoCodec(VideoCodecs.H264_SOFT_OPENH264);
        mRecorder.setVideoQuality(VideoQuality.SSD);
        mRecorder.setCamera(CameraType.BACK);
        mediaInfo.setCrf(25);
        mRecorder.setMediaInfo(mediaInfo);
        mRecorder.setVideoBitrate(0);

        // 创建 RecordCallback 对象
        RecordCallback recordCallback = new RecordCallback() {
            public void onComplete(final boolean validClip, final long clipDuration) {
                Logger2.debug("onComplete");

            }

            @Override
            public void onDrawReady() {
                Logger2.debug("onDrawReady");
            }

            @Override
            public void onError(int errorCode) {
                Logger2.debug("onError");
                disLoading();
            }

            @Override
            public void onFinish(final String outputPath) {
                Logger2.debug("onFinish");
            }

            @Override
            public void onInitReady() {
                Logger2.debug("onInitReady");
                mRecorder.setCamera(CameraType.BACK);
            }

            @Override
            public void onMaxDuration() {
                Logger2.debug("onMaxDuration");
            }

            @Override
            public void onPictureBack(final Bitmap bitmap) {
                Logger2.debug("onPictureBack");
                // Everything below touches views and the page lists, so it is posted to the UI
                // thread.
                PC20SubjectCameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            // Orientation is sampled when the picture arrives, not when the
                            // shutter is pressed.
                            int currentOrientation = getCurrentOrientation();
                            Logger2.log("拍照时屏幕方向: " + (currentOrientation == 1 ? "竖屏" : "横屏"));
                            if (mFlashType == FlashType.TORCH) {
                                // 如果启动了灯光
                                switchFlash();
                            }
                            // Pictures are numbered by a counter that only grows, so a number is
                            // never reused after a page is deleted. mBitmapList and takePhotoPictureBeans
                            // grow together and must stay at the same index for the same page.
                            int size = ++mPhotoNumber;
                            // If saving fails, nothing is added and the page count is unchanged,
                            // but the counter has already advanced. For example, after files 1 and
                            // 2, a failed third save means the next capture writes file 4.
                            if (ImageUtils.save(bitmap, FileUtils3.numberedOriginalFile(size), Bitmap.CompressFormat.JPEG, false)) {
                                // 设置显示在动画效果的图片
                                mIvShowPicture.setImageBitmap(bitmap);
                                int[] location = new int[2];
                                mIvPicture.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                                Logger2.log("源视图的X坐标: " + location[0]);
                                Logger2.log("源视图的Y坐标: " + location[1]);
                                // 设置出现时跳转效果
                                setAnimation(0, mIvShowPicture.getWidth(), 0, location[1], 750, mIvShowPicture);
                                // The page is recorded by the saved file's path, and its thumbnail
                                // is decoded again from that file instead of reusing the camera
                                // bitmap.
                                File originalFile = FileUtils3.numberedOriginalFile(size);
                                TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
                                takePhotoPictureBean.setPath(originalFile.getPath());
                                takePhotoPictureBean.setOrientation(currentOrientation);
                                // Only paper recording (type 2) attaches a title and both scores
                                // to the page.
                                if (mRecordingType == 2) {
                                    takePhotoPictureBean.setTitle(mPaperName);
                                    takePhotoPictureBean.setScore(mScore);
                                    takePhotoPictureBean.setTotal_score(mTotalScore);
                                }
                                takePhotoPictureBeans.add(takePhotoPictureBean);

                                PictureListBean pictureListBean = new PictureListBean();
                                pictureListBean.setPicture(ImageUtils.getBitmap(originalFile.getPath()));
                                mBitmapList.add(pictureListBean);
                                // The number shown is the list size, so it falls when pages are
                                // deleted even though file numbers never do.
                                mTvPictureNum.setText(String.format("已拍%d页", mBitmapList.size()));
                                mLlPictureList.setVisibility(View.VISIBLE);
                                // The large thumbnail view is set from the saved file through the
                                // OnGetBitmapListener callback.
                                ImageUtil.loadBitmap(PC20SubjectCameraActivity.this, originalFile.getPath(), new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        mIvPicture.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            public void onPictureDataBack(byte[] data) {
                Logger2.debug("onPictureDataBack");
            }

            public void onProgress(long duration) {
                Logger2.debug("onProgress");
            }
        };

        mRecorder.setRecordCallback(recordCallback);

        mRecorder.setExposureCompensationRatio(0.5f);
        mRecorder.setFocusMode(0);
        mRecorder.setCamera(CameraType.BACK);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * Plays a shrink and a move together on v. The false constructor argument keeps each
     * animation's own interpolator, and fillAfter leaves v shrunk and moved once the run ends.
     */
    private void setAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration, View v) {
        //位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        //缩放动画
        Animation scaleAni = new ScaleAnimation(1f,
                0f, 1f, 0f,//这四个参数分别是起始X，最终X，起始Y，最终Y轴的缩放级别。
                -1, 0.5f,
                -1, 0.5f);
        scaleAni.setDuration(duration);
        //动画集合
        AnimationSet aniSet = new AnimationSet(false);
        aniSet.addAnimation(scaleAni);
        //设置动画之后的状态
        aniSet.setFillAfter(true);
        aniSet.addAnimation(translateAnimation);
        //开始动画
        v.startAnimation(aniSet);
    }

    /**
     * Dispatches the five bound clicks. Capture and import share a ten-page limit that is checked
     * against mBitmapList before any permission request.
     */
    @OnClick({R.id.iv_close, R.id.iv_light, R.id.iv_import_picture, R.id.iv_take_photo, R.id.ll_picture_list})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_import_picture:
                // At ten or more pages a hint for the recording type is shown; for a type outside
                // 1 to 3 the hint stays null.
                if (mBitmapList.size() >= 10) {
                    String hintString = null;
                    if (mRecordingType == 1) {
                        hintString = "一项作业仅可保存10张图";
                    } else if (mRecordingType == 2) {
                        hintString = "一份试卷仅可保存10张图";
                    } else if (mRecordingType == 3) {
                        hintString = "仅可连续拍摄10张图";
                    }
                    showToast(hintString);
                } else {
                    // The torch is toggled away from TORCH before the picture picker opens.
                    if (mFlashType == FlashType.TORCH) {
                        // 如果启动了灯光
                        switchFlash();
                    }
                    PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean granted) {
                            if (granted) {
                                //调起本地图片
                                PictureSelectorHelper.getInstance().startSingleMediaWithoutFilter(PC20SubjectCameraActivity.this, false, false);
                            }
                        }
                    }, PermissionConstants.PICTURE_IMPORT);
                }

                break;
            case R.id.iv_take_photo:
                if (mBitmapList.size() >= 10) {
                    String hintString = null;
                    if (mRecordingType == 1) {
                        hintString = "一项作业仅可保存10张图";
                    } else if (mRecordingType == 2) {
                        hintString = "一份试卷仅可保存10张图";
                    } else if (mRecordingType == 3) {
                        hintString = "仅可连续拍摄10张图";
                    }
                    showToast(hintString);
                } else {
                    PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean granted) {
                            // Permission is asked on every press; the picture itself comes back
                            // through onPictureBack.
                            if (granted && mRecorder != null) {
                                mRecorder.takePhoto(true);
                            }
                        }
                    }, PermissionConstants.CAMERA_CAPTURE);
                }
                break;
            case R.id.iv_light:
                switchFlash();
                break;
            case R.id.iv_close:
                finish();
                break;
            // Packs the pages and the current subject, grade, class, node, knowledge and course
            // data into a CorrectHomeBean for CropWrongImageActivity. The raw id is set only when
            // it is positive.
            case R.id.ll_picture_list:
                CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                correctHomeBean.setCategory(mRecordingType);
                correctHomeBean.setOptionName("");
                if (mRawId > 0) {
                    correctHomeBean.setRawId(mRawId);
                }
                correctHomeBean.setType(2);
                correctHomeBean.setSubjectName(mSubjectName);
                correctHomeBean.setTeacherEnter(false);
                correctHomeBean.setTakePhotoPictureBeans(takePhotoPictureBeans);
                correctHomeBean.setCategory(mRecordingType);
                correctHomeBean.setSubjectId(mSubjectId);
                correctHomeBean.setmGradeId(mGradeId);
                correctHomeBean.setClassId(mClassId);
                correctHomeBean.setDeviceSn(deviceSn);
                correctHomeBean.setNodeId(mNodeId);
                correctHomeBean.setKnowledge(mKnowledge);
                correctHomeBean.setCourses(mCourses);
                CropWrongImageActivity.launch(this, correctHomeBean, isNew);
                break;
        }
    }

    /**
     * From OFF or AUTO it forces TORCH; from any other state the recorder chooses the next mode
     * and its return value is stored. The icon and background only show whether the result is
     * TORCH.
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
        mIvLight.setImageResource(mFlashType == FlashType.TORCH ? R.mipmap.flash_on : R.mipmap.flash_off);
        mIvLight.setBackgroundResource(mFlashType == FlashType.TORCH ? R.drawable.millimeter_camera_circle : R.drawable.millimeter_camera_round);
    }

    /**
     * Returns 1 for portrait, 2 for landscape, or 0 before the first accelerometer reading.
     */
    public int getCurrentOrientation() {
        return mCurrentOrientation;
    }

    /*
     * 自定义静态内部类，继承handler
     */
    public static class ActivityHandler extends Handler {
        // 指向Activity的弱引用对象
        public final WeakReference<PC20SubjectCameraActivity> activityWeakReference;

        // 将弱引用指向一个实例化对象
        public ActivityHandler(PC20SubjectCameraActivity activity) {
            this.activityWeakReference = new WeakReference<PC20SubjectCameraActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 获取弱引用指向的Activity
            PC20SubjectCameraActivity activity = activityWeakReference.get();
            if (activity != null) {
                // Only message 1 is handled: it ends the focus animation started by a tap.
                switch (msg.what) {
                    case 1:
                        if (activity.mFocusIndicator != null) {
                            activity.mFocusIndicator.endFocus();
                        }
                        break;
                }
            }
        }

    }

    /**
     * Restarts the preview, re-enables orientation detection and accelerometer updates, and
     * refreshes the page counter and thumbnail from the last page kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRecorder != null) {
            mRecorder.startPreview();
        }
        if (mOrientationDetector != null) {
            if (mOrientationDetector.canDetectOrientation()) {
                mOrientationDetector.enable();
            }
        }
        if (mBitmapList != null && mBitmapList.size() > 0) {
            mTvPictureNum.setText(String.format("已拍%d页", mBitmapList.size()));
            mIvPicture.setImageBitmap(mBitmapList.get(mBitmapList.size() - 1).getPicture());
        }
        // 注册传感器
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    /**
     * Stops the preview and accelerometer updates while the screen is paused; onResume turns both
     * back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mRecorder) {
            mRecorder.stopPreview();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Releases the binding, event subscriptions and recorder, then deletes the temporary and
     * question directories and broadcasts a media scan of the question directory.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
        if (null != mRecorder) {
            mRecorder.destroy();
        }
        if (mOrientationDetector != null)
            mOrientationDetector.setOrientationListener(null);
        FileUtils2.deleteDir(FileUtils3.TEMPORARY_DIR);
        String questionImagesDir = FileUtils3.QUESTION_DIR;
        FileUtils2.deleteDir(questionImagesDir);
        //更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(FileUtils2.getFileByPath(questionImagesDir));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Acts only on successful results with request code 188. Only the first selected item is used,
     * but the limit check counts the whole selection: with 8 pages, 3 selected items are refused,
     * while 2 add one page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectList = null;
                selectList = PictureResultParser.parseResult(data);
                if (selectList.size() + mBitmapList.size() > 10) {
                    showToast("最多选择十张图片");
                } else {
                    // getRealPath is preferred, with getPath as the fallback when it is empty.
                    String picturePath = selectList.get(0).getRealPath();
                    if (TextUtils.isEmpty(picturePath)) {
                        picturePath = selectList.get(0).getPath();
                    }
                    if (!TextUtils.isEmpty(picturePath)) {
                        // 如果本地图片不为空
                        Bitmap bitmap = ImageUtil.decodeBitmap(picturePath);
                        // An image that cannot be decoded, or a recycled bitmap, is skipped
                        // without a message.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Images taller than three times their width are rejected before
                            // anything is stored.
                            if (isLong4Image(bitmap.getWidth(), bitmap.getHeight())) {
                                showToast("图片过长(长宽比超过4:1)，请裁剪后再上传");
                                return;
                            }
                            // 保存图片信息
                            TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
                            takePhotoPictureBean.setPath(picturePath);
                            // Imported pages are always marked portrait (1) and keep the picker's
                            // own path. mPhotoNumber does not advance, so no numbered file is
                            // written.
                            takePhotoPictureBean.setOrientation(1);
                            if (mRecordingType == 2) {
                                takePhotoPictureBean.setTitle(mPaperName);
                                takePhotoPictureBean.setScore(mScore);
                                takePhotoPictureBean.setTotal_score(mTotalScore);
                            }
                            takePhotoPictureBeans.add(takePhotoPictureBean);

                            PictureListBean pictureListBean = new PictureListBean();
                            pictureListBean.setPicture(ImageUtils.getBitmap(picturePath));
                            mBitmapList.add(pictureListBean);
                            mTvPictureNum.setText(String.format("已拍%d页", mBitmapList.size()));
                            mLlPictureList.setVisibility(View.VISIBLE);
                            ImageUtil.loadBitmap(this, picturePath, new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    mIvPicture.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * True only when both sides are positive and the height exceeds three times the width. For
     * example, 1000x3001 is true, 1000x3000 is false, and a wide 4000x500 image is false because
     * width is never compared the other way.
     */
    public static boolean isLong4Image(int width, int height) {//判断图片高宽比是否大于3
        return width > 0 && height > 0 && (height > width * 3);
    }

    /**
     * Back is sent to onBackClick and consumed, so the default back handling never runs for this
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The detector's orientation is only logged; page orientation comes from onSensorChanged.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        Logger2.log("屏幕方向orientation: " + orientation);
    }

    /**
     * Stores the course list, appends a copy of its last entry as padding, and selects the last
     * entry whose id equals mSubjectId, or index 0 if none does. Courses A(1), B(2), C(3) become
     * A, B, C, C. mSubjectId 2 selects B, mSubjectId 9 selects A, and mSubjectId 3 selects index
     * 3, the duplicate. The field refers to the same list, so the padding entry is in
     * mGetCourseEntities too.
     */
    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> getCourseEntities) {
        disLoading();
        mGetCourseEntities = getCourseEntities;
        // 末尾补一个不可见的占位项
        if (getCourseEntities != null && !getCourseEntities.isEmpty()) {
            getCourseEntities.add(getCourseEntities.get(getCourseEntities.size() - 1));
        }
        if (mGetCourseEntities != null && mGetCourseEntities.size() > 0) {
            List<String> mList = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < mGetCourseEntities.size(); i++) {
                mList.add(mGetCourseEntities.get(i).getTitle());
                if (mGetCourseEntities.get(i).getId() == mSubjectId) {
                    pos = i;
                }
            }
            mSubjectId = mGetCourseEntities.get(pos).getId();
            mSubjectName = mGetCourseEntities.get(pos).getTitle();
            mLvScrollPicker.setVisibility(mRecordingType == 2 ? View.GONE : View.VISIBLE);
            if (mRecordingType != 2) {
                initTab(mList);
            }
        }
    }

    /**
     * Builds the picker after the RecyclerView is laid out: horizontal layout with snapping, side
     * padding so that end items can reach the centre, a listener that turns the snapped item into
     * the selection, and a delayed jump to position 2.
     */
    private void initTab(List<String> items) {
        if (recyclerView != null && items != null && items.size() > 0) {
            recyclerView.post(() -> {
                adapter = new ItemAdapter(items);
                LinearLayoutManager layoutManager = new LinearLayoutManager(PC20SubjectCameraActivity.this, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(recyclerView);
                // This inner post waits until children exist. Padding is half the view width minus
                // half the first child's width, so an item can sit in the centre; a 1080-wide view
                // with 200-wide items gets 440 on each side.
                recyclerView.post(() -> {
                    int width = recyclerView.getWidth();
                    int averageItemWidth = recyclerView.getChildAt(0).getWidth();
                    int padding = width / 2 - averageItemWidth / 2;
                    recyclerView.setPadding(padding, 0, padding, 0);
                    recyclerView.setClipToPadding(false);

                });
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The selection changes only when scrolling stops, using the view the snap
                        // helper would centre.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            View snapView = snapHelper.findSnapView(layoutManager);
                            if (snapView != null) {
                                int currentPosition = layoutManager.getPosition(snapView);
                                // 停在末尾占位项时，改为选中倒数第二项
                                if (currentPosition == items.size() - 1) {
                                    // The second-to-last item's centre minus the view centre gives
                                    // the scroll distance; a centre at 900 in a 1080-wide view
                                    // scrolls by 360.
                                    View lastItemView = layoutManager.findViewByPosition(items.size() - 2);
                                    if (lastItemView != null) {
                                        int lastTargetPosition = (lastItemView.getLeft() + lastItemView.getWidth() / 2) - (recyclerView.getWidth() / 2);
                                        recyclerView.smoothScrollBy(lastTargetPosition, 0);
                                    }
                                    adapter.setSelectedPosition(items.size() - 2, false);
                                    // Picker indices map directly into mGetCourseEntities because
                                    // the titles were built from it in the same order.
                                    mSubjectId = mGetCourseEntities.get(items.size() - 2).getId();
                                    mSubjectName = mGetCourseEntities.get(items.size() - 2).getTitle();
                                } else {
                                    adapter.setSelectedPosition(currentPosition, false);
                                    mSubjectId = mGetCourseEntities.get(currentPosition).getId();
                                    mSubjectName = mGetCourseEntities.get(currentPosition).getTitle();
                                }
                            }
                        }
                    }
                });
                // After 500 ms the picker jumps to position 2, and that position also becomes the
                // selected subject, replacing the match chosen in onGetCourseCallback.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PC20SubjectCameraActivity.this.scrollToPosition(2);

                    }
                }, 500);
            });
        }
    }

    /**
     * Handles three named events: a book change reselects its subject, a page delete removes one
     * page from both lists, and a record change empties every page list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        BaseBundle bundle = event.getmBundle();
        switch (event.what) {
            case "CHANGE_BOOK_COMPLETE":
                // A subject id that is not in the course list leaves the selection unchanged.
                int subjectId = bundle.getInt("subject_id");
                if (mGetCourseEntities != null && mGetCourseEntities.size() > 0) {
                    for (int i = 0; i < mGetCourseEntities.size(); i++) {
                        if (subjectId == (mGetCourseEntities.get(i).getId())) {
                            mSubjectId = mGetCourseEntities.get(i).getId();
                            mSubjectName = mGetCourseEntities.get(i).getTitle();
                            adapter.setSelectedPosition(i, true);
                            break;
                        }
                    }
                }
                break;
            case "DELETE_THIS_PAGE":
                // The same index is removed from both lists, which keeps them aligned; it must be
                // a valid index for both.
                int pageIndex = bundle.getInt("delete_page", 0);
                takePhotoPictureBeans.remove(pageIndex);
                mBitmapList.remove(pageIndex);
                // When the last page goes, every list is cleared and the thumbnail strip is
                // hidden; otherwise the thumbnail and counter show the new last page.
                if (mBitmapList != null && mBitmapList.size() == 0) {
                    mRawIdList.clear();
                    takePhotoPictureBeans.clear();
                    mBitmapList.clear();
                    mLlPictureList.setVisibility(View.INVISIBLE);
                } else {
                    mIvPicture.setImageBitmap(mBitmapList.get(mBitmapList.size() - 1).getPicture());
                    mTvPictureNum.setText(String.format("已拍%d页", mBitmapList.size()));
                }
                break;
            case "CHANGE_WRONG_QUESTIONS_RECORD":
                // Only paper recording forgets the raw id, so the other types still put the old
                // raw id into the next CorrectHomeBean.
                if (mRecordingType == 2) {
                    mRawId = 0;
                }
                mRawIdList.clear();
                takePhotoPictureBeans.clear();
                mBitmapList.clear();
                mLlPictureList.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A null entity leaves the state unchanged. The message is chosen before mRawId is
     * overwritten: for types 1 and 2, the first save reports that entry is complete, and later
     * saves and all type 3 saves report storage in history. The new raw id is then kept and added
     * to mRawIdList.
     */
    @Override
    public void OnCreatedOriginalSuccess(CreatedOriginalBean entity) {
        disLoading();
        if (entity == null) {
            return;
        }
        if (mRecordingType != 3) {
            if (mRawId == 0) {
                showToast("试卷信息录入完成，请继续拍图");
            } else {
                showToast("已保存在历史记录中");
            }
        } else {
            showToast("已保存在历史记录中");
        }

        mRawId = entity.getRaw_id();
        mRawIdList.add(mRawId);
    }


    /**
     * Shows the course titles in the horizontal picker and highlights selectedPosition; the last
     * item is the invisible padding entry. Clicks also write the chosen id and title into the
     * activity's mSubjectId and mSubjectName.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        public List<String> items;
        /**
         * Starts at 0 until a click, the scroll listener or scrollToPosition changes it.
         */
        public int selectedPosition = 0;

        public ItemAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_correct_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The last position is the duplicated padding entry, so it keeps its space but is
            // never visible.
            if (position == items.size() - 1) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.textView.setText(items.get(position));
            // The selected row is drawn in the accent colour and bold, the others white and
            // normal.
            holder.textView.setTextColor(position == selectedPosition ? getResources().getColor(R.color.color_0079ff) : Color.WHITE);
            holder.textView.setTypeface(Typeface.DEFAULT, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL); // 设置选中项为粗体
            // The icon appears only at position 2, the position the picker jumps to after setup.
            holder.imageView.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            // A click selects the item and then, after the next layout pass, scrolls it to the
            // centre. The listener uses the position captured at bind time.
            holder.itemView.setOnClickListener(view -> {
                PC20SubjectCameraActivity.this.mSubjectId = (PC20SubjectCameraActivity.this.mGetCourseEntities.get(position).getId());
                PC20SubjectCameraActivity.this.mSubjectName = (PC20SubjectCameraActivity.this.mGetCourseEntities.get(position).getTitle());
                setSelectedPosition(position, false);
                PC20SubjectCameraActivity.this.recyclerView.post(() -> {
                    scrollItemToCenter(holder);
                });
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the title text and marker icon of one teacher_correct_item row.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_name);
                imageView = itemView.findViewById(R.id.iv_icon);
            }
        }

        /**
         * Repaints the old and new rows. With isScroll true, the new row is also centred after the
         * next layout pass, which does nothing if that row is off screen.
         */
        public void setSelectedPosition(int position, boolean isScroll) {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            if (isScroll)
                PC20SubjectCameraActivity.this.recyclerView.post(() -> {
                    scrollPositionToCenter(position);
                });
        }

        /**
         * The scroll distance is the item centre minus the view centre: an item at left 700, 200
         * wide, in a 1080-wide view moves by 800 - 540 = 260.
         */
        private void scrollItemToCenter(ViewHolder holder) {
            View itemView = holder.itemView;
            int itemViewWidth = itemView.getWidth();
            int recyclerViewWidth = PC20SubjectCameraActivity.this.recyclerView.getWidth();
            int itemViewCenter = itemView.getLeft() + (itemViewWidth / 2);
            int recyclerViewCenter = recyclerViewWidth / 2;
            int scrollDistance = itemViewCenter - recyclerViewCenter;
            PC20SubjectCameraActivity.this.recyclerView.smoothScrollBy(scrollDistance, 0);
        }

        private void scrollPositionToCenter(int position) {
            RecyclerView.LayoutManager layoutManager = PC20SubjectCameraActivity.this.recyclerView.getLayoutManager();
            View targetView = layoutManager.findViewByPosition(position);
            if (targetView == null) {
                return;
            }
            int recyclerViewCenter = PC20SubjectCameraActivity.this.recyclerView.getWidth() / 2;
            int targetViewCenter = targetView.getLeft() + (targetView.getWidth() / 2);
            int scrollDistance = targetViewCenter - recyclerViewCenter;
            PC20SubjectCameraActivity.this.recyclerView.smoothScrollBy(scrollDistance, 0);

        }
    }

    /**
     * Selects position in both the activity and the adapter, then centres it. A visible item
     * scrolls by its centre offset; an off-screen one jumps there with an offset from the start of
     * half the width minus 100. position must lie inside mGetCourseEntities.
     */
    private void scrollToPosition(int position) {
        mSubjectId = (mGetCourseEntities.get(position).getId());
        mSubjectName = (mGetCourseEntities.get(position).getTitle());
        adapter.setSelectedPosition(position, false);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
                View targetView = layoutManager.findViewByPosition(position);
                if (targetView != null) {
                    int recyclerViewCenter = recyclerView.getWidth() / 2;
                    int targetViewCenter = targetView.getLeft() + (targetView.getWidth() / 2);
                    int scrollDistance = targetViewCenter - recyclerViewCenter;
                    recyclerView.smoothScrollBy(scrollDistance, 0);
                }
            } else {
                linearLayoutManager.scrollToPositionWithOffset(position, recyclerView.getWidth() / 2 - 100);
            }
        }
    }

    //缩放比例
    public float scale = 1;


    /**
     * Created in initView and fed only events with two or more pointers.
     */
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Adds the change in the detector's factor since the previous event, clamps the total to 0..1,
     * and applies it as zoom. Starting at 0 with factors 1.0, 1.2, 1.5, the zoom becomes 0.2 and
     * then 0.5. mScaleFactor is never reset, so zoom carries over from one pinch to the next.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (mRecorder == null) {
            return false;
        }
        mScaleFactor += detector.getScaleFactor() - mLastScaleFactor;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0) {
            mScaleFactor = 0;
        }
        if (mScaleFactor > 1) {
            mScaleFactor = 1;
        }

        mRecorder.setZoom(mScaleFactor);
        // Returning false tells the detector the event was not consumed, so it keeps measuring
        // from the last consumed state; the delta arithmetic above relies on that growing factor.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        //返回true以继续接收缩放事件
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Opens the class-sheet page with the title and class id. When a stored card exists, it also
     * passes that card's class version and a showOther flag that is false only for role 1. The
     * choice is not returned here; dealBackClassSheet applies it when a code 10090 event arrives.
     */
    private void selectClassSheet() {
        String route = "improveChooseClassSheet";
        String title = "选择阶段";
        HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getBaseParam(this));
        params.put("title", title);
        params.put("classId", mClassId);
        ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (entity != null) {
            mClassVersion = entity.getClass_version();
            params.put("classVersion", mClassVersion);
            params.put("showOther", entity.getRole_id() == 1 ? false : true);
        }

        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(params)
                .opaque(false)
                .pageName(route)
                .build();
        FlutterBoost.instance().open(options);
    }

    /**
     * On EVENTBUS_CONTINUE_TAKE_PAPER in continuous mode (type 3), selects and centres the course
     * whose id is -1. Other types, or a list without such an entry, are unaffected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {

        if (TextUtils.equals(eventBusEntity.getId(), "EVENTBUS_CONTINUE_TAKE_PAPER")) {
            if (mRecordingType == 3) {
                if (mGetCourseEntities != null && mGetCourseEntities.size() > 0) {
                    for (int i = 0; i < mGetCourseEntities.size(); i++) {
                        if (-1 == (mGetCourseEntities.get(i).getId())) {
                            mSubjectId = mGetCourseEntities.get(i).getId();
                            mSubjectName = mGetCourseEntities.get(i).getTitle();
                            adapter.setSelectedPosition(i, true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes grade and class from the lookup, derives the grade from the class when it is 0 or
     * less, requests that grade's courses, and shows the grade name.
     */
    private void setGrade(RecordGradeBean recordGradeBean) {
        mGradeId = recordGradeBean.getGrade_id();
        mClassId = recordGradeBean.getClass_id();
        if (mGradeId <= 0) {
            mGradeId = GradeClassHelper.getGradeId(mClassId);
        }
        mWikiApi.getCourseByGrade(deviceSn, 1, mGradeId, PC20SubjectCameraActivity.this);
        mGradeName = GradeClassHelper.getGradeName(recordGradeBean.getClass_id());
        mTvGrade.setText("- " + mGradeName + " -");
    }

    @Override
    public void onGetGradeCallback(RecordGradeBean recordGradeBean) {
        // With no grade returned, loading is dismissed and the class sheet is opened instead.
        if (recordGradeBean != null) {
            setGrade(recordGradeBean);
        } else {
            disLoading();
            selectClassSheet();//选择班级和年级
        }
    }

    @Override
    public void onSetGradeCallback(int errorCode, String msg, int cateId) {
        // errorCode 1 reloads the courses for mGradeId; any other code shows the returned message.
        if (errorCode == 1) {
            mWikiApi.getCourseByGrade(deviceSn, 1, mGradeId, PC20SubjectCameraActivity.this);
        } else {
            showToast(msg);
        }
    }

    /**
     * Looked up at the end of initView, registered in onResume, and unregistered in onPause,
     * onStop and onDestroy.
     */
    private SensorManager sensorManager;
    private Sensor sensor;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 通过传感器数据, 判断屏幕方向, 方便相机录制
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Portrait or landscape is decided by whether the x or the y acceleration is larger in
        // magnitude. x 9.5 with y 1.2 gives landscape (2), x 0.4 with y 9.7 gives portrait (1),
        // and equal magnitudes count as portrait. The z axis is ignored.
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            boolean isLandscapeOrientation = Math.abs(x) > Math.abs(y);
            Logger2.log("加速度传感器判断: " + (isLandscapeOrientation ? "横屏" : "竖屏"));
            mCurrentOrientation = isLandscapeOrientation ? 2 : 1;
        }
    }
}
