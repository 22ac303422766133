/*
 * Holds a parsed text-recognition response: orientation, a log id, a result count and a list of
 * entries, each carrying one recognized words string plus location data. Field names keep the
 * response's underscore keys, so renaming one would break any JSON mapping that fills fields by
 * name. Getters and setters only read and write the public fields.
 */
package com.talralio.apartmentsabc.views.orc;

import java.util.List;

/**
 * 百度ocr识图
 */
public class PicBean {

    public int direction;
    public long log_id;
    /**
     * Stored as given and never checked against the size of words_result.
     */
    public int words_result_num;
    /**
     * Stays null when nothing sets it, so readers must check before iterating.
     */
    public List<MResult> words_result;


    public static class MResult {

        /**
         * Location data is left untyped as Object, so callers must cast to whatever structure the
         * mapper produced.
         */
        public Object vertexes_location;

        public List<Object> location;

        public List<Object> finegrained_vertexes_location;

        public List<Object> min_finegrained_vertexes_location;

        public List<Object> chars;

        /**
         * The recognized text of this entry and its only field typed as a String.
         */
        public String words;


        public Object getVertexes_location() {
            return vertexes_location;
        }

        public void setVertexes_location(Object vertexes_location) {
            this.vertexes_location = vertexes_location;
        }

        public List<Object> getLocation() {
            return location;
        }

        public void setLocation(List<Object> location) {
            this.location = location;
        }

        public List<Object> getFinegrained_vertexes_location() {
            return finegrained_vertexes_location;
        }

        public void setFinegrained_vertexes_location(List<Object> finegrained_vertexes_location) {
            this.finegrained_vertexes_location = finegrained_vertexes_location;
        }

        public List<Object> getMin_finegrained_vertexes_location() {
            return min_finegrained_vertexes_location;
        }

        public void setMin_finegrained_vertexes_location(List<Object> min_finegrained_vertexes_location) {
            this.min_finegrained_vertexes_location = min_finegrained_vertexes_location;
        }

        public List<Object> getChars() {
            return chars;
        }

        public void setChars(List<Object> chars) {
            this.chars = chars;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public List<MResult> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<MResult> words_result) {
        this.words_result = words_result;
    }
}
