package com.talralio.common.bean.system;

public class LanguageInfo {

    /** One recognition language: its id, display name, OCR language name and whether it is picked. */
    public static class LanguageModel {

        private int id;
        private String name;
        private String ocr;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOcr() {
            return ocr;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
