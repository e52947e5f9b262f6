package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import java.io.Serializable;

/**
 * One action button of a promotion detail: its label and the link it opens, per language.
 */
public class PromotionDetailAction implements Serializable {
    LangResponse description;
    LangResponse url;

    public LangResponse getDescription() {
        return description;
    }

    public LangResponse getUrl() {
        return url;
    }
}
