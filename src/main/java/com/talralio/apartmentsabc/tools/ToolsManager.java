package com.talralio.apartmentsabc.tools;

import android.content.Context;
import cn.jpush.android.api.JPushMessage;

public class ToolsManager {
    private static volatile ToolsManager instance;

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

    public void show(Context p0, int p1, DisplayConfig p2) {
    }

    public void update(Context p0, int p1, Params p2) {
    }

    public void apply(Context p0, int p1, DisplayConfig p2) {
    }

    public void onTagOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onCheckTagOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onAliasOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onMobileNumberOperatorResult(Context p0, JPushMessage p1) {
    }

    public void applyConfig(Context p0, int p1, DisplayConfig p2) {
    }

    public void update(Context p0, int p1, DisplayConfig p2) {
    }

    public void dispatch(Context p0, int p1, DisplayConfig p2) {
    }

    public void setup(Context p0, int p1, DisplayConfig p2) {
    }
}
