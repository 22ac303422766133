/*
 * Holds one boolean, which stays false until setSupportImg is called; it is read through
 * isSupportImg and printed by toString.
 */
package com.talralio.common.bean.box;

public class IsSupportImgEntity  {

    private boolean isSupportImg;

    public boolean isSupportImg() {
        return isSupportImg;
    }

    public void setSupportImg(boolean supportImg) {
        isSupportImg = supportImg;
    }

    @Override
    public String toString() {
        return "IsSupportImgEntity{" +
                "isSupportImg=" + isSupportImg +
                '}';
    }
}
