package com.talralio.common.bean.study6;

public class StudySmallBean {
}
