/*
 * Wraps a list of QuestionDeleteModel entries under the incutios field so that the list can be
 * serialized as a single object.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;
import java.util.List;

public class QuestionDelete implements Serializable {
    /**
     * Stays null until setIncutios is called; the getter hands back that same reference rather
     * than an empty list.
     */
    private List<QuestionDeleteModel> incutios;

    public List<QuestionDeleteModel> getIncutios() {
        return incutios;
    }


    public void setIncutios(List<QuestionDeleteModel> incutios) {
        this.incutios = incutios;
    }

}
