/*
 * Serializable wrapper holding one ToyInfoEntity under the toy_info property, read and replaced
 * only through its getter and setter.
 */
package com.talralio.common.bean.cup;

import java.io.Serializable;

public class BindCupBean implements Serializable {

    private ToyInfoEntity toy_info;

    public ToyInfoEntity getToy_info() {
        return toy_info;
    }

    public void setToy_info(ToyInfoEntity toy_info) {
        this.toy_info = toy_info;
    }
}
