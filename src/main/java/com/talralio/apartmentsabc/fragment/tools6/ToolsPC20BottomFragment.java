/*
 * Runs the lower panel of a home screen for a paired device, which holds a textbook and
 * knowledge-point list and an ability radar chart, and bus events switch between the two. Control
 * enters through onEvent or initData: getDeviceChildInfo picks a course, setCurData persists it,
 * getPC20ChgBook picks a textbook and getBookKnowledge fills the knowledge list, and each step
 * fires the next from its server callback. The ability panel loads on its own path, from
 * getAbilityDate into onGetAbilityDataCallback. Fields shared by these steps and by the Flutter
 * pages they open hold the device SN and the course, term, textbook and class ids. Per-child
 * selections are persisted in PreferenceStore under keys that include the stored child id.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.pc20.CropWrongImageActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20ChgBookAdapter;
import com.talralio.apartmentsabc.adapter.pc20.PC20KnowledgeFirstAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.RadarChartView;
import com.talralio.apartmentsabc.views.dialog.CustomPC20GoTakePhotoPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.MisBooksBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupBuilder;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.UserManager;

/**
 * 首页 - ToolsPC20BottomFragment
 */
public class ToolsPC20BottomFragment extends LazyLoadFragment implements OnPc20CommonListener {

    /**
     * Views bound by ButterKnife in initView; each is null until ButterKnife.bind runs there.
     */
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.yc_card_view)
    FrameLayout mYcCardView;
    @BindView(R.id.rv_knowledge)
    RecyclerView rvKnowledge;
    @BindView(R.id.ll_knowledge)
    LinearLayout mLlKnowledge;
    @BindView(R.id.img_edge_line_overlay)
    ImageView mImgEdgeLineOverlay;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    /**
     * Not bound by ButterKnife: initView takes it from the inflated list header, so setCurData and
     * the click listeners can only use it after initView has run.
     */
    private TextView mTvCourseName;
    @BindView(R.id.nsv_competency_model)
    NestedScrollView mNsvCompetencyModel;
    @BindView(R.id.tv_competency_course_name)
    TextView mTvCompetencyCourseName;
    @BindView(R.id.tv_need_to_practice)
    TextView tvNeedToPractice;
    @BindView(R.id.rc_ability)
    RadarChartView mRadarChart;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.lv_my_ability_model)
    LinearLayout lvMyAbilityModel;
    @BindView(R.id.lv_my_ai_suggest)
    LinearLayout lvMyAiSuggest;
    @BindView(R.id.lv_my_ability_model_erg)
    LinearLayout lvMyAbilityModelEg;
    @BindView(R.id.iv_power_model_erg)
    ImageView ivPowerModeEg;

    /**
     * Set in onCreate by casting the host activity, so this fragment only works inside
     * Main6Activity; any other host throws ClassCastException there.
     */
    private Main6Activity mActivity;
    /**
     * Courses returned for the device. Null until getDeviceChildInfo succeeds and again after
     * resetView, and while null, tapping the course label shows no menu.
     */
    List<DeviceChildInfoBean.BooksBean> childInfoBeanBooks = null;// 课本集合
    /**
     * Course driving the knowledge panel. It is compared by course_id to mark the checked row in
     * the course menu and to find the matching entry in a fresh server list.
     */
    DeviceChildInfoBean.BooksBean curBooksBean = null;// 当前课本
    /**
     * Check-mark icon per row of the course menu, rebuilt each time the menu opens; 0 means no
     * icon.
     */
    private int[] iconIds;

    /**
     * Pc20Api serves the ability data and ServerApi serves the course, textbook and knowledge
     * requests; initView creates both.
     */
    Pc20Api pc20Api;
    ServerApi api;
    /**
     * chgBookAdapter fills the horizontal textbook strip inside the list header; firstAdapter
     * fills the knowledge list that hosts that header.
     */
    PC20ChgBookAdapter chgBookAdapter;
    PC20KnowledgeFirstAdapter firstAdapter;
    /**
     * Header views found in initView; lvEmptyView is shown whenever the knowledge list holds
     * placeholder data.
     */
    LinearLayout lvEmptyView;
    RecyclerView rvBook;

    /**
     * An empty SN makes every loader return early. Only the REFRESH_PC20_CHG_DEVICE_SN event sets
     * it.
     */
    private String mCurDeviceSn; // 当前设备sn
    /**
     * setCurData and Flutter events overwrite courseId. termId stays 0 until the grade-picker
     * event supplies one, and resetView sets it back to 0.
     */
    private int courseId, termId;// 当前科目id、学期id
    /**
     * getBookKnowledge and the grade-picker event record it so that reloading the textbook strip
     * reselects the same textbook. A value of 0 or less means the last textbook is picked.
     */
    private int textbookId;// 当前课本id
    /**
     * Passed to the course request and refreshed from the stored child card entity.
     */
    private int classId; // 班级id

    /**
     * Textbook highlighted in the strip. It is sent to Flutter pages as JSON and used to build the
     * grade-switch sheet arguments, and it is null while the strip shows placeholder books.
     */
    MisBooksBean curMisBooksBean;// 当前选择的课本
    /**
     * Course shown in the ability panel, chosen independently of curBooksBean. onCreate seeds it
     * with the first default child book, and initData reads it.
     */
    DeviceChildInfoBean.BooksBean tempBooksBean = null; // 临时选择的课本，用于能力模型

    /**
     * Last argument map received from a Flutter event; eventId holds the id of the event being
     * dispatched.
     */
    private Map<String, Object> arguments;
    private String eventId;
    /**
     * Index of curMisBooksBean in the strip, used to decide whether to scroll it into view.
     */
    private int curMisBooksPosition;

    /**
     * Simple class name of the hosting fragment. When it equals ToolsFragment7's name, the card
     * styling and edge lines are used.
     */
    private String mSimpleName;

    /**
     * Passes the host's simple class name through the arguments bundle under "class_name";
     * initView reads it back into mSimpleName.
     */
    public static ToolsPC20BottomFragment newInstance(String simpleName) {
        ToolsPC20BottomFragment fragment = new ToolsPC20BottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        // Layout resource id handed to the base class for inflation.
        return 2131559441;
    }

    /**
     * Loads both panels: the course chain through getDeviceChildInfo and the ability data through
     * getAbilityDate. The first line relies on onCreate having seeded tempBooksBean with a
     * non-null course.
     */
    @Override
    public void initData() {
        mTvCompetencyCourseName.setText(tempBooksBean.getCourse_name());
        ToolsHomeCardEntity homeCardEntity1 = (ToolsHomeCardEntity) PreferenceStore.getGenericObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
        if (homeCardEntity1 != null) {
            // Logged before the reassignment below, so the log shows the previous class id.
            Logger2.debug("classId 2==" + classId);
            classId = homeCardEntity1.getClass_id();
        }
        getDeviceChildInfo();
        getAbilityDate();
    }

    /**
     * 获取设备的课本信息
     */
    private void getDeviceChildInfo() {
        // Without a device SN there is nothing to load, but the parent's pull-to-refresh is still
        // ended through finishRefresh.
        if (TextUtils.isEmpty(mCurDeviceSn)) {
            finishRefresh();
            return;
        }
        // The stored child id, or -1 when none is stored, forms part of the per-child preference
        // keys used here and in setCurData.
        long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mCurIndex);
        // A stored device with this SN and user_bind 0 counts as unbound for this user, so the
        // page falls back to the empty state and sends no request. devInfo.getSn() must be
        // non-null here.
        if (devInfo != null && devInfo.getSn().equals(mCurDeviceSn) && devInfo.getUser_bind() == 0) {
            resetView();
            finishRefresh();
            return;
        }

        Logger2.debug("classId 4==" + classId);
        // All selection logic runs later, inside the callback, once the course list arrives.
        api.getDeviceChildInfo(mCurDeviceSn, 1, classId, new OnCommonListener() {
            @Override
            public void onPC20DeviceChildBean(DeviceChildInfoBean bean) {
                if (bean != null && bean.getBooks() != null && !bean.getBooks().isEmpty()) { // 有课本数据
                    childInfoBeanBooks = bean.getBooks();
                    long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    // This local curBooksBean shadows the field; it is the course that setCurData
                    // last persisted for this child.
                    DeviceChildInfoBean.BooksBean curBooksBean = PreferenceStore.getObjectAs(mActivity, "KEY_PC20_CURRENT_BOOKS_INFO" + mCurIndex, DeviceChildInfoBean.BooksBean.class);
                    DeviceChildInfoBean.BooksBean booksBean = null;
                    // With no cached course, the book whose Mo_ren equals 1 becomes the fallback.
                    // booksBean stays null when no book carries that flag, and also whenever a
                    // cached course exists.
                    if (curBooksBean == null) {
                        for (int i = 0; i < bean.getBooks().size(); i++) { // 没有缓存课本时，默认获取默认课本
                            if (bean.getBooks().get(i).getMo_ren() == 1) {
                                booksBean = bean.getBooks().get(i);
                                break;
                            }
                        }
                        Logger2.info(String.format("默认课本信息：%s", JsonUtils.toJsonString(booksBean)));
                    } else {
                        Logger2.info(String.format("缓存课本信息：%s", JsonUtils.toJsonString(curBooksBean)));
                        // A cached course overwrites the field. When nothing is cached, the field
                        // keeps whatever it held, for example the course set by the grade-picker
                        // event.
                        ToolsPC20BottomFragment.this.curBooksBean = curBooksBean;
                    }

                    boolean isExistCache = false;
                    boolean isApplied = false;
                    // The chosen course is looked up again in the fresh list by course_id, and the
                    // server's object replaces it, so later requests use current data.
                    if (ToolsPC20BottomFragment.this.curBooksBean != null) {
                        for (int i = 0; i < bean.getBooks().size(); i++) {
                            if (ToolsPC20BottomFragment.this.curBooksBean.getCourse_id() == bean.getBooks().get(i).getCourse_id()) {
                                isExistCache = true;
                                isApplied = true;
                                ToolsPC20BottomFragment.this.curBooksBean = bean.getBooks().get(i);
                                setCurData(ToolsPC20BottomFragment.this.curBooksBean);
                                break;
                            }
                        }

                        // Reached only when no course matched. booksBean is non-null only when no
                        // cache existed.
                        if (!isExistCache && booksBean != null) {
                            isApplied = true;
                            ToolsPC20BottomFragment.this.curBooksBean = booksBean;
                            setCurData(booksBean);
                        }
                    }

                    // Final fallback: the default book, else the first book. Example: a cached
                    // course_id of 3 and a server list with courses 1 and 2 give no match, and
                    // booksBean is null because a cache existed, so books.get(0), course 1, is
                    // applied.
                    if (!isApplied) {
                        ToolsPC20BottomFragment.this.curBooksBean = booksBean == null ? bean.getBooks().get(0) : booksBean;
                        setCurData(ToolsPC20BottomFragment.this.curBooksBean);
                    }

                } else {
                    // A null or empty book list only ends the refresh; the view keeps its previous
                    // content.
                    finishRefresh();
                }
            }
        });
    }

    /**
     * 设置课本信息
     *
     * @param booksBean
     */
    private void setCurData(DeviceChildInfoBean.BooksBean booksBean) {
        // Stores the course id and shows the course name, then broadcasts the course to bus
        // subscribers. It persists the course under the current child's key so getDeviceChildInfo
        // can restore it, and finally reloads the textbook strip.
        courseId = booksBean.getCourse_id();
        mTvCourseName.setText(booksBean.getCourse_name());
        // Subscribers receive the chosen course object; resetView posts the same event with null
        // data.
        EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_DEVICE_CHILD_INFO", booksBean));
        long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.putObject(mActivity, "KEY_PC20_CURRENT_BOOKS_INFO" + mCurIndex, booksBean);
        Logger2.info(String.format("setCurData设置缓存课本信息：%s", JsonUtils.toJsonString(booksBean)));
        // Passes the current termId, which stays 0 unless the grade-picker event set one.
        getPC20ChgBook(courseId, termId);
    }

    /**
     * Loads the textbooks of a course and term into the strip, selects one and chains into
     * getBookKnowledge. Without a device SN it only ends the refresh.
     */
    private void getPC20ChgBook(int courseId, int termId) {
        if (TextUtils.isEmpty(mCurDeviceSn)) {
            finishRefresh();
            return;
        }
        api.getMisBooks(courseId, mCurDeviceSn, termId, new OnCommonListener() {
            @Override
            public void onMisBooksBean(List<MisBooksBean> data) {
                if (data != null && data.size() > 0) {
                    int defPos;
                    // A positive remembered textbookId is matched by textbook_id. If no textbook
                    // matches, or no id is remembered, the last textbook is used. Example: ids
                    // [11, 12, 13] with textbookId 12 select index 1, while textbookId 20 or 0
                    // selects index 2.
                    if (textbookId > 0) {
                        defPos = data.size() - 1;
                        curMisBooksBean = null;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getTextbook_id() == textbookId) {
                                curMisBooksBean = data.get(i);
                                // Only the chosen item is flagged here; the other items keep
                                // whatever select state they arrived with.
                                data.get(i).setSelect(true);
                                curMisBooksPosition = i;
                                break;
                            }
                        }
                        if (curMisBooksBean == null) {
                            curMisBooksBean = data.get(defPos);
                            curMisBooksPosition = defPos;
                            data.get(defPos).setSelect(true);
                        }
                    } else {
                        defPos = data.size() - 1;
                        curMisBooksBean = data.get(defPos);
                        curMisBooksPosition = defPos;
                        data.get(defPos).setSelect(true);
                    }

                    // setList replaces the strip contents, and the select flags set above decide
                    // the highlight.
                    chgBookAdapter.setList(data);
                    // Enables the down-arrow handler, which checks isCanClick before opening the
                    // grade sheet.
                    chgBookAdapter.setClick(true);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvBook.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        // Scrolls when the selection sits on or beyond either edge of the visible
                        // range, so partly visible edge items are brought in too. If nothing is
                        // laid out yet, both positions are NO_POSITION (-1), and because every
                        // index is >= -1 the strip scrolls.
                        if (curMisBooksPosition <= firstVisible || curMisBooksPosition >= lastVisible) {
                            rvBook.smoothScrollToPosition(curMisBooksPosition);
                        }
                    }

                    // Chains into the knowledge load; the refresh is ended at the end of that
                    // chain.
                    getBookKnowledge(curMisBooksBean);
                } else {
                    // No textbooks: placeholder books are shown, clicks are disabled and no
                    // knowledge request is made.
                    curMisBooksBean = null;
                    chgBookAdapter.setList(AppHelper.getDefaultMisBooks());
                    chgBookAdapter.setClick(false);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * textbookId is recorded before the SN check, so a later reload of the strip reselects this
     * book even when nothing is fetched now.
     */
    private void getBookKnowledge(MisBooksBean booksBean) {
        textbookId = booksBean.getTextbook_id();
        if (TextUtils.isEmpty(mCurDeviceSn)) {
            return;
        }
        // A textbook with course_id 0 or less gets a single blank placeholder row instead of a
        // request, and the background drawable moves from the list to its container to match. That
        // branch does not call finishRefresh itself.
        if (booksBean.getCourse_id() > 0) {
            firstAdapter.setEmptyItem(false);
            rvKnowledge.setBackgroundResource(2131231171);
            mLlKnowledge.setBackgroundResource(0);
            api.getBookKnowledge(mCurDeviceSn, booksBean, new OnCommonListener() {
                @Override
                public void onBookKnowledgeBean(List<BookKnowledgeBean> bookKnowledgeBeans) {
                    // Real data hides the empty view and expands the list, while an empty answer
                    // restores the default placeholder list. The refresh ends in both cases.
                    if (bookKnowledgeBeans != null && bookKnowledgeBeans.size() > 0) {
                        lvEmptyView.setVisibility(View.GONE);
                        firstAdapter.setExpand(true);
                        firstAdapter.setList(bookKnowledgeBeans);
                    } else {
                        initEmptyView();
                    }
                    finishRefresh();
                }
            });
        } else {
            lvEmptyView.setVisibility(View.GONE);
            rvKnowledge.setBackgroundResource(0);
            mLlKnowledge.setBackgroundResource(2131231171);
            firstAdapter.setEmptyItem(true);
            firstAdapter.setExpand(false);
            List<BookKnowledgeBean> booksBeans = new ArrayList<>();
            // One empty bean serves as the placeholder row.
            booksBeans.add(new BookKnowledgeBean());
            firstAdapter.setList(booksBeans);
        }
    }

    /**
     * Formats the prompt with the number and styles it. The colour span covers all the digits, but
     * the size span covers only start to start + 1, the first digit. Example: for 12 the digits
     * begin at index 4, so the colour covers indices 4 to 5 and the larger size covers only index
     * 4. indexOf finds the inserted number because the fixed text holds no digits.
     */
    private CharSequence getStringTip(int number) {
        String format = String.format("再收集 %d 题", number);
        SpannableString span = new SpannableString(format);
        int start = format.indexOf(String.valueOf(number));
        int end = start + String.valueOf(number).length();
        int textSize = (int) getResources().getDimension(R.dimen._18sp);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
        span.setSpan(sizeSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF009022")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Order matters here. The adapters and header views must exist before initEmptyView runs and
     * before initListener attaches listeners, and ServerApi is created here, so no loader can run
     * before this method.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy; events can arrive at any time in between,
        // including before the first load.
        IEventBus.register(this);
        pc20Api = new Pc20Api(getContext());
        // A fragment created without newInstance has no arguments, so mSimpleName stays null and
        // the flat style is chosen.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSimpleName = arguments.getString("class_name");
        }

        // The cast assumes the root sits in a LinearLayout; the margins are written into the
        // existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        float margin18dp = getResources().getDimension(R.dimen._16dp);
        float margin4dp = getResources().getDimension(R.dimen._2dp);
        // When hosted by ToolsFragment7, the card style applies: edge lines are shown, and card
        // backgrounds plus side and bottom margins come from resources. Any other host gets flat
        // backgrounds and zero margins.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mImgEdgeLineOverlay.setVisibility(View.VISIBLE);
            mRootView.setBackgroundResource(2131233445);
            mLlKnowledge.setBackgroundResource(2131233445);
            mNsvCompetencyModel.setBackgroundResource(2131233445);
            lvMyAbilityModel.setBackgroundResource(2131232912);
            layoutParams.leftMargin = (int) margin18dp;
            layoutParams.rightMargin = (int) margin18dp;
            layoutParams.bottomMargin = (int) margin4dp;
        } else {
            mImgEdgeLine.setVisibility(View.GONE);
            mImgEdgeLineOverlay.setVisibility(View.GONE);
            mRootView.setBackgroundResource(2131233054);
            mLlKnowledge.setBackgroundResource(2131231171);
            mNsvCompetencyModel.setBackgroundColor(getResources().getColor(2131100092));
            lvMyAbilityModel.setBackgroundResource(2131232913);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvKnowledge.setLayoutManager(layoutManager);
        // Both adapters start with null data and are filled by the loaders.
        firstAdapter = new PC20KnowledgeFirstAdapter(null);
        rvKnowledge.setAdapter(firstAdapter);

        // Inflating with a null root means the header root's XML layout params are not applied.
        // The header becomes the first item of the knowledge list and carries the textbook strip,
        // the course label and the empty view.
        View headerView = LayoutInflater.from(getContext()).inflate(2131559932, null);
        firstAdapter.setHeaderView(headerView);
        rvBook = headerView.findViewById(2131365961);
        mTvCourseName = headerView.findViewById(2131366674);
        lvEmptyView = headerView.findViewById(2131365038);
        // Needs firstAdapter and lvEmptyView, both assigned just above, so the placeholder shows
        // before any data arrives.
        initEmptyView();
        // Horizontal layout for the textbook strip; the scroll checks later cast this
        // LinearLayoutManager back.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvBook.setLayoutManager(layoutManager2);
        chgBookAdapter = new PC20ChgBookAdapter(null);
        rvBook.setAdapter(chgBookAdapter);

        // ServerApi is created last, so loaders that use api must not run before initView
        // finishes.
        api = new ServerApi(getContext());

    }

    /**
     * Shows the default knowledge placeholder list collapsed and reveals the empty-state header
     * view. It is used at start-up, on empty answers and on reset.
     */
    private void initEmptyView() {
        List<BookKnowledgeBean> booksBeans = AppHelper.getDefaultKnowledgeBooks();
        firstAdapter.setList(booksBeans);
        firstAdapter.setExpand(false);
        lvEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        // Tapping a textbook selects only that position, scrolls it into view if it sits at an
        // edge, and reloads knowledge for it.
        chgBookAdapter.setListener(new PC20ChgBookAdapter.OnCustomItemClickListener() {
            @Override
            public void onItemClick(MisBooksBean booksBean, int position) {
                Map<String, Object> param = new HashMap<>();
                param.put("jieguo", "快速切换");
                EventTracker.getInstance().trackEventWithParams("拍印机_首页_切换年级", param);

                if (booksBean != null) {
                    for (int i = 0; i < chgBookAdapter.getData().size(); i++) {
                        // Clears every other flag, so exactly one textbook is highlighted.
                        chgBookAdapter.getData().get(i).setSelect(position == i);
                    }
                    chgBookAdapter.notifyDataSetChanged();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvBook.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (position <= firstVisible || position >= lastVisible) {
                            rvBook.smoothScrollToPosition(position);
                        }
                    }
                    // Selection state is updated so that openFlutterPage and the down-arrow sheet
                    // use the new book.
                    curMisBooksBean = booksBean;
                    curMisBooksPosition = position;
                    getBookKnowledge(booksBean);
                }
            }

            @Override
            public void onItemDownClick(View downArrow) {
                // Ignored while the strip holds placeholder books, and debounced against fast
                // repeat taps.
                if (!chgBookAdapter.isCanClick()) {
                    return;
                }
                if (ClickUtils.isFastClick(downArrow)) {
                    return;
                }

                Map<String, Object> param = new HashMap<>();
                param.put("jieguo", "下拉切换");
                EventTracker.getInstance().trackEventWithParams("拍印机_首页_切换年级", param);
                // Opens a Flutter bottom sheet for switching grade, prefilled from the current
                // textbook. A textbook with course_id 0 falls back to the fragment's courseId, and
                // nothing opens when no textbook is selected.
                if (curMisBooksBean != null) {
                    HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getHelper().getDeviceType(mActivity));
                    params.put("deviceSn", mCurDeviceSn);
                    params.put("classId", curMisBooksBean.getGrade_id());
                    params.put("textbookId", curMisBooksBean.getTextbook_id());
                    params.put("courseId", curMisBooksBean.getCourse_id() == 0 ? courseId : curMisBooksBean.getCourse_id());
                    params.put("termId", curMisBooksBean.getTerm_id());
                    params.put("courseName", curMisBooksBean.getTextbook_name());
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName("pc20SwitchGradesSheet")
                            .arguments(params)
                            .opaque(false)
                            .build();
                    FlutterBoost.instance().open(options);
                }
            }
        });
        firstAdapter.setListener(new PC20KnowledgeFirstAdapter.OnCustomItemClickListener() {
            @Override
            public void onClickAi(int proId, int searchType) {
                // Opens the Flutter page through openFlutterPage, which also sends the largest
                // term id in the strip.
                EventTracker.getInstance().trackEvent("拍印机_首页AI讲解");
                openFlutterPage(proId, searchType, "wrongDistributionPage");
            }

            @Override
            public void onTakePhoto(int proId) {
                // Camera mode 3 for a knowledge node requires a device SN.
                if (TextUtils.isEmpty(mCurDeviceSn)) {
                    return;
                }
                PC20SubjectCameraActivity.newInstance(getContext(), 3, proId, mCurDeviceSn, courseId);
            }

            @Override
            public void onTakePaperPhoto(int proId) {
                EventTracker.getInstance().trackEvent("拍印机_错题分布");
                // Opens the score-record page for one knowledge node, with the current textbook
                // serialized as JSON.
                HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getHelper().getDeviceType(mActivity));
                params.put("deviceSn", mCurDeviceSn);
                params.put("nodeId", proId);
                params.put("misBook", JsonUtils.toJsonString(curMisBooksBean));
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .pageName("recordScorePage")
                        .arguments(params)
                        .opaque(false)
                        .build();
                FlutterBoost.instance().open(options);
            }
        });
        // A full data-set change of the knowledge adapter ends the parent refresh through
        // EVENT_REFRESH_FINISH_7 and hides loading. Only onChanged is overridden, so item-range
        // notifications do not trigger it.
        firstAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    if (getView() != null) {
                        // Posting to the view defers the work until after the current pass on the
                        // main thread. If posting throws, the catch below does the same work
                        // directly.
                        getView().post(() -> {
                            try {
                                IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
        tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // Login is judged by the stored token. With no stored device, a popup offers
                // binding or buying. An unbound device posts EVENT_PC20_BIND_DEVICE_INFO, and a
                // bound device opens the score-record page.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//已登录
                    long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mCurIndex);
                    if (devInfo == null) {
                        PopupHelper.showPopupWithOptions(mActivity, new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                            // The photo and cancel choices need no action here.
                            @Override
                            public void onTakePhoto() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onBind() {
                                EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_BIND_DEVICE"));
                            }

                            @Override
                            public void onBuy(String url) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("laiyuan", "弹窗广告");
                                EventTracker.getInstance().trackEventWithParams("拍印机_购买设备", param);
                                YouZanShopActivity.newInstance(mActivity, url, "");
                            }
                        }), true, true, false, false);

                    } else if (devInfo.getUser_bind() == 0) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_BIND_DEVICE_INFO"));
                        return;
                    } else {
                        recordScorePage();
                    }
                } else {
                    loginPopup();
                }
            }
        });
        // Debounced; device and login checks happen in didAddWrong.
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                didAddWrong();
            }
        });
        // Opens the course menu for the device's courses; nothing appears while childInfoBeanBooks
        // is null or empty.
        mTvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                selectCourse(childInfoBeanBooks, true);

            }
        });
        mTvCompetencyCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The ability panel uses the fixed default course list rather than the device's
                // courses, and picking one does not touch the knowledge panel.
                List<DeviceChildInfoBean.BooksBean> list = AppHelper.getDefaultChildBooks();
                selectCourse(list, false);
            }
        });

        rvKnowledge.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Fires on every scroll callback, including the zero-offset call RecyclerView makes
            // after layout changes, so subscribers to EVENT_HOME_BOTTOM_SCROLL can receive it
            // without the user scrolling.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.info("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                // 通知首页底部列表已滚动
                EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
            }
        });
    }

    /**
     * Reorders labels and myBase2 in place by swapping 1 with 5 and 2 with 4, which reverses
     * elements 1 to 5 and keeps element 0: [a0,a1,a2,a3,a4,a5] becomes [a0,a5,a4,a3,a2,a1].
     * abilityDataBean and ageBase2 keep their order. Each swapped list needs at least six elements
     * and must support set, which Arrays.asList does.
     */
    private void initAbilityData(List<Float> abilityDataBean, List<Float> myBase2, List<Float> ageBase2, List<String> xAvgName) {
        Collections.swap(xAvgName, 1, 5);
        Collections.swap(xAvgName, 2, 4);
        Collections.swap(myBase2, 1, 5);
        Collections.swap(myBase2, 2, 4);
        mRadarChart.setChartData(xAvgName, abilityDataBean, myBase2, ageBase2);
    }

    /**
     * Builds a menu of course names with a check icon on the current course, anchored under the
     * label of the panel concerned. When isCourse is true it works on curBooksBean and iconIds for
     * the knowledge panel; when false, on tempBooksBean and tempIconIds for the ability panel. A
     * null or empty list shows nothing.
     */
    private void selectCourse(List<DeviceChildInfoBean.BooksBean> childInfoBeanBooks, boolean isCourse) {
        if (childInfoBeanBooks != null && childInfoBeanBooks.size() > 0) {
            String[] courseName = new String[childInfoBeanBooks.size()];
            if (isCourse) {
                iconIds = new int[childInfoBeanBooks.size()];
                for (int i = 0; i < childInfoBeanBooks.size(); i++) {
                    courseName[i] = childInfoBeanBooks.get(i).getCourse_name();
                    if (curBooksBean != null && curBooksBean.getCourse_id() == childInfoBeanBooks.get(i).getCourse_id()) {
                        iconIds[i] = 2131691259;
                    } else {
                        iconIds[i] = 0;
                    }
                }
            } else {
                tempIconIds = new int[childInfoBeanBooks.size()];
                for (int i = 0; i < childInfoBeanBooks.size(); i++) {
                    courseName[i] = childInfoBeanBooks.get(i).getCourse_name();
                    if (tempBooksBean != null && tempBooksBean.getCourse_id() == childInfoBeanBooks.get(i).getCourse_id()) {
                        tempIconIds[i] = 2131691259;
                    } else {
                        tempIconIds[i] = 0;
                    }
                }
            }
            EventTracker.getInstance().trackEvent("拍印机_首页_切换科目");
            int dp330 = (int) getResources().getDimension(R.dimen._330dp);
            new PopupBuilder(getContext())
                    .setCancelable(false)
                    .setAutoDismiss(true)
                    .setMaskShow(true)
                    .setAnimation(PopupAnimation.NoAnimation)
                    .setAttachView(isCourse ? mTvCourseName : mTvCompetencyCourseName)
                    .setOffsetY(-18)
                    .setMaxWidth(dp330)
                    .setOffsetX(0)
                    .setItems(courseName, isCourse ? iconIds : tempIconIds, new OnSelectListener() {
                        // Indexes into the list passed to this method, which the listener
                        // captures, rather than the field, so the row picked always matches the
                        // names shown.
                        @Override
                        public void onSelect(int position, String text) {
                            // In the knowledge panel, setCurData persists the course and reloads
                            // the strip. In the ability panel only the label and ability data
                            // change, and the request is skipped without a device SN.
                            if (isCourse) {
                                curBooksBean = childInfoBeanBooks.get(position);
                                setCurData(curBooksBean);
                                Logger2.info(String.format("设置缓存课本信息：%s", JsonUtils.toJsonString(curBooksBean)));
                                mTvCourseName.setText(childInfoBeanBooks.get(position).getCourse_name());
                            } else {
                                tempBooksBean = childInfoBeanBooks.get(position);
                                mTvCompetencyCourseName.setText(childInfoBeanBooks.get(position).getCourse_name());
                                if (tempBooksBean != null && !TextUtils.isEmpty(mCurDeviceSn)) {
                                    // The result arrives in onGetAbilityDataCallback, with this
                                    // fragment passed as the listener.
                                    pc20Api.getAbilityData(mCurDeviceSn, tempBooksBean.getCourse_id(), ToolsPC20BottomFragment.this);
                                }
                            }
                        }
                    }, 2131558993, 2131558994).show();
        }
    }

    /**
     * Check-icon array for the ability-panel menu, kept apart from iconIds so the two menus can
     * mark different courses.
     */
    private int[] tempIconIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        // Seeds the ability panel's course before initData reads it.
        tempBooksBean = AppHelper.getDefaultChildBooks().get(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread, so view updates below happen directly. The id is stored in eventId
     * before dispatch, and events with an empty id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (!TextUtils.isEmpty(eventId = event.getId())) {
            switch (eventId) {
                case "REFRESH_PC20_CHG_DEVICE_SN":
                    // A new SN reloads both panels unless the stored device for this SN is
                    // unbound, in which case the page resets just as it does for an empty SN.
                    mCurDeviceSn = (String) event.getData();
                    if (!TextUtils.isEmpty(mCurDeviceSn)) {
                        long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mCurIndex);
                        if (devInfo != null && devInfo.getSn().equals(mCurDeviceSn) && devInfo.getUser_bind() == 0) {
                            resetView();
                            return;
                        }
                        getDeviceChildInfo();
                        getAbilityDate();
                    } else {
                        resetView();
                    }
                    break;
                case "EVENT_ACTION_FLUTTER_BACK_GRADE":
                    // Map from the Flutter grade picker. The Integer casts unbox, so a missing key
                    // throws NullPointerException here.
                    arguments = (Map<String, Object>) event.getData();
                    if (arguments != null) {
                        Logger2.debug("classId 3==" + classId);
                        classId = (Integer) arguments.get("classId");
                        int gradeId = (Integer) arguments.get("gradeId");
                        // textbookId and termId stay in fields, so the reload below, through
                        // setCurData and getPC20ChgBook, requests this term and reselects this
                        // textbook.
                        textbookId = (Integer) arguments.get("textbookId");
                        courseId = (Integer) arguments.get("courseId");
                        termId = (Integer) arguments.get("termId");

                        String json = (String) arguments.get("json");
                        MisBooksBean misBooksBean = JsonUtils.parseObject(json, MisBooksBean.class);
                        DeviceChildInfoBean.BooksBean booksBeanFlutter = JsonUtils.parseObject(json, DeviceChildInfoBean.BooksBean.class);
                        // Parsed from the same JSON as a course. getDeviceChildInfo keeps this
                        // object only when no course is cached for the child, since a cached
                        // course replaces it. Either way, a match by course_id swaps in the
                        // server's object.
                        curBooksBean = booksBeanFlutter;
                        if (curBooksBean != null) {
                            mTvCourseName.setText(curBooksBean.getCourse_name());
                        }
                        // Broadcast before the reload, so subscribers see the picked course
                        // immediately.
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_DEVICE_CHILD_INFO", curBooksBean));
                        // Only the course chain reloads; the ability panel keeps its own course.
                        getDeviceChildInfo();
                    }
                    break;
                case "EVENT_ACTION_FLUTTER_CEMERA_PAPER":
                    // Arguments from a Flutter page; a missing key throws on unboxing. courseId is
                    // updated from subjectId, and the local classId shadows the field.
                    arguments = (Map<String, Object>) event.getData();
                    if (arguments != null) {
                        String deviceSn = (String) arguments.get("deviceSn");
                        String knowledge = (String) arguments.get("knowledges");
                        String courses = (String) arguments.get("courses");
                        int nodeId = (int) arguments.get("nodeId");
                        int gradeId = (int) arguments.get("gradeId");
                        int classId = (int) arguments.get("classId");
                        int score = (int) arguments.get("score");
                        int totalScore = (int) arguments.get("totalScore");
                        courseId = (int) arguments.get("subjectId");

                        int subjectId = (int) arguments.get("subjectId");
                        boolean isModify = (boolean) arguments.get("isModify");
                        boolean isImageEmpty = (boolean) arguments.get("isImageEmpty");
                        int rawId = (int) arguments.get("rawId");
                        // Three routes. An edit with no image reopens the camera in mode 2 with
                        // rawId. An edit with an image opens the crop screen with a
                        // CorrectHomeBean for that single rawId, category 2, marked as modify. A
                        // new entry opens the camera in mode 2 without rawId.
                        if (isModify) {
                            if (isImageEmpty) {
                                PC20SubjectCameraActivity.newInstance(getContext(), 2, nodeId, deviceSn, gradeId, classId, score, totalScore, subjectId, knowledge, courses, rawId);

                            } else {
                                CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                                List<Integer> rawIdList = new ArrayList<>();
                                rawIdList.add(rawId);
                                correctHomeBean.setRawIdList(rawIdList);
                                correctHomeBean.setOptionName("");
                                correctHomeBean.setCategory(2);
                                correctHomeBean.setSubjectId(subjectId);
                                correctHomeBean.setmGradeId(gradeId);
                                correctHomeBean.setClassId(classId);
                                correctHomeBean.setDeviceSn(deviceSn);
                                correctHomeBean.setNodeId(nodeId);
                                correctHomeBean.setKnowledge(knowledge);
                                correctHomeBean.setCourses(courses);
                                correctHomeBean.setModify(true);
                                CropWrongImageActivity.launch(getContext(), correctHomeBean, false);
                            }
                        } else {
                            PC20SubjectCameraActivity.newInstance(getContext(), 2, nodeId, deviceSn, gradeId, classId, score, totalScore, subjectId, knowledge, courses);
                        }
                    }
                    break;
                case "EVENT_DISTRIBUTION_QUESTIONS"://知识点分布
                    // Switches to the knowledge panel; in the ToolsFragment7 style the edge lines
                    // come back.
                    mLlKnowledge.setVisibility(View.VISIBLE);
                    mNsvCompetencyModel.setVisibility(View.GONE);
                    if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                        mImgEdgeLine.setVisibility(View.VISIBLE);
                        mImgEdgeLineOverlay.setVisibility(View.VISIBLE);
                        mNsvCompetencyModel.setBackgroundColor(getResources().getColor(2131100229));
                    }
                    break;
                case "EVENT_COMPETENCY_MODEL"://能力模型
                    // Switches to the ability panel; the ToolsFragment7 style hides the edge
                    // lines.
                    mLlKnowledge.setVisibility(View.GONE);
                    mNsvCompetencyModel.setVisibility(View.VISIBLE);
                    if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                        mImgEdgeLine.setVisibility(View.GONE);
                        mImgEdgeLineOverlay.setVisibility(View.GONE);
                        mNsvCompetencyModel.setBackgroundColor(getResources().getColor(2131100229));
                    }
                    break;
                case "EVENT_CHANGE_CHILD_INFO":
                    // Only updates classId for later requests; nothing reloads here.
                    ToolsHomeCardEntity homeCardEntity9 = (ToolsHomeCardEntity) PreferenceStore.getGenericObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
                    if (homeCardEntity9 != null) {
                        Logger2.debug("classId 1==" + classId);
                        classId = homeCardEntity9.getClass_id();
                    }
                    break;
                case "EVENT_REFRESH_RECOMMEND":
                    // When both a textbook and a course are known, only the strip and knowledge
                    // reload, which keeps the selection. Otherwise both panels reload, starting
                    // from the course list.
                    if (textbookId > 0 && courseId > 0) {
                        getPC20ChgBook(courseId, termId);
                    } else {
                        getDeviceChildInfo();
                        getAbilityDate();
                    }
                    break;

            }
        }
    }

    /**
     * 能力模型
     */
    private void getAbilityDate() {
        // An empty user id takes the logged-out path. When logged in, the request needs an SN and
        // a device not marked unbound, and it asks for the ability panel's course.
        if (!getUsrId().isEmpty()) { // 有登录
            if (TextUtils.isEmpty(mCurDeviceSn)) {
                return;
            }
            long mCurIndex1 = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mCurIndex1);
            if (devInfo != null && devInfo.getSn().equals(mCurDeviceSn) && devInfo.getUser_bind() == 0) {
                return;
            }
            if (tempBooksBean != null) {
                pc20Api.getAbilityData(mCurDeviceSn, tempBooksBean.getCourse_id(), this);
            }
        } else {
            // Logged-out users see the full count of 8, the same threshold
            // onGetAbilityDataCallback uses.
            int defCount = 8;
            tvNeedToPractice.setText(getStringTip(defCount));
            setDefAbilityView(true);

        }
    }

    /**
     * 重置页面，没有配对数据
     */
    private void resetView() {
        // Clears the selection state and posts null so subscribers know no course is chosen, then
        // shows empty placeholders. mCurDeviceSn, courseId and textbookId are kept.
        childInfoBeanBooks = null;
        curBooksBean = null;
        EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_DEVICE_CHILD_INFO", curBooksBean));
        curMisBooksBean = null;
        termId = 0;
        curMisBooksPosition = 0;
        refreshNotDeviceView();
    }

    private void refreshNotDeviceView() {
        // Six zero values to match the six fixed labels, because initAbilityData swaps up to index
        // 5.
        List<Float> myBase = new ArrayList<>();
        List<Float> myBase2 = new ArrayList<>();
        List<Float> age_base2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            myBase.add(0f);
            myBase2.add(0f);
            age_base2.add(0f);
        }
        // A fresh list on each call, so the swaps in initAbilityData always start from this order.
        List<String> xAvgName = Arrays.asList("运算能力", "概念理解", "抽象思维", "数据分析", "逻辑推理", "空间想象");
        initAbilityData(myBase, myBase2, age_base2, xAvgName);
        int defCount = 8;
        tvNeedToPractice.setText(getStringTip(defCount));
        setDefAbilityView(true);
        initEmptyView();
        // Placeholder books with clicks disabled, matching the no-textbook state of
        // getPC20ChgBook.
        chgBookAdapter.setList(AppHelper.getDefaultMisBooks());
        chgBookAdapter.setClick(false);
    }

    /**
     * Login is judged by the user id. The device checks match the exam button, and a bound device
     * leads to a camera permission request.
     */
    private void didAddWrong() {
        if (!TextUtils.isEmpty(getUsrId())) {//已登录
            long mCurIndex = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mCurIndex);
            if (devInfo == null) {
                PopupHelper.showPopupWithOptions(mActivity, new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                    @Override
                    public void onTakePhoto() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onBind() {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_BIND_DEVICE"));
                    }

                    @Override
                    public void onBuy(String url) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("laiyuan", "弹窗广告");
                        EventTracker.getInstance().trackEventWithParams("拍印机_购买设备", param);
                        YouZanShopActivity.newInstance(mActivity, url, "");
                    }
                }), true, true, false, false);

            } else if (devInfo.getUser_bind() == 0) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_PC20_BIND_DEVICE_INFO"));
                return;
            } else {
                // Asks for the CAMERA group with request code 1; the callback reports whether
                // access was granted.
                PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllow) {
                        if (isAllow) {
                            ToolsHomeCardEntity homeCardEntity202 = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            int gradeId = 0;
                            int classId1 = 0;
                            // Class and grade come from the stored card entity only when its
                            // class_id is positive; otherwise both are sent as 0.
                            if (homeCardEntity202 != null && homeCardEntity202.getClass_id() > 0) {
                                classId1 = homeCardEntity202.getClass_id();
                                gradeId = homeCardEntity202.getGrade_id();
                            }
                            PC20SubjectCameraActivity.newInstance(mActivity, 3, mCurDeviceSn, courseId, classId1, gradeId);
                        }
                    }
                }, PermissionConstants.CAMERA);
            }
        } else {
            loginPopup();
        }
    }

    /**
     * Ends the pull-to-refresh of the parent when it is either of the two known parent types, and
     * ignores other parents. Exceptions are caught and printed so refresh endings from callbacks
     * do not propagate errors.
     */
    public void finishRefresh() {
        try {
            Fragment parentFragment = getParentFragment();
            // mParentFragment is assigned even when the parent matches neither branch.
            mParentFragment = parentFragment;
            if (parentFragment instanceof ToolsFragment7) {
                ((ToolsFragment7) parentFragment).getRefreshLayout().finishRefresh();
            } else if (parentFragment instanceof ToolsDeviceFragment) {
                ((ToolsDeviceFragment) parentFragment).getRefreshLayout().finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the score-record page with only the device SN added to the common request parameters.
     */
    private void recordScorePage() {
        HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getHelper().getDeviceType(mActivity));
        params.put("deviceSn", mCurDeviceSn);
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName("recordScorePage")
                .arguments(params)
                .opaque(false)
                .build();
        FlutterBoost.instance().open(options);
    }

    /**
     * The local classId ends up holding the largest term_id in the strip, or 0 when the strip is
     * empty; for example, term ids 1, 2, 1 send termId 2. It goes out with the node id, child node
     * id, device SN and the current textbook as JSON.
     */
    private void openFlutterPage(int proId, int searchType, String pageName) {
        // 取课本列表中最大的学期id
        int classId = 0;
        if (chgBookAdapter != null) {
            List<MisBooksBean> misBooksBeans = chgBookAdapter.getData();
            if (!misBooksBeans.isEmpty()) {
                for (int i = 0; i < misBooksBeans.size(); i++) {
                    if (classId < misBooksBeans.get(i).getTerm_id()) {
                        classId = misBooksBeans.get(i).getTerm_id();
                    }
                }
            }
        }
        HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity, PrinterHelper.getHelper().getDeviceType(mActivity));
        params.put("deviceSn", mCurDeviceSn);
        params.put("nodeId", proId);
        params.put("childNodeId", searchType);
        params.put("misBook", JsonUtils.toJsonString(curMisBooksBean));
        params.put("termId", classId);
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(params)
                .opaque(false)
                .build();
        FlutterBoost.instance().open(options);
    }

    /**
     * A null result changes nothing. A non-null result compares mis_num with a threshold of 8:
     * from 8 on, the suggestion text and chart are shown. Below 8, the example view returns and
     * the prompt asks for the difference, so mis_num 5 shows 3.
     */
    @Override
    public void onGetAbilityDataCallback(PC20AbilityDataBean abilityDataBean, String tempCourseName) {
        if (abilityDataBean != null) {
            int minCount = 8;
            int countIssue = abilityDataBean.getMis_num();
            if (countIssue >= minCount) {
                setDefAbilityView(false);
                tvSuggest.setText(abilityDataBean.getDesc());
                initAbilityData(abilityDataBean.getMy(), abilityDataBean.getMy_base2(), abilityDataBean.getAge(), abilityDataBean.getAb());
            } else {
                tvNeedToPractice.setText(getStringTip(minCount - countIssue));
                setDefAbilityView(true);
            }
        }
    }

    /**
     * true shows the example layout and image and hides the suggestion and chart, and false does
     * the reverse; the four views always toggle together.
     */
    public void setDefAbilityView(boolean isShow) {
        lvMyAiSuggest.setVisibility(isShow ? View.GONE : View.VISIBLE);
        lvMyAbilityModelEg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRadarChart.setVisibility(isShow ? View.GONE : View.VISIBLE);
        ivPowerModeEg.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }
}
