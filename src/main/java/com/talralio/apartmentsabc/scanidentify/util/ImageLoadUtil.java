package com.talralio.apartmentsabc.scanidentify.util;

public class ImageLoadUtil {
}
