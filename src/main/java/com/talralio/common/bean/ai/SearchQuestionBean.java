/*
 * Read-only question result with content, answer, analysis, solution and comment strings, a list
 * of SearchKeyValue options, a list of SubQuestions and a list of related Knowledge entries. Each
 * SubQuestions has its own answer, analysis, content and OptionBean list, so one question nests
 * two levels deep. Only getters exist, and each list getter returns the stored list, which is null
 * if it was never filled.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class SearchQuestionBean {

    private String analysis;
    private List<SearchQuestionBean.SubQuestions> subQuestions;
    private String content;
    private String answer;
    private String solution;
    private String comment;
    private List<SearchKeyValue> option;
    private List<SearchQuestionBean.Knowledge> relationKnowledgePoints;

    public String getAnalysis() {
        return analysis;
    }

    public List<SearchQuestionBean.SubQuestions> getSubQuestions() {
        return subQuestions;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSolution() {
        return solution;
    }

    public String getComment() {
        return comment;
    }

    public List<SearchKeyValue> getOption() {
        return option;
    }

    public List<SearchQuestionBean.Knowledge> getRelationKnowledgePoints() {
        return relationKnowledgePoints;
    }

    public static class Knowledge {

        private String knowledgeName;

        public String getKnowledgeName() {
            return knowledgeName;
        }
    }

    /**
     * Option of a sub-question that holds only a value, unlike the top-level SearchKeyValue, which
     * also has a name.
     */
    public static class OptionBean {

        private String optionValue;

        public String getOptionValue() {
            return optionValue;
        }
    }

    public static class SubQuestions {

        private String answer;
        private String analysis;
        private String content;
        private List<SearchQuestionBean.OptionBean> option;

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getContent() {
            return content;
        }

        public List<SearchQuestionBean.OptionBean> getOption() {
            return option;
        }
    }
}
