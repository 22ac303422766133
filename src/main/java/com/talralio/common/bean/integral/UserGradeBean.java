package com.talralio.common.bean.integral;

public class UserGradeBean {
}
