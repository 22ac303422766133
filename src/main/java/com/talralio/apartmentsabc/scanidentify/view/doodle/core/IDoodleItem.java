package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

public interface IDoodleItem {
}
