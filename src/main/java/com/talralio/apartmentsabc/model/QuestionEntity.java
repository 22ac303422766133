/*
 * Builds a collapsible node for a BRVAH node tree: a question string plus its child nodes. The
 * adapter reads getChildNode to learn what to show under the question when it is expanded. A
 * separate children list of ContentEntity is stored on its own and is never turned into child
 * nodes here.
 */
package com.talralio.apartmentsabc.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class QuestionEntity extends BaseExpandNode {
    private List<BaseNode> childNode;
    private List<ContentEntity> children;
    private String question;

    public QuestionEntity() {
    }

    public QuestionEntity(String question) {
        this.question = question;
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        // The field is null until setChildNode is called. In that case a new empty list is
        // returned each time, so items added to that list are lost.
        List<BaseNode> childNode = this.childNode;
        return childNode == null ? new ArrayList<>() : childNode;
    }

    public List<ContentEntity> getChildren() {
        return this.children;
    }

    public String getQuestion() {
        if (this.question == null) {
            // Replaces null with the empty string in the field itself, so later reads of the field
            // also see "".
            this.question = "";
        }
        return this.question;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Every time the children are replaced the node is collapsed first, so the adapter never
        // shows it as open over a list it has not laid out.
        setExpanded(false);
        this.childNode = childNode;
    }

    /**
     * Only stores the list; it does not touch childNode, so callers must also pass BaseNode items
     * to setChildNode if they want them shown in the tree.
     */
    public void setChildren(List<ContentEntity> children) {
        this.children = children;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
