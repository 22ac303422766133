/*
 * Carries nine integer counts as one stats record: day and week collection totals, to-organize,
 * to-review, complete-review and print-review counts, total mistakes, and two unmastered counts.
 * Each getter returns its field as stored, so a count missing from the source stays 0.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class DeviceWrongStatsBean implements Serializable {

    /**
     * Nothing here checks that the counts are consistent; for example, week_collection is not
     * required to be at least day_collection.
     */
    private int day_collection;
    private int week_collection;
    private int to_organize;
    private int to_review;
    private int complete_review;
    private int print_review;
    private int total_mistakes;
    private int unmastered_count;
    /**
     * A separate field from unmastered_count. This class does not derive one from the other or
     * relate either to total_mistakes.
     */
    private int unmastered_count2;

    public int getComplete_review() {
        return complete_review;
    }

    public int getDay_collection() {
        return day_collection;
    }

    public int getPrint_review() {
        return print_review;
    }

    public int getTo_organize() {
        return to_organize;
    }

    public int getTo_review() {
        return to_review;
    }

    public int getTotal_mistakes() {
        return total_mistakes;
    }

    public int getUnmastered_count() {
        return unmastered_count;
    }

    public int getUnmastered_count2() {
        return unmastered_count2;
    }

    public int getWeek_collection() {
        return week_collection;
    }

    public void setComplete_review(int complete_review) {
        this.complete_review = complete_review;
    }

    public void setDay_collection(int day_collection) {
        this.day_collection = day_collection;
    }

    public void setPrint_review(int print_review) {
        this.print_review = print_review;
    }

    public void setTo_organize(int to_organize) {
        this.to_organize = to_organize;
    }

    public void setTo_review(int to_review) {
        this.to_review = to_review;
    }

    public void setTotal_mistakes(int total_mistakes) {
        this.total_mistakes = total_mistakes;
    }

    public void setUnmastered_count(int unmastered_count) {
        this.unmastered_count = unmastered_count;
    }

    public void setUnmastered_count2(int unmastered_count2) {
        this.unmastered_count2 = unmastered_count2;
    }

    public void setWeek_collection(int week_collection) {
        this.week_collection = week_collection;
    }
}
