/*
 * Binds one question entry of a test paper, a CheckPersonalTestPaperDesBean.QuesBean node, into a
 * list row where its answers are reviewed and corrected. convert reads the entry's category name
 * and category id to choose which widgets show: option buttons for the multiple-choice and
 * single-choice categories, a fill area for the fill-in and judgement categories, web views with
 * answer and explanation HTML, up to three correction image thumbnails, a remark box and a star
 * score. Most user actions are not applied here. Instead they go to the OnItemSelectedListener
 * given through setOnItemSelectedListener, so that listener must be set before rows are tapped.
 * The view-array and scroll-view fields are overwritten on every bind, so they refer to the
 * widgets of the row bound last.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.ai.utils.ReWebChomeClient;
import com.talralio.apartmentsabc.ai.widget.CustomRatingBar;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.dialog.TipDialog;
import com.talralio.common.bean.ai.CheckPersonalTestPaperDesBean;
import com.talralio.common.bean.ai.Options;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.video.R;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.QuestionHtml2;

public class TestPaperTopicSecondNodeProvider extends BaseNodeProvider {
    /**
     * Eight option views, A to H, for the multiple-choice layout. Index i matches position i in
     * the entry's options list and the index passed to onItemSelected.
     */
    public TextView[] choiceViews;
    /**
     * Eight option views, A to H, for the single-choice layout, indexed the same way as
     * choiceViews.
     */
    public TextView[] singleChoiceViews;
    /**
     * Receives every row action except the score and the item click. Most handlers call it without
     * a null check.
     */
    public OnItemSelectedListener listener;
    public HorizontalScrollView scrollView;

    @Override
    public int getItemViewType() {
        // The node adapter routes each node reporting this view type to this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each row of this type; every id looked up in convert is expected
        // inside it.
        return 2131559866;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Only sets the entry's select flag. The row is not rebound here, so the change shows on
        // the next convert.
        CheckPersonalTestPaperDesBean.QuesBean entity = (CheckPersonalTestPaperDesBean.QuesBean) data;
        entity.setSelect(true);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        // With no node nothing is set, and the row keeps whatever it showed before.
        if (data == null) {
            return;
        }
        // The cast assumes every node routed here is a QuesBean; any other node type throws
        // ClassCastException.
        CheckPersonalTestPaperDesBean.QuesBean entity = (CheckPersonalTestPaperDesBean.QuesBean) data;
        scrollView = helper.getView(R.id.scrollView);
        choiceViews = new TextView[]{helper.getView(R.id.option_a), helper.getView(R.id.option_b), helper.getView(R.id.option_c), helper.getView(R.id.option_d), helper.getView(R.id.option_e), helper.getView(R.id.option_f), helper.getView(R.id.option_g), helper.getView(R.id.option_h)};
        singleChoiceViews = new TextView[]{helper.getView(R.id.option_single_a), helper.getView(R.id.option_single_b), helper.getView(R.id.option_single_c), helper.getView(R.id.option_single_d), helper.getView(R.id.option_single_e), helper.getView(R.id.option_single_f), helper.getView(R.id.option_single_g), helper.getView(R.id.option_single_h)};
        TextView tv_num = helper.getView(R.id.tv_num);
        // The question index comes first, then a fixed label. For example, index 3 gives "3、"
        // followed by the label text.
        tv_num.setText(entity.getIndex() + "、" + "正确答案：");
        LinearLayout fillLayout = helper.getView(R.id.fillLayout);
        LinearLayout errorLayout = helper.getView(R.id.errorLayout);
        LinearLayout operateImage = helper.getView(R.id.operateImage);
        EditText editText = helper.getView(R.id.et_remark);
        // Rows are recycled, so the remark box is reset and then filled from the entry's stored
        // error answer. This keeps text from a previously bound entry from remaining.
        editText.setText("");
        if (!TextUtils.isEmpty(entity.getmErrorAnswer())) {
            editText.setText(entity.getmErrorAnswer());
        } else {
            editText.setText("");
        }
        // The focus listener is replaced so that focus loss reports to the entry now bound, not to
        // the one the recycled view showed earlier.
        editText.setOnFocusChangeListener(null);
        // The typed text reaches the listener only when the box loses focus, not on each
        // keystroke.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点发生改变的时候调用
                if (!hasFocus) {
                    //失去焦点以后保存之前数据
                    listener.onItemInput(entity, editText.getText().toString());
                }
            }
        });

        // All three image slots start hidden. INVISIBLE keeps their space in the layout, and only
        // the slots the entry has images for are shown below.
        RelativeLayout[] layouts = new RelativeLayout[]{helper.getView(R.id.img_la1), helper.getView(R.id.img_la2), helper.getView(R.id.img_la3)};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(View.INVISIBLE);
        }
        ImageView image_del1 = helper.getView(R.id.image_del1);
        ImageView image_del2 = helper.getView(R.id.image_del2);
        ImageView image_del3 = helper.getView(R.id.image_del3);
        ImageView src_imgview1 = helper.getView(R.id.src_imgview1);
        ImageView src_imgview2 = helper.getView(R.id.src_imgview2);
        ImageView src_imgview3 = helper.getView(R.id.src_imgview3);
        // 设置图片
        ImageView[] imageViews = new ImageView[]{src_imgview1, src_imgview2, src_imgview3};
        ImageView[] imageDels = new ImageView[]{image_del1, image_del2, image_del3};
        // The image area appears only when the entry has at least one image uri. Slot i shows
        // thumbnail i, its delete button and its frame. For example, with two images slots 1 and 2
        // become visible and slot 3 stays invisible.
        if (entity.getImg_uri() != null && entity.getImg_uri().size() > 0) {
            operateImage.setVisibility(View.VISIBLE);
            for (int i = 0; i < entity.getImg_uri().size(); i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                ImageUtil.loadUrlImage(context, (String) entity.getThumb_uri().get(i), imageViews[i]);
                imageDels[i].setVisibility(View.VISIBLE);
                layouts[i].setVisibility(View.VISIBLE);
            }
            src_imgview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            src_imgview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            src_imgview3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            operateImage.setVisibility(View.GONE);
        }

        // Each delete button passes its fixed slot index, 0 to 2, which is the same position the
        // loop above used to fill that slot.
        image_del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDelImg(entity, 0);
            }
        });

        image_del2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDelImg(entity, 1);
            }
        });
        image_del3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDelImg(entity, 2);
            }
        });


        LinearLayout ll_error_answer = helper.getView(R.id.ll_error_answer);
        LinearLayout ll_error_answer_half = helper.getView(R.id.ll_error_answer_half);

        // The selection flags of this options list decide the colors below, while the number of
        // visible option views comes from getOptions.
        List<Options> mDates = entity.getOptionsList();
        // All eight multiple-choice views are hidden first so a recycled row does not keep extra
        // options from another question.
        for (int i = 0; i < choiceViews.length; i++) {
            choiceViews[i].setVisibility(View.GONE);
        }
        // Multiple-choice category. One view is shown per entry in getOptions; for example, four
        // options show A to D. Selected options get the selected background and text color, and
        // all others get the plain pair.
        if ("选择题".equals(entity.getCate_name())) {
            for (int i = 0; i < entity.getOptions().size(); i++) {
                choiceViews[i].setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < mDates.size(); i++) {
                if (mDates.get(i).isSelect()) {
                    choiceViews[i].setBackgroundResource(2131232820);
                    choiceViews[i].setTextColor(context.getResources().getColor(2131100229));
                } else {
                    choiceViews[i].setBackgroundResource(2131232819);
                    choiceViews[i].setTextColor(context.getResources().getColor(2131099920));
                }
            }
            // Each option view reports its fixed index, A as 0 through H as 7. The entry itself is
            // not changed here.
            helper.getView(R.id.option_a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 0);
                }
            });
            helper.getView(R.id.option_b).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 1);
                }
            });
            helper.getView(R.id.option_c).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 2);
                }
            });
            helper.getView(R.id.option_d).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 3);
                }
            });
            helper.getView(R.id.option_e).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 4);
                }
            });
            helper.getView(R.id.option_f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 5);
                }
            });
            helper.getView(R.id.option_g).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 6);
                }
            });
            helper.getView(R.id.option_h).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 7);
                }
            });
        }
        // Single-choice category. correctBtn is made visible, and the single option views are
        // colored by the same rule and report the same fixed indices.
        if (entity.getCate_name().equals("单选题")) {
            helper.getView(R.id.correctBtn).setVisibility(View.VISIBLE);
            for (int i = 0; i < mDates.size(); i++) {
                if (mDates.get(i).isSelect()) {
                    singleChoiceViews[i].setBackgroundResource(2131232820);
                    singleChoiceViews[i].setTextColor(context.getResources().getColor(2131100229));
                } else {
                    singleChoiceViews[i].setBackgroundResource(2131232819);
                    singleChoiceViews[i].setTextColor(context.getResources().getColor(2131099920));
                }
            }
            helper.getView(R.id.option_single_a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemSelected(entity, 0);
                }
            });
            helper.getView(R.id.option_single_b).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 1);
                }
            });
            helper.getView(R.id.option_single_c).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 2);
                }
            });
            helper.getView(R.id.option_single_d).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 3);
                }
            });
            helper.getView(R.id.option_single_e).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 4);
                }
            });
            helper.getView(R.id.option_single_f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 5);
                }
            });
            helper.getView(R.id.option_single_g).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 6);
                }
            });
            helper.getView(R.id.option_single_h).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entity, 7);
                }
            });
        }
        RadioGroup radioGroupJudge = helper.getView(R.id.correctJudgeGroup);
        RadioButton radioButtonError = helper.getView(R.id.errorBtn);
        RadioButton radioButtonHalf = helper.getView(R.id.correctBtn);
        // Old click listeners are dropped before new ones bound to the current entry are attached.
        radioButtonError.setOnClickListener(null);
        radioButtonHalf.setOnClickListener(null);
        // The error button calls onItemError and correctBtn calls onItemErrorHalf. Their checked
        // states below come only from the entry, so a tap's visible result depends on the entry as
        // it stands at the next bind.
        radioButtonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemError(entity);
            }
        });
        radioButtonHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemErrorHalf(entity);
            }
        });
        // A flag value of 1 means checked, and also shows the matching answer area; any other
        // value means unchecked and hides it.
        radioButtonError.setChecked(entity.getmError() == 1);
        ll_error_answer.setVisibility(entity.getmError() == 1 ? View.VISIBLE : View.GONE);
        radioButtonHalf.setChecked(entity.getmErrorHalf() == 1);
        ll_error_answer_half.setVisibility(entity.getmErrorHalf() == 1 ? View.VISIBLE : View.GONE);

        // The fill area is shown only for the fill-in and judgement categories.
        if (entity.getCate_name().equals("填空题") || entity.getCate_name().equals("判断题")) {
            fillLayout.setVisibility(View.VISIBLE);
        } else {
            fillLayout.setVisibility(View.GONE);
        }
        // For the four listed categories the error layout stays hidden. For any other category it
        // follows mError, and ll_error_answer is hidden again, overriding the visibility set
        // above. Example: another category with mError 1 shows errorLayout and hides
        // ll_error_answer.
        if (entity.getCate_name().equals("选择题") ||
                entity.getCate_name().equals("填空题") ||
                entity.getCate_name().equals("单选题") ||
                entity.getCate_name().equals("判断题")) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(entity.getmError() == 1 ? View.VISIBLE : View.GONE);
            ll_error_answer.setVisibility(View.GONE);
        }

        //评分
        CustomRatingBar score = helper.getView(R.id.score);
        // The listener is cleared while the stored score is applied and attached only afterwards,
        // so that setting the value reaches no listener.
        score.setOnStarChangeListener(null);
        score.setStartTotalNumber(5);
        score.setSelectedNumber(entity.getMarkScore());
        score.setEditAble(true);
        score.setOnStarChangeListener(new CustomRatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float number, int whichStar) {
                // The star value is truncated to an int, so 3.5 becomes 3, and it is written
                // straight into the entry without going through the listener.
                entity.setMarkScore((int) number);
            }

            @Override
            public void OnStarChangedAfter() {
            }
        });

        WebView webView = helper.getView(R.id.webview);
        // The answer web view is used only for category ids 9 and 6. The asset base URL makes
        // relative references in the built HTML resolve to the app's assets.
        if (entity.getCate_id() == 9 || entity.getCate_id() == 6) {
            webView.setVisibility(View.VISIBLE);
            setupWebView(webView);
            String htmlStr = QuestionHtml2.buildAnswerPage(entity);
            webView.loadDataWithBaseURL("file:///android_asset/", htmlStr, "text/html", "utf-8", null);
        } else {
            webView.setVisibility(View.GONE);
        }
        TextView tv_answer = helper.getView(R.id.tv_answer);
        String answers = "";
        // Arrays.toString gives text such as "[a, b]". Cutting the first and last characters
        // leaves "a, b". An empty array leaves the label empty.
        if (entity.getAnswers().length > 0) {
            String answerstr = Arrays.toString(entity.getAnswers());
            answerstr = answerstr.substring(1, answerstr.length() - 1);
            answers = answerstr;
        }
        tv_answer.setText(answers);
        //展开或者折叠状态
        TextView mTvExpend = helper.getView(R.id.tv_expend);
        mTvExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding or collapsing is left to the listener; the row reads isExpend only
                // when it is bound.
                listener.onItemExpend(entity);
            }
        });
        LinearLayout ll_explain = helper.getView(R.id.ll_explain);
        WebView webView_explain = helper.getView(R.id.webview_explain);
        // The explanation page is configured and loaded on every bind, even while its container is
        // collapsed.
        setupWebView(webView_explain);
        String htmlStr = QuestionHtml2.buildQuestionPage(entity);
        webView_explain.loadDataWithBaseURL("file:///android_asset/", htmlStr, "text/html", "utf-8", null);
        Drawable drawable = context.getResources().getDrawable(2131689676);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to the
        // intrinsic minimum size first; without this the icon would have zero size. The expanded
        // and collapsed states each use their own icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (entity.isExpend()) {
            ll_explain.setVisibility(View.VISIBLE);
            mTvExpend.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable2 = context.getResources().getDrawable(2131689674);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mTvExpend.setCompoundDrawables(null, null, drawable2, null);
            ll_explain.setVisibility(View.GONE);
        }
        ImageView image_add = helper.getView(R.id.image_add);
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At most three images are allowed. With three or more already present, a tip
                // dialog is shown and neither callback runs.
                if (entity.getImg_uri() != null && entity.getImg_uri().size() >= 3) {
                    TipDialog dialog = new TipDialog(context);
                    dialog.show();
                    dialog.setMessage("一次最多上传三张哦！");
                    return;
                }
                // onItemSetImg runs before onJump2ImageSelected, so the listener knows which entry
                // the picked images belong to before the picker opens.
                if (listener != null) {
                    listener.onItemSetImg(entity);
                }
                if (listener != null) {
                    listener.onJump2ImageSelected();
                }
            }
        });
    }

    /**
     * Turns on JavaScript and DOM storage, uses single-column layout, allows mixed content and
     * hides scrollbars. It attaches a chrome client whose file-chooser callbacks do nothing, the
     * newer one returning false, and picks the default zoom from the screen density.
     */
    public final void setupWebView(WebView productDetailWv) {
        WebSettings webSettings = productDetailWv.getSettings();
        productDetailWv.getSettings().setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        ReWebChomeClient webChomeClient = new ReWebChomeClient(new ReWebChomeClient.OpenFileChooserCallBack() {
            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallbackNormal, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> filePathCallbackLegacy, String acceptType) {
            }
        });
        productDetailWv.setWebChromeClient(webChomeClient);
        productDetailWv.setHorizontalScrollBarEnabled(false);
        productDetailWv.setVerticalScrollBarEnabled(false);

        /*****************auto fit screen**********************/
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Low density maps to CLOSE and medium to MEDIUM. Any other value maps to FAR; for
        // example, 480 dpi gives FAR.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);
        /*****************auto fit screen**********************/
    }

    /**
     * Replaces any previous listener; the rows bound from then on call the new one.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for one row's actions. Each gets the bound node; position arguments are 0-based
     * option or image slot indexes.
     */
    public interface OnItemSelectedListener {
        /**
         * 选择
         *
         * @param item
         */
        void onItemSelected(BaseNode item, int pos);

        /**
         * Called when the error radio button is tapped.
         */
        void onItemError(BaseNode item);

        /**
         * Called when correctBtn is tapped, the same button that is made visible for single-choice
         * questions.
         */
        void onItemErrorHalf(BaseNode item);

        /**
         * 展开或者折叠
         *
         * @param item
         */
        void onItemExpend(BaseNode item);

        /**
         * 设置纠错图片
         */
        void onItemSetImg(BaseNode item);

        /**
         * 跳到图片选择修改页面
         */
        void onJump2ImageSelected();

        /**
         * 删除图片
         */
        void onItemDelImg(BaseNode item, int index);

        /**
         * 输入框输入内容
         */
        void onItemInput(BaseNode item, String content);
    }

}
