// Stand-in for Xiaomi push client-report's IPerfProcessor (com.xiaomi.clientreport.processor): stores
// and uploads performance records (a = upload, b = flush to files, a(item) = add). The record type is
// the project's unnamed.ClientReportItem.
package com.xiaomi.clientreport.processor;

import java.util.HashMap;

import unnamed.ClientReportItem;

public interface IPerfProcessor {
    void a();

    void b();

    void a(ClientReportItem item);

    void setPerfMap(HashMap<String, HashMap<String, ClientReportItem>> perfMap);
}
