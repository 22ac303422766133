package com.talralio.common.bean.hp;

public class TxUploadDocumentEntity {
}
