package com.zenmeria.pmpmap.widget;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Wraps a context so that its resources use the given locale (the map's language setting). */
public class LocaleContextHelper {

    public static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
