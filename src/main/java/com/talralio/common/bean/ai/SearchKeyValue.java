/*
 * Option entry whose name and value can be read and written, plus a boxed Double number that can
 * only be set and may stay null.
 */
package com.talralio.common.bean.ai;

public class SearchKeyValue {

    private String optionName;
    private String optionValue;
    private Double number;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public void setNumber(Double number) {
        this.number = number;
    }
}
