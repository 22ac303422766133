package com.talralio.apartmentsabc.views.dialog;

public interface WrongTopicPrintDialog$OnWrongTopicSelectPrintListener {

    /**
     * 错题本的打印逻辑
     * @param onlyWrong 仅打印错题
     * @param onlyWrongSimilar 重新生成错题和相似题
     * @param msgJob 打印题目信息信息
     * @param autoGenerate 生成相似题
     */
    void onWrongTopicSelect(boolean onlyWrong, boolean onlyWrongSimilar, boolean msgJob, boolean autoGenerate);
}
