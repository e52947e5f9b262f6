package com.fenbetec.mtrmobile.tools;

/**
 * Another name of the static helpers in MtrUtils and AppUtils.
 */
public abstract class LanguageUtils extends AppUtils {
}
