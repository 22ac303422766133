/*
 * Serializable holder for a single int, is_year_coupons, with a getter, a setter and a toString
 * that prints it, for example FamilyCouponsBean{is_year_coupons=1}.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class FamilyCouponsBean implements Serializable {
    private int is_year_coupons;

    public int getIs_year_coupons() {
        return is_year_coupons;
    }

    public void setIs_year_coupons(int is_year_coupons) {
        this.is_year_coupons = is_year_coupons;
    }

    @Override
    public String toString() {
        return "FamilyCouponsBean{" +
                "is_year_coupons=" + is_year_coupons +
                '}';
    }
}
