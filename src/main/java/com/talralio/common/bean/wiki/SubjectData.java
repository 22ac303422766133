/*
 * A plain Serializable holder with capitalized field names: two lists, descriptive strings, and
 * four pairs that each join an int ID with its display name. Getters return the stored references
 * and setters store them without checks, so lists and strings may be null and the ints default to
 * 0.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class SubjectData implements Serializable {


    private List<SubChildren> Children;
    private String Desc;
    /**
     * ID is a String, unlike TermID, EditionID, GradeID and TypeID, which are ints, so compare it
     * with equals rather than ==.
     */
    private String ID;
    private String Name;
    private List<QuesCount> QuesCount;
    private String TermName;
    private int TermID;
    private String EditionName;
    private int EditionID;
    private String GradeName;
    private int GradeID;
    private String TypeName;
    private int TypeID;

    public List<SubChildren> getChildren() {
        return Children;
    }

    public String getDesc() {
        return Desc;
    }

    public int getEditionID() {
        return EditionID;
    }

    public String getEditionName() {
        return EditionName;
    }

    public int getGradeID() {
        return GradeID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public List<QuesCount> getQuesCount() {
        return QuesCount;
    }

    public int getTermID() {
        return TermID;
    }

    public String getTermName() {
        return TermName;
    }

    public int getTypeID() {
        return TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setChildren(List<SubChildren> children) {
        Children = children;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setEditionID(int editionID) {
        EditionID = editionID;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }

    public void setGradeID(int gradeID) {
        GradeID = gradeID;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    /**
     * The parameter shares the field's name, so this. is needed here. The other setters take
     * lowercase parameters and assign the capitalized field directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuesCount(List<QuesCount> quesCount) {
        QuesCount = quesCount;
    }

    public void setTermID(int termID) {
        TermID = termID;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
