package com.talralio.apartmentsabc.ai.utils;

public class CloudImageSaver {
    private static volatile CloudImageSaver instance;

    public static CloudImageSaver getInstance() {
        if (instance == null) {
            synchronized (CloudImageSaver.class) {
                if (instance == null) {
                    instance = new CloudImageSaver();
                }
            }
        }
        return instance;
    }
}
