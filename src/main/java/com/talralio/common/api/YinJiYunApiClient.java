package com.talralio.common.api;

public class YinJiYunApiClient {
}
