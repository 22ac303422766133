/*
 * Callback carrying a grade id, a subject id, and a knowledge point's id and name.
 */
package com.talralio.apartmentsabc.ai.adapter;

public interface KnowledgeBreakThirdAdapter$OnSubItemClickListener {
    void onSubItemClick(String gradeID, String subjectID, String pointId, String pointName);
}
