/*
 * Names the preferences key that holds the tag list's JSON array.
 */
package com.zenmeria.taglogger;

public interface PreferencesKey {

    static final String PREF_TAGS_KEY = "SBN_TAGS";
}
