package com.talralio.widget.view.numpicker;

public class NumberPicker {
}
