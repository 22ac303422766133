/*
 * Holds three paper-support flags, fixed at construction, and derives from them how many paper
 * types are supported and whether duplex printing is reported.
 */
package com.talralio.apartmentsabc.model;

/**
 * A4 support device info
 */
public class A4DeviceSupport {

    public final boolean supportRoll;
    public final boolean supportBlackMark;
    public final boolean supportPage;

    public A4DeviceSupport(boolean supportRoll, boolean supportBlackMark, boolean supportPage) {
        this.supportRoll = supportRoll;
        this.supportBlackMark = supportBlackMark;
        this.supportPage = supportPage;
    }

    /**
     * Counts the true flags, so the result is always 0 to 3; for example roll and page true with
     * black mark false gives 2.
     */
    public int getSupportedTypeCount() {
        int count = 0;
        if (supportRoll) {
            count++;
        }
        if (supportBlackMark) {
            count++;
        }
        if (supportPage) {
            count++;
        }
        return count;
    }

    public boolean hasOnlyOnePaperType() {
        return getSupportedTypeCount() == 1;
    }

    /**
     * Reports the same value as supportPage, so both change together.
     */
    public boolean supportDuplexPrinting() {
        return supportPage;
    }
}
