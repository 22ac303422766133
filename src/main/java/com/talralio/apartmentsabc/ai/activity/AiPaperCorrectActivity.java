/*
 * Drives the grading screen for one student's paper. initData asks AiApi for the paper's
 * questions, and onGetPaperCallback groups, numbers and sorts them, restores any grading saved
 * earlier, and hands the list to AiPaperCorrectAdapter. Adapter callbacks find the matching entry
 * in mQuesBeanList by id and change its option selections, its wrong or half-right flags, its
 * typed answer or its images. To attach an image, onItemSetImg must first record the target
 * question in mQuesBean, because the picked file is uploaded through ServerApi and onUploadFile
 * attaches the returned uri to whatever mQuesBean holds. The submit button turns the list into
 * scores and sends them, and doSubmitSuccess then opens a web page chosen by mVolumeType.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.AiPaperCorrectAdapter;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.Options;
import com.talralio.common.bean.ai.PaperCorrectResult;
import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.bean.ai.PaperReqEntity;
import com.talralio.common.bean.ai.ReturnCheckedTestPpaperBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnGetCheckPaperCallBcakListener;
import com.talralio.common.listener.ai.OnGetPaperListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as the listener for the header's back button, the paper fetch, the file upload and the
 * submit call, so each of these network results comes back to this class.
 */
public class AiPaperCorrectActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetPaperListener, OnUploadFileListener, OnGetCheckPaperCallBcakListener {

    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mTvStudentName)
    TextView mTvStudentName;
    @BindView(R.id.mTvClassName)
    TextView mTvClassName;
    @BindView(R.id.mTvStudentNumber)
    TextView mTvStudentNumber;
    @BindView(R.id.mTvCheckedNumber)
    TextView mTvCheckedNumber;
    @BindView(R.id.mTvTestPaperName)
    TextView mTvTestPaperName;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;


    /**
     * Fetches the paper in initData and submits the graded result from the submit button.
     */
    private AiApi mAiApi;
    /**
     * Used only to upload the picked image; the reply arrives in onUploadFile.
     */
    private ServerApi mApi;
    /**
     * Read from preferences under "aiStudentId", with "0" when absent, and sent with both the
     * fetch and the submission.
     */
    private String mStudentId;//学生ID
    /**
     * Overwritten in initView by the "paper_id" extra, which is null if the starting intent did
     * not put it.
     */
    private String mPaperId = "0";
    /**
     * Sent unchanged as the mode of both the fetch request and the submission.
     */
    private int mMode;
    /**
     * Working question list, filled in onGetPaperCallback and given to the adapter; every adapter
     * callback looks up its question here by id before changing it.
     */
    private List<PaperQuestionBean.QuesBean> mQuesBeanList;
    /**
     * Passed to the adapter, and after a successful submit it chooses which web page opens (1, 3,
     * 4 or 6).
     */
    private int mVolumeType;

    /**
     * ImagePicker comes from getInstance, so the settings applied in initImagePicker and
     * onClickAlbum are made on that one shared instance.
     */
    private ImagePicker imagePicker;

    private AiPaperCorrectAdapter mAiPaperCorrectAdapter;

    /**
     * Question that the next uploaded image is attached to. onItemSetImg sets it, and it is kept
     * until another question replaces it, so later uploads keep going to the same question.
     */
    private PaperQuestionBean.QuesBean mQuesBean;

    Map<String, List<PaperQuestionBean.QuesBean>> resultMap = new HashMap<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_paper_correct;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.global_color).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mAiApi = new AiApi(this);
        mApi = new ServerApi(this);
        mStudentId = PreferenceStore.getString(this, "aiStudentId", "0");
        mPaperId = getIntent().getStringExtra("paper_id");
        mMode = getIntent().getIntExtra("volume_mode", 0);
        mVolumeType = getIntent().getIntExtra("volume_type", 0);
        initImagePicker();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mQuesBeanList = new ArrayList<>();
        mVolumeType = getIntent().getIntExtra("volume_type", 0);
        // The adapter starts with no data; rows appear only when onGetPaperCallback delivers the
        // list.
        mAiPaperCorrectAdapter = new AiPaperCorrectAdapter(null, mVolumeType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAiPaperCorrectAdapter);
        mRecyclerView.scheduleLayoutAnimation();
        PaperReqEntity paperReqEntity = new PaperReqEntity();
        paperReqEntity.setPaper_id(mPaperId);
        paperReqEntity.setMode(mMode);
        paperReqEntity.setStudent_id(mStudentId);
        // The loading indicator shown here is dismissed at the start of onGetPaperCallback.
        showLoading(false);
        mAiApi.getPaperQuestions(paperReqEntity, this);
        // newInstance does not put "student_name", "class_name" or "paper_name", so callers that
        // use it leave these texts set from null; the paper name is later replaced by the fetched
        // title.
        mTvStudentName.setText(getIntent().getStringExtra("student_name"));
        mTvClassName.setText(getIntent().getStringExtra("class_name"));
        mTvTestPaperName.setText(getIntent().getStringExtra("paper_name"));
        mAiPaperCorrectAdapter.setOnItemSelectedListener(new AiPaperCorrectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BaseNode node, int position) {
                // The labeled break leaves both loops as soon as a question with the same id is
                // found.
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                selectLoop:
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    for (int j = 0; j < mQuesBeanList.size(); j++) {
                        PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(j);
                        if (listsBean.getId() == questionListsBean.getId()) {
                            // The same position value serves both as the index of the option to
                            // toggle and as the adapter row refreshed below.
                            setTabClick(listsBean.getOptionsList(), position);
                            break selectLoop;
                        }
                    }
                }
                mAiPaperCorrectAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemInput(BaseNode node, String str, int position) {
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);
                    if (listsBean.getId() == questionListsBean.getId()) {
                        // A typed answer takes precedence over selected options when the
                        // submission is built.
                        listsBean.setmErrorAnswer(str);
                        break;
                    }
                }
                mAiPaperCorrectAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemExpend(BaseNode node, int position) {
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                // Works as an accordion: the tapped question toggles and every other question
                // collapses, so several rows can change and the whole list is refreshed.
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);
                    if (listsBean.getId() == questionListsBean.getId()) {
                        if (listsBean.isExpend()) {
                            listsBean.setExpend(false);
                        } else {
                            listsBean.setExpend(true);
                        }
                    } else {
                        listsBean.setExpend(false);
                    }
                }
                mAiPaperCorrectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectPictrue() {
                // The chosen image is uploaded in onActivityResult and attached to the question
                // last recorded by onItemSetImg.
                onClickAlbum();
            }

            @Override
            public void onItemSetImg(BaseNode node, int position) {
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);

                    if (listsBean.getId() == questionListsBean.getId()) {
                        // Only records the target question for the coming upload; nothing on
                        // screen changes, so no refresh follows.
                        mQuesBean = listsBean;
                        break;
                    }
                }
            }

            @Override
            public void onItemError(BaseNode node, int position) {
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);
                    if (listsBean.getId() == questionListsBean.getId()) {
                        // mError is 1 for wrong and 2 for not wrong, and 0 is counted below as not
                        // yet graded. Marking a question wrong also sets the half-right flag to 2,
                        // so this path never leaves both set; tapping again sets mError to 2.
                        if (listsBean.getmError() != 1) {
                            listsBean.setmError(1);
                            listsBean.setmErrorHalf(2);
                        } else {
                            listsBean.setmError(2);
                        }
                        break;
                    }
                }
                mAiPaperCorrectAdapter.notifyItemChanged(position);
                int num = 0;
                //统计尚未批改的题目数
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);
                    // A question counts as graded only when both flags are nonzero. Example: with
                    // five questions, two marked wrong here (mError 1, half 2) and three untouched
                    // (0, 0), num is 3 and the label reads 已批改2题. The label is shown once anything
                    // is graded and is not hidden again here; taps in onItemErrorHalf do not
                    // update it.
                    if (listsBean.getmError() == 0 || listsBean.getmErrorHalf() == 0) {
                        num++;
                    }
                }
                if (mQuesBeanList.size() - num > 0) {
                    mTvCheckedNumber.setVisibility(View.VISIBLE);
                    mTvCheckedNumber.setText("已批改" + (mQuesBeanList.size() - num) + "题");
                }
            }

            @Override
            public void onItemErrorHalf(BaseNode node, int position) {
                PaperQuestionBean.QuesBean questionListsBean = (PaperQuestionBean.QuesBean) node;
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean listsBean = mQuesBeanList.get(i);
                    if (listsBean.getId() == questionListsBean.getId()) {
                        // Mirrors onItemError: setting half-right forces mError to 2, and tapping
                        // again sets the half flag to 2.
                        if (listsBean.getmErrorHalf() != 1) {
                            listsBean.setmErrorHalf(1);
                            listsBean.setmError(2);
                        } else {
                            listsBean.setmErrorHalf(2);
                        }
                        break;
                    }
                }
                mAiPaperCorrectAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemDelImg(BaseNode node, int index, int postion) {

                PaperQuestionBean.QuesBean listsBean = (PaperQuestionBean.QuesBean) node;
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean childBean = mQuesBeanList.get(i);
                    if (childBean.getId() == listsBean.getId()) {
                        // index must be a valid position in img_uri. The thumbnail at the same
                        // index is removed only when the thumbnail list is long enough to have one
                        // there.
                        if (childBean.getImg_uri() != null && childBean.getImg_uri().size() > 0) {
                            childBean.getImg_uri().remove(index);
                            if (childBean.getThumb_uri() != null && childBean.getThumb_uri().size() > index) {
                                childBean.getThumb_uri().remove(index);
                            }
                        }
                        break;
                    }
                }
                mAiPaperCorrectAdapter.notifyItemChanged(postion);
            }
        });
    }

    private void initImagePicker() {
        // Configures single-image mode with a limit of one, the camera button shown and cropping
        // off, so onActivityResult expects at most one picked image.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);   //显示拍照按钮
        imagePicker.setCrop(false);  //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setSelectLimit(1);                       //最大选择图片数量
        imagePicker.setMultiMode(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by onClickAlbum. Only the first returned image is uploaded,
        // under the "solution" category, and the result arrives in onUploadFile.
        if (requestCode == 188) {
            if (data != null) {
                List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    mApi.uploadFile("solution", images.get(0).getPath(), this);
                }
            }
        }
    }

    public void onClickAlbum() {
        // The folder and selection are reset on every opening because the picker instance is
        // shared and keeps them from its last use.
        imagePicker.setCurrentImageFolder(0);
        imagePicker.setSelectedImages(new ArrayList<>());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 188);
    }

    /**
     * Puts only the paper id, mode and volume type; the student, class and paper name extras read
     * in initData are not set here.
     */
    public static void newInstance(Context context, String paperId, int mode, int volumeType) {
        Intent intent = new Intent(context, AiPaperCorrectActivity.class);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("volume_mode", mode);
        intent.putExtra("volume_type", volumeType);
        context.startActivity(intent);
    }

    /**
     * Flips the selected flag of the option at pos; pos must be a valid index of mOptionsList.
     */
    private void setTabClick(List<Options> mOptionsList, int pos) {
        if (mOptionsList.get(pos).isSelect()) {
            mOptionsList.get(pos).setSelect(false);
        } else {
            mOptionsList.get(pos).setSelect(true);
        }
    }

    /**
     * Maps a mark level of 0 to 5 onto 20-point steps, so level 3 gives 60; any other level gives
     * 0. onGetPaperCallback stores levels as score / 20, so a saved 60 becomes 3 and comes back
     * here as 60.
     */
    public int getScore(PaperQuestionBean.QuesBean questionListsBean) {
        int add = 0;
        if (questionListsBean.getMarkScore() == 0) {
            add = 0;
        }
        if (questionListsBean.getMarkScore() == 1) {
            add = 20;
        }
        if (questionListsBean.getMarkScore() == 2) {
            add = 40;
        }
        if (questionListsBean.getMarkScore() == 3) {
            add = 60;
        }
        if (questionListsBean.getMarkScore() == 4) {
            add = 80;
        }
        if (questionListsBean.getMarkScore() == 5) {
            add = 100;
        }
        return add;
    }

    /**
     * 返回左边
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick(R.id.mTvSubmitCheckedResults)
    public void onClickListener(View v) {

        // Taps that ClickUtils reports as too fast are dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvSubmitCheckedResults:
                //提交批改结果
                if (mQuesBeanList == null || mQuesBeanList.size() <= 0) {
                    return;
                }
                // Builds one result entry per question in the current list order, each carrying
                // the question's uuid, a remark and a score.
                List<ReturnCheckedTestPpaperBean.QuesBean> quesBeanList = new ArrayList<>();
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean questionListsBean = mQuesBeanList.get(i);
                    ReturnCheckedTestPpaperBean.QuesBean mCheckBean = new ReturnCheckedTestPpaperBean.QuesBean();
                    ReturnCheckedTestPpaperBean.QuesBean.RemarkBean mRemarkBean = new ReturnCheckedTestPpaperBean.QuesBean.RemarkBean();
                    if (questionListsBean.getImg_uri() != null && questionListsBean.getImg_uri().size() > 0) {
                        mRemarkBean.setImg_uri(questionListsBean.getImg_uri());
                    }
                    // A typed answer is sent as it is. Otherwise the selected options are joined
                    // with commas and the trailing comma is cut, so A and C selected gives "A,C,"
                    // and then "A,C". With no options list and no typed answer, the remark gets no
                    // answer.
                    if (TextUtils.isEmpty(questionListsBean.getmErrorAnswer())) {
                        StringBuffer sb = new StringBuffer();
                        if (questionListsBean.getOptionsList() != null && questionListsBean.getOptionsList().size() > 0) {
                            for (int j = 0; j < questionListsBean.getOptionsList().size(); j++) {
                                if (questionListsBean.getOptionsList().get(j).isSelect()) {
                                    sb.append(questionListsBean.getOptionsList().get(j).getOption() + ",");
                                }
                            }
                            if (!sb.toString().equals("")) {
                                mRemarkBean.setAnswer(sb.toString().substring(0, sb.toString().length() - 1));
                            } else {
                                mRemarkBean.setAnswer("");
                            }
                        }
                    } else {
                        mRemarkBean.setAnswer(questionListsBean.getmErrorAnswer());
                    }
                    mCheckBean.setQue_id(questionListsBean.getQues_uuid());
                    mCheckBean.setRemark(mRemarkBean);
                    // Wrong is checked before half-right. A wrong question of an objective type
                    // (choice, fill-in, multiple choice, true/false, single choice) scores 0; any
                    // other type is scored from its mark level through getScore.
                    if (questionListsBean.getmError() == 1) {
                        if (questionListsBean.getQue().getTypeName().equals("选择题") || questionListsBean.getQue().getTypeName().equals("填空题") || questionListsBean.getQue().getTypeName().equals("多选题")) {
                            mCheckBean.setScore(0);
                        } else if (questionListsBean.getQue().getTypeName().equals("判断题") || questionListsBean.getQue().getTypeName().equals("单选题")) {
                            mCheckBean.setScore(0);
                        } else {
                            mCheckBean.setScore(getScore(questionListsBean));
                        }
                    } else if (questionListsBean.getmErrorHalf() == 1) {
                        // Half-right scores a flat 50, whatever the question type.
                        mCheckBean.setScore(50);
                    } else if (questionListsBean.getmErrorHalf() == 0 || questionListsBean.getmErrorHalf() == 2) {
                        // This branch also takes questions whose half flag is still 0, the state
                        // counted as ungraded, so an untouched objective question is sent as 100.
                        // A half flag outside 0, 1 and 2 leaves the score unset.
                        if (questionListsBean.getQue().getTypeName().equals("选择题") || questionListsBean.getQue().getTypeName().equals("填空题") || questionListsBean.getQue().getTypeName().equals("多选题")) {
                            mCheckBean.setScore(100);
                        } else if (questionListsBean.getQue().getTypeName().equals("判断题") || questionListsBean.getQue().getTypeName().equals("单选题")) {
                            mCheckBean.setScore(100);
                        } else {
                            mCheckBean.setScore(getScore(questionListsBean));
                        }
                    }
                    quesBeanList.add(mCheckBean);
                }
                ReturnCheckedTestPpaperBean bean = new ReturnCheckedTestPpaperBean();
                bean.setPaper_id(mPaperId);
                bean.setQues(quesBeanList);
                bean.setMode(mMode);
                bean.setStudent_id(mStudentId);
                // The reply arrives in doSubmitSuccess.
                mAiApi.submitCheckedPaper(bean, this);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除布局焦点
        View view = getCurrentFocus();
        // Clears focus from whichever view holds it, after super.onDestroy has run.
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public void onGetPaperCallback(PaperQuestionBean data) {
        //获取试卷详情
        disLoading();
        // With null data only the loading indicator is dismissed, and the list stays empty.
        if (data != null) {
            // The fetched title replaces the paper name taken from the intent.
            mTvTestPaperName.setText(data.getTitle() + "");
            mQuesBeanList.clear();
            if (data.getQues() != null) {
                for (int i = 0; i < data.getQues().size(); i++) {
                    List<Options> mOptions = new ArrayList<>();
                    // Wraps each raw option string in an unselected Options entry; getOptions is
                    // dereferenced, so it must be non-null for every question. The type name is
                    // then copied into mQuesTyptName so that a group number can be prefixed to it
                    // below.
                    for (int j = 0; j < data.getQues().get(i).getOptions().size(); j++) {
                        Options options = new Options();
                        options.setSelect(false);
                        options.setOption(data.getQues().get(i).getOptions().get(j));
                        mOptions.add(options);
                    }
                    data.getQues().get(i).setmQuesTyptName(data.getQues().get(i).getQue().getQuesTypeName());
                    data.getQues().get(i).setOptionsList(mOptions);
                    mQuesBeanList.add(data.getQues().get(i));
                }
                // Groups questions by type name so each group can be numbered; questions whose
                // type name is null share one group under the null key.
                Map<String, List<PaperQuestionBean.QuesBean>> map = new HashMap<>();
                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    if (map.containsKey(mQuesBeanList.get(i).getmQuesTyptName())) {//判断map中是否存在要存入键值对的key值
                        map.get(mQuesBeanList.get(i).getmQuesTyptName()).add(mQuesBeanList.get(i));
                    } else {
                        List<PaperQuestionBean.QuesBean> list = new ArrayList<>();
                        list.add(mQuesBeanList.get(i));
                        map.put(mQuesBeanList.get(i).getmQuesTyptName(), list);
                    }
                }
                // The list is emptied here and refilled group by group from the map.
                mQuesBeanList.clear();

                int quesIndex = 0;
                // Groups are numbered in ascending type id of their first question, matching the
                // final display order. setIndex stores each question's position within its own
                // group.
                List<Map.Entry<String, List<PaperQuestionBean.QuesBean>>> entries = new ArrayList<>(map.entrySet());
                Collections.sort(entries, new Comparator<Map.Entry<String, List<PaperQuestionBean.QuesBean>>>() {
                    @Override
                    public int compare(Map.Entry<String, List<PaperQuestionBean.QuesBean>> o1, Map.Entry<String, List<PaperQuestionBean.QuesBean>> o2) {
                        return o1.getValue().get(0).getQue().getQuesTypeId() - o2.getValue().get(0).getQue().getQuesTypeId();
                    }
                });
                // Example: a group of three questions with type id 1 named 单选题 and a group of two
                // with type id 3 named 判断题 become "1、单选题" with indices 0, 1, 2 and "2、判断题" with
                // indices 0, 1.
                for (Map.Entry<String, List<PaperQuestionBean.QuesBean>> entry : entries) {
                    quesIndex++;
                    for (int j = 0; j < entry.getValue().size(); j++) {
                        entry.getValue().get(j).setIndex(j);
                        entry.getValue().get(j).setmQuesTyptName(quesIndex + "、" + entry.getValue().get(j).getmQuesTyptName());
                        mQuesBeanList.add(entry.getValue().get(j));
                    }
                }

                for (int i = 0; i < mQuesBeanList.size(); i++) {
                    PaperQuestionBean.QuesBean questionListsBean = mQuesBeanList.get(i);
                    // Questions that already carry a saved grading result get their flags, mark
                    // level, option selections, answer and images restored from it.
                    boolean hasQuestionCheckResult = questionListsBean.getStudent_correct() != null;
                    if (hasQuestionCheckResult) {
                        //判断对错
                        if (questionListsBean.getQue().getTypeName().equals("选择题") || questionListsBean.getQue().getTypeName().equals("单选题")) {
                            // For choice and single choice, a score of 0 marks the question wrong
                            // and selects only the first option whose text appears in the saved
                            // answer. Any other score sets mError to 0 and leaves the half flag as
                            // it was.
                            if (questionListsBean.getStudent_correct().getScore() == 0) {
                                questionListsBean.setmError(1);
                                for (int j = 0; j < questionListsBean.getOptionsList().size(); j++) {
                                    if (questionListsBean.getStudent_correct().getContent().getAnswer().contains(questionListsBean.getOptionsList().get(j).getOption())) {
                                        questionListsBean.getOptionsList().get(j).setSelect(true);
                                        break;
                                    }
                                }
                            } else {
                                questionListsBean.setmError(0);
                            }
                        } else if (questionListsBean.getQue().getTypeName().equals("多选题")) {
                            // For multiple choice, a score of 0 (wrong) or 50 (half-right) selects
                            // every option whose text appears in the saved answer; any other score
                            // sets mError to 0.
                            if (questionListsBean.getStudent_correct().getScore() == 0) {
                                questionListsBean.setmError(1);
                                for (int j = 0; j < questionListsBean.getOptionsList().size(); j++) {
                                    if (questionListsBean.getStudent_correct().getContent().getAnswer().contains(questionListsBean.getOptionsList().get(j).getOption())) {
                                        questionListsBean.getOptionsList().get(j).setSelect(true);
                                    }
                                }
                            } else if (questionListsBean.getStudent_correct().getScore() == 50) {
                                questionListsBean.setmError(0);
                                questionListsBean.setmErrorHalf(1);
                                for (int j = 0; j < questionListsBean.getOptionsList().size(); j++) {
                                    if (questionListsBean.getStudent_correct().getContent().getAnswer().contains(questionListsBean.getOptionsList().get(j).getOption())) {
                                        questionListsBean.getOptionsList().get(j).setSelect(true);
                                    }
                                }
                            } else {
                                questionListsBean.setmError(0);
                            }
                        } else {
                            // Other types keep a mark level of score / 20: a score of 0 is wrong
                            // at level 0, 100 is not wrong at level 5, and a score between them
                            // such as 60 is wrong at level 3, which getScore turns back into 60 on
                            // submission.
                            if (questionListsBean.getStudent_correct().getScore() == 0) {
                                questionListsBean.setMarkScore(0);
                                questionListsBean.setmError(1);
                            } else if (questionListsBean.getStudent_correct().getScore() == 100) {
                                questionListsBean.setmError(0);
                                questionListsBean.setMarkScore(questionListsBean.getStudent_correct().getScore() / 20);
                            } else {
                                questionListsBean.setmError(1);
                                questionListsBean.setMarkScore(questionListsBean.getStudent_correct().getScore() / 20);
                            }
                            // The saved text answer and images are copied in, so submitting again
                            // resends them.
                            questionListsBean.setmErrorAnswer(questionListsBean.getStudent_correct().getContent().getAnswer());
                            questionListsBean.setImg_uri(questionListsBean.getStudent_correct().getContent().getImg_uri());
                        }
                    }
                }
                // Collections.sort is stable, so questions with equal type ids keep the grouped
                // order built above.
                Collections.sort(mQuesBeanList, new Comparator<PaperQuestionBean.QuesBean>() {
                    @Override
                    public int compare(PaperQuestionBean.QuesBean o1, PaperQuestionBean.QuesBean o2) {
                        return o1.getQue().getQuesTypeId() - o2.getQue().getQuesTypeId();//升序
                    }
                });
                // Rows are shown from this list; the callbacks then change its entries and notify
                // the adapter.
                mAiPaperCorrectAdapter.setNewInstance(mQuesBeanList);
                mAiPaperCorrectAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void doSubmitSuccess(PaperCorrectResult data) {
        // Volume types 1, 3, 4 and 6 each open their own web page with the user token and the
        // returned paper code, and any other type just closes the screen. A null result keeps the
        // screen open.
        if (data != null) {
            if (mVolumeType == 1) {
                AiWebViewActivity.newInstance(this, AiWebPageType.IMPORT_PAPER, UserManager.getInstance().getUserToken(), data.getPaper_code());
            }
            if (mVolumeType == 3) {
                AiWebViewActivity.newInstance(this, AiWebPageType.COPY_PAPER, UserManager.getInstance().getUserToken(), data.getPaper_code());

            }
            if (mVolumeType == 4) {
                AiWebViewActivity.newInstance(this, AiWebPageType.DOWNLOAD_PAPER, UserManager.getInstance().getUserToken(), data.getPaper_code());

            }
            if (mVolumeType == 6) {
                AiWebViewActivity.newInstance(this, AiWebPageType.REGISTER, UserManager.getInstance().getUserToken(), data.getPaper_code());

            }
            finish();
        }
    }

    @Override
    public void onUploadProgress(long uploadLength, long totalLength) {

    }

    @Override
    public void onUploadFile(boolean success, UploadFileInfo fileInfo) {
        // On failure only a toast is shown, and the picked image is not attached anywhere.
        if (!success) {
            ToastUtils.show("上传失败");
            return;
        }
        // Nothing is attached if onItemSetImg has not recorded a question.
        if (mQuesBean != null) {
            // A missing thumbnail list is first seeded from the existing images, so it starts with
            // the same entries as img_uri. Both lists take the new uri only while they hold fewer
            // than four entries; for example, with four images already, the upload is not
            // attached.
            if (mQuesBean.getThumb_uri() == null) {
                List<String> thumb_uri = new ArrayList<>();
                if (mQuesBean.getImg_uri() != null) {
                    thumb_uri.addAll(mQuesBean.getImg_uri());
                }
                if (thumb_uri.size() < 4) {
                    thumb_uri.add(fileInfo.getUri());
                }
                mQuesBean.setThumb_uri(thumb_uri);
            } else {
                if (mQuesBean.getThumb_uri().size() < 4) {
                    mQuesBean.getThumb_uri().add(fileInfo.getUri());
                }
            }
            // A missing image list is created holding just the new uri.
            if (mQuesBean.getImg_uri() == null) {
                List<String> img_uri = new ArrayList<>();
                img_uri.add(fileInfo.getUri());
                mQuesBean.setImg_uri(img_uri);
            } else {
                if (mQuesBean.getImg_uri().size() < 4) {
                    mQuesBean.getImg_uri().add(fileInfo.getUri());
                }
            }
            mAiPaperCorrectAdapter.notifyDataSetChanged();
        }
    }
}
