/*
 * Drives a grid of question folders in three modes. handleData reshapes the list for the current
 * mode: normal mode has a leading "全部" entry with id -100 and no trailing -1 entry; edit mode
 * drops -100 and appends a "新增学科" entry with id -1; drag mode drops -100 and a trailing -1. Taps,
 * long presses and the delete icon are routed to OnQuestionItemClickListener by mode. The
 * ItemTouchHelperAdapter callbacks reorder the data, scale a dragged card and remove dismissed
 * rows.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.listener.ItemTouchHelperAdapter;
import com.talralio.common.bean.question.QuestionSort;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;

public class QuestionsListAdapter extends BaseQuickAdapter<QuestionSort, BaseViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Values kept in item_type: DRAG_TYPE shows the delete icon, EDIT_TYPE shows the edit icon,
     * and NORMAL_TYPE shows neither.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int DRAG_TYPE = 1;
    public static final int EDIT_TYPE = 2;

    private OnQuestionItemClickListener mListener;
    private int item_type = NORMAL_TYPE;

    public QuestionsListAdapter(@Nullable List<QuestionSort> data) {
        super(R.layout.item_question_folder, data);

        // Runs at construction so the initial data already holds its mode entries.
        handleData();
    }

    @Override
    public void convert(BaseViewHolder helper, final QuestionSort item) {
        Logger2.debug("convert:" + (item_type == DRAG_TYPE));
        helper.setGone(R.id.iv_delete, !(item_type == DRAG_TYPE));
        helper.setGone(R.id.iv_edit, !(item_type == EDIT_TYPE));
        helper.setText(R.id.tv_name, item.getCate_name());
        // The -100 and -1 entries have no count, so their total text is hidden.
        helper.setVisible(R.id.tv_total, item.getId() != -100 && item.getId() != -1);

        if (item.getId() == -100) {
            Picasso.with(getContext()).load(R.drawable.question_bank).memoryPolicy(MemoryPolicy.NO_CACHE).into((ImageView) helper.getView(R.id.iv_folder));
        } else if (item.getId() == -1) {
            Picasso.with(getContext()).load(R.drawable.question_add_folder).memoryPolicy(MemoryPolicy.NO_CACHE).into((ImageView) helper.getView(R.id.iv_folder));
        } else {
            // Only real folders show a count and a remote icon; the two fixed entries use local
            // drawables.
            helper.setText(R.id.tv_total, String.format("共%s题", item.getTotals()));
            Picasso.with(getContext()).load(item.getIcon_uri()).memoryPolicy(MemoryPolicy.NO_CACHE).into((ImageView) helper.getView(R.id.iv_folder));

        }

        helper.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // In DRAG_TYPE a tap does nothing, because only normal and edit modes report it.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    if (getItem_type() == NORMAL_TYPE) {
                        mListener.onItemClick(item);
                    } else if (getItem_type() == EDIT_TYPE) {
                        mListener.onItemEdit(item);
                    }
                }
            }
        });

        // A long press asks the listener to enter drag mode and returns true, so no tap follows
        // it.
        helper.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return true;
                }
                //监听事件
                if (mListener != null) {
                    mListener.onItemDrag(DRAG_TYPE);
                }
                return true;
            }
        });

        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The listener is told first and the row is then removed from the data; nothing
                // happens when no listener is set.
                if (getItem_type() == DRAG_TYPE) {
                    if (mListener != null) {
                        mListener.onItemDelete(item);
                        remove(getItemPosition(item));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 1 : getData().size();
    }


    public int getItem_type() {
        return item_type;
    }

    /**
     * Changing the mode reshapes the list for that mode, and setList rebinds so the icons follow.
     */
    public void setItemType(int itemTypeData) {
        this.item_type = itemTypeData;
        handleData();
    }

    public void setMDatas(List<QuestionSort> datas) {
        this.setList(datas);
        handleData();
    }

    /**
     * Example: in normal mode [A, B] becomes [全部, A, B]; switching to edit gives [A, B, 新增学科];
     * switching to drag gives [A, B].
     */
    private void handleData() {
        List<QuestionSort> data = getData();

        if (this.item_type == NORMAL_TYPE) {
            if (data.size() > 0) {
                if (data.get(0).getId() != -100) {
                    data.add(0, new QuestionSort(-100, "全部"));
                }
                if (data.get(data.size() - 1).getId() == -1) {
                    data.remove(data.size() - 1);
                }
            } else {
                // An empty list is replaced by a new one holding just the 全部 entry.
                data = new ArrayList<>();
                data.add(0, new QuestionSort(-100, "全部"));
            }
        } else {

            if (data.size() > 0) {
                //去除全部
                if (data.get(0).getId() == -100) {
                    data.remove(0);
                }

                boolean hasAdd = false;

                for (QuestionSort sort : getData()) {
                    if (sort.getId() == -1) {
                        hasAdd = true;
                        break;
                    }
                }

                if (!hasAdd) {
                    if (this.item_type != DRAG_TYPE) {
                        data.add(data.size(), new QuestionSort(-1, "新增学科"));
                    }
                } else {
                    // The whole list is scanned for -1, but in drag mode that entry is only
                    // removed when it sits last.
                    if (this.item_type == DRAG_TYPE) {
                        if (data.get(data.size() - 1).getId() == -1) {
                            data.remove(data.size() - 1);
                        }
                    }
                }
            }
        }
        // The reshaped list is handed back to the adapter, which rebinds every row.
        setList(data);
    }

    public void setOnQuestionItemClickListener(OnQuestionItemClickListener listener) {
        this.mListener = listener;
    }

    public void setRightIconStatus(int status) {
        mListener.onItemDrag(status);
    }

    public interface OnQuestionItemClickListener {
        void onItemClick(QuestionSort item);

        void onItemEdit(QuestionSort item);

        void onItemDrag(int item_type);

        void onItemDelete(QuestionSort item);

        void onItemMove();
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder source) {
        // Removes the swiped row from the data and animates just that position.
        int position = source.getAdapterPosition();
        getData().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public synchronized void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int srcPosition = source.getAdapterPosition();
        int tagPosition = target.getAdapterPosition();
        // A position of -1, meaning no position, or one beyond the end of the list stops the move.
        if (srcPosition == -1 || tagPosition == -1 || srcPosition < 0 || tagPosition < 0
                || srcPosition > getData().size() - 1 || tagPosition > getData().size() - 1) {
            return;
        }
        // A drop onto the -1 entry is refused, so that entry stays in place. Adjacent swaps shift
        // each row between source and target by one: moving 0 to 2 in [A, B, C] gives [B, A, C],
        // then [B, C, A].
        if (getData().get(tagPosition).getId() != -1) {
            if (srcPosition < tagPosition) {
                for (int i = srcPosition; i < tagPosition; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = srcPosition; i > tagPosition; i--) {
                    Collections.swap(getData(), i, i - 1);
                }
            }
            notifyItemMoved(srcPosition, tagPosition);
        }
        // The listener is called even when the move was refused.
        mListener.onItemMove();
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder source) {
        try {
            // The dragged card is enlarged by 20% while held, and onItemClear restores it to scale
            // 1.0.
            source.itemView.setScaleX(1.2f);
            source.itemView.setScaleY(1.2f);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder source) {
        try {
            source.itemView.setScaleX(1.0f);
            source.itemView.setScaleY(1.0f);
        } catch (Exception e) {
        }
    }
}
