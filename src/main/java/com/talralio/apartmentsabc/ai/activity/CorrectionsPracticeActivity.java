/*
 * Lets a marker grade one student's paper. The student, class and paper names come from the
 * launching intent, and the questions are shown in a RecyclerView as QuesRootNode groups with
 * QuesBean children. The adapter's second-level provider reports each tap (wrong, half marks,
 * expand, typed answer, option toggle, image pick or delete) to a listener. The listener looks the
 * question up by id in mListFirst, changes its marking fields and refreshes the list. Submit turns
 * every question into a ReturnCheckedTestPpaperBean.QuesBean with an answer string and a score.
 * initData uses views bound in initView, so binding must come first.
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
import com.talralio.apartmentsabc.ai.adapter.CorrectionsPracticeNodeAdapter;
import com.talralio.apartmentsabc.ai.adapter.TestPaperTopicSecondNodeProvider;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.ai.CheckPersonalTestPaperDesBean;
import com.talralio.common.bean.ai.Options;
import com.talralio.common.bean.ai.QuesRootNode;
import com.talralio.common.bean.ai.ReturnCheckedTestPpaperBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;

public class CorrectionsPracticeActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener {
    @BindView(R.id.toolbar)
    HomeHeaderView mToolbar;

    @BindView(R.id.tv_student_name)
    TextView mTvStudentName;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_student_number)
    TextView mTvStudentNumber;
    @BindView(R.id.tv_test_paper_name)
    TextView mTvTestPaperName;
    @BindView(R.id.tv_checked_number)
    TextView mTvCheckedNumber;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    private Unbinder unbinder;
    /**
     * Root nodes of the list; every callback and the submit handler cast these items to
     * QuesRootNode and their children to QuesBean, so any other node type here throws
     * ClassCastException.
     */
    private List<BaseNode> mListFirst;
    private CorrectionsPracticeNodeAdapter mAdapter;

    /**
     * Question last picked through onItemSetImg, matched by id.
     */
    private CheckPersonalTestPaperDesBean.QuesBean entitys;
    /**
     * Paper id from the intent; it is 0 when the extra is absent, and submit sends it as a string.
     */
    private int mPaperId;
    private String mStudentId;

    private Map<String, List<CheckPersonalTestPaperDesBean.QuesBean>> resultMap = new HashMap<>();


    /**
     * Starts this screen with the paper and student details as extras; the keys must match the
     * ones read in initData.
     */
    public static void newInstance(Context context, int paperId, String name, String studentId, String student_name,
                                   String class_name) {
        Intent intent = new Intent(context, CorrectionsPracticeActivity.class);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("paper_name", name);
        intent.putExtra("student_name", student_name);
        intent.putExtra("class_name", class_name);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_exercise_correction;
    }

    @Override
    public void initListener() {
        // The toolbar's left button routes to onLeftClick, which finishes the screen.
        mToolbar.setOnHomeHeadLeftClickListener(this);
    }

    /**
     * Flips the select flag of one option, so tapping the same option twice restores it; position
     * must be a valid index into entity or get throws.
     */
    private void setTabClick(List<Options> entity, int position) {
        if (entity.get(position).isSelect()) {
            entity.get(position).setSelect(false);
        } else {
            entity.get(position).setSelect(true);
        }

    }

    @Override
    public void initView() {
        // Must run before anything reads the @BindView fields, or they are still null.
        unbinder = ButterKnife.bind(this);
        // Fits the toolbar below the status bar and uses dark status bar icons over the app color.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.base_color_2_app).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        mListFirst = new ArrayList<>();
        mAdapter = new CorrectionsPracticeNodeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CorrectionsPracticeActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter gets the list before any question data is read, so the screen starts with no
        // rows.
        mAdapter.setList(mListFirst);

        mRecyclerView.scheduleLayoutAnimation();

        mStudentId = getIntent().getStringExtra("studentId");
        mPaperId = getIntent().getIntExtra("paper_id", 0);
        mTvStudentName.setText(getIntent().getStringExtra("student_name"));
        mTvClassName.setText(getIntent().getStringExtra("class_name"));
        mTvTestPaperName.setText(getIntent().getStringExtra("paper_name"));

        // Each callback below looks for the question with the tapped node's id among the children
        // of every root; break leaves only the inner loop, so later roots are still scanned.
        mAdapter.testPaperTopicSecondNodeProvider.setOnItemSelectedListener(new TestPaperTopicSecondNodeProvider.OnItemSelectedListener() {
            @Override
            public void onJump2ImageSelected() {
                Intent intent = new Intent(CorrectionsPracticeActivity.this, ImageGridActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemError(BaseNode mNode) {
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {

                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {

                            // An mError of 1 becomes 2 and any other value becomes 1, so repeated
                            // taps switch between the two.
                            if (getRemarkBean.getmError() == 1) {
                                getRemarkBean.setmError(2);

                            } else {
                                getRemarkBean.setmError(1);
                            }
                            // Marking wrong, or undoing it, sets mErrorHalf to 2, which the submit
                            // scoring does not treat as a half mark.
                            getRemarkBean.setmErrorHalf(2);
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
                // 获取所有的题目
                int i = 0;
                for (int j = 0; j < mListFirst.size(); j++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(j);

                    for (int s = 0; s < quesRootNode.getChildNode().size(); s++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(s);
                        if (getRemarkBean.getmError() == 0 || getRemarkBean.getmErrorHalf() == 0) {
                            i++;
                        }
                    }
                }

                // Total number of questions across all roots.
                int alTotalNumber = 0;
                for (int j = 0; j < mListFirst.size(); j++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(j);
                    alTotalNumber = alTotalNumber + quesRootNode.getChildNode().size();
                }
                // Questions counted as checked are the total minus i; for example 12 questions
                // with 5 in i show 7. When s is 0 the label keeps its last text and visibility.
                int s = alTotalNumber - i;
                if (s > 0) {
                    mTvCheckedNumber.setVisibility(View.VISIBLE);
                    mTvCheckedNumber.setText("已批改" + s + "题");
                }
            }

            @Override
            public void onItemErrorHalf(BaseNode mNode) {
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {

                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {

                            // An mErrorHalf of 1 becomes 2 and any other value becomes 0; mError
                            // is then set to 2, so submit does not score this question 0 through
                            // the wrong branch.
                            if (getRemarkBean.getmErrorHalf() == 1) {
                                getRemarkBean.setmErrorHalf(2);
                            } else {
                                getRemarkBean.setmErrorHalf(0);
                            }
                            getRemarkBean.setmError(2);
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemExpend(BaseNode mNode) {
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        // Works as an accordion: the tapped question toggles its expanded flag and
                        // every other question collapses.
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {
                            if (getRemarkBean.isExpend()) {
                                getRemarkBean.setExpend(false);
                            } else {
                                getRemarkBean.setExpend(true);
                            }
                        } else {
                            getRemarkBean.setExpend(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemInput(BaseNode mNode, String txt) {
                // Only stores the typed text; no refresh follows, so the list is not rebound on
                // each edit.
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {
                            // A non-empty typed answer takes precedence over selected options when
                            // the answer is built on submit.
                            getRemarkBean.setmErrorAnswer(txt);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onItemSelected(BaseNode mNode, int postion) {

                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {
                            // Toggles the tapped option's select flag on the stored question's own
                            // option list.
                            setTabClick(getRemarkBean.getOptionsList(), postion);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemSetImg(BaseNode mNode) {
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {
                            // No refresh here; this only records which question is involved.
                            entitys = getRemarkBean;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onItemDelImg(BaseNode mNode, int postion) {
                CheckPersonalTestPaperDesBean.QuesBean mgetRemarkBean = (CheckPersonalTestPaperDesBean.QuesBean) mNode;
                for (int i = 0; i < mListFirst.size(); i++) {
                    QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                    for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                        CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                        if (getRemarkBean.getId() == mgetRemarkBean.getId()) {
                            // Only the image list is checked; the thumbnail at the same index is
                            // removed too, so both lists stay the same length and in step.
                            if (getRemarkBean.getImg_uri() != null && getRemarkBean.getImg_uri().size() > 0) {
                                getRemarkBean.getImg_uri().remove(postion);
                                getRemarkBean.getThumb_uri().remove(postion);
                            }
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when resultCode is 1004 and requestCode is 100, and only the first returned
        // ImageItem's path is read, inside a try that prints any exception.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                List<ImageItem> images =
                        (List<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    try {
                        images.get(0).getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onClickListener(final View view) {
        // Taps that follow one another too quickly on the same view id are dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_submit:
                // With no questions loaded, nothing is built.
                if (mListFirst != null && mListFirst.size() > 0) {
                    List<ReturnCheckedTestPpaperBean.QuesBean> quesBeans = new ArrayList<>();
                    for (int i = 0; i < mListFirst.size(); i++) {
                        QuesRootNode quesRootNode = (QuesRootNode) mListFirst.get(i);
                        for (int j = 0; j < quesRootNode.getChildNode().size(); j++) {
                            CheckPersonalTestPaperDesBean.QuesBean getRemarkBean =
                                    (CheckPersonalTestPaperDesBean.QuesBean) quesRootNode.getChildNode().get(j);
                            ReturnCheckedTestPpaperBean.QuesBean mQuesBean =
                                    new ReturnCheckedTestPpaperBean.QuesBean();
                            ReturnCheckedTestPpaperBean.QuesBean.RemarkBean mRemarkBean =
                                    new ReturnCheckedTestPpaperBean.QuesBean.RemarkBean();
                            if (getRemarkBean.getImg_uri() != null && getRemarkBean.getImg_uri().size() > 0) {
                                mRemarkBean.setImg_uri(getRemarkBean.getImg_uri());
                            }
                            // The answer is the typed text if there is one, otherwise the selected
                            // options joined by commas; if the question has no option list, no
                            // answer is set.
                            if (TextUtils.isEmpty(getRemarkBean.getmErrorAnswer())) {
                                StringBuffer stringBuffer = new StringBuffer();
                                if (getRemarkBean.getOptionsList() != null && getRemarkBean.getOptionsList().size() > 0) {

                                    for (int k = 0; k < getRemarkBean.getOptionsList().size(); k++) {
                                        if (getRemarkBean.getOptionsList().get(k).isSelect()) {
                                            stringBuffer.append(
                                                    getRemarkBean.getOptionsList().get(k).getOption() + ",");
                                        }
                                    }
                                    // Options A and C selected build "A,C,", and cutting the last
                                    // character sends "A,C"; with nothing selected the answer is
                                    // an empty string.
                                    if (stringBuffer.toString().equals("")) {
                                        mRemarkBean.setAnswer("");
                                    } else {
                                        mRemarkBean.setAnswer(stringBuffer.toString()
                                                .substring(0, stringBuffer.toString().length() - 1));
                                    }
                                }
                            } else {
                                mRemarkBean.setAnswer(getRemarkBean.getmErrorAnswer());
                            }

                            mQuesBean.setId(getRemarkBean.getId());
                            mQuesBean.setRemark(mRemarkBean);
                            // Score order: wrong gives 0, then an mErrorHalf of 1 gives 50, then
                            // an mErrorHalf of 0 or 2 gives full marks or the mark level; any
                            // other mErrorHalf leaves the score unset.
                            if (getRemarkBean.getmError() == 1) {
                                mQuesBean.setScore(0);
                            } else if (getRemarkBean.getmErrorHalf() == 1) {
                                mQuesBean.setScore(50);
                            } else if (getRemarkBean.getmErrorHalf() == 0 || getRemarkBean.getmErrorHalf() == 2) {
                                // These four category names always score 100 here; any other
                                // category uses getScore, so its mark level decides.
                                if (getRemarkBean.getCate_name().equals("选择题") || getRemarkBean.getCate_name().equals("填空题") || getRemarkBean.getCate_name().equals("单选题") || getRemarkBean.getCate_name().equals("判断题")) {
                                    mQuesBean.setScore(100);
                                } else {
                                    mQuesBean.setScore(getScore(getRemarkBean));
                                }
                            }
                            quesBeans.add(mQuesBean);
                        }
                    }

                    // The collected beans are wrapped with the paper id, as a string, and the
                    // student id from the intent.
                    ReturnCheckedTestPpaperBean parenBean = new ReturnCheckedTestPpaperBean();
                    parenBean.setPaper_id(mPaperId + "");
                    parenBean.setStudent_id(mStudentId);
                    parenBean.setQues(quesBeans);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Views are unbound after the superclass teardown; the null check covers a destroy that
        // comes before initView ran.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // Maps the 0-5 mark level to a percentage score.
    public int getScore(CheckPersonalTestPaperDesBean.QuesBean entity) {
        // Each level adds 20, so level 3 gives 60; any value outside 0 to 5 falls to the last
        // branch and also gives 0.
        if (entity.getMarkScore() == 0) {
            return 0;
        } else if (entity.getMarkScore() == 1) {
            return 20;
        } else if (entity.getMarkScore() == 2) {
            return 40;
        } else if (entity.getMarkScore() == 3) {
            return 60;
        } else if (entity.getMarkScore() == 4) {
            return 80;
        } else if (entity.getMarkScore() == 5) {
            return 100;
        } else {
            return 0;
        }
    }
}
