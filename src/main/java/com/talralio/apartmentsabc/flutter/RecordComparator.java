package com.talralio.apartmentsabc.flutter;

import com.talralio.common.bean.a4.CacheRecordBean;

import java.util.Comparator;

/**
 * Orders print records by their record time (formatted date-time text, which sorts as it reads),
 * newest first when isDesc is set.
 */
public class RecordComparator implements Comparator<CacheRecordBean> {

    private final boolean isDesc;

    public RecordComparator(FlutterBoostRouter router, boolean isDesc) {
        this.isDesc = isDesc;
    }

    @Override
    public int compare(CacheRecordBean a, CacheRecordBean b) {
        String ta = a.getRecordTime() == null ? "" : a.getRecordTime();
        String tb = b.getRecordTime() == null ? "" : b.getRecordTime();
        return isDesc ? tb.compareTo(ta) : ta.compareTo(tb);
    }
}
