package com.talralio.apartmentsabc.ar.view.vertical;

public class TextViewVertical {

    private String text;

    public void setText(String p0) {
        this.text = p0;
    }
}
