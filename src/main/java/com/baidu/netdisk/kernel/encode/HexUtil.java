/*
 * Converts byte arrays to hexadecimal text. The shorter overloads fix the separator to empty and
 * choose the letter case.
 */
package com.baidu.netdisk.kernel.encode;

import androidx.annotation.Keep;

/**
 * HEX的16进制字符串和字节包装成Hex，封装了部分常用的方法
 */
@Keep
public class HexUtil {

    public static String toHexString(byte[] data, String separator, boolean isUpperCase) {
        if (data == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte aData : data) {
            // Masking with 0xFF maps negative bytes into 0 to 255, so -1 gives "ff" and 10 gives
            // "a", which is padded to "0a". The separator follows every byte, so {10, -1} with ":"
            // yields "0a:ff:".
            int v = aData & 0xFF;
            String hvStr = Integer.toHexString(v);
            if (isUpperCase) {
                hvStr = hvStr.toUpperCase();
            }
            if (hvStr.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hvStr);
            stringBuilder.append(separator);
        }
        return stringBuilder.toString();
    }

    public static String toHexString(byte[] data, boolean isUpperCase) {
        return toHexString(data, "", isUpperCase);
    }

    public static String toHexUpperCaseString(byte[] data) {
        return toHexString(data, true);
    }

    public static String toHexLowerCaseString(byte[] data) {
        return toHexString(data, false);
    }

}
