package com.fenbetec.mtrmobile.tools;

/**
 * The language helpers under the name some callers use; they stand in AppUtils/MtrUtils.
 */
public abstract class LocaleUtils extends AppUtils {

    /** True when the text starts with a Chinese character (see MtrUtils.isChineseChar). */
    public static boolean startsWithChinese(String text) {
        return isChineseChar(text);
    }
}
