/*
 * Mutable holder of up to four image path strings in the fixed slots image1 to image4, each with
 * its own getter and setter; a slot that is never set stays null.
 */
package com.talralio.common.bean;

public class ImagePathListBean {

    /**
     * The slots are independent: setting one never shifts or clears another.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }
}
