/*
 * Lets the user adjust a four-corner crop over a question image, tag it with knowledge points and
 * error causes, and save it as a new or edited crop. initView reads the extras written by
 * newInstance and loads the bitmap and corner points into the crop view. It then starts up to
 * three async requests: catalog nodes, textbook versions and error reasons. Their callbacks fill
 * lists held as fields: mGetOptionsBeans, mKowledgePointBeans and mOutlineBeanList. The selection
 * dialog receives these same list objects. Finishing saves the cropped bitmap as a JPEG, posts
 * ADD_FRAME_QUESTIONS and uploads the file. It then creates a crop when mCropId is 0 and modifies
 * it otherwise; success posts REFRESH_THIS_PAGE and closes the screen. The changeBook and
 * isCancelChgBook flags carry state from the dialog callbacks into the textbook and catalog
 * callbacks.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.ErrorCausesAdapter;
import com.talralio.apartmentsabc.ai.widget.cropperirregular.CropIrregularImageView;
import com.talralio.apartmentsabc.ai.widget.cropperirregular.CropListener;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectKnowledgeAndErrorDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectSubjectDialog;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.CourseCallbackBean;
import com.talralio.common.bean.ai.CreatedCropEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.ModifyCropEntity;
import com.talralio.common.bean.ai.MyPoint;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SubjectBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.question.LabelModel;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnCatalogNodesListener;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnCreatedCropListener;
import com.talralio.common.listener.ai.OnModifyCropListener;
import com.talralio.common.listener.ai.OnReasonOriginalListener;
import com.talralio.common.listener.question.OnGetQuestionLabelsListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.StorageAndAddressUtils;
import unnamed.ThreadUtils;

/**
 * 框出错题Activity
 */

public class FrameQuestionsActivity extends BaseActivity
        implements OnCreatedCropListener, OnReasonOriginalListener,
        OnCourseBookVersionListener, OnCatalogNodesListener, OnModifyCropListener,OnGetQuestionLabelsListener{

    /**
     * Header bar; ImmersionBar uses it as the title bar, and its right-click handler posts the
     * delete event and closes the screen.
     */
    @BindView(R.id.headView)
    HomeHeaderView headView;
    private CustomSelectKnowledgeAndErrorDialog mCustomSelectKnowledgeDialog;//知识点与错误原因选择弹窗
    private ServerApi mApi;//上传文件等接口
    private AiApi mAiApi;//ai 接口的公共接口
    private WikiApi mWikiApi;
    private CourseBean mCourseBean=null;
    private CustomSelectSubjectDialog mCustomSelectSubjectDialog;
    private SubjectBean.SubjectDesBean mSubjectBean;

    @BindView(R.id.mCropImageView)
    CropIrregularImageView mCropImageView;

    @BindView(R.id.tv_addKnowledge)
    TextView tvAddKnowledge;

    @BindView(R.id.mRvErrorCause)
    RecyclerView mRvErrorCause;
    /**
     * Corners of the latest accepted crop in the order top-left, top-right, bottom-left,
     * bottom-right; filled in the finish crop listener and sent as the position in both create and
     * modify requests.
     */
    private List<MyPoint> pointList=new ArrayList<>();//保留重新截取发送前的point
    /**
     * Corner points received from the caller; the right-click handler treats non-null as editing
     * an existing crop.
     */
    private List<MyPoint> mPointList;
    private String mUrl;
    /**
     * mCropId of 0 makes uploadOSSFile create a new crop; any other value makes it modify the crop
     * with that id.
     */
    private int mCropId=0,mSubjectId;
    /**
     * Knowledge selection as received from the caller; OnCatalogNodesSuccess uses it to restore
     * selected flags in a freshly loaded tree, and onOk overwrites it.
     */
    private ArrayList<RequestKnowledgeBaseBean> mBackKnowledgeBaseBeans;
    /**
     * Knowledge tree shown in the dialog, filled from the intent or from OnCatalogNodesSuccess,
     * and scanned three levels deep by the finish check.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;
    private ErrorCausesAdapter mErrorCauseAdapter;
    /**
     * Category of the recorded question, default 1; the value 3 also relabels the finish button.
     */
    private int mRecordType;
    /**
     * Full error-cause list from the server with per-item selected flags; the horizontal adapter
     * displays these entries.
     */
    private ArrayList<QuestionLabel.LabelChild> mGetOptionsBeans;
    /**
     * Selected subset of mGetOptionsBeans; rebuilt on each adapter click, replaced by the dialog's
     * list in onOk, and sent as the reason on save.
     */
    private ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans;
    /**
     * Error causes chosen earlier, passed by the caller; OnReasonOriginalSuccess matches them to
     * the server list by title.
     */
    private ArrayList<QuestionLabel.LabelChild> mOptionsBeans;
    @BindView(R.id.tv_errorDateStr)
    TextView tvErrorDateStr;
    private String mImageUri;//上传后的网络URI
    /**
     * Knowledge selection that is uploaded on save; starts as a copy of the caller's list so
     * clearing one list does not empty the other.
     */
    private ArrayList<RequestKnowledgeBaseBean> mBackSelectKnowledgeBaseBeans=new ArrayList();
    private ArrayList<String> mKowledgeStrList;
    private int mOriginalId;
    /**
     * Textbook outlines rebuilt in OnCourseBookVersionSuccess; the dialog is given this same list
     * object.
     */
    private List<SubjectOutlineBean> mOutlineBeanList=new ArrayList<>();
    private int mClassId=0;
    private Unbinder unbinder;
    private int mPosition=0;
    /**
     * Request entity reused for catalog lookups; OnCourseBookVersionSuccess writes the current
     * course and text book ids into it.
     */
    private CatalogNodesEntity mCatalogNodesEntity;//获取教材目录
    /**
     * Grade passed through to the dialog; defaults to 2 when the caller gives none.
     */
    private int mGradeId=0;
    @BindView(R.id.tv_knowledgeSelect)
    TextView mTvKnowledgeSelect;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @Override
    public int setLayoutId() {
        return R.layout.activity_frame_questions;
    }

    /**
     * @param context             上下文
     * @param url                 图片url
     * @param points              截图的4个点
     * @param subjectId           科目id
     * @param optionList          错误原因列表
     * @param knowledgeOptionList 知识点列表
     * @param knowledgeOptionStr  知识点列表string
     * @param type                记录问题的类型
     * @param originalId          原图的id
     */
    public static void newInstance(Context context, String url, List<MyPoint> points, int subjectId, ArrayList<QuestionLabel.LabelChild> optionList, ArrayList<KnowledgePointBean> knowledgeOptionList, ArrayList<String> knowledgeOptionStr,
                                   int type, int originalId,ArrayList<RequestKnowledgeBaseBean> selectKnowledgeBaseBeans,int cropId,int classId,CourseCallbackBean courseBean, int position, int gradeId) {
        // Each extra key here must match the key initView reads, including the spelling of
        // "konwledge_option_str" and "select_konwledge_point_list". The cast to Serializable
        // throws ClassCastException unless the passed points list implementation is serializable.
        Intent intent = new Intent(context, FrameQuestionsActivity.class);
        intent.putExtra("picture_item", url);
        intent.putExtra("point_list", (Serializable) points);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("error_list", optionList);
        intent.putParcelableArrayListExtra("knowledge_option_list", knowledgeOptionList);
        intent.putExtra("konwledge_option_str", knowledgeOptionStr);
        intent.putExtra("recording_questions_type",type);
        intent.putExtra("original_id", originalId);
        intent.putExtra("crop_id",cropId);
        intent.putExtra("class_id",classId);
        intent.putExtra("course", courseBean);
        intent.putExtra("position", position);
        intent.putExtra("gradeId", gradeId);
        intent.putParcelableArrayListExtra("select_konwledge_point_list",selectKnowledgeBaseBeans);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        headView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int colorType) {
                Bundle bundle = new Bundle();
                // is_modify_data is true whenever corner points were passed in, so listeners can
                // tell an edit from a new crop.
                bundle.putBoolean("is_modify_data",mPointList!=null);
                bundle.putInt("crop_id",mCropId);
                bundle.putInt("position",mPosition);
                EventBus.getDefault().post(new EventAyncObject("DELECT_FRAME_QUESTIONS",bundle));
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Binding has to come first: every @BindView field, starting with headView on the next
        // line, is null until bind returns.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(headView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mApi = new ServerApi(this);
        mAiApi = new AiApi(this);
        mWikiApi = new WikiApi(this);

        mGetOptionsBeans = new ArrayList<>();
        mSelectGetOptionsBeans = new ArrayList<>();
        mKowledgePointBeans=new ArrayList<>();
        // Missing extras fall back to these defaults: type 1, crop id 0 (create mode), class 0,
        // position 0.
        mRecordType = getIntent().getIntExtra("recording_questions_type",1);
        mCropId = getIntent().getIntExtra("crop_id",0);
        mClassId = getIntent().getIntExtra("class_id",0);
        mPosition = getIntent().getIntExtra("position",0);
        mGradeId = getIntent().getIntExtra("gradeId", 2);

        if(mRecordType==3){
            mTvFinish.setText("保存题目");
        }

        // The right-hand icon is hidden, although its click handler stays registered.
        headView.setIvRightVisibility(View.GONE);

        mOriginalId = getIntent().getIntExtra("original_id", 0);

        // The unchecked casts yield null when the extra is absent; later code null-checks
        // mOptionsBeans, mPointList and the knowledge lists before use.
        mOptionsBeans = (ArrayList<QuestionLabel.LabelChild>) getIntent().getSerializableExtra("error_list");
        mUrl = getIntent().getStringExtra("picture_item");
        mPointList = (List<MyPoint>) getIntent().getSerializableExtra("point_list");
        mKowledgeStrList = getIntent().getStringArrayListExtra("konwledge_option_str");
        mBackKnowledgeBaseBeans = getIntent().getParcelableArrayListExtra("select_konwledge_point_list");
        // The caller's selection is copied, not shared, so onOk can clear and refill
        // mBackSelectKnowledgeBaseBeans and mBackKnowledgeBaseBeans independently.
        if(mBackKnowledgeBaseBeans!=null&& mBackKnowledgeBaseBeans.size()>0){
            mBackSelectKnowledgeBaseBeans.addAll(mBackKnowledgeBaseBeans);
        }

        // The knowledge label is only replaced, and recoloured, when the joined string is
        // non-empty; otherwise the layout's own text stays.
        if(mKowledgeStrList!=null&&mKowledgeStrList.size()>0&&!TextUtils.isEmpty(DataUtil.listToString(mKowledgeStrList))){
            tvAddKnowledge.setText(DataUtil.listToString(mKowledgeStrList));
            tvAddKnowledge.setTextColor(getResources().getColor(R.color.textColorPrimary));
        }
        mSubjectId = getIntent().getIntExtra("subject_id", 0);
        // Paths starting with "http" (so https too) are fetched asynchronously through the disk
        // cache with a loading indicator. Anything else, including null, is decoded synchronously
        // as a local file.
        if (mUrl != null && mUrl.startsWith("http")) {//网络路径
            Logger2.d("stk", "img, mUrl="+mUrl);
            showLoading(true);
            ImageUtil.fetchBitmapWithDiskCache(this, mUrl, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    disLoading();
                    // The callback can arrive after onDestroy has unbound the views and nulled
                    // this field, hence the null check.
                    if (mCropImageView != null) {
                        mCropImageView.setImageAndPoints(bitmap, mPointList, getResources().getColor(R.color.colorLine), getResources().getColor(R.color.colorLine), mUrl);
                    }
                }

                @Override
                public void onGetBitmapError() {
                    disLoading();
                }
            });
        }
        else {
            Logger2.d("stk", "imgLocal, mUrl="+mUrl);
            mCropImageView.setImageAndPoints(ImageUtil.decodeBitmapFile(mUrl), mPointList, getResources().getColor(R.color.colorLine), getResources().getColor(R.color.colorLine), mUrl);
        }

        // Created before any request is sent, because OnCourseBookVersionSuccess writes into this
        // shared entity.
        mCatalogNodesEntity = new CatalogNodesEntity();
        // The serializable course from the caller is converted into a CourseBean by copying its
        // four fields; without it mCourseBean stays null until the textbook-version callback picks
        // a default.
        CourseCallbackBean cb = (CourseCallbackBean)getIntent().getSerializableExtra("course");
        if(cb!=null){
            mCourseBean = new CourseBean();
            mCourseBean.setTextBookId(cb.getTextBookId());
            mCourseBean.setName(cb.getName());
            mCourseBean.setCourseId(cb.getCourseId());
            mCourseBean.setVolume(cb.getVolume());
        }
        //知识面板树的存储
        ArrayList<KnowledgePointBean> list = getIntent().getParcelableArrayListExtra("knowledge_option_list");
        // A tree from a previous crop is shown at once and no catalog request is sent here. The
        // textbook-version callback still requests catalog nodes once a course is known, and
        // OnCatalogNodesSuccess then replaces this list.
        if(list!=null&&list.size()>0){//截图之后存储的,直接使用
            mKowledgePointBeans.addAll(list);
            refreshView(mKowledgePointBeans);
        }else {
            if(mCourseBean!=null){//教材存储
                mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
                mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
                mAiApi.getCatalogNodes(mCatalogNodesEntity,FrameQuestionsActivity.this);//没有修改过教材,初次默认进来
            }
        }
        CourseBookVersionEntity entity = new CourseBookVersionEntity();
        entity.setCourseId(mSubjectId);
        // Textbook versions are looked up with the subject id used as the course id; the callback
        // picks or re-marks the current book.
        mAiApi.getCourseBookVersion(entity, FrameQuestionsActivity.this);//获取教材本版
        // The adapter must exist before the error-reason request, because its success callback
        // calls setList on mErrorCauseAdapter.
        initErrorCause();
        mAiApi.reasonOriginal(this);//获取错误原因
    }

    /**
     * Sets up the horizontal error-cause list with an adapter that starts with no data; items
     * appear once OnReasonOriginalSuccess supplies them.
     */
    private void initErrorCause() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvErrorCause.setLayoutManager(linearLayoutManager);
        mErrorCauseAdapter = new ErrorCausesAdapter(null);
        mRvErrorCause.setAdapter(mErrorCauseAdapter);
        mErrorCauseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mGetOptionsBeans, the list handed to the adapter in
                // OnReasonOriginalSuccess, so the toggled flag lives on the shared entry.
                mGetOptionsBeans.get(position).setSelect(!mGetOptionsBeans.get(position).isSelect());
                mErrorCauseAdapter.notifyDataSetChanged();
                moveToMiddle(mRvErrorCause, view);
                // The selected subset is rebuilt from scratch in list order, so deselecting an
                // item removes it and the order never depends on click order.
                mSelectGetOptionsBeans.clear();
                for (int i = 0; i < mGetOptionsBeans.size(); i++) {
                    if (mGetOptionsBeans.get(i).isSelect()) {
                        mSelectGetOptionsBeans.add(mGetOptionsBeans.get(i));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_finish,R.id.tv_knowledgeSelect})
    public void onViewClick(View v) {
        // Clicks arriving too soon after the previous one on this view are dropped.
        if (ClickUtils.isFastClick(v)) {//发现点击之间低于限制无效
            return;
        }
        // One bundle per click; the finish listener below captures and fills it before posting.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tv_finish://完成
                // Counts selected error causes; only zero versus non-zero matters below.
                int mQuestionSelectLenth = 0;
                int mKnowledgeSelectLenth = 0;
                //选中的错误原因长度
                for (int i = 0; i < mGetOptionsBeans.size(); i++) {
                    if (mGetOptionsBeans.get(i).isSelect()) {
                        mQuestionSelectLenth++;
                    }
                }
                //选中的知识点长度
                for (int i = 0; i < mKowledgePointBeans.size(); i++) {
                    if(mKowledgePointBeans.get(i).isSelect()){//第一层被选中摆脱知识点不完整情况
                        mKnowledgeSelectLenth =1;
                        break;
                    }
                    if(mKowledgePointBeans.get(i).getSubNodes()!=null&&mKowledgePointBeans.get(i).getSubNodes().size()>0){
                        for(int j =0; j<mKowledgePointBeans.get(i).getSubNodes().size();j++){
                            if (mKowledgePointBeans.get(i).getSubNodes().get(j).isSelect()) {
                                mKnowledgeSelectLenth =1;
                                break;
                            }else if(mKowledgePointBeans.get(i).getSubNodes().get(j).getSubNodes()!=null&&mKowledgePointBeans.get(i).getSubNodes().get(j).getSubNodes().size()>0){
                                for(int g = 0;g <mKowledgePointBeans.get(i).getSubNodes().get(j).getSubNodes().size();g++){
                                    if (mKowledgePointBeans.get(i).getSubNodes().get(j).getSubNodes().get(g).isSelect()) {
                                        mKnowledgeSelectLenth =1;
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
                // is_not_complete ends up true only when both at least one knowledge node and at
                // least one error cause are selected; the other three combinations give false.
                boolean isNotComplete=false;
                if(mKnowledgeSelectLenth!=0&&mQuestionSelectLenth==0){
                    isNotComplete=false;
                }else if(mKnowledgeSelectLenth==0&&mQuestionSelectLenth!=0){
                    isNotComplete=false;
                }else if(mKnowledgeSelectLenth!=0&&mQuestionSelectLenth!=0){
                    isNotComplete=true;
                }else if(mKnowledgeSelectLenth==0&&mQuestionSelectLenth==0){
                    isNotComplete=false;
                }


                // Copied into an effectively final local so the anonymous listener can read it.
                boolean finalIsNotComplete = isNotComplete;
                // The crop view reports the cropped bitmap and its four corner points through this
                // listener; the work below runs only when it calls onFinish.
                mCropImageView.setCropListener(new CropListener() {
                    @Override
                    public void onFinish(Bitmap bitmap, boolean isModifyData,MyPoint leftPoint, MyPoint rightPoint, MyPoint leftBottomPoint, MyPoint rightBottomPoint) {
                        if (bitmap != null) {
                            // Width is top-right x minus top-left x, compared with the 100dp
                            // dimension in pixels; at density 3 a 250 px wide crop (under 300) is
                            // rejected.
                            if ((rightPoint.x-leftPoint.x) < getResources().getDimension(R.dimen._100dp) ) {//宽度太短
                                showToast("裁剪图片过小，请重新裁剪图片");
                                return;
                            }
                            // Height is bottom-right y minus top-left y in raw pixels; e.g. 80 is
                            // below 90 and is rejected.
                            if ((rightBottomPoint.y-leftPoint.y) < 90) {//高度太短
                                showToast("裁剪图片过小，请重新裁剪图片");
                                return;
                            }
                            // The file name comes from the current day, hour, minute and second.
                            String formatNow = DateUtil2.formatNow("ddHHmmss");
                            File imgFile = StorageAndAddressUtils.getBoxImageFile(formatNow);
                            // Saved as JPEG at quality 60; the upload below runs only if this save
                            // reports success.
                            boolean isSaveSuccess = ImageUtils.saveBitmapWithQuality(bitmap, imgFile, 60, Bitmap.CompressFormat.JPEG, true);
                            // The corner order set here is the order sent to the server as the
                            // crop position.
                            pointList.clear();
                            pointList.add(leftPoint);
                            pointList.add(rightPoint);
                            pointList.add(leftBottomPoint);
                            pointList.add(rightBottomPoint);
                            bundle.putSerializable("picture_point_list", (Serializable) pointList);
                            bundle.putBoolean("is_not_complete", finalIsNotComplete);
                            // Current knowledge label text is sent as is, or "" when the label is
                            // empty.
                            bundle.putString("konwledge_option_str",TextUtils.isEmpty(tvAddKnowledge.getText().toString())?"":tvAddKnowledge.getText().toString());
                            bundle.putSerializable("error_list", mSelectGetOptionsBeans);
                            bundle.putBoolean("is_modify_data",isModifyData);
                            bundle.putParcelableArrayList("knowledge_option_list",mKowledgePointBeans);
                            bundle.putParcelableArrayList("select_konwledge_point_list",mBackSelectKnowledgeBaseBeans);

                            // The course is only added to the bundle when one is known; listeners
                            // must handle a missing "course" key.
                            CourseCallbackBean cb = new CourseCallbackBean();
                            if (mCourseBean!=null) {
                                cb.setCourseId(mCourseBean.getCourseId());
                                cb.setName(mCourseBean.getName());
                                cb.setTextBookId(mCourseBean.getTextBookId());
                                cb.setVolume(mCourseBean.getVolume());
                                bundle.putSerializable("course", cb);
                            }

                            // The event is posted before the upload starts, and even if saving the
                            // file failed.
                            EventBus.getDefault().post(new EventAyncObject("ADD_FRAME_QUESTIONS",bundle));
                            // Loading stays visible until a create or modify success closes the
                            // screen, or until uploadOSSFile dismisses it on a failed upload.
                            if (isSaveSuccess) {
                                showLoading(false);
                                uploadOSSFile(imgFile.getPath());
                            }

                        } else {
                            // A null bitmap from the crop view is treated as a crop that is too
                            // small.
                            showToast("裁剪图片过小，请重新选择图片");
                        }
                    }
                }, 0);
                break;
            case R.id.tv_knowledgeSelect://添加知识点
                //防止过快出现多个弹窗问题
                mTvKnowledgeSelect.setClickable(false);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTvKnowledgeSelect!=null){
                            mTvKnowledgeSelect.setClickable(true);
                        }
                    }
                },1500);
                // The dialog receives this activity's own list objects, so any change it makes to
                // them is also seen here. The constants 1 and 10 are passed through unchanged.
                mCustomSelectKnowledgeDialog = new CustomSelectKnowledgeAndErrorDialog(this, mKowledgePointBeans, mBackKnowledgeBaseBeans,
                        mClassId,mSubjectId,1,10,mCourseBean,mGetOptionsBeans,mSelectGetOptionsBeans,mOutlineBeanList,mGradeId);
                mCustomSelectKnowledgeDialog.setOnActionListener(new CustomSelectKnowledgeAndErrorDialog.OnActionListener() {
                    @Override
                    public void onCancel() {//点击取消关闭
                        if (mCourseBean!=null) {//恢复原来选中的教材
                            CourseBookVersionEntity entity = new CourseBookVersionEntity();
                            entity.setCourseId(mSubjectId);
                            mAiApi.getCourseBookVersion(entity, FrameQuestionsActivity.this);//获取教材本版
                        }
                        if (mCourseBean!=null){//恢复教材目录
                            // This local shadows the field, so the shared mCatalogNodesEntity is
                            // left untouched by the restore request.
                            CatalogNodesEntity mCatalogNodesEntity = new CatalogNodesEntity();
                            mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
                            mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
                            mAiApi.getCatalogNodes(mCatalogNodesEntity, FrameQuestionsActivity.this);
                        }

                        // Error-cause flags are reset to match mSelectGetOptionsBeans by id. E.g.
                        // with ids {3, 5} selected before the dialog, an entry 4 toggled on inside
                        // it goes back to false.
                        List<Integer> selectList = new ArrayList<>();
                        for(int i = 0;i<mSelectGetOptionsBeans.size();i++){
                            selectList.add(mSelectGetOptionsBeans.get(i).getId());
                        }
                        if (mGetOptionsBeans != null&&mSelectGetOptionsBeans!=null) {
                            for (int i = 0; i < mGetOptionsBeans.size(); i++) {
                                if(selectList.contains(mGetOptionsBeans.get(i).getId())){
                                    mGetOptionsBeans.get(i).setSelect(true);
                                }else {
                                    mGetOptionsBeans.get(i).setSelect(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelChangeBook(CourseBean courseBean) {
                        //恢复原来选中的教材
                        isCancelChgBook = true;
                        CourseBookVersionEntity entity = new CourseBookVersionEntity();
                        entity.setCourseId(mSubjectId);
                        mAiApi.getCourseBookVersion(entity, FrameQuestionsActivity.this);//获取教材列表
                    }

                    @Override
                    public void onChangeBook(int subjectId, CourseBean courseBean,SubjectOutlineBean outlineBean) {
                        isCancelChgBook = false;
                        if(subjectId!=mSubjectId){
                            //科目变化时获取教材列表
                            CourseBookVersionEntity entity = new CourseBookVersionEntity();
                            entity.setCourseId(subjectId);
                            mAiApi.getCourseBookVersion(entity, FrameQuestionsActivity.this);//获取教材列表
                        }
                        // changeBook makes OnCourseBookVersionSuccess skip its own catalog
                        // request, and makes refreshView push the new tree into the dialog.
                        // OnCatalogNodesSuccess also replaces mKowledgePointBeans with the new
                        // book's tree before the user confirms.
                        if (courseBean!=null&&outlineBean!=null){
                            changeBook = true;//切换成功
                            CatalogNodesEntity mCatalogNodesEntity = new CatalogNodesEntity();
                            mCatalogNodesEntity.setTextBookId(courseBean.getTextBookId());
                            mCatalogNodesEntity.setCourseId(courseBean.getCourseId());
                            mAiApi.getCatalogNodes(mCatalogNodesEntity, FrameQuestionsActivity.this);
                        }
                        if (courseBean!=null) {
                            new ServerApi(FrameQuestionsActivity.this).reportTextbookUse("more_save_question", courseBean.getTextBookId());
                        }
                    }

                    @Override
                    public void onOk(CourseBean courseBean, ArrayList<RequestKnowledgeBean> selectList, ArrayList<RequestKnowledgeBaseBean> selectBaseList,String selectStr,ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans1) {
                        // courseBean is dereferenced here whenever mCourseBean is set, so the
                        // dialog must pass a non-null course. A changed or first book triggers a
                        // version refetch that re-marks the selected outline.
                        if(mCourseBean==null||mCourseBean.getTextBookId()!=courseBean.getTextBookId()){
                            //恢复原来选中的教材
                            CourseBookVersionEntity entity = new CourseBookVersionEntity();
                            entity.setCourseId(mSubjectId);
                            mAiApi.getCourseBookVersion(entity, FrameQuestionsActivity.this);//获取教材版本
                        }
                        mCourseBean = courseBean;
                        // The field now points at the dialog's list, so later adapter clicks clear
                        // and refill that list rather than the old one.
                        mSelectGetOptionsBeans = mSelectGetOptionsBeans1;
                        if(mSelectGetOptionsBeans!=null&&mSelectGetOptionsBeans.size()>0){
                            tvErrorDateStr.setText(getErrorListToString(mSelectGetOptionsBeans));
                        }else{
                            tvErrorDateStr.setText("");
                        }
                        // The modify flag is read before the listener is swapped and restored 200
                        // ms after the corners are re-applied. This listener also replaces the
                        // finish listener until the next finish click installs its own.
                        boolean isModifyDataNow = mCropImageView.overlayView.isModifyData();
                        List<MyPoint> list = new ArrayList<>();
                        mCropImageView.setCropListener(new CropListener() {
                            @Override
                            public void onFinish(Bitmap bitmap, boolean isModifyData,MyPoint leftPoint, MyPoint rightPoint, MyPoint leftBottomPoint, MyPoint rightBottomPoint) {
                                if (bitmap != null) {
                                    list.add(leftPoint);
                                    list.add(rightPoint);
                                    list.add(leftBottomPoint);
                                    list.add(rightBottomPoint);
                                }else{
                                    showToast("裁剪图片过小，请重新选择图片");
                                }
                            }
                        }, 0);

                        // "无" means none. An empty selection string shows it without changing the
                        // text colour.
                        if(TextUtils.isEmpty(selectStr)){
                            tvAddKnowledge.setText("无");
                        }else {
                            tvAddKnowledge.setText(selectStr);
                            tvAddKnowledge.setTextColor(getResources().getColor(R.color.textColorPrimary));
                        }
                        // An empty knowledge selection forces "无" even when selectStr has text.
                        if(selectBaseList==null||selectBaseList.size()==0){// 知识点为空强制
                            tvAddKnowledge.setText("无");
                        }
                        // Both selection lists are replaced with the confirmed list;
                        // mBackKnowledgeBaseBeans is created first because the caller may not have
                        // supplied one.
                        mBackSelectKnowledgeBaseBeans.clear();
                        if(selectBaseList!=null){
                            mBackSelectKnowledgeBaseBeans.addAll(selectBaseList);
                        }

                        if(mBackKnowledgeBaseBeans==null){
                            mBackKnowledgeBaseBeans = new ArrayList<>();
                        }
                        mBackKnowledgeBaseBeans.clear();
                        if(selectBaseList!=null){
                            mBackKnowledgeBaseBeans.addAll(selectBaseList);
                        }

                        // list is non-empty only if the crop view has already called onFinish by
                        // the time setCropListener returned.
                        if (list.size()>0){
                            mCropImageView.overlayView.setmPointList(list);
                            mCropImageView.overlayView.invalidate();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCropImageView.overlayView.setmIsModifyData(isModifyDataNow);;
                                }
                            },200);
                        }

                    }
                });
                // The dialog is shown with an empty fragment tag.
                mCustomSelectKnowledgeDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * 上传裁剪后的图片，成功后创建或修改错题
     */
    private void uploadOSSFile(String imgUrl) {
        // Uploads under the "solution" category; on success the returned uri is attached to a
        // create or modify request whose callback closes the screen.
        mApi.uploadFile("solution", imgUrl, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                if (success && uploadFileInfo != null) {
                    mImageUri = uploadFileInfo.getUri();
                    if(mCropId==0){
                        CreatedCropEntity entity = new CreatedCropEntity();
                        entity.setImage_uri(mImageUri);
                        entity.setOriginal_id(mOriginalId);
                        // When a course is set, every knowledge entry is stamped with its course
                        // id before sending, overwriting the id it carried.
                        if (mCourseBean!=null) {
                            for (int i =0;i<mBackSelectKnowledgeBaseBeans.size();i++){
                                mBackSelectKnowledgeBaseBeans.get(i).setCourse_id(mCourseBean.getCourseId());
                            }
                        }
                        // An empty list, not null, is sent when nothing is selected.
                        if(mBackSelectKnowledgeBaseBeans!=null&&mBackSelectKnowledgeBaseBeans.size()>0){
                            entity.setKnowledges(mBackSelectKnowledgeBaseBeans);
                        }else {
                            entity.setKnowledges(new ArrayList<RequestKnowledgeBaseBean>());
                        }
                        entity.setOriginal_id(mOriginalId);
                        // pointList holds the corners from the finish listener that triggered this
                        // upload.
                        entity.setPosition(pointList);
                        entity.setReason(mSelectGetOptionsBeans);
                        entity.setCategory(mRecordType);
                        if (mCourseBean!=null) {
                            CourseCallbackBean cb = new CourseCallbackBean();
                            cb.setCourseId(mCourseBean.getCourseId());
                            cb.setName(mCourseBean.getName());
                            cb.setTextBookId(mCourseBean.getTextBookId());
                            cb.setVolume(mCourseBean.getVolume());
                            entity.setCourses(cb);
                        }
                        // Success arrives in OnCreatedCropSuccess.
                        mAiApi.createCrop(entity, FrameQuestionsActivity.this);
                    }
                    else {
                        // This branch reads mCourseBean without a null check, so a course must be
                        // known when an existing crop is saved; no original id is sent here.
                        ModifyCropEntity entity = new ModifyCropEntity();
                        entity.setCrop_id(mCropId);
                        entity.setCategory(mRecordType);
                        entity.setImage_uri(mImageUri);
                        for (int i =0;i<mBackSelectKnowledgeBaseBeans.size();i++){
                            mBackSelectKnowledgeBaseBeans.get(i).setCourse_id(mCourseBean.getCourseId());
                        }
                        if(mBackSelectKnowledgeBaseBeans!=null&&mBackSelectKnowledgeBaseBeans.size()>0){
                            entity.setKnowledges(mBackSelectKnowledgeBaseBeans);
                        }else {
                            entity.setKnowledges(new ArrayList<RequestKnowledgeBaseBean>());
                        }
                        CourseCallbackBean cb = new CourseCallbackBean();
                        cb.setCourseId(mCourseBean.getCourseId());
                        cb.setName(mCourseBean.getName());
                        cb.setTextBookId(mCourseBean.getTextBookId());
                        cb.setVolume(mCourseBean.getVolume());
                        entity.setCourses(cb);
                        entity.setPosition(pointList);
                        entity.setReason(mSelectGetOptionsBeans);
                        // Success arrives in OnModifyCropSuccess.
                        mAiApi.modifyCrop(entity, FrameQuestionsActivity.this);
                    }

                } else {
                    // Only the failure path dismisses loading here; "上传缩略图失败" reports the failed
                    // upload.
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Percent is curSize over total times 100, truncated: total 2000, curSize 500
                // gives 25. With both 0 the float division is NaN, which casts to 0.
                if (total >= curSize) {
                    int percent = (int) ((float) curSize / (float) total * 100f);
                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                }
            }
        });
    }

    //移动到中间
    public void moveToMiddle(RecyclerView hvFloor, View view) {
        // Scrolls so the item's centre lines up with the screen centre. With screen 1080 and item
        // width 200, off is 440; an item at left 700 scrolls by 260, landing it at 440.
        int width = view.getWidth();
        int screenWidth =  getResources().getDisplayMetrics().widthPixels;
        int off = (screenWidth / 2 - width / 2);
        hvFloor.scrollBy(view.getLeft() - off, 0);
    }


    /**
     * Joins titles with "、" and no trailing separator: A, B, C gives "A、B、C"; a null or empty list
     * gives "".
     */
    public static String getErrorListToString(List<QuestionLabel.LabelChild> list) {
        StringBuilder mTipsErrorStr = new StringBuilder();
        String str = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if(i<list.size()-1){
                    mTipsErrorStr.append(list.get(i).getTitle());
                    mTipsErrorStr.append("、");
                }else{
                    mTipsErrorStr.append(list.get(i).getTitle());
                }

            }
            str = mTipsErrorStr.toString();
        }
        return str;
    }


    @Override
    public void OnCreatedCropSuccess(String cropId) {//创建提交错题成功
        // The toast, event and finish run on the UI thread via ThreadUtils, whatever thread
        // delivers the callback; REFRESH_THIS_PAGE carries an empty bundle.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("已保存至超级错题本");
                Bundle bundle = new Bundle();
                EventBus.getDefault().post(new EventAyncObject("REFRESH_THIS_PAGE",bundle));
                FrameQuestionsActivity.this.finish();

            }
        });
    }

    @Override
    public void OnReasonOriginalSuccess(List<QuestionLabel.LabelChild> list) {
        // A null list leaves the current causes untouched. Otherwise the list is copied so the
        // select flags set here do not touch the caller's objects.
        if(list!=null) {
            mGetOptionsBeans.clear();
            mGetOptionsBeans.addAll(DataUtil.copyList(list));

            // Earlier choices are matched by title, not id. An entry is added once for every
            // earlier choice with its title, so duplicate titles add it more than once.
            if(mOptionsBeans!=null&&mOptionsBeans.size()>0){
                mSelectGetOptionsBeans.clear();
                for (int i = 0;i<mOptionsBeans.size();i++) {
                    for(int j = 0;j<mGetOptionsBeans.size();j++){
                        if(mOptionsBeans.get(i).getTitle().equals(mGetOptionsBeans.get(j).getTitle())){
                            mGetOptionsBeans.get(j).setSelect(true);
                            mSelectGetOptionsBeans.add(mGetOptionsBeans.get(j));
                        }
                    }
                }
            }

            mErrorCauseAdapter.setList(mGetOptionsBeans);
            mErrorCauseAdapter.notifyDataSetChanged();
            // The label is only set when something is selected; otherwise it keeps its current
            // text.
            if(mSelectGetOptionsBeans!=null&&mSelectGetOptionsBeans.size()>0){
                tvErrorDateStr.setText(getErrorListToString(mSelectGetOptionsBeans));
            }
        }
    }

    @Override
    public void OnCourseBookVersionSuccess(List<SubjectOutlineBean> list) {
        // A null response closes the screen after the toast; an empty list just leaves mCourseBean
        // unchanged.
        if (list==null){
            showToast("教材版本为空，请联系官方客服!");
            finish();
            return;
        }
        //为空的时候说明第一次进来,默认选中第一个
        if(mCourseBean==null){
            // With no course yet, the first pass (mSelectChildId still 0) takes the first book of
            // the first outline that has books as the default. Later passes replace it only while mSelectParentId
            // is 0, or when an outline's course id equals mSelectChildId and one of its books has
            // the text book id mSelectParentId.
            int mSelectChildId=0,mSelectParentId=0;
            mOutlineBeanList.clear();
            for (int j = 0; j < list.size(); j++) {
                // Outlines with no books never enter this loop but are still added to
                // mOutlineBeanList.
                for (int i = 0; i < list.get(j).getBooks().size(); i++) {
                    if(mSelectChildId==0){//第一次进来
                        mCourseBean = list.get(j).getBooks().get(0);
                        mCourseBean.setName(list.get(j).getName());
                        mSelectParentId = mCourseBean.getTextBookId();
                        mSelectChildId = mCourseBean.getCourseId();
                        //默认选中第一个
                        list.get(j).setSelected(true);
                        list.get(j).getBooks().get(0).setSelect(true);
                    }else{
                        if(mSelectParentId==0){//无第一课书默认选中
                            mCourseBean = list.get(j).getBooks().get(0);
                            mCourseBean.setName(list.get(j).getName());
                            mSelectParentId = mCourseBean.getTextBookId();
                            mSelectChildId = mCourseBean.getCourseId();
                            //默认选中第一个
                            list.get(j).setSelected(true);
                            list.get(j).getBooks().get(0).setSelect(true);
                        }else{//存在上次选过的
                            if(mSelectChildId==list.get(j).getCourseId()){
                                for(int k = 0;k<list.get(j).getBooks().size();k++){
                                    if(mSelectParentId==list.get(j).getBooks().get(k).getTextBookId()){
                                        mCourseBean = list.get(j).getBooks().get(k);
                                        mCourseBean.setName(list.get(j).getName());
                                        mSelectParentId = mCourseBean.getTextBookId();
                                        mSelectChildId = mCourseBean.getCourseId();
                                        list.get(j).setSelected(true);
                                        list.get(j).getBooks().get(k).setSelect(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                mOutlineBeanList.add(list.get(j));
            }
        }

        // Also runs right after the default pick above, so mOutlineBeanList is rebuilt with every
        // outline. The outline and book matching mCourseBean's course and text book ids are marked
        // selected, and other selected flags are not cleared here.
        if(mCourseBean!=null){
            int mSelectChildId = mCourseBean.getCourseId();
            int mSelectParentId = mCourseBean.getTextBookId();
            mOutlineBeanList.clear();
            for(int j = 0;j<list.size();j++){
                if(mSelectChildId==list.get(j).getCourseId()){
                    for(int i = 0;i<list.get(j).getBooks().size();i++){
                        if(mSelectParentId==list.get(j).getBooks().get(i).getTextBookId()){
                            list.get(j).setSelected(true);
                            list.get(j).getBooks().get(i).setSelect(true);
                        }
                    }
                }
                mOutlineBeanList.add(list.get(j));
            }
            //取消切换教材时恢复状态
            if(isCancelChgBook){
                isCancelChgBook=false;
                if (mCustomSelectKnowledgeDialog != null){
                    mCustomSelectKnowledgeDialog.refreshData(DataUtil.copyList(mOutlineBeanList),mSubjectId,mCourseBean);
                }

            }
            mCatalogNodesEntity.setTextBookId(mCourseBean.getTextBookId());
            mCatalogNodesEntity.setCourseId(mCourseBean.getCourseId());
            //切换成功不需要再次加载
            if(!changeBook){//没切换的时候再加载
                mAiApi.getCatalogNodes(mCatalogNodesEntity,FrameQuestionsActivity.this);
            }
        }
    }
    /**
     * Set by onCancelChangeBook and consumed by the next OnCourseBookVersionSuccess.
     */
    private boolean isCancelChgBook;
    /**
     * Set by onChangeBook; consumed and reset by refreshView after the new tree reaches the
     * dialog.
     */
    boolean changeBook;

    @Override
    public void OnCatalogNodesSuccess(List<KnowledgePointBean> list) {
        // A null tree is ignored, leaving the current one in place.
        if(list==null){
            return;
        }
        //按已选知识点恢复选中状态
        if (mBackKnowledgeBaseBeans != null && mBackKnowledgeBaseBeans.size() > 0) {
            List<Integer> groupList = new ArrayList<>();
            List<Integer> groupList2 = new ArrayList<>();
            for(int  i = 0 ;i<mBackKnowledgeBaseBeans.size();i++){
                if(TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getName())){
                    if(!TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getChild_name())){
                        groupList.add(mBackKnowledgeBaseBeans.get(i).getNode_id());
                    }
                }else {//标题名称有值情况
                    if(!TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getChild_name())){//二层级有值
                        groupList.add(mBackKnowledgeBaseBeans.get(i).getNode_id());
                    }else {//二层级无值
                        groupList2.add(mBackKnowledgeBaseBeans.get(i).getCourse_id());
                    }
                }
            }

            // A top-level node in groupList2 is selected with all its second-level children. E.g.
            // an entry with a name, no child_name and course_id 12 selects node 12 and everything
            // under it. Otherwise a child is selected when its id is in either list; third-level
            // nodes are never restored here.
            for (int i = 0; i < list.size(); i++) {
                if (groupList2.contains(list.get(i).getId())) {
                    list.get(i).setSelect(true);
                    ArrayList<KnowledgePointChildrenBean> mNodesTwoBeans = list.get(i).getSubNodes();
                    if(mNodesTwoBeans!=null&&mNodesTwoBeans.size()>0){
                        for (int j = 0; j < mNodesTwoBeans.size(); j++) {
                            mNodesTwoBeans.get(j).setSelect(true);
                        }
                    }
                }
                else { //普通
                    ArrayList<KnowledgePointChildrenBean> mNodesTwoBeans = list.get(i).getSubNodes();
                    if(mNodesTwoBeans!=null&&mNodesTwoBeans.size()>0){
                        for (int j = 0; j < mNodesTwoBeans.size(); j++) {
                            if(groupList.contains(mNodesTwoBeans.get(j).getId())||groupList2.contains(mNodesTwoBeans.get(j).getId())){
                                mNodesTwoBeans.get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
        }

        // Cleared and refilled rather than reassigned, so the dialog, which holds this same list
        // object, sees the new tree.
        mKowledgePointBeans.clear();
        mKowledgePointBeans.addAll(list);

        //操作树
        refreshView(list);
    }
    /**
     * Builds the BaseNode tree for the node adapter. Third-level nodes become child nodes of their
     * second-level parent, and selected second-level nodes are expanded. A top-level node is
     * expanded if it or any of its children is selected. A top-level node without sub nodes gets
     * an empty child list.
     */
    private void refreshView(List<KnowledgePointBean> list){
        ArrayList<BaseNode> baseNodes = new ArrayList<>();
        for(int i =0;i<list.size();i++){
            List<BaseNode> childNode =new ArrayList<>();
            boolean isSelect =false;
            for(int j =0;list.get(i).getSubNodes()!=null&&j<list.get(i).getSubNodes().size();j++){
                List<BaseNode> childChildNode = new ArrayList<>();
                // A second-level node whose sub nodes are null gets no setChildNode call here.
                if(list.get(i).getSubNodes().get(j).getSubNodes()!=null){
                    for(int g = 0;g<list.get(i).getSubNodes().get(j).getSubNodes().size();g++){
                        childChildNode.add(list.get(i).getSubNodes().get(j).getSubNodes().get(g));
                    }
                    list.get(i).getSubNodes().get(j).setChildNode(childChildNode);
                }


                if(list.get(i).getSubNodes().get(j).isSelect()){
                    //有选中其展开状态的子节点展开
                    isSelect =true;
                    list.get(i).getSubNodes().get(j).setExpanded(true);
                }
                childNode.add(list.get(i).getSubNodes().get(j));
            }
            list.get(i).setChildNode(childNode);//重置子节点
            if(list.get(i).isSelect()){
                //当选中状态
                list.get(i).setExpanded(true);
            }else if(isSelect){//当不是选中状态且有选中的子节点
                list.get(i).setExpanded(true);
            }

            baseNodes.add(list.get(i));
        }

        // The built tree is pushed into the open dialog only right after a book change, and the
        // flag is reset so later loads do not push again.
        if(changeBook){
            changeBook = false;
            if (mCustomSelectKnowledgeDialog != null){
                //添加层级实体数据到dialog 的面板树中
                mCustomSelectKnowledgeDialog.refreshData(baseNodes);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; the delayed and async callbacks that check
        // mCropImageView or mTvKnowledgeSelect for null rely on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void OnModifyCropSuccess(String cropId) {
        // Same as the create path: toast, REFRESH_THIS_PAGE event, then finish, all on the UI
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("已保存至超级错题本");
                Bundle bundle = new Bundle();
                EventBus.getDefault().post(new EventAyncObject("REFRESH_THIS_PAGE",bundle));
                FrameQuestionsActivity.this.finish();

            }
        });
    }

    @Override
    public void onGetQuestionLabels(List<LabelModel> list, String totalQuestions) {

    }
}
