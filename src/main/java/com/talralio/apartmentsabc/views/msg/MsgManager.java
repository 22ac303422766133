package com.talralio.apartmentsabc.views.msg;

/**
 * A single shared instance, created on the first getInstance call; clearRecords has an empty body.
 */
public class MsgManager {
    private static volatile MsgManager instance;

    public static MsgManager getInstance() {
        if (instance == null) {
            synchronized (MsgManager.class) {
                if (instance == null) {
                    instance = new MsgManager();
                }
            }
        }
        return instance;
    }

    public void clearRecords() {
    }
}
