package com.talralio.apartmentsabc.views.print;

import android.content.Context;

/**
 * A single shared instance that passes the print width and height queries, with the caller's
 * context, on to PrintManager2's instance.
 */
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

    public int getDefaultPrintWidth(Context context) {
        return PrintManager2.getInstance().getDefaultPrintWidth(context);
    }

    public int getPrintHeight(Context context) {
        return PrintManager2.getInstance().getPrintHeight(context);
    }

    /**
     * Never assigned in this class, so isPrintHeaderEnabled returns false.
     */
    private boolean printHeaderEnabled;

    public boolean isPrintHeaderEnabled() {
        return printHeaderEnabled;
    }
}
