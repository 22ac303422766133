package com.talralio.common.bean.question;

public class PrintQuestionBean {
}
