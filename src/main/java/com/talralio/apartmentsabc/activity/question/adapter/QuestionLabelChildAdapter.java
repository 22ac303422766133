/*
 * Renders one group's labels as tappable chips and reports picks to a listener as (id, parent id),
 * with -1 as the id when a pick is cleared. Subject items only record their id. Items whose parent
 * id is 4 toggle on their own, so several can be on at once. Other items are single-choice,
 * tracked by label_id. The item with id -100 is styled by machine type and, when tapped, posts
 * sticky event 10061 instead of changing any selection.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.question.LabelItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.Logger2;

public class QuestionLabelChildAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {
    private OnLabelChildClickListener mListener;
    /**
     * Id of the chosen item in single-choice mode, seeded by the constructor, or -1 once cleared.
     */
    private int label_id;

    public void setOnLabelChildClickListener(OnLabelChildClickListener listener) {
        this.mListener = listener;
    }

    public QuestionLabelChildAdapter(int label_id, @Nullable List<LabelItem> data) {
        super(R.layout.layout_question_label_item, data);
        this.label_id = label_id;
    }

    @Override
    public void convert(BaseViewHolder helper, final LabelItem item) {
        TextView view = helper.getView(R.id.label_name);
        String name = item.getTitle();
        view.setText(name);
        final int id = item.getId();
        int type = AppHelper.getMachineType(getContext());
        // Ordinary items take their look from isSelect. The -100 item ignores selection and picks
        // its colours and background by machine type 3 versus the others.
        if (id != -100) {
            view.setBackgroundResource(item.isSelect() ? R.mipmap.question_label_bg : R.mipmap.icon_question_not_select_bg);
            view.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_3F3F3F));
        } else {
            Logger2.log("name = " + name + ", id = " + id);
            view.setTextColor(type == 3 ? getContext().getResources().getColor(R.color.color_white90) : getContext().getResources().getColor(R.color.color_3F3F3F));
            view.setBackgroundResource(type == 3 ? R.mipmap.bg_search_adjust : R.mipmap.bg_search_chromecast);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id == -100) {
                    IEventBus.postSticky(10061);
                    return;
                }
                // Subject items update label_id and report, but leave every item's select flag
                // untouched.
                if (item.isSubject()) {
                    label_id = item.getId();
                    if (mListener != null) {
                        mListener.onLabelChildClick(item.getId(), item.getParent_id());
                    }
                } else {
                    if (item.getParent_id() == 4) {
                        item.setSelect(!item.isSelect());
                        if (!item.isSelect()) {
                            if (mListener != null) {
                                mListener.onLabelChildClick(-1, item.getParent_id());
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onLabelChildClick(item.getId(), item.getParent_id());
                            }
                        }
                    } else {
                        // Tapping the current choice clears it: with label_id 7, tapping item 7
                        // sets -1 and reports (-1, parent), while tapping item 9 sets 9 and
                        // reports (9, parent).
                        if (label_id == item.getId()) {
                            label_id = -1;
                            if (mListener != null) {
                                mListener.onLabelChildClick(-1, item.getParent_id());
                            }
                        } else {
                            label_id = item.getId();
                            if (mListener != null) {
                                mListener.onLabelChildClick(item.getId(), item.getParent_id());
                            }
                        }
                        // All flags are cleared and only the tapped item is re-marked if it is now
                        // the choice, so at most one chip in this list shows as selected.
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).setSelect(false);
                        }
                        item.setSelect(label_id == item.getId());
                    }
                }
                // Redraws every row, since a tap can change other rows' flags.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnLabelChildClickListener {
        void onLabelChildClick(int id, int parenId);
    }
}
