package com.talralio.common.bean.ar;

public class ImgSizeInfo {
}
