/*
 * Holds three int values for a study plan: off_word_num, over_day_num and today_is_change. Each
 * defaults to 0 and is read and written through plain getters and setters with no checks.
 */
package com.talralio.common.bean.words;

public class StudyPlayBean {

    private int off_word_num;
    private int over_day_num;
    private int today_is_change;

    public int getOff_word_num() {
        return off_word_num;
    }

    public int getOver_day_num() {
        return over_day_num;
    }

    public int getToday_is_change() {
        return today_is_change;
    }

    public void setOff_word_num(int off_word_num) {
        this.off_word_num = off_word_num;
    }

    public void setOver_day_num(int over_day_num) {
        this.over_day_num = over_day_num;
    }

    public void setToday_is_change(int today_is_change) {
        this.today_is_change = today_is_change;
    }
}
