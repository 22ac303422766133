/*
 * Holds a user id together with a list of Incutio entries, each pairing an id with a display_sort
 * value; both levels are plain holders whose setters and getters pass values through without
 * checks or copies.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.List;

public class QuestionSortModel implements Serializable {
    private List<Incutio> incutios;
    private String user_id;

    public List<QuestionSortModel.Incutio> getIncutios() {
        return this.incutios;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setIncutios(List<QuestionSortModel.Incutio> incutios) {
        this.incutios = incutios;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Both fields are strings, so display_sort gets no numeric check here; the no-argument
     * constructor leaves both null until the setters run.
     */
    public static class Incutio {
        private String id;
        private String display_sort;
        public Incutio(String id, String display_sort) {
            this.id = id;
            this.display_sort = display_sort;
        }

        public Incutio() {
        }

        public String getDisplay_sort() {
            return this.display_sort;
        }

        public String getId() {
            return this.id;
        }

        public void setDisplay_sort(String display_sort) {
            this.display_sort = display_sort;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
