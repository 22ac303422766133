package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class WhisperListBean implements Serializable {
    public static class DataBean {
    }
}
