/*
 * The outer class has no fields and only nests DataBean, a static holder for source, create_time
 * and content with a getter and setter each.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class WhisperListBean implements Serializable {
    public static class DataBean {

            private String source;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * create_time is an int starting at 0, so values above 2147483647 cannot be stored.
             */
            private int create_time;

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
    }
}
