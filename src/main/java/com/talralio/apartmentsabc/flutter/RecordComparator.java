package com.talralio.apartmentsabc.flutter;

public class RecordComparator {

    public RecordComparator(FlutterBoostRouter p0, boolean p1) {
    }
}
