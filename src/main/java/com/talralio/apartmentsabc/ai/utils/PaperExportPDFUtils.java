package com.talralio.apartmentsabc.ai.utils;

import java.util.List;

public class PaperExportPDFUtils {

    public static Object mergePdfFiles(List<String> p0, String p1) {
        return null;
    }
}
