/*
 * Binds a list of label groups, each shown as a title over a four-column grid of child labels, and
 * tracks one chosen label per group. Subject groups share a single chosen id in cate_id, while
 * every other group's choice is kept in map, keyed by the group id as text. Groups whose labels
 * have parent id 3, 22 or 5 also copy their choice into mSource, mDiff or mDegree. setDatas seeds
 * these choices before it hands the list to the adapter. convert passes each group's current
 * choice to its child adapter, and the child click listener writes changes back, so the getters
 * report the latest selections.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.question.LabelItem;
import com.talralio.common.bean.question.LabelModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionLabelsAdapter extends BaseQuickAdapter<LabelModel, BaseViewHolder> {

    /**
     * Chosen subject label id; -1 means none yet, and setDatas also treats -100 as unset.
     */
    private int cate_id = -1;
    /**
     * Maps a group id, as a string, to that group's chosen label id; a group with no entry has no
     * choice.
     */
    private Map<String, Integer> map = new HashMap<>();

    public QuestionLabelsAdapter(@Nullable List<LabelModel> data) {
        super(R.layout.common_item_label, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final LabelModel item) {
        //helper为viewholder
        //item为数据
        //viewholder设置文本

        helper.setText(R.id.label_flex_title, item.getTitle());

        // Groups with no child labels show only their title and get no grid or child adapter.
        if (item.getItems() != null && item.getItems().size() > 0) {
            //获取recyclerView
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            //设置layoutmanager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            //设置数据
            QuestionLabelChildAdapter mAdapter;

            // The child adapter is given the id to show as selected: cate_id for a subject group,
            // otherwise this group's entry in map, or -1 when it has none.
            if (item.isSubject()) {
                mAdapter = new QuestionLabelChildAdapter(cate_id, item.getItems());
            } else {
                int id = map.get(String.valueOf(item.getId())) == null ? -1 : map.get(String.valueOf(item.getId()));
                mAdapter = new QuestionLabelChildAdapter(id, item.getItems());
            }

            //设置监听
            mAdapter.setOnLabelChildClickListener(new QuestionLabelChildAdapter.OnLabelChildClickListener() {
                @Override
                public void onLabelChildClick(int id, int parentId) {
                    if (item.isSubject()) {
                        // Only positive ids replace cate_id, so a click reporting -1 leaves the
                        // previous subject in place.
                        if (id > 0) {
                            cate_id = id;
                        }
                    } else {
                        if(parentId==4){
                            // -1 clears this group's choice, so it drops out of getLabels; any
                            // other id becomes the group's single stored choice and replaces the
                            // earlier one.
                            if (id == -1) {
                                map.remove(String.valueOf(item.getId()));
                            } else {
                                map.put(String.valueOf(item.getId()), id);
                            }
                        }else {
                            if (id == -1) {
                                map.remove(String.valueOf(item.getId()));
                            } else {
                                map.put(String.valueOf(item.getId()), id);
                            }
                        }
                        // These copies take the raw id after the map update, so they become -1
                        // when the choice is cleared.
                        if (parentId == 3) {
                            mSource = id;
                        }
                        if (parentId == 22) {
                            mDiff = id;
                        }
                        if (parentId == 5) {
                            mDegree = id;
                        }
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    public int getCate_id() {
        return cate_id;
    }

    /**
     * Collects the selected items of the first group only; returns an empty list when there are no
     * groups.
     */
    public List<LabelItem> getErrorReason() {
        List<LabelItem> errorReason = new ArrayList<>();
        if (getData().size() > 0) {
            for (int x = 0; x < getData().get(0).getItems().size(); x++) {
                if (getData().get(0).getItems().get(x).isSelect()) {
                    errorReason.add(getData().get(0).getItems().get(x));
                }
            }
        }

        return errorReason;
    }

    /**
     * Returns one chosen label id, as an Integer, for each group that has a choice, in the map's
     * unordered iteration order.
     */
    public Object[] getLabels() {
        if (map != null) {
            return map.values().toArray();
        } else {
            return new Object[0];
        }
    }

    //题目来源
    int mSource;

    //题目难度
    int mDiff;

    //错误程度
    int mDegree;

    public int getmSource() {
        return mSource;
    }

    public int getmDiff() {
        return mDiff;
    }

    public int getmDegree() {
        return mDegree;
    }

    /**
     * Clears the choice of the first group whose value equals id, then rebinds every row so the
     * grids show the change.
     */
    public void removeLabel(int id) {

        if (map != null) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                if (id == entry.getValue()) {
                    // Leaving the loop right after the removal keeps the iteration from going on
                    // over the map it just changed.
                    map.remove(entry.getKey());
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Seeds selections from lables, then replaces the list; a null list changes nothing, and
     * groups without items are skipped.
     */
    public void setDatas(@Nullable List<LabelModel> lables, boolean isClip) {
        if (lables == null) {
            return;
        }
        for (LabelModel item : lables) {
            if (item.getItems() == null || item.getItems().size() <= 0) {
                continue;
            }
            if (item.isSubject()) {
                //框题模式&&
                if (isClip && item.getItems().size() > 1) {
                    // In clip mode the subject becomes the second-to-last item, e.g. items with
                    // ids 10, 11, 12 give 11; otherwise the first item is chosen only while
                    // cate_id is still unset.
                    cate_id = item.getItems().get(item.getItems().size() - 2).getId();
                } else {
                    if (cate_id == -1 || cate_id == -100) {
                        cate_id = item.getItems().get(0).getId();
                    }
                }
            } else {
                Object o = map.get(String.valueOf(item.getId()));
                int id = o == null ? -1 : Integer.valueOf(o.toString());
                // A group with no stored choice defaults to its first item. That item is marked
                // selected unless its parent id is 4, but either way its id is stored in map and
                // copied to the matching source, difficulty or degree field.
                if (id == -1) {
                    if (item.getItems().get(0).getParent_id() != 4) {
                        item.getItems().get(0).setSelect(true);
                    }
                    if(item.getItems().get(0).getParent_id()==3){
                        mSource = item.getItems().get(0).getId();
                    }
                    if(item.getItems().get(0).getParent_id()==22){
                        mDiff = item.getItems().get(0).getId();
                    }
                    if(item.getItems().get(0).getParent_id()==5){
                        mDegree = item.getItems().get(0).getId();
                    }
                    map.put(String.valueOf(item.getId()), item.getItems().get(0).getId());
                }
            }
        }
        // Called last so that the rebind triggered by setList sees the choices seeded above.
        setList(lables);
    }

    public void setmSource(int mSource) {
        this.mSource = mSource;
    }

    public void setmDiff(int mDiff) {
        this.mDiff = mDiff;
    }

    public void setmDegree(int mDegree) {
        this.mDegree = mDegree;
    }
}
