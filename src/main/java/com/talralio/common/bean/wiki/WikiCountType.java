/*
 * Five string keys. SIMLAR holds "similar", which matches the name of WikiCount's similar field.
 */
package com.talralio.common.bean.wiki;

public class WikiCountType {
    public static final String CHOOSE = "choose";
    public static final String XUEKEWANG = "xuekewang";
    public static final String SIMLAR = "similar";
    public static final String SEARCH = "search";
    public static final String ANALYSIS = "analysis";
}
