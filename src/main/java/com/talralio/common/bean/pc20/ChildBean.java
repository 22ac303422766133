/*
 * Holds one child entry of a BookKnowledgeBean: id, name, parent_id and mistake stats, with plain
 * getters and setters and no defaults.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class ChildBean implements Serializable {
    private int id;
    private String name;
    /**
     * Typed as MistakeStatsChildBean, not the MistakeStatsBean that the parent node holds.
     */
    private MistakeStatsChildBean mistake_stats;
    private int parent_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public MistakeStatsChildBean getMistake_stats() {
        return mistake_stats;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setMistake_stats(MistakeStatsChildBean mistake_stats) {
        this.mistake_stats = mistake_stats;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
}
