/*
 * Shows a list of strings for the current tab, with single selection and, on tab 4 only, a delete
 * mode. reset swaps in a new list, leaves delete mode and clears the selection; setDelete toggles
 * delete mode and rebinds. In delete mode on tab 4, a tap removes the row, moves the selection
 * index so it follows its item, and reports onDelete. Any other tap selects the row, rebinds all
 * rows and reports onClick. Taps do nothing while no listener is set.
 */
package com.talralio.apartmentsabc.templates.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int tab;
    private boolean delete = false;
    private OnSubjectClickListener listener;
    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;//当前选中

    public void setOnSubjectClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    public void reset(int tab, @Nullable List<String> data) {
        this.tab = tab;
        this.delete = false;
        selectPosition = -1;
        replaceData(data);
    }

    public TimeTableAdapter() {
        super(R.layout.adapter_time_table_simple, new ArrayList<String>());
    }

    @Override
    public void convert(BaseViewHolder helper, final String s) {
        // The index is counted from the data rather than the layout, because header rows are
        // subtracted. It is captured at bind time and used later by the click handler.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (tab == 4) {
            helper.getView(R.id.mainLayout).setBackgroundResource(R.drawable.selector_setting_compound_button);
        } else {
            helper.getView(R.id.mainLayout).setBackgroundColor(Color.WHITE);
        }
        if (delete && tab == 4) {
            helper.getView(R.id.del).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.del).setVisibility(View.GONE);
        }
        // The selection highlight is hidden while delete mode is on, even though selectPosition is
        // kept.
        if (position == selectPosition && !delete) {
            helper.getView(R.id.title).setSelected(true);
        } else {
            helper.getView(R.id.title).setSelected(false);
        }
        helper.setText(R.id.title, s);
        helper.getView(R.id.mainLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (delete && tab == 4) {
                        TimeTableAdapter.this.remove(position);
                        // This keeps the same item highlighted. For example, with row 5 selected,
                        // deleting row 2 moves the selection to 4. Deleting the selected row
                        // clears the selection, and deleting a later row leaves it as it is.
                        if (position == selectPosition) {
                            selectPosition = -1;
                        } else if (position < selectPosition) {
                            selectPosition--;
                        }
                        listener.onDelete(position, s);
                    } else {
                        selectPosition = position;
                        // A full rebind is needed so the previously selected row loses its
                        // highlight.
                        notifyDataSetChanged();
                        listener.onClick(s);
                    }
                }
            }
        });
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public interface OnSubjectClickListener {
        void onClick(String item);

        void onDelete(int position, String item);
    }
}
