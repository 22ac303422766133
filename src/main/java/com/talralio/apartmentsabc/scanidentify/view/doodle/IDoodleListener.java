package com.talralio.apartmentsabc.scanidentify.view.doodle;

public interface IDoodleListener {
}
