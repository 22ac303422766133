/*
 * Holds one boolean, false by default, set by setSupportNewIot and read by isSupportNewIot;
 * toString prints it.
 */
package com.talralio.common.bean.box;

public class IsSupportNewIotEntity  {

    private boolean isSupportNewIot;

    public boolean isSupportNewIot() {
        return isSupportNewIot;
    }

    public void setSupportNewIot(boolean supportNewIot) {
        isSupportNewIot = supportNewIot;
    }

    @Override
    public String toString() {
        return "IsSupportNewIotEntity{" +
                "isSupportNewIot=" + isSupportNewIot +
                '}';
    }
}
