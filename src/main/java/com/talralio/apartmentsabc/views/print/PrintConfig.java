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

    public int getDefaultPrintWidth(Context p0) {
        return PrintManager2.getInstance().getDefaultPrintWidth(p0);
    }

    public int getPrintHeight(Context p0) {
        return PrintManager2.getInstance().getPrintHeight(p0);
    }

    private boolean printHeaderEnabled;

    public boolean isPrintHeaderEnabled() {
        return printHeaderEnabled;
    }
}
