/*
 * Shows the questions of one category, or when the category id is -100 a list requested without a
 * category, in a pull-to-refresh list whose request also carries the current filter label ids. The
 * manage button switches the adapter into edit mode. In edit mode items can be selected one by one
 * or all at once, deleted through a confirm dialog, or moved by opening
 * QuestionSubjectSelectActivity, which answers with event 10058 carrying the target category.
 * Filter label ids arrive through event 10062 and are shown as removable chips. Each change of
 * labels, each successful delete or move and event 10065 calls autoRefresh, whose onRefresh
 * request returns through onGetQuestionList. Tapping an item either opens its detail or, in the
 * modes set by the launching intent, downloads its image and hands a saved file to the edit or
 * camera screen.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionSubjectDetailAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.SureDialog;
import com.talralio.apartmentsabc.activity.question.view.LabelSelectView;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.QuestionDelete;
import com.talralio.apartmentsabc.model.QuestionDeleteModel;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.Question;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.question.QuestionModify;
import com.talralio.common.bean.question.QuestionModifyBean;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetLabelLsiener;
import com.talralio.common.listener.question.OnGetQuestionListListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;

public class QuestionSubjectDetailActivity extends MyActivity implements View.OnClickListener, HomeHeaderView.OnHomeHeadLeftClickListener,
        OnGetQuestionListListener, QuestionSubjectDetailAdapter.OnItemSelectListener, OnRefreshListener {
    private QuestionApi api;
    private String title;
    /**
     * Cached result of the all-selected check, kept in step with the select-all button's selected
     * state.
     */
    private boolean isSelectAll;
    private QuestionSubjectDetailAdapter adapter;
    private TextView tv_manage;
    private TextView tvAllSelect;
    private RelativeLayout rl_bottom;
    /**
     * True while the screen is in edit (selection) mode; flipped by the manage button and applied
     * through updateSelectStatus.
     */
    private boolean isSelect;
    private TextView tvSelectNumber;
    private SureDialog delDialog;
    /**
     * Category shown here. It is -1 when the intent gave none, and then no first load is started.
     * With -100, refresh calls getQuestionList without a category, and delete and move send each
     * question's own category id.
     */
    private int cate_id;
    private HomeHeaderView headView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Filter label ids sent with every list request; null means no filter. Rebuilt from
     * label_select when a chip is closed.
     */
    private Object[] labels;
    private ImageView ivCondition;
    private LinearLayout ll_select_tag;
    /**
     * isPieceSelect and mFromType come from the launching intent and decide which path
     * onItemDetail takes.
     */
    private boolean isPieceSelect = false;
    /**
     * Mutable copy of labels, so that a single id can be removed when its chip is closed.
     */
    private List<Object> label_select = new ArrayList<>();
    private int mFromType;
    private HorizontalScrollView scroll_label;

    @Override
    public int setLayoutId() {
        return R.layout.act_question_subject_detail;
    }

    @Override
    public void initView() {
        api = new QuestionApi(this);
        headView = findViewById(R.id.head_view);
        tv_manage = findViewById(R.id.tv_manage);
        tvAllSelect = findViewById(R.id.tv_all_select);
        tvSelectNumber = findViewById(R.id.tv_select_number);
        ivCondition = findViewById(R.id.iv_condition);
        rl_bottom = findViewById(R.id.rl_bottom);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ll_select_tag = findViewById(R.id.ll_select_tag);
        scroll_label = findViewById(R.id.scroll_label);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onGetQuestionList fills it after the first refresh.
        adapter = new QuestionSubjectDetailAdapter(new ArrayList<>());
        adapter.setOnItemSelectListener(this);
        mRecyclerView.setAdapter(adapter);
        // Inflated without a parent and handed to the adapter, which shows it while the list has
        // no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isPieceSelect = intent.getBooleanExtra("question_piece_select", false);
            cate_id = intent.getIntExtra("question_cate_id", -1);
            title = intent.getStringExtra("question_cate_name");
            mFromType = intent.getIntExtra("question_cam_type", 0);
            if (title != null) {
                headView.setTitle(title);
            }
            // autoRefresh fires onRefresh, which sends the list request; without a category id the
            // screen stays empty.
            if (cate_id != -1) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void initListener() {
        tv_manage.setOnClickListener(this);
        ivCondition.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        // Only pull-to-refresh is used; each response replaces the adapter data through setList,
        // so paging is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        headView.setOnHomeHeadLeftClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_move).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while
        // this screen exists.
        IEventBus.register(this);
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean t) {

            }
        });
        // Matches the state that updateSelectStatus(false) would set, since isSelect starts false.
        tv_manage.setSelected(!isSelect);
    }

    /**
     * True only when the list is non-empty and every question is selected. An empty list also
     * resets the count label to 0 as a side effect.
     */
    private boolean isSelectAll() {
        if (adapter.getData().size() == 0) {
            tvSelectNumber.setText("（已选 0）");
            return false;
        }
        for (Question question : adapter.getData()) {
            if (!question.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                // Flips edit mode first, then applies it; e.g. false becomes true, which shows the
                // bottom bar and disables refresh.
                updateSelectStatus(isSelect = !isSelect);
                break;
            case R.id.tv_all_select:
                // The button's own selected state tells whether everything is selected now, and
                // the click inverts it. Example with 5 items: if the button is selected, every
                // item is cleared and the label shows 0; otherwise all 5 are set and it shows 5.
                isSelectAll = tvAllSelect.isSelected();
                tvAllSelect.setSelected(!isSelectAll);
                tvSelectNumber.setText("（已选 " + (isSelectAll ? 0 : adapter.getData().size()) + "）");
                for (Question question : adapter.getData()) {
                    question.setSelect(!isSelectAll);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_condition:
                Intent intent = new Intent(this, QuestionLabelActivity.class);
                intent.putExtra("activity_title", "筛选");
                intent.putExtra("question_save", false);
                // REORDER_TO_FRONT brings an existing QuestionLabelActivity forward instead of
                // starting a new one; onBackClick finishes it together with this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // Delete and move both need at least one selected item; otherwise only the toast
                // is shown.
                List<Question> selectList = adapter.getSelectList();
                if (selectList.size() == 0) {
                    showToast("还没有选择对应错题");
                    return;
                }
                showDelDialog(selectList);
                break;
            case R.id.tv_move:
                if (adapter.getSelectList().size() == 0) {
                    showToast("还没有选择对应错题");
                    return;
                }
                // The move completes later: the category screen posts event 10058 with the chosen
                // category, and onEvent sends the move request.
                Intent sortIntent = new Intent(this, QuestionSubjectSelectActivity.class);
                startActivity(sortIntent);
                break;
        }
    }

    /**
     * One dialog is reused, but a new listener is set on each call, so the confirm action always
     * works on the list passed this time.
     */
    private void showDelDialog(List<Question> questions) {
        if (delDialog == null) {
            delDialog = new SureDialog(this);
        }
        delDialog.setOnDialogSureClickListener(new OnDialogSureClickListener() {
            @Override
            public boolean onSureClick() {
                showLoading(true);
                // With cate_id -100 the request is a JSON body with one entry per question, each
                // holding that question's own category id and its id.
                if (cate_id == -100) {
                    QuestionDelete questionDelete = new QuestionDelete();
                    List<QuestionDeleteModel> incutios = new ArrayList<>();
                    for (Question question : questions) {
                        QuestionDeleteModel model = new QuestionDeleteModel();
                        model.setCate_id(String.valueOf(question.getCate_id()));
                        model.setIncutio_id(String.valueOf(question.getId()));
                        incutios.add(model);
                    }
                    questionDelete.setIncutios(incutios);
                    String deleteJson = JsonUtils.toJson(questionDelete);
                    api.submitQuestionJson(deleteJson, new OnResultListsner() {
                        @Override
                        public void onResult(boolean result, String message) {
                            if (result) {
                                // Leaves edit mode before refreshing, which turns pull-to-refresh
                                // back on after edit mode disabled it. disLoading runs on both
                                // success and failure.
                                updateSelectStatus(false);
                                mRefreshLayout.autoRefresh();
                            } else {
                                showToast(message);
                            }
                            disLoading();
                        }
                    });
                    // Returns here so that the per-category request below is not sent as well.
                    return true;
                }
                // Otherwise only the ids are collected and sent with this screen's cate_id; e.g.
                // selected questions 7 and 9 become {7, 9}.
                int[] array = new int[questions.size()];
                for (int i = 0; i < questions.size(); i++) {
                    array[i] = questions.get(i).getId();
                }
                api.addQuestionsToCategory(cate_id, array, new OnResultListsner() {
                    @Override
                    public void onResult(boolean code, String message) {
                        if (code) {
                            updateSelectStatus(false);
                            mRefreshLayout.autoRefresh();
                        } else {
                            showToast(message);
                        }
                        disLoading();
                    }
                });
                return true;
            }
        });
        // Keeps a repeated tap from showing an already visible dialog a second time.
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    /**
     * Applies edit mode to the bottom bar, the manage text, the select-all button and the
     * adapter's item mode. Refresh is disabled while editing, so a reload cannot replace the list
     * under the current selection.
     */
    private void updateSelectStatus(boolean select) {
        rl_bottom.setVisibility(select ? View.VISIBLE : View.GONE);
        tv_manage.setText(select ? "取消" : "管理");
        tv_manage.setSelected(!select);
        // Recomputed rather than cleared, so entering edit mode with items already selected leaves
        // the button consistent.
        isSelectAll = isSelectAll();
        tvAllSelect.setSelected(isSelectAll);
        adapter.setEditStatus(select);
        mRefreshLayout.setEnableRefresh(!select);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener.
        IEventBus.unRegister(this);
    }

    @Override
    public void onBackClick() {
        // Also finishes any QuestionLabelActivity in the stack, the filter screen opened from
        // iv_condition, before this screen finishes.
        ActivityStack.getInstance().finishActivity(QuestionLabelActivity.class);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent updateEvent) {
        if (updateEvent.getEventCode() == 10062) {
            // Old chips are removed at once; the new ones appear only after the label request
            // returns.
            ll_select_tag.removeAllViews();
            labels = (Object[]) updateEvent.getMessage();
            // A null or empty array clears the filter and hides the chip row.
            if (labels != null && labels.length > 0) {
                // The label tree is fetched only to turn ids into titles; the list refresh at the
                // end of this branch does not wait for it.
                api.fetchQuestionLabels(new OnGetLabelLsiener() {
                    @Override
                    public void onGetLabeList(List<QuestionLabel> list, String message) {
                        if (list == null) {
                            return;
                        }
                        label_select.clear();
                        // Every id goes into label_select, but only ids with a matching title get
                        // a chip.
                        for (Object type : labels) {
                            label_select.add(type);
                            String typeName = getLabelName(type, list);
                            if (TextUtils.isEmpty(typeName)) {
                                continue;
                            }
                            LabelSelectView labelSelectView = new LabelSelectView(QuestionSubjectDetailActivity.this);
                            labelSelectView.setText(typeName);
                            labelSelectView.setOnLabelViewRemoveListener(new LabelSelectView.OnLabelViewRemoveListener() {
                                @Override
                                public void onLabelViewRemove(LabelSelectView view) {
                                    // Drops this id from the filter, rebuilds labels from the ids
                                    // that remain, posts the removed id with event 10067 and
                                    // reloads; e.g. labels {3, 8} with chip 8 closed become {3}.
                                    ll_select_tag.removeView(view);
                                    if (label_select != null) {
                                        label_select.remove(type);
                                        labels = label_select.toArray();
                                        IEventBus.postSticky(10067, type);
                                        mRefreshLayout.autoRefresh();
                                    }
                                    // The chip row hides once its last chip is gone.
                                    if (ll_select_tag.getChildCount() == 0) {
                                        scroll_label.setVisibility(View.GONE);
                                    }
                                }
                            });
                            scroll_label.setVisibility(View.VISIBLE);
                            // Each chip is inserted at index 0, so the chips appear in reverse
                            // order of the labels array.
                            ll_select_tag.addView(labelSelectView, 0);
                        }
                    }
                });
            } else {
                labels = null;
                scroll_label.setVisibility(View.GONE);
            }
            // Reloads with the new labels straight away, whether or not the label titles have
            // arrived.
            mRefreshLayout.autoRefresh();
        } else if (updateEvent.getEventCode() == 10058) {
            // Move the selected questions to the chosen category
            QuestionSort questionSort = (QuestionSort) updateEvent.getMessage();
            if (questionSort != null) {
                // This local cate_id is the target category and shadows the field; this.cate_id
                // below is the category currently shown.
                int cate_id = questionSort.getId();
                List<Question> selectList = adapter.getSelectList();
                // With nothing selected no request is sent and no loading is shown.
                if (selectList.size() > 0) {
                    showLoading(true);
                    // For -100 each question carries its own current category and the target is
                    // set once; otherwise the ids are moved from this screen's category to the
                    // target.
                    if (this.cate_id == -100) {
                        QuestionModifyBean questionModifyBean = new QuestionModifyBean();
                        List<QuestionModify> incutios = new ArrayList<>();
                        for (Question question : selectList) {
                            incutios.add(new QuestionModify(question.getId(), question.getCate_id()));
                        }
                        questionModifyBean.setIncutios(incutios);
                        questionModifyBean.setTarget_category_id(cate_id);
                        api.modifyQuestion(questionModifyBean, new OnResultListsner() {
                            @Override
                            public void onResult(boolean result, String message) {
                                disLoading();
                                if (result) {
                                    // On success event 10060 is posted, edit mode ends and the
                                    // list reloads; on failure the message is toasted and edit
                                    // mode stays.
                                    IEventBus.postSticky(10060);
                                    updateSelectStatus(false);
                                    mRefreshLayout.autoRefresh();
                                } else {
                                    showToast(message);
                                }
                            }
                        });
                    } else {
                        int[] array = new int[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            array[i] = selectList.get(i).getId();
                        }
                        api.moveQuestionsToCategory(this.cate_id, cate_id, array, new OnResultListsner() {
                            @Override
                            public void onResult(boolean result, String message) {
                                disLoading();
                                if (result) {
                                    IEventBus.postSticky(10060);
                                    updateSelectStatus(false);
                                    mRefreshLayout.autoRefresh();
                                } else {
                                    showToast(message);
                                }
                            }
                        });
                    }
                }
            }
        } else if (updateEvent.getEventCode() == 10065) {
            // Event 10065 only reloads the list with the current labels.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onGetQuestionList(List<Question> list, String message) {
        // A null list means the request failed: the message is toasted and the current data is
        // kept. finishRefresh runs in both cases so the refresh indicator stops.
        if (list != null) {
            adapter.setList(list);
            // The count label is reset to 0 along with the new data.
            tvSelectNumber.setText("（已选 0）");
        } else {
            showToast(message);
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    /**
     * Picks one of three paths. mFromType 3 saves the image and opens the edit screen,
     * piece-select mode saves it and opens the camera screen, and any other case opens the detail
     * screen.
     */
    @Override
    public void onItemDetail(Question question) {
        if (mFromType == 3) {
            File bookFile = FileUtils3.pieceStickerFile();
            String img_url = ApiUrls.getUploadUrl(question.getImage_uri());
            // An empty upload URL skips the download and shows a toast instead.
            if (!TextUtils.isEmpty(img_url)) {
                ImageUtil.fetchUrlBitmap(this, img_url, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // Nothing happens if saving fails; the crop scale comes from the size of
                        // the downloaded bitmap.
                        if (ImageUtils.saveBitmapToFile(bitmap, bookFile, Bitmap.CompressFormat.JPEG, true)) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Crop scale shrinks as the image gets taller than twice its width
                            float cs = (float) height / width;
                            float crop_scale = 1;
                            // Example: 600x1500 gives a ratio of 2.5, minus 2 is 0.5, so the scale
                            // is 0.5. Ratios above about 2.83 reach the 0.16667 floor, ratios
                            // above 3 are set to it directly, and ratios up to 2 keep 1.
                            if (cs <= 2) {
                                crop_scale = 1;
                            } else {
                                if (cs > 3) {
                                    crop_scale = 0.16667f;
                                } else {
                                    cs = cs - 2;
                                    crop_scale = Math.max(1 - cs, 0.16667f);
                                }
                            }
                            Intent intent = new Intent(QuestionSubjectDetailActivity.this, QuestionEditActivity.class);
                            intent.putExtra("img_url", bookFile.getPath());
                            intent.putExtra("question_cam_type", mFromType);
                            intent.putExtra("question_crop_scale", crop_scale);
                            intent.putExtra("question_from_book", true);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                ToastUtils.show("文本型错题暂不支持拼多题");
            }

            return;
        }
        if (isPieceSelect) {
            String image_uri = question.getImage_uri();
            // Loading stays on until the download callback runs.
            showLoading(false);
            ImageUtil.fetchBitmapWithDiskCache(this, ApiUrls.getUploadUrl(image_uri), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // The download can finish after the screen is gone; in that case the callback
                    // does nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        File bookFile = FileUtils3.newPieceFile();
                        if (ImageUtils.saveBitmapToFile(bitmap, bookFile, Bitmap.CompressFormat.JPEG, false)) {
                            // Finishes the category picker and then this screen, so neither
                            // remains behind the camera screen.
                            ActivityStack.getInstance().finishActivity(QuestionSubjectSelectActivity.class);
                            Intent intent = new Intent(QuestionSubjectDetailActivity.this, QuestionCamActivity.class);
                            intent.putExtra("question_piece_select", true);
                            intent.putExtra("question_cam_type", 3);
                            intent.putExtra("question_image", bookFile.getPath());
                            startActivity(intent);
                            finish();
                        }
                    }
                    // Reached when the bitmap is null or recycled, when the save fails, and after
                    // a successful hand-off.
                    disLoading();
                }
            });
        } else {
            Intent intent = new Intent(this, QuestionDetailActivity.class);
            intent.putExtra("activity_title", title);
            intent.putExtra("question_id", question.getId());
            intent.putExtra("question_cate_id", question.getCate_id());
            startActivity(intent);
        }
    }

    @Override
    public void onItemSelect(Question item) {
        // Recomputes select-all and counts the selected items on every toggle; e.g. 2 of 5
        // selected leaves the button unselected and shows 2.
        isSelectAll = isSelectAll();
        tvAllSelect.setSelected(isSelectAll);
        int selectNumber = 0;
        for (Question question : adapter.getData()) {
            if (question.isSelect()) {
                selectNumber++;
            }
        }
        tvSelectNumber.setText("（已选 " + selectNumber + "）");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // labels may be null, which means no filter; either call answers through
        // onGetQuestionList.
        if (cate_id == -100) {
            api.getQuestionList(labels, this);
        } else {
            api.getQuestionListByCategory(cate_id, labels, this);
        }
    }

    /**
     * Looks only at the second level of the label tree and compares ids as strings, so Integer 12
     * and the string "12" both match. Returns the first matching title, or null when the list is
     * null or nothing matches.
     */
    public String getLabelName(Object type, List<QuestionLabel> list) {
        if (list != null) {
            for (QuestionLabel tip : list) {
                List<QuestionLabel.LabelChild> children = tip.getChildren();
                if (children != null) {
                    for (QuestionLabel.LabelChild child : children) {
                        if (String.valueOf(type).equals(String.valueOf(child.getId()))) {
                            return child.getTitle();
                        }
                    }
                }
            }
        }
        return null;
    }
}
