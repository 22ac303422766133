/*
 * Holds one paper mileage details record as plain state: strings, int counters and one boolean,
 * each read and written through a getter and setter with no checks or derived values. It
 * implements Serializable so a whole record can be passed or stored as one object. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field breaks reading of copies serialized earlier.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;

public class PlpPaperMileageDetailsBean implements Serializable {

    /**
     * Fields have package access and no annotations, so code in the same package can read them
     * directly, and a field-name-based JSON mapper uses these exact snake_case names as keys.
     */
    String active_record_id;
    String channel;
    /**
     * The int fields start at 0 and stay 0 when never set, so a 0 from a getter cannot be told
     * apart from an absent value.
     */
    int coin;
    int extra_mileage;
    int hp;
    int lp;
    int mileage;
    int status;
    /**
     * As with the other String fields, a title that was never set comes back from its getter as
     * null, because no getter here substitutes an empty string.
     */
    String title;
    String code;
    int category;
    String active_time;
    String image_uri;
    String paper_title;
    String buy_uri;
    /**
     * The accessors are isRecharge() and setRecharge(), so bean tools see a property named
     * recharge, while field-based mapping uses the key isRecharge.
     */
    boolean isRecharge;

    public String getActive_record_id() {
        return active_record_id;
    }

    public void setActive_record_id(String active_record_id) {
        this.active_record_id = active_record_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExtra_mileage() {
        return extra_mileage;
    }

    public void setExtra_mileage(int extra_mileage) {
        this.extra_mileage = extra_mileage;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getLp() {
        return lp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }

    public String getBuy_uri() {
        return buy_uri;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }
}
