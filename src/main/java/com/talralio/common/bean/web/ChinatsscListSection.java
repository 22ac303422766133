package com.talralio.common.bean.web;

public class ChinatsscListSection {
}
