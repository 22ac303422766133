package com.talralio.common.api;

public class A4PrintApi {
}
