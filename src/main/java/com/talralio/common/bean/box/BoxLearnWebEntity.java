package com.talralio.common.bean.box;

public class BoxLearnWebEntity {
}
