package com.talralio.common.api;

public class FileUploadApi {
}
