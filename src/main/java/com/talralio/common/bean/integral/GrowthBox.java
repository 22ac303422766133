/*
 * Describes one growth level and its attached coupon list as read from JSON, with fields named
 * after the sample keys so a name-matching JSON mapper such as Gson can fill them. Level times are
 * longs, while each coupon keeps its create_time and record_date as date text, so the two levels
 * of the structure need different handling for time values. There is no parse method here. The
 * nested CouponsBean is static, so it can be created without an outer GrowthBox.
 */
package com.talralio.common.bean.integral;

import java.util.List;

/**
 * @类说明: 成长盒子
 */
public class GrowthBox {

    /**
     * id : 1
     * name : L1
     * desc : 店铺规则等级标名
     * level_id : 1
     * point : 0
     * create_time : 1520671224
     * update_time : 0
     * image_uri : public/b1s1.png
     * paper : 200
     * upgrade_time : 1520673239
     * one_restore : 1
     * high_ocr : 1
     * english_correct : 1
     * algorithm_correct : 1
     * coin : 10
     * coupons : [{"id":1,"level_id":1,"title":"美团888元代金投券","price":"1.00","remark":"","display_sort":"0","create_time":"2018-03-10 10:34:04","record_date":"2018-03-22"},{"id":2,"level_id":1,"title":"京东打折卷","price":"1.00","remark":"就是打折","display_sort":"0","create_time":"2018-03-10 10:34:04","record_date":"2018-03-22"}]
     */

    private int id;
    private String name;
    private String desc;
    private int level_id;
    private int point;
    /**
     * create_time, update_time and upgrade_time are longs, so values above the int maximum of
     * 2,147,483,647 still fit; the sample 1520671224 would also fit in an int.
     */
    private long create_time;
    private long update_time;
    /**
     * The sample image_uri is a relative path, and no base address is stored in this class.
     */
    private String image_uri;
    private int paper;
    private long upgrade_time;
    /**
     * These four flags and coin are plain ints; the sample gives each flag the value 1, and absent
     * keys leave 0.
     */
    private int one_restore;
    private int high_ocr;
    private int english_correct;
    private int algorithm_correct;
    private int coin;
    /**
     * coupons is null when the key is missing and an empty list for [], so callers iterating it
     * must check for null.
     */
    private List<CouponsBean> coupons;

    public int getAlgorithm_correct() {
        return algorithm_correct;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Returns the list itself, so changes made through it are seen by this object.
     */
    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getEnglish_correct() {
        return english_correct;
    }

    public int getHigh_ocr() {
        return high_ocr;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getName() {
        return name;
    }

    public int getOne_restore() {
        return one_restore;
    }

    public int getPaper() {
        return paper;
    }

    public int getPoint() {
        return point;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public long getUpgrade_time() {
        return upgrade_time;
    }

    public void setAlgorithm_correct(int algorithm_correct) {
        this.algorithm_correct = algorithm_correct;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnglish_correct(int english_correct) {
        this.english_correct = english_correct;
    }

    public void setHigh_ocr(int high_ocr) {
        this.high_ocr = high_ocr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOne_restore(int one_restore) {
        this.one_restore = one_restore;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUpgrade_time(long upgrade_time) {
        this.upgrade_time = upgrade_time;
    }

    /**
     * Each coupon carries its own level_id; nothing in this class checks that it equals the outer
     * level_id.
     */
    public static class CouponsBean {
        /**
         * id : 1
         * level_id : 1
         * title : 美团888元代金投券
         * price : 1.00
         * remark :
         * display_sort : 0
         * create_time : 2018-03-10 10:34:04
         * record_date : 2018-03-22
         */

        private int id;
        private int level_id;
        private String title;
        /**
         * price is text such as "1.00", kept exact rather than converted to a floating-point
         * number.
         */
        private String price;
        private String remark;
        /**
         * display_sort is an int although the sample sends "0" in quotes; a quoted integer is read
         * into the int, but non-numeric text would make parsing fail.
         */
        private int display_sort;
        /**
         * This create_time is date-time text, unlike the long create_time of the outer class, so
         * the two cannot be compared without conversion.
         */
        private String create_time;
        private String record_date;

        public String getCreate_time() {
            return create_time;
        }

        public int getDisplay_sort() {
            return display_sort;
        }

        public int getId() {
            return id;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getPrice() {
            return price;
        }

        public String getRecord_date() {
            return record_date;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDisplay_sort(int display_sort) {
            this.display_sort = display_sort;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
