/*
 * Shows the question categories in a three-column grid, and a tap reports the category in one of
 * two ways chosen by the launching intent. In piece-select mode a tap opens
 * QuestionSubjectDetailActivity for that category with piece selection still on. Otherwise a
 * confirm dialog asks first, then posts events 10058 and 10064 with the category and goes back.
 * The detail screen's onEvent handles 10058 by moving its selected questions.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionsListAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionSortListener;
import com.talralio.widget.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionSubjectSelectActivity extends MyActivity implements OnGetQuestionSortListener, QuestionsListAdapter.OnQuestionItemClickListener {

    private QuestionApi api;
    private QuestionsListAdapter adapter;
    /**
     * Read from the intent in initData; decides what onItemClick does.
     */
    private boolean isPieceSelect = false;
    private ConfirmDialog tipDialog;

    @Override
    public int setLayoutId() {
        return R.layout.act_question_subject_detail_select;
    }

    @Override
    public void initView() {
        api = new QuestionApi(this);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new QuestionsListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Loading is shown before the request and cleared in onGetQuestionSort whatever the
        // result.
        showLoading(true);
        Intent intent = getIntent();
        if (intent != null) {
            isPieceSelect = intent.getBooleanExtra("question_piece_select", false);
        }
        api.getQuestionSorts(true, this);
    }

    @Override
    public void initListener() {
        adapter.setOnQuestionItemClickListener(this);
    }

    @Override
    public void onGetQuestionSort(List<QuestionSort> list, String message) {
        // A null list leaves the grid as it was and shows no message.
        if (list != null) {
            adapter.setList(list);
        }
        disLoading();
    }

    @Override
    public void onItemEdit(QuestionSort item) {

    }

    @Override
    public void onItemDelete(QuestionSort item) {

    }

    @Override
    public void onItemMove() {

    }

    @Override
    public void onItemDrag(int pos) {

    }

    @Override
    public void onItemClick(QuestionSort item) {
        if (isPieceSelect) {
            // No question_cam_type is passed, so the detail screen's mFromType stays 0 and a tap
            // there takes its piece-select path.
            Intent intent = new Intent(QuestionSubjectSelectActivity.this, QuestionSubjectDetailActivity.class);
            intent.putExtra("question_cate_id", item.getId());
            intent.putExtra("question_cate_name", item.getCate_name());
            intent.putExtra("question_piece_select", true);
            startActivity(intent);
        } else {
            // Created once and reused; the message and listener are replaced on each tap so they
            // match the current item.
            if (tipDialog == null) {
                tipDialog = new ConfirmDialog(QuestionSubjectSelectActivity.this);
                tipDialog.setConfirmTextRes(R.string.string_confirm);
            }
            tipDialog.setMessage(String.format("是否要归属到%s", item.getCate_name()));
            tipDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public boolean onCancelClick() {
                    return true;
                }

                @Override
                public boolean onSureClick() {
                    // Both events carry the chosen category; QuestionSubjectDetailActivity acts on
                    // 10058.
                    IEventBus.postSticky(10058, item);
                    IEventBus.postSticky(10064, item);
                    onBackClick();
                    return true;
                }
            });
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        }
    }
}
