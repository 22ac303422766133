/*
 * Parcelable filter tree. The top level holds an id, a category, a list of ClassesBean and a list
 * of SubjectsBean, and each SubjectsBean holds its own list of SubjectBean. Every class writes its
 * fields to a Parcel in a fixed order, and its Parcel constructor reads them back in that same
 * order. Nested lists are rebuilt through the CREATOR of the child type. Each selection flag
 * travels as one byte, 1 for true and 0 for false.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordsFilterBean implements Parcelable {

    private String id;
    private String category;
    private List<ClassesBean> classes;
    private List<SubjectsBean> subjects;

    public RecordsFilterBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, category, classes,
     * subjects. If one order changes without the other, every field after that point is misread.
     */
    protected RecordsFilterBean(Parcel in) {
        id = in.readString();
        category = in.readString();
        // createTypedArrayList rebuilds each element with ClassesBean.CREATOR; a null list written
        // by writeTypedList comes back as null.
        classes = in.createTypedArrayList(ClassesBean.CREATOR);
        subjects = in.createTypedArrayList(SubjectsBean.CREATOR);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<RecordsFilterBean> CREATOR = new Creator<RecordsFilterBean>() {
        @Override
        public RecordsFilterBean createFromParcel(Parcel in) {
            return new RecordsFilterBean(in);
        }

        @Override
        public RecordsFilterBean[] newArray(int size) {
            return new RecordsFilterBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        // writeTypedList writes the list length and then each element's own writeToParcel output;
        // a null list is written as a marker that the reader turns back into null.
        dest.writeTypedList(classes);
        dest.writeTypedList(subjects);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, so changing its items, such as their selected flags, changes
     * this object.
     */
    public List<ClassesBean> getClasses() {
        return classes;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    /**
     * One class option in the filter, with an id, a title and a selected flag; its only
     * constructor takes a Parcel.
     */
    public static class ClassesBean implements Parcelable {

        private String id;
        private String title;
        private boolean selected;

        /**
         * Reads id, then title, then one byte for selected; any nonzero byte means true.
         */
        protected ClassesBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            selected = in.readByte() != 0;
        }

        public static final Creator<ClassesBean> CREATOR = new Creator<ClassesBean>() {
            @Override
            public ClassesBean createFromParcel(Parcel in) {
                return new ClassesBean(in);
            }

            @Override
            public ClassesBean[] newArray(int size) {
                return new ClassesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            // The boolean is packed into one byte, 1 or 0, because the read side tests for
            // nonzero.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One subject group with an id, a title, a selected flag and its own list of SubjectBean
     * children.
     */
    public static class SubjectsBean implements Parcelable {

        private String id;
        private String title;
        private boolean selected;
        private List<SubjectBean> subject;

        /**
         * The order is id, title, selected byte, then the subject list, which matches
         * writeToParcel below; the list comes last on both sides.
         */
        protected SubjectsBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            selected = in.readByte() != 0;
            subject = in.createTypedArrayList(SubjectBean.CREATOR);
        }

        public static final Creator<SubjectsBean> CREATOR = new Creator<SubjectsBean>() {
            @Override
            public SubjectsBean createFromParcel(Parcel in) {
                return new SubjectsBean(in);
            }

            @Override
            public SubjectsBean[] newArray(int size) {
                return new SubjectsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeTypedList(subject);
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        /**
         * Leaf subject option with the same id, title and selected layout as ClassesBean and no
         * children.
         */
        public static class SubjectBean implements Parcelable {

            private String id;
            private String title;
            private boolean selected;

            protected SubjectBean(Parcel in) {
                id = in.readString();
                title = in.readString();
                selected = in.readByte() != 0;
            }

            public static final Creator<SubjectBean> CREATOR = new Creator<SubjectBean>() {
                @Override
                public SubjectBean createFromParcel(Parcel in) {
                    return new SubjectBean(in);
                }

                @Override
                public SubjectBean[] newArray(int size) {
                    return new SubjectBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, title and the selected byte in the order that the Parcel constructor
             * reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeByte((byte) (selected ? 1 : 0));
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
