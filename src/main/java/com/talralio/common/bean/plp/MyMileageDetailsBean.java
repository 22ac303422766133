/*
 * Carries a description image link, a label string, two integer amounts named coin and mileage,
 * and two more strings named common_ccm_shop and voice_ccm_shop. The fields have package access,
 * so classes in the same package can read or write them without the accessors, and no getter
 * guards against null.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;

public class MyMileageDetailsBean implements Serializable {

    /**
     * desc_image_uri :
     * mileage_active_label : 言之赠送积分
     * coin : 150
     * mileage : 15000
     * common_ccm_shop :
     * voice_ccm_shop :
     */

    String desc_image_uri;
    String mileage_active_label;
    /**
     * Plain ints with no relation enforced between them; the sample pairs coin 150 with mileage
     * 15000, and nothing here derives one from the other.
     */
    int coin;
    int mileage;
    String common_ccm_shop;
    String voice_ccm_shop;

    public String getDesc_image_uri() {
        return desc_image_uri;
    }

    public void setDesc_image_uri(String desc_image_uri) {
        this.desc_image_uri = desc_image_uri;
    }

    public String getMileage_active_label() {
        return mileage_active_label;
    }

    public void setMileage_active_label(String mileage_active_label) {
        this.mileage_active_label = mileage_active_label;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getCommon_ccm_shop() {
        return common_ccm_shop;
    }

    public void setCommon_ccm_shop(String common_ccm_shop) {
        this.common_ccm_shop = common_ccm_shop;
    }

    public String getVoice_ccm_shop() {
        return voice_ccm_shop;
    }

    public void setVoice_ccm_shop(String voice_ccm_shop) {
        this.voice_ccm_shop = voice_ccm_shop;
    }
}
