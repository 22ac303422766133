/*
 * Lets the user choose a subject and labels for a captured question and save it to the server,
 * either as one image file or as a batch of pieces. initData reads the intent extras, hides the
 * save controls when saving is off or the file is missing, and requests the label models;
 * onGetQuestionLabels then fills the adapter. Saving with pieces compresses and uploads each piece
 * not yet uploaded, and counts down imgsize and pendingUploads so the screen finishes only when
 * every piece has succeeded. A later tap resends only the failed pieces. The activity listens on
 * the event bus from initView until onDestroy: code 10061 opens the subject dialog, 10060 reloads
 * the labels and 10067 removes a label.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionLabelsAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.SubjectEditDialog;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.LabelModel;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionLabelsListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.IEditText;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

public class QuestionLabelActivity extends MyActivity implements IEditText.OnTextChangedListener, OnGetQuestionLabelsListener, HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener {

    private HomeHeaderView headerView;
    private IEditText etNote;
    private TextView tvNoteTextLength;
    private Button btn_save;
    /**
     * True unless the intent's "question_save" extra turns it off; it chooses which adapter call
     * fills the list and whether saving is offered.
     */
    private boolean isSave = true;
    private File file;
    /**
     * Set once event 10060 triggers a reload, and passed to setDatas on every load after that.
     */
    private boolean isAddSubject = false;
    private List<QuestionSort> sorts = new ArrayList<>();
    private QuestionApi api;
    private QuestionLabelsAdapter mAdapter;

    /**
     * Pieces from the "question_images" extra; when non-empty they replace the single file on the
     * save path.
     */
    private List<PieceModel> pieces;
    /**
     * Pieces of the current batch that have not yet uploaded successfully; it reaches 0 only when
     * every piece in the batch has succeeded.
     */
    private int imgsize;
    /**
     * Pieces whose upload succeeded, kept across taps so that a retry skips them.
     */
    private final List<PieceModel> uploadedPieces = new ArrayList<>();
    /**
     * Uploads still waiting for a result from the current tap; while above 0, further save taps
     * are ignored.
     */
    private int pendingUploads;

    /**
     * Static accessors that let the anonymous upload callbacks in onClick read and write this
     * instance's state.
     */
    public static QuestionApi getApi(QuestionLabelActivity activity) {
        return activity.api;
    }

    public static int getImgsize(QuestionLabelActivity activity) {
        return activity.imgsize;
    }

    public static QuestionLabelsAdapter getAdapter(QuestionLabelActivity activity) {
        return activity.mAdapter;
    }

    public static void setImgsize(QuestionLabelActivity activity, int imgsize) {
        activity.imgsize = imgsize;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_label;
    }

    @Override
    public void initView() {
        headerView = findViewById(R.id.headerView);
        ImmersionBar.with(this)
                .titleBar(headerView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        api = new QuestionApi(this);
        etNote = findViewById(R.id.etNote);
        tvNoteTextLength = findViewById(R.id.tv_note_text_length);
        btn_save = findViewById(R.id.btn_save);
        IEventBus.register(this);
    }

    @Override
    public void initListener() {
        etNote.setOnTextChangedListener(this);
        btn_save.setOnClickListener(this);
        findViewById(R.id.tv_add_subject).setOnClickListener(this);
        findViewById(R.id.tv_select_done).setOnClickListener(this);
        headerView.setOnHomeHeadLeftClickListener(this);

        RecyclerView view = findViewById(R.id.rv_subjects);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(mAdapter = new QuestionLabelsAdapter(new ArrayList<>()));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String filepath = intent.getStringExtra("question_image");
            // Stays null when the extra is absent, and then saving falls through to the
            // single-file path.
            pieces = (List<PieceModel>) intent.getSerializableExtra("question_images");
            if (!TextUtils.isEmpty(filepath)) {
                file = new File(filepath);
                // A path that points to no file hides the save button, so the single-file upload
                // below cannot start from this screen.
                if (!file.exists()) {
                    btn_save.setVisibility(View.GONE);
                }
            }
            String title = intent.getStringExtra("activity_title");
            if (!TextUtils.isEmpty(title)) {
                headerView.setTitle(title);
            }
            isSave = intent.getBooleanExtra("question_save", true);
            // With saving off, the save button and one view are hidden and another view is shown,
            // so the screen only picks labels.
            if (!isSave) {
                btn_save.setVisibility(View.GONE);
                findViewById(2131364739).setVisibility(View.GONE);
                findViewById(2131364825).setVisibility(View.VISIBLE);
            }
        }
        // Labels are requested even without an intent, and then isSave keeps its default of true.
        showLoading(true);
        api.getQuestionLabelModels(isSave, this);
    }

    @Override
    public void afterTextChanged(View v, String text) {
        if (text != null) {
            int length = text.length();
            // Shows the current length over 100; for example, 37 characters gives "37/100".
            tvNoteTextLength.setText(String.format("%s/100", length));
        }
    }

    @Override
    public void onGetQuestionLabels(List<LabelModel> list, String errorMsg) {
        // A null list means the request failed, and then only the error message is shown.
        if (list != null) {
            if (isSave) {
                mAdapter.setDatas(list, isAddSubject);
            } else {
                mAdapter.setList(list);
            }
            disLoading();
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // If a QuestionSubjectDetailActivity is already on the stack, it is brought to the front
        // with REORDER_TO_FRONT and this activity is not finished. Otherwise this activity simply
        // closes.
        boolean isExist = ActivityStack.getInstance().hasActivity(QuestionSubjectDetailActivity.class);
        if (isExist) {
            Intent intent = new Intent(this, QuestionSubjectDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_subject:
                // Posts sticky event 10062 with a null payload, in contrast to tv_select_done,
                // which sends the chosen labels.
                IEventBus.postSticky(10062, null);
                onBackClick();
                break;
            case R.id.btn_save:
                // Any negative id from the adapter becomes -1, which means no subject is chosen,
                // so the save stops with a toast.
                int cate_id = mAdapter.getCate_id() < 0 ? -1 : mAdapter.getCate_id();
                if (cate_id == -1) {
                    showToast("请选择对应学科");
                    return;
                }
                // The note is read once, so every piece in the batch is uploaded with the same
                // text. The labels, by contrast, are read from the adapter when each upload
                // starts.
                String content = etNote.getText().toString();
                //<editor-fold desc="保存试题">
                if (pieces != null && pieces.size() > 0) {
                    // Another tap while uploads are still waiting for results returns here, so no
                    // piece is sent twice at the same time.
                    if (pendingUploads > 0) {
                        return;
                    }
                    // Only pieces not yet uploaded are counted; for example, 5 pieces with 2
                    // uploaded earlier set both counters to 3.
                    imgsize = pieces.size() - uploadedPieces.size();
                    pendingUploads = imgsize;
                    showLoading(true);
                    for (PieceModel piece : pieces) {
                        if (uploadedPieces.contains(piece)) {
                            continue;
                        }
                        // Each remaining piece is scheduled on the button's handler with the same
                        // 300 ms delay, then compressed, and the compressed file is uploaded.
                        btn_save.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LuBanCompressor.compress(
                                        QuestionLabelActivity.this,
                                        piece.getSrc_path(),
                                        new OnLunBanLoadListener() {
                                            @Override
                                            public void onLunBanLoad(
                                                    boolean isSuccess,
                                                    File file1
                                            ) {
                                                getApi(QuestionLabelActivity.this)
                                                        .addQuestion(
                                                                cate_id,
                                                                getAdapter(QuestionLabelActivity.this).getLabels(),
                                                                content,
                                                                file1,
                                                                new OnResultListsner() {
                                                                    @Override
                                                                    public void onResult(
                                                                            boolean isSuccess,
                                                                            String errorMsg
                                                                    ) {
                                                                        // Decremented for every result, whether it succeeded
                                                                        // or failed, so it tracks how many answers are still
                                                                        // to come.
                                                                        pendingUploads--;
                                                                        if (isSuccess) {
                                                                            IEventBus.postSticky(10060);
                                                                            // Records the piece so that a retry skips it, and
                                                                            // lowers imgsize. When imgsize hits 0, every piece
                                                                            // of the batch has succeeded and the screen closes.
                                                                            uploadedPieces.add(piece);
                                                                            setImgsize(QuestionLabelActivity.this, getImgsize(QuestionLabelActivity.this) - 1);
                                                                            if (getImgsize(QuestionLabelActivity.this) == 0) {
                                                                                disLoading();
                                                                                showToast("保存成功");
                                                                                finish();
                                                                            }
                                                                        } else {
                                                                            showToast(errorMsg);
                                                                        }
                                                                        // Once every result is back but some failed, the
                                                                        // loading view is closed so the user can tap save
                                                                        // again. For example, with 3 sent and 1 failed:
                                                                        // pendingUploads is 0 and imgsize is 1.
                                                                        if (pendingUploads == 0 && getImgsize(QuestionLabelActivity.this) > 0) {
                                                                            disLoading();
                                                                        }
                                                                    }
                                                                });
                                            }
                                        });
                            }
                        }, 300);
                    }
                    // Returning here keeps the single-file path from running when pieces exist.
                    return;
                }
                //</editor-fold>
                if (file == null || !file.exists()) {
                    showToast("源文件不存在");
                    return;
                }
                showLoading(true);
                api.addQuestion(cate_id, mAdapter.getLabels(), content, file, new OnResultListsner() {
                    @Override
                    public void onResult(boolean isSuccess, String errorMsg) {
                        disLoading();
                        if (isSuccess) {
                            IEventBus.postSticky(10060);
                            showToast("保存成功");
                            finish();
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
                break;
            case R.id.tv_select_done:
                // Posts sticky event 10062 with the currently chosen labels, then goes back the
                // same way as the header's left button.
                IEventBus.postSticky(10062, mAdapter.getLabels());
                onBackClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread, so it can touch the adapter and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10061) {
            addSubject();
        } else if (event.getEventCode() == 10060) {
            showLoading(true);
            // The reload goes through onGetQuestionLabels again, and setDatas now receives true.
            isAddSubject = true;
            api.getQuestionLabelModels(isSave, this);
        } else if (event.getEventCode() == 10067) {
            // The payload must be a boxed Integer; any other type throws ClassCastException, and
            // null throws NullPointerException on unboxing.
            int labelId = (int) event.getMessage();
            mAdapter.removeLabel(labelId);
        }
    }

    private SubjectEditDialog addDialog;

    /**
     * The dialog is created the first time and reused after that. The categories are read again
     * from preferences on each call.
     */
    private void addSubject() {
        if (addDialog == null) {
            addDialog = new SubjectEditDialog(this);
        }
        // The saved categories are stored as JSON under a key built from the user id. When nothing
        // is stored, sorts keeps its previous value, which starts as an empty list.
        String json = PreferenceStore.getStringWithDefault(this, SPKey.QUESTION_USER_CAREGORYS.getKey(getUsrId()), "");
        if (!TextUtils.isEmpty(json)) {
            sorts = JsonUtils.parseList(json, QuestionSort.class);
        }
        addDialog.bindSort(sorts, new QuestionSort(-1));
        // Repeated 10061 events rebind the data but do not open a second dialog.
        if (!addDialog.isShowing()) {
            addDialog.show();
        }
    }

}
