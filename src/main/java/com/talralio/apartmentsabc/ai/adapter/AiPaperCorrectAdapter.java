/*
 * Binds each question of a paper under correction to a card with a type header, option lists,
 * wrong, half-wrong and correct markers, a remark box, a star score, answer and analysis WebViews
 * and up to three attached images. convert reads flags from the QuesBean and writes the remark,
 * the score and option selections back into that same bean. Clicks that change the error state,
 * the expansion or the images are passed to the OnItemSelectedListener, which has to be set before
 * the cards receive those clicks. Visibility comes from a chain of branches in which later steps
 * override earlier ones, so their order matters.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.OriginalImgActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.ReWebChomeClient;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.Options;
import com.talralio.common.bean.ai.PaperQuestionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AiPaperCorrectAdapter extends BaseQuickAdapter<PaperQuestionBean.QuesBean, BaseViewHolder> {
    private OnCustomItemClickListener<PaperQuestionBean.QuesBean> mListener;
    private OnItemSelectedListener listener;
    public int mVolumeType;

    public AiPaperCorrectAdapter(@Nullable List<PaperQuestionBean.QuesBean> queList, int mVolumeType) {
        super(R.layout.item_ai_paper_correct, queList);
        this.mVolumeType = mVolumeType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PaperQuestionBean.QuesBean entity) {
        TextView tv_type = helper.getView(R.id.tv_ai_paper_correct_qar_type_title);
        tv_type.setText(entity.getmQuesTyptName());
        // The header appears on the first row and wherever the type name differs from the previous
        // row's. Example: rows typed A, A, B show headers at positions 0 and 2, which assumes the
        // list is grouped by type.
        if (helper.getAdapterPosition() == 0) {
            tv_type.setVisibility(View.VISIBLE);
        } else {
            if (! getData().get(helper.getAdapterPosition() - 1).getmQuesTyptName().equals(getData().get(helper.getAdapterPosition()).getmQuesTyptName())) {
                tv_type.setVisibility(View.VISIBLE);
            }else{
                tv_type.setVisibility(View.GONE);
            }
        }
        WebView typeName_WebView = helper.getView(R.id.wv_ai_paper_correct_qar_answer);
        TextView typeOne = helper.getView(R.id.tv_paper_fill_one);
        TextView typeHalf = helper.getView(R.id.tv_paper_fill_half);
        RecyclerView typeOne_option = helper.getView(R.id.rv_option_type_one);
        RecyclerView typeTwo_option = helper.getView(R.id.rv_option_type_two);
        // New option adapters are built on every bind, so a recycled row never keeps option data
        // from the question it showed before.
        QuestionOptionsAdapter mWrongQuestionOptionsAdapterSingle = new QuestionOptionsAdapter(null);
        QuestionOptionsAdapter mWrongQuestionOptionsAdapterMulti = new QuestionOptionsAdapter(null);
        LinearLayoutManager optionLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        LinearLayoutManager optionLayoutManagerTwo = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        typeOne_option.setLayoutManager(optionLayoutManager);
        typeTwo_option.setLayoutManager(optionLayoutManagerTwo);

        typeOne_option.setAdapter(mWrongQuestionOptionsAdapterSingle);
        typeTwo_option.setAdapter(mWrongQuestionOptionsAdapterMulti);
        View llSingle = helper.getView(R.id.ll_single);
        View llMulti = helper.getView(R.id.ll_multiple);
        View llSubjective = helper.getView(R.id.ll_subjective);
        View llScore = helper.getView(R.id.ll_score);
        View ivAddImg = helper.getView(R.id.iv_add_img);
        View llImages = helper.getView(R.id.ll_img);
        EditText et_Remark = helper.getView(R.id.et_annot);

        List<Options> optionsList = entity.getOptionsList();
        // Any visibility set here is provisional, because the mError check further down sets
        // llSingle again.
        if (entity.getQue().getTypeName().equals("选择题") || entity.getQue().getTypeName().equals("单选题")) {//是一个选择题的时候
            if (entity.getOptions() != null && entity.getOptions().size() > 0) {
                llSingle.setVisibility(View.VISIBLE);
            }
            // The adapter shows the entity's own options list, so toggling isSelect below changes
            // the question bean directly.
            mWrongQuestionOptionsAdapterSingle.setNewInstance(optionsList);
            mWrongQuestionOptionsAdapterSingle.setOnCustomItemClickListener(new OnCustomItemClickListener<Options>() {
                @Override
                public void onCustomItemClick(int position1, Options entity) {
                    // Only the tapped option is flipped, and the others keep their state.
                    if (optionsList.get(position1).isSelect()) optionsList.get(position1).setSelect(false);
                    else optionsList.get(position1).setSelect(true);
                    mWrongQuestionOptionsAdapterSingle.notifyDataSetChanged();
                }
            });
        }
        if (entity.getQue().getTypeName().equals("多选题")) {
            // The half-wrong button is shown for multiple choice here and hidden for every other
            // type further down.
            helper.getView(R.id.tv_paper_fill_half).setVisibility(View.VISIBLE);
            if (entity.getOptions() != null && entity.getOptions().size() > 0) {
                llMulti.setVisibility(View.VISIBLE);
            }
            mWrongQuestionOptionsAdapterMulti.setNewInstance(optionsList);
            mWrongQuestionOptionsAdapterMulti.setOnCustomItemClickListener(new OnCustomItemClickListener<Options>() {
                @Override
                public void onCustomItemClick(int position1, Options entity1) {
                    if (optionsList.get(position1).isSelect()) optionsList.get(position1).setSelect(false);
                    else optionsList.get(position1).setSelect(true);
                    mWrongQuestionOptionsAdapterMulti.notifyDataSetChanged();
                }
            });
        }
        typeOne.setOnClickListener(null);
        typeHalf.setOnClickListener(null);
        typeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the question and its current adapter position. This row does not change
                // mError itself, so the new state appears only after the listener updates the bean
                // and the row is bound again.
                getListener(AiPaperCorrectAdapter.this).onItemError(entity, helper.getAdapterPosition());
            }
        });
        typeHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(AiPaperCorrectAdapter.this).onItemErrorHalf(entity, helper.getAdapterPosition());
            }
        });
        // 错误才可见
        llSingle.setVisibility(entity.getmError() == 1 ? View.VISIBLE : View.GONE);
        // Multiple choice recomputes this just below, so the half-wrong flag alone decides it only
        // for other types.
        llMulti.setVisibility(entity.getmErrorHalf() == 1 ? View.VISIBLE : View.GONE);
        if (entity.getQue().getTypeName().equals("多选题")) {// 多选要么错误 要么半错误
            // Example: a multiple-choice question with mError 1 and mErrorHalf 0 still shows the
            // multi card.
            if (entity.getmError() == 1 || entity.getmErrorHalf() == 1) {
                llMulti.setVisibility(View.VISIBLE);
            } else {
                llMulti.setVisibility(View.GONE);
            }
        }
        //这里绘制错误
        if (entity.getmError() == 1) {
            typeOne.setBackgroundResource(R.drawable.linear_bg_cornerradius150_solid_error_bg);
            typeOne.setText("错误");
            typeOne.setTextColor(getContext().getResources().getColor(R.color.text_white));
        } else {
            typeOne.setBackgroundResource(R.drawable.linear_bg_cornerradius150_stroke0_solid_transparent);
            typeOne.setTextColor(getContext().getResources().getColor(R.color.linear_out_blue));
            // When the question is not marked wrong, a score of exactly 100 switches the button to
            // the correct style. Any other score keeps the transparent outlined style.
            if (entity.getStudent_correct() != null) {
                if (entity.getStudent_correct().getScore() == 100) {// 正确
                    typeOne.setBackgroundResource(R.drawable.linear_bg_cornerradius150_solid_right_bg);
                    typeOne.setText("正确");
                    typeOne.setTextColor(getContext().getResources().getColor(R.color.text_white));
                }
            }
        }

        // 判断多选
        if (entity.getQue().getTypeName().equals("多选题")) {
            // Uses the same logic as the error button above, but driven by mErrorHalf.
            if (entity.getmErrorHalf() == 1) {
                typeHalf.setBackgroundResource(R.drawable.linear_bg_cornerradius150_solid_error_bg);
                typeHalf.setText("错一半");
                typeHalf.setTextColor(getContext().getResources().getColor(R.color.text_white));
            } else {
                typeHalf.setBackgroundResource(R.drawable.linear_bg_cornerradius150_stroke0_solid_transparent);
                typeHalf.setTextColor(getContext().getResources().getColor(R.color.linear_out_blue));
                if (entity.getStudent_correct()!=null){
                    if (entity.getStudent_correct().getScore() == 100) {// 正确
                        typeHalf.setBackgroundResource(R.drawable.linear_bg_cornerradius150_solid_right_bg);
                        typeHalf.setText("正确");
                        typeHalf.setTextColor(getContext().getResources().getColor(R.color.text_white));
                    }
                }
            }
            // 多选题不显示单选选项卡
            llSingle.setVisibility(View.GONE);
        }
        // 非多选题隐藏错一半
        if (!entity.getQue().getTypeName().equals("多选题")) {
            helper.getView(R.id.tv_paper_fill_half).setVisibility(View.GONE);
        }
        // 客观题隐藏答题解析卡
        boolean isObjective;
        // True-false and the choice types count as objective. isObjective is later passed to
        // buildAnswerHtml.
        if (entity.getQue().getTypeName().equals("选择题") || entity.getQue().getTypeName().equals("多选题") || entity.getQue().getTypeName().equals("单选题") || entity.getQue().getTypeName().equals("判断题")) {
            //说明是一个选择题
            llSubjective.setVisibility(View.GONE);// 隐藏答题解析卡
            isObjective = true;
        } else {
            //不是一个选择题
            llSubjective.setVisibility(View.VISIBLE);// 显示答题解析卡
            isObjective = false;
        }

        // Fill-in-the-blank is excluded from both checks. It shows the analysis card because it is
        // not objective above, but it falls into the else branch here, so its score table stays
        // hidden.
        if (!(entity.getQue().getTypeName().equals("选择题") || entity.getQue().getTypeName().equals("填空题") || entity.getQue().getTypeName().equals("多选题") || entity.getQue().getTypeName().equals("判断题") || entity.getQue().getTypeName().equals("单选题"))) {
            //说明是一个主观题
            llSingle.setVisibility(View.GONE);// 隐藏选择题选项信息
            // Subjective questions show the score table when marked wrong.
            llScore.setVisibility((entity.getmError() == 1 ? View.VISIBLE : View.GONE));// 错误时显示计分表
            //如果是一个评分题目则显示计分表
            if (entity.getMarkScore() == 5) {
                llScore.setVisibility(View.VISIBLE);
            }
        } else {
            llScore.setVisibility(View.GONE);
        }

        // The watcher from the previous bind is kept in the view tag under R.id.et_annot. Removing
        // it before setText stops the new question's text from being written into the old
        // question's mErrorAnswer.
        Object oldWatcher = et_Remark.getTag(R.id.et_annot);
        if (oldWatcher instanceof TextWatcher) {
            et_Remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (!TextUtils.isEmpty(entity.getmErrorAnswer())) {
            et_Remark.setText(entity.getmErrorAnswer());
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous
            // question's remark.
            et_Remark.setText("");
        }
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                entity.setmErrorAnswer(et_Remark.getText().toString());
            }
        };
        // The watcher is attached only after setText, so filling in the stored text does not
        // trigger a write back.
        et_Remark.addTextChangedListener(remarkWatcher);
        et_Remark.setTag(R.id.et_annot, remarkWatcher);
        RatingBar rb = helper.getView(R.id.rb_paper_fill_score);
        // The old listener is detached before setRating, because restoring the stored value would
        // otherwise fire it and overwrite the previous question's score.
        rb.setOnRatingBarChangeListener(null);
        rb.setRating(entity.getMarkScore());
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to an int. For example, 3.5 stars is stored as 3.
                entity.setMarkScore((int) rating);
            }
        });
        // 设置答案
        typeName_WebView.setVisibility(View.VISIBLE);
        initWebView(typeName_WebView);
        // The base URL lets the generated HTML reference bundled assets. The question number is
        // 1-based, so index 0 is displayed as 1.
        typeName_WebView.loadDataWithBaseURL("file:///android_asset/", PaperUtils.buildAnswerHtml(isObjective, entity.getIndex() + 1, entity), "text/html", "utf-8", null);
        TextView tv_unfold = helper.getView(R.id.wv_Unfold);
        tv_unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only reads isExpend; the expansion changes after the listener updates
                // the bean and the row is bound again.
                getListener(AiPaperCorrectAdapter.this).onItemExpend(entity, helper.getAdapterPosition());
            }
        });
        View ll_answerAnalysis = helper.getView(R.id.ll_answerAnalysis);// 答案解析卡
        WebView typeName_WebView2 = helper.getView(R.id.wv_analy);
        initWebView(typeName_WebView2);
        typeName_WebView2.loadDataWithBaseURL("file:///android_asset/", PaperUtils.buildAnalysisHtml(entity), "text/html", "utf-8", null);
        // The up arrow marks an expanded analysis card and the down arrow a collapsed one.
        // setBounds is needed because setCompoundDrawables does not size the drawable.
        Drawable drawable_step1 = getContext().getResources().getDrawable(R.mipmap.ic_arrow_up);
        drawable_step1.setBounds(0, 0, drawable_step1.getMinimumWidth(), drawable_step1.getMinimumHeight());
        if (entity.isExpend()) {
            ll_answerAnalysis.setVisibility(View.VISIBLE);
            tv_unfold.setCompoundDrawables(null, null, drawable_step1, null);

        } else {
            Drawable drawable_step2 = getContext().getResources().getDrawable(R.mipmap.ic_arrow_down);
            drawable_step2.setBounds(0, 0, drawable_step2.getMinimumWidth(), drawable_step2.getMinimumHeight());
            tv_unfold.setCompoundDrawables(null, null, drawable_step2, null);
            ll_answerAnalysis.setVisibility(View.GONE);
        }
        RelativeLayout[] rl_imgDelete = {helper.getView(R.id.rl_img_delete_one), helper.getView(R.id.rl_img_delete_two), helper.getView(R.id.rl_img_delete_three)};
        for (RelativeLayout tmp : rl_imgDelete) {
            // INVISIBLE keeps each delete frame's layout space, and only the frames for existing
            // images are shown below.
            tmp.setVisibility(View.INVISIBLE);
        }
        ImageView imvDeleteImg_1_s = helper.getView(R.id.iv_annot_deleteOne);
        ImageView imvDeleteImg_2_s = helper.getView(R.id.iv_annot_deleteTwo);
        ImageView imvDeleteImg_3_s = helper.getView(R.id.iv_annot_deleteThree);
        ImageView paper_answer_img_1 = helper.getView(R.id.iv_annot_one);
        ImageView paper_answer_img_2 = helper.getView(R.id.iv_annot_two);
        ImageView paper_answer_img_3 = helper.getView(R.id.iv_annot_three);
        ImageView[] paper_answer_img_array = {paper_answer_img_1, paper_answer_img_2, paper_answer_img_3};
        ImageView[] imvDeleteImg_array = {imvDeleteImg_1_s, imvDeleteImg_2_s, imvDeleteImg_3_s};
        if (entity.getImg_uri() != null && entity.getImg_uri().size() > 0) {
            llImages.setVisibility(View.VISIBLE);
            // Indexes the three fixed slot arrays, so the image list is expected to hold at most
            // three URIs. That is the limit the add button enforces.
            for (int i = 0; i < entity.getImg_uri().size(); i++) {
                paper_answer_img_array[i].setVisibility(View.VISIBLE);
                // The query string asks the image server for a 270 by 180 fill-cropped thumbnail.
                // The full-size image is opened by its plain URI on tap.
                ImageUtil.loadUrlImage(getContext(), entity.getImg_uri().get(i) + "?x-oss-process=image/resize,m_fill,h_180,w_270", paper_answer_img_array[i]);
                imvDeleteImg_array[i].setVisibility(View.VISIBLE);
                rl_imgDelete[i].setVisibility(View.VISIBLE);
            }
            // Slot N opens image N at its original URI in OriginalImgActivity.
            paper_answer_img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OriginalImgActivity.newInstance(getContext(), entity.getImg_uri().get(0));
                }
            });
            paper_answer_img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OriginalImgActivity.newInstance(getContext(), entity.getImg_uri().get(1));
                }
            });
            paper_answer_img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OriginalImgActivity.newInstance(getContext(), entity.getImg_uri().get(2));
                }
            });
        } else {
            llImages.setVisibility(View.GONE);
        }
        imvDeleteImg_1_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the slot index (0, 1 or 2) that matches the image
                // position in img_uri.
                getListener(AiPaperCorrectAdapter.this).onItemDelImg(entity, 0, helper.getAdapterPosition());
            }
        });
        imvDeleteImg_2_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(AiPaperCorrectAdapter.this).onItemDelImg(entity, 1, helper.getAdapterPosition());
            }
        });
        imvDeleteImg_3_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(AiPaperCorrectAdapter.this).onItemDelImg(entity, 2, helper.getAdapterPosition());
            }
        });
        ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once three images are attached, a tip dialog is shown and the listener is
                // skipped. A null image list goes straight through to the listener.
                if (entity.getImg_uri() != null) {
                    if (entity.getImg_uri().size() >= 3) {
                        CustomTipDialog builder = new CustomTipDialog(getContext());
                        builder.show();
                        builder.setContentWithButtons("一次最多上传三张哦！", true);
                        return;
                    }
                }
                // The question is handed over before the picture picker is requested, so the
                // listener knows which question the chosen picture belongs to.
                getListener(AiPaperCorrectAdapter.this).onItemSetImg(entity, helper.getAdapterPosition());
                getListener(AiPaperCorrectAdapter.this).onSelectPictrue();
            }
        });
    }

    /**
     * Returns the listener field as is, which may be null if setOnItemSelectedListener was never
     * called.
     */
    public static OnItemSelectedListener getListener(AiPaperCorrectAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Runs on every bind for both WebViews, so each recycled WebView gets these settings again
     * before new HTML is loaded.
     */
    private void initWebView(WebView typeName_WebView) {
        WebSettings typeTwo_WebView_settings = typeName_WebView.getSettings();
        // JavaScript, DOM storage and content access are enabled so the generated answer and
        // analysis pages can use scripts, storage and bundled content.
        typeTwo_WebView_settings.setAllowContentAccess(true);
        // 去除缩放按钮
        typeTwo_WebView_settings.setBuiltInZoomControls(false);
        //设置webview适应手机屏的大小
        typeTwo_WebView_settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否支持js
        typeTwo_WebView_settings.setJavaScriptEnabled(true);
        // 设置允许本地存储
        typeTwo_WebView_settings.setDomStorageEnabled(true);
        // This lets HTTP resources load inside the page.
        typeTwo_WebView_settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 允许混合内容

        // 文件选择回调为空实现
        typeName_WebView.setWebChromeClient(new ReWebChomeClient(new ReWebChomeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {}
            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }
        }));
        // 关闭滚动条
        typeName_WebView.setHorizontalScrollBarEnabled(false);
        typeName_WebView.setVerticalScrollBarEnabled(false);

        // Example: 120 dpi gives CLOSE, 160 gives MEDIUM, and any other density, such as 480,
        // gives FAR. The initial MEDIUM is always replaced.
        WebSettings.ZoomDensity density = android.webkit.WebSettings.ZoomDensity.MEDIUM;
        // 根据屏幕密度设置缩放
        float scal = getContext().getResources().getDisplayMetrics().densityDpi;
        if (scal == 120) density = android.webkit.WebSettings.ZoomDensity.CLOSE;
        else if (scal == 160) density = android.webkit.WebSettings.ZoomDensity.MEDIUM;
        else density = android.webkit.WebSettings.ZoomDensity.FAR;
        typeTwo_WebView_settings.setDefaultZoom(density);
    }

    // 条目操作监听
    public interface OnItemSelectedListener {
        /**
         * Each callback receives the QuesBean as a BaseNode together with its adapter position.
         */
        void onItemError(BaseNode node, int poi);
        void onItemErrorHalf(BaseNode node, int poi);
        void onItemSelected(BaseNode node, int position);
        void onItemInput(BaseNode node, String text, int position);
        void onItemDelImg(BaseNode node, int count, int position);
        void onItemSetImg(BaseNode node, int position);
        void onItemExpend(BaseNode node, int position);
        void onSelectPictrue();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PaperQuestionBean.QuesBean> listener) {
        mListener = listener;
    }

    /**
     * Required for the error, half-wrong, expand and image clicks in convert, which call the
     * listener through getListener.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
