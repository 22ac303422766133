package com.talralio.common.bean.relationship;

public class SchoolSearchBean {
}
