package com.talralio.common.bean;

public class Data4ZxxkBean {
}
