/*
 * Binds wrong-question records into list rows for a management screen and provides the
 * date-grouping helpers a header decoration can query. For each item, convert chooses HTML in a
 * height-capped WebView, a plain analysis text, or a scanned image with a source label, using the
 * question uuid, image type and category. It then fills the remark, knowledge and reason rows and
 * wires clicks. The fields isSelected and isManage decide which views forward clicks to the single
 * OnCustomItemClickListener, which always receives only the bound position. getGroupName and
 * isItemHeader group rows by the formatted create time of neighbouring items.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.widget.MaxHeightWebView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils2;
import unnamed.TimeFormatter;
import unnamed.WebViewHelper;

/**
 * Each row uses R.layout.adapter_scan_question_manage_new, and the data list drives both rows and
 * date headers.
 */
public class SubjectWrongQuestionManageAdapter extends BaseQuickAdapter<SuperBean.ListBean, BaseViewHolder> {
    /**
     * Every click handler reads this field when it runs and skips the call when it is null.
     */
    private OnCustomItemClickListener<Integer> mListener;

    /**
     * The data list may be null. isManage is fixed at construction; no setter for it appears here.
     */
    public SubjectWrongQuestionManageAdapter(@Nullable List<SuperBean.ListBean> data, boolean isManage) {
        super(R.layout.adapter_scan_question_manage_new, data);
        this.isManage = isManage;
    }

    /**
     * When true, tv_select is hidden and the whole row forwards clicks. Set through
     * setSelectedStatus.
     */
    private boolean isSelected;

    /**
     * Enables clicks on the row and content block when the selection box is showing.
     */
    private boolean isManage;

    /**
     * This value is only stored and returned here; 12 is the default.
     */
    private int mItemOffsets = 12;

    /**
     * Handlers created in convert read the field when clicked, so rows that are already bound use
     * a later listener.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> listener) {
        mListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SuperBean.ListBean item) {
        // The position is resolved once and captured by the click handlers below.
        final int position = getItemPosition(item);
        View dui_item_divider = holder.getView(R.id.dui_item_divider);
        // Only the last item shows the bottom divider.
        if (position == getData().size() - 1) {
            dui_item_divider.setVisibility(View.VISIBLE);
        } else {
            dui_item_divider.setVisibility(View.GONE);
        }
        ImageView iv_scan_search_question = holder.getView(R.id.iv_scan_search_question);
        TextView subject_search_question_source = holder.getView(R.id.subject_search_question_source);
        TextView tv_question_image_analyze = holder.getView(R.id.tv_question_image_analyze);
        // The analysis text is hidden up front, so only the category 30000 branch has to show it
        // and the other branches need not hide it.
        tv_question_image_analyze.setVisibility(View.GONE);
        String imageUrl = item.getImage_uri();
        View base_question_result = holder.getView(R.id.base_question_result);

        //问题标签
        View ll_super_question_label = holder.getView(R.id.ll_super_question_label);
        String sourceStr = "";
        MaxHeightWebView subject_wes_view = holder.getView(R.id.subject_wes_view);
        View llContent = holder.getView(R.id.ll_item_content);
        // Caps the WebView at 220dp, converted to pixels for the current density.
        subject_wes_view.setMaxHeight(DensityUtils2.dip2px(220.0F));
        MaxHeightWebView subject_web = WebViewHelper.setup(getContext(), subject_wes_view);

        // The item id is stored as the WebView tag, so code holding only the view can tell which
        // item it shows.
        subject_web.setTag(item.getId());
        subject_web.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        int category = item.getCategory();
        String question_uuid = item.getQues_uuid();
        int isOnlineExercise = item.getIs_online();
        //解析
        if (!TextUtils.isEmpty(question_uuid) || item.getImage_type() == 2) {
            if (isOnlineExercise == 1) {
                // This label starts with a space, so the visible text has a space after the dash.
                sourceStr = " 在线练习";
            } else {
                sourceStr = "组卷批改";
            }
            base_question_result.setVisibility(View.GONE);
            ll_super_question_label.setVisibility(View.GONE);
            iv_scan_search_question.setVisibility(View.GONE);
            subject_web.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            // Only the first matching case loads HTML. If none matches, the visible WebView is
            // left with whatever content it already held.
            if (category == 12000 && "scan_search_question".equals(imageUrl)) {
                String sss = PaperUtils.buildStructuredQuestionHtml(getItemPosition(item), item.getImage_analyze());
                // The asset base URL lets the HTML refer to bundled asset files by relative path.
                subject_web.loadDataWithBaseURL("file:///android_asset/", sss, "text/html", "utf-8", null);
            } else if (category == 11000 && item.getImage_type() == 2) {
                String sss = PaperUtils.buildStructuredQuestionHtml(getItemPosition(item), item.getImage_analyze());
                subject_web.loadDataWithBaseURL("file:///android_asset/", sss, "text/html", "utf-8", null);
            } else if (category == 40000 && item.getImage_type() == 2) {
                String sss = PaperUtils.buildStructuredQuestionHtml(getItemPosition(item), item.getImage_analyze());
                subject_web.loadDataWithBaseURL("file:///android_asset/", sss, "text/html", "utf-8", null);
            } else if (item.getQue() != null && item.getImage_type() != 2) {
                String sss = PaperUtils.buildSuperQuestionHtml(getItemPosition(item), item.getQue());
                subject_web.loadDataWithBaseURL("file:///android_asset/", sss, "text/html", "utf-8", null);
            }
        } else {
            // Category 30000 without a uuid shows only the analysis text.
            if (category == 30000) {
                base_question_result.setVisibility(View.GONE);
                ll_super_question_label.setVisibility(View.GONE);
                iv_scan_search_question.setVisibility(View.GONE);
                subject_web.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                tv_question_image_analyze.setVisibility(View.VISIBLE);
                tv_question_image_analyze.setText(item.getImage_analyze() + "");
            } else {
                base_question_result.setVisibility(View.GONE);
                ll_super_question_label.setVisibility(View.VISIBLE);
                iv_scan_search_question.setVisibility(View.VISIBLE);
                subject_web.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                // An empty image URI skips the load, so the ImageView keeps its previous image.
                if (!TextUtils.isEmpty(item.getImage_uri())) {
                    ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), iv_scan_search_question);
                }
                // Categories outside these four leave sourceStr empty, so the label ends with the
                // dash.
                if (category == 10000) {
                    sourceStr = "搜题";
                } else if (category == 10001) {
                    sourceStr = "录作业";
                } else if (category == 10002) {
                    sourceStr = "录试卷";
                } else if (category == 10003) {
                    sourceStr = "录题";
                }
            }
        }

        // Source 1 gets the teacher prefix and background; every other value gets the student one.
        if (item.getSource() == 1) {
            //老师上传
            subject_search_question_source.setText("老师端-" + sourceStr);
            subject_search_question_source.setBackground(getContext().getResources().getDrawable(R.drawable.shape_radius_8_fafaaf0));
        } else {
            subject_search_question_source.setText("学员端-" + sourceStr);
            subject_search_question_source.setBackground(getContext().getResources().getDrawable(R.drawable.shape_radius_8_eff6fdff));
        }

        TextView tv_remark = holder.getView(R.id.tv_remark);
        // The remark row is shown only for a non-empty remark.
        if (!TextUtils.isEmpty(item.getAdjunct_remark())) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.getAdjunct_remark() + "");
        } else {
            tv_remark.setVisibility(View.GONE);
        }

        //问题知识点
        TextView knowledge_name = holder.getView(R.id.knowledge_name);
        List<String> knowledges = item.getKnowledges();

        View ll_super_question_knowledge = holder.getView(R.id.ll_super_question_knowledge);
        // The knowledge row shows only for a non-null, non-empty list.
        if (knowledges != null && knowledges.size() != 0) {
            ll_super_question_knowledge.setVisibility(View.VISIBLE);
        } else {
            ll_super_question_knowledge.setVisibility(View.GONE);
        }
        if (knowledges != null && knowledges.size() > 0) {
            // 使用逗号分隔知识点
            String knowledge = "";
            for (String k : knowledges) {
                // Joined with "、": ["a","b"] gives "a、b". An empty leading entry adds no
                // separator.
                knowledge = knowledge + (!TextUtils.isEmpty(knowledge) ? "、" + k : k);
            }
            knowledge_name.setText(knowledge);
        } else {
            knowledge_name.setText("");
        }

        //问题的来源
        TextView tv_question_manage_source = holder.getView(R.id.tv_question_manage_source);
        List<QuestionLabel.LabelChild> reason = null;
        // This block decides the label row's final visibility and overrides the display branches
        // above.
        if (item.getHas_extends() != null) {
            try {
                reason = item.getHas_extends().getReason();
                if (reason != null && reason.size() > 0) {
                    ll_super_question_label.setVisibility(View.VISIBLE);
                    StringBuilder sourceNameSB = new StringBuilder();
                    for (QuestionLabel.LabelChild l : reason) {
                        // Titles are joined with "、" in list order.
                        sourceNameSB.append(sourceNameSB.length() == 0 ? l.getTitle() : "、" + l.getTitle());
                    }
                    String sourceName = sourceNameSB.toString();
                    tv_question_manage_source.setText(sourceName);
                } else {
                    ll_super_question_label.setVisibility(View.GONE);
                    tv_question_manage_source.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_question_manage_source.setText("数据来源解析异常");
            }
        } else {
            ll_super_question_label.setVisibility(View.GONE);
        }

        View ll_knowledge_reason = holder.getView(R.id.ll_knowledge_reason);
        // The combined block shows if either knowledge or reason has entries.
        if ((knowledges != null && knowledges.size() > 0) || (reason != null && reason.size() > 0)) {
            base_question_result.setVisibility(View.GONE);
            ll_knowledge_reason.setVisibility(View.VISIBLE);
        } else {
            base_question_result.setVisibility(View.GONE);
            ll_knowledge_reason.setVisibility(View.GONE);
        }
        // setGone hides tv_select when isSelected is true.
        holder.setGone(R.id.tv_select, isSelected);
        ImageView imgBox = holder.getView(R.id.tv_select);
        imgBox.setSelected(item.isSelect());
        // With the box hidden, a row click forwards the position. The box's own listener is not
        // reset in this branch.
        if (isSelected) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(position);
                    }
                }
            });
        } else {
            // The box always forwards its position here. The row also forwards clicks only in
            // manage mode and is cleared otherwise, so a recycled row drops its old handler.
            imgBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(position);
                    }
                }
            });
            if (isManage) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(position);
                        }
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
        // The content block always gets a handler, but it calls the listener only in manage mode.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManage) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(position);
                    }
                }
            }
        });
        // These checks run last, so category 12000 with a real image URL, and category 13000, show
        // the image even after the HTML branch hid it.
        if (category == 12000) {
            if (!"scan_search_question".equals(imageUrl)) {
                ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), iv_scan_search_question);
                iv_scan_search_question.setVisibility(View.VISIBLE);
            }
        }
        if (category == 13000) {
            ImageUtil.loadUrlImage(getContext(), imageUrl, iv_scan_search_question);
            iv_scan_search_question.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the formatted create date at position, or "" past the end of the data.
     */
    public String getGroupName(int position) {
        if (getData() != null && getData().size() > position) {
            return TimeFormatter.formatDate(getData().get(position).getCreate_time());
        } else {
            return "";
        }
    }

    public int getmItemOffsets() {
        return mItemOffsets;
    }

    /**
     * A row starts a header group when it is first, past the end of the data, or has a formatted
     * date different from the previous row's. If rows 2 and 3 share a day, isItemHeader(3) is
     * false.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String name = TimeFormatter.formatDate(getData().get(position - 1).getCreate_time());
        String lastName = getData().size() > 1 ? TimeFormatter.formatDate(getData().get(position).getCreate_time()) : "";
        return !name.equals(lastName);
    }

    /**
     * Does not refresh the list; bound rows keep their old wiring until they are bound again.
     */
    public void setSelectedStatus(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The value is only stored here for getmItemOffsets to return.
     */
    public void setmItemOffsets(int mItemOffsets) {
        this.mItemOffsets = mItemOffsets;
    }
}
