/*
 * Int constants naming three print modes: text, bitmap and grayscale, valued 0 to 2.
 */
package com.talralio.common.constant;

public interface PrintModel {
	/**
	 * 文本打印
	 */
	public static final int TEXTPRINT = 0;
	/**
	 * 位图打印
	 */
	public static final int IMAGEPRINT = 1;
	/**
	 * 灰度打印
	 */
	public static final int GRAYPRINT = 2;
}
