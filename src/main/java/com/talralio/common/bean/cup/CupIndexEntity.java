/*
 * Holds one snapshot of cup drinking data: daily intake figures, reminder switches stored as 1/0
 * integers, the bound ToyInfoEntity and a Week_data chart whose list holds Frequency_data points.
 * The String getters turn null or empty into "" and Week_data.getList turns a null list into an
 * empty one, so readers never receive null from those. The toy_info and week_data getters can
 * still return null. Unlike BindCupBean and ToyInfoEntity, neither this class nor its nested
 * classes implement Serializable.
 */
package com.talralio.common.bean.cup;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CupIndexEntity {

    /**
     * These int fields default to 0 when never set, so a missing value reads as 0 ml, 0 times or a
     * reminder switched off, and cannot be told apart from a real zero.
     */
    private int current_ml;//当前饮水量（单位：毫升）
    private int drink_remind;//开闭饮水提醒，1=开启，0=关闭
    private int drink_times;//饮水次数
    private int f_num;//蓝牙喝水杯F面读数
    private int lv_ml;//建议水量 （xx - xx）
    private String tips;//饮水提示
    private int total_ml;//建议水量总数
    private ToyInfoEntity toy_info;//绑定的玩具信息
    private String update_date;//更新日期（格式：yyyy-mm-dd）
    private int water_cup_reminder_custom_enabled;//自定义饮水提醒开关
    private int water_cup_reminder_drug_enabled;//吃药提醒开关
    private Week_data week_data;//饮水频率图表，含按周统计平均饮水量与最近七天饮水情况

    public int getCurrent_ml() {
        return current_ml;
    }

    public int getDrink_remind() {
        return drink_remind;
    }

    public int getDrink_times() {
        return drink_times;
    }

    public int getF_num() {
        return f_num;
    }

    public int getLv_ml() {
        return lv_ml;
    }

    /**
     * Returns "" for both a null and an empty stored value, e.g. setTips(null) then getTips()
     * gives ""; the field itself still holds null.
     */
    public String getTips() {
        return TextUtils.isEmpty(tips) ? "" : tips;
    }

    public int getTotal_ml() {
        return total_ml;
    }

    public ToyInfoEntity getToy_info() {
        return toy_info;
    }

    /**
     * The format named in the field comment is not checked here; any non-empty string is returned
     * unchanged.
     */
    public String getUpdate_date() {
        return TextUtils.isEmpty(update_date) ? "" : update_date;
    }

    public int getWater_cup_reminder_custom_enabled() {
        return water_cup_reminder_custom_enabled;
    }

    public int getWater_cup_reminder_drug_enabled() {
        return water_cup_reminder_drug_enabled;
    }

    /**
     * May return null; unlike getList inside it, no empty default is built here.
     */
    public Week_data getWeek_data() {
        return week_data;
    }

    public void setCurrent_ml(int current_ml) {
        this.current_ml = current_ml;
    }

    public void setDrink_remind(int drink_remind) {
        this.drink_remind = drink_remind;
    }

    public void setDrink_times(int drink_times) {
        this.drink_times = drink_times;
    }

    public void setF_num(int f_num) {
        this.f_num = f_num;
    }

    public void setLv_ml(int lv_ml) {
        this.lv_ml = lv_ml;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotal_ml(int total_ml) {
        this.total_ml = total_ml;
    }

    public void setToy_info(ToyInfoEntity toy_info) {
        this.toy_info = toy_info;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setWater_cup_reminder_custom_enabled(int water_cup_reminder_custom_enabled) {
        this.water_cup_reminder_custom_enabled = water_cup_reminder_custom_enabled;
    }

    public void setWater_cup_reminder_drug_enabled(int water_cup_reminder_drug_enabled) {
        this.water_cup_reminder_drug_enabled = water_cup_reminder_drug_enabled;
    }

    public void setWeek_data(Week_data week_data) {
        this.week_data = week_data;
    }

    public static class Week_data {

        private float ave;//平均每天饮水量
        private List<Frequency_data>list;//按七天统计数据(x轴为星期几，y轴是饮水量)

        public float getAve() {
            return ave;
        }

        /**
         * When list is null, a new ArrayList is created on every call and not stored, so items
         * added to that returned list are lost. When list is set, the same instance is returned,
         * and changes to it show in the bean.
         */
        public List<Frequency_data> getList() {
            return null==list? new ArrayList<>():list;
        }

        public void setAve(float ave) {
            this.ave = ave;
        }

        public void setList(List<Frequency_data> list) {
            this.list = list;
        }
    }

    public static class Frequency_data {
        private String x;//x轴起始日期
        private String x2;//x轴结束日期
        private int y;//y轴饮水量

        /**
         * Both x getters map null or empty to ""; y is a plain int, so a missing value reads as 0.
         */
        public String getX() {
            return TextUtils.isEmpty(x) ? "" : x;
        }

        public String getX2() {
            return TextUtils.isEmpty(x2) ? "" : x2;
        }

        public int getY() {
            return y;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setX2(String x2) {
            this.x2 = x2;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

}
