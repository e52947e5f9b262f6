package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fenbetec.mtrmobile.v3.utils.glide.MTRGlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.AppRequestManager;

/**
 * The module Glide's annotation processor writes for the app's module (MTRGlideModule), which Glide loads by this
 * name: the app module's options and components, and request managers of the app's type (AppRequestManager, which
 * AppGlide.with hands out).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MTRGlideModule appGlideModule = new MTRGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
