/*
 * Binds a list of BookKnowledgeBean chapters to two registered row layouts, but convert fills
 * views only for type 0 rows. A type 0 row either shows an empty placeholder or content: a name
 * cut to 13 characters, mistake counters summed over the chapter and its ChildBean sections, a
 * score, and an inner RecyclerView of sections. The expand state is stored on each bean, so
 * tapping the arrow or the expand image flips it and redraws every row, which rebuilds the inner
 * lists. Taps on the AI tip, upload tip and score go to the listener given to setListener; while
 * it is null those taps do nothing.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.adapter.pc20.PC20KnowledgeTwoAdapter;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.ChildBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20HomeBottomAdapter extends BaseMultiItemQuickAdapter<BookKnowledgeBean, BaseViewHolder> {
    /**
     * True selects the default style and false the ability assessment mode; the flag changes only
     * through the two setDefAbilityView setters.
     */
    private boolean defaultModel = true;
    private String mCompetencyCourseName = "";
    //需要练习的题数
    private int mNeedToPracticeNumber = 8;
    /**
     * Keys that addItemType maps to layouts; a bean whose item type is neither key has no layout
     * registered here.
     */
    private static final int TYPE_LEVEL_0 = 0;
    private static final int TYPE_LEVEL_1 = 1;


    //多布局，多种item
    public PC20HomeBottomAdapter(@Nullable List<BookKnowledgeBean> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_pc20_home_bottom_one);
        addItemType(TYPE_LEVEL_1, R.layout.item_pc20_home_bottom_two);
    }

    @Override
    public void convert(BaseViewHolder helper, BookKnowledgeBean nodesBean) {
        // The view type is looked up through the bean's position in the data, so rows of type 1
        // skip all of the binding below.
        int position=getItemPosition( nodesBean);
        if (getItemViewType(position) == TYPE_LEVEL_0) {

            // Any exception in the binding, such as a view id missing from the layout, is printed
            // and the row keeps whatever the recycled holder showed before.
            try {
                LinearLayout mEmptyLayout = helper.getView(R.id.empty_layout);
                LinearLayout mContentLayout = helper.getView(R.id.content_layout);
                // Only visibility depends on isEmpty; the content views below are still filled for
                // empty beans.
                if (nodesBean.isEmpty()) {
                    //empty
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                } else {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }

                LinearLayout itemLinearLayout = helper.getView(R.id.item_linear_layout);
                LinearLayout aiSummarizeTip = helper.getView(R.id.ai_summarize_goto);
                RecyclerView mTwoRecyclerView = helper.getView(R.id.two_recyclerview);
                ImageView mImgExpand = helper.getView(R.id.img_expand);
                // A new layout manager and a new section adapter are created on every bind, so the
                // inner list always reflects the bean's current children.
                mTwoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                BaseQuickAdapter<ChildBean, BaseViewHolder> baseQuickAdapter = new PC20KnowledgeTwoAdapter(null, null);
                mTwoRecyclerView.setAdapter(baseQuickAdapter);

                // Without sections the expand image keeps its space but is invisible and dimmed,
                // and the inner adapter stays empty.
                if (nodesBean.getChild() != null && nodesBean.getChild().size() > 0) {
                    baseQuickAdapter.setList(nodesBean.getChild());
                    mImgExpand.setAlpha(1f);
                    mImgExpand.setVisibility(View.VISIBLE);
                } else {
                    mImgExpand.setAlpha(0.3f);
                    mImgExpand.setVisibility(View.INVISIBLE);
                }

                // Both the inner list and the arrow image follow the isExpand flag stored on the
                // bean, so the state survives recycling.
                mTwoRecyclerView.setVisibility(nodesBean.isExpand() ? View.VISIBLE : View.GONE);
                mImgExpand.setImageResource(nodesBean.isExpand() ? R.mipmap.home_bk3 : R.mipmap.home_bk2);

                // VISIBLE when the row is the last in the data or is expanded; for example, with 5
                // rows, index 4 gives VISIBLE, and a collapsed index 2 gives GONE.
                int mDrawableLine = getItemPosition( nodesBean) == getData().size() - 1 || nodesBean.isExpand() ? View.VISIBLE : View.GONE;
                // 线
                helper.setGone(R.id.drawable_line, mDrawableLine == View.VISIBLE);

                TextView mName = helper.getView(R.id.name);
                TextView nameReviseOne = helper.getView(R.id.item_tip_before);
                TextView nameReviseThree = helper.getView(R.id.item_tip_after);
                TextView nameCompleted = helper.getView(R.id.item_tip_finish);
                TextView nameTotalScore = helper.getView(R.id.item_score);
                LinearLayout nameLayoutScore = helper.getView(R.id.item_layout_score);
                TextView nameTakePhoto = helper.getView(R.id.item_tip_upload);
                View aisummarizeArrow = helper.getView(R.id.ai_summarize_go_imgview);

                String text = nodesBean.getName();
                // A 20-character name becomes its first 13 characters plus "..."; null or empty
                // names pass through unchanged.
                if (!TextUtils.isEmpty(text) && text.length() > 13) {
                    text = text.substring(0, 13) + "...";
                }
                mName.setText(text);

                // Without chapter stats none of the counters or the score are set, so these views
                // keep the text and visibility from the holder's last bind.
                if (nodesBean.getMistake_stats() != null) {

                    // The chapter's own count plus each section's count, skipping sections without
                    // stats; for example, chapter 2, one section with 1 and one with none gives 3.
                    int reviseOne = nodesBean.getMistake_stats().getRevise_one_count();

                    //有小节
                    if (nodesBean.getChild() != null) {
                        for (ChildBean bean : nodesBean.getChild()) {
                            if (bean.getMistake_stats() != null) {
                                reviseOne += bean.getMistake_stats().getRevise_one_count();
                            }
                        }
                    }

                    nameReviseOne.setText(String.format("%s", reviseOne + ""));
                    // A total of 0 hides the badge instead of showing "0".
                    nameReviseOne.setVisibility(reviseOne == 0 ? View.GONE : View.VISIBLE);


                    // Summed the same way as the revise-one count, chapter first, then each
                    // section that has stats.
                    int reviseThree = nodesBean.getMistake_stats().getRevise_three_count();

                    //有小节
                    if (nodesBean.getChild() != null) {
                        for (ChildBean bean : nodesBean.getChild()) {
                            if (bean.getMistake_stats() != null) {
                                reviseThree += bean.getMistake_stats().getRevise_three_count();
                            }
                        }
                    }

                    nameReviseThree.setText(String.format("%s", reviseThree + ""));
                    nameReviseThree.setVisibility(reviseThree == 0 ? View.GONE : View.VISIBLE);

                    // The completed total follows the same chapter-plus-sections sum as the two
                    // counters above.
                    int total = nodesBean.getMistake_stats().getCompleted_count();

                    //有小节
                    if (nodesBean.getChild() != null) {
                        for (ChildBean bean : nodesBean.getChild()) {
                            if (bean.getMistake_stats() != null) {
                                total += bean.getMistake_stats().getCompleted_count();
                            }
                        }
                    }
                    nameCompleted.setText(String.format("%s", total + ""));
                    nameCompleted.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                    // The score is shown with the "分" suffix and is taken from the chapter stats
                    // only, not summed over sections.
                    nameTotalScore.setText(String.format("%s", nodesBean.getMistake_stats().getTotal_score() + "分"));
                    // The score layout hides only for values of -1 or lower, so a score of 0 is
                    // still shown.
                    nameLayoutScore.setVisibility((nodesBean.getMistake_stats().getTotal_score() > -1 ? View.VISIBLE : View.GONE));
                }

                // The AI tip sends the chapter id with 0 as the second argument.
                aiSummarizeTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onClickAi(nodesBean.getId(),0);
                        }
                    }
                });

                // The arrow and the expand image toggle the same flag; a chapter without sections
                // ignores the tap.
                aisummarizeArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 只有存在小节时才能展开/收起
                        if (nodesBean.getChild() != null && nodesBean.getChild().size() > 0) {
                            nodesBean.setExpand(!nodesBean.isExpand());
                            notifyDataSetChanged();
                        }
                    }
                });

                // The upload tip and the score text both call onTakePaperPhoto with the chapter
                // id.
                nameTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onTakePaperPhoto(nodesBean.getId());
                        }
                    }
                });

                nameTotalScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onTakePaperPhoto(nodesBean.getId());
                        }
                    }
                });

                mImgExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 只有存在小节时才能展开/收起
                        if (nodesBean.getChild() != null && nodesBean.getChild().size() > 0) {
                            nodesBean.setExpand(!nodesBean.isExpand());
                            notifyDataSetChanged();
                        }
                    }
                });

                // Only the last row in the data gets the item_two2 background; every other row
                // gets item_no_click_bg.
                int itemBg = getItemPosition( nodesBean) == getData().size() - 1?R.drawable.item_two2:R.drawable.item_no_click_bg;


                itemLinearLayout.setBackground(getContext().getResources().getDrawable(itemBg));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Builds "再收集 N 题" with the number enlarged and coloured; for N = 5 the text is "再收集 5 题", the
     * number starts at index 4 and ends at 5.
     */
    private CharSequence getStringTip(int num) {
        String str = String.format("再收集 %d 题", num);
        SpannableString sp = new SpannableString(str);
        // 数字部分放大并着色
        int start = str.indexOf(String.valueOf(num));
        int end = start + String.valueOf(num).length();
        int nameSize = (int) getContext().getResources().getDimension(R.dimen._18sp);
        sp.setSpan(new AbsoluteSizeSpan(nameSize), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF009022")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Stays null until setListener is called; every click handler checks it first.
     */
    private OnCustomItemClickListener mListener;

    public void setListener(OnCustomItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The callbacks receive the chapter id from BookKnowledgeBean.getId.
     */
    public interface OnCustomItemClickListener {
        void onTakePhoto(int id);

        void onClickAi(int id, int isBoolean);

        void onTakePaperPhoto(int id);
    }


    /**
     * 获取item总数量
     */
    @Override
    public int getItemCount() {
        // Counts data rows plus header and footer views.
        return getData().size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }


    /**
     * Stores the name and redraws every row.
     */
    public void setCompetencyCourseName(String name) {
        this.mCompetencyCourseName = name;
        notifyDataSetChanged();
    }

    /**
     * 切换显示方法
     *
     * @param defaultModel true：默认样式；假：能力测评模式
     */
    public void setDefAbilityView(boolean defaultModel) {
        this.defaultModel = defaultModel;

        notifyDataSetChanged();
    }

    /**
     * Same as setDefAbilityView but without a redraw, so the change shows only after the caller
     * refreshes the list.
     */
    public void setDefAbilityViewWithoutNotify(boolean defaultModel) {
        this.defaultModel = defaultModel;
    }

    public void setNeedToPracticeNumber(int needToPracticeNumber) {
        this.mNeedToPracticeNumber = needToPracticeNumber;
    }
}
