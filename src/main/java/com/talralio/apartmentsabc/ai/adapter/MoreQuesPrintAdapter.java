/*
 * Binds each SuperBean.ListBean row either to a WebView that renders the question as HTML or to an
 * ImageView that shows a scaled picture. The item's image URI, image type and category decide
 * which. Text rows parse the stored analysis string into one of three question bean types. The
 * matching showAPKC overload shows only the badges that have content, and QuestionHtml receives
 * the item's selection flags so the HTML follows them. Tapping a badge flips the flag on the item
 * and rebinds the row, so the flags live on the data items rather than on recycled views. The
 * isPrint flag, set through setPrint, hides the delete control, button row and card background.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import unnamed.ArchiveFileScanner;
import unnamed.JsonUtils;
import unnamed.QuestionHtml;
import unnamed.WebViewHelper;

public class MoreQuesPrintAdapter extends BaseQuickAdapter<SuperBean.ListBean, BaseViewHolder> {
    /**
     * Starts as null until setOnItemClickListener is called, and the edit click checks for null
     * before calling it.
     */
    private OnItemClickListener listener;
    /**
     * Read on every bind, so change it through setPrint, which rebinds all rows, rather than
     * assigning it directly.
     */
    boolean isPrint;//是否是打印模式

    public MoreQuesPrintAdapter(@Nullable List<SuperBean.ListBean> data) {
        super(R.layout.item_adapter_more_ques_print, data);
    }

    /**
     * The answer and analysis badges appear only for non-empty strings, while the knowledge badge
     * appears whenever kpoints is non-null, even if it holds nothing; a null bean changes no
     * visibility.
     */
    private void showAPKC(TextView tv_AQG_has_answer, TextView tv_AQG_has_parse, TextView tv_AQG_has_knowledge, TextView tv_AQG_has_comment, StructuredQuestionsBean.DataBean dataBean) {
        if (dataBean != null) {
            tv_AQG_has_answer.setVisibility(!TextUtils.isEmpty(dataBean.getAnswer()) ? View.VISIBLE : View.GONE);
            tv_AQG_has_parse.setVisibility(!TextUtils.isEmpty(dataBean.getAnalysis()) ? View.VISIBLE : View.GONE);
            tv_AQG_has_knowledge.setVisibility(dataBean.getKpoints() != null ? View.VISIBLE : View.GONE);
            tv_AQG_has_comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Follows the same rules as the structured overload but reads getQuesAnswer, getQuesParse and
     * getKnowledge from the QuestionBean fields.
     */
    private void showAPKC(TextView tv_AQG_has_answer, TextView tv_AQG_has_parse, TextView tv_AQG_has_knowledge, TextView tv_AQG_has_comment, QuestionBean dataBean) {
        if (dataBean != null) {
            tv_AQG_has_answer.setVisibility(!TextUtils.isEmpty(dataBean.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            tv_AQG_has_parse.setVisibility(!TextUtils.isEmpty(dataBean.getQuesParse()) ? View.VISIBLE : View.GONE);
            tv_AQG_has_knowledge.setVisibility(dataBean.getKnowledge() != null ? View.VISIBLE : View.GONE);
            tv_AQG_has_comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    private void showAPKC(TextView tv_AQG_has_answer, TextView tv_AQG_has_parse, TextView tv_AQG_has_knowledge, TextView tv_AQG_has_comment, SearchQuestionsBean.DataBean dataBean) {
        if (dataBean != null) {
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = dataBean.getSubQuestions();
            // When sub-questions exist, only the first one's answer counts: with two
            // sub-questions, the first having an empty answer and the top-level answer set, the
            // answer badge stays hidden.
            String answer = subQuestions == null || subQuestions.size() == 0 ? dataBean.getAnswer() : subQuestions.get(0).getAnswer();
            tv_AQG_has_answer.setVisibility(!TextUtils.isEmpty(answer) ? View.VISIBLE : View.GONE);
            tv_AQG_has_parse.setVisibility(!TextUtils.isEmpty(dataBean.getSolution()) ? View.VISIBLE : View.GONE);
            // Needs a non-empty list whose first entry has a non-empty knowledge name; a list
            // whose only named point is second still hides the badge.
            boolean hasKnowledge = dataBean.getRelationKnowledgePoints() != null && dataBean.getRelationKnowledgePoints().size() > 0 && !TextUtils.isEmpty(dataBean.getRelationKnowledgePoints().get(0).getKnowledgeName());
            tv_AQG_has_knowledge.setVisibility(hasKnowledge ? View.VISIBLE : View.GONE);
            tv_AQG_has_comment.setVisibility(!TextUtils.isEmpty(dataBean.getComment()) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, SuperBean.ListBean item) {
        // The index in the data list at bind time; the click listeners below capture this value.
        final int position = getItemPosition(item);
        // The divider is gone for every row except the one at index 0.
        helper.setGone(R.id.mkdw_line_view, position != 0);
        final RelativeLayout rv_AQG_img_max_width = helper.getView(R.id.rv_AQG_img_max_width);
        LinearLayout ll_AQG_content = helper.getView(R.id.ll_AQG_content);
        final ImageView iv_AQG_content = helper.getView(R.id.iv_AQG_content);
        ImageView iv_AQG_delete = helper.getView(R.id.iv_AQG_delete);
        ImageView iv_AQG_edit = helper.getView(R.id.iv_AQG_edit);


        iv_AQG_delete.setVisibility(isPrint ? View.GONE : View.VISIBLE);

        //背景设置
        RelativeLayout rl_background = helper.getView(R.id.rl_background);
        LinearLayout ll_buttons = helper.getView(R.id.ll_buttons);//点击按钮容器
        rl_background.setBackground(isPrint ? null : getContext().getResources().getDrawable(R.drawable.talralio_question_storage_background));
        ll_buttons.setVisibility(isPrint ? View.GONE : View.VISIBLE);
        iv_AQG_edit.setVisibility(isPrint ? View.GONE : View.VISIBLE);

        int category = item.getCategory();
        String ques_uuid = item.getQues_uuid();
        final String image_uri = item.getImage_uri();
        final WebView contentWebView = helper.getView(R.id.contentWebView);
        // Takes the text path if any one condition holds: there is no content ImageView, the URI
        // is empty, the URI is the scan marker, the image type is 2 or the category is 30000. For
        // example, category 30000 with an http URI comes here and then reaches the network branch
        // below.
        if (iv_AQG_content == null || TextUtils.isEmpty(image_uri) || image_uri.equals("scan_search_question") || item.getImage_type() == 2 || item.getCategory() == 30000) {
            //文本题目,其中 图片识别 还存在网络图文识别
            ll_AQG_content.setVisibility(View.VISIBLE);
            iv_AQG_edit.setVisibility(View.GONE);
            rv_AQG_img_max_width.setVisibility(View.GONE);
            //特殊处理作答卷题目 将（答案，解析，知识点，评点显示出来，并且可以选择）
            final TextView tv_AQG_has_answer = helper.getView(R.id.tv_AQG_has_answer);
            final TextView tv_AQG_has_parse = helper.getView(R.id.tv_AQG_has_parse);
            final TextView tv_AQG_has_knowledge = helper.getView(R.id.tv_AQG_has_knowledge);
            final TextView tv_AQG_has_comment = helper.getView(R.id.tv_AQG_has_comment);
            // All HTML in this branch is loaded into the view this helper returns, not into
            // contentWebView directly.
            final WebView webView = WebViewHelper.initWebView(getContext(), contentWebView);
            // The getter's value is cast, so a stored value that is not a String throws
            // ClassCastException here.
            String image_analyze = (String) item.getImage_analyze();
            // Checked before the category tests, so type 2 rows with analysis always use the
            // SearchQuestionsBean form whatever their category.
            if (item.getImage_type() == 2 && !TextUtils.isEmpty(image_analyze)) {//网络图片识别
                SearchQuestionsBean.DataBean dataBean = new Gson().fromJson(image_analyze, SearchQuestionsBean.DataBean.class);
                showAPKC(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, dataBean);
                // Passes the item's answer, parse, comment and knowledge selection flags, so
                // toggling a badge changes what is rendered; the fifth argument is always false in
                // this adapter.
                String html = QuestionHtml.formatQuestion(dataBean, true, item.isSelAnswer(), item.isSelParse(), false, item.isSelComment(),item.isSelKnowledge()).trim();
                // The asset base URL lets relative references inside the generated HTML resolve
                // against the app's assets folder.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            } else if ((category == 12000 || category == 30000) && !TextUtils.isEmpty(image_analyze)) {
                if (!TextUtils.isEmpty(image_uri) && image_uri.startsWith("http")) {//如果是网络题目
                    // JSON is parsed and formatted; any other string is treated as ready-made HTML
                    // and loaded as it is after trimming.
                    if (AppHelper.isValidJson(image_analyze)) {//如果数据是json结构
                        StructuredQuestionsBean.DataBean dataBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                        showAPKC(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, dataBean);
                        String html = QuestionHtml.formatQuestion(dataBean, true, item.isSelAnswer(), item.isSelParse(), false, item.isSelComment(),item.isSelKnowledge()).trim();
                        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    } else {
                        String html = image_analyze.trim();
                        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    }
                } else {//出现二级分类或者者错题本等类型数据
                    if (!TextUtils.isEmpty(image_analyze)) {
                        if (AppHelper.isValidJson(image_analyze)) {//如果数据是json结构
                            // Only the exact scan marker URI is parsed as a structured question;
                            // any other non-http URI, including an empty one, is parsed as a
                            // QuestionBean.
                            if ("scan_search_question".equals(image_uri)) {
                                //扫题
                                StructuredQuestionsBean.DataBean dataBean = JsonUtils.fromJson(image_analyze, StructuredQuestionsBean.DataBean.class);
                                showAPKC(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, dataBean);
                                String html = QuestionHtml.formatQuestion(dataBean, true, item.isSelAnswer(), item.isSelParse(), false, item.isSelComment(),item.isSelKnowledge()).trim();
                                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                            } else {
                                //二级分类或者题本题目
                                QuestionBean dataBean = new Gson().fromJson(image_analyze, QuestionBean.class);
                                showAPKC(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, dataBean);
                                String html = QuestionHtml.formatQuestion(dataBean, true, item.isSelAnswer(), item.isSelParse(), false, item.isSelComment(),item.isSelKnowledge()).trim();
                                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                            }
                        } else {
                            String html = image_analyze;
                            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        }
                    }
                }
            } else if (category == 20000 && item.getHas_extends() != null && TextUtils.isEmpty(image_uri) && !TextUtils.isEmpty(item.getHas_extends().getQue())) {
                String que = item.getHas_extends().getQue();
                //二级分类或者者题本题目
                QuestionBean dataBean = new Gson().fromJson(que, QuestionBean.class);
                showAPKC(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, dataBean);
                String html = QuestionHtml.formatQuestion(dataBean, true, item.isSelAnswer(), item.isSelParse(), false, item.isSelComment(),item.isSelKnowledge()).trim();
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            }
            //点击事件
            initAPKCClickListener(tv_AQG_has_answer, tv_AQG_has_parse, tv_AQG_has_knowledge, tv_AQG_has_comment, item, position);
        } else {//图片题目
            ll_AQG_content.setVisibility(View.GONE);
            iv_AQG_edit.setVisibility(View.VISIBLE);
            rv_AQG_img_max_width.setVisibility(View.VISIBLE);
            // The tag lets the asynchronous callback check that this recycled view still shows the
            // same item.
            iv_AQG_content.setTag(item);
            if (TextUtils.isEmpty(item.getLocal_image_uri())) {
                // Without a local file the picture is fetched from image_uri, and the callback may
                // arrive after the row has been rebound.
                ImageUtil.fetchUrlBitmap(getContext(), image_uri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(final Bitmap bitmap) {
                        // Waits for a layout pass so the container's width is known before sizing
                        // the image.
                        rv_AQG_img_max_width.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Global layout fires on every pass, so the listener removes
                                // itself first to run once per bitmap.
                                rv_AQG_img_max_width.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // A width of 0 means the container is not laid out yet, so the
                                // _335dp dimension is used instead.
                                int img_max_with = rv_AQG_img_max_width.getWidth() > 0 ? rv_AQG_img_max_width.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                                // If the view was rebound to another item during the fetch, the
                                // stale bitmap is dropped.
                                if (bitmap != null && iv_AQG_content.getTag() == item) {
                                    // Keeps the aspect ratio: with a width of 670 and a 1000x500
                                    // bitmap, the height is 670*500/1000 = 335; multiplying before
                                    // dividing avoids truncating the ratio to 0.
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_max_with, img_max_with * bitmap.getHeight() / bitmap.getWidth());
                                    iv_AQG_content.setLayoutParams(layoutParams);
                                    iv_AQG_content.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                });
            } else {
                // A local file is decoded straight away during binding, so no tag check is needed
                // before the layout wait.
                final Bitmap bitmap = ImageUtils.decodeBitmapFromPath(item.getLocal_image_uri());
                // A null or recycled bitmap leaves the ImageView as it was.
                if (bitmap != null && !bitmap.isRecycled()) {
                    rv_AQG_img_max_width.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rv_AQG_img_max_width.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int img_max_with = rv_AQG_img_max_width.getWidth() > 0 ? rv_AQG_img_max_width.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                            if (bitmap != null) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_max_with, img_max_with * bitmap.getHeight() / bitmap.getWidth());
                                iv_AQG_content.setLayoutParams(layoutParams);
                                iv_AQG_content.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        }
        iv_AQG_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only items backed by a local file have their selection flags cleared and that
                // file deleted before removal.
                if (!TextUtils.isEmpty(item.getLocal_image_uri())) {
                    item.setSelect(false);
                    item.setSelAnswer(false);
                    item.setSelParse(false);
                    item.setSelKnowledge(false);
                    item.setSelComment(false);
                    ArchiveFileScanner.deleteFile(item.getLocal_image_uri());
                }

                // Removes the entry at the index captured when this row was bound.
                remove(position);
            }
        });

        // The only place the listener is invoked, passing the bound index and item.
        iv_AQG_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(position, item);
                }

            }
        });

    }

    /**
     * Restores each badge's selected state from the item first, because the views are recycled and
     * may carry another row's state.
     */
    private void initAPKCClickListener(final TextView tv_AQG_has_answer, final TextView tv_AQG_has_parse, final TextView tv_AQG_has_knowledge, final TextView tv_AQG_has_comment, final SuperBean.ListBean item, final int position) {
        tv_AQG_has_answer.setSelected(item.isSelAnswer());
        tv_AQG_has_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_AQG_has_answer.setSelected(!tv_AQG_has_answer.isSelected());
                item.setSelAnswer(!item.isSelAnswer());
                // Rebinding runs convert again, which rebuilds the HTML with the new flag and
                // re-reads the selected state from the item.
                notifyItemChanged(position);
            }
        });
        tv_AQG_has_parse.setSelected(item.isSelParse());
        tv_AQG_has_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_AQG_has_parse.setSelected(!tv_AQG_has_parse.isSelected());
                item.setSelParse(!item.isSelParse());
                // The same toggle-then-rebind order as the answer badge, so the flag on the item
                // decides what is rendered.
                notifyItemChanged(position);
            }
        });
        tv_AQG_has_knowledge.setSelected(item.isSelKnowledge());
        tv_AQG_has_knowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_AQG_has_knowledge.setSelected(!tv_AQG_has_knowledge.isSelected());
                item.setSelKnowledge(!item.isSelKnowledge());
                // The knowledge flag is kept on the item, like the others, so it survives
                // recycling of this row's views.
                notifyItemChanged(position);
            }
        });
        tv_AQG_has_comment.setSelected(item.isSelComment());
        tv_AQG_has_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_AQG_has_comment.setSelected(!tv_AQG_has_comment.isSelected());
                item.setSelComment(!item.isSelComment());
                // Flipping the comment flag rebinds the row just like the other three badges.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the edit callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPrint(boolean print) {
        isPrint = print;
        // Every row's controls and background depend on isPrint, so the whole list is rebound
        // rather than single rows.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Receives the row index captured at bind time together with the item whose edit icon was
         * tapped.
         */
        void onEdit(int position, SuperBean.ListBean item);

        void onDelete(int position);
    }
}
