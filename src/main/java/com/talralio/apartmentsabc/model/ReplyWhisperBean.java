/*
 * The outer type only nests DataBean, one reply record with a creation time, a friend's name and
 * the reply text, each with a getter and a setter.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class ReplyWhisperBean implements Serializable {
    public static class DataBean {

            /**
             * Kept as an int, unlike the long create_time of the chat and emoji records.
             */
            private int create_time;

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            private String friend_name;

            public String getFriend_name() {
                return friend_name;
            }

            public void setFriend_name(String friend_name) {
                this.friend_name = friend_name;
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
