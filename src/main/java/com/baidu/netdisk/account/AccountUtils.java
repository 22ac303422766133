package com.baidu.netdisk.account;

/**
 * The signed-in user of the cloud-disk SDK (uid and login credential) as ApaasBase last set it.
 */
public class AccountUtils {

    private static final AccountUtils INSTANCE = new AccountUtils();

    private volatile String uid;
    private volatile String bduss;

    public static AccountUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void updateUserInfo(String uid, String bduss) {
        this.uid = uid;
        this.bduss = bduss;
    }

    public String getUid() {
        return uid;
    }

    public String getBduss() {
        return bduss;
    }
}
