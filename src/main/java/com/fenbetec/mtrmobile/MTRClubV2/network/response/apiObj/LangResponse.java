package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.LanguageManager;

/**
 * A text the server sends in both languages; getValue gives the one of the app's language.
 */
public class LangResponse {
    String eng, chi;

    public LangResponse(String eng, String chi) {
        this.eng = eng;
        this.chi = chi;
    }

    public String getEng() {
        return eng;
    }

    public String getChi() {
        return chi;
    }

    public String getValue() {
        return LanguageManager.isEnglish() ? eng : chi;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
