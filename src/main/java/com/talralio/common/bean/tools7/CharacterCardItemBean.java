/*
 * Carries a grade id and a list of card strings as a ToolsCommonBean item that reports type 0;
 * getCharacterCardList returns a new empty list instead of null.
 */
package com.talralio.common.bean.tools7;

import java.util.ArrayList;
import java.util.List;

public class CharacterCardItemBean extends ToolsCommonBean {

    private int grade_id;
    private List<String> characterCardList;

    public List<String> getCharacterCardList() {
        return characterCardList == null ? new ArrayList<String>() : characterCardList;
    }

    public int getGrade_id() {
        return grade_id;
    }

    @Override
    public int getItemType() {
        // Type 0, distinct from the 1, 2 and 4 of the other item classes.
        return 0;
    }

    public void setCharacterCardList(List<String> characterCardList) {
        this.characterCardList = characterCardList;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
