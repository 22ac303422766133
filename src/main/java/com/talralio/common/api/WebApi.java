package com.talralio.common.api;

public class WebApi {
}
