/*
 * Hosts a paging screen for marking wrong questions on photographed pages. It combines a ViewPager
 * of HomeWorkItemFragment pages, a thumbnail strip and a collapsible summary of error labels,
 * knowledge points, score and remark. initView reads a CorrectHomeBean from the intent, builds
 * views, dialogs and listeners, then sends one AiApi load: the work register record for teachers,
 * crop detail for record type 3, original-image detail otherwise. The matching success callback
 * rebuilds mTakePhotoPictureList, then calls initViewPager, initViews and refreshViewHead where it
 * applies. Per-crop data lives in nested maps keyed by page index then crop slot; EventBus events
 * update them and the summaries are recomputed from them.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.CorrectHomeworkPagerAdapter;
import com.talralio.apartmentsabc.ai.adapter.ErrorCauseAllAdapter;
import com.talralio.apartmentsabc.ai.adapter.PictureListAdpter;
import com.talralio.apartmentsabc.ai.fragment.HomeWorkItemFragment;
import com.talralio.apartmentsabc.ai.widget.CustomEntryPaperNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomEntryScorePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.AddedKnowledgeDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomExitPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomMoreActionsDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomPaperRecordPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.InputJobItemDialog;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.BatchDelCircleEntity;
import com.talralio.common.bean.ai.BatchDelCropEntity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.CourseCallbackBean;
import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.DetailCropEntity;
import com.talralio.common.bean.ai.DetailOriginalBean;
import com.talralio.common.bean.ai.DetailOriginalEntity;
import com.talralio.common.bean.ai.EntryRecordReqBean;
import com.talralio.common.bean.ai.ErrorCauseSetBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.ModifyOriginalBean;
import com.talralio.common.bean.ai.OriginalBean;
import com.talralio.common.bean.ai.PictureListBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.StudentEntryRecordBean;
import com.talralio.common.bean.ai.StudentWorkRegisterReqEntity;
import com.talralio.common.bean.ai.TakePhotoPictureBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.listener.ai.OnBatchDelCircleListener;
import com.talralio.common.listener.ai.OnBatchDelCropListener;
import com.talralio.common.listener.ai.OnDetailCropListener;
import com.talralio.common.listener.ai.OnDetailOriginalListener;
import com.talralio.common.listener.ai.OnGetWorkRegisterRecordListener;
import com.talralio.common.listener.ai.OnModifyOriginalListener;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PopupHelper.PopupBuilder;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * @Description: 批量录题
 */
public class CorrectHomeworkActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetWorkRegisterRecordListener, OnDetailOriginalListener, OnDetailCropListener, OnModifyOriginalListener, OnBatchDelCropListener, OnBatchDelCircleListener {
    /**
     * Milliseconds the save-all button stays unclickable after a tap; a delayed task posted in
     * onClickView turns it back on.
     */
    private static final long BTN_DELAY = 1500;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.llHead)
    LinearLayout mLlHead;
    @BindView(R.id.tv_take_picture)
    TextView mTvTakePicture;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.tv_pager_indicator)
    TextView mTvPagerIndicator;
    @BindView(R.id.tv_pager_indicator2)
    TextView mTvPagerIndicator2;
    @BindView(R.id.ll_back_view)
    LinearLayout mLlBackView;
    private Unbinder unbinder;

    /*底部视图*/
    @BindView(R.id.tv_save_all)
    TextView mTvSaveAll;

    /*记录开始*/
    @BindView(R.id.tv_record_tip)
    TextView mTvRecordTip;//汇总标题
    @BindView(R.id.tv_score)
    TextView mTvScore;//分数

    @BindView(R.id.tv_paper_name)
    TextView mTvPaperName;//试卷名称
    @BindView(R.id.tv_show_list)
    TextView mTvShowList;//展开列表
    @BindView(R.id.tv_box_questions)
    TextView mTvBoxQuestions;//框选题目
    @BindView(R.id.rv_error_cause)
    RecyclerView mRvErrorCause;//业务点汇总列表
    @BindView(R.id.tvError)
    TextView mTvError;
    @BindView(R.id.tv_knowledge_points_data)
    TextView mTvKnowledgePointsData;//知识点汇总
    @BindView(R.id.tv_remarks_data)
    TextView mTvRemarksData;//备注
    @BindView(R.id.tv_check)
    TextView mTvCheck;//查看详情
    @BindView(R.id.ll_paper)
    LinearLayout mLlPaper;//试卷合集
    @BindView(R.id.ll_set_score)
    LinearLayout mLlSetScore;//分数合集
    @BindView(R.id.space_view)
    View mSpaceView;
    @BindView(R.id.ll_data)
    LinearLayout nLlData;

    @BindView(R.id.rv_teacher_head)
    RelativeLayout mRvTeacherHead;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;

    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;

    /**
     * Created in initView with this activity as context. Every request made through it reports
     * back through one of the listener interfaces this class implements, such as
     * OnDetailOriginalListener or OnBatchDelCropListener.
     */
    private AiApi mAiApi;
    private int mGradeId;//年级
    private int mSubjectId;
    private String mSubjectName;
    private int mSelectSubjectId;
    private boolean mIsTeacherEnter;
    /**
     * Taken from the bean in initView; its only effect here is to replace the back button label
     * with the exit label, after every other label choice.
     */
    private boolean isIntegralGoto;
    private boolean isFirstInto;
    /**
     * Read from the bean's category in initView, but the SELECTSTUDENT_MESSAGE_GO_CORRENT_CAMERA
     * and ADD_NEW_PICTRUE events overwrite it later. Value 3 switches loading, deleting and
     * summaries to the crop-detail path; every other value uses original-image detail.
     */
    private int mRecordType;/*1、作业 2、试卷 3、题目*/
    /**
     * When this is 1, every exit path in GoBack ends in a plain finish() and the take-picture
     * button is made invisible in initView.
     */
    private int mType;
    /**
     * Index of the shown page. It indexes mTakePhotoPictureList, mBitmapList and fragments, and is
     * the outer key of the per-page maps, so those lists must stay the same length and in the same
     * order.
     */
    private int mPaperPosition;//当前页所在位置
    /**
     * Crop index delivered by the DELECT_FRAME_QUESTIONS event and read later in
     * OnBatchDelCircleSuccess, once the server has confirmed the delete.
     */
    private int mCropPoistion;//删除所选切片
    /**
     * Lets refreshViewHead mark page 0 as in progress exactly once; the first pass that reaches
     * page 0 clears it.
     */
    private boolean isFirstEntry = true;
    /**
     * Initial text handed to the score popup; the popup's result has the form "score,total", and
     * this field keeps that raw form.
     */
    private String mScore;//分数编辑
    /**
     * Raw knowledge string from the latest ADD_FRAME_QUESTIONS event, kept next to the parsed copy
     * stored in mKnowledgeMap.
     */
    private String mCurrentKnowledge;//临时变量 用于编辑知识点回调
    private String mCurrentName;//当前名称
    /**
     * Paper score. It is loaded from raw_info for record type 2 and set by the save popup.
     * Save-all opens the name-and-score popup only while this is negative; as an int field it
     * starts at 0.
     */
    private int mCurrentScore;//目前存入已分数
    /**
     * One HomeWorkItemFragment per page, in mTakePhotoPictureList order; each is cast back to
     * HomeWorkItemFragment to add, delete or reset crop overlays.
     */
    private List<Fragment> fragments;//各页Fragment
    /**
     * Ids taken from the bean. Element 0 is the raw_id for the teacher and original-image loads,
     * while record type 3 sends the whole list as crop ids. Deleting a type-3 page removes its
     * entry so the next reload skips it.
     */
    private List<Integer> mRawIdList;
    /**
     * Built in initView for record type 3 as a one-element array holding the history record's id.
     */
    private Integer[] mCropId;

    /**
     * Backs mRvErrorCause with mErrorCauseSetBeans. Every refresh clears and refills that same
     * list object and then notifies, so the adapter keeps seeing current data without being
     * replaced.
     */
    private ErrorCauseAllAdapter mErrorCauseAdapter;
    private List<ErrorCauseSetBean> mErrorCauseSetBeans;
    /**
     * Knowledge selections from the most recent ADD_FRAME_QUESTIONS event; it is cleared on each
     * such event, even when the event carries none.
     */
    private ArrayList<RequestKnowledgeBaseBean> mCurrentRequestKnowledgeBaseBean = new ArrayList<>();//当前知识点集合
    /**
     * Error labels from the most recent ADD_FRAME_QUESTIONS event; it is replaced only when the
     * event's list is non-empty.
     */
    private ArrayList<QuestionLabel.LabelChild> mCurrentOptionsBean = new ArrayList<>();//当前业务点集合
    /**
     * Course chosen for the latest crop. onClickView passes it to FrameQuestionsActivity when a
     * new crop is started, and a later event can set it back to null.
     */
    private CourseCallbackBean mCurrentCourseCallbackBean;
    private int mClassId;
    private int mOptionId;
    /**
     * Display strings per crop, keyed as page index then crop slot. initViews rebuilds it from
     * server data, ADD_FRAME_QUESTIONS adds to it and the circle-delete callback prunes it; the
     * knowledge summary is flattened from it.
     */
    private Map<Integer, Map<Integer, ArrayList<String>>> mKnowledgeMap = new HashMap<>();//知识点集合（所有）
    /**
     * Full knowledge beans per crop with the same page-then-slot keys, used to prefill
     * FrameQuestionsActivity when an existing crop is tapped.
     */
    private Map<Integer, Map<Integer, ArrayList<RequestKnowledgeBaseBean>>> mRequestKnowledgeBaseBeans = new HashMap<>();//原先知识点集合（所有）
    /**
     * Error labels per crop with page-then-slot keys. Counting label titles across it produces the
     * error cause chips; record type 3 counts only the current page.
     */
    private Map<Integer, Map<Integer, ArrayList<QuestionLabel.LabelChild>>> mAllSelectGetOptionsBeanMaps = new HashMap<>();//所有业务点集合
    private Map<Integer, Map<Integer, ArrayList<KnowledgePointBean>>> mListKnowledgePointBeans = new HashMap<>();//所有标签集合（所有）
    /**
     * Course per crop with page-then-slot keys; initViews may store null values here when a crop
     * has no course.
     */
    private Map<Integer, Map<Integer, CourseCallbackBean>> mCourseCallbackBeans = new HashMap<>();//所有课程集合（所有）


    /**
     * Knowledge option beans kept per page rather than per crop; ADD_FRAME_QUESTIONS replaces the
     * list for the current page, so only the latest crop's options stay.
     */
    private Map<Integer, ArrayList<KnowledgePointBean>> mListKnowledgePointBean = new HashMap<>();//所有标签集合（单框选）
    /**
     * Points at the current page's inner map inside mAllSelectGetOptionsBeanMaps after an event,
     * so writes through it land in the nested map.
     */
    private Map<Integer, ArrayList<QuestionLabel.LabelChild>> mSelectGetOptionsBeanMap = new HashMap<>();//所有业务点集合（单框选）
    /**
     * Alias of one page's inner map in mRequestKnowledgeBaseBeans, reassigned on
     * ADD_FRAME_QUESTIONS and CROPVIEW_CLICK.
     */
    private Map<Integer, ArrayList<RequestKnowledgeBaseBean>> mRequestKnowledgeBaseBean = new HashMap<>();//原先知识点集合（单框选）
    /**
     * Alias of the current page's inner map in mKnowledgeMap, reassigned on ADD_FRAME_QUESTIONS so
     * that writes go to the nested map.
     */
    private Map<Integer, ArrayList<String>> mKnowledgeStrBean = new HashMap<>();//知识点集合（单框选）
    /**
     * Alias of the current page's inner map in mCourseCallbackBeans, set the same way as the other
     * single-crop fields.
     */
    private Map<Integer, CourseCallbackBean> mCourseCallbackMapBean = new HashMap<>();//所有课程集合（单框选）
    /**
     * Scratch counter from label title to number of occurrences. It is cleared and rebuilt each
     * time the all-pages summary is recomputed, so it never carries old counts.
     */
    private Map<String, Integer> map = new HashMap<>();//业务点出现次数
    /**
     * Flat list of label titles gathered from every page and crop, duplicates kept, which feeds
     * the counting in map.
     */
    private ArrayList<String> mAllOptionsBean = new ArrayList<>();
    private ArrayList<KnowledgePointBean> mCurrentPointBean = new ArrayList<>();

    /**
     * List delivered by ADD_NEW_PICTRUE; only its entries at indices past the current page count
     * are turned into new pages.
     */
    private ArrayList<TakePhotoPictureBean> mNewPictureList = new ArrayList<>();//返回时传送的列表（添加页面）
    /**
     * Source of the pages. Each success callback rebuilds it from server data with image URIs as
     * paths, and UPDATA_PICTURE_FRAME_QUESTIONS swaps one path for a local image.
     */
    private ArrayList<TakePhotoPictureBean> mTakePhotoPictureList;//新的拍照列表
    /**
     * Thumbnail state per page (label, colour, picture, correct count), index-aligned with
     * mTakePhotoPictureList and handed to mPictureAdapter.
     */
    private List<PictureListBean> mBitmapList;
    private PictureListBean mPictureListBean;
    private PictureListAdpter mPictureAdapter;
    private CorrectHomeworkPagerAdapter mPagerAdapter;
    /**
     * Page index to show after ADD_NEW_PICTRUE; it also picks which new thumbnail gets the
     * in-progress label.
     */
    private int mNewLastPosition;//添加新页面跳转定位（添加页面）
    private String mRecordTime;//记录时间
    private CustomMoreActionsDialog mCustomMoreActionsDialog;
    private CustomMoreActionsDialog.OnActionListener mCustomMoreActionsDialogListener;
    private AddedKnowledgeDialog mAddedKnowledgeDialog;
    private CustomEntryPaperNamePopup customEntryPaperNamePopup;
    private CustomEntryScorePopup customEntryScorePopup;
    /**
     * Request for the teacher path; its raw_id is set from mRawIdList element 0 before each work
     * register load.
     */
    private StudentWorkRegisterReqEntity mStudentWorkRegisterReqEntity;//获取学生作业登记记录入参（添加页面）
    /**
     * Set by the teacher load or by ADD_NEW_PICTRUE. Whenever it is non-null, initViewPager and
     * initViews read crop and status data from it.
     */
    private StudentEntryRecordBean mEntryRecordBeans;//学生作业登记记录返回实体（添加页面）
    /**
     * Reused for every original-image load; its raw_id is the paper id that score and title
     * updates send back through modifyOriginal.
     */
    private DetailOriginalEntity mDetailOriginalEntity;//原图详情入参（试卷页面）
    /**
     * Cached original-image detail. Its per-page hasCrop lists are edited in place when a crop is
     * deleted, and the title is edited when the paper is renamed.
     */
    private DetailOriginalBean mDetailOriginalBean;//原图详情返回实体（试卷页面）
    private DetailCropEntity mDetailCropEntity;//题目详情入参（题目页面）
    /**
     * Per-page crop detail for record type 3, one OriginalBean per page, in the order the server
     * returned them.
     */
    private List<OriginalBean> mDetailCropBeans;//题目详情返回实体（题目页面）
    private OriginalBean mOriginalBean;//历史记录题目
    private InputJobItemDialog inputJobItemDialog;//输入备注
    /**
     * Launch data read from the "mode" extra in initView; it is not updated after that.
     */
    private CorrectHomeBean mCorrectHomeBean;


    /**
     * Static accessors that read or write private state of a given activity; the anonymous
     * listeners in this class go through them instead of touching the fields directly.
     */
    public static InputJobItemDialog getInputJobItemDialog(CorrectHomeworkActivity activity) {
        return activity.inputJobItemDialog;
    }

    public static DetailOriginalEntity getDetailOriginalEntity(CorrectHomeworkActivity activity) {
        return activity.mDetailOriginalEntity;
    }

    public static int getRecordType(CorrectHomeworkActivity activity) {
        return activity.mRecordType;
    }

    public static int getType(CorrectHomeworkActivity activity) {
        return activity.mType;
    }

    public static int getPaperPosition(CorrectHomeworkActivity activity) {
        return activity.mPaperPosition;
    }

    public static List getBitmapList(CorrectHomeworkActivity activity) {
        return activity.mBitmapList;
    }

    public static List getRawIdList(CorrectHomeworkActivity activity) {
        return activity.mRawIdList;
    }

    public static ArrayList getTakePhotoPictureList(CorrectHomeworkActivity activity) {
        return activity.mTakePhotoPictureList;
    }

    public static PictureListAdpter getPictureAdapter(CorrectHomeworkActivity activity) {
        return activity.mPictureAdapter;
    }

    public static CustomMoreActionsDialog getCustomMoreActionsDialog(CorrectHomeworkActivity activity) {
        return activity.mCustomMoreActionsDialog;
    }

    public static DetailOriginalBean getDetailOriginalBean(CorrectHomeworkActivity activity) {
        return activity.mDetailOriginalBean;
    }

    public static String getCurrentName(CorrectHomeworkActivity activity) {
        return activity.mCurrentName;
    }

    public static void setCurrentName(CorrectHomeworkActivity activity, String str) {
        activity.mCurrentName = str;
    }

    public static void setPaperPosition(CorrectHomeworkActivity activity, int position) {
        activity.mPaperPosition = position;
    }

    /**
     * Forwarders to private refresh and exit methods, so that code holding only an activity
     * reference can call them.
     */
    public static void invokeRefreshViewHead(CorrectHomeworkActivity activity, boolean b) {
        activity.refreshViewHead(b);
    }

    public static void invokeRefreshViewButtom(CorrectHomeworkActivity activity) {
        activity.refreshViewButtom();
    }

    public static void invokeGoBack(CorrectHomeworkActivity activity, int type, boolean b, int viewId) {
        activity.GoBack(type, b, viewId);
    }

    public static AiApi getAiApi(CorrectHomeworkActivity activity) {
        return activity.mAiApi;
    }

    public static void setScore(CorrectHomeworkActivity activity, String str) {
        activity.mScore = str;
    }

    public static void setCurrentScore(CorrectHomeworkActivity activity, int score) {
        activity.mCurrentScore = score;
    }

    /**
     * Starts this screen with the bean under the "mode" extra. The class_id, record_time and
     * history_record extras that initView also reads are not set here, so they arrive as 0, null
     * and null.
     */
    public static void newInstance(Context context, CorrectHomeBean bean) {
        Intent intent = new Intent(context, CorrectHomeworkActivity.class);
        intent.putExtra("mode", bean);
        context.startActivity(intent);
    }

    /**
     * onClickType 1 comes from back, the back key or save-all, and 2 from the take-picture button;
     * goTakePhone asks for a new camera screen after closing. The result depends first on
     * isFinishRecord, then on record type 3, and otherwise on the user confirming the exit popup.
     */
    private void GoBack(int onClickType, boolean goTakePhone, int viewId) {
        // Every page has at least one crop, so the screen closes without asking.
        if (isFinishRecord()) {
            if (mType == 1) {
                finish();
            } else {
                // Closes any SubjectCameraActivity and this screen through the activity stack. For
                // record type 2 with goTakePhone set, it opens a fresh camera in mode 2, e.g.
                // save-all on a paper returns to shooting the next paper.
                if (onClickType == 1) {
                    showToast("保存成功！");
                    ActivityStack.getInstance().finishActivity(SubjectCameraActivity.class);
                    ActivityStack.getInstance().finishActivity(CorrectHomeworkActivity.class);
                    if (mRecordType == 2) {
                        if (goTakePhone) {
                            SubjectCameraActivity.newInstance(CorrectHomeworkActivity.this, 2);
                        }
                    }
                } else {
                    // Leaving through take-picture in crop mode first posts
                    // CHANGE_WRONG_QUESTIONS_RECORD so that subscribers reload the record list
                    // before this screen closes.
                    if (mRecordType == 3) {
                        EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
                    }
                    finish();
                }
            }

        } else if (mRecordType == 3 && viewId != R.id.tv_take_picture) {
            // Record type 3 with an unboxed page: only the back view with onClickType 1 leaves,
            // reopening camera mode 3 when goTakePhone is set. Anything else, including save-all,
            // only shows a toast. onKeyDown passes a key code as viewId, so it is compared against
            // these view ids.
            if (onClickType == 1 && viewId == R.id.tv_back) {
                ActivityStack.getInstance().finishActivity(SubjectCameraActivity.class);
                ActivityStack.getInstance().finishActivity(CorrectHomeworkActivity.class);
                if (mRecordType == 2) {
                    if (goTakePhone) {
                        SubjectCameraActivity.newInstance(CorrectHomeworkActivity.this, 2);
                    }
                }
                if (mRecordType == 3) {
                    if (goTakePhone) {
                        SubjectCameraActivity.newInstance(CorrectHomeworkActivity.this, 3);
                    }
                }
            } else {
                ToastUtils.show("当前没有框选的题目");
            }
        } else {
            // Title of the exit prompt, worded for a picture in record type 3 and for a paper
            // picture otherwise; the second line says unboxed pages can be continued from history.
            String title1 = "还有未框题的" + (mRecordType == 3 ? "图" : "试卷图") + "，确认退出吗";
            String title2 = "注：退出后，可在历史记录中继续框题。";
            CustomExitPopup customExitPopup = new CustomExitPopup(CorrectHomeworkActivity.this, title1, title2);
            customExitPopup.setItemClickListener(new CustomExitPopup.onItemsClickListener() {
                @Override
                public void onClickSure() {
                    // Confirm path, which mirrors the finished case: mType 1 just finishes, while
                    // onClickType 1 closes the camera and this screen and may reopen the camera.
                    // The save toast shows only on the other branch, and only for record type 2.
                    if (mType == 1) {
                        finish();
                    } else {
                        if (onClickType == 1) {
                            ActivityStack.getInstance().finishActivity(SubjectCameraActivity.class);
                            ActivityStack.getInstance().finishActivity(CorrectHomeworkActivity.class);
                            if (mRecordType == 2) {
                                if (goTakePhone) {
                                    SubjectCameraActivity.newInstance(CorrectHomeworkActivity.this, 2);
                                }
                            }
                            if (mRecordType == 3) {
                                if (goTakePhone) {
                                    SubjectCameraActivity.newInstance(CorrectHomeworkActivity.this, 3);
                                }
                            }
                        } else {
                            if (mRecordType == 3) {
                                EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
                            }

                            if (mRecordType == 2) {

                                showToast("保存成功！");
                            }
                            finish();
                        }
                    }

                }
            });
            // Touching outside and pressing back are both disabled, so the popup closes only
            // through its own buttons; the keyboard is kept out because the popup has no input.
            new PopupBuilder(CorrectHomeworkActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).moveUpToKeyboard(false).autoOpenSoftInput(false).asCustom(customExitPopup).show();
        }
    }

    /*每页都已框题时返回true*/
    private boolean isFinishRecord() {
        // Starts at true, so missing data counts as finished: a null mDetailCropBeans, a null
        // mDetailOriginalBean (as on the teacher path, which loads mEntryRecordBeans instead) or a
        // null original list. The scan stops at the first page whose hasCrop list is empty.
        boolean isFinish = true;

        // Record type 3 checks the crop-detail pages; every other type checks the pages of the
        // original-image detail.
        if (mRecordType == 3) {
            if (mDetailCropBeans != null) {
                for (int i = 0; i < mDetailCropBeans.size(); i++) {
                    if (mDetailCropBeans.get(i).getHasCrop().size() == 0) {
                        isFinish = false;
                        break;
                    }
                }
            }
        } else {
            if (mDetailOriginalBean != null) {
                if (mDetailOriginalBean.getOriginal() != null) {
                    for (int i = 0; i < mDetailOriginalBean.getOriginal().size(); i++) {
                        if (((OriginalBean) mDetailOriginalBean.getOriginal().get(i)).getHasCrop().size() == 0) {
                            isFinish = false;
                            break;
                        }
                    }
                }
            }
        }

        return isFinish;
    }

    /**
     * Rebuilds thumbnails and fragments from mTakePhotoPictureList. The crop source lists are read
     * with the same index i, so they must have at least as many entries as there are pictures.
     * Callers run it after the picture list has been refilled from the same response.
     */
    private void initViewPager() {
        // Cleared rather than replaced, so mPictureAdapter, which is given this same list through
        // setList, still sees the current contents.
        mBitmapList.clear();
        for (int i = 0; i < mTakePhotoPictureList.size(); i++) {
            String url = mTakePhotoPictureList.get(i).getPath();
            mPictureListBean = new PictureListBean();
            // The current page gets the in-progress label and colour and sets both indicators,
            // e.g. position 1 of 4 pictures shows "2/4"; the other pages get the not-started
            // label.
            if (mPaperPosition == i) {
                if (mRecordType == 3) {
                    mPictureListBean.setState("录入中");
                } else {
                    mPictureListBean.setState("正在批改");
                }
                mPictureListBean.setColor(getResources().getColor(2131099840));
                mTvPagerIndicator.setText((mPaperPosition + 1) + "/" + mTakePhotoPictureList.size());
                mTvPagerIndicator2.setText((mPaperPosition + 1) + "/" + mTakePhotoPictureList.size());
            } else {
                if (mRecordType == 3) {
                    mPictureListBean.setState("未录入");
                } else {
                    mPictureListBean.setState("未批改");
                }
                mPictureListBean.setColor(getResources().getColor(2131100150));
            }
            // Paths starting with http are passed on as URLs for remote loading. Any other path is
            // decoded right away into a bitmap with ImageUtil, so each local page is held in
            // memory.
            if (url.startsWith("http")) {
                mPictureListBean.setPictures(url);
            } else {
                mPictureListBean.setPicture(ImageUtil.getBitmap(url));
            }
            mBitmapList.add(mPictureListBean);
        }
        // Fragments are rebuilt together with the thumbnails so that index i refers to the same
        // page in both lists.
        fragments.clear();

        // Clears the pager's child views before a new adapter is set, so views from the previous
        // fragment set are not left behind.
        mViewPager.removeAllViews();//移除所有view
        for (int i = 0; i < mTakePhotoPictureList.size(); i++) {
            String url = mTakePhotoPictureList.get(i).getPath();
            ArrayList cropList = null;
            // The crop source follows the mode: the entry record for teachers, the crop list for
            // record type 3, and the original-image detail otherwise. The teacher path expects
            // mEntryRecordBeans to be set, and the original-image path expects mDetailOriginalBean.
            if (mIsTeacherEnter) {
                if (mEntryRecordBeans.getOriginal() != null) {
                    cropList = DataUtil.toArrayList(((OriginalBean) mEntryRecordBeans.getOriginal().get(i)).getHasCrop());
                }
            } else {
                if (mRecordType != 3) {
                    if (mDetailOriginalBean.getOriginal() != null) {
                        cropList = DataUtil.toArrayList(((OriginalBean) mDetailOriginalBean.getOriginal().get(i)).getHasCrop());
                    }
                } else {
                    if (mDetailCropBeans != null) {
                        cropList = DataUtil.toArrayList(mDetailCropBeans.get(i).getHasCrop());
                    }
                }
            }
            // Each fragment gets its index, image path, subject and existing crops; cropList stays
            // null when the source has no original list.
            HomeWorkItemFragment fragment = HomeWorkItemFragment.newInstance(i, url, mSubjectId, cropList);
            fragments.add(fragment);
        }
        // Entry-record overlay for non-crop modes. Status 1 marks a page as corrected, with its
        // crop count as the number wrong: 0 crops shows the no-wrong-question label, and 3 crops
        // shows "错3题". Any other status resets correct_status to 0.
        if (mRecordType != 3) {
            if (mEntryRecordBeans != null) {
                for (int i = 0; i < mEntryRecordBeans.getOriginal().size(); i++) {
                    OriginalBean originalBean = (OriginalBean) mEntryRecordBeans.getOriginal().get(i);
                    if (originalBean.getStatus() == 1) {
                        mBitmapList.get(i).setCorrect_status(1);
                        mBitmapList.get(i).setCorrect_num(originalBean.getHasCrop().size());
                        if (originalBean.getHasCrop().size() == 0) {
                            mBitmapList.get(i).setState("无错题");
                            mBitmapList.get(i).setColor(getResources().getColor(2131099840));
                        } else {
                            mBitmapList.get(i).setState("错" + originalBean.getHasCrop().size() + "题");
                            mBitmapList.get(i).setColor(getResources().getColor(2131100169));
                        }
                    } else {
                        mBitmapList.get(i).setCorrect_status(0);
                    }

                }
            }

        }

        // A new adapter is built on every rebuild, with the fragment list as it is now; the pager
        // then jumps to mPaperPosition.
        mPagerAdapter = new CorrectHomeworkPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mPaperPosition);
        // Keeps at most 5 pages alive on each side of the current one, e.g. 3 pictures keep 3 and
        // 8 pictures keep 5, so the crop overlays of nearby pages survive swiping.
        mViewPager.setOffscreenPageLimit(mTakePhotoPictureList.size() <= 5 ? mTakePhotoPictureList.size() : 5);
    }

    /**
     * Must run after initView has created mPictureAdapter and inputJobItemDialog; it also fills
     * mCustomMoreActionsDialogListener, which initView attaches right after this call.
     */
    private void initListClickListener() {
        //直接切换
        mPictureAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // Tapping the current thumbnail does nothing. Otherwise refreshViewHead(true) runs
                // first and labels every page by its crop count, and only then does the new page
                // get the in-progress label, so that label is not overwritten.
                if (getPaperPosition(CorrectHomeworkActivity.this) != position) {
                    refreshViewHead(true);
                    setPaperPosition(CorrectHomeworkActivity.this, position);
                    ((PictureListBean) getBitmapList(CorrectHomeworkActivity.this).get(getPaperPosition(CorrectHomeworkActivity.this))).setState("框题中");
                    ((PictureListBean) getBitmapList(CorrectHomeworkActivity.this).get(getPaperPosition(CorrectHomeworkActivity.this))).setColor(getResources().getColor(2131099840));
                    mTvPagerIndicator.setText((getPaperPosition(CorrectHomeworkActivity.this) + 1) + "/" + getTakePhotoPictureList(CorrectHomeworkActivity.this).size());
                    mTvPagerIndicator2.setText((getPaperPosition(CorrectHomeworkActivity.this) + 1) + "/" + getTakePhotoPictureList(CorrectHomeworkActivity.this).size());
                    getPictureAdapter(CorrectHomeworkActivity.this).setList(getBitmapList(CorrectHomeworkActivity.this));
                    mViewPager.setCurrentItem(getPaperPosition(CorrectHomeworkActivity.this));

                }
            }
        });
        // setCurrentItem in the thumbnail handler also fires onPageSelected, so a thumbnail tap
        // runs this labelling twice and also reaches refreshViewButtom.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same order as the thumbnail tap: label all pages, then move the index and mark
                // it. refreshViewButtom at the end only changes anything in record type 3, where
                // the summary follows the page.
                refreshViewHead(true);
                setPaperPosition(CorrectHomeworkActivity.this, position);
                ((PictureListBean) getBitmapList(CorrectHomeworkActivity.this).get(getPaperPosition(CorrectHomeworkActivity.this))).setState("框题中");
                ((PictureListBean) getBitmapList(CorrectHomeworkActivity.this).get(getPaperPosition(CorrectHomeworkActivity.this))).setColor(getResources().getColor(2131099840));
                mTvPagerIndicator.setText((getPaperPosition(CorrectHomeworkActivity.this) + 1) + "/" + getTakePhotoPictureList(CorrectHomeworkActivity.this).size());
                mTvPagerIndicator2.setText((getPaperPosition(CorrectHomeworkActivity.this) + 1) + "/" + getTakePhotoPictureList(CorrectHomeworkActivity.this).size());
                getPictureAdapter(CorrectHomeworkActivity.this).setList(getBitmapList(CorrectHomeworkActivity.this));
                refreshViewButtom();
            }

        });


        /*更多*/
        mCustomMoreActionsDialogListener = new CustomMoreActionsDialog.OnActionListener() {
            @Override
            public void onCropThisPage() {

            }

            @Override
            public void onDeleteThisPage() {
                // The delete confirmation offered from the more-actions dialog; its confirm
                // handler only reads the record type.
                CustomTipDialog dialog = new CustomTipDialog(CorrectHomeworkActivity.this);
                dialog.setContent("确认删除本页？");
                dialog.show();
                dialog.setOnClickListener(new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClickTrue() {
                        getRecordType(CorrectHomeworkActivity.this);
                    }
                });

            }

            @Override
            public void onAddRemark() {

                // Opens the remark input. Back dismisses it, touching outside does not, and the
                // soft keyboard opens at once.
                new PopupBuilder(CorrectHomeworkActivity.this).dismissOnBackPressed(true).dismissOnTouchOutside(false).autoOpenSoftInput(true).asCustom(inputJobItemDialog).show();
            }

            @Override
            public void onCancel() {
                // Cancel only dismisses the more-actions dialog; no state changes.
                mCustomMoreActionsDialog.dismiss();
            }
        };
        /*输入备注*/
        inputJobItemDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String iteText) {
                // Blank or whitespace-only remarks are ignored. Any other text is shown untrimmed
                // in the remark field; nothing in this handler sends it to the server.
                if (!TextUtils.isEmpty(iteText.trim())) {
                    mTvRemarksData.setText(iteText);
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return 2131558559;
    }

    /**
     * Views must be bound first and the bean read before any label or visibility is chosen. The
     * load request goes last, because its callbacks use the adapters and dialogs created here.
     */
    @Override
    public void initView() {
        // Binding has to happen before any @BindView field is touched, including mLlHead in the
        // status bar setup just below.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mLlHead).statusBarColor(2131100229).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mAiApi = new AiApi(this);
        // Registers for the onEventAysn events; onDestroy unregisters.
        IEventBus.register(this);
        // The three request objects are created once and reused for every load and reload in this
        // screen.
        mStudentWorkRegisterReqEntity = new StudentWorkRegisterReqEntity();
        mDetailOriginalEntity = new DetailOriginalEntity();
        mDetailCropEntity = new DetailCropEntity();
        fragments = new ArrayList<>();
        mErrorCauseSetBeans = new ArrayList<>();
        mBitmapList = new ArrayList<>();
        mTakePhotoPictureList = new ArrayList<>();
        mPictureListBean = new PictureListBean();

        // The summary panel starts collapsed; isShown() is false after GONE, so the toggle gets
        // the expand label and the collapsed icon.
        nLlData.setVisibility(View.GONE);
        mTvShowList.setText(nLlData.isShown() ? "收起" : "展开");
        ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._4dp), nLlData.isShown() ? 2131692837 : 2131692835, mTvShowList);
        // The "mode" extra is required: without it the bean is null and the next line throws.
        mCorrectHomeBean = (CorrectHomeBean) getIntent().getSerializableExtra("mode");
        isIntegralGoto = mCorrectHomeBean.isIntegralGoto();
        mSubjectId = mCorrectHomeBean.getSubjectId();
        mSubjectName = mCorrectHomeBean.getSubjectName();
        mIsTeacherEnter = mCorrectHomeBean.isTeacherEnter();
        mCurrentName = mCorrectHomeBean.getOptionName();
        mRecordType = mCorrectHomeBean.getCategory();
        mType = mCorrectHomeBean.getType();
        mGradeId = mCorrectHomeBean.getmGradeId();
        // A bean with no pictures yields an empty list, so an early back press or page count works
        // on zero pages instead of null.
        mTakePhotoPictureList = mCorrectHomeBean.getTakePhotoPictureBeans() == null ? new ArrayList<>() : mCorrectHomeBean.getTakePhotoPictureBeans();
        // Teachers get a view-only layout: back bar, pager indicator and bottom bar are hidden and
        // the teacher header is shown.
        if (mIsTeacherEnter) {//教师端
            mLlBackView.setVisibility(View.GONE);
            mTvPagerIndicator.setVisibility(View.GONE);
            mLlBottomView.setVisibility(View.GONE);
            mRvTeacherHead.setVisibility(View.VISIBLE);
            mSpaceView.setVisibility(View.VISIBLE);
        } else {
            mLlBackView.setVisibility(View.VISIBLE);
            mTvPagerIndicator.setVisibility(View.VISIBLE);
            mLlBottomView.setVisibility(View.VISIBLE);
            mSpaceView.setVisibility(View.GONE);
        }
        // These extras are not written by newInstance, so a screen started that way has class id 0
        // and no record time or history record.
        mClassId = getIntent().getIntExtra("class_id", 0);
        mRecordTime = getIntent().getStringExtra("record_time");
        mOriginalBean = (OriginalBean) getIntent().getSerializableExtra("history_record");
        mRawIdList = mCorrectHomeBean.getRawIdList();
        /*内容状态*/
        mLlSetScore.setVisibility(View.GONE);
        // Score row, paper name and paper block start hidden; only record type 2 turns them back
        // on below and in initViews.
        mTvPaperName.setVisibility(View.GONE);
        mLlPaper.setVisibility(View.GONE);
        // mType 1 only gets a back label, and take-picture is made INVISIBLE rather than GONE, so
        // it still takes its space in the layout.
        if (mType == 1) {
            mTvBack.setText("返回");
            mTvTakePicture.setVisibility(View.INVISIBLE);
        } else {
            if (mIsTeacherEnter) {//教师端
                mTvBack.setText("返回首页");
            } else {
                mTvBack.setText("返回首页");
                if (mRecordType == 3) {
                    mTvTakePicture.setText("重新录题");
                }
                if (mRecordType == 2) {
                    mTvTakePicture.setText("添加新页面");
                }
            }

        }
        // Checked after the other label choices, so this label wins in every mode.
        if (isIntegralGoto) {
            mTvBack.setText("退出");
        }
        if (mRecordType == 1) {//作业
            mTvRecordTip.setText(mCurrentName + "  作业信息汇总");
        } else if (mRecordType == 2) {//试卷
            mTvRecordTip.setText("试卷信息汇总");
            mTvPaperName.setText(mCurrentName);
            mLlSetScore.setVisibility(View.VISIBLE);
            mLlPaper.setVisibility(View.VISIBLE);
        } else if (mRecordType == 3) {//题目
            mLlRemark.setVisibility(View.GONE);
            mTvRecordTip.setText("本页信息汇总");
            // A history record in record type 3 supplies the single crop id kept in mCropId.
            if (mOriginalBean != null) {
                List<Integer> arrayList = new ArrayList<>();
                arrayList.add(mOriginalBean.getId());
                mCropId = new Integer[arrayList.size()];
                arrayList.toArray(mCropId);
            }
        }

        // Both lists scroll horizontally. The picture adapter starts with a null list and gets
        // data through setList once a load returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvErrorCause.setLayoutManager(linearLayoutManager);
        mErrorCauseAdapter = new ErrorCauseAllAdapter(mErrorCauseSetBeans);
        mRvErrorCause.setAdapter(mErrorCauseAdapter);
        mPictureAdapter = new PictureListAdpter(null);
        LinearLayoutManager l = new LinearLayoutManager(CorrectHomeworkActivity.this);
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPicture.setLayoutManager(l);
        mRecyclerViewPicture.setAdapter(mPictureAdapter);
        // The dialogs must exist before initListClickListener, which attaches the remark callback
        // to inputJobItemDialog.
        inputJobItemDialog = new InputJobItemDialog(this, "请添加备注");
        mCustomMoreActionsDialog = new CustomMoreActionsDialog(this);

        initListClickListener();
        // mCustomMoreActionsDialogListener is only assigned inside initListClickListener, so this
        // line has to come after that call.
        mCustomMoreActionsDialog.setOnActionListener(mCustomMoreActionsDialogListener);
        // Exactly one request is sent; its success callback builds the pages. The teacher path
        // reads mRawIdList element 0 directly. The original-image path is skipped when the list is
        // null or empty, leaving the screen without pages. Record type 3 sends the whole list.
        if (mIsTeacherEnter) {//学生作业登记记录
            mStudentWorkRegisterReqEntity.setRaw_id(mRawIdList.get(0));
            mAiApi.getWorkRegisterRecord(mStudentWorkRegisterReqEntity, this);
        } else {
            if (mRecordType != 3) {//【试卷】原图查看
                if (mRawIdList != null) {
                    if (mRawIdList.size() > 0) {
                        mDetailOriginalEntity.setRaw_id(mRawIdList.get(0));
                        mAiApi.getDetailOriginalDefault(mDetailOriginalEntity, this);
                    }
                }
            } else {//【题目】查看
                mDetailCropEntity.setCrop_id(mRawIdList);
                mAiApi.getDetailCrop(mDetailCropEntity, this);
            }
        }

    }

    /**
     * One handler for every bound button; ClickUtils.isFastClick drops repeated taps on the same
     * view before any branch runs.
     */
    @OnClick({R.id.btn_score_1, R.id.btn_score_2, R.id.tv_back, R.id.tv_take_picture, R.id.tv_show_list, R.id.tv_check, R.id.tv_box_questions, R.id.btn_score_3,
            R.id.tv_score, R.id.tv_paper_name, R.id.tv_save_all})
    public void onClickView(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Cropping the whole page is allowed only while its fragment has no crop points.
            // Otherwise CutPictureActivity gets the page path, mode 1 and both ids; a new
            // more-actions dialog instance is created either way.
            case R.id.btn_score_3://裁剪本页
                if (fragments != null) {
                    if (fragments.size() > mPaperPosition) {
                        if (((HomeWorkItemFragment) fragments.get(mPaperPosition)).isPoints()) {
                            CustomTipDialog dialog = new CustomTipDialog(this);
                            dialog.setContent("当前页已有框题不可裁剪啦");
                            dialog.show();
                        } else {
                            CutPictureActivity.newInstance(this, mTakePhotoPictureList.get(mPaperPosition).getPath(), 1,
                                    mTakePhotoPictureList.get(mPaperPosition).getOriginal_id(),
                                    mTakePhotoPictureList.get(mPaperPosition).getRaw_id());
                        }
                        mCustomMoreActionsDialog = new CustomMoreActionsDialog(this);
                    }
                }
                break;
            // Deleting a page asks for confirmation and needs a network connection. Success
            // arrives in OnBatchDelCropSuccess, which steps back one page and reloads from the
            // server.
            case R.id.btn_score_2://删除本页
                CustomTipDialog deleteDialog = new CustomTipDialog(this);
                deleteDialog.setContent("确认删除本页？");
                deleteDialog.show();
                deleteDialog.setOnClickListener(new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClickTrue() {
                        if (!NetworkUtils.isConnected(CorrectHomeworkActivity.this)) {
                            ToastHelper.showToast(CorrectHomeworkActivity.this, getResources().getString(2131887077));
                            return;
                        }
                        BatchDelCropEntity batchDelCropEntity = new BatchDelCropEntity();
                        List<Integer> list = new ArrayList<>();
                        // Crop mode removes the page's entry from mRawIdList by index (the int
                        // overload of remove) before the request, so the following reload asks
                        // only for the remaining crop ids. It then sends the page's original_id
                        // with category 3.
                        if (getRecordType(CorrectHomeworkActivity.this) == 3) {
                            getRawIdList(CorrectHomeworkActivity.this).remove(getPaperPosition(CorrectHomeworkActivity.this));
                            list.add(((TakePhotoPictureBean) getTakePhotoPictureList(CorrectHomeworkActivity.this).get(getPaperPosition(CorrectHomeworkActivity.this))).getOriginal_id());
                            batchDelCropEntity.setOriginal_ids(list);
                            batchDelCropEntity.setCategory(3);
                            getAiApi(CorrectHomeworkActivity.this).batchDeleteCrop(batchDelCropEntity, CorrectHomeworkActivity.this);
                        } else {
                            // Other modes send the id of the current page's original image with
                            // category 2, whatever the record type; this needs mDetailOriginalBean
                            // to be loaded.
                            list.add(((OriginalBean) getDetailOriginalBean(CorrectHomeworkActivity.this).getOriginal().get(getPaperPosition(CorrectHomeworkActivity.this))).getId());
                            batchDelCropEntity.setOriginal_ids(list);
                            batchDelCropEntity.setCategory(2);
                            getAiApi(CorrectHomeworkActivity.this).batchDeleteCrop(batchDelCropEntity, CorrectHomeworkActivity.this);
                        }
                    }
                });
                break;
            case R.id.btn_score_1://关闭
                finish();
                break;
            case R.id.tv_check://查看知识点
                // The dialog shows the summary text exactly as currently displayed, so it reflects
                // whichever page or all-pages scope was drawn last.
                mAddedKnowledgeDialog = new AddedKnowledgeDialog(this, mTvKnowledgePointsData.getText().toString());
                new PopupBuilder(this).destroyOnDismiss(true).enableDrag(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(mAddedKnowledgeDialog).show();
                break;
            case R.id.tv_back://返回
                GoBack(1, false, view.getId());
                break;
            case R.id.tv_take_picture://拍照
                GoBack(2, false, view.getId());
                break;
            case R.id.tv_show_list://展开/收起
                // Visibility is flipped first so that isShown() below reads the new state, and the
                // icon and the expand or collapse label follow it.
                nLlData.setVisibility(nLlData.isShown() ? View.GONE : View.VISIBLE);
                ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._4dp), nLlData.isShown() ? 2131692837 : 2131692835, mTvShowList);
                mTvShowList.setText(nLlData.isShown() ? "收起" : "展开");
                break;
            case R.id.tv_box_questions://框选题目

                // Starts a new crop on the current page. Any exception here, for example an index
                // past a list that has not loaded yet, is caught and shown as a please-wait toast
                // instead of crashing.
                try {
                    if (mAllSelectGetOptionsBeanMaps.size() > 0) {
                        if (mAllSelectGetOptionsBeanMaps.size() - 1 >= mPaperPosition) {
                            if (mAllSelectGetOptionsBeanMaps.get(mPaperPosition) != null) {
                                Map<Integer, ArrayList<QuestionLabel.LabelChild>> integerArrayListMap = mAllSelectGetOptionsBeanMaps.get(mPaperPosition);
                                if (integerArrayListMap != null) {
                                    if (integerArrayListMap.size() > 0) {
                                        int index = 0;
                                        for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry : integerArrayListMap.entrySet()) {
                                            if (index == integerArrayListMap.size() - 1) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    if (mListKnowledgePointBean.size() > 0) {
                        if (mListKnowledgePointBean.size() - 1 >= mPaperPosition) {
                            mListKnowledgePointBean.get(mPaperPosition);
                        }
                    }
                    if (mKnowledgeMap.size() > 0) {
                        if (mKnowledgeMap.size() - 1 >= mPaperPosition) {
                            if (mKnowledgeMap.get(mPaperPosition) != null) {
                                Map<Integer, ArrayList<String>> mIntegerArrayListMap = mKnowledgeMap.get(mPaperPosition);
                                if (mIntegerArrayListMap != null) {
                                    if (mIntegerArrayListMap.size() > 0) {
                                        int index = 0;
                                        for (Map.Entry<Integer, ArrayList<String>> entry : mIntegerArrayListMap.entrySet()) {
                                            if (index == mIntegerArrayListMap.size() - 1) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // The id sent with the new crop: in record type 3, the picture's original_id;
                    // otherwise the current original image's id, or 0 while no original-image
                    // detail has loaded.
                    int raw_id;
                    if (mRecordType == 3) {
                        raw_id = mTakePhotoPictureList.get(mPaperPosition).getOriginal_id();
                    } else {
                        raw_id = mDetailOriginalBean != null ? ((OriginalBean) mDetailOriginalBean.getOriginal().get(mPaperPosition)).getId() : 0;
                    }

                    // A new crop starts empty: no points, labels or knowledge, crop id 0 and
                    // position 0, carrying only the course from the latest crop. With no pictures
                    // the image path is null.
                    if (mTakePhotoPictureList.size() > 0) {
                        FrameQuestionsActivity.newInstance(CorrectHomeworkActivity.this, mTakePhotoPictureList.get(mPaperPosition).getPath(), null, mSubjectId, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), mRecordType, raw_id, new ArrayList<>(), 0, mClassId, mCurrentCourseCallbackBean, 0, mGradeId);

                    } else {
                        FrameQuestionsActivity.newInstance(CorrectHomeworkActivity.this, null, null, mSubjectId, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), mRecordType, raw_id, new ArrayList<>(), 0, mClassId, mCurrentCourseCallbackBean, 0, mGradeId);

                    }


                } catch (Exception e) {
                    showToast("数据请求中，请稍等！");
                }

                break;
            case R.id.tv_score://分数
                // Teachers cannot edit the score. The popup returns "score,total", e.g. "85,100",
                // which is shown as "85/100" and split into 85 and 100 for the update request;
                // text without a comma makes the index 1 read throw.
                if (!mIsTeacherEnter) {
                    customEntryScorePopup = new CustomEntryScorePopup(CorrectHomeworkActivity.this, mScore);
                    customEntryScorePopup.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(String iteItem) {
                            mScore = iteItem;
                            mTvScore.setText(iteItem.replace(",", "/"));
                            String[] iteText = iteItem.split(",");
                            String score = iteText[0];
                            String totalScore = iteText[1];
                            /*更新试卷信息*/
                            EntryRecordReqBean entryRecordReqBean = new EntryRecordReqBean();
                            // Uses the raw_id of the last original-image load and the current
                            // record type; the success callback for this request does nothing, so
                            // the screen relies on the text already set.
                            entryRecordReqBean.setRaw_id(getDetailOriginalEntity(CorrectHomeworkActivity.this).getRaw_id());
                            entryRecordReqBean.setCategory(getRecordType(CorrectHomeworkActivity.this));
                            entryRecordReqBean.setScore(score);
                            entryRecordReqBean.setTotal_score(totalScore);
                            getAiApi(CorrectHomeworkActivity.this).modifyOriginal(entryRecordReqBean, CorrectHomeworkActivity.this);
                        }
                    });
                    new PopupBuilder(CorrectHomeworkActivity.this).destroyOnDismiss(true).enableDrag(true).moveUpToKeyboard(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(customEntryScorePopup).show();
                }

                break;
            case R.id.tv_paper_name://试卷名称
                // Renaming updates the field, the cached raw_info title, which initViews shows
                // after the next reload, and the label, and then sends the title to the server.
                if (!mIsTeacherEnter) {
                    customEntryPaperNamePopup = new CustomEntryPaperNamePopup(CorrectHomeworkActivity.this, mCurrentName);
                    customEntryPaperNamePopup.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(String iteText) {
                            mCurrentName = iteText;
                            getDetailOriginalBean(CorrectHomeworkActivity.this).getRaw_info().setTitle(getCurrentName(CorrectHomeworkActivity.this));
                            /*更新试卷信息*/
                            mTvPaperName.setText(getCurrentName(CorrectHomeworkActivity.this));
                            EntryRecordReqBean entryRecordReqBean = new EntryRecordReqBean();
                            entryRecordReqBean.setRaw_id(getDetailOriginalEntity(CorrectHomeworkActivity.this).getRaw_id());
                            entryRecordReqBean.setCategory(getRecordType(CorrectHomeworkActivity.this));
                            entryRecordReqBean.setTitle(getCurrentName(CorrectHomeworkActivity.this));
                            getAiApi(CorrectHomeworkActivity.this).modifyOriginal(entryRecordReqBean, CorrectHomeworkActivity.this);
                        }
                    });
                    new PopupBuilder(CorrectHomeworkActivity.this).destroyOnDismiss(true).enableDrag(true).moveUpToKeyboard(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(customEntryPaperNamePopup).show();
                }

                break;
            case R.id.tv_save_all://保存所有错题
                // Logs an analytics event: one name for record type 2 and another for every other
                // type.
                if (getRecordType(CorrectHomeworkActivity.this) == 2) {
                    AnalyticsTracker.getInstance().onEvent(this, "ctj_pllt_sj_save", "批量录题_录试卷_保存所有错题");
                } else {
                    AnalyticsTracker.getInstance().onEvent(this, "ctj_pllt_lt_save", "批量录题_录题_保存所有错题");
                }
                // Disables the button for BTN_DELAY. The delayed task checks for null because the
                // view may be unbound by the time it runs.
                mTvSaveAll.setClickable(false);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvSaveAll != null)
                            mTvSaveAll.setClickable(true);
                    }
                }, BTN_DELAY);
                // Record type 2 with a negative score first asks for name and score; only after
                // the server accepts the update does it leave, through GoBack(1, true), which
                // reopens the paper camera. With a score already set it leaves without reopening.
                if (getRecordType(CorrectHomeworkActivity.this) == 2) {
                    if (mCurrentScore < 0) {
                        CustomPaperRecordPopup customPaperRecordPopup = new CustomPaperRecordPopup(CorrectHomeworkActivity.this, mCurrentName, mSubjectName);
                        customPaperRecordPopup.setItemClickListener(new CustomPaperRecordPopup.onItemsClickListener() {
                            @Override
                            public void onClickCancel() {
                            }

                            @Override
                            public void onClickSure(String paperName, String paperScore, String subject) {
                                setCurrentName(CorrectHomeworkActivity.this, paperName);
                                // Integer.valueOf throws NumberFormatException on text that is not
                                // a number; nothing here catches it.
                                setCurrentScore(CorrectHomeworkActivity.this, Integer.valueOf(paperScore));
                                EntryRecordReqBean entryRecordReqBean = new EntryRecordReqBean();
                                entryRecordReqBean.setRaw_id(getDetailOriginalEntity(CorrectHomeworkActivity.this).getRaw_id());
                                entryRecordReqBean.setCategory(getRecordType(CorrectHomeworkActivity.this));
                                entryRecordReqBean.setTitle(paperName);
                                entryRecordReqBean.setScore(paperScore);
                                getAiApi(CorrectHomeworkActivity.this).modifyOriginal(entryRecordReqBean, new OnModifyOriginalListener() {
                                    @Override
                                    public void OnModifyOriginalSuccess(ModifyOriginalBean mModifyOriginalBean) {
                                        // view is the parameter of onClickView, captured by the
                                        // nested listener, so its id still reaches GoBack after
                                        // the network round trip.
                                        invokeGoBack(CorrectHomeworkActivity.this, 1, true, view.getId());
                                    }
                                });
                            }
                        });
                        new PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPaperRecordPopup).show();
                    } else {

                        invokeGoBack(CorrectHomeworkActivity.this, 1, false, view.getId());
                    }

                } else if (getRecordType(CorrectHomeworkActivity.this) == 3) {
                    // Record type 3 and every other type leave with goTakePhone set; whether a
                    // camera actually opens is decided inside GoBack by record type.
                    GoBack(1, true, view.getId());
                } else {
                    GoBack(1, true, view.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus and releases the view bindings, so no event reaches views
        // that are gone.
        super.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onGetWorkRegisterRecordSuccess(StudentEntryRecordBean mEntryRecordBean) {
        // A null record is ignored and the screen keeps its current pages.
        if (mEntryRecordBean == null) {
            return;
        }
        mEntryRecordBeans = mEntryRecordBean;

        // Pages are rebuilt from the record. Path and network path are both the server image URI,
        // so initViewPager loads them remotely; then the pager and the summaries are rebuilt in
        // that order.
        mTakePhotoPictureList.clear();
        for (int i = 0; i < mEntryRecordBeans.getOriginal().size(); i++) {
            OriginalBean originalBean = (OriginalBean) mEntryRecordBeans.getOriginal().get(i);
            TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
            takePhotoPictureBean.setPath(originalBean.getImage_uri());
            takePhotoPictureBean.setOriginal_id(originalBean.getId());
            takePhotoPictureBean.setNetwork_path(originalBean.getImage_uri());
            takePhotoPictureBean.setRaw_id(originalBean.getRaw_id());
            mTakePhotoPictureList.add(takePhotoPictureBean);
        }
        initViewPager();
        initViews();
    }

    /*框选/知识点*/
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventAysn(EventAyncObject messageEvent) {
        // Runs on the main thread because it touches views directly; it only receives events
        // between IEventBus.register in initView and unRegister in onDestroy.
        switch (messageEvent.what) {
            /*框选更新*/
            case "SELECTSTUDENT_MESSAGE_GO_CORRENT_CAMERA":
                // Overwrites subject, option, record type and title from the bundle; a missing
                // record type becomes 0, which matches none of the labelled types.
                Bundle bundle = messageEvent.getmBundle();
                mSelectSubjectId = bundle.getInt("subject_id", 0);
                mOptionId = bundle.getInt("option_id", 0);
                mRecordType = bundle.getInt("recording_questions_type", 0);
                mCurrentName = bundle.getString("work_title", "");
                if (mRecordType == 2) {
                    mTvRecordTip.setText("试卷信息汇总");
                    mTvPaperName.setText(mCurrentName);
                }
                if (mRecordType == 1) {//作业
                    mTvRecordTip.setText(mCurrentName + "  作业信息汇总");

                }
                if (mRecordType == 2) {
                    mLlSetScore.setVisibility(View.VISIBLE);
                }
                isFirstInto = bundle.getBoolean("is_first_into", false);
                break;
            /*图片更新*/
            case "UPDATA_PICTURE_FRAME_QUESTIONS":
                // Replaces the current page's image with the returned path, then reloads from the
                // server, which rebuilds the picture list from server URIs again.
                bundle = messageEvent.getmBundle();
                String newBitmapPath = bundle.getString("img_path");
                mTakePhotoPictureList.get(mPaperPosition).setPath(newBitmapPath);
                ((HomeWorkItemFragment) fragments.get(mPaperPosition)).restBitmap(newBitmapPath);
                refreshView();
                break;
            /*新增框选*/
            case "ADD_FRAME_QUESTIONS":
                // Adds or modifies one crop on the current page. The fragment draws it first; then
                // correct_num is set to the fragment's point count and the knowledge, course,
                // label and option stores are updated.
                bundle = messageEvent.getmBundle();
                boolean is_modifyData = bundle.getBoolean("is_modify_data");
                List list = (List) bundle.getSerializable("picture_point_list");
                CropPointBean cropPointBean = new CropPointBean();
                cropPointBean.setPoints(list);
                // A missing flag counts as incomplete; only an explicit false gives the crop its
                // own colour.
                boolean isNotComplete = bundle.getBoolean("is_not_complete", true);
                if (!isNotComplete) {
                    cropPointBean.setColorId(getResources().getColor(2131100150));
                }

                ((HomeWorkItemFragment) fragments.get(mPaperPosition)).setPoints(cropPointBean, is_modifyData, mSubjectId);
                mBitmapList.get(mPaperPosition).setCorrect_num(((HomeWorkItemFragment) fragments.get(mPaperPosition)).getmCropPointBeanList().size());


                ArrayList<RequestKnowledgeBaseBean> requestKnowledgeBaseBean3 = (ArrayList<RequestKnowledgeBaseBean>) bundle.getSerializable("select_konwledge_point_list");
                // The current selection is cleared even when the event carries none; an empty list
                // is not stored into the per-page map.
                mCurrentRequestKnowledgeBaseBean.clear();
                if (requestKnowledgeBaseBean3 != null) {
                    mCurrentRequestKnowledgeBaseBean.addAll(requestKnowledgeBaseBean3);
                    if (requestKnowledgeBaseBean3.size() > 0) {
                        int isUpdataMap2 = 0;
                        // Taking the page's existing inner map into the single-crop field means
                        // the put below writes through to mRequestKnowledgeBaseBeans.
                        if (mRequestKnowledgeBaseBeans.get(mPaperPosition) != null) {
                            if (mRequestKnowledgeBaseBeans.get(mPaperPosition).size() != 0) {
                                isUpdataMap2 = mRequestKnowledgeBaseBeans.get(mPaperPosition).size();//判断是否为更新
                                mRequestKnowledgeBaseBean = mRequestKnowledgeBaseBeans.get(mPaperPosition);
                            } else {
                                mRequestKnowledgeBaseBean = new HashMap<>();
                                mRequestKnowledgeBaseBeans.put(mPaperPosition, mRequestKnowledgeBaseBean);
                            }
                        } else {
                            mRequestKnowledgeBaseBean = new HashMap<>();
                            mRequestKnowledgeBaseBeans.put(mPaperPosition, mRequestKnowledgeBaseBean);
                        }
                        if (mRequestKnowledgeBaseBean.containsKey(isUpdataMap2)) {//已存在则替换
                            mRequestKnowledgeBaseBean.get(isUpdataMap2).clear();
                            mRequestKnowledgeBaseBean.get(isUpdataMap2).addAll(requestKnowledgeBaseBean3);
                        } else {
                            mRequestKnowledgeBaseBean.put(isUpdataMap2, requestKnowledgeBaseBean3);
                        }
                    }
                }
                // Replaced on every event, including with null; a null course leaves the course
                // maps untouched but clears what the next new crop carries.
                mCurrentCourseCallbackBean = (CourseCallbackBean) bundle.getSerializable("course");
                if (mCurrentCourseCallbackBean != null) {
                    int isUpdataMap3 = 0;
                    if (mCourseCallbackBeans.get(mPaperPosition) != null) {//获取是否有对象存在
                        if (mCourseCallbackBeans.get(mPaperPosition).size() != 0) {
                            isUpdataMap3 = mCourseCallbackBeans.get(mPaperPosition).size();//判断是否为更新
                            mCourseCallbackMapBean = mCourseCallbackBeans.get(mPaperPosition);
                        } else {
                            mCourseCallbackMapBean = new HashMap<>();
                            mCourseCallbackBeans.put(mPaperPosition, mCourseCallbackMapBean);
                        }
                    } else {
                        mCourseCallbackMapBean = new HashMap<>();
                        mCourseCallbackBeans.put(mPaperPosition, mCourseCallbackMapBean);
                    }
                    if (mCourseCallbackMapBean.containsKey(isUpdataMap3)) {//已存在则替换
                        mCourseCallbackMapBean.put(isUpdataMap3, mCurrentCourseCallbackBean);
                    } else {
                        mCourseCallbackMapBean.put(isUpdataMap3, mCurrentCourseCallbackBean);
                    }
                }


                String knowledgeStr = bundle.getString("konwledge_option_str");
                mCurrentKnowledge = bundle.getString("konwledge_option_str");
                if (!TextUtils.isEmpty(knowledgeStr)) {
                    // A new crop takes the current map size as its slot key, so with contiguous
                    // keys 0..n-1 it opens slot n; a modify replaces the last slot n-1. For
                    // example, a page holding slots 0 and 1 stores a new crop under 2.
                    int isUpdataMap = 0;
                    if (mKnowledgeMap.get(mPaperPosition) != null) {//获取是否有对象存在
                        if (mKnowledgeMap.get(mPaperPosition).size() != 0) {
                            isUpdataMap = is_modifyData ? mKnowledgeMap.get(mPaperPosition).size() - 1 : mKnowledgeMap.get(mPaperPosition).size();//判断是否为更新
                            mKnowledgeStrBean = mKnowledgeMap.get(mPaperPosition);
                        } else {
                            mKnowledgeStrBean = new HashMap<>();
                            mKnowledgeMap.put(mPaperPosition, mKnowledgeStrBean);
                        }
                    } else {
                        mKnowledgeStrBean = new HashMap<>();
                        mKnowledgeMap.put(mPaperPosition, mKnowledgeStrBean);
                    }
                    if (mKnowledgeStrBean.containsKey(isUpdataMap)) {//已存在则替换
                        mKnowledgeStrBean.get(isUpdataMap).clear();
                        mKnowledgeStrBean.get(isUpdataMap).addAll(DataUtil.toArrayList(DataUtil.splitToList(knowledgeStr)));
                    } else {
                        mKnowledgeStrBean.put(isUpdataMap, DataUtil.toArrayList(DataUtil.splitToList(knowledgeStr)));
                    }

                    // The summary flattens every slot of every page, e.g. page 0 with ["A"] and
                    // page 1 with ["B","C"] gives a list of A, B and C; if it joins to an empty
                    // string, the placeholder is shown and the details button hidden.
                    ArrayList<String> mStringAll = new ArrayList<>();
                    for (Map.Entry<Integer, Map<Integer, ArrayList<String>>> entry : mKnowledgeMap.entrySet()) {
                        Map<Integer, ArrayList<String>> value = entry.getValue();
                        for (Map.Entry<Integer, ArrayList<String>> entry2 : value.entrySet()) {
                            ArrayList<String> value2 = entry2.getValue();
                            mStringAll.addAll(value2);
                        }
                    }
                    if (TextUtils.isEmpty(DataUtil.listToString(mStringAll))) {
                        mTvKnowledgePointsData.setText("暂无");
                        mTvCheck.setVisibility(View.GONE);
                    } else {
                        mTvKnowledgePointsData.setText(DataUtil.listToString(mStringAll) + "");
                        mTvCheck.setVisibility(View.VISIBLE);
                    }
                }
                ArrayList<QuestionLabel.LabelChild> errorArrayList = (ArrayList<QuestionLabel.LabelChild>) bundle.getSerializable("error_list");
                // The current labels change only on a non-empty list, but a non-null empty list is
                // still stored below, which empties that crop's slot.
                if (errorArrayList != null) {
                    if (errorArrayList.size() > 0) {
                        mCurrentOptionsBean.clear();
                        mCurrentOptionsBean.addAll(errorArrayList);
                    }
                }
                if (errorArrayList != null) {
                    mAllOptionsBean.clear();
                    int isUpdataMap2 = 0;

                    if (mAllSelectGetOptionsBeanMaps.get(mPaperPosition) != null) {
                        if (mAllSelectGetOptionsBeanMaps.get(mPaperPosition).size() != 0) {
                            // The options and knowledge maps honour is_modify_data: a modify
                            // replaces the last slot (size 3 gives key 2), while a new crop takes
                            // key 3. The course and request maps above always use size.
                            if (is_modifyData) {
                                isUpdataMap2 = mAllSelectGetOptionsBeanMaps.get(mPaperPosition).size() - 1;//判断是否为更新
                            } else {
                                isUpdataMap2 = mAllSelectGetOptionsBeanMaps.get(mPaperPosition).size();//判断是否为更新
                            }
                            mSelectGetOptionsBeanMap = mAllSelectGetOptionsBeanMaps.get(mPaperPosition);
                        } else {
                            mSelectGetOptionsBeanMap = new HashMap<>();
                            mAllSelectGetOptionsBeanMaps.put(mPaperPosition, mSelectGetOptionsBeanMap);
                        }
                    } else {
                        mSelectGetOptionsBeanMap = new HashMap<>();
                        mAllSelectGetOptionsBeanMaps.put(mPaperPosition, mSelectGetOptionsBeanMap);
                    }
                    // An existing slot is cleared and refilled, so any reference to that list
                    // still sees the change; otherwise the event's list itself is stored.
                    if (mSelectGetOptionsBeanMap.containsKey(isUpdataMap2)) {//已存在则替换
                        mSelectGetOptionsBeanMap.get(isUpdataMap2).clear();
                        mSelectGetOptionsBeanMap.get(isUpdataMap2).addAll(errorArrayList);
                    } else {
                        mSelectGetOptionsBeanMap.put(isUpdataMap2, errorArrayList);
                    }

                    // Recounts labels over all pages, e.g. titles A, B, A give A=2 and B=1, two
                    // chips. HashMap order decides chip order, so it can differ from one rebuild
                    // to the next.
                    for (Map.Entry<Integer, Map<Integer, ArrayList<QuestionLabel.LabelChild>>> entry : mAllSelectGetOptionsBeanMaps.entrySet()) {

                        Map<Integer, ArrayList<QuestionLabel.LabelChild>> value = entry.getValue();
                        for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry2 : value.entrySet()) {
                            ArrayList<QuestionLabel.LabelChild> value2 = entry2.getValue();
                            for (int i = 0; i < value2.size(); i++) {
                                mAllOptionsBean.add(value2.get(i).getTitle());
                            }
                        }
                    }
                    map.clear();

                    for (String key : mAllOptionsBean) {
                        if (map.containsKey(key)) {
                            map.put(key, map.get(key) + 1);
                        } else {
                            map.put(key, new Integer(1));//定义新值1
                        }
                    }
                    Logger2.log("============>" + new Gson().toJson(map));
                    mErrorCauseSetBeans.clear();
                    for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        ErrorCauseSetBean mErrorCauseSetBean = new ErrorCauseSetBean();
                        mErrorCauseSetBean.setTitle(entry.getKey());
                        mErrorCauseSetBean.setTimes(entry.getValue());
                        mErrorCauseSetBeans.add(mErrorCauseSetBean);
                    }
                    mErrorCauseAdapter.notifyDataSetChanged();
                }
                // The empty text and the chip list are mutually exclusive: an empty count shows
                // the placeholder view and hides the list.
                if (mErrorCauseSetBeans != null && mErrorCauseSetBeans.size() != 0) {
                    mTvError.setVisibility(View.GONE);
                    mRvErrorCause.setVisibility(View.VISIBLE);
                } else {
                    mTvError.setVisibility(View.VISIBLE);
                    mRvErrorCause.setVisibility(View.GONE);
                }
                mCurrentPointBean.clear();
                ArrayList<KnowledgePointBean> pagePoints = new ArrayList<>();
                // Options are stored by page, not by crop, so each event replaces the page's whole
                // list with this event's options, or with nothing.
                ArrayList<KnowledgePointBean> optionList = bundle.getParcelableArrayList("knowledge_option_list");
                if (optionList != null) {
                    if (optionList.size() > 0) {
                        pagePoints.addAll(optionList);
                        mCurrentPointBean.addAll(optionList);
                    }
                }
                if (mListKnowledgePointBean.containsKey(mPaperPosition)) {//已存在则替换
                    mListKnowledgePointBean.get(mPaperPosition).clear();
                    mListKnowledgePointBean.get(mPaperPosition).addAll(pagePoints);
                } else {
                    mListKnowledgePointBean.put(mPaperPosition, pagePoints);
                }

                // In record type 3 the summaries are page-scoped, so refreshViewButtom redraws
                // them from the current page only.
                if (mRecordType == 3) {
                    refreshViewButtom();
                }
                break;
            case "ADD_NEW_PICTRUE":
                ArrayList<TakePhotoPictureBean> arrayList = new ArrayList<>();
                // Reads the new picture list, target page, entry record, subject, class, record
                // type (default 1) and title from one bundle.
                mNewPictureList = (ArrayList<TakePhotoPictureBean>) messageEvent.getmBundle().getSerializable("new_picture_list");
                mNewLastPosition = messageEvent.getmBundle().getInt("select_picture_new_postion", 0);
                mEntryRecordBeans = (StudentEntryRecordBean) messageEvent.getmBundle().getSerializable("entry_record");
                mSubjectId = messageEvent.getmBundle().getInt("subject_id", 0);
                mClassId = messageEvent.getmBundle().getInt("class_id", 0);
                mRecordType = messageEvent.getmBundle().getInt("recording_questions_type", 1);
                mCurrentName = messageEvent.getmBundle().getString("work_title");
                if (mRecordType == 2) {
                    mTvRecordTip.setText("试卷信息汇总");
                    mTvPaperName.setText(mCurrentName);
                }
                if (mRecordType == 1) {//作业
                    mTvRecordTip.setText(mCurrentName + "  作业信息汇总");

                }

                // Score row and paper name are hidden first and shown again only for record type
                // 2, so switching away from papers hides them.
                mLlSetScore.setVisibility(View.GONE);
                mTvPaperName.setVisibility(View.GONE);
                if (mRecordType == 2) {
                    mLlSetScore.setVisibility(View.VISIBLE);
                    mTvPaperName.setVisibility(View.VISIBLE);
                }

                if (mNewPictureList != null) {
                    // Only entries past the current count become pages, e.g. 3 existing pictures
                    // and a list of 5 add indices 3 and 4. When an entry record is present, each
                    // new fragment reads its crops from that record at the same index.
                    if (mNewPictureList.size() > mTakePhotoPictureList.size()) {
                        for (int i = mTakePhotoPictureList.size(); i < mNewPictureList.size(); i++) {
                            arrayList.add(mNewPictureList.get(i));
                            mPictureListBean = new PictureListBean();
                            if (mNewLastPosition == i) {
                                if (mRecordType == 3) {
                                    mPictureListBean.setState("录入中");
                                } else {
                                    mPictureListBean.setState("正在批改");
                                }
                                mPictureListBean.setColor(getResources().getColor(2131099840));
                            } else {
                                if (mRecordType == 3) {
                                    mPictureListBean.setState("未录入");
                                } else {
                                    mPictureListBean.setState("未批改");
                                }
                                mPictureListBean.setColor(getResources().getColor(2131100150));
                            }
                            if (mNewPictureList.get(i).getPath().startsWith("http")) {
                                mPictureListBean.setPictures(mNewPictureList.get(i).getPath());
                            } else {
                                mPictureListBean.setPicture(ImageUtil.getBitmap(mNewPictureList.get(i).getPath()));
                            }

                            mBitmapList.add(mPictureListBean);
                            fragments.add(HomeWorkItemFragment.newInstance(i, mNewPictureList.get(i).getPath(), mSubjectId, mEntryRecordBeans != null ? DataUtil.toArrayList(((OriginalBean) mEntryRecordBeans.getOriginal().get(i)).getHasCrop()) : null));
                        }
                        if (arrayList.size() > 0) {
                            mTakePhotoPictureList.addAll(arrayList);
                            mPictureAdapter.notifyDataSetChanged();
                            mTvPagerIndicator.setText((mNewLastPosition + 1) + "/" + mTakePhotoPictureList.size());
                        }
                    }

                    // The adapter is rebuilt even when nothing was appended. The pager jumps to
                    // mNewLastPosition, and mPaperPosition changes only if onPageSelected fires.
                    mPagerAdapter = new CorrectHomeworkPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(mPagerAdapter);
                    mViewPager.setCurrentItem(mNewLastPosition);
                }

                break;
            /*删除框选*/
            case "DELECT_FRAME_QUESTIONS":
                // Removes the crop from the fragment at once, then asks the server to delete that
                // crop id. The index is kept in mCropPoistion for the success callback.
                bundle = messageEvent.getmBundle();
                boolean isModifyData = bundle.getBoolean("is_modify_data");
                ((HomeWorkItemFragment) fragments.get(mPaperPosition)).delectPoints(isModifyData, mSubjectId);
                int id = bundle.getInt("crop_id");
                mCropPoistion = bundle.getInt("position");
                List<Integer> cropList = new ArrayList<>();
                cropList.add(id);
                BatchDelCircleEntity batchDelCircleEntity = new BatchDelCircleEntity();
                batchDelCircleEntity.setCrop_ids(cropList);
                batchDelCircleEntity.setCategory(mRecordType);
                mAiApi.batchDeleteCircle(batchDelCircleEntity, CorrectHomeworkActivity.this);
                break;
            case "FRAME_QUESTIONED":
                bundle = messageEvent.getmBundle();
                StudentEntryRecordBean entryReCord = (StudentEntryRecordBean) bundle.getSerializable("entry_record");
                break;
            // Reissues the same load as initView, so its success callback rebuilds pages and
            // summaries. Here mRawIdList element 0 is read without the empty check initView makes.
            case "REFRESH_THIS_PAGE":
                if (mIsTeacherEnter) {//学生作业登记记录
                    mStudentWorkRegisterReqEntity.setRaw_id(mRawIdList.get(0));
                    mAiApi.getWorkRegisterRecord(mStudentWorkRegisterReqEntity, this);
                } else {
                    if (mRecordType != 3) {//刷新原图数据
                        mDetailOriginalEntity.setRaw_id(mRawIdList.get(0));
                        mAiApi.getDetailOriginalDefault(mDetailOriginalEntity, this);
                    } else {
                        mDetailCropEntity.setCrop_id(mRawIdList);
                        mAiApi.getDetailCrop(mDetailCropEntity, CorrectHomeworkActivity.this);
                    }
                }
                break;
            /*点击切图*/
            case "CROPVIEW_CLICK":
                // Tapping an existing crop reopens it for editing with its stored data; teachers
                // cannot edit.
                if (!mIsTeacherEnter) {
                    bundle = messageEvent.getmBundle();
                    int position = bundle.getInt("position");
                    int subject_id = bundle.getInt("subject_id");
                    String img_url = bundle.getString("img_url");
                    ArrayList point_list = bundle.getParcelableArrayList("point_list");
                    // Since teachers never reach this branch, the ternary always takes
                    // mDetailOriginalBean outside record type 3.
                    int raw_id = mRecordType == 3 ? mTakePhotoPictureList.get(mPaperPosition).getOriginal_id() : ((OriginalBean) (mIsTeacherEnter ? mEntryRecordBeans.getOriginal() : mDetailOriginalBean.getOriginal()).get(getPaperPosition(CorrectHomeworkActivity.this))).getId();
                    int crop_id = bundle.getInt("crop_id", 0);
                    ArrayList<QuestionLabel.LabelChild> getOption = new ArrayList<>();
                    // Entries are chosen by iteration count rather than by key. Once a delete has
                    // left keys {0, 2}, position 1 selects the second entry visited, not key 1.
                    if (mAllSelectGetOptionsBeanMaps != null) {
                        if (mAllSelectGetOptionsBeanMaps.size() > 0) {
                            if (mAllSelectGetOptionsBeanMaps.size() - 1 >= mPaperPosition) {
                                int index = 0;
                                for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry : mAllSelectGetOptionsBeanMaps.get(mPaperPosition).entrySet()) {
                                    if (index == position) {
                                        getOption.addAll(entry.getValue());
                                        break;
                                    }
                                    index++;
                                }
                            }

                        }
                    }
                    ArrayList<KnowledgePointBean> knowledgePointBeanArrayList = new ArrayList<>();
                    if (mListKnowledgePointBeans != null) {
                        if (mListKnowledgePointBeans.size() > 0) {
                            if (mListKnowledgePointBeans.size() - 1 >= mPaperPosition) {
                                mListKnowledgePointBean = mListKnowledgePointBeans.get(mPaperPosition);
                                int index = 0;
                                for (Map.Entry<Integer, ArrayList<KnowledgePointBean>> entry : mListKnowledgePointBean.entrySet()) {
                                    if (index == position) {
                                        knowledgePointBeanArrayList.addAll(entry.getValue());
                                        break;
                                    }
                                    index++;
                                }
                            }

                        }
                    }

                    // Null values are skipped without advancing the counter here, while the
                    // options loop above counts every entry, so the two can select different
                    // slots.
                    ArrayList<String> knowledgeArrayList = new ArrayList<>();
                    if (mKnowledgeMap != null) {
                        if (mKnowledgeMap.size() > 0) {
                            if (mKnowledgeMap.size() - 1 >= mPaperPosition) {
                                Map<Integer, ArrayList<String>> knowledgeMap = mKnowledgeMap.get(mPaperPosition);
                                int index = 0;
                                for (Map.Entry<Integer, ArrayList<String>> entry : knowledgeMap.entrySet()) {
                                    if (entry.getValue() != null) {
                                        if (index == position) {
                                            knowledgeArrayList.addAll(entry.getValue());
                                            break;
                                        }
                                        index++;
                                    }
                                }
                            }

                        }
                    }
                    ArrayList<RequestKnowledgeBaseBean> getKnowledgeOption = new ArrayList<>();
                    if (mRequestKnowledgeBaseBeans != null) {
                        if (mRequestKnowledgeBaseBeans.size() > 0) {
                            if (mRequestKnowledgeBaseBeans.size() - 1 >= mPaperPosition) {
                                mRequestKnowledgeBaseBean = mRequestKnowledgeBaseBeans.get(mPaperPosition);
                                int index = 0;
                                for (Map.Entry<Integer, ArrayList<RequestKnowledgeBaseBean>> entry : mRequestKnowledgeBaseBean.entrySet()) {
                                    if (entry.getValue() != null) {
                                        if (index == position) {
                                            getKnowledgeOption.addAll(entry.getValue());
                                            break;
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    }

                    // Stays null when the page has no course entry at that position, and is passed
                    // on as null.
                    CourseCallbackBean courseCallbackBean = null;
                    if (mCourseCallbackBeans != null) {
                        if (mCourseCallbackBeans.size() > 0) {
                            if (mCourseCallbackBeans.size() - 1 >= mPaperPosition) {
                                int index = 0;
                                for (Map.Entry<Integer, CourseCallbackBean> entry : mCourseCallbackBeans.get(mPaperPosition).entrySet()) {
                                    if (entry.getValue() != null) {
                                        if (index == position) {
                                            courseCallbackBean = entry.getValue();
                                            break;
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    }
                    // Opens the editor with the tapped crop's points, labels, knowledge and
                    // course, plus its crop id and position, so that saving comes back as a
                    // modify.
                    FrameQuestionsActivity.newInstance(CorrectHomeworkActivity.this, img_url, point_list, subject_id, getOption, knowledgePointBeanArrayList, knowledgeArrayList, mRecordType, raw_id, getKnowledgeOption, crop_id, mClassId, courseCallbackBean, position, mGradeId);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the loading view and sends the load again; disLoading in the success callbacks hides
     * it. The original-image path reuses the raw_id already stored in mDetailOriginalEntity.
     */
    private void refreshView() {
        showLoading(false);
        if (mRecordType != 3) {//原图查看
            mAiApi.getDetailOriginalDefault(mDetailOriginalEntity, this);
        } else {//题目查看
            mDetailCropEntity.setCrop_id(mRawIdList);
            mAiApi.getDetailCrop(mDetailCropEntity, this);
        }
    }


    /**
     * Rebuilds the four per-crop maps from the loaded data, page i and crop j, then redraws the
     * all-pages error chips, the knowledge summary and the score or title fields. It ends with
     * refreshViewButtom, which replaces them with page-only data in record type 3.
     */
    private void initViews() {
        Gson gson = new Gson();
        // Picks the data source: teachers use the entry record, record type 3 uses
        // mDetailCropBeans, and every other type, including record type 1 outside teacher mode,
        // uses the original-image detail.
        if ((mIsTeacherEnter ? mEntryRecordBeans : mRecordType != 3 ? mDetailOriginalBean : mDetailCropBeans) != null) {
            //初始化错题业务点（所有数据）
            List<OriginalBean> detailCropEntityOriginal = (mIsTeacherEnter ? mEntryRecordBeans.getOriginal() : mRecordType != 3 ? mDetailOriginalBean.getOriginal() : mDetailCropBeans);
            if (detailCropEntityOriginal != null) {
                if (detailCropEntityOriginal.size() > 0) {
                    // Each page starts from fresh inner maps, so crops deleted on the server do
                    // not survive a reload.
                    for (int i = 0; i < detailCropEntityOriginal.size(); i++) {
                        Map<Integer, ArrayList<String>> mStringMap = new HashMap<>();
                        Map<Integer, ArrayList<RequestKnowledgeBaseBean>> mRequestMap = new HashMap<>();
                        Map<Integer, ArrayList<QuestionLabel.LabelChild>> mLabeLabelChildMap = new HashMap<>();
                        Map<Integer, CourseCallbackBean> mCourseCallbackBeanMap = new HashMap<>();
                        if (detailCropEntityOriginal.get(i).getHasCrop() != null) {
                            if (detailCropEntityOriginal.get(i).getHasCrop().size() > 0) {
                                for (int j = 0; j < detailCropEntityOriginal.get(i).getHasCrop().size(); j++) {
                                    ArrayList<String> myStringBean = new ArrayList<>();
                                    // Request beans are copied whole; the display list keeps one
                                    // name per knowledge and drops duplicates within the crop.
                                    List<RequestKnowledgeBaseBean> knowledges = ((OriginalBean.HasCropBean) detailCropEntityOriginal.get(i).getHasCrop().get(j)).getKnowledges();
                                    if (mRequestMap.containsKey(j)) {
                                        mRequestMap.get(j).clear();
                                        mRequestMap.get(j).addAll(DataUtil.toArrayList(knowledges));
                                    } else {
                                        mRequestMap.put(j, DataUtil.toArrayList(knowledges));
                                    }

                                    if (knowledges != null) {
                                        if (knowledges.size() > 0) {
                                            for (int k = 0; k < knowledges.size(); k++) {

                                                // child_name is preferred and name is the fallback,
                                                // e.g. one entry with name "Fractions" and no child
                                                // and another with child "Adding" give ["Fractions",
                                                // "Adding"]; entries with both empty add nothing.
                                                if (TextUtils.isEmpty(knowledges.get(k).getName())) {
                                                    if (!TextUtils.isEmpty(knowledges.get(k).getChild_name())) {
                                                        if (!myStringBean.contains(knowledges.get(k).getChild_name())) {
                                                            myStringBean.add(knowledges.get(k).getChild_name());
                                                        }
                                                    }
                                                } else {
                                                    if (!TextUtils.isEmpty(knowledges.get(k).getChild_name())) {
                                                        if (!myStringBean.contains(knowledges.get(k).getChild_name())) {
                                                            myStringBean.add(knowledges.get(k).getChild_name());
                                                        }

                                                    } else if (!myStringBean.contains(knowledges.get(k).getName())) {
                                                        myStringBean.add(knowledges.get(k).getName());
                                                    }
                                                }
                                            }
                                        }

                                    }

                                    List<QuestionLabel.LabelChild> reasonBeanList = ((OriginalBean.HasCropBean) detailCropEntityOriginal.get(i).getHasCrop().get(j)).getReason();
                                    if (mLabeLabelChildMap.containsKey(j)) {
                                        mLabeLabelChildMap.get(j).clear();
                                        mLabeLabelChildMap.get(j).addAll(DataUtil.toArrayList(reasonBeanList));
                                    } else {
                                        mLabeLabelChildMap.put(j, DataUtil.toArrayList(reasonBeanList));
                                    }

                                    // The course is stored as returned, which can be null.
                                    CourseCallbackBean courses = ((OriginalBean.HasCropBean) detailCropEntityOriginal.get(i).getHasCrop().get(j)).getCourses();
                                    mCourseCallbackBeanMap.put(j, courses);
                                    if (mStringMap.containsKey(j)) {
                                        mStringMap.get(j).clear();
                                        mStringMap.get(j).addAll(DataUtil.toArrayList(myStringBean));
                                    } else {
                                        mStringMap.put(j, DataUtil.toArrayList(myStringBean));
                                    }

                                }

                            }
                        }

                        // The old inner map is cleared before being replaced, so any single-crop
                        // field still pointing at it sees it empty. Keys at or beyond the new page
                        // count are not touched here.
                        if (mCourseCallbackBeans.containsKey(i)) {
                            mCourseCallbackBeans.get(i).clear();
                            mCourseCallbackBeans.put(i, mCourseCallbackBeanMap);
                        } else {
                            mCourseCallbackBeans.put(i, mCourseCallbackBeanMap);
                        }

                        if (mAllSelectGetOptionsBeanMaps.containsKey(i)) {
                            mAllSelectGetOptionsBeanMaps.get(i).clear();
                            mAllSelectGetOptionsBeanMaps.put(i, mLabeLabelChildMap);
                        } else {
                            mAllSelectGetOptionsBeanMaps.put(i, mLabeLabelChildMap);
                        }

                        if (mRequestKnowledgeBaseBeans.containsKey(i)) {
                            mRequestKnowledgeBaseBeans.get(i).clear();
                            mRequestKnowledgeBaseBeans.put(i, mRequestMap);
                        } else {
                            mRequestKnowledgeBaseBeans.put(i, mRequestMap);
                        }

                        if (mKnowledgeMap.containsKey(i)) {
                            mKnowledgeMap.get(i).clear();
                            mKnowledgeMap.put(i, mStringMap);
                        } else {
                            mKnowledgeMap.put(i, mStringMap);
                        }
                    }
                }
            }
            //刷新错题栏信息
            mAllOptionsBean.clear();
            // Same counting as in the add event, over every page, e.g. labels A, A, B across two
            // pages give A=2 and B=1.
            for (Map.Entry<Integer, Map<Integer, ArrayList<QuestionLabel.LabelChild>>> entry : mAllSelectGetOptionsBeanMaps.entrySet()) {

                Map<Integer, ArrayList<QuestionLabel.LabelChild>> value = entry.getValue();
                for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry2 : value.entrySet()) {
                    ArrayList<QuestionLabel.LabelChild> value2 = entry2.getValue();
                    for (int i = 0; i < value2.size(); i++) {
                        mAllOptionsBean.add(value2.get(i).getTitle());
                    }
                }
            }
            map.clear();
            for (String key : mAllOptionsBean) {
                if (map.containsKey(key)) {
                    map.put(key, map.get(key) + 1);
                } else {
                    map.put(key, new Integer(1));//定义新值1
                }
            }
            mErrorCauseSetBeans.clear();
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                ErrorCauseSetBean mErrorCauseSetBean = new ErrorCauseSetBean();
                mErrorCauseSetBean.setTitle(entry.getKey());
                mErrorCauseSetBean.setTimes(entry.getValue());
                mErrorCauseSetBeans.add(mErrorCauseSetBean);
            }
            mErrorCauseAdapter.notifyDataSetChanged();


            if (mErrorCauseSetBeans != null && mErrorCauseSetBeans.size() != 0) {
                mTvError.setVisibility(View.GONE);
                mRvErrorCause.setVisibility(View.VISIBLE);
            } else {
                mTvError.setVisibility(View.VISIBLE);
                mRvErrorCause.setVisibility(View.GONE);
            }

        }

        // Runs even when no data has loaded, drawing the summary from whatever mKnowledgeMap
        // already holds.
        ArrayList<String> mStringAll = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, ArrayList<String>>> entry : mKnowledgeMap.entrySet()) {
            Map<Integer, ArrayList<String>> value = entry.getValue();
            for (Map.Entry<Integer, ArrayList<String>> entry2 : value.entrySet()) {
                ArrayList<String> value2 = entry2.getValue();
                mStringAll.addAll(value2);
            }
        }
        if (TextUtils.isEmpty(DataUtil.listToString(mStringAll))) {
            mTvKnowledgePointsData.setText("暂无");
            mTvCheck.setVisibility(View.GONE);
        } else {
            mTvKnowledgePointsData.setText(DataUtil.listToString(mStringAll) + "");
            mTvCheck.setVisibility(View.VISIBLE);
        }
        if (mRecordType == 2) {
            mLlSetScore.setVisibility(View.VISIBLE);
            mTvPaperName.setVisibility(View.VISIBLE);
        }
        // Score and title are drawn for papers, and for homework once its source has loaded. The
        // score is always shown over a fixed 100, e.g. 85 becomes "85/100"; a null title prints as
        // "null" because of the string concatenation.
        if (mRecordType == 2 || (mRecordType == 1 && (mIsTeacherEnter ? mEntryRecordBeans : mDetailOriginalBean) != null)) {
            mTvScore.setText((mIsTeacherEnter ? mEntryRecordBeans.getRaw_info().getScore() : mDetailOriginalBean.getRaw_info().getScore()) + "/100");
            mTvPaperName.setText(mIsTeacherEnter ? mCurrentName : ("" + mDetailOriginalBean.getRaw_info().getTitle()));
            // Teachers see the remark, or the placeholder when it is empty, and the paper name
            // loses its edit icon; students have the remark row hidden.
            if (mIsTeacherEnter) {
                mTvPaperName.setCompoundDrawables(null, null, null, null);
                mTvRemarksData.setText(!TextUtils.isEmpty(mEntryRecordBeans.getRaw_info().getRemark()) ? mEntryRecordBeans.getRaw_info().getRemark() : "暂无");
            } else {
                mLlRemark.setVisibility(View.GONE);
            }

        }

        // Called last so that, in record type 3, the page-only summary replaces the all-pages one
        // drawn above.
        refreshViewButtom();

    }

    /*底部汇总刷新*/
    private void refreshViewButtom() {
        // Only record type 3 changes anything. The knowledge and error summaries are recomputed
        // for the current page alone; an empty page shows the placeholders and clears the chips.
        if (mRecordType == 3) {
            Map<Integer, ArrayList<String>> mStringMap = mKnowledgeMap.get(mPaperPosition);
            ArrayList<String> mStringAll = new ArrayList<>();
            if (mStringMap != null) {
                if (mStringMap.size() > 0) {
                    for (Map.Entry<Integer, ArrayList<String>> entry : mStringMap.entrySet()) {
                        ArrayList<String> value = entry.getValue();
                        for (int i = 0; i < value.size(); i++) {
                            // Stored strings are split again on the enumeration comma and
                            // duplicates dropped, e.g. "A、B" and "B" give A, B, B and then A and
                            // B, joined for display.
                            String[] modifyKnowledgeData = value.get(i).split("、");
                            for (int j = 0; j < modifyKnowledgeData.length; j++) {
                                mStringAll.add(modifyKnowledgeData[j]);
                            }
                        }
                    }
                    ArrayList<String> listClone = DataUtil.distinct(mStringAll);
                    if (listClone != null) {
                        if (listClone.size() > 0) {
                            mTvKnowledgePointsData.setText(DataUtil.joinToString(listClone) + "");
                            mTvCheck.setVisibility(View.VISIBLE);
                        } else {
                            mTvKnowledgePointsData.setText("暂无");
                            mTvCheck.setVisibility(View.GONE);
                        }
                    } else {
                        mTvKnowledgePointsData.setText("暂无");
                        mTvCheck.setVisibility(View.GONE);
                    }
                } else {
                    mTvKnowledgePointsData.setText("暂无");
                    mTvCheck.setVisibility(View.GONE);
                }


            } else {
                mTvKnowledgePointsData.setText("暂无");
                mTvCheck.setVisibility(View.GONE);
            }


            Map<Integer, ArrayList<QuestionLabel.LabelChild>> integerArrayListMap = mAllSelectGetOptionsBeanMaps.get(mPaperPosition);
            if (integerArrayListMap != null) {
                if (integerArrayListMap.size() > 0) {
                    ArrayList<String> mAllOptionsBean = new ArrayList<>();
                    for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry : integerArrayListMap.entrySet()) {
                        ArrayList<QuestionLabel.LabelChild> value2 = entry.getValue();
                        for (int i = 0; i < value2.size(); i++) {
                            mAllOptionsBean.add(value2.get(i).getTitle());
                        }
                    }
                    // Local copies are used so that the page-only counts do not overwrite the
                    // all-pages fields; only the shared chip list is refilled.
                    Map<String, Integer> map = new HashMap<>();
                    for (String key : mAllOptionsBean) {
                        if (map.containsKey(key)) {
                            map.put(key, map.get(key) + 1);
                        } else {
                            map.put(key, new Integer(1));//定义新值1
                        }
                    }


                    mErrorCauseSetBeans.clear();
                    for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        ErrorCauseSetBean mErrorCauseSetBean = new ErrorCauseSetBean();
                        mErrorCauseSetBean.setTitle(entry.getKey());
                        mErrorCauseSetBean.setTimes(entry.getValue());
                        mErrorCauseSetBeans.add(mErrorCauseSetBean);
                    }
                    mErrorCauseAdapter.notifyDataSetChanged();
                    mTvError.setVisibility(View.GONE);
                    mRvErrorCause.setVisibility(View.VISIBLE);
                } else {
                    // With no labels on the page, the chips are cleared and the adapter notified,
                    // so chips from another page do not remain.
                    mErrorCauseSetBeans.clear();
                    mErrorCauseAdapter.notifyDataSetChanged();
                    mTvError.setVisibility(View.VISIBLE);
                    mRvErrorCause.setVisibility(View.GONE);
                }
            } else {
                mErrorCauseSetBeans.clear();
                mErrorCauseAdapter.notifyDataSetChanged();
                mTvError.setVisibility(View.VISIBLE);
                mRvErrorCause.setVisibility(View.GONE);
            }


        }
    }

    /*刷新图片列表状态*/
    private void refreshViewHead(boolean isChange) {
        // Relabels every thumbnail from server status; teachers never get relabelled. With
        // isChange false, as after a load, unboxed pages get the not-boxed label; with true, as
        // after a page change, they get "0题".
        if (mIsTeacherEnter) {
            return;
        }
        if (mRecordType != 3) {
            if (mDetailOriginalBean != null) {
                if (mDetailOriginalBean.getOriginal() != null) {
                    for (int i = 0; i < mDetailOriginalBean.getOriginal().size(); i++) {
                        mPaperPosition = mPaperPosition == 0 ? 0 : mPaperPosition;
                        OriginalBean originalBean = (OriginalBean) mDetailOriginalBean.getOriginal().get(i);
                        // The first call marks page 0 as in progress and clears isFirstEntry;
                        // later calls label page 0 like the others.
                        if (isFirstEntry && i == 0) {
                            mBitmapList.get(i).setState("框题中");
                            mBitmapList.get(i).setColor(getResources().getColor(2131099840));
                            isFirstEntry = false;
                        } else {
                            // A page with status 1 and crops shows its count, e.g. 2 crops give
                            // "2题"; a status-1 page without crops and any other status share the
                            // unboxed label.
                            if (originalBean.getStatus() == 1) {
                                if (originalBean.getHasCrop().size() == 0) {
                                    mBitmapList.get(i).setState(isChange ? "0题" : "未框题");
                                    mBitmapList.get(i).setColor(getResources().getColor(2131100150));
                                } else {
                                    mBitmapList.get(i).setState(originalBean.getHasCrop().size() + "题");
                                    mBitmapList.get(i).setColor(getResources().getColor(2131099889));
                                }

                            } else {
                                mBitmapList.get(i).setState(isChange ? "0题" : "未框题");
                                mBitmapList.get(i).setColor(getResources().getColor(2131100150));
                            }
                        }

                    }
                    mPictureAdapter.setList(mBitmapList);
                }
            }

        } else {

            if (mDetailCropBeans != null) {
                for (int i = 0; i < mDetailCropBeans.size(); i++) {
                    mPaperPosition = mPaperPosition == 0 ? 0 : mPaperPosition;

                    if (isFirstEntry && i == 0) {
                        mBitmapList.get(i).setState("框题中");
                        mBitmapList.get(i).setColor(getResources().getColor(2131099840));
                        isFirstEntry = false;
                    } else {
                        OriginalBean originalBean = mDetailCropBeans.get(i);
                        if (originalBean.getStatus() == 1) {
                            if (originalBean.getHasCrop().size() == 0) {
                                mBitmapList.get(i).setState(isChange ? "0题" : "未框题");
                                mBitmapList.get(i).setColor(getResources().getColor(2131100150));
                            } else {
                                mBitmapList.get(i).setState(originalBean.getHasCrop().size() + "题");
                                mBitmapList.get(i).setColor(getResources().getColor(2131099889));
                            }
                        } else {
                            mBitmapList.get(i).setState(isChange ? "0题" : "未框题");
                            mBitmapList.get(i).setColor(getResources().getColor(2131100150));
                        }
                    }

                }
                // The list object is handed over again, so the adapter redraws the changed labels.
                mPictureAdapter.setList(mBitmapList);
            }

        }
    }

    @Override
    public void OnBatchDelCircleSuccess(String result) {
        // The crop was deleted on the server. The local caches are trimmed to match and the
        // summaries redrawn. Any exception aborts the rest without a message, leaving the views
        // partly updated.
        try {
            ArrayList cropList;
            List hasCrop;
            if (mIsTeacherEnter) {
                hasCrop = ((OriginalBean) mEntryRecordBeans.getOriginal().get(mPaperPosition)).getHasCrop();
            } else if (mRecordType != 3) {
                hasCrop = ((OriginalBean) mDetailOriginalBean.getOriginal().get(mPaperPosition)).getHasCrop();
            } else {
                hasCrop = mDetailCropBeans.get(mPaperPosition).getHasCrop();
            }
            // mCropPoistion is an int, so List.remove(int) removes by index. The slot is removed
            // from the cached bean's own list, so later deletes see earlier ones, and the
            // fragment is reset to the remaining crops.
            hasCrop.remove(mCropPoistion);
            // The fragment is reset to the remaining crops. The thumbnail shows their count, e.g.
            // 2 left gives "错2题".
            cropList = DataUtil.toArrayList(hasCrop);
            ((HomeWorkItemFragment) fragments.get(mPaperPosition)).setNewData(cropList);
            mBitmapList.get(mPaperPosition).setCorrect_num(((HomeWorkItemFragment) fragments.get(mPaperPosition)).getmCropPointBeanList().size());
            mBitmapList.get(mPaperPosition).setState("错" + mBitmapList.get(mPaperPosition).getCorrect_num() + "题");
            mPictureAdapter.notifyDataSetChanged();
            // Removes only the slot whose key equals the deleted index. Breaking right after the
            // remove ends iteration before the map's iterator is used again. Keys are not
            // renumbered, so {0, 1, 2} minus 1 leaves {0, 2}.
            if (mKnowledgeMap.get(mPaperPosition) != null && mKnowledgeMap.get(mPaperPosition).size() != 0) {
                Map<Integer, ArrayList<String>> knowledgeMap = mKnowledgeMap.get(mPaperPosition);
                for (Map.Entry<Integer, ArrayList<String>> entry : knowledgeMap.entrySet()) {
                    if (mCropPoistion == entry.getKey()) {
                        knowledgeMap.remove(mCropPoistion);
                        break;
                    }
                }
            }
            // Knowledge is then re-summarised over all pages, as in the add event.
            ArrayList<String> mStringAll = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, ArrayList<String>>> entry : mKnowledgeMap.entrySet()) {
                for (Map.Entry<Integer, ArrayList<String>> entry2 : entry.getValue().entrySet()) {
                    mStringAll.addAll(entry2.getValue());
                }
            }
            if (TextUtils.isEmpty(DataUtil.listToString(mStringAll))) {
                mTvKnowledgePointsData.setText("暂无");
                mTvCheck.setVisibility(View.GONE);
            } else {
                mTvKnowledgePointsData.setText(DataUtil.listToString(mStringAll) + "");
                mTvCheck.setVisibility(View.VISIBLE);
            }
            // Options for the deleted slot are removed the same way, and the chips are recounted
            // from all pages.
            if (mAllSelectGetOptionsBeanMaps.get(mPaperPosition) != null && mAllSelectGetOptionsBeanMaps.get(mPaperPosition).size() != 0) {
                Map<Integer, ArrayList<QuestionLabel.LabelChild>> optionsMap = mAllSelectGetOptionsBeanMaps.get(mPaperPosition);
                for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry : optionsMap.entrySet()) {
                    if (mCropPoistion == entry.getKey()) {
                        optionsMap.remove(mCropPoistion);
                        break;
                    }
                }
            }
            mAllOptionsBean.clear();
            for (Map.Entry<Integer, Map<Integer, ArrayList<QuestionLabel.LabelChild>>> entry : mAllSelectGetOptionsBeanMaps.entrySet()) {
                for (Map.Entry<Integer, ArrayList<QuestionLabel.LabelChild>> entry2 : entry.getValue().entrySet()) {
                    ArrayList<QuestionLabel.LabelChild> value2 = entry2.getValue();
                    for (int i = 0; i < value2.size(); i++) {
                        mAllOptionsBean.add(value2.get(i).getTitle());
                    }
                }
            }
            map.clear();
            for (String key : mAllOptionsBean) {
                if (map.containsKey(key)) {
                    map.put(key, map.get(key) + 1);
                } else {
                    map.put(key, new Integer(1));//定义新值1
                }
            }
            Logger2.log("============>" + new Gson().toJson(map));
            mErrorCauseSetBeans.clear();
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                ErrorCauseSetBean mErrorCauseSetBean = new ErrorCauseSetBean();
                mErrorCauseSetBean.setTitle(entry.getKey());
                mErrorCauseSetBean.setTimes(entry.getValue());
                mErrorCauseSetBeans.add(mErrorCauseSetBean);
            }
            mErrorCauseAdapter.notifyDataSetChanged();
            if (mErrorCauseSetBeans != null && mErrorCauseSetBeans.size() != 0) {
                mTvError.setVisibility(View.GONE);
                mRvErrorCause.setVisibility(View.VISIBLE);
            } else {
                mTvError.setVisibility(View.VISIBLE);
                mRvErrorCause.setVisibility(View.GONE);
            }
            // For record type 3 this replaces the all-pages summary with the current page's.
            refreshViewButtom();
        } catch (Exception e) {
        }
    }

    @Override
    public void OnBatchDelCropSuccess(String result) {
        // A page was deleted; the index moves back one unless at 0, e.g. deleting index 2 shows
        // index 1, and the data is then reloaded.
        mPaperPosition = mPaperPosition == 0 ? 0 : mPaperPosition - 1;
        refreshView();
    }

    @Override
    public void OnDetailCropSuccess(List<OriginalBean> detailCropBeans) {
        disLoading();
        // A null result means there is nothing left to show: the record list is told to refresh
        // and the screen closes. An empty list is not handled the same way and yields zero pages.
        if (detailCropBeans == null) {
            EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
            finish();
            return;
        }
        mDetailCropBeans = detailCropBeans;
        mTakePhotoPictureList.clear();
        for (int i = 0; i < mDetailCropBeans.size(); i++) {
            TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
            takePhotoPictureBean.setPath(mDetailCropBeans.get(i).getImage_uri());
            takePhotoPictureBean.setOriginal_id(mDetailCropBeans.get(i).getId());
            takePhotoPictureBean.setNetwork_path(mDetailCropBeans.get(i).getImage_uri());
            // For crop entries, raw_id and original_id both take the entry's own id.
            takePhotoPictureBean.setRaw_id(mDetailCropBeans.get(i).getId());
            mTakePhotoPictureList.add(takePhotoPictureBean);
        }
        // The same rebuild order as every load: pager first, then the maps and summaries, then the
        // thumbnail labels, which need mBitmapList filled.
        initViewPager();
        initViews();
        refreshViewHead(false);
    }

    @Override
    public void OnDetailOriginalSuccess(DetailOriginalBean detailOriginalBean) {
        disLoading();
        // A null result, or one with an empty original list, refreshes the record list and closes;
        // a null original list passes and fails later when read.
        if (detailOriginalBean == null) {
            EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
            finish();
            return;
        } else {
            if (detailOriginalBean.getOriginal() != null) {
                if (detailOriginalBean.getOriginal().size() == 0) {
                    EventBus.getDefault().post(new EventAyncObject("CHANGE_WRONG_QUESTIONS_RECORD", null));
                    finish();
                    return;

                }
            }

        }

        mDetailOriginalBean = detailOriginalBean;


        mTakePhotoPictureList.clear();
        for (int i = 0; i < mDetailOriginalBean.getOriginal().size(); i++) {
            OriginalBean originalBean = (OriginalBean) mDetailOriginalBean.getOriginal().get(i);
            TakePhotoPictureBean takePhotoPictureBean = new TakePhotoPictureBean();
            takePhotoPictureBean.setPath(originalBean.getImage_uri());
            takePhotoPictureBean.setOriginal_id(originalBean.getId());
            takePhotoPictureBean.setNetwork_path(originalBean.getImage_uri());
            takePhotoPictureBean.setRaw_id(originalBean.getRaw_id());

            mTakePhotoPictureList.add(takePhotoPictureBean);
        }
        // Papers take their title and score from the server, so the save-all check on
        // mCurrentScore uses the server value.
        if (mRecordType == 2) {
            mCurrentName = mDetailOriginalBean.getRaw_info().getTitle();
            mCurrentScore = mDetailOriginalBean.getRaw_info().getScore();
        }

        initViewPager();

        initViews();
        refreshViewHead(false);

    }

    /**
     * Nothing to do: callers have already updated their text before sending the change.
     */
    @Override
    public void OnModifyOriginalSuccess(ModifyOriginalBean modifyOriginalBean) {
    }

    /**
     * The back key is consumed and handled like the back button, except that the key code is
     * passed where GoBack expects a view id.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GoBack(1, false, keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
