package com.talralio.apartmentsabc.views.print;

import android.content.Context;

public class PrintConfig {
    private static volatile PrintConfig instance;

    public static PrintConfig getInstance() {
        if (instance == null) {
            synchronized (PrintConfig.class) {
                if (instance == null) {
                    instance = new PrintConfig();
                }
            }
        }
        return instance;
    }

    public Object getDefaultPrintWidth(Context p0) {
        return null;
    }

    public Object getPrintHeight(Context p0) {
        return null;
    }

    private Object printHeaderEnabled;

    public Object isPrintHeaderEnabled() {
        return printHeaderEnabled;
    }
}
