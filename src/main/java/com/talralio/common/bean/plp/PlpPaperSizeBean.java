/*
 * Carries the two int values hp and lp as a serializable pair with plain accessors, and both read
 * 0 until set.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;

public class PlpPaperSizeBean implements Serializable {

    int hp;
    int lp;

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
}
