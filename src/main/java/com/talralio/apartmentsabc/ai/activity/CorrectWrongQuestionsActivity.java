/*
 * Lets the user edit one recorded mistake. It reads a SuperDetailBean from the launching Intent
 * and shows its question image, answer text, answer image, remark, knowledge-point tags and
 * mistake-reason tags, each of which can be changed. Knowledge points come from a catalog-node
 * request keyed by textbook id and course id. The course-book-version callback picks or re-marks
 * the current textbook and then issues that request, whose callback rebuilds the point tree
 * through refreshView and may reopen the knowledge dialog. The flags changeBook, changeClass and
 * mBackKnowledge record which dialog path started a catalog load, so they must be set before the
 * request. Saving packs every edited value into a SuperModifyEntity, returns it as the activity
 * result and finishes.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.TagContainerLayout;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectKnowledgeDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectSubjectDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.dialog.CustomPictureSelectPopup;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.CourseCallbackBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.ai.SuperDetailBean;
import com.talralio.common.bean.ai.SuperModifyEntity;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnCatalogNodesListener;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnReasonOriginalListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GradeClassHelper;
import unnamed.ThreadUtils;
import unnamed.DataUtil;
import unnamed.JsonUtils;
import unnamed.LogHelper;
import unnamed.PictureResultParser;
import unnamed.SchedulerProvider;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.MainThreadScheduler;

/**
 * The three listener interfaces let ServerApi and AiApi deliver reason options, book versions and
 * catalog nodes straight back into this activity, which then updates its shared lists and the open
 * dialogs.
 */
public class CorrectWrongQuestionsActivity extends BaseActivity implements
        OnReasonOriginalListener, OnCourseBookVersionListener, OnCatalogNodesListener {

    @BindView(R.id.mTitleBar)
    View mTitleBar;
    @BindView(R.id.mTvPaperTitle)
    TextView mTvPaperTitle;
    @BindView(R.id.mLlPaperTitle)
    LinearLayout mLlPaperTitle;
    @BindView(R.id.mTvPaperScore)
    TextView mTvPaperScore;
    @BindView(R.id.mLlPaperScore)
    LinearLayout mLlPaperScore;
    @BindView(R.id.mLvImgContent)
    LinearLayout mLvImgContent;
    @BindView(R.id.mIvPictures)
    ImageView mIvPictures;
    @BindView(R.id.mEtRemarks)
    EditText mEtRemarks;
    @BindView(R.id.mTvAnswerTextNum)
    TextView mTvAnswerTextNum;
    @BindView(R.id.mIvDeleteAnswerPic)
    ImageView mIvDeleteAnswerPic;
    @BindView(R.id.mTagKnowledgePointsData)
    TagContainerLayout mTagKnowledgePointsData;
    @BindView(R.id.mTagErrorData)
    TagContainerLayout mTagErrorData;
    @BindView(R.id.mIvAnswerPicture)
    ImageView mIvAnswerPicture;
    @BindView(R.id.mTvHeadTitle)
    TextView mTvHeadTitle;
    @BindView(R.id.mTvSave)
    TextView mTvSave;
    @BindView(R.id.mEtAnswerText)
    EditText mEtAnswerText;
    @BindView(R.id.mTvRemarksNum)
    TextView mTvRemarksNum;
    @BindView(R.id.mIvTakePhoto)
    ImageView mIvTakePhoto;
    @BindView(R.id.mTvCutPicture)
    TextView mTvCutPicture;
    @BindView(R.id.mTvOriginalTitle)
    TextView mTvOriginalTitle;
    /**
     * Holds the ButterKnife binding made in initView so that onDestroy can release it.
     */
    private Unbinder unbinder;
    /**
     * Names shown in the knowledge tag view. Their positions match mRequestKnowledgeBaseBeans,
     * because both lists are filled in the same order and tag removal uses one position for both.
     */
    private List<String> mTagKnowledgePointsList;//知识点
    /**
     * Titles of the reason options in the same order as mGetOptionsBeans, so reason tag i stands
     * for option i.
     */
    private List<String> mTagErrorList;//错题原因
    /**
     * Intent key for the serialized SuperDetailBean being edited. initView dereferences the bean
     * at once, so the caller must supply it.
     */
    public static final String INTENT_CODE_SUPERDETAIL = "INTENT_CODE_SUPERDETAIL";
    /**
     * Subject id passed to the knowledge dialog. It defaults to 0 and is replaced by the detail's
     * subject_id for category 12000 when the detail has no course.
     */
    public static final String INTENT_SUBJECT_ID = "INTENT_SUBJECT_ID";
    /**
     * Every reason option received from the server, copied in OnReasonOriginalSuccess.
     */
    private ArrayList<QuestionLabel.LabelChild> mGetOptionsBeans;
    /**
     * The chosen subset of mGetOptionsBeans, holding the same instances so that removal by object
     * works. It is sent as the reason list on save.
     */
    private ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans;
    private ServerApi mApi;
    private AiApi mAiApi;
    private SuperDetailBean mSuperDetailBean;
    private int mMistakeId;
    private boolean mIsChangeBook;
    private int mSubjectId;
    /**
     * Cache of the last catalog-node tree. refreshView changes the select and expanded flags on
     * these same objects instead of on copies.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;//加载知识点列表数据
    private List<SubjectOutlineBean> mOutlineBeanList;
    private CourseBean mCourseBean;
    /**
     * Chosen knowledge points. They start from the detail's has_extends, are replaced when the
     * dialog is confirmed, shrink when a tag is removed, and are sent as knowledges on save.
     */
    private ArrayList<RequestKnowledgeBaseBean> mRequestKnowledgeBaseBeans;//加载之前选择的知识点
    /**
     * Question image URI. A crop result can replace it, and it is sent back unchanged otherwise.
     */
    private String mImageUri;//图片uri
    private String mRemarksContent;//备注
    private String mAnswerContent;//回答内容
    /**
     * Answer image URI. It changes only when an upload succeeds, and becomes an empty string when
     * the user deletes the picture.
     */
    private String mAdjunctImageUri;//回答图片uri
    private String mKnowledges;
    private CatalogNodesEntity mCatalogNodesEntity;
    /**
     * Top-level nodes handed to the knowledge dialog. refreshView clears and rebuilds this list on
     * every call.
     */
    private ArrayList<BaseNode> mListFirst;
    /**
     * Passed to the knowledge dialog. refreshView only ever sets it to true, so once any node has
     * been selected it stays true for the activity's lifetime.
     */
    private boolean isHaveSel;
    private CustomSelectKnowledgeDialog mCustomSelectKnowledgeDialog;
    private int mClassId;
    private int mGradeId;
    /**
     * True from the moment another book is picked until refreshView consumes it, which tells
     * refreshView to skip reapplying saved selections and to push the new tree into the dialog.
     */
    private int mGetClassIdReq;
    private boolean changeBook;
    /**
     * True when a catalog load follows cancelling a dialog. The reload then refreshes the
     * knowledge dialog's data without reopening it.
     */
    private boolean mBackKnowledge;
    private CustomSelectSubjectDialog mCustomSelectSubjectDialog;
    private static final String INTENT_SUBJECT_REQ_SUBJECT = "INTENT_SUBJECT_REQ_ID";
    /**
     * Answer text limit enforced by the answer watcher and shown in the counter as length/200.
     */
    private int mMaxLength = 200;
    /**
     * Remark text limit enforced by the remark watcher and shown as length/20.
     */
    private int mRemarksMaxLength = 20;
    @BindView(R.id.mCaraViewAnswerPic)
    CardView mCaraViewAnswerPic;
    @BindView(R.id.mLlAddKnowledgePoints)
    LinearLayout mLlAddKnowledgePoints;
    private boolean havePermission;
    private boolean changeClass;
    private String mReason;

    /**
     * Opens the gallery for one image in selection mode 1. The chosen file comes back through
     * onActivityResult with request code 188.
     */
    private void openImageSelector() {
        PictureResultParser.create(this)
                .openGallery(SchedulerProvider.provide())
                .maxSelectNum(1)
                .imageEngine(MainThreadScheduler.create())
                .selectionMode(1)
                .forResult(188);
    }

    @Override
    public void initView() {
        // Binding must happen before any @BindView field is touched below.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mApi = new ServerApi(this);
        mAiApi = new AiApi(this);
        mTvHeadTitle.setText("修改错题");
        mTagKnowledgePointsList = new ArrayList<>();
        mTagErrorList = new ArrayList<>();
        mGetOptionsBeans = new ArrayList<>();
        mSelectGetOptionsBeans = new ArrayList<>();
        mKowledgePointBeans = new ArrayList<>();
        mRequestKnowledgeBaseBeans = new ArrayList<>();
        mOutlineBeanList = new ArrayList<>();
        mListFirst = new ArrayList<>();
        mCatalogNodesEntity = new CatalogNodesEntity();
        // The detail bean drives everything that follows: id, class, category, images, answer,
        // remark, knowledge points and reasons.
        mSuperDetailBean = (SuperDetailBean) getIntent().getSerializableExtra(INTENT_CODE_SUPERDETAIL);
        Logger2.d("wp 2==================>" + JsonUtils.toJson(mSuperDetailBean));
        mSubjectId = getIntent().getIntExtra(INTENT_SUBJECT_ID, 0);
        mGetClassIdReq = getIntent().getIntExtra(INTENT_SUBJECT_REQ_SUBJECT, 0);

        // mGradeId is derived from the class id and is later compared in onChaClass to decide
        // whether the book list must be reloaded.
        mMistakeId = mSuperDetailBean.getId();
        mClassId = mSuperDetailBean.getClass_id();
        mGradeId = GradeClassHelper.getGradeId(mClassId);

        int category = mSuperDetailBean.getCategory();
        // For category 10002 the paper score and paper title rows are hidden.
        if (category == 10002) {
            mLlPaperScore.setVisibility(View.GONE);
            mLlPaperTitle.setVisibility(View.GONE);
        }

        mImageUri = mSuperDetailBean.getImage_uri();
        // The question image shows only when its URI is non-empty, is not the
        // "scan_search_question" marker and the category is not 30000. Otherwise the whole image
        // block is hidden.
        if (!TextUtils.isEmpty(mImageUri) && !mImageUri.equals("scan_search_question") && category != 30000) {
            ImageUtil.loadUrlImageForActivity(this, mImageUri, mIvPictures);
        } else {
            mLvImgContent.setVisibility(View.GONE);
        }

        mAnswerContent = mSuperDetailBean.getAdjunct_answer();
        mAdjunctImageUri = mSuperDetailBean.getAdjunct_image_uri();

        if (!TextUtils.isEmpty(mAnswerContent) || !TextUtils.isEmpty(mAdjunctImageUri)) {
            if (!TextUtils.isEmpty(mAnswerContent)) {
                mEtAnswerText.setText(mAnswerContent);
                // The counter uses the length after setText, for example 35 characters gives
                // "35/200".
                mTvAnswerTextNum.setText(mEtAnswerText.length() + "/" + mMaxLength);
            }
            if (!TextUtils.isEmpty(mAdjunctImageUri)) {
                mCaraViewAnswerPic.setVisibility(View.VISIBLE);
                ImageUtil.loadUrlImageForActivity(this, mAdjunctImageUri, mIvAnswerPicture);
            }
        }
        mEtAnswerText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored answer is trimmed, while the counter and the limit use the untrimmed
                // length.
                mAnswerContent = s.toString().trim();
                int length = s.length();
                mTvAnswerTextNum.setText(s.length() + "/" + mMaxLength);
                // Worked case: a paste brings the text to 230 characters with the cursor at 230.
                // The text is cut to 200, the cursor is clamped to 200 and a toast is shown. If
                // the cursor had been at 50, it stays at 50 and no toast appears.
                if (length > mMaxLength) {
                    int selEndIndex = Selection.getSelectionEnd(s);
                    String str = s.toString();
                    String newStr = str.substring(0, mMaxLength);
                    // setText re-enters afterTextChanged with exactly mMaxLength characters, so
                    // the second pass only updates the counter and does not truncate again.
                    mEtAnswerText.setText(newStr);
                    Editable newEditable = mEtAnswerText.getText();

                    int newLen = newEditable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = newEditable.length();
                        showToast("最多只能输入" + selEndIndex + "个字哦");
                    }
                    // After the content is replaced, the cursor is placed back at the kept
                    // position, or at the new end if it lay past it.
                    Selection.setSelection(newEditable, selEndIndex);
                }
            }
        });

        // Remarks follow the same prefill, counter and truncation rules as the answer, with a
        // limit of 20.
        mRemarksContent = mSuperDetailBean.getAdjunct_remark();
        if (!TextUtils.isEmpty(mRemarksContent)) {
            mEtRemarks.setText(mRemarksContent);
            mTvRemarksNum.setText(mEtRemarks.length() + "/" + mRemarksMaxLength);
        }
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRemarksContent = s.toString().trim();
                int length = s.length();
                mTvRemarksNum.setText(s.length() + "/" + mRemarksMaxLength);
                if (length > mRemarksMaxLength) {
                    int selEndIndex = Selection.getSelectionEnd(s);
                    String str = s.toString();
                    String newStr = str.substring(0, mRemarksMaxLength);
                    mEtRemarks.setText(newStr);
                    Editable newEditable = mEtRemarks.getText();

                    int newLen = newEditable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = newEditable.length();
                        showToast("最多只能输入" + selEndIndex + "个字哦");
                    }
                    Selection.setSelection(newEditable, selEndIndex);
                }
            }
        });
        // A ready knowledge tree in the extras is used as is and no catalog request is made.
        // Otherwise the "course" extra becomes mCourseBean, and nodes are requested only when both
        // its textbook id and course id are non-zero.
        ArrayList arrayList = getIntent().getParcelableArrayListExtra("knowledge_option_list");
        //加载知识点列表数据
        if (arrayList != null && arrayList.size() > 0) {
            mKowledgePointBeans.addAll(arrayList);
            // At this point mRequestKnowledgeBaseBeans is still empty, so this pass only builds
            // the tree. The later call, after saved points are loaded, marks the selections.
            refreshView(mKowledgePointBeans, 0);
        } else {
            CourseCallbackBean courseCallbackBean = (CourseCallbackBean) getIntent().getSerializableExtra("course");
            if (courseCallbackBean != null) {
                mCourseBean = new CourseBean();
                mCourseBean.setTextBookId(courseCallbackBean.getTextBookId());
                mCourseBean.setName(courseCallbackBean.getName());
                mCourseBean.setCourseId(courseCallbackBean.getCourseId());
                mCourseBean.setVolume(courseCallbackBean.getVolume());
            }
            if (mCourseBean != null) {
                if (mCourseBean.getTextBookId() != 0 && mCourseBean.getCourseId() != 0) {
                    mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
                    mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
                    mAiApi.getCatalogNodes(mCatalogNodesEntity, this);
                }
            }
        }
        // Knowledge tags show a removal cross and cannot be toggled by tapping.
        mTagKnowledgePointsData.setEnableCross(true);
        mTagKnowledgePointsData.setClickAble(false);
        mTagKnowledgePointsData.setOnTagListener(new TagContainerLayout.TagListener() {
            @Override
            public void onTagClick(int position) {
                if (mTagKnowledgePointsData.isSelect(position)) {
                    mTagKnowledgePointsData.unSelect(position);
                } else {
                    mTagKnowledgePointsData.setSelect(position);
                }
            }

            // The order of steps matters: refreshView needs the removed point's id, read at this
            // position before the entry is dropped, to deselect it in the cached tree. Removing it
            // afterwards keeps the list aligned with the tags.
            @Override
            public void removeTag(int position) {
                mTagKnowledgePointsData.removeTag(position);
                refreshView(mKowledgePointBeans, mRequestKnowledgeBaseBeans.get(position).getId());
                mRequestKnowledgeBaseBeans.remove(position);
            }
        });
        // Preloads the points already saved for this mistake, keeping bean and name lists in the
        // same order.
        if (mSuperDetailBean.getHas_extends() != null && mSuperDetailBean.getHas_extends().getKnowledges() != null) {
            for (RequestKnowledgeBaseBean knowledgesBean : mSuperDetailBean.getHas_extends().getKnowledges()) {
                mRequestKnowledgeBaseBeans.add(knowledgesBean);
                mTagKnowledgePointsList.add(knowledgesBean.getName());
            }
        }
        mTagKnowledgePointsData.setTags(mTagKnowledgePointsList);//知识点
        // With the saved points now loaded, this pass marks them selected and expanded in the
        // cached tree.
        if (mKowledgePointBeans.size() > 0) {
            refreshView(mKowledgePointBeans, 0);
        }

        // Reason tags have no cross and toggle on tap. Each toggle adds or removes the matching
        // option object in mSelectGetOptionsBeans.
        mTagErrorData.setEnableCross(false);
        mTagErrorData.setClickAble(true);
        mTagErrorData.setOnTagListener(new TagContainerLayout.TagListener() {
            @Override
            public void onTagClick(int position) {
                if (mTagErrorData.isSelect(position)) {
                    mTagErrorData.unSelect(position);
                    mSelectGetOptionsBeans.remove(mGetOptionsBeans.get(position));
                } else {
                    mTagErrorData.setSelect(position);
                    mSelectGetOptionsBeans.add(mGetOptionsBeans.get(position));
                }
            }

            @Override
            public void removeTag(int position) {
                mTagErrorData.removeTag(position);
            }
        });

        // Requests the reason options, which arrive in OnReasonOriginalSuccess and are then
        // preselected from the detail.
        mAiApi.reasonOriginal(this);

        if (mSuperDetailBean == null) {
            return;
        }
        // When the detail carries a course, its book versions are fetched.
        // OnCourseBookVersionSuccess then fixes the textbook and requests catalog nodes.
        if (mSuperDetailBean.getHas_extends() != null && mSuperDetailBean.getHas_extends().getCourses() != null) {
            CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
            courseBookVersionEntity.setCourseId(mSuperDetailBean.getHas_extends().getCourses().getCourseId());
            mAiApi.getCourseBookVersion(courseBookVersionEntity, this);
        } else if (mSuperDetailBean.getCategory() == 12000) {
            mSubjectId = mSuperDetailBean.getSubject_id();
        }
    }

    @Override
    public void OnReasonOriginalSuccess(List<QuestionLabel.LabelChild> beanList) {
        mGetOptionsBeans.clear();
        mGetOptionsBeans.addAll(DataUtil.copyList(beanList));
        for (QuestionLabel.LabelChild reason : mGetOptionsBeans) {
            mTagErrorList.add(reason.getTitle());
        }
        mTagErrorData.setTags(mTagErrorList);
        if (mSuperDetailBean.getHas_extends() != null) {
            try {
                // Saved reasons are matched to options by title, and every equal title is
                // selected. The instance taken from mGetOptionsBeans is the one added, so a later
                // tap can remove it by object. An exception during matching ends the preselection
                // and keeps the selections made so far.
                List<QuestionLabel.LabelChild> reasonBeans = mSuperDetailBean.getHas_extends().getReason();
                if (reasonBeans != null) {
                    for (QuestionLabel.LabelChild bean : reasonBeans) {
                        for (int i = 0; i < mTagErrorList.size(); i++) {
                            if (bean.getTitle().equals(mTagErrorList.get(i))) {
                                mTagErrorData.setSelect(i);
                                //反回来的是一个对象还是用之前那个，
                                mSelectGetOptionsBeans.add(mGetOptionsBeans.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_correct_wrong_questions;
    }


    /**
     * One handler serves every clickable view. Rapid repeat clicks on the same view id are dropped
     * before the switch.
     */
    @OnClick({R.id.mIvReturn, R.id.mTvCutPicture, R.id.mIvTakePhoto,
            R.id.mIvDeleteAnswerPic, R.id.mLlAddKnowledgePoints, R.id.mTvSave, R.id.mIvAnswerPicture})
    public void onClickListener(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            // The current question image is downloaded, saved as JPEG to numbered file 1 and
            // handed to CutPictureActivity with type 11. The crop result returns under request
            // code 10003. Loading is dismissed whether or not the save succeeded.
            case R.id.mTvCutPicture: {
                showLoading(false);
                ImageUtil.fetchUrlBitmap(this, mImageUri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (ImageUtils.saveBitmapToFile(bitmap,
                                FileUtils3.numberedOriginalFile(1),
                                Bitmap.CompressFormat.JPEG, false)) {

                            File file = FileUtils3.numberedOriginalFile(1);

                            Intent intent = new Intent(CorrectWrongQuestionsActivity.this, CutPictureActivity.class);
                            intent.putExtra("photo_album_image_path", file.getPath());
                            intent.putExtra("recording_questions_type", 11);

                            startActivityForResult(intent, 10003);
                        }
                        disLoading();
                    }
                });

                break;
            }
            // The popup reports a type. Type 0 asks permission code 2 and opens the gallery, and
            // type 1 asks permission code 7 and opens the camera without compression.
            case R.id.mIvTakePhoto: {
                CustomPictureSelectPopup customPictureSelectPopup = new CustomPictureSelectPopup(this, new CustomPictureSelectPopup.OnSelectListener() {
                    @Override
                    public void onSelect(int type) {

                        switch (type) {
                            case 0: {
                                PermissionRequester.getInstance().request(CorrectWrongQuestionsActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            openImageSelector();
                                        }
                                    }
                                }, PermissionConstants.PICK_IMAGE);
                                break;
                            }
                            case 1: {
                                PermissionRequester.getInstance().request(CorrectWrongQuestionsActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            PictureResultParser.create(CorrectWrongQuestionsActivity.this)
                                                    .openCamera(SchedulerProvider.provide())
                                                    .isCompress(false)
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Only the first captured item is used. Its real
                                                            // path is preferred, and the plain path is the
                                                            // fallback when the real path is empty.
                                                            if (result.size() > 0) {
                                                                String path = result.get(0).getRealPath();

                                                                if (TextUtils.isEmpty(path)) {
                                                                    path = result.get(0).getPath();
                                                                }

                                                                File file = new File(path);

                                                                // The card and the local picture appear at once
                                                                // while the upload runs. mAdjunctImageUri changes
                                                                // only when the upload callback succeeds.
                                                                mCaraViewAnswerPic.setVisibility(View.VISIBLE);
                                                                showLoading(true);
                                                                uploadOSSFile(file.getPath());
                                                                ImageUtil.loadUrlImageForActivity(CorrectWrongQuestionsActivity.this, path, mIvAnswerPicture);
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                        }
                                    }
                                }, PermissionConstants.TAKE_PHOTO);
                            }
                            default: {

                            }
                        }

                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(customPictureSelectPopup)
                        .show();
                break;
            }

            // Hides the answer picture and clears its URI, so saving sends an empty string.
            case R.id.mIvDeleteAnswerPic: {
                mCaraViewAnswerPic.setVisibility(View.GONE);
                mAdjunctImageUri = "";
                break;
            }

            // The row stays unclickable for 1500 ms. The null check covers the delayed task
            // running after the views were unbound.
            case R.id.mLlAddKnowledgePoints: {
                //防止重复点击，1.5秒后恢复可点击
                mLlAddKnowledgePoints.setClickable(false);
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlAddKnowledgePoints != null) {
                            mLlAddKnowledgePoints.setClickable(true);
                        }
                    }
                }, 1500);
                // A new dialog is built on every open from the current tree, the selection flag,
                // class, subject and course. The values 1 and 10 are passed through unchanged.
                mCustomSelectKnowledgeDialog = new CustomSelectKnowledgeDialog(this,

                        mListFirst, isHaveSel, mClassId, mSubjectId, 1, 10, mCourseBean);
                mCustomSelectKnowledgeDialog.setmGetClassIdReq(mGetClassIdReq);
                mCustomSelectKnowledgeDialog.setOnActionListener(new CustomSelectKnowledgeDialog.OnActionListener() {
                    @Override
                    public void onOk(CourseBean reqBean, ArrayList<RequestKnowledgeBean> requestKnowledgeBeanList, ArrayList<RequestKnowledgeBaseBean> requestKnowledgeBaseBeans, String contextName) {
                        mIsChangeBook = true;
                        mCourseBean = reqBean;
                        mRequestKnowledgeBaseBeans.clear();
                        mRequestKnowledgeBaseBeans.addAll(requestKnowledgeBaseBeans);
                        mTagKnowledgePointsList.clear();
                        for (RequestKnowledgeBaseBean knowledgeBean : mRequestKnowledgeBaseBeans) {
                            mTagKnowledgePointsList.add(knowledgeBean.getName());
                        }
                        mTagKnowledgePointsData.setTags(mTagKnowledgePointsList);

                    }

                    @Override
                    public void onCancel(boolean cancel) {
                        mIsChangeBook = false;
                        changeBook = false;
                        if (mCourseBean != null) {
                            int course_id = mCourseBean.getCourseId();
                            int text_book_id = mCourseBean.getTextBookId();
                            //恢复当前教材的选中状态
                            for (int i = 0; i < mOutlineBeanList.size(); i++) {
                                if (course_id == mOutlineBeanList.get(i).getCourseId()) {
                                    // isFound keeps the outline selected once its matching book is
                                    // seen. Example: books A, B, C with current textbook B: A
                                    // clears the outline, B selects it, and C leaves it selected.
                                    boolean isFound = false;
                                    for (int j = 0; j < mOutlineBeanList.get(i).getBooks().size(); j++) {
                                        if (text_book_id == mOutlineBeanList.get(i).getBooks().get(j).getTextBookId()) {
                                            mOutlineBeanList.get(i).setSelected(true);
                                            mOutlineBeanList.get(i).getBooks().get(j).setSelect(true);
                                            isFound = true;
                                        } else {
                                            if (!isFound) {
                                                mOutlineBeanList.get(i).setSelected(false);
                                            }
                                            mOutlineBeanList.get(i).getBooks().get(j).setSelect(false);
                                        }
                                    }
                                } else {
                                    mOutlineBeanList.get(i).setSelected(false);
                                    for (int j = 0; j < mOutlineBeanList.get(i).getBooks().size(); j++) {
                                        mOutlineBeanList.get(i).getBooks().get(j).setSelect(false);
                                    }
                                }
                            }
                            mBackKnowledge = true;
                            CatalogNodesEntity catalogNodesEntity = new CatalogNodesEntity();
                            catalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
                            catalogNodesEntity.setCourseId(mCourseBean.getCourseId());
                            mCustomSelectKnowledgeDialog.setmReqCourseBean(mCourseBean);
                            mAiApi.getCatalogNodes(catalogNodesEntity, CorrectWrongQuestionsActivity.this);
                        }
                    }

                    @Override
                    public void onChangeBook() {
                        if (mOutlineBeanList == null || mOutlineBeanList.size() <= 0) {
                            return;
                        }
                        mCustomSelectKnowledgeDialog.dismiss();
                        mCustomSelectSubjectDialog = new CustomSelectSubjectDialog(CorrectWrongQuestionsActivity.this, mOutlineBeanList, 0);
                        mCustomSelectSubjectDialog.setOnActionListener(new CustomSelectSubjectDialog.OnActionListener() {

                            @Override
                            public void onOk(CourseBean courseBean, SubjectOutlineBean subjectOutlineBean) {
                                mBackKnowledge = false;
                                if (courseBean == null || subjectOutlineBean == null) {
                                    return;
                                }


                                courseBean.setName(subjectOutlineBean.getName());

                                CatalogNodesEntity catalogNodesEntity = new CatalogNodesEntity();
                                catalogNodesEntity.setTextBookId(courseBean.getTextBookId());
                                catalogNodesEntity.setCourseId(courseBean.getCourseId());
                                changeBook = true;
                                mCustomSelectKnowledgeDialog.setmReqCourseBean(courseBean);
                                mAiApi.getCatalogNodes(catalogNodesEntity, CorrectWrongQuestionsActivity.this);
                            }

                            @Override
                            public void onCancel() {
                                mBackKnowledge = true;
                                changeBook = false;

                                if (mCustomSelectKnowledgeDialog != null && !mCustomSelectKnowledgeDialog.isShow()) {
                                    mCustomSelectKnowledgeDialog.show();
                                }
                                if (mCustomSelectKnowledgeDialog.getmCourseBean() != null) {
                                    if (mOutlineBeanList != null && mOutlineBeanList.size() > 0) {
                                        for (int i = 0; i < mOutlineBeanList.size(); i++) {
                                            mOutlineBeanList.get(i).setSelected(false);
                                            if (mOutlineBeanList.get(i).getBooks() != null && mOutlineBeanList.get(i).getBooks().size() > 0) {
                                                for (int j = 0; j < mOutlineBeanList.get(i).getBooks().size(); j++) {
                                                    mOutlineBeanList.get(i).getBooks().get(j).setSelect(false);
                                                }
                                            }
                                        }
                                    }
                                    if (mOutlineBeanList != null && mOutlineBeanList.size() > 0) {
                                        for (int i = 0; i < mOutlineBeanList.size(); i++) {
                                            if (mOutlineBeanList.get(i).getBooks() != null && mOutlineBeanList.get(i).getBooks().size() > 0) {
                                                for (int j = 0; j < mOutlineBeanList.get(i).getBooks().size(); j++) {
                                                    if (mOutlineBeanList.get(i).getBooks().get(j).getTextBookId() == mCustomSelectKnowledgeDialog.getmCourseBean().getTextBookId()) {
                                                        mOutlineBeanList.get(i).setSelected(true);
                                                        mOutlineBeanList.get(i).getBooks().get(j).setSelect(true);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        new PopupBuilder.Builder(CorrectWrongQuestionsActivity.this)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .enableDrag(false)
                                .asCustom(mCustomSelectSubjectDialog)
                                .show();
                    }

                    @Override
                    public void onChaClass(int grade_Id, int class_Id, int course_Id) {
                        CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
                        courseBookVersionEntity.setCourseId(course_Id);
                        mClassId = class_Id;
                        if (mGradeId != grade_Id) {
                            mCourseBean = null;
                            mGradeId = grade_Id;
                            changeClass = true;
                            mAiApi.getCourseBookVersion(courseBookVersionEntity, CorrectWrongQuestionsActivity.this);
                        }
                    }
                });
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(mCustomSelectKnowledgeDialog)
                        .show();
                break;
            }

            // Every chosen point is stamped with the current course id before being sent. Without
            // a course, the points keep the ids they already had.
            case R.id.mTvSave: {

                if (mCourseBean != null) {
                    for (int i = 0; i < mRequestKnowledgeBaseBeans.size(); i++) {
                        mRequestKnowledgeBaseBeans.get(i).setCourse_id(mCourseBean.getCourseId());
                    }
                }

                SuperModifyEntity superModifyEntity = new SuperModifyEntity();
                superModifyEntity.setMistake_id(mMistakeId);
                superModifyEntity.setImage_uri(mImageUri);//图片uri
                superModifyEntity.setReason(mSelectGetOptionsBeans);//错题原因
                superModifyEntity.setAdjunct_answer(mAnswerContent);//回答
                superModifyEntity.setAdjunct_remark(mRemarksContent);
                superModifyEntity.setAdjunct_image_uri(mAdjunctImageUri);

                superModifyEntity.setClass_id(mClassId);
                superModifyEntity.setGrade_id(mGradeId);

                // With no chosen points an empty list is sent, so the result still carries
                // knowledges rather than leaving them unset.
                if (mRequestKnowledgeBaseBeans.size() > 0) {
                    if (mRequestKnowledgeBaseBeans != null && mRequestKnowledgeBaseBeans.size() > 0) {
                        superModifyEntity.setKnowledges(mRequestKnowledgeBaseBeans);
                    }
                } else {
                    superModifyEntity.setKnowledges(new ArrayList<>());
                }
                // The course is attached only when one is known. Its four fields are copied into
                // the callback bean.
                if (mCourseBean != null) {
                    CourseCallbackBean courseCallbackBean = new CourseCallbackBean();
                    courseCallbackBean.setCourseId(mCourseBean.getCourseId());
                    courseCallbackBean.setName(mCourseBean.getName());
                    courseCallbackBean.setTextBookId(mCourseBean.getTextBookId());
                    courseCallbackBean.setVolume(mCourseBean.getVolume());
                    superModifyEntity.setCourses(courseCallbackBean);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the edited entity under the key "serializableModel".
                bundle.putSerializable("serializableModel", superModifyEntity);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
                break;
            }

            default: {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop returns its path under "img_path", which becomes the question image
        // URI and reloads the preview.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String truePic = data.getExtras().getString("img_path");
                    mImageUri = truePic;
                    if (mImageUri != null) {
                        ImageUtil.loadUrlImageForActivity(this, mImageUri, mIvPictures);
                    }
                }
            }
        }
        // Gallery results use the same first-item, real-path-first handling and the same upload as
        // the camera path.
        if (requestCode == 188 && data != null) {

            List<LocalMedia> localMediaList = PictureResultParser.obtainResult(data);

            if (localMediaList.size() > 0) {
                String path = localMediaList.get(0).getRealPath();

                if (TextUtils.isEmpty(path)) {
                    path = localMediaList.get(0).getPath();
                }

                File file = new File(path);
                mCaraViewAnswerPic.setVisibility(View.VISIBLE);
                showLoading(true);
                uploadOSSFile(file.getPath());
                ImageUtil.loadUrlImageForActivity(this, path, mIvAnswerPicture);
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadOSSFile(String ossPath) {
        // Uploads under the "solution" category. Loading is dismissed in the callback on both
        // outcomes, and a failure keeps the previous URI.
        mApi.uploadFile("solution", ossPath,
                new OnUploadFileListener() {
                    @Override
                    public void onUploadFile(boolean success, UploadFileInfo info) {
                        disLoading();
                        if (success && info != null) {
                            mAdjunctImageUri = info.getUri();
                        } else {
                            showToast("上传缩略图失败");
                        }
                    }

                    @Override
                    public void onUploadProgress(long total, long curSize) {
                        // Progress reports where curSize exceeds total are skipped. For example,
                        // 512 of 2048 gives 25 percent. With both values at 0 the float division
                        // gives NaN, which the cast turns into 0.
                        if (total < curSize) {
                            return;
                        }
                        int percent = (int) ((float) curSize / total * 100);
                        LogHelper.logDebug("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife views bound in initView.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Works in four stages. Saved selections are reapplied unless a book change is pending, the
     * given id is deselected if non-zero, the BaseNode tree is rebuilt into mListFirst with
     * selected branches expanded, and the tree is pushed into the dialog according to the
     * changeBook, changeClass and mBackKnowledge flags.
     */
    private void refreshView(List<KnowledgePointBean> knowledgePointBeanList, int id) {
        if (!changeBook) {
            if (mRequestKnowledgeBaseBeans != null && mRequestKnowledgeBaseBeans.size() > 0) {

                List<Integer> firstList = new ArrayList<>();
                List<Integer> secondList = new ArrayList<>();
                for (int i = 0; i < mRequestKnowledgeBaseBeans.size(); i++) {
                    // Classification example: empty name with a child name puts node_id into
                    // firstList, a name with an empty child name puts id into secondList, a name
                    // with a child name also uses node_id, and both empty adds nothing.
                    if (TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getName())) {
                        if (!TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getChild_name())) {
                            firstList.add(mRequestKnowledgeBaseBeans.get(i).getNode_id());
                        }
                    } else {
                        if (!TextUtils.isEmpty(mRequestKnowledgeBaseBeans.get(i).getChild_name())) {
                            firstList.add(mRequestKnowledgeBaseBeans.get(i).getNode_id());
                        } else {
                            secondList.add(mRequestKnowledgeBaseBeans.get(i).getId());
                        }
                    }
                }
                // A top-level point whose id is in secondList is selected together with all its
                // sub nodes. For any other point, each sub node is selected exactly when its id is
                // in either list, and the point's own flag is left as it was.
                for (int i = 0; i < knowledgePointBeanList.size(); i++) {
                    if (secondList.contains(knowledgePointBeanList.get(i).getId())) {
                        knowledgePointBeanList.get(i).setSelect(true);
                        List<KnowledgePointChildrenBean> subNodes = knowledgePointBeanList.get(i).getSubNodes();
                        if (subNodes != null && subNodes.size() > 0) {
                            for (int j = 0; j < subNodes.size(); j++) {
                                subNodes.get(j).setSelect(true);
                            }
                        }
                    } else {
                        List<KnowledgePointChildrenBean> subNodes = knowledgePointBeanList.get(i).getSubNodes();
                        if (subNodes != null && subNodes.size() > 0) {
                            for (int j = 0; j < subNodes.size(); j++) {
                                if (firstList.contains(subNodes.get(j).getId()) || secondList.contains(subNodes.get(j).getId())) {
                                    subNodes.get(j).setSelect(true);
                                } else {
                                    subNodes.get(j).setSelect(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: removing id 7 clears a top-level point 7 and all its sub nodes. If 7 is a sub
        // node, only that sub node is cleared and its parent keeps its flags.
        if (id != 0 ) {
            for (int i = 0; i < knowledgePointBeanList.size(); i++) {
                if (id == knowledgePointBeanList.get(i).getId()) {
                    knowledgePointBeanList.get(i).setSelect(false);
                    List<KnowledgePointChildrenBean> subNodes = knowledgePointBeanList.get(i).getSubNodes();
                    if (subNodes != null && subNodes.size() > 0) {
                        for (int j = 0; j < subNodes.size(); j++) {
                            subNodes.get(j).setSelect(false);
                        }
                    }

                } else {
                    List<KnowledgePointChildrenBean> subNodes = knowledgePointBeanList.get(i).getSubNodes();
                    if (subNodes != null && subNodes.size() > 0) {
                        for (int j = 0; j < subNodes.size(); j++) {
                            if (id == subNodes.get(j).getId()) {
                                subNodes.get(j).setSelect(false);
                            }
                        }
                    }
                }
            }

        }

        mListFirst.clear();
        for (int i = 0; i < knowledgePointBeanList.size(); i++) {
            List<BaseNode> list = new ArrayList<>();
            boolean isCustomExpansion = false;
            // A top-level point without sub nodes gets an empty child list.
            for (int j = 0; knowledgePointBeanList.get(i).getSubNodes() != null && j < knowledgePointBeanList.get(i).getSubNodes().size(); j++) {
                List<BaseNode> childNodes = new ArrayList<>();
                // Each second-level node gets its own children as BaseNodes, so the dialog's tree
                // can expand three levels.
                if (knowledgePointBeanList.get(i).getSubNodes().get(j).getSubNodes() != null) {
                    for (int k = 0; k < knowledgePointBeanList.get(i).getSubNodes().get(j).getSubNodes().size(); k++) {
                        childNodes.add(knowledgePointBeanList.get(i).getSubNodes().get(j).getSubNodes().get(k));
                    }
                    knowledgePointBeanList.get(i).getSubNodes().get(j).setChildNode(childNodes);
                }

                // A selected sub node is expanded and forces its parent open as well, which also
                // marks that a selection exists.
                if (knowledgePointBeanList.get(i).getSubNodes().get(j).isSelect()) {

                    knowledgePointBeanList.get(i).getSubNodes().get(j).setExpanded(true);
                    isCustomExpansion = true;
                    isHaveSel = true;
                }
                list.add(knowledgePointBeanList.get(i).getSubNodes().get(j));
            }
            knowledgePointBeanList.get(i).setChildNode(list);
            if (knowledgePointBeanList.get(i).isSelect() || isCustomExpansion) {
                knowledgePointBeanList.get(i).setExpanded(true);
                isHaveSel = true;
            }
            mListFirst.add(knowledgePointBeanList.get(i));
        }
        // The pending book change is consumed here, and the dialog receives the tree of the newly
        // picked book.
        if (changeBook) {
            changeBook = false;
            if (mCustomSelectKnowledgeDialog != null) {
                mCustomSelectKnowledgeDialog.refreshData(mListFirst, true);
            }
        }
        // After a grade change the dialog gets the default course chosen from the new book
        // versions along with the new tree.
        if (changeClass) {
            changeClass = false;
            mCustomSelectKnowledgeDialog.setmReqCourseBean(mCourseBean);
            if (mCustomSelectKnowledgeDialog != null) {
                mCustomSelectKnowledgeDialog.refreshData(mListFirst, true);
            }
        }
        // After a cancel, the dialog's data is refreshed with the rebuilt tree so that its marks
        // match the restored course.
        if (!changeBook && mBackKnowledge) {
            if (mCustomSelectKnowledgeDialog != null) {
                mCustomSelectKnowledgeDialog.refreshData(mListFirst, true);
            }
        }
    }

    @Override
    public void OnCatalogNodesSuccess(List<KnowledgePointBean> beans) {

        if (beans != null) {
            mKowledgePointBeans.clear();
            mKowledgePointBeans.addAll(beans);
            refreshView(beans, 0);
            if (mCustomSelectKnowledgeDialog != null && (changeBook || !mBackKnowledge)) {
                mCustomSelectKnowledgeDialog.show();
            }
        }
    }

    @Override
    public void OnCourseBookVersionSuccess(List<SubjectOutlineBean> subjectOutlineBeanList) {
        // When no course is known yet, the first book of the first outline that has books becomes
        // the default and is marked selected.
        if (mCourseBean == null) {
            mOutlineBeanList.clear();
            for (int i = 0; i < subjectOutlineBeanList.size(); i++) {
                if (mCourseBean == null && subjectOutlineBeanList.get(i).getBooks().size() > 0) {
                    mCourseBean = subjectOutlineBeanList.get(i).getBooks().get(0);
                    mCourseBean.setName(subjectOutlineBeanList.get(i).getName());
                    subjectOutlineBeanList.get(i).setSelected(true);
                    subjectOutlineBeanList.get(i).getBooks().get(0).setSelect(true);
                }
                mOutlineBeanList.add(subjectOutlineBeanList.get(i));
            }
        }
        // The outline list is rebuilt and the outline and book matching the current course and
        // textbook are marked. Catalog nodes are then requested only when both ids are non-zero.
        if (mCourseBean != null) {
            int course_id = mCourseBean.getCourseId();
            int text_book_id = mCourseBean.getTextBookId();

            mOutlineBeanList.clear();
            for (int i = 0; i < subjectOutlineBeanList.size(); i++) {
                if (course_id == subjectOutlineBeanList.get(i).getCourseId()) {

                    for (int j = 0; j < subjectOutlineBeanList.get(i).getBooks().size(); j++) {
                        if (text_book_id == subjectOutlineBeanList.get(i).getBooks().get(j).getTextBookId()) {
                            subjectOutlineBeanList.get(i).setSelected(true);
                            subjectOutlineBeanList.get(i).getBooks().get(j).setSelect(true);
                        }
                    }


                }
                mOutlineBeanList.add(subjectOutlineBeanList.get(i));
            }
            if (mCourseBean.getTextBookId() != 0 && mCourseBean.getCourseId() != 0) {
                mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
                mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
                mAiApi.getCatalogNodes(mCatalogNodesEntity, this);
            }
        }
    }
}
