package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class ReplyWhisperBean implements Serializable {
    public static class DataBean {
    }
}
