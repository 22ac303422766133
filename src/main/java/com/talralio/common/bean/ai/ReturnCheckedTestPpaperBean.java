/*
 * Write-only request body for a checked paper. It holds a paper id, a mode, a student id and a
 * list of QuesBean, each with an id, a question id, a score and an optional RemarkBean holding an
 * answer text and a list of image paths. Only setters exist, so the object is built up and passed
 * on, never read back through these classes.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class ReturnCheckedTestPpaperBean {

    private String paper_id;
    private List<QuesBean> ques;
    private int mode;
    private String student_id;

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setQues(List<QuesBean> ques) {
        this.ques = ques;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    /**
     * One question result; score is an int, so it cannot hold a fractional score.
     */
    public static class QuesBean {

        private int id;
        private String que_id;
        private int score;
        private RemarkBean remark;

        public void setId(int id) {
            this.id = id;
        }

        public void setQue_id(String que_id) {
            this.que_id = que_id;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setRemark(RemarkBean remark) {
            this.remark = remark;
        }

        public static class RemarkBean {

            private String answer;
            private List<String> img_uri;

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setImg_uri(List<String> img_uri) {
                this.img_uri = img_uri;
            }
        }
    }
}
