/*
 * Leaf level of the book tree: getChildNode returns null, so the node adapter sees no children,
 * and the class has no children list or setChildNode. It shares id, title, seq_no, points and the
 * parent fields with the upper levels. Setting seq_no refills points through JsonUtils.parseList,
 * and getP3 joins those points into a comma-separated string.
 */
package com.talralio.common.bean.wiki;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.JsonUtils;

public class SubBookThirdChildren extends BaseExpandNode implements Serializable {

    private int id;
    private String title;
    private String seq_no;
    private List<SeqNo> points;
    private int parent_id;
    private String seq_book_id;
    private String seq_uuid;
    private int outline_id;
    private int _level;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list, unlike SubBook and SubBookChildren, so callers
        // of this method must handle null.
        return null;
    }

    public int getId() {
        return id;
    }

    public int getOutline_id() {
        return outline_id;
    }

    //获取所有知识点
    public String getP3() {
        StringBuilder builder = new StringBuilder();
        // Reads points through getPoints, so the result reflects the last setPoints or setSeq_no
        // call.
        List<SeqNo> bookChildrenPoints = getPoints();
        if (bookChildrenPoints != null) {
            for (int i = 0; i < bookChildrenPoints.size(); i++) {
                builder.append(bookChildrenPoints.get(i).getSeq_no());
                // Separators go only between entries: seq_no values x, y, z give "x,y,z", and null
                // or empty points give "". A null seq_no in an entry appears as the text null.
                if (i != bookChildrenPoints.size() - 1) builder.append(",");
            }
        }
        return builder.toString();
    }

    public int getParent_id() {
        return parent_id;
    }

    public List<SeqNo> getPoints() {
        return points;
    }

    public String getSeq_book_id() {
        return seq_book_id;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getSeq_uuid() {
        return seq_uuid;
    }

    public String getTitle() {
        return title;
    }

    public int get_level() {
        return _level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutline_id(int outline_id) {
        this.outline_id = outline_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPoints(List<SeqNo> points) {
        this.points = points;
    }

    public void setSeq_book_id(String seq_book_id) {
        this.seq_book_id = seq_book_id;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
        // A null or empty seq_no skips parsing and keeps the earlier points.
        if (!TextUtils.isEmpty(seq_no)) setPoints(JsonUtils.parseList(seq_no, SeqNo.class));
    }

    public void setSeq_uuid(String seq_uuid) {
        this.seq_uuid = seq_uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_level(int _level) {
        this._level = _level;
    }
}
