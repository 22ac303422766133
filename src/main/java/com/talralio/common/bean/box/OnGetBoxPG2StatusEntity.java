package com.talralio.common.bean.box;

public class OnGetBoxPG2StatusEntity {
}
