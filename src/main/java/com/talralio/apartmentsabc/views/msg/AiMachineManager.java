package com.talralio.apartmentsabc.views.msg;

/**
 * A lazily created, shared single instance using double-checked locking; clearRecords does
 * nothing.
 */
public class AiMachineManager {
    /**
     * volatile, so another thread sees the instance only after its constructor has finished.
     */
    private static volatile AiMachineManager instance;

    public static AiMachineManager getInstance() {
        // Once the instance exists, this check skips the lock.
        if (instance == null) {
            synchronized (AiMachineManager.class) {
                if (instance == null) {
                    instance = new AiMachineManager();
                }
            }
        }
        return instance;
    }

    public void clearRecords() {
    }
}
