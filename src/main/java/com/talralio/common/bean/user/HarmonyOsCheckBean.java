/*
 * Serializable wrapper around a single int flag, is_register, with a fixed serialVersionUID; the
 * getter returns the value unchanged, or 0 if it was never set.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

/**
 *  判断鸿蒙系统账号
 */
public class HarmonyOsCheckBean implements Serializable {
    private static final long serialVersionUID = 1L;


    private int is_register;         // 是否是鸿蒙系统账号

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }
}
