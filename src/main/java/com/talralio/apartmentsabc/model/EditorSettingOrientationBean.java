/*
 * A single rotate flag for the editor, false until setRotate(true) is called.
 */
package com.talralio.apartmentsabc.model;

public class EditorSettingOrientationBean {
    private boolean rotate;
    public boolean isRotate(){
        return rotate;
    }

    public void setRotate(boolean rotate){
        this.rotate = rotate;
    }

}
