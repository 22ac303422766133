/*
 * Binds each selected question into an A4 print row, in one of two modes. In image mode the row
 * shows the question as a picture scaled to the item width, with its own edit and delete buttons.
 * Otherwise the row hands the item to a question view and passes that view's callbacks on. Every
 * row also has an answer area with zero to three answer blocks, driven by the item's answer count,
 * which the add and minus buttons change before rebinding the whole list. The mode, print,
 * analysis, answer-area and width settings are shared by all rows and take effect on the next
 * bind.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.question.SelectedQuestionManager;
import com.talralio.apartmentsabc.activity.question.view.NewA4MoreQuestionPrintView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class NewA4MoreQuestionPrintAdapter extends BaseQuickAdapter<SuperBean.ListBean, BaseViewHolder> {

    private int mRank;
    /**
     * Target width for scaled images; 0 means fall back to the container's measured width, then to
     * the 335dp dimension.
     */
    private int mItemWidth;
    private OnCustomItemClickListener<SuperBean.ListBean> mListener;
    private boolean mIsAllImageContent;
    private OnItemClickListener listener;
    /**
     * Passed to the question view on every bind in non-image mode.
     */
    boolean isPrint, isShowAnalysis;
    /**
     * These view fields are overwritten on each convert, so they only ever point at the views of
     * the row bound most recently.
     */
    private TextView tvAddAnswerContent;
    private ImageView ivMinusAnswer;
    private ImageView ivAddAnswer;
    private boolean mShowAnswerContent;//是否显示答案项
    private LinearLayout lvAnswerContent;

    public NewA4MoreQuestionPrintAdapter(@Nullable List<SuperBean.ListBean> data) {
        super(R.layout.item_a4_more_question_print, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperBean.ListBean item) {
        // All three answer blocks are hidden first because holders are recycled; the answer-count
        // code further down only switches blocks on.
        View answerContent1 = helper.getView(R.id.lv_answer_content_1);
        View answerContent2 = helper.getView(R.id.lv_answer_content_2);
        View answerContent3 = helper.getView(R.id.lv_answer_content_3);
        answerContent1.setVisibility(View.GONE);
        answerContent2.setVisibility(View.GONE);
        answerContent3.setVisibility(View.GONE);
        LinearLayout rvImage = helper.getView(R.id.lv_image);
        NewA4MoreQuestionPrintView viewQuestion = helper.getView(R.id.item_question);
        ImageView ivDelete = helper.getView(R.id.iv_edit_delete);
        // Image mode: hide the question view and show the picture container.
        if (mIsAllImageContent) {
            rvImage.setVisibility(View.VISIBLE);
            viewQuestion.setVisibility(View.GONE);
            RelativeLayout rvContent = helper.getView(R.id.rv_content);
            // Tagging the container and the image view with the item id lets the async callback
            // check that this holder still shows the same item.
            rvContent.setTag(item.getId());
            ImageView ivContent = helper.getView(R.id.iv_content);
            ivContent.setTag(item.getId());

            LinearLayout lvEdit = helper.getView(R.id.lv_edit);
            String path = item.getImage_uri();
            // Images are loaded only when the uri is non-empty, is not the literal
            // "scan_search_question", image_type is not 2 and category is not 30000; otherwise no
            // image is loaded here.
            if (!TextUtils.isEmpty(path) && !path.equals("scan_search_question") && item.getImage_type() != 2 && item.getCategory() != 30000) {
                // The local file is tried first; if the local uri is empty or decoding returns
                // null, the remote image_uri is loaded asynchronously instead.
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(item.getLocal_image_uri());
                if (!TextUtils.isEmpty(item.getLocal_image_uri()) && bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        Glide.with(getContext()).load(bitmap).into(ivContent);
                        // Hiding and then showing the container forces a new layout pass, so the
                        // one-shot listener below runs with a real width.
                        rvContent.setVisibility(View.GONE);
                        rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so each registration sizes
                                // the image only once.
                                rvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Width order: mItemWidth if nonzero, else the container's
                                // measured width if positive, else the 335dp dimension.
                                int parentWidth = mItemWidth != 0 ? mItemWidth : rvContent.getWidth() > 0 ? rvContent.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
                                    layoutParams.width = parentWidth;
                                    // Height keeps the bitmap's aspect ratio. For example, width
                                    // 600 and a 1000x1500 bitmap give 600*1500/1000 = 900.
                                    // Multiplying before dividing avoids integer truncation of the
                                    // ratio.
                                    layoutParams.height = parentWidth * bitmap.getHeight() / bitmap.getWidth();
                                    ivContent.setLayoutParams(layoutParams);
                                    ivContent.setImageBitmap(bitmap);
                                }
                            }
                        });
                        rvContent.setVisibility(View.VISIBLE);

                    }

                } else {
                    ImageUtils.loadBitmapAsync(getContext(), item.getImage_uri(), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            // Results that arrive after the holder has been rebound to another
                            // item fail the tag check and are dropped.
                            if (bitmap != null && !bitmap.isRecycled() && Objects.equals(ivContent.getTag(), item.getId())) {
                                rvContent.setVisibility(View.GONE);
                                rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        rvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int parentWidth = mItemWidth != 0 ? mItemWidth : rvContent.getWidth() > 0 ? rvContent.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
                                            layoutParams.width = parentWidth;
                                            layoutParams.height = parentWidth * bitmap.getHeight() / bitmap.getWidth();
                                            ivContent.setLayoutParams(layoutParams);
                                            ivContent.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                                rvContent.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            // Delete clears the item's select flag, drops it from the shared
            // SelectedQuestionManager list, then removes it from this adapter.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(false);
                    List<SuperBean.ListBean> list = SelectedQuestionManager.getInstance().getBeanList();
                    list.remove(item);
                    // The position is read before remove(), because afterwards the item is no
                    // longer in the adapter data.
                    int position = getItemPosition(item);
                    remove(item);
                    if (listener != null) {
                        listener.onDelete(position, item.getId());
                    }
                }
            });
            lvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is looked up at click time, so it stays correct after
                        // earlier rows have been removed.
                        listener.onEdit(getItemPosition(item), item);
                    }
                }
            });
        } else {
            // Question-view mode: the view renders the item itself, and its callbacks are passed
            // on to the adapter listener.
            rvImage.setVisibility(View.GONE);
            viewQuestion.setVisibility(View.VISIBLE);
            viewQuestion.setPrint(isPrint);
            viewQuestion.setQuestionContent(item);
            viewQuestion.setSetShowAnalysis(isShowAnalysis);
            // The position given here is the one at bind time; the view reports it back in its
            // callbacks.
            viewQuestion.setPosition(getItemPosition(item));
            viewQuestion.setOnItemClickListener(new NewA4MoreQuestionPrintView.OnItemClickListener() {
                @Override
                public void onDelete(int position, int questionId) {
                    // The row is removed from the adapter here before the listener is told.
                    NewA4MoreQuestionPrintAdapter.this.remove(item);
                    if (listener != null) {
                        listener.onDelete(position, questionId);
                    }
                }

                @Override
                public void onEdit(int position, SuperBean.ListBean bean) {
                    if (listener != null) {
                        listener.onEdit(position, bean);
                    }
                }

                @Override
                public void onRefreshAll() {
                    if (listener != null) {
                        listener.onRefreshAll();
                    }
                }

                @Override
                public void onRefreshAllAnalysis() {
                    if (listener != null) {
                        listener.onRefreshAllAnalysis();
                    }
                }

                @Override
                public void notifyItem(SuperBean.ListBean bean) {
                    // Rebinds only the row that holds the given bean.
                    notifyItemChanged(getItemPosition(bean));
                }
            });
        }

        lvAnswerContent = helper.getView(R.id.lv_answer_content);
        tvAddAnswerContent = helper.getView(R.id.tv_add_answer_content);
        ivMinusAnswer = helper.getView(R.id.iv_minus_answer);
        ivAddAnswer = helper.getView(R.id.iv_add_answer);
        // With the answer area off, both views stay hidden. Later code still shows the add text
        // whenever the answer count is 0 or less.
        if (mShowAnswerContent) {
            lvAnswerContent.setVisibility(View.VISIBLE);
            tvAddAnswerContent.setVisibility(View.GONE);
        } else {
            lvAnswerContent.setVisibility(View.GONE);
            tvAddAnswerContent.setVisibility(View.GONE);
        }
        // The add text starts the answer area at one block and rebinds every row.
        tvAddAnswerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setAnswerNum(1);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRefreshAll();
                }
            }
        });
        ivMinusAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 0; the list is rebound even when nothing changed.
                if (item.getAnswerNum() > 0) {
                    item.setAnswerNum(item.getAnswerNum() - 1);
                    if (listener != null) {
                        listener.onRefreshAll();
                    }
                }
                notifyDataSetChanged();

            }
        });
        // The add button is active only below 3 answers. At 3 it loses its click listener and gets
        // the disabled icon. For example, count 2 → click → 3 → rebind → button disabled.
        if (item.getAnswerNum() < 3) {
            ivAddAnswer.setImageResource(R.drawable.icon_add_praise);
            ivAddAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the button is active the count is 0 to 2, so one click raises it to at
                    // most 3.
                    if (item.getAnswerNum() >= 0 && item.getAnswerNum() < 4) {
                        item.setAnswerNum(item.getAnswerNum() + 1);
                        if (listener != null) {
                            listener.onRefreshAll();
                        }
                    }
                    notifyDataSetChanged();

                }
            });
        } else {
            ivAddAnswer.setOnClickListener(null);
            ivAddAnswer.setImageResource(R.drawable.icon_add_enable_praise);
        }

        // Count 1 shows block 1, count 2 shows blocks 1–2, and count 3 shows all three. Larger
        // counts leave all blocks hidden from the reset at the top.
        if (item.getAnswerNum() > 0) {
            tvAddAnswerContent.setVisibility(View.GONE);
            if (item.getAnswerNum() == 1) {
                answerContent1.setVisibility(View.VISIBLE);
            }
            if (item.getAnswerNum() == 2) {
                answerContent1.setVisibility(View.VISIBLE);
                answerContent2.setVisibility(View.VISIBLE);
            }
            if (item.getAnswerNum() == 3) {
                answerContent1.setVisibility(View.VISIBLE);
                answerContent2.setVisibility(View.VISIBLE);
                answerContent3.setVisibility(View.VISIBLE);
            }
        } else {
            // A count of 0 or less shows only the add text and hides the whole answer area.
            tvAddAnswerContent.setVisibility(View.VISIBLE);
            lvAnswerContent.setVisibility(View.GONE);
            answerContent1.setVisibility(View.GONE);
            answerContent2.setVisibility(View.GONE);
            answerContent3.setVisibility(View.GONE);
        }

        // With a single row left, the delete button is hidden. INVISIBLE keeps its layout space so
        // the row does not shift.
        if (getData().size() == 1) {
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching mode rebinds every row so each one swaps between the image and the question view.
     */
    public void setAllImage(boolean mIsAllImageContent) {
        this.mIsAllImageContent = mIsAllImageContent;
        notifyDataSetChanged();
    }

    /**
     * Stores the values and rebinds, so the new width is applied at once.
     */
    public void setRank(int mRank, int width) {
        this.mRank = mRank;
        this.mItemWidth = width;
        notifyDataSetChanged();
    }

    /**
     * Same values as setRank but with no rebind; they apply at the next bind.
     */
    public void setRankAndItemWidth(int mRank, int width) {
        this.mRank = mRank;
        this.mItemWidth = width;
    }

    /**
     * The print flag reaches each question view on the rebind.
     */
    public void setPrintting(boolean print) {
        isPrint = print;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<SuperBean.ListBean> listener) {
        this.mListener = listener;
    }

    /**
     * Turns analysis on only; nothing in this class turns it back off.
     */
    public void setShowAnalysis() {
        this.isShowAnalysis = true;
        notifyDataSetChanged();
    }


    /**
     * Every call through this listener is null-checked, so leaving it unset just drops the events.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //true:显示答案项,false:不显示答案项
    public void showAnswerContent(boolean show) {
        // Hiding the answer area resets every item's count to 1 before rebinding, so showing it
        // again starts each row with one block.
        mShowAnswerContent = show;
        if (!show) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setAnswerNum(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Events from both modes are funnelled through these callbacks; onRefreshAll also fires on
     * every answer-count change.
     */
    public interface OnItemClickListener {
        void onDelete(int position, int questionId);

        void onEdit(int position, SuperBean.ListBean item);

        void onRefreshAll();

        void onRefreshAllAnalysis();
    }
}
