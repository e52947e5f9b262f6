/*
 * Callback that is given the new Locale when the language changes.
 */
package com.fenbetec.mtrmobile.v3.basic;

import java.util.Locale;

public interface LanguageChangeListener {
    void onLanguageChange(Locale locale);
}
