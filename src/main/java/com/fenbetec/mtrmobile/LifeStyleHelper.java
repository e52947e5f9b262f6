package com.fenbetec.mtrmobile;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

/**
 * Helper of a lifestyle page, made with the page's activity (the ride bookmark page holds one).
 */
public class LifeStyleHelper {

    private final LifeStyleBaseActivity activity;

    public LifeStyleHelper(LifeStyleBaseActivity activity) {
        this.activity = activity;
    }
}
