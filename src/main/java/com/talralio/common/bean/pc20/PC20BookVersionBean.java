/*
 * Models a textbook version entry that owns a list of books. Both the outer type and the nested
 * BookBean are Serializable and implement IPickerViewData, so they can feed a picker. The outer
 * bean answers the picker with its version name and BookBean with its book name. An isSelected
 * flag on the outer bean is set and read locally. Apart from those two picker methods, everything
 * is plain storage.
 */
package com.talralio.common.bean.pc20;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class PC20BookVersionBean implements Serializable, IPickerViewData {
    /**
     * isSelected has no access modifier, so classes in this package can read or change it directly
     * as well as through isSelected and setSelected. It is false until set.
     */
    boolean isSelected;
    private int textbook_id;
    private int version_id;
    private int grade_id;
    private int ordinal;
    private String version_name;
    /**
     * book is null until setBook is called, and getBook returns the stored list itself rather than
     * a copy.
     */
    private List<BookBean> book;

    public List<BookBean> getBook() {
        return book;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public int getTextbook_id() {
        return textbook_id;
    }

    public int getVersion_id() {
        return version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setBook(List<BookBean> book) {
        this.book = book;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }



    @Override
    public String getPickerViewText() {
        // Delegates to getVersion_name, so a version with no name set returns null as its picker
        // text.
        return getVersion_name();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Static nested class, so a BookBean needs no enclosing version instance. It keeps its own
     * version_id and version_name, and nothing here keeps them in step with the outer bean's
     * fields.
     */
    public static class BookBean implements Serializable, IPickerViewData {
        private int textbook_id;
        private int mo_ren;
        private int grade_id;
        private int ordinal;
        private String name;
        private int version_id;
        private String version_name;
        private int course_id;
        private String term;

        public int getCourse_id() {
            return course_id;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public int getMo_ren() {
            return mo_ren;
        }

        public String getName() {
            return name;
        }

        public int getOrdinal() {
            return ordinal;
        }
        @Override
        public String getPickerViewText() {
            return getName();
        }

        public String getTerm() {
            return term;
        }

        public int getTextbook_id() {
            return textbook_id;
        }

        public int getVersion_id() {
            return version_id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setCourse_id(int course_id ){
            this.course_id = course_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setMo_ren(int mo_ren) {
            this.mo_ren = mo_ren;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setTextbook_id(int textbook_id) {
            this.textbook_id = textbook_id;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
