/*
 * Holds the figures for one book's plan: the book's name and id, a total word count, per-day
 * counts, overall on and off counts, day totals, a completion flag and message, and a group of
 * science_word counters. Apart from book_name and complete_msg, every field is an int that
 * defaults to 0, so a value that was never set looks the same as a real zero. The class is
 * Serializable and has no logic, and no field is derived from another.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;

public class WordsEnplanIndexBean  implements Serializable {

    private String book_name;
    private int book_id;
    private int word_num;
    /**
     * The day_ fields are per-day values kept apart from the book-wide on_word_num and
     * off_word_num. Setting one group never updates the other.
     */
    private int day_word_num;
    private int day_on_num;
    private int day_off_num;
    private int on_word_num;
    /**
     * Nothing checks that on_word_num plus off_word_num equals word_num. Each of the three is
     * stored exactly as given.
     */
    private int off_word_num;
    private int all_need_day_num;
    private int over_need_day_num;
    private String complete_msg;
    /**
     * Kept as an int rather than a boolean, so it can hold any number. It is not linked to
     * complete_msg, which is set separately.
     */
    private int is_complete;
    private int day_word_true;
    private int allow_change_plan;
    /**
     * Held in an int like the counters, with the same 0 default and a ceiling of Integer.MAX_VALUE
     * (2147483647).
     */
    private int last_plan_time;
    /**
     * The four science_word fields form their own group of counts. None is computed from word_num
     * or the day counts, and nothing keeps grasp at or below total, or day_on at or below
     * day_total.
     */
    private int science_word_total;
    private int science_word_grasp;
    private int science_word_day_total;
    private int science_word_day_on;

    public int getAll_need_day_num() {
        return all_need_day_num;
    }

    public int getAllow_change_plan() {
        return allow_change_plan;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getComplete_msg() {
        return complete_msg;
    }

    public int getDay_off_num() {
        return day_off_num;
    }

    public int getDay_on_num() {
        return day_on_num;
    }

    public int getDay_word_num() {
        return day_word_num;
    }

    public int getDay_word_true() {
        return day_word_true;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public int getLast_plan_time() {
        return last_plan_time;
    }

    public int getOff_word_num() {
        return off_word_num;
    }

    public int getOn_word_num() {
        return on_word_num;
    }

    public int getOver_need_day_num() {
        return over_need_day_num;
    }

    public int getScience_word_day_on() {
        return science_word_day_on;
    }

    public int getScience_word_day_total() {
        return science_word_day_total;
    }

    public int getScience_word_grasp() {
        return science_word_grasp;
    }

    public int getScience_word_total() {
        return science_word_total;
    }

    public int getWord_num() {
        return word_num;
    }

    public void setAll_need_day_num(int all_need_day_num) {
        this.all_need_day_num = all_need_day_num;
    }

    public void setAllow_change_plan(int allow_change_plan) {
        this.allow_change_plan = allow_change_plan;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setComplete_msg(String complete_msg) {
        this.complete_msg = complete_msg;
    }

    public void setDay_off_num(int day_off_num) {
        this.day_off_num = day_off_num;
    }

    public void setDay_on_num(int day_on_num) {
        this.day_on_num = day_on_num;
    }

    public void setDay_word_num(int day_word_num) {
        this.day_word_num = day_word_num;
    }

    public void setDay_word_true(int day_word_true) {
        this.day_word_true = day_word_true;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public void setLast_plan_time(int last_plan_time) {
        this.last_plan_time = last_plan_time;
    }

    public void setOff_word_num(int off_word_num) {
        this.off_word_num = off_word_num;
    }

    public void setOn_word_num(int on_word_num) {
        this.on_word_num = on_word_num;
    }

    public void setOver_need_day_num(int over_need_day_num) {
        this.over_need_day_num = over_need_day_num;
    }

    public void setScience_word_day_on(int science_word_day_on) {
        this.science_word_day_on = science_word_day_on;
    }

    public void setScience_word_day_total(int science_word_day_total) {
        this.science_word_day_total = science_word_day_total;
    }

    public void setScience_word_grasp(int science_word_grasp) {
        this.science_word_grasp = science_word_grasp;
    }

    public void setScience_word_total(int science_word_total) {
        this.science_word_total = science_word_total;
    }

    public void setWord_num(int word_num) {
        this.word_num = word_num;
    }
}
