/*
 * Shows grade groups, each a title above a three-column grid of child grades built with
 * WikiGradeChildrenAdapter. The current selection is held in the static id and name fields, which
 * every child adapter shares. The constructor seeds the two fields from the signed-in user, and
 * the children read them to highlight a match and write them when tapped. When a child is tapped,
 * this adapter forwards it to its own listener and then redraws every group so that each nested
 * grid re-checks the highlight.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.wiki.WikiGrade;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.UserManager;

public class WikiGradeAdapter extends BaseQuickAdapter<WikiGrade, BaseViewHolder> {
    private Context context;
    private OnGradeClickListener mListener;

    /**
     * Static so that all nested grids see one selection; a child counts as selected only when both
     * id and name match it.
     */
    public static int id;
    public static String name = "";

    public WikiGradeAdapter(Context context, @Nullable List<WikiGrade> data) {
        super(R.layout.item_wiki_grade_header, data);
        this.context = context;
        // Each new adapter resets the selection to the signed-in user's current grade (0 and ""
        // when there is no user or grade).
        UserInfo user = UserManager.getInstance().getUserInfo();
        id = user == null ? 0 : user.getGrade_id();
        name = user == null || user.getGrade_name() == null ? "" : user.getGrade_name();
    }

    @Override
    public void convert(BaseViewHolder helper, WikiGrade item) {
        helper.setText(R.id.tv_grade_type_name, item.getTitle());
        if (item.getChildren() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_grade);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // A new child adapter is created on every bind, and the forwarding listener is
            // attached to it each time.
            WikiGradeChildrenAdapter subAdapter = new WikiGradeChildrenAdapter(context, item.getChildren());
            recyclerView.setAdapter(subAdapter);
            subAdapter.setOnGradeChlidrenItemClickListener(new WikiGradeChildrenAdapter.OnGradeChlidrenItemClickListener() {
                @Override
                public void onGradeClick(WikiGrade.WikiGradeChildren item) {
                    // The child has already stored the new id and name before this runs, but the
                    // redraw only happens when a listener is set here.
                    if (mListener != null) {
                        mListener.onGradeClick(item);
                        // Every group must be rebound because the previous selection may sit in a
                        // different group's grid.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    public void setOnGradeClickListener(OnGradeClickListener listener) {
        this.mListener = listener;
    }

    public interface OnGradeClickListener {
        void onGradeClick(WikiGrade.WikiGradeChildren item);
    }
}
