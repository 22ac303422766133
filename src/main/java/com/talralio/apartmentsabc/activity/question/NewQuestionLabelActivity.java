/*
 * Labels a captured question image, or OCR text, with grade, subject, textbook and knowledge
 * points, then uploads it and saves it as a question record. Setup reads the grade from stored
 * child info or asks the server for it, and a chain of callbacks follows: courses for the grade,
 * then book versions for the chosen subject, then catalog nodes for the chosen book, which
 * refreshView turns into the tree shown by the knowledge dialog. Fields such as mSubjectId,
 * mCourseBean and mRequestKnowledgeBaseBeans carry the current choice between these callbacks and
 * the save. Saving uploads the chosen image (one file, or every piece in turn), then doSaveQues
 * posts a QuestionSaveModel and finishes the screen after a short delay.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionLabelsAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.SubjectEditDialog;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.ai.adapter.ChgSubjectFilterAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectKnowledgeDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectSubjectDialog;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.question.LabelModel;
import com.talralio.common.bean.question.QuestionSaveModel;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.listener.OnReturnStatusListener;
import com.talralio.common.listener.ai.OnCatalogNodesListener;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.question.OnGetQuestionLabelsListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.IEditText;
import com.talralio.widget.view.RoundBorderImageView;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.EventTracker;
import unnamed.GradeClassHelper;
import unnamed.IntentLauncher;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * Implements the API and widget listener interfaces itself, so each request passes `this` and its
 * result lands in a callback method below, which updates shared fields and often starts the next
 * request. The flags changeBook, changeSubject and mIsExit decide what OnCatalogNodesSuccess and
 * refreshView do with each newly loaded catalog tree.
 */
public class NewQuestionLabelActivity extends MyActivity implements IEditText.OnTextChangedListener,
        OnGetQuestionLabelsListener, HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener, OnGetGradeListener, OnGetCourseListener, OnSetGradeListener, OnCourseBookVersionListener, OnCatalogNodesListener {

    /**
     * Character counter under the note field, rewritten by afterTextChanged.
     */
    private TextView tvNoteTextLength;

    private IEditText etNote;

    private HomeHeaderView headerView;

    private TextView btn_save;
    private TextView mTvMore;
    private QuestionApi api;

    private QuestionLabelsAdapter mAdapter;

    /**
     * Image that a single-file save uploads. initData sets it only on the question_details route
     * or after a rotated copy has been written, so it stays null on the ocr_result route.
     */
    private File file;

    /**
     * On the ocr_result route this holds the question_image extra itself, used as text rather than
     * as a path. On search_question it holds the question_result extra. doSaveQues sends it as
     * image_analyze.
     */
    private String searchResult;

    /**
     * isSave comes from the question_save extra (default true) and picks setDatas or setList for
     * the labels. changeBook makes the next refreshView push the tree into the open knowledge
     * dialog. changeSubject stops OnCatalogNodesSuccess from opening that dialog after a subject
     * tap.
     */
    private boolean isSave = true, changeBook, changeSubject;

    private boolean isSign;//根据这个来判断是上传一张还是多张

    /**
     * Passed to the label adapter with each setDatas call.
     */
    private boolean isAddSubject = false;

    /**
     * Whether the label list shows every group or only the first. It is toggled by the "more"
     * link.
     */
    boolean isShowMore;

    /**
     * Holds only the first entry of mAllLabels while the list is collapsed. mAllLabels is the full
     * list from the last onGetQuestionLabels.
     */
    private List<LabelModel> mShowLabels;
    List<LabelModel> mAllLabels = null;
    /**
     * Route tag from the question_from extra. It is compared with question_details, ocr_result,
     * search_question, search_print and piece to pick the layout text, the save checks and the
     * saved fields.
     */
    private String mQuesFromType;
    /**
     * Multi-image input from the question_images extra. When it is non-empty, the save uploads
     * each piece instead of file.
     */
    private List<PieceModel> pieces;
    private SubjectEditDialog addDialog;
    /**
     * Categories for the add dialog. addSubject replaces them from the per-user JSON preference
     * whenever that string is non-empty.
     */
    private List<QuestionSort> sorts = new ArrayList<>();
    /**
     * Saves still pending in multi-piece mode. Each successful save takes one off, and reaching 0
     * ends the screen.
     */
    private int imgsize;
    /**
     * Path of the edited image. It is uploaded instead of file when the edited or search-result
     * image is chosen and the path is set.
     */
    private String stickerPath;

    /**
     * Image the user picked: -1 none yet, 0 the original, 1 the edited image, 2 the search result.
     * The value 2 is set only on the search_question route.
     */
    private int mImgType = -1;
    private WikiApi mWikiApi;
    private AiApi mAiApi;
    RecyclerView mRvSubject;
    private List<OnGetCourseEntity> mGetCourseEntities;
    /**
     * Course id of the chosen subject. 0 means none, and the save button refuses to save with it.
     */
    private int mSubjectId;

    /**
     * Chosen textbook. It stays null until a version list or the book dialog provides one, and the
     * knowledge dialog will not open without it.
     */
    private CourseBean mCourseBean;
    /**
     * Class version sent with book-version requests and with the save. It is 1 until stored child
     * info or the class sheet supplies another value.
     */
    private int mClassVersion = 1;
    /**
     * Versions of the current subject with their books, kept for the change-book dialog. Their
     * selected flags are set to match mCourseBean.
     */
    private List<SubjectOutlineBean> mOutlineBeanList = new ArrayList<>();
    private ChgSubjectFilterAdapter mSubjecAdapter;
    /**
     * Reused request object for the catalog nodes of the book restored in
     * OnCourseBookVersionSuccess. The book dialog's onOk builds its own request instead.
     */
    private CatalogNodesEntity mCatalogNodesEntity = new CatalogNodesEntity();
    private CustomSelectKnowledgeDialog mCustomSelectKnowledgeDialog;
    /**
     * Last catalog tree received. refreshView marks the selection on these same objects.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans = new ArrayList<>();
    /**
     * Knowledge points picked in the dialog. They are sent with the save after each is given the
     * current book's course id.
     */
    private ArrayList<RequestKnowledgeBaseBean> mRequestKnowledgeBaseBeans = new ArrayList<>();
    /**
     * Names of the picked points, joined for the knowledge text view.
     */
    private List<String> mTagKnowledgePointsList = new ArrayList<>();
    /**
     * Set when the knowledge dialog is confirmed or cancelled, so the catalog reload that follows
     * does not reopen it. OnCatalogNodesSuccess clears it again.
     */
    private boolean mIsExit;
    /**
     * Set by refreshView once any node is selected, and passed to the knowledge dialog.
     */
    private boolean isHaveSel;
    /**
     * Top-level catalog nodes with their child lists attached, built by refreshView and handed to
     * the dialog.
     */
    private ArrayList<BaseNode> mListFirst;
    private int mGradeId;
    private int mClassId;
    private String mClassName;
    TextView mTvGrade;
    /**
     * Pixel offset for the tip popup. It is 0 until selectClassSheet reads the dimension resource.
     */
    private int dimension;
    /**
     * Role id from stored child info. Any value other than 1 sets showOther to true for the class
     * sheet.
     */
    private int mRoid;

    RoundBorderImageView rivOriginImg;
    RoundBorderImageView rivBinaryImg;
    TextView tvOriginImg;
    TextView tvBinaryImg;

    LinearLayout lvPictrueEg;
    LinearLayout lvPictureSel;
    LinearLayout lvSelPictureContent;
    TextView tvSaveTip;

    private TextView mTvSelectKnowledge;

    private boolean isPreview;

    /**
     * 选择班级弹窗
     */
    private void selectClassSheet() {
        // Parameters for the class sheet: the current class id and version, plus showOther, which
        // is true for every role id other than 1. onEvent hands a map with code 10090 to
        // dealBackClassSheet, which applies the choice.
        HashMap<String, Object> params =
                AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
        params.put("title", "选择阶段");
        params.put("classId", mClassId);
        params.put("classVersion", mClassVersion);
        params.put("showOther", mRoid != 1 ? true : false);

        // The route is opened as non-opaque, so this screen stays drawn behind the sheet.
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(params)
                .opaque(false)
                .pageName("improveChooseClassSheet")
                .build();
        FlutterBoost.instance().open(options);

        // dimension is first read here, so tip calls made before the sheet has ever been opened
        // (as in onResume) pass 0.
        dimension = (int) getResources().getDimension(R.dimen._6dp);
        ViewUtils.showTip(this, dimension, 2131692837, mTvGrade);
    }

    /**
     * 年级弹窗回调
     *
     * @param map
     */
    private void dealBackClassSheet(Map<String, Object> map) {
        // Values are cast straight from the map, so a missing key or a different type throws, and
        // the onEvent caller catches it. Only a changed grade clears the saved subject, version
        // and book and reloads the courses, which resets the subject choice in
        // onGetCourseCallback. Example: moving from grade 3 to grade 4 reloads; picking another
        // class inside grade 3 only updates the ids and the label.
        int gradeId = (int) map.get("gradeId");
        if (gradeId != mGradeId) {
            PreferenceStore.putInt(NewQuestionLabelActivity.this, "key_select_subject_save_book", -1);
            PreferenceStore.putObject(NewQuestionLabelActivity.this, "key_select_course_version", null);
            PreferenceStore.putObject(NewQuestionLabelActivity.this, "KEY_SELECT_COURSE_BOOK", null);
            mWikiApi.getCourseByStage(gradeId, NewQuestionLabelActivity.this);
        }
        mClassId = (int) map.get("classId");
        mClassVersion = (int) map.get("classVersion");
        mClassName = (String) map.get("className");
        mGradeId = gradeId;
        mTvGrade.setText("年级：" + mClassName);
    }

    @Override
    public void OnCatalogNodesSuccess(List<KnowledgePointBean> data) {
        // Loading is dismissed here because a catalog load is the last step of each subject or
        // book selection chain.
        disLoading();
        mKowledgePointBeans.clear();
        mKowledgePointBeans.addAll(data);
        // The new tree is marked and linked into mListFirst before the dialog is shown, so the
        // dialog shows the current selection.
        refreshView(data);
        // The dialog is shown only if one exists and neither flag is set. A subject tap sets
        // changeSubject, and a confirm or cancel in the dialog sets mIsExit, and either one keeps
        // it closed. Example: a subject tap sets changeSubject to true, the tree is built, the
        // dialog stays closed, and the flag drops back to false. Both flags are reset so the next
        // load starts clear.
        if (mCustomSelectKnowledgeDialog != null && !changeSubject && !mIsExit) {
            mCustomSelectKnowledgeDialog.show();
        }
        changeSubject = false;
        mIsExit = false;
    }

    /**
     * Restores which version and book are marked as selected. Priority: the saved book; then the
     * saved version's first book; then the first book of the first version that has books.
     */
    @Override
    public void OnCourseBookVersionSuccess(List<SubjectOutlineBean> data) {

        // A saved book takes priority; the search through versions below runs only when none is
        // stored.
        mCourseBean = PreferenceStore.getObject(this, "KEY_SELECT_COURSE_BOOK", CourseBean.class);
        if (mCourseBean == null) {
            SubjectOutlineBean subjectOutlineBean = PreferenceStore.getObject(this, "key_select_course_version", SubjectOutlineBean.class);
            mOutlineBeanList.clear();
            if (subjectOutlineBean != null) {
                boolean isSelecteChildrend = false;
                for (int i = 0; i < data.size(); i++) {
                    if (subjectOutlineBean.getVersionId() == data.get(i).getVersionId()) {
                        isSelecteChildrend = true;
                        // Marks the matching version and its first book. The loop still runs to
                        // the end, so every version is copied into mOutlineBeanList.
                        mCourseBean = data.get(i).getBooks().get(0);
                        mCourseBean.setName(data.get(i).getName());
                        data.get(i).setSelected(true);
                        data.get(i).getBooks().get(0).setSelect(true);
                    }
                    mOutlineBeanList.add(data.get(i));
                }
                // A saved version that matches none of the returned versions falls back to the
                // first version that has books.
                for (int i = 0; !isSelecteChildrend && mCourseBean == null && i < data.size(); i++) {
                    if (data.get(i).getBooks().size() > 0) {
                        mCourseBean = data.get(i).getBooks().get(0);
                        mCourseBean.setName(data.get(i).getName());
                        data.get(i).setSelected(true);
                        data.get(i).getBooks().get(0).setSelect(true);
                    }
                }
            } else {
                // The first version that has books and its first book are picked. The loop also
                // copies the versions into mOutlineBeanList. An empty list leaves mCourseBean null
                // and ends at disLoading().
                for (int i = 0; i < data.size(); i++) {
                    if (mCourseBean == null && data.get(i).getBooks().size() > 0) {
                        mCourseBean = data.get(i).getBooks().get(0);
                        mCourseBean.setName(data.get(i).getName());
                        data.get(i).setSelected(true);
                        data.get(i).getBooks().get(0).setSelect(true);
                    }
                    mOutlineBeanList.add(data.get(i));
                }
            }
        }
        // With a book settled, the versions are copied again, and each version with the book's
        // course id is flagged together with its book that has the same textbook id. Example:
        // saved book courseId 5 and textBookId 12 flags the version with courseId 5 and its book
        // 12. The catalog nodes for that book are then requested, and OnCatalogNodesSuccess
        // dismisses the loading.
        if (mCourseBean != null) {
            int courseId = mCourseBean.getCourseId();
            int textBookId = mCourseBean.getTextBookId();
            mOutlineBeanList.clear();
            for (int i = 0; i < data.size(); i++) {
                if (courseId == data.get(i).getCourseId()) {
                    for (int k = 0; k < data.get(i).getBooks().size(); k++) {
                        if (textBookId == data.get(i).getBooks().get(k).getTextBookId()) {
                            data.get(i).setSelected(true);
                            data.get(i).getBooks().get(k).setSelect(true);
                        }
                    }
                }
                mOutlineBeanList.add(data.get(i));
            }

            mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
            mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
            mAiApi.getCatalogNodes(mCatalogNodesEntity, this);
        } else {
            // No version had a book, so no catalog request follows and the loading is dismissed
            // here.
            disLoading();
        }

    }

    /**
     * 添加标签
     */
    private void addSubject() {
        // One dialog instance is kept and reused; only its categories are bound again on each
        // call.
        if (addDialog == null) {
            addDialog = new SubjectEditDialog(this);
        }
        // Categories are stored as JSON under a key built from the user id. An empty string leaves
        // the previous sorts list in place.
        String jsonString = PreferenceStore.getString(this, SPKey.QUESTION_USER_CAREGORYS.getKey(getUsrId()), "");
        if (!TextUtils.isEmpty(jsonString)) {
            sorts = JsonUtils.parseList(jsonString, QuestionSort.class);
        }
        addDialog.bindSort(sorts, new QuestionSort(-1));
        // The guard avoids calling show on a dialog that is already visible when the event arrives
        // again.
        if (!addDialog.isShowing()) {
            addDialog.show();
        }
    }

    @Override
    public void afterTextChanged(View v, String str) {
        // Shows the length against the 100-character limit: 12 characters give "12/100". A null
        // text leaves the counter unchanged.
        if (str != null) {
            int length = str.length();
            tvNoteTextLength.setText(String.format("%s/100", length));
        }
    }

    @Override
    public void initData() {
        // Extras decide the route. Without an intent no image is set up, but the labels are still
        // loaded below.
        Intent data = getIntent();
        if (data != null) {

            stickerPath = data.getStringExtra("question_thread_file");
            mQuesFromType = data.getStringExtra("question_from");
            String filePath = data.getStringExtra("question_image");
            pieces = (List<PieceModel>) data.getSerializableExtra("question_images");

            // One-piece case: with no question_image, exactly one piece, route piece and no
            // sticker extra, the piece's own source and sticker paths are used, so the single-file
            // flow below handles it. With two or more pieces filePath stays empty and the save
            // loops over the pieces instead.
            if (TextUtils.isEmpty(filePath) && pieces != null && pieces.size() == 1 && !TextUtils.isEmpty(mQuesFromType) && TextUtils.isEmpty(stickerPath) && mQuesFromType.equals("piece")) {
                filePath = pieces.get(0).getSrc_path();
                stickerPath = pieces.get(0).getSticker_path();
            }

            // question_details keeps the given file unchanged and hides the picture choice.
            // doSaveQues later sends image type 1 for this route.
            if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("question_details")) {
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                    lvSelPictureContent.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("ocr_result")) {
                // On ocr_result the question_image extra is text, not a path. It becomes
                // searchResult and no file is set.
                if (!TextUtils.isEmpty(filePath)) {
                    searchResult = filePath;
                    lvSelPictureContent.setVisibility(View.GONE);
                }
            } else {
                // Other routes rotate the source by -90 degrees and write it as a JPEG into the
                // temporary sticker directory, and that copy becomes file. If the write fails,
                // file stays null, and a later save reports a missing source file.
                if (!TextUtils.isEmpty(filePath)) {
                    Bitmap bitmap = ImageUtil.decodeBitmapFile(filePath);
                    Bitmap rotate = ImageUtils.rotateBitmap(bitmap, -90, true);
                    File temporaryStickerFile = FileUtils3.temporaryStickerFile();
                    boolean flag =
                            ImageUtils.saveBitmapToFile(rotate, temporaryStickerFile, Bitmap.CompressFormat.JPEG, true);
                    if (flag) {
                        filePath = temporaryStickerFile.getPath();
                        lvPictureSel.setVisibility(View.VISIBLE);
                        file = new File(filePath);
                        // Without the rotated file on disk there is nothing to upload, so the save
                        // button is hidden.
                        if (!file.exists()) {
                            btn_save.setVisibility(View.GONE);
                        } else {
                            rivOriginImg.setImageBitmap(ImageUtil.decodeBitmapFile(filePath));
                            // search_question pairs the original with the search result image,
                            // which is shown from stickerPath without rotating it.
                            if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {

                                tvSaveTip.setText("保存题目");
                                rivBinaryImg.setImageBitmap(ImageUtil.decodeBitmapFile(stickerPath));
                                tvBinaryImg.setText("搜题结果");
                                tvOriginImg.setText("原题");

                            } else if (!TextUtils.isEmpty(mQuesFromType) && !TextUtils.isEmpty(stickerPath) && mQuesFromType.equals("search_print")) {

                                tvSaveTip.setText("保存图片");
                                // search_print rotates the edited image as well. If writing that
                                // copy fails, the unrotated stickerPath is kept and shown.
                                Bitmap bitmap1 = ImageUtil.decodeBitmapFile(stickerPath);
                                Bitmap rotate1 = ImageUtils.rotateBitmap(bitmap1, -90, true);
                                File temporaryStickerFile1 = FileUtils3.temporaryStickerFile();
                                boolean flag1 = ImageUtils.saveBitmapToFile(rotate1, temporaryStickerFile1, Bitmap.CompressFormat.JPEG, true);
                                if (flag1) {
                                    stickerPath = temporaryStickerFile1.getPath();
                                }
                                rivBinaryImg.setImageBitmap(ImageUtil.decodeBitmapFile(stickerPath));

                                tvBinaryImg.setText("编辑后图片");
                                tvOriginImg.setText("原图");
                            } else if (!TextUtils.isEmpty(mQuesFromType) && !TextUtils.isEmpty(stickerPath) && mQuesFromType.equals("piece")) {
                                tvSaveTip.setText("保存图片");
                                rivBinaryImg.setImageBitmap(ImageUtil.decodeBitmapFile(stickerPath));
                                tvBinaryImg.setText("编辑后图片");
                                tvOriginImg.setText("原图");
                            }
                        }
                        // The search result is read only when the rotated copy was written, so a
                        // failed write also leaves searchResult null.
                        if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                            searchResult = data.getStringExtra("question_result");
                        }
                    }
                }
            }

            String title = data.getStringExtra("activity_title");
            if (!TextUtils.isEmpty(title)) {
                headerView.setTitle(title);
            }
            // question_save false gives a view-only screen: save and search are hidden, the back
            // area is shown, and the labels are loaded through setList.
            isSave = data.getBooleanExtra("question_save", true);
            if (!isSave) {
                /** 保存按钮隐藏 **/
                btn_save.setVisibility(View.GONE);
                findViewById(R.id.tx_qestion_search_question).setVisibility(View.GONE);
                findViewById(R.id.lv_back).setVisibility(View.VISIBLE);
            }
        }
        // The loading is dismissed in onGetQuestionLabels.
        showLoading(true);
        // Labels are requested on every start, whatever the route.
        api.getQuestionLabel(this);
    }

    @Override
    public void initListener() {
        etNote.setOnTextChangedListener(this);
        btn_save.setOnClickListener(this);
        findViewById(R.id.tx_top_back).setOnClickListener(this);
        findViewById(R.id.tx_top_report).setOnClickListener(this);
        findViewById(R.id.tx_grade_img).setOnClickListener(this);

        // The "more" link is underlined through its paint flags.
        mTvMore = (TextView) findViewById(R.id.tx_label_more);
        mTvMore.setOnClickListener(this);
        mTvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        headerView.setOnHomeHeadLeftClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The label adapter starts empty and is filled by onGetQuestionLabels.
        mAdapter = new QuestionLabelsAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        tvOriginImg.setOnClickListener(this);
        tvBinaryImg.setOnClickListener(this);
        rivOriginImg.setOnClickListener(this);
        rivBinaryImg.setOnClickListener(this);

        // mSubjecAdapter is created in initView, so this listener setup needs initView to have run
        // first.
        mSubjecAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetCourseEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetCourseEntity data) {
                // A subject tap drops the current book and knowledge choice, saves the subject id,
                // and clears the saved version and book, so OnCourseBookVersionSuccess picks the
                // first version that has books. changeBook sends the new tree into an open dialog,
                // and changeSubject keeps a closed one closed. Only the course id is set on this
                // request.
                showLoading(false);
                changeBook = true;
                mSubjectId = data.getCourseId();
                mCourseBean = null;
                changeSubject = true;
                mRequestKnowledgeBaseBeans.clear();
                mTagKnowledgePointsList.clear();
                mTvSelectKnowledge.setText("未选择");
                PreferenceStore.putInt(NewQuestionLabelActivity.this, "key_select_subject_save_book", mSubjectId);
                PreferenceStore.putObject(NewQuestionLabelActivity.this, "key_select_course_version", null);
                PreferenceStore.putObject(NewQuestionLabelActivity.this, "KEY_SELECT_COURSE_BOOK", null);
                CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
                courseBookVersionEntity.setCourseId(data.getCourseId());
                mAiApi.getCourseBookVersion(courseBookVersionEntity, NewQuestionLabelActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        headerView = findViewById(R.id.toolbar);
        // The header is used as the immersive title bar, with dark status-bar text.
        ImmersionBar.with(this).titleBar(headerView).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // The three API clients are created here, before any listener or callback can use them.
        api = new QuestionApi(this);
        mWikiApi = new WikiApi(this);
        mAiApi = new AiApi(this);
        mShowLabels = new ArrayList<>();
        etNote = findViewById(R.id.et_noti_text);
        tvNoteTextLength = findViewById(R.id.tv_note_text_length);
        btn_save = findViewById(R.id.btn_save);
        mTvGrade = findViewById(R.id.tx_grade_img);

        mTvSelectKnowledge = findViewById(R.id.tx_study_phase);

        rivOriginImg = findViewById(R.id.iv_img0);
        rivBinaryImg = findViewById(R.id.iv_img1);

        tvOriginImg = findViewById(R.id.tv_img0);
        tvBinaryImg = findViewById(R.id.tv_img1);

        lvPictureSel = findViewById(R.id.lv_sel_picture);
        lvSelPictureContent = findViewById(R.id.lv_sel_picture_content);
        tvSaveTip = findViewById(R.id.tv_save_tip);

        mTvSelectKnowledge.setOnClickListener(this);
        /** 事件订阅注册 **/
        IEventBus.register(this);
        // Subjects are shown in a 4-column grid. Position -1 marks none selected until
        // onGetCourseCallback restores one.
        mRvSubject = findViewById(R.id.tx_grad_filter_school_level);
        mGetCourseEntities = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRvSubject.setLayoutManager(gridLayoutManager);
        mSubjecAdapter = new ChgSubjectFilterAdapter(mGetCourseEntities);
        mSubjecAdapter.setCurrentPosition(-1);
        mRvSubject.setAdapter(mSubjecAdapter);
        mListFirst = new ArrayList<>();
        // Stored child info supplies grade, class, version and role, and the courses are requested
        // right away. Without it, getGradeInfo is called and onGetGradeCallback continues from
        // there. Both paths end in getCourseByStage.
        ToolsHomeCardEntity toolEntity = PreferenceStore.getObject(this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (toolEntity != null) {
            mClassVersion = toolEntity.getClass_version();
            mRoid = toolEntity.getRole_id();
            mGradeId = toolEntity.getGrade_id();
            mClassId = toolEntity.getClass_id();
            mClassName = GradeClassHelper.getGradeName(toolEntity.getClass_id());
            // The label comes from the class id through GradeClassHelper, not from a stored name.
            mTvGrade.setText("年级：" + mClassName);
            mWikiApi.getCourseByStage(mGradeId, NewQuestionLabelActivity.this);
        } else {
            mAiApi.getGradeInfo(NewQuestionLabelActivity.this);
        }
    }

    /**
     * 上传问题图片
     *
     * @param isChuai 是否显示加载框
     * @param isSign  是否单张上传
     */
    private void doSave(String filePath, boolean isChuai, boolean isSign) {
        // Multi-piece callers pass false, so no loading is shown per piece; only single-file saves
        // show and dismiss it.
        if (isChuai) {
            showLoading(true);
        }
        // In multi-piece mode the pending count is set from pieces.size() only when none is
        // pending, so pieces must be non-null here.
        if (!isSign && this.imgsize == 0) {
            this.imgsize = pieces.size();
        }
        // A failed upload or an empty uri shows a toast and dismisses its loading. Nothing is saved.
        new ServerApi(this).uploadFile("img", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo result) {
                // A successful upload passes the returned uri on as the saved image_uri. isChuai
                // is forwarded so the save callback knows whether to dismiss the loading.
                if (success && result != null && !TextUtils.isEmpty(result.getUri())) {
                    doSaveQues(isChuai, result.getUri());
                } else {
                    if (isChuai) {
                        disLoading();
                    }
                    ToastUtils.show("上传文件异常，请返回重试！");
                }
            }

            @Override
            public void onUploadProgress(long current, long max) {

            }
        });
    }

    /**
     * 保存问题
     *
     * @param isChuai 是否在回调后关闭加载框
     * @param url     图片地址
     */
    private void doSaveQues(boolean isChuai, String url) {
        QuestionSaveModel model = new QuestionSaveModel();
        // mSubjectId is non-zero here when the save comes from the button, which rejects 0.
        model.setSubject_id(mSubjectId);
        //先默认更新最近选择的一个
        if (mCourseBean != null) {
            // Every picked point is tagged with the current book's course id before it is sent.
            for (int i = 0; i < mRequestKnowledgeBaseBeans.size(); i++) {
                mRequestKnowledgeBaseBeans.get(i).setCourse_id(mCourseBean.getCourseId());
            }
        }
        // An empty list is sent when nothing was picked, rather than leaving the field unset.
        if (mRequestKnowledgeBaseBeans != null && !mRequestKnowledgeBaseBeans.isEmpty()) {
            model.setKnowledges(mRequestKnowledgeBaseBeans);
        } else {
            model.setKnowledges(new ArrayList<RequestKnowledgeBaseBean>());
        }

        if (mCourseBean != null) {
            model.setCourses(mCourseBean);
        }

        model.setImage_uri(url);
        // The search-result analysis is sent only when the search-result image (type 2) was chosen
        // on the search_question route.
        if (mImgType == 2 && !TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
            model.setImage_analyze(searchResult);
        }
        // Image fields by route: question_details always sends type 1. ocr_result sends the text
        // as image_analyze, category 30000 and the fixed uri "scan_search_ocr" in place of an
        // uploaded one. Every other route sends mImgType. Example: search_print with the edited
        // image picked sends image_type 1.
        if (TextUtils.isEmpty(mQuesFromType) || !mQuesFromType.equals("question_details")) {
            if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("ocr_result")) {
                model.setImage_analyze(searchResult);
                model.setCategory(30000);
                model.setImage_uri("scan_search_ocr");
            } else {
                model.setImage_type(mImgType);
            }
        } else {
            model.setImage_type(1);
        }
        // Reason, degree, difficulty and source are read from the label adapter at save time.
        model.setReason(mAdapter.getErrorReason());
        model.setDegree(mAdapter.getmDegree());
        model.setDiff(mAdapter.getmDiff());
        model.setSource(mAdapter.getmSource());

        model.setClass_id(mClassId);
        model.setClass_version(mClassVersion);
        // The saved grade id is derived from the class id rather than taken from mGradeId.
        model.setGrade_id(GradeClassHelper.getGradeIdByClass(mClassId));

        api.saveQuestion(model, new OnReturnStatusListener() {
            @Override
            public void onReturnStatus(int state, String msg) {
                // The loading is dismissed only if this save call showed one.
                if (isChuai) {
                    disLoading();
                }
                // isSign here is the field, set by onClick before the save started. True means a
                // single record, so its first success finishes the screen.
                if (isSign) {
                    if (state == 1) {
                        // On success, temporary sticker images are cleared, and finish runs 1200
                        // ms later while the toast stays visible. A failure only shows the server
                        // message and keeps the screen open.
                        IEventBus.postSticky(10060);
                        showToast("保存成功");
                        FileUtils2.clearDir(FileUtils3.stickerTemporaryDir);
                        /** 针对文字识别保存，数据埋点 **/
                        if (!TextUtils.isEmpty(mQuesFromType)
                                && mQuesFromType.equals("ocr_result")) {
                            EventTracker.getInstance().track("错题机_文字识别_错题本_保存");
                        }
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1200);
                    } else {
                        showToast(msg);
                    }
                } else {
                    // Multi-piece mode: each success posts 10060 and counts one save off, and the
                    // screen closes only after the last one. Example: 3 pieces count down 3, 2, 1,
                    // 0; at 0 the loading is dismissed, temporary images are cleared and finish
                    // runs after 1200 ms. A failed save shows the message and leaves the count
                    // unchanged.
                    if (state == 1) {
                        IEventBus.postSticky(10060);
                        imgsize = imgsize - 1;
                        if (imgsize == 0) {
                            disLoading();
                            FileUtils2.clearDir(FileUtils3.stickerTemporaryDir);
                            showToast("保存成功");
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1200);
                        }
                    } else {
                        showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onBackClick() {
        // When the subject detail screen is already in the stack, it is brought to the front with
        // REORDER_TO_FRONT instead of a new instance being started. This screen is not finished in
        // that case.
        if (ActivityStack.getInstance().hasActivity(QuestionSubjectDetailActivity.class)) {
            Intent intent = new Intent(this, QuestionSubjectDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            IntentLauncher.applyExitAnimation(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within ClickUtils' interval are ignored.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save:
                mAdapter.getData();
                if (mAdapter.getCate_id() >= 0) {
                    mAdapter.getCate_id();
                }
                // A subject is required before any upload starts, so no upload happens without
                // one.
                if (mSubjectId == 0) {
                    showToast("请选择对应学科");
                    return;
                }
                // Image choice checks: search_print and search_question each have their own
                // message, and every other route except question_details and ocr_result, including
                // a missing route, also needs a choice. So only those two routes can save with
                // mImgType -1.
                if (mImgType == -1 && !TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_print")) {
                    ToastUtils.show("请选择图片保存状态");
                    return;
                } else if (mImgType == -1 && !TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                    ToastUtils.show("请选择保存的题目");
                    return;
                } else if (mImgType == -1 && (TextUtils.isEmpty(mQuesFromType) || (!mQuesFromType.equals("question_details") && !mQuesFromType.equals("ocr_result")))) {
                    ToastUtils.show("请选择图片保存状态");
                    return;
                }
                isSign = false;
                String note = etNote.getText().toString();

                // Multi-piece mode: the pending count is set to the number of pieces before any
                // upload starts.
                if (pieces != null && pieces.size() > 0) {
                    imgsize = pieces.size();
                    for (PieceModel piece : pieces) {
                        String imgPath;
                        // Only the edited-image choice (1) with a sticker path uploads the
                        // sticker; types 0 and 2, or a missing sticker, upload the source.
                        // Example: mImgType 1 with an empty sticker path uploads the source.
                        if (mImgType == 0) {
                            imgPath = piece.getSrc_path();
                        } else if (mImgType != 1) {
                            imgPath = piece.getSrc_path();
                        } else if (TextUtils.isEmpty(piece.getSticker_path())) {
                            imgPath = piece.getSrc_path();
                        } else {
                            imgPath = piece.getSticker_path();
                        }

                        // Each piece is posted 300 ms later on the save button and then compressed
                        // and uploaded on its own, without waiting for the others. imgsize counts
                        // their saves so the screen closes after the last one.
                        btn_save.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LuBanCompressor.compressTo2048(NewQuestionLabelActivity.this, imgPath, new OnLunBanLoadListener() {
                                    @Override
                                    public void onLunBanLoad(boolean status, File file) {
                                        doSave(file.getPath(), false, isSign);
                                    }
                                });
                            }
                        }, 300);
                    }
                } else {
                    // OCR text is saved without an upload: doSaveQues gets searchResult and sets
                    // the fixed uri itself.
                    if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("ocr_result")) {
                        showLoading(true);
                        isSign = true;
                        doSaveQues(true, searchResult);
                    } else {
                        // Single-file routes need the image on disk; otherwise nothing is
                        // uploaded.
                        if (file == null || !file.exists()) {
                            showToast("源文件不存在");
                            return;
                        }
                        isSign = true;
                        // search_question and search_print pick the same way: the original when
                        // mImgType is 0, otherwise the sticker path if it is set, else the
                        // original. Example: search_question with type 2 and a sticker uploads the
                        // sticker. Other routes always upload file, whatever image was chosen.
                        if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                            doSave(mImgType == 0 ? file.getPath() : (TextUtils.isEmpty(stickerPath) ? file.getPath() : stickerPath), true, isSign);
                        } else if (!TextUtils.isEmpty(mQuesFromType) && !TextUtils.isEmpty(stickerPath) && mQuesFromType.equals("search_print")) {
                            doSave(mImgType == 0 ? file.getPath() : (TextUtils.isEmpty(stickerPath) ? file.getPath() : stickerPath), true, isSign);
                        } else {
                            doSave(file.getPath(), true, isSign);
                        }
                    }
                }
                // Tracked once a save has started, for both the multi-piece and single-file paths.
                AnalyticsTracker.getInstance().trackEvent(this, "dyct_pt_dyct_xyb_bcct_bc", "错题机_打印错题_拍题_打印错题_下一步_保存错题_保存");
                break;
            case R.id.iv_img0:
            case R.id.tv_img0:
                // Analytics are sent only for user type 0 on machine types 3 or 0. The image
                // choice below applies to every user.
                if (UserManager.getInstance().getUserType() == 0
                        && (AppHelper.getMachineType(this) == 3 || AppHelper.getMachineType(this) == 0)) {
                    if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                        AnalyticsTracker.getInstance().trackEvent(this, "cuoti_baocun_yuanti", "拍题_搜题_保存原题");
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(this, "cuoti_baocun_yuantu", "拍题_保存错题_原图");
                    }
                }
                // Choosing the original sets type 0 and swaps the highlight: the original gets the
                // selected border, text colour and background, and the other image gets the
                // unselected ones.
                mImgType = 0;
                rivOriginImg.setRadiusAndBorder(getResources().getDimension(R.dimen._8dp), getResources().getDimension(R.dimen._1dp), getResources().getColor(2131099871), false);
                rivBinaryImg.setRadiusAndBorder(getResources().getDimension(R.dimen._8dp), getResources().getDimension(R.dimen._1dp), getResources().getColor(2131099764), false);
                tvOriginImg.setTextColor(getResources().getColor(2131099871));
                tvBinaryImg.setTextColor(getResources().getColor(2131099958));
                tvOriginImg.setBackgroundResource(2131231355);
                tvBinaryImg.setBackgroundResource(2131231358);
                break;
            case R.id.iv_img1:
            case R.id.tv_img1:
                if (UserManager.getInstance().getUserType() == 0
                        && (AppHelper.getMachineType(this) == 3 || AppHelper.getMachineType(this) == 0)) {
                    if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                        AnalyticsTracker.getInstance().trackEvent(this, "cuoti_baocun_souti", "拍题_搜题_保存搜题结果");
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(this, "cuoti_baocun_bianji", "拍题_保存错题_编辑后图片");
                    }
                }
                // The second image stands for the search result (2) on search_question and for the
                // edited image (1) on other routes. This decides both the upload path and whether
                // image_analyze is sent.
                if (!TextUtils.isEmpty(mQuesFromType) && mQuesFromType.equals("search_question")) {
                    mImgType = 2;
                } else {
                    mImgType = 1;
                }
                rivOriginImg.setRadiusAndBorder(getResources().getDimension(R.dimen._8dp), getResources().getDimension(R.dimen._1dp), getResources().getColor(2131099764), false);
                rivBinaryImg.setRadiusAndBorder(getResources().getDimension(R.dimen._8dp), getResources().getDimension(R.dimen._1dp), getResources().getColor(2131099871), false);
                tvOriginImg.setTextColor(getResources().getColor(2131099958));
                tvOriginImg.setBackgroundResource(2131231358);
                tvBinaryImg.setTextColor(getResources().getColor(2131099871));
                tvBinaryImg.setBackgroundResource(2131231355);
                break;
            case R.id.tx_top_back:
                // Back posts sticky event 10062 with no labels, while report posts the adapter's
                // labels; both then leave through onBackClick.
                IEventBus.postSticky(10062, null);
                onBackClick();
                break;
            case R.id.tx_top_report:
                IEventBus.postSticky(10062, mAdapter.getLabels());
                onBackClick();
                break;
            case R.id.tx_grade_img:
                selectClassSheet();
                break;
            case R.id.tx_study_phase:

                // The knowledge dialog needs a book, so it stays blocked until
                // OnCourseBookVersionSuccess or the book dialog has produced one.
                if (mCourseBean == null) {
                    showToast("请先选择学科");
                    return;
                }
                /** 短时间内禁止重复点击 **/
                mTvSelectKnowledge.setClickable(false);
                // Clickability comes back after 1500 ms; the null check guards a view gone by
                // then.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvSelectKnowledge != null) {
                            mTvSelectKnowledge.setClickable(true);
                        }
                    }
                }, 1500);

                // A new dialog is built on each tap from the current tree and isHaveSel. The field
                // keeps it so later catalog loads can show or refresh it.
                mCustomSelectKnowledgeDialog =
                        new CustomSelectKnowledgeDialog(this, mListFirst, isHaveSel, mClassId, mSubjectId, 2, 10,mCourseBean);
                mCustomSelectKnowledgeDialog.setOnActionListener(new CustomSelectKnowledgeDialog.OnActionListener() {
                    @Override
                    public void onOk(CourseBean mCourseBean, ArrayList<RequestKnowledgeBean> mRequestKnowledgeBean, ArrayList<RequestKnowledgeBaseBean> mKnowledgeAndChildrenIds, String ktitle) {
                        // mIsExit is set first, so the catalog load caused by the reload below
                        // does not reopen the dialog. A different textbook reloads the subject's
                        // version list.
                        mIsExit = true;
                        if (NewQuestionLabelActivity.this.mCourseBean.getTextBookId() != mCourseBean.getTextBookId()) {
                            NewQuestionLabelActivity.this.mCourseBean = mCourseBean;
                            CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
                            courseBookVersionEntity.setCourseId(mSubjectId);
                            courseBookVersionEntity.setClass_version(mClassVersion);
                            mAiApi.getCourseBookVersion(courseBookVersionEntity, NewQuestionLabelActivity.this);
                        }
                        // The confirmed book and points replace the old ones. The names are joined
                        // for the text view, or the empty-choice text is shown when none were
                        // picked.
                        NewQuestionLabelActivity.this.mCourseBean = mCourseBean;
                        mCustomSelectKnowledgeDialog.setmReqCourseBean(NewQuestionLabelActivity.this.mCourseBean);
                        NewQuestionLabelActivity.this.mRequestKnowledgeBaseBeans.clear();
                        NewQuestionLabelActivity.this.mRequestKnowledgeBaseBeans.addAll(mKnowledgeAndChildrenIds);
                        NewQuestionLabelActivity.this.mTagKnowledgePointsList.clear();
                        for (RequestKnowledgeBaseBean badge : mKnowledgeAndChildrenIds) {
                            mTagKnowledgePointsList.add(badge.getName());
                        }
                        mTvSelectKnowledge.setText("" + DataUtil.join(mTagKnowledgePointsList));
                        if (mTagKnowledgePointsList.size() == 0) {
                            mTvSelectKnowledge.setText("未选择");
                        }
                    }

                    @Override
                    public void onCancel(boolean ischange) {
                        // Cancel reloads the version list when a book is set, and sets mIsExit so
                        // the catalog load that follows does not reopen the dialog.
                        if (NewQuestionLabelActivity.this.mCourseBean != null) {
                            CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
                            courseBookVersionEntity.setCourseId(mSubjectId);
                            courseBookVersionEntity.setClass_version(mClassVersion);
                            mAiApi.getCourseBookVersion(courseBookVersionEntity, NewQuestionLabelActivity.this);
                            mIsExit = true;
                        }
                    }

                    @Override
                    public void onChangeBook() {
                        // Changing the book needs loaded versions. The knowledge dialog is
                        // dismissed while the book picker is open.
                        if (mOutlineBeanList != null && mOutlineBeanList.size() > 0) {
                            mCustomSelectKnowledgeDialog.dismiss();
                            CustomSelectSubjectDialog customSelectSubjectDialog = new CustomSelectSubjectDialog(NewQuestionLabelActivity.this, mOutlineBeanList, 0);
                            customSelectSubjectDialog.setOnActionListener(new CustomSelectSubjectDialog.OnActionListener() {
                                @Override
                                public void onCancel() {
                                    // Cancel reopens the knowledge dialog and redoes the flags:
                                    // all are cleared, then only the version and book matching the
                                    // dialog's current textbook are set. The inner break ends the
                                    // book loop, and the textBookId flag ends the version loop at
                                    // the first match. Example: textbook 12 in the second version
                                    // checks versions one and two, then stops.
                                    if (mCustomSelectKnowledgeDialog != null) {
                                        mCustomSelectKnowledgeDialog.show();
                                        if (mCustomSelectKnowledgeDialog.getmCourseBean() != null) {
                                            if (mOutlineBeanList != null && mOutlineBeanList.size() > 0) {
                                                for (int j = 0; j < mOutlineBeanList.size(); j++) {
                                                    mOutlineBeanList.get(j).setSelected(false);
                                                    if (mOutlineBeanList.get(j).getBooks() != null && mOutlineBeanList.get(j).getBooks().size() > 0) {
                                                        for (int k = 0; k < mOutlineBeanList.get(j).getBooks().size(); k++) {
                                                            mOutlineBeanList.get(j).getBooks().get(k).setSelect(false);
                                                        }
                                                    }
                                                }
                                            }

                                            if (mOutlineBeanList != null && mOutlineBeanList.size() > 0) {
                                                boolean textBookId = false;
                                                for (int j = 0; j < mOutlineBeanList.size(); j++) {
                                                    if (mOutlineBeanList.get(j).getBooks() != null && mOutlineBeanList.get(j).getBooks().size() > 0) {
                                                        for (int k = 0; k < mOutlineBeanList.get(j).getBooks().size(); k++) {
                                                            if (mOutlineBeanList.get(j).getBooks().get(k).getTextBookId() == mCustomSelectKnowledgeDialog.getmCourseBean().getTextBookId()) {
                                                                mOutlineBeanList.get(j).setSelected(true);
                                                                mOutlineBeanList.get(j).getBooks().get(k).setSelect(true);
                                                                textBookId = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (textBookId) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onOk(CourseBean _mCourseBean, SubjectOutlineBean _mSubjectOutlineBean) {
                                    // OK names the book after its version, hands it to the dialog,
                                    // and fetches its catalog nodes. changeBook pushes the new
                                    // tree into the dialog in refreshView, and changeSubject false
                                    // lets OnCatalogNodesSuccess show it again. The activity's
                                    // mCourseBean is not changed here. The textbook use is also
                                    // reported with the book id.
                                    changeSubject = false;
                                    if (_mCourseBean != null && _mSubjectOutlineBean != null) {
                                        _mCourseBean.setName(_mSubjectOutlineBean.getName());
                                        CatalogNodesEntity catalogNodesEntity = new CatalogNodesEntity();
                                        catalogNodesEntity.setTextBookId(_mCourseBean.getTextBookId());
                                        catalogNodesEntity.setCourseId(_mCourseBean.getCourseId());
                                        changeBook = true;
                                        mCustomSelectKnowledgeDialog.setmReqCourseBean(_mCourseBean);
                                        mAiApi.getCatalogNodes(catalogNodesEntity, NewQuestionLabelActivity.this);

                                        ServerApi serverApi = new ServerApi(NewQuestionLabelActivity.this);
                                        serverApi.reportTextbookUse("error_question_analysis", _mCourseBean.getTextBookId());
                                    }
                                }

                                @Override
                                public void onChaClass(int grade, int classVersion, int classId) {

                                }
                            });
                            // The book picker can be closed by an outside tap but not by the back
                            // key.
                            new PopupHelper.Builder(NewQuestionLabelActivity.this).setDismissOnTouchOutside(Boolean.TRUE)
                                    .setDismissOnBackPressed(Boolean.FALSE).setHasShadowBg(false).asCustom(customSelectSubjectDialog)
                                    .show();
                        }
                    }

                    @Override
                    public void onChaClass(int grade, int classVersion, int classId) {

                    }
                });
                // Same popup settings as the book picker: an outside tap dismisses the dialog and
                // the back key does not.
                new PopupHelper.Builder(this).setDismissOnTouchOutside(Boolean.TRUE).setDismissOnBackPressed(Boolean.FALSE)
                        .setHasShadowBg(false).asCustom(mCustomSelectKnowledgeDialog).show();
                break;
            case R.id.tx_label_more:
                // Switches between the full label list and only its first entry, and hides the
                // link.
                isShowMore = !isShowMore;
                mTvMore.setVisibility(View.GONE);
                if (!isShowMore) {
                    if (mShowLabels != null) {
                        mShowLabels.clear();
                        mShowLabels.add(mAllLabels.get(0));
                        mAdapter.setDatas(mShowLabels, isAddSubject);
                    }
                } else {
                    mAdapter.setDatas(mAllLabels, isAddSubject);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return 2131558707;
    }

    /**
     * 事件订阅
     *
     * @param event 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Codes handled: 10061 opens the add-category dialog, 10060 is ignored, 10067 carries the
        // position of a label to remove, and 10090 carries the class sheet result.
        if (event.getEventCode() == 10061) {
            addSubject();
        } else if (event.getEventCode() == 10060) {
            // 保存成功事件，此处不处理
        } else if (event.getEventCode() == 10067) {
            int pos = (int) event.getMessage();
            mAdapter.removeLabel(pos);
        } else if (event.getEventCode() == 10090) {
            // The cast and dealBackClassSheet can throw on an unexpected map. The error is logged
            // and the event is dropped.
            try {
                ViewUtils.showTip(this, dimension, 2131692835, mTvGrade);
                Map<String, Object> map = (Map<String, Object>) event.getMessage();
                dealBackClassSheet(map);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger2.log(ex.getMessage());
            }
        }
    }

    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> data) {
        // Each new course list resets the subject, book and knowledge choice, then reselects the
        // subject id saved under key_select_subject_save_book. A match requests its book versions
        // with the current class version and marks it in the grid. With no match, including the -1
        // default when nothing is saved, mSubjectId stays 0 and the save asks for a subject.
        // Example: saved 7 with list [3, 7, 9] selects position 1.
        disLoading();
        mGetCourseEntities.clear();
        if (data != null && data.size() > 0) {
            mGetCourseEntities.addAll(data);
            mSubjecAdapter.setList(mGetCourseEntities);
            mSubjecAdapter.setCurrentPosition(-1);
            mSubjectId = 0;
            mCourseBean = null;
            mSubjecAdapter.notifyDataSetChanged();
            mRequestKnowledgeBaseBeans.clear();
            mTagKnowledgePointsList.clear();
            mTvSelectKnowledge.setText("未选择");
            int subjectId = PreferenceStore.getInt(this, "key_select_subject_save_book", -1);
            for (int i = 0; i < mGetCourseEntities.size(); i++) {
                if (mGetCourseEntities.get(i).getCourseId() == subjectId) {
                    mSubjectId = mGetCourseEntities.get(i).getCourseId();
                    CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
                    courseBookVersionEntity.setCourseId(subjectId);
                    courseBookVersionEntity.setClass_version(mClassVersion);
                    mAiApi.getCourseBookVersion(courseBookVersionEntity, NewQuestionLabelActivity.this);
                    mSubjecAdapter.setCurrentPosition(i);
                    mSubjecAdapter.notifyDataSetChanged();
                    mRequestKnowledgeBaseBeans.clear();
                    mTagKnowledgePointsList.clear();
                    mTvSelectKnowledge.setText("未选择");
                    break;
                }
            }
        }
    }

    @Override
    public void onGetGradeCallback(RecordGradeBean data) {
        // Grade data continues the chain by loading the courses for that grade. Without it the
        // screen finishes, since no course list can be requested.
        if (data != null) {
            mGradeId = data.getGrade_id();
            mClassId = data.getClass_id();
            mClassName = GradeClassHelper.getGradeName(data.getClass_id());
            mTvGrade.setText("年级：" + mClassName);
            mWikiApi.getCourseByStage(mGradeId, NewQuestionLabelActivity.this);
        } else {
            finish();
        }
    }

    @Override
    public void onSetGradeCallback(int gradeId, String gradeName, int mClassId) {
        // Reloads the courses for the stored mGradeId.
        mWikiApi.getCourseByStage(mGradeId, NewQuestionLabelActivity.this);
    }

    private void refreshView(List<KnowledgePointBean> data) {

        // Sorts the picked points by level. An entry with a child name adds its node_id to twoIds;
        // one with only a name adds its id to threeIds; one with neither is skipped. Example: name
        // "A", empty child name and id 7 gives threeIds [7].
        if (mRequestKnowledgeBaseBeans != null && mRequestKnowledgeBaseBeans.size() > 0) {
            List<Integer> twoIds = new ArrayList<>();
            List<Integer> threeIds = new ArrayList<>();
            for (int i = 0; i < mRequestKnowledgeBaseBeans.size(); i++) {
                if (TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getName())) {
                    if (!TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getChild_name())) {
                        twoIds.add(mRequestKnowledgeBaseBeans.get(i).getNode_id());
                    }
                } else {
                    if (!TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getChild_name())) {
                        twoIds.add(mRequestKnowledgeBaseBeans.get(i).getNode_id());
                    } else {
                        threeIds.add(mRequestKnowledgeBaseBeans.get(i).getId());
                    }
                }
            }
            // A top node whose id is in threeIds is selected together with all its sub nodes.
            // Otherwise only the sub nodes whose id is in either list are selected. Third-level
            // nodes are not marked here.
            for (int j = 0; j < data.size(); j++) {
                if (threeIds.contains(data.get(j).getId())) {
                    data.get(j).setSelect(true);
                    ArrayList<KnowledgePointChildrenBean> subNodes = data.get(j).getSubNodes();
                    if (subNodes != null && subNodes.size() > 0) {
                        for (int i = 0; i < subNodes.size(); i++) {
                            subNodes.get(i).setSelect(true);
                        }
                    }
                } else {
                    ArrayList<KnowledgePointChildrenBean> subNodes = data.get(j).getSubNodes();
                    if (subNodes != null && subNodes.size() > 0) {
                        for (int k = 0; k < subNodes.size(); k++) {
                            if (twoIds.contains(subNodes.get(k).getId()) || threeIds.contains(subNodes.get(k).getId())) {
                                subNodes.get(k).setSelect(true);
                            }
                        }
                    }
                }
            }
        }
        // Builds the tree for the dialog: each sub node gets its third-level nodes as children,
        // and each top node gets its sub nodes. A selected sub node is expanded along with its
        // parent, and any selection sets isHaveSel.
        mListFirst.clear();
        for (int i = 0; i < data.size(); i++) {
            List<BaseNode> expandableTwoNodes = new ArrayList<>();
            boolean hasChid = false;
            // A top-level node without sub nodes gets an empty child list.
            for (int j = 0; data.get(i).getSubNodes() != null && j < data.get(i).getSubNodes().size(); j++) {
                List<BaseNode> expandableThrileNodes = new ArrayList<>();
                if (data.get(i).getSubNodes().get(j).getSubNodes() != null) {
                    for (int k = 0; k < data.get(i).getSubNodes().get(j).getSubNodes().size(); k++) {
                        expandableThrileNodes.add(data.get(i).getSubNodes().get(j).getSubNodes().get(k));
                    }
                    data.get(i).getSubNodes().get(j).setChildNode(expandableThrileNodes);
                }
                if (data.get(i).getSubNodes().get(j).isSelect()) {
                    data.get(i).getSubNodes().get(j).setExpanded(true);
                    hasChid = true;
                    isHaveSel = true;
                }
                expandableTwoNodes.add(data.get(i).getSubNodes().get(j));
            }
            data.get(i).setChildNode(expandableTwoNodes);
            if (data.get(i).isSelect() || hasChid) {
                data.get(i).setExpanded(true);
                isHaveSel = true;
            }
            mListFirst.add(data.get(i));
        }

        // Only after a subject or book change is the new tree pushed into the existing dialog.
        // changeBook is cleared so later loads do not push it again.
        if (changeBook) {
            changeBook = false;
            if (mCustomSelectKnowledgeDialog != null) {
                mCustomSelectKnowledgeDialog.refreshData(mListFirst, false);
            }
        }
    }

    @Override
    public void onGetQuestionLabels(List<LabelModel> list, String errorMsg) {
        // A null list shows the error and dismisses the loading indicator.
        if (list != null) {
            // The full list is kept so the "more" link can switch to it later.
            mAllLabels = list;
            // Collapsed mode shows only the first label. isSave decides between setDatas with
            // isAddSubject and plain setList.
            if (isSave) {
                if (!isShowMore) {
                    if (mShowLabels != null) {
                        mShowLabels.clear();
                        mShowLabels.add(mAllLabels.get(0));
                        mAdapter.setDatas(mShowLabels, isAddSubject);
                    }
                } else {
                    mAdapter.setDatas(mAllLabels, isAddSubject);
                }
            } else {
                if (!isShowMore) {
                    if (mShowLabels != null) {
                        mShowLabels.clear();
                        mShowLabels.add(mAllLabels.get(0));
                        mAdapter.setList(mShowLabels);
                    }
                } else {
                    mAdapter.setList(mAllLabels);
                }
            }
            disLoading();
        } else {
            // A null list ends the loading from initData and shows the server's message; the label
            // list stays as it was.
            disLoading();
            showToast(errorMsg);
        }
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event subscriber registered in initView.
        IEventBus.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grade tip is shown again on every resume, using the dimension read in
        // selectClassSheet, which is 0 before the sheet has been opened.
        ViewUtils.showTip(this, dimension, 2131692835, mTvGrade);
    }
}
