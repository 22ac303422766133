package com.talralio.common.bean.ar;

public class ARPhotoFileInfo {
}
