package com.talralio.apartmentsabc.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

/** The answer row under a FAQ question; it has no children. */
public class ContentEntity extends BaseNode implements Serializable {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
