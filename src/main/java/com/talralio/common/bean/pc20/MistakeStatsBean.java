/*
 * Holds seven integer counters (easy, medium, hard, completed, two revise counts and a total
 * score), each read and written through a plain getter and setter pair with no validation and no
 * derived values.
 */
package com.talralio.common.bean.pc20;

public class MistakeStatsBean {
    /**
     * Every counter is a primitive int, so an instance never holds null here. Fields that are
     * never set stay 0, and the setters accept any int, negative values included.
     */
    private int easy_count;
    private int medium_count;
    private int hard_count;
    private int completed_count;
    private int revise_one_count;
    private int revise_three_count;
    /**
     * total_score is stored on its own; nothing here sums it from the other counts or checks it
     * against them.
     */
    private int total_score;

    public int getEasy_count() {
        return easy_count;
    }

    public int getMedium_count() {
        return medium_count;
    }

    public int getHard_count() {
        return hard_count;
    }

    public int getRevise_one_count() {
        return revise_one_count;
    }

    public int getRevise_three_count() {
        return revise_three_count;
    }

    public int getCompleted_count() {
        return completed_count;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setEasy_count(int easy_count) {
        this.easy_count = easy_count;
    }

    public void setMedium_count(int medium_count) {
        this.medium_count = medium_count;
    }

    public void setHard_count(int hard_count) {
        this.hard_count = hard_count;
    }

    public void setRevise_one_count(int revise_one_count) {
        this.revise_one_count = revise_one_count;
    }

    public void setRevise_three_count(int revise_three_count) {
        this.revise_three_count = revise_three_count;
    }

    public void setCompleted_count(int completed_count) {
        this.completed_count = completed_count;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
