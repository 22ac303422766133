/*
 * Renders one question as a card in an A4 multi-question print preview, either as a scaled image
 * or as HTML in a WebView built from data stored on a SuperBean.ListBean, and lets the user delete
 * it, edit it, or toggle which extra sections (answer, parse, knowledge, comment) are shown.
 * setQuestionContent is the central entry: it caches the item's id and analyze status, picks the
 * image or HTML path, and for HTML rebinds the four toggle views. A toggle tap records selectType;
 * handleSelectClick then either flips the matching flag and redraws at once, or, when the analysis
 * is locked, first runs ID-card and guardian lock checks through verifyAndSelect and
 * unlockAnalysis. getViewBitmap prints the WebView to a temporary PDF, and results reach the host
 * through the two listener interfaces.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.ai.activity.NewA4MoreQuestionPrintActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.head.MBaseView;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ArchiveFileScanner;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.WebViewHelper;

public class NewA4MoreQuestionPrintView extends MBaseView{

    /**
     * Child views looked up once in initViews. webView is replaced by the instance
     * WebViewHelper.setupWebView returns each time HTML content is drawn.
     */
    public LinearLayout captureLayout;
    public RelativeLayout imageContainer;
    public ImageView questionImage;
    public LinearLayout textContainer;
    public ImageView deleteButton;
    public WebView webView;
    public TextView answerView;
    public TextView parseView;
    public TextView commentView;
    public TextView knowledgeView;
    public View placeholderView;
    public ImageView editButton;
    public RelativeLayout rootLayout;
    public LinearLayout contentLayout;


    /**
     * The item currently shown. Toggle and delete handlers change its flags directly, so the
     * changes are visible to every holder of the same bean, including PieceManager's list.
     */
    public SuperBean.ListBean questionItem;
    /**
     * Copy of questionItem's id, taken in setQuestionContent and sent with logMistakeRecord when
     * the analysis is unlocked.
     */
    public int questionId;
    /**
     * Set from outside through setSetShowAnalysis. When true, a toggle tap clears a locked analyze
     * status on the item and skips the verification flow.
     */
    public boolean showAnalysis;
    /**
     * Which section the last tap targeted: 1 answer, 2 parse, 3 knowledge, 4 comment. It is kept
     * after the tap, so a toggle applied later by an asynchronous verification callback acts on
     * the section most recently tapped. At 0 (never tapped), toggleSelectionFlag changes nothing.
     */
    public int selectType;
    public int position;
    /**
     * Snapshot of the item's analyze status from the last setQuestionContent. A value of 1 means
     * the analysis is locked and a toggle must go through verification. Redrawing after unlocking
     * refreshes it to 0.
     */
    public int analyzeStatus;
    /**
     * Written by setPrint and setPrintting; setPrintting also changes the card's chrome.
     */
    public boolean printing;
    /**
     * Chooses how the card is exported. setQuestionContent recomputes it, so calling
     * setImgQuestion before setQuestionContent has no lasting effect.
     */
    public boolean imgQuestion;
    public OnItemClickListener onItemClickListener;

    public NewA4MoreQuestionPrintView(Context context) {
        super(context);
    }

    public NewA4MoreQuestionPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewA4MoreQuestionPrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Layout inflated for this card; initViews looks up its children by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_new_a4_question_print;
    }

    /**
     * MBaseView hook. It delegates to initViews so every constructor path resolves the child
     * views.
     */
    @Override
    public void initView(Context paramContext, AttributeSet paramAttributeSet) {
        this.initViews();
    }

    /**
     * Draws only captureLayout, not the whole card, into a Bitmap through
     * ImageUtils.createViewBitmap.
     */
    public Bitmap getCurViewBitmap() {
        return ImageUtils.createViewBitmap(captureLayout);
    }

    public int getPosition() {
        return this.position;
    }


    /**
     * Exports the HTML card as a PDF by printing the WebView. When imgQuestion is true the method
     * returns without calling any listener method, so callers must not wait for a callback for
     * image cards.
     */
    public void getViewBitmap(final OnItemGetBitmapsListener getBitmapsListener) {
        if (!imgQuestion) {
            // File name is the current day and time plus a fixed suffix, e.g. the 5th at 14:30:09
            // gives "05143009_temp.pdf". Two exports started within the same second therefore
            // share one path.
            final String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
            // The parent directory must exist before PaperUtils writes the file.
            TempFileUtils.ensureDirectory(mPdfFilePath);
            // Printing needs an Activity, so the top one is taken from ActivityStack rather than
            // this view's context. Each PaperUtils outcome is forwarded unchanged to the matching
            // listener method.
            PaperUtils.printWebViewToPdf(ActivityStack.getInstance().getTopActivity(), webView, mPdfFilePath, new PaperUtils.OnSaveSuccessListener() {
                @Override
                public void saveSuccess() throws IOException {
                    // Hands the caller the path of the finished file, not its contents.
                    getBitmapsListener.getPdf(mPdfFilePath);
                }

                @Override
                public void saveFaild() {
                    getBitmapsListener.saveFaild();
                }

                @Override
                public void saveCancel() {
                    getBitmapsListener.saveCancel();
                }
            });
        }
    }

    /**
     * Applies the pending toggle to a locked question after the lock check has passed. When
     * analyzeStatus is 1, the user preference "showAnswerStatus" (read with a default of 1)
     * decides whether a guardian check is needed. A value of 0 unlocks directly; any other value
     * asks GuardianLockVerifier first. When analyzeStatus is not 1, only the toggle and redraw
     * happen.
     */
    public final void unlockAnalysis() {
        if (this.analyzeStatus == 1) {
            if (PreferenceStore.getInt(getContext(), "showAnswerStatus", 1) == 0) {
                // The item's status is cleared before redrawing, because setQuestionContent copies
                // it back into analyzeStatus; otherwise the next tap would ask for verification
                // again.
                this.questionItem.setAnalyze_status(0);
                // The flag is flipped before setQuestionContent, so the regenerated HTML already
                // includes or omits the toggled section.
                toggleSelectionFlag();
                setQuestionContent(this.questionItem);
                // Records the unlock on the server for this question id.
                new ServerApi(getContext()).logMistakeRecord(this.questionId);
                if (this.onItemClickListener != null) {
                    // Lets the host redraw the other cards, which may depend on the unlock state.
                    this.onItemClickListener.onRefreshAllAnalysis();
                }
            } else {
                // The cast requires this view to be hosted directly in
                // NewA4MoreQuestionPrintActivity; any other context throws ClassCastException
                // here.
                GuardianLockVerifier.getInstance().verifyGuardian((NewA4MoreQuestionPrintActivity) getContext(), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean obj) {
                        // Only a successful guardian check unlocks. On false nothing changes and
                        // the section stays in its previous state.
                        if (obj) {
                            // Broadcasts the unlock on the event bus before repeating the same
                            // unlock steps as the direct branch.
                            IEventBus.post(new EventBusEntity("EVENT_UNLOCK_RESOLUTION"));
                            questionItem.setAnalyze_status(0);
                            toggleSelectionFlag();
                            setQuestionContent(questionItem);
                            new ServerApi(getContext()).logMistakeRecord(questionId);
                            if (onItemClickListener != null) {
                                onItemClickListener.onRefreshAllAnalysis();
                            }
                            ThreadUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 200);
                        }
                    }
                });
            }
            return;
        }
        // Unlocked question: just flip the flag for selectType and redraw.
        toggleSelectionFlag();
        setQuestionContent(this.questionItem);
    }

    /**
     * Gives each of the four section views its selected state from listBean and a click handler
     * that records its selectType code and starts handleSelectClick. Each handler passes the
     * section's state from before the tap, so handleSelectClick knows whether the tap would turn
     * the section on.
     */
    public final void bindSelectionListeners(TextView answerView, TextView parseView, TextView knowledgeView, TextView commentView, final SuperBean.ListBean listBean, final int position) {
        answerView.setSelected(listBean.isSelAnswer());
        answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                handleSelectClick(listBean.isSelAnswer());
                if(onItemClickListener!=null)
                {
                    // onRefreshAll fires right after handleSelectClick returns. When the click
                    // went into the asynchronous verification path, the host is notified before
                    // the flag has actually changed.
                    onItemClickListener.onRefreshAll();
                }
            }
        });

        parseView.setSelected(listBean.isSelParse());


        parseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 2;
                handleSelectClick(listBean.isSelParse());
                if(onItemClickListener!=null)
                {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
        knowledgeView.setSelected(listBean.isSelKnowledge());
        knowledgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 3;
                handleSelectClick(listBean.isSelKnowledge());
                if(onItemClickListener!=null)
                {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
        commentView.setSelected(listBean.isSelComment());
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = 4;
                handleSelectClick(listBean.isSelComment());
                if(onItemClickListener!=null)
                {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
    }


    /**
     * Resolves child views and wires the delete and edit buttons. The button handlers read
     * questionItem, so setQuestionContent must have run before either button is tapped.
     */
    public final void initViews() {
        this.captureLayout = (LinearLayout) findViewById(R.id.captureLayout);
        this.placeholderView = findViewById(R.id.menuLayout);
        this.imageContainer = (RelativeLayout) findViewById(R.id.rLayout);
        this.textContainer = (LinearLayout) findViewById(R.id.htmlLayout);
        this.questionImage = (ImageView) findViewById(R.id.ivImg);
        this.deleteButton = (ImageView) findViewById(R.id.ivDel);
        this.editButton = (ImageView) findViewById(R.id.ivEdit);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlSwitchParent);
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        this.webView = (WebView) findViewById(R.id.webView);
        this.answerView = (TextView) findViewById(R.id.tvAnswer);
        this.parseView = (TextView) findViewById(R.id.tvParse);
        this.knowledgeView = (TextView) findViewById(R.id.tvKnowledge);
        this.commentView = (TextView) findViewById(R.id.tvComment);

        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PieceManager's list is the shared set of questions being printed; deletion is
                // refused while only one item is left, with a toast.
                if (PieceManager.getInstance().getBeanList().size() == 1) {
                    ToastUtils.showToast("请至少保留一道题");
                    return;
                }
                // Items with a locally stored image have all section flags reset and their local
                // file deleted, so no local image file is left behind.
                if (!TextUtils.isEmpty(questionItem.getLocal_image_uri())) {
                    questionItem.setSelAnswer(false);
                    questionItem.setSelParse(false);
                    questionItem.setSelKnowledge(false);
                    questionItem.setSelComment(false);
                    ArchiveFileScanner.deleteFile(questionItem.getLocal_image_uri());
                }
                // Unselects and hides the card, then removes the same bean instance from the
                // shared list. Removal is by object identity or equals, not by position.
                questionItem.setSelect(false);
                setVisibility(GONE);
                PieceManager.getInstance().getBeanList().remove(questionItem);
                if (onItemClickListener != null) {
                    // The host receives the position stored on this card and the item's id to
                    // update its own list.
                    onItemClickListener.onDelete(position, questionItem.getId());
                }
            }
        });

        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Editing is left to the host; this view only reports which item and position
                    // were tapped.
                    onItemClickListener.onEdit(position, questionItem);
                }
            }
        });
    }

    /**
     * Routes a section toggle. flag is the section's state before the tap, so !flag means the tap
     * would turn it on. Only turning a section on for a locked question (analyzeStatus 1) while
     * showAnalysis is off starts verification; every other case flips the flag and redraws at
     * once.
     */
    public void handleSelectClick(boolean flag) {

        try {
            // In analysis mode a locked item is unlocked silently and the unlock is logged. The
            // verification branch below is then skipped because it requires !showAnalysis.
            if (showAnalysis) {
                if (questionItem.getAnalyze_status() == 1) {
                    questionItem.setAnalyze_status(0);
                    new ServerApi(getContext()).logMistakeRecord(questionId);
                }
            }
            if (analyzeStatus == 1 && !flag && !showAnalysis) {
                // Server settings decide the check. verify_idcard == 1 selects ID-card
                // verification; otherwise, or when no result comes back, the guardian lock status
                // is checked.
                new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {
                    @Override
                    public void onResult(QuestionBasic result, String msg) {
                        if (result != null && result.getVerify_idcard() == 1) {
                            new UserApi(getContext()).getIdCardVerify(new OnCommonListener() {
                                @Override
                                public void onGetIdCardVerifyStatus(int status) {
                                    // Caches the ID-card result in preferences as "IDCARDVERIFY"
                                    // before acting on it.
                                    PreferenceStore.putBoolean(getContext(), "IDCARDVERIFY", status == 1);
                                    if (status == 1) {
                                        // ID card already verified: continue with the guardian
                                        // lock check in verifyAndSelect(0).
                                        verifyAndSelect(0);
                                        return;
                                    }
                                    // Not verified: show a popup that cannot be dismissed by back
                                    // or outside touch. The section stays unchanged.
                                    VerifyOrSettingPopup verifyOrSettingPopup2 = new VerifyOrSettingPopup(getContext(), 0, 1);
                                    PopupBuilder.Builder builder = new PopupBuilder.Builder(getContext());
                                    builder.setDismissOnBack(false).setDismissOnOutsideTouch(false).setAutoFocus(false).setShadowBackground(false);
                                    builder.asCustom(verifyOrSettingPopup2).show();
                                }
                            });
                        } else {
                            new UserApi(getContext()).getLockStatus("", new OnGuardianListener() {
                                @Override
                                public void onLockStatusCallback(String msg, LockStatusBean resultsBean) {
                                    if (resultsBean != null) {
                                        // A guardian lock exists (lock_exit == 1):
                                        // verifyAndSelect(1) goes straight to unlockAnalysis,
                                        // which asks for the guardian check.
                                        if (resultsBean.getLock_exit() == 1) {
                                            verifyAndSelect(1);
                                            return;
                                        }
                                        // No lock set up: show the popup with mode 1 instead of
                                        // toggling.
                                        VerifyOrSettingPopup verifyOrSettingPopup = new VerifyOrSettingPopup(getContext(), 1, 1);
                                        PopupBuilder.Builder builder = new PopupBuilder.Builder(getContext());
                                        builder.setDismissOnBack(false).setDismissOnOutsideTouch(false).setAutoFocus(false).setShadowBackground(false);
                                        builder.asCustom(verifyOrSettingPopup).show();
                                        return;
                                    }
                                    // A null status bean with a message is shown as a toast; with
                                    // neither, nothing visible happens.
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.showToast(msg);
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                // No verification needed: flip the flag for selectType, then rebuild the card so
                // the HTML reflects it.
                toggleSelectionFlag();
                setQuestionContent(questionItem);
            }
        } catch (Exception e) {
            // Any exception thrown while starting the requests is only printed; the flag stays as
            // it was.
            e.printStackTrace();
        }
    }

    /**
     * Shows only the toggles whose source data exists: answer and parse when their strings are
     * non-empty, knowledge when the object is non-null. Nothing changes when the bean is null.
     */
    public final void updateVisibilityByQuestionBean(TextView answerView, TextView parseView, TextView knowledgeView, TextView commentView, QuestionBean questionBean) {
        if (questionBean != null) {
            answerView.setVisibility(!TextUtils.isEmpty(questionBean.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            parseView.setVisibility(!TextUtils.isEmpty(questionBean.getQuesParse()) ? View.VISIBLE : View.GONE);
            knowledgeView.setVisibility(questionBean.getKnowledge() != null ? View.VISIBLE : View.GONE);
            commentView.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rule as updateVisibilityByQuestionBean, applied to the QuesBean used for categories 1
     * to 9.
     */
    public final void updateVisibilityByQuesBean(TextView answerView, TextView parseView, TextView knowledgeView, TextView commentView, SuperBean.QuesBean quesBean) {
        if (quesBean != null) {
            answerView.setVisibility(!TextUtils.isEmpty(quesBean.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            parseView.setVisibility(!TextUtils.isEmpty(quesBean.getQuesParse()) ? View.VISIBLE : View.GONE);
            knowledgeView.setVisibility(quesBean.getKnowledge() != null ? View.VISIBLE : View.GONE);
            commentView.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility for search results. The answer comes from the first sub-question when
     * sub-questions exist, otherwise from the top-level answer. Parse uses solution, falling back
     * to analysis. Knowledge needs at least one related point whose first name is non-empty.
     * Comment needs a non-empty comment.
     */
    public final void updateVisibilityBySearchData(TextView answerView, TextView parseView, TextView knowledgeView, TextView commentView, SearchQuestionsBean.DataBean dataBean) {
        if (dataBean != null) {
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = dataBean.getSubQuestions();
            answerView.setVisibility(!TextUtils.isEmpty((subQuestions == null || subQuestions.size() == 0) ? dataBean.getAnswer() : subQuestions.get(0).getAnswer()) ? View.VISIBLE : View.GONE);
            parseView.setVisibility(!TextUtils.isEmpty(!TextUtils.isEmpty(dataBean.getSolution()) ? dataBean.getSolution() : dataBean.getAnalysis()) ? View.VISIBLE : View.GONE);
            knowledgeView.setVisibility((dataBean.getRelationKnowledgePoints() == null || dataBean.getRelationKnowledgePoints().size() <= 0 || TextUtils.isEmpty(dataBean.getRelationKnowledgePoints().get(0).getKnowledgeName())) ? View.GONE : View.VISIBLE);
            commentView.setVisibility(!TextUtils.isEmpty(dataBean.getComment()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility for structured data: answer and analysis strings must be non-empty, and the
     * knowledge points must be non-null.
     */
    public final void updateVisibilityByStructuredData(TextView answerView, TextView parseView, TextView knowledgeView, TextView commentView, StructuredQuestionsBean.DataBean dataBean) {
        if (dataBean != null) {
            answerView.setVisibility(!TextUtils.isEmpty(dataBean.getAnswer()) ? View.VISIBLE : View.GONE);
            parseView.setVisibility(!TextUtils.isEmpty(dataBean.getAnalysis()) ? View.VISIBLE : View.GONE);
            knowledgeView.setVisibility(dataBean.getKpoints() != null ? View.VISIBLE : View.GONE);
            commentView.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Overwritten by setQuestionContent, which derives the value from the item.
     */
    public void setImgQuestion(boolean imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only records the flag; unlike setPrintting it does not touch any view.
     */
    public void setPrint(boolean print) {
        this.printing = print;
    }

    /**
     * Switches the card between print and edit appearance: the background drawable and delete
     * button are dropped while printing. rootLayout must already be resolved by initViews.
     */
    public void setPrintting(boolean isPrint) {
        this.printing = isPrint;
        rootLayout.setBackground(isPrint ? null : getContext().getResources().getDrawable(R.drawable.shape_cardview_view_bg));
        this.deleteButton.setVisibility(isPrint ? View.GONE : View.VISIBLE);
        // The edit button may appear only for image questions, using the same test as
        // setQuestionContent: non-empty image uri, not the "scan_search_question" marker,
        // image_type not 2 and category not 30000. It is then hidden during printing and shown
        // otherwise.
        if (this.questionItem != null && !TextUtils.isEmpty(this.questionItem.getImage_uri()) && !this.questionItem.getImage_uri().equals("scan_search_question") && this.questionItem.getImage_type() != 2) {
            if (this.questionItem.getCategory() != 30000) {
                this.editButton.setVisibility(isPrint ? View.GONE : View.VISIBLE);
                return;
            }
        }
        // Every other case, including a null item, keeps the edit button hidden.
        this.editButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole card from questionItem and refreshes questionId and analyzeStatus from
     * it. Toggle and unlock paths call this again after changing the item's flags, so it must stay
     * safe to call repeatedly on the same bean.
     */
    public void setQuestionContent(SuperBean.ListBean questionItem) {
        this.questionItem = questionItem;
        int category = questionItem.getCategory();
        final String quesUuid = questionItem.getQues_uuid();
        final String imageUri = questionItem.getImage_uri();
        SuperBean.QuesBean que = questionItem.getQue();
        this.questionId = questionItem.getId();
        this.analyzeStatus = questionItem.getAnalyze_status();
        // Image path: a usable image uri that is not the scan marker, with image_type not 2 and
        // category not 30000. Everything else is drawn as HTML.
        if (this.questionImage != null && !TextUtils.isEmpty(imageUri) && !imageUri.equals("scan_search_question") && questionItem.getImage_type() != 2 && questionItem.getCategory() != 30000) {
            this.imgQuestion = true;
            this.imageContainer.setVisibility(View.VISIBLE);
            this.editButton.setVisibility(View.VISIBLE);
            this.textContainer.setVisibility(View.GONE);
            // No local copy: load the remote image. The uri is stored as the ImageView's tag.
            if (TextUtils.isEmpty(questionItem.getLocal_image_uri())) {
                this.questionImage.setTag(imageUri);
                ImageUtil.fetchUrlBitmap(getContext(), imageUri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(final Bitmap bitmap) {
                        // Hiding then showing the container forces a new layout pass, so the
                        // global layout listener below is called with the container's measured
                        // width.
                        imageContainer.setVisibility(View.GONE);
                        imageContainer.setVisibility(View.VISIBLE);
                        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                // The listener removes itself first so it runs once per load, not
                                // on every later layout.
                                imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Uses the container's width, or the _335dp dimension if it has
                                // not been measured yet.
                                int w = imageContainer.getWidth() > 0 ? imageContainer.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                                if (bitmap != null) {
                                    // Height keeps the bitmap's aspect ratio, multiplying before
                                    // dividing so integer division loses less. Example: width 670
                                    // and a 1000×1500 bitmap give 670 * 1500 / 1000 = 1005.
                                    questionImage.setLayoutParams(new RelativeLayout.LayoutParams(w, w * bitmap.getHeight() / bitmap.getWidth()));
                                    questionImage.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                });
            } else {
                // Local copy: decoded synchronously from the stored path. A null or recycled
                // bitmap leaves the container without a new image.
                final Bitmap bitmaps = ImageUtils.decodeBitmapFromPath(questionItem.getLocal_image_uri());
                if (bitmaps != null && !bitmaps.isRecycled()) {
                    imageContainer.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.VISIBLE);
                    imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int w = imageContainer.getWidth() > 0 ? imageContainer.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                            if (bitmaps != null) {
                                questionImage.setLayoutParams(new RelativeLayout.LayoutParams(w, w * bitmaps.getHeight() / bitmaps.getWidth()));
                                questionImage.setImageBitmap(bitmaps);
                            }
                        }
                    });
                }
            }
        } else {
            this.imgQuestion = false;
            this.textContainer.setVisibility(View.VISIBLE);
            this.editButton.setVisibility(View.GONE);
            this.imageContainer.setVisibility(View.GONE);
            // Text path. The WebView is reconfigured each time, and the returned instance replaces
            // the field.
            this.webView = WebViewHelper.setupWebView(getContext(), this.webView);
            // image_analyze holds the question's JSON or HTML as a string. The branches below pick
            // a parser from image_type, category and the image uri. If no branch matches, the
            // WebView keeps whatever it showed before.
            String result = (String) questionItem.getImage_analyze();
            // image_type 2 means the stored text is parsed as a search result.
            if (questionItem.getImage_type() == 2 && !TextUtils.isEmpty(result)) {
                SearchQuestionsBean.DataBean searchData = new Gson().fromJson(result, SearchQuestionsBean.DataBean.class);
                updateVisibilityBySearchData(this.answerView, this.parseView, this.knowledgeView, this.commentView, searchData);
                this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(searchData, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
            } else if ((category == 12000 || category == 30000) && !TextUtils.isEmpty(result)) {
                // Categories 12000 and 30000 without an http image uri: JSON is parsed as
                // structured data when the uri is the scan marker, otherwise as a QuestionBean.
                // Non-JSON text is loaded as raw HTML.
                if ((TextUtils.isEmpty(imageUri) || !imageUri.startsWith("http")) && !TextUtils.isEmpty(result)) {
                    if (AppHelper.isValidJson(result)) {
                        if ("scan_search_question".equals(imageUri)) {
                            StructuredQuestionsBean.DataBean q = JsonUtils.fromJson(result, StructuredQuestionsBean.DataBean.class);
                            updateVisibilityByStructuredData(this.answerView, this.parseView, this.knowledgeView, this.commentView, q);
                            this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(q, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                        } else {
                            QuestionBean questionBean = new Gson().fromJson(result, QuestionBean.class);
                            updateVisibilityByQuestionBean(this.answerView, this.parseView, this.knowledgeView, this.commentView, questionBean);
                            this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(questionBean, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                        }
                    } else {
                        this.webView.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "utf-8", null);
                    }
                } else if (AppHelper.isValidJson(result)) {
                    StructuredQuestionsBean.DataBean q = JsonUtils.fromJson(result, StructuredQuestionsBean.DataBean.class);
                    updateVisibilityByStructuredData(this.answerView, this.parseView, this.knowledgeView, this.commentView, q);
                    this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(q, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
                } else {
                    this.webView.loadDataWithBaseURL("file:///android_asset/", result.trim(), "text/html", "utf-8", null);
                }
            } else if (category == 20000 && questionItem.getHas_extends() != null && TextUtils.isEmpty(imageUri) && !TextUtils.isEmpty(questionItem.getHas_extends().getQue())) {
                String questionJson = questionItem.getHas_extends().getQue();
                QuestionBean questionBean = new Gson().fromJson(questionJson, QuestionBean.class);
                updateVisibilityByQuestionBean(this.answerView, this.parseView, this.knowledgeView, this.commentView, questionBean);
                this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(questionBean, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
            } else if (category > 0 && category < 10 && que != null) {
                updateVisibilityByQuesBean(this.answerView, this.parseView, this.knowledgeView, this.commentView, que);
                this.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPlainPage(QuestionHtml.formatQuestion(que, true, questionItem.isSelAnswer(), questionItem.isSelParse(), false, questionItem.isSelComment(), questionItem.isSelKnowledge()).trim()), "text/html", "utf-8", null);
            }
            // Toggle handlers are bound only on the text path; image cards never get section
            // toggles from this view.
            bindSelectionListeners(this.answerView, this.parseView, this.knowledgeView, this.commentView, questionItem, this.position);


        }
    }

    public void setSetShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    /**
     * Flips the one flag selected by selectType on the shared item. It must run before
     * setQuestionContent so the redraw sees the new value.
     */
    public final void toggleSelectionFlag() {
        if (this.selectType == 1) {
            SuperBean.ListBean listBean = this.questionItem;
            listBean.setSelAnswer(!listBean.isSelAnswer());
        }
        if (this.selectType == 2) {
            SuperBean.ListBean listBean2 = this.questionItem;
            listBean2.setSelParse(!listBean2.isSelParse());
        }
        if (this.selectType == 3) {
            SuperBean.ListBean listBean3 = this.questionItem;
            listBean3.setSelKnowledge(!listBean3.isSelKnowledge());
        }
        if (this.selectType == 4) {
            SuperBean.ListBean listBean4 = this.questionItem;
            listBean4.setSelComment(!listBean4.isSelComment());
        }
    }

    /**
     * Continues verification. 0 comes from a confirmed ID card and still needs the guardian lock
     * status; any other value goes straight to unlockAnalysis.
     */
    public final void verifyAndSelect(int i) {
        if (i == 0) {
            new UserApi(getContext()).getLockStatus("", new OnGuardianListener() {
                @Override
                public void onLockStatusCallback(String msg, LockStatusBean resultsBean) {
                    if (resultsBean != null) {
                        // With a lock present the guardian check runs in unlockAnalysis. Without
                        // one the toggle is applied right away.
                        if (resultsBean.getLock_exit() == 1) {
                            unlockAnalysis();
                        } else {
                            toggleSelectionFlag();
                            setQuestionContent(questionItem);
                        }
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            });
            return;
        }
        unlockAnalysis();
    }

    /**
     * Callbacks to the host screen. onDelete gets the card's position and item id, onEdit the
     * position and item, onRefreshAllAnalysis fires after an unlock, and onRefreshAll fires after
     * each section tap.
     */
    public interface OnItemClickListener {
        void notifyItem(SuperBean.ListBean listBean);

        void onDelete(int i, int i2);

        void onEdit(int i, SuperBean.ListBean listBean);

        void onRefreshAllAnalysis();

        void onRefreshAll();
    }

    /**
     * Receives getViewBitmap's results. Each PaperUtils callback is forwarded to its matching
     * method here.
     */
    public interface OnItemGetBitmapsListener {

        void getBitmaps(ArrayList<Bitmap> bitmaps);

        /**
         * 将所有保存在内存中的裁剪后的pdf
         *
         * @param mPdfFilePath
         */
        void getPdf(String mPdfFilePath);

        /**
         * 取消了pdf的保存
         */
        void saveCancel();

        /**
         * 保存pdf失败了
         */
        void saveFaild();
    }


}
