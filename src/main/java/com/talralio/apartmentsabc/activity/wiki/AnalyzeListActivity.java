/*
 * Shows question results as swipeable pages, one AnalyzeFragment for each item in the list passed
 * in the Intent, with a horizontal tab strip that stays in step with the pager both ways. A font
 * seekbar and two buttons push a size value (seekbar progress + 50) to every fragment. The screen
 * also adds the current question to a locally stored print batch capped at 10 rows, refreshes the
 * batch badge on resume and after the add animation, opens a popup that saves the question to an
 * error book through QuestionApi, and handles request 10001 by checking the machine type and
 * device before opening the current page's print dialog.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.AnalyzePageAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.AnalyzeTabAdapter;
import com.talralio.apartmentsabc.activity.wiki.fragment.AnalyzeFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.utils.AnimationUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAddErrorBookPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.question.LabelItem;
import com.talralio.common.bean.question.PrintQuestionBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.question.QuestionSaveModel;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.listener.OnReturnStatusListener;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import unnamed.GradeClassHelper;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class AnalyzeListActivity extends MyActivity implements AnalyzeTabAdapter.OnTabClickListener, View.OnClickListener {
    private ViewPager mViewPager;
    private SeekBar seekbar;
    private HomeHeaderView head_view;
    private RecyclerView lv_tabs;
    private AnalyzeTabAdapter tabAdapter;
    /**
     * Index-aligned with the tab list and the pager pages; stays null when the Intent brings no
     * results, and onClick then ignores every click.
     */
    private List<AnalyzeFragment> fragments;
    private LinearLayout lvA4BatchPrint;
    private RelativeLayout mLlPontSetting;
    private RelativeLayout rlPrintKnowledge;
    private TextView tvPrintKnowledge;

    /**
     * Intent values defaulting to 0; they become the course and node ids of saved questions.
     */
    private int mCourseId;
    private int mVersionId;
    private String mTitle;
    /**
     * When present, its course id overrides mCourseId as the subject id of error-book saves.
     */
    private CourseBean courseBean;


    @Override
    public int setLayoutId() {
        return R.layout.activity_analyze_list;
    }

    @Override
    public void initData() {
        // Needs tabAdapter and the views from initView(), so initView() must run first.
        List<SearchQuestionsBean.DataBean> resultList = (List<SearchQuestionsBean.DataBean>) getIntent().getSerializableExtra("question_result_list");
        int tab = getIntent().getIntExtra("fragment_tab", 0);
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mVersionId = getIntent().getIntExtra("versionId", 0);
        courseBean = (CourseBean) getIntent().getSerializableExtra("WIKI_COURSE_BEAN");
        mTitle = getIntent().getStringExtra("activity_title");

        // Pages and fragments are built only for a non-empty list; otherwise the pager has no
        // adapter and fragments stays null.
        if (resultList != null && resultList.size() > 0) {
            tabAdapter.setList(resultList);
            fragments = new ArrayList<>();
            for (SearchQuestionsBean.DataBean model : resultList) {
                fragments.add(AnalyzeFragment.newInstance(model));
            }
            mViewPager.setAdapter(new AnalyzePageAdapter(getSupportFragmentManager(), fragments));
            // A limit equal to the page count keeps every fragment in memory when off screen, so
            // the font loops below reach fragments whose views still exist.
            mViewPager.setOffscreenPageLimit(fragments.size());

            // The start index comes unchecked from the Intent; any exception from it is logged,
            // and the pages stay built.
            try {
                mViewPager.setCurrentItem(tab);
                tabAdapter.updateTab(tab);
                lv_tabs.scrollToPosition(tab);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Swiping updates the tab highlight and scrolls it into view; onTabClick handles the
            // other direction.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        tabAdapter.updateTab(i);
                        if (lv_tabs != null) {
                            lv_tabs.scrollToPosition(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // Seekbar progress is the print quality level minus 50, and every reader adds the 50 back,
        // so a level of 100 shows as progress 50 and returns as 100.
        int fontProgress = PrintManager2.getInstance().getPrintQualityLevel(this) - 50;
        seekbar.setProgress(fontProgress);

    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabClickListener(this);
        findViewById(R.id.btnBig).setOnClickListener(this);
        findViewById(R.id.btnSmall).setOnClickListener(this);
        findViewById(R.id.tv_btn_print).setOnClickListener(this);
        findViewById(R.id.tv_pdf_print).setOnClickListener(this);
        findViewById(R.id.tv_add_error_book).setOnClickListener(this);
        findViewById(R.id.tv_a4_batch_print).setOnClickListener(this);
        findViewById(R.id.rl_a4_batch_print).setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the finger lifts, not during the drag, so fragments are
                // updated once per gesture.
                int current = seekBar.getProgress() + 50;
                if (fragments != null) {
                    for (AnalyzeFragment fragment : fragments) {
                        fragment.setFontProgress(current);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_bottom);
        seekbar = findViewById(R.id.sb_font);
        head_view = findViewById(R.id.head_view);

        lv_tabs = findViewById(R.id.lv_tabs);
        lv_tabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; initData() supplies the list.
        tabAdapter = new AnalyzeTabAdapter(null);
        lv_tabs.setAdapter(tabAdapter);

        mLlPontSetting = findViewById(R.id.ll_pont_setting);
        mLlPontSetting.setVisibility(View.GONE);

        // Also stores rlPrintKnowledge, which showPrintNum() reads from onResume, so this call
        // must precede the first onResume.
        showA4Batch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 10001 with RESULT_OK, and first shows the batch print controls
        // again.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            showA4Batch();
            int type = AppHelper.getMachineType(this);
            // Machine type 8 skips every check below and opens the current page's print dialog at
            // once.
            if (type == 8) {
                int index = mViewPager.getCurrentItem();
                if (fragments != null && fragments.size() > index) {
                    fragments.get(index).showPrintDialog();
                }
            } else {
                // The home-study flag uses a key built from the app version name and defaults to
                // false.
                boolean isFromHomeStudy = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
                boolean isDM = PrintManager2.getInstance().isDmMachine();
                // On this machine check only a popup appears, code 102 in home-study mode and 103
                // otherwise, and no print dialog opens.
                if (isDM) {
                    int type2 = isFromHomeStudy ? 102 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type2);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                } else {
                    boolean hasChuangshijie2;
                    // Type 3 needs a second-generation machine and every other type needs none;
                    // outside home-study mode a mismatch shows popup 103 and stops. Example: type
                    // 3, no second-gen machine, not home study, so popup 103 and return.
                    if (type == 3) {
                        hasChuangshijie2 = PrintManager2.getInstance().hasSecondGenMachine();
                        if (!hasChuangshijie2 && !isFromHomeStudy) {
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                            return;
                        }
                    } else {
                        hasChuangshijie2 = PrintManager2.getInstance().hasSecondGenMachine();
                        if (hasChuangshijie2 && !isFromHomeStudy) {
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                            return;
                        }
                    }
                    // A failed device check stops here, and whatever feedback there is comes from
                    // the helper.
                    if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        return;
                    }
                    int index = mViewPager.getCurrentItem();
                    if (fragments != null && fragments.size() > index) {
                        fragments.get(index).showPrintDialog();
                    }
                }
            }
        }
    }

    /**
     * 显示A4纸打印
     */
    private void showA4Batch() {
        rlPrintKnowledge = findViewById(R.id.rl_a4_batch_print);
        lvA4BatchPrint = findViewById(R.id.lv_a4_batch_print);
        rlPrintKnowledge.setVisibility(View.VISIBLE);
        lvA4BatchPrint.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden single-print button's space in the layout.
        findViewById(R.id.tv_btn_print).setVisibility(View.INVISIBLE);
    }

    /**
     * 显示打印数量
     */
    private void showPrintNum() {
        // Looked up once and reused on later resumes.
        if (tvPrintKnowledge == null) {
            tvPrintKnowledge = findViewById(R.id.tv_a4_batch_print_num);
        }

        // The badge counts every stored PrintQuestionBean row, whatever its course: 3 rows show
        // "3", while zero rows hide both the badge and the batch print entry.
        List<PrintQuestionBean> PrintQuestionBeans = LitePal.findAll(PrintQuestionBean.class);
        if (PrintQuestionBeans != null && PrintQuestionBeans.size() > 0) {
            tvPrintKnowledge.setText(PrintQuestionBeans.size() + "");
            tvPrintKnowledge.setVisibility(View.VISIBLE);
            rlPrintKnowledge.setVisibility(View.VISIBLE);
        } else {
            tvPrintKnowledge.setVisibility(View.INVISIBLE);
            rlPrintKnowledge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showPrintNum();
    }

    @Override
    public void onClick(View v) {
        if (fragments == null) {
            return;
        }
        // Read before any change, so both buttons work from the value shown when clicked.
        int curr = seekbar.getProgress();
        switch (v.getId()) {
            case R.id.tv_btn_print:
            case R.id.tv_pdf_print:
                onPrintClick();
                break;
            case R.id.tv_a4_batch_print:
                Map<String, Object> map = new HashMap<>();
                map.put("laiyuan", "题目详情");
                EventTracker.getInstance().onEvent("学习_知识点训练_添加", map);
                int index = mViewPager.getCurrentItem();
                // Only the current page's question is added; a null data bean adds nothing.
                if (fragments != null && fragments.size() > index) {
                    SearchQuestionsBean.DataBean item = fragments.get(index).getDataBean();
                    if (item != null) {
                        List<PrintQuestionBean> PrintQuestionBeans = LitePal.findAll(PrintQuestionBean.class);
                        // Ten stored rows block further adds with a toast, so 9 rows still allow
                        // one more and the 11th is refused.
                        if (PrintQuestionBeans != null && PrintQuestionBeans.size() >= 10) {
                            ToastUtils.show("最多加入10道题");
                        } else {
                            PrintQuestionBean printQuestionBean = new PrintQuestionBean();
                            // Stores the question as JSON with its id, the screen's course and
                            // node ids, type 2 and one timestamp used as both creation and update
                            // time.
                            printQuestionBean.setQuestion(JsonUtils.toJson(item));
                            printQuestionBean.setQuestionId(Long.valueOf(item.getQuestionId()));
                            printQuestionBean.setCourseId(mCourseId);
                            printQuestionBean.setNodeId(mVersionId);
                            printQuestionBean.setType(2);
                            long nowTime = System.currentTimeMillis();
                            printQuestionBean.setCreateTime(nowTime);
                            printQuestionBean.setUpdateTime(nowTime);
                            printQuestionBean.save();
                            // The badge is refreshed only when the add animation ends, so the new
                            // count appears after the animation.
                            AnimationUtil.getInstance().startAddAnimation(this, findViewById(R.id.rl_a4_batch_print), findViewById(R.id.view_line), new AnimationUtil.OnAddAnimationListener() {
                                @Override
                                public void onAnimationFinish() {
                                    showPrintNum();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.tv_add_error_book:
                onAddErrorBook();
                break;
            case R.id.btnBig:
                // Raises in steps of 5 while progress is under 190. Example: 100 becomes 105 and
                // fragments get 155; at 190 nothing happens. The fragments are told directly
                // because setting progress from code does not fire onStopTrackingTouch.
                if (curr < 190) {
                    seekbar.setProgress(curr + 5);
                    for (AnalyzeFragment fragment : fragments) {
                        fragment.setFontAdd(50 + curr + 5);
                    }
                }
                break;
            case R.id.btnSmall:
                // Lowers in steps of 5 while progress is above 0; 5 becomes 0 and fragments get
                // 50.
                if (curr > 0) {
                    seekbar.setProgress(curr - 5);
                    for (AnalyzeFragment fragment : fragments) {
                        fragment.setFontMinus(50 + curr - 5);
                    }
                }
                break;
            case R.id.rl_a4_batch_print:
                FlutterUtils.getInstance().openA4BatchPrint(this);
                break;
        }
    }

    /**
     * Acts on the page showing now, and does nothing when the index is outside fragments.
     */
    private void onPrintClick() {
        int index = mViewPager.getCurrentItem();
        if (fragments != null && fragments.size() > index) {
            fragments.get(index).showPrintDialog();
        }
    }

    private void onAddErrorBook() {
        PopupHelper.showPopupWithOptions(this, new CustomAddErrorBookPopup(this, mTitle, new CustomAddErrorBookPopup.OnSelectListener() {
            @Override
            public void onSelectClick(QuestionLabel.LabelChild labelChild, int classId, int semsterIndex) {
                // The page is read when the user picks an option, not when the popup opened, so a
                // page change in between saves the newer page.
                int index = mViewPager.getCurrentItem();
                if (fragments != null && fragments.size() > index) {
                    SearchQuestionsBean.DataBean item = fragments.get(index).getDataBean();
                    item.setApi_version();

                    QuestionSaveModel model = new QuestionSaveModel();
                    // Subject id starts as mCourseId and is replaced by courseBean's course id
                    // when courseBean exists.
                    model.setSubject_id(mCourseId);
                    model.setNode_id_source(mVersionId);
                    model.setClass_id(classId);
                    model.setGrade_id(GradeClassHelper.getGradeId(classId));
                    model.setSemester(semsterIndex);
                    if (courseBean != null) {
                        model.setCourses(courseBean);
                        model.setSubject_id(courseBean.getCourseId());
                    }
                    // The question goes in as Gson JSON with fixed category 40000 and image type
                    // 2, and an empty knowledge list.
                    model.setImage_analyze(JsonUtils.getGson().toJson(item));
                    model.setCategory(40000);
                    model.setImage_type(2);
                    model.setKnowledges(new ArrayList<>());
                    //加入错题原因参数
                    if (labelChild != null) {
                        List<LabelItem> labelItemList = new ArrayList<>();
                        LabelItem labelItem = new LabelItem();
                        labelItem.setId(labelChild.getId());
                        labelItem.setTitle(labelChild.getTitle());
                        labelItemList.add(labelItem);
                        model.setReason(labelItemList);
                    }
                    QuestionApi api = new QuestionApi(AnalyzeListActivity.this);
                    api.saveQuestion(model, new OnReturnStatusListener() {
                        @Override
                        public void onReturnStatus(int status, String msg) {
                            // Status 1 shows the success toast; any other status shows the message
                            // from the API.
                            if (status == 1) {
                                ToastUtils.show("加入成功");
                            } else {
                                ToastUtils.show(msg);
                            }
                        }
                    });

                }
            }
        }), true, true, false, false);
    }

    @Override
    public void onTabClick(int index) {
        // Only moves the pager; the page listener then updates the tab highlight and scroll.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

}
