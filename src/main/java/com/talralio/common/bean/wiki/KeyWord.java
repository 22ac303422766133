package com.talralio.common.bean.wiki;

public class KeyWord {
}
