package com.talralio.common.bean.vocabularyCard;

public class VocabularyCardFilesBean {
}
