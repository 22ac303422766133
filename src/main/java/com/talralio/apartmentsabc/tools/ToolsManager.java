/*
 * Lazily creates one shared ToolsManager through getInstance. Callers pass it a Context, an int
 * and one of two nested value holders: Params, or DisplayConfig, which adds mode, text, id, show,
 * value and content to the same type, noteNum and enabled. Four more methods take JPushMessage
 * results for tag, tag-check, alias and mobile-number operations. The holders share no state with
 * the manager.
 */
package com.talralio.apartmentsabc.tools;

import android.content.Context;
import cn.jpush.android.api.JPushMessage;

public class ToolsManager {
    /**
     * volatile makes the fully built instance visible to other threads once the reference is set,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile ToolsManager instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check, under the class lock, stops two threads that both saw null from each creating one.
     * The constructor is the implicit public one, so new can still make separate instances.
     */
    public static ToolsManager getInstance() {
        if (instance == null) {
            synchronized (ToolsManager.class) {
                if (instance == null) {
                    instance = new ToolsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Mutable holder for update(Context, int, Params); fields start as type 0, noteNum null and
     * enabled false until set.
     */
    public static class Params {

        private int type;
        private String noteNum;
        private boolean enabled;

        public void setType(int type) {
            this.type = type;
        }

        public void setNoteNum(String noteNum) {
            this.noteNum = noteNum;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getType() {
            return type;
        }

        public String getNoteNum() {
            return noteNum;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Overlaps Params only in type, noteNum and enabled, so converting between the two means
     * copying those three fields by hand.
     */
    public static class DisplayConfig {

            private int mode;

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            private String noteNum;

            public String getNoteNum() {
                return noteNum;
            }

            public void setNoteNum(String noteNum) {
                this.noteNum = noteNum;
            }

            private boolean enabled;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private boolean show;

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
    }

    public void show(Context context, int p1, DisplayConfig config) {
    }

    public void update(Context context, int p1, Params params) {
    }

    public void apply(Context context, int p1, DisplayConfig config) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void applyConfig(Context context, int p1, DisplayConfig config) {
    }

    /**
     * Overloads update(Context, int, Params), so a bare null as the last argument is ambiguous at
     * compile time unless cast to one of the two types.
     */
    public void update(Context context, int p1, DisplayConfig config) {
    }

    public void dispatch(Context context, int p1, DisplayConfig config) {
    }

    public void setup(Context context, int p1, DisplayConfig config) {
    }
}
